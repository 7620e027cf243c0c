/*
 * A single Robolectric run that chains activities by hand: each step's intent is read from the
 * previous activity's shadow and passed to buildActivity, because Robolectric records started
 * activities rather than launching them. NATIVE graphics mode makes view.draw produce real pixels,
 * which show() writes as PNG files after printing the screen's name.
 */
package welmevex.ldqpirh.ffour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import welmevex.ldqpirh.ffour.activty.LauncherActivity;
import welmevex.ldqpirh.ffour.activty.StartActivity;

/**
 * The start command (README), not a test: the host's part. It serves the API stand-in on a free
 * local port, launches StartActivity, agrees to the consent dialog, follows LauncherActivity to
 * MainActivity and its five tabs, printing each screen and saving a picture of it under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        HttpServer server = TestHost.api();
        // The API server is started before the databases are prepared, and both exist before
        // StartActivity is built.
        TestHost.databases();

        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The consent dialog lives in its own window, so its decor view is drawn rather than the
        // activity's.
        show("StartActivity-consent", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        show("LauncherActivity", launcher.getWindow().getDecorView());
        // The wait's result is not checked; it only gives the launcher time to record its next
        // activity before the server is stopped.
        TestHost.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // The server is stopped once the launcher has moved on, so the MainActivity tabs run
        // without it.
        server.stop(0);
        Intent next = shadowOf(launcher).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // Idling lets the tab switch settle before the screen is drawn; the file name takes
            // the fragment class at the same index as the tab.
            shadowOf(Looper.getMainLooper()).idle();
            show("MainActivity-tab" + (i + 1) + "-" + main.getSupportFragmentManager().getFragments().get(i).getClass().getSimpleName(), main.getWindow().getDecorView());
        }
    }

    private static void show(String name, View view) throws Exception {
        System.out.println("Reached " + name);
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out is
        // drawn into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory the run starts in.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
