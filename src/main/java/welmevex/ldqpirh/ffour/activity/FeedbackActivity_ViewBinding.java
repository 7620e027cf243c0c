package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds the three text fields, banner and top bar, and routes taps on R.id.submit to onViewClick.
 * That method checks the id again, so it ignores other views.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    target.etContent = c.c(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.etContent1 = c.c(source, R.id.et_content1, "field 'etContent1'", EditText.class);
    target.etContent2 = c.c(source, R.id.et_content2, "field 'etContent2'", EditText.class);
    c.b(source, R.id.submit, "method 'onViewClick'").setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClick(p0);
      }
    });
  }
}
