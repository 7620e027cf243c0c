/*
 * Assigns six views found under the given source view to LogActivity's package-visible fields,
 * each by its id. findRequiredViewAsType throws if an id is missing or its view has another type.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds LogActivity's views by id from the layout it shares with the other LogActivity.
 */
public class LogActivity_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread after the layout is set; source is the root searched for each id.
   */
  @UiThread
  public LogActivity_ViewBinding(LogActivity target, View source) {
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    // The field et_content is bound to the view whose id is content, so renaming that id in the
    // layout breaks this line.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'et_content'", EditText.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
