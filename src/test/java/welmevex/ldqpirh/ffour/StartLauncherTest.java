/*
 * Tests the startup path: StartActivity's consent dialog, then LauncherActivity fetching remote
 * config, applying it to AdConfig and AdActivity.AdDelay, and opening MainActivity. setUp resets
 * that static ad state before every test and gives each test a temp directory whose
 * config/<key>.json files the ApiServer serves. full() answers under the package key with app id
 * "1"; block() switches to app id "k1" and splash "s1" and answers under "k1". The asserts after
 * each call record how one answer was applied.
 */
package welmevex.ldqpirh.ffour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import apistub.ApiServer;
import welmevex.ldqpirh.ffour.activty.LauncherActivity;
import welmevex.ldqpirh.ffour.activty.StartActivity;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.ad.AdConfig;
import welmevex.ldqpirh.ffour.fragment.HomeFrament;
import welmevex.ldqpirh.ffour.fragment.LogFrament;
import welmevex.ldqpirh.ffour.fragment.SettingFragment;
import welmevex.ldqpirh.ffour.fragment.Tab2Fragment;
import welmevex.ldqpirh.ffour.fragment.Tab4Fragment;

@RunWith(RobolectricTestRunner.class)
public class StartLauncherTest {
    private static final String PKG = "welmevex.ldqpirh.ffour";
    private HttpServer server;
    private File data;

