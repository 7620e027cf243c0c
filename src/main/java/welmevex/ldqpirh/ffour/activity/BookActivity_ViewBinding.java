package welmevex.ldqpirh.ffour.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Field topbar is bound from R.id.topBar; the name differs in case only.
 */
public class BookActivity_ViewBinding implements Unbinder {
  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    target.topbar = c.c(source, R.id.topBar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
  }
}
