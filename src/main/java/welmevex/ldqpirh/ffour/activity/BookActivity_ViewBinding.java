/*
 * Fills BookActivity's top bar and grid fields from the root view. unbind is empty.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Field topbar is bound from R.id.topbar.
 */
public class BookActivity_ViewBinding implements Unbinder {
  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    // The list must be a RecyclerView, because BookActivity sets a grid layout manager and an
    // adapter on it.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
