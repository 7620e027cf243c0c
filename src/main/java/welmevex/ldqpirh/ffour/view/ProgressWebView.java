/*
 * WebView that adds a horizontal ProgressBar as a child view and drives it from its own
 * WebChromeClient.
 */
package welmevex.ldqpirh.ffour.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge, hidden once the page has loaded.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp converted to pixels, e.g. 9 px at density 3.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        // Setting another WebChromeClient on this view replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100; a later load that reports less than 100 shows it again.
                progressBar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
