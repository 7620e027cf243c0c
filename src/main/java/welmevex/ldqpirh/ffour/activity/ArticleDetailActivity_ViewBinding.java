/*
 * Fills the activity's four view fields from the given root view. unbind is empty, so nothing is
 * released.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.view.ProgressWebView;

/**
 * Binds ArticleDetailActivity's views by id. The field types must match the layout, or
 * Utils.findRequiredViewAsType fails when the screen opens.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // The field must be the ProgressWebView used in the layout, because the activity loads the
    // article HTML into it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    // The banner container is typed as ViewGroup. The second banner is not bound here; init finds
    // it by id.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
