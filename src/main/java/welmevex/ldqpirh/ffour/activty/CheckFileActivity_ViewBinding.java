/*
 * Assigns CheckFileActivity's top bar, list and banner container from views found in a source
 * view, and sets those three fields back to null on unbind. Each lookup throws, naming the field,
 * when the id is missing or the view type differs. A binding can be unbound only once.
 */
package welmevex.ldqpirh.ffour.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds CheckFileActivity's views.
 */
public class CheckFileActivity_ViewBinding implements Unbinder {
  private CheckFileActivity target;

  @UiThread
  public CheckFileActivity_ViewBinding(CheckFileActivity target) {
    // Without a source, the whole window is searched through its decor view, so the layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckFileActivity_ViewBinding(CheckFileActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  @SuppressWarnings("ConstantConditions")
  public void unbind() {
    CheckFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.bannerView = null;
  }
}