    @Before
    public void setUp() throws IOException {
        TestHost.databases();
        // These statics outlive a test, so they are reset every time; AdDelay 7 is a marker that
        // no config ever writes, letting a test see that nothing was applied.
        AdConfig.setAdAppId("1");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("v0");
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdActivity.AdDelay = 7;
        data = Files.createTempDirectory("api").toFile();
        // The config folder is created up front; config() later writes the answer files into it.
        new File(data, "config").mkdirs();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private void serve() throws IOException {
        // Port 0 lets the system pick a free port, which then goes into the base URL with the /m/
        // path.
        server = ApiServer.start(0, data);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
    }

    private void config(String key, String json) throws IOException {
        Files.write(new File(data, "config/" + key + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs a launcher until it opens MainActivity; returns that intent. */
    private static Intent launch(Activity launcher) throws InterruptedException {
        // peek leaves the recorded intent in place for the get that follows; the launcher must
        // also finish itself.
        assertTrue(TestHost.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return next;
    }

    private void full(String json) throws Exception {
        // Reset on every call because an answer can replace the app id (the first full() sets
        // "a1"), and the next call needs "1" again to take the package-keyed answer.
        AdConfig.setAdAppId("1");
        config(PKG, json);
        launch(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    private void block(String json) throws Exception {
        AdConfig.setAdAppId("k1");
        AdConfig.setSplashCodeId("s1");
        config("k1", json);
        launch(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // In every block case the video id stays "v0" from setUp.
        assertEquals("v0", AdConfig.getVideoCodeId());
    }

    @Test
    public void agreeOpensLauncherThenMainWithFiveTabs() throws Exception {
        server = TestHost.api();
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The dialog already shows once setup is done.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAgree).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                launch(Robolectric.buildActivity(LauncherActivity.class, next).setup().get())).setup().get();
        assertEquals("5245001", AdConfig.getAdAppId());
        assertEquals("887654321", AdConfig.getSplashCodeId());
        assertEquals(120000, AdActivity.AdDelay);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        QMUIViewPager pager = main.findViewById(R.id.main_pager);
        Class<?>[] pages = {HomeFrament.class, Tab2Fragment.class, LogFrament.class, Tab4Fragment.class, SettingFragment.class};
        assertEquals(pages.length, tabs.getChildCount());
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        // The loop runs from the last tab to the first because the first tab starts out checked,
        // so every click changes the selection.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs.getChildAt(i).getId(), tabs.getCheckedRadioButtonId());
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isResumed() && shown.getView() != null);
        }

        // A second StartActivity skips the dialog and goes straight to the launcher; assertSame
        // shows no new dialog was created.
        Activity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void declineCloses() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Disagreeing finishes StartActivity, starts nothing and dismisses the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDisagree).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void apiDownRetriesThriceThenMain() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 503 with no body and sets a cookie, while hits counts each request.
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.getResponseHeaders().add("Set-Cookie", "sid=1; Max-Age=600");
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        server.start();
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
        launch(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // Three requests per launch, and the launcher still reaches MainActivity after they all
        // fail.
        assertEquals(3, hits.get());
        // cookies are kept in the app's own cache, not on shared storage
        Context app = RuntimeEnvironment.getApplication();
        // The cookie is saved as a file named after the host under the app's cache dir.
        assertTrue(new File(app.getCacheDir(), "RxHttpCookie/127.0.0.1").isFile());
        assertFalse(new File(app.getExternalCacheDir(), "RxHttpCookie").exists());
        AdConfig.setAdAppId("k1");
        AdConfig.setSplashCodeId("s1");
        launch(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // The k1/s1 path also makes three requests, taking the total from 3 to 6.
        assertEquals(6, hits.get());
        // Still the marker from setUp, since no answer was ever applied.
        assertEquals(7, AdActivity.AdDelay);
    }

    @Test
    public void fullConfigRules() throws Exception {
        // A launcher started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes straight away, before
        // any server exists.
        Activity front = Robolectric.buildActivity(LauncherActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        assertTrue(front.isFinishing());
        serve();
        // closeAd 1 turns ads off; appName becomes the app id and the vivo value the video id;
        // vacation ends at 0 even though the answer says 1.
        full("{\"code\":200,\"closeAd\":1,\"vacation\":1,\"obj\":{\"appName\":\"a1\",\"huawei\":\"s1\",\"vivo\":\"v1\",\"status\":\"0\",\"baidu\":\"5\"}}");
        assertTrue(AdConfig.adDisable);
        assertEquals("a1", AdConfig.getAdAppId());
        assertEquals("v1", AdConfig.getVideoCodeId());
        assertEquals(0, AdConfig.vacation);
        assertEquals(300000, AdActivity.AdDelay);
        // the huawei channel follows closeAd, not its "1.2" value
        full("{\"code\":200,\"closeAd\":0,\"vacation\":0,\"obj\":{\"huawei\":\"1.2\",\"meizu\":\"2\",\"baidu\":\"x\"}}");
        // closeAd 0 turns ads on, and meizu "2" gives vacation 2.
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        assertEquals(300000, AdActivity.AdDelay);
        // closeAd -1 with meizu "1" turns ads off and sets vacation 1.
        full("{\"code\":200,\"closeAd\":-1,\"vacation\":0,\"obj\":{\"huawei\":\"1.2\",\"meizu\":\"1\"}}");
        assertTrue(AdConfig.adDisable);
        assertEquals(1, AdConfig.vacation);
        // closeAd -1 here leaves ads on, and the huawei value becomes the splash id.
        full("{\"code\":200,\"closeAd\":-1,\"vacation\":2,\"obj\":{\"huawei\":\"s2\"}}");
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        assertEquals("s2", AdConfig.getSplashCodeId());
        // no splash id turns ads off
        full("{\"code\":200,\"closeAd\":0,\"obj\":{\"vivo\":\"v2\"}}");
        assertTrue(AdConfig.adDisable);
        // a non-200 answer, or one without obj, applies closeAd alone
        AdConfig.setSplashCodeId("s3");
        // With code 500 the huawei and baidu values are ignored: the preset splash "s3" and the
        // earlier AdDelay stay, and vacation is 0 afterwards.
        full("{\"code\":500,\"closeAd\":0,\"vacation\":1,\"obj\":{\"huawei\":\"s9\",\"baidu\":\"9\"}}");
        assertFalse(AdConfig.adDisable);
        assertEquals("s3", AdConfig.getSplashCodeId());
        assertEquals(300000, AdActivity.AdDelay);
        assertEquals(0, AdConfig.vacation);
        full("{\"code\":200,\"closeAd\":1}");
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void blockCheckRules() throws Exception {
        serve();
        // The package-keyed answer would turn ads off; later cases where ads stay on show that
        // block() uses the "k1" answer instead.
        config(PKG, "{\"code\":200,\"closeAd\":1,\"obj\":{\"baidu\":\"1\"}}");
        // status "0" turns ads off even with closeAd 0; the splash stays "s1", vacation is 0 and
        // AdDelay becomes 180000.
        block("{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"status\":\"0\",\"huawei\":\"1.2\",\"baidu\":\"3\"}}");
        assertTrue(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
        assertEquals(180000, AdActivity.AdDelay);
        assertEquals("s1", AdConfig.getSplashCodeId());
        // status "1" with closeAd 0 keeps ads on, and meizu "2" gives vacation 2.
        block("{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"status\":\"1\",\"huawei\":\"1.2\",\"meizu\":\"2\"}}");
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        // With no status, closeAd -1 and meizu "1" turn ads off and set vacation 1.
        block("{\"code\":200,\"closeAd\":-1,\"obj\":{\"huawei\":\"1.2\",\"meizu\":\"1\"}}");
        assertTrue(AdConfig.adDisable);
        assertEquals(1, AdConfig.vacation);
        block("{\"code\":200,\"closeAd\":1,\"obj\":{\"status\":\"0\",\"huawei\":\"s1\"}}");
        assertTrue(AdConfig.adDisable);
        // With code 404 ads stay on despite status "0", and AdDelay remains 180000 from the
        // earlier call in this test.
        block("{\"code\":404,\"closeAd\":0,\"obj\":{\"status\":\"0\",\"huawei\":\"1.2\",\"baidu\":\"8\"}}");
        assertFalse(AdConfig.adDisable);
        assertEquals(180000, AdActivity.AdDelay);
    }

    @Test
    public void otherLauncherReachesMain() throws Exception {
        server = TestHost.api();
        // The LauncherActivity in the activity package also reaches MainActivity and applies
        // TestHost.api()'s answer: splash id, AdDelay and ads on.
        launch(Robolectric.buildActivity(welmevex.ldqpirh.ffour.activity.LauncherActivity.class).setup().get());
        assertEquals("887654321", AdConfig.getSplashCodeId());
        assertEquals(120000, AdActivity.AdDelay);
        assertFalse(AdConfig.adDisable);
    }
}
