/*
 * Writes the top bar and the version label into the activity's fields from the given root view.
 * unbind is empty, so the fields stay set after it runs.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

public class AboutActivity_ViewBinding implements Unbinder {
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // findRequiredViewAsType fails if the id is absent or the view has another class. The quoted
    // field name is used in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
