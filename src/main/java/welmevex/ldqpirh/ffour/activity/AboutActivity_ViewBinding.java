package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds AboutActivity's views by id; both ids must exist in its layout.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = c.c(source, R.id.version, "field 'version'", TextView.class);
  }
}
