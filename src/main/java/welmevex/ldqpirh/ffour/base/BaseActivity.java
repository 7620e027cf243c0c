/*
 * Common setup for the app's activities. onCreate sets the subclass's layout and the status bar
 * text colour, binds ButterKnife views and then calls init, so init can already use the bound
 * fields. It also owns one loading dialog at a time and a failure tip that dismisses itself.
 */
package welmevex.ldqpirh.ffour.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected Context mContext;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        setContentView(getContentViewId());
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // Binding must come after setContentView, because it looks up views in the layout just
        // set.
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected boolean isStatusTextBlack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through a method that subclasses can override to intercept back.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected void showLoading(String msg) {
        // Dismisses any previous dialog first, so at most one loading dialog is open and none is
        // left without a reference.
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void showErrorTip(View view, String msg) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tip.show();
        // Dismissed after 1500 ms through the given view's message queue, so the view must be
        // attached for the tip to close.
        view.postDelayed(tip::dismiss, 1500);
    }
}
