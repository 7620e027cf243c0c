/*
 * Fills LauncherActivity.mSplashContainer with the fl_splash FrameLayout and throws if the layout
 * lacks that id or type; unbind does nothing, so the field stays set.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welmevex.ldqpirh.ffour.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    @UiThread
    public void unbind() {

    }
}
