package welmevex.ldqpirh.ffour.util;

import android.content.Context;
import android.content.Intent;

public class ThisUtils {

    /**
     * Opens the system share sheet with the given text.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser always shows the picker, even when a default app was set.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
