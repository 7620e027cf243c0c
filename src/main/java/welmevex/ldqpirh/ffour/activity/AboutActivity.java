/*
 * Shows a static about screen. getContentViewId names the about_ui layout, and init sets the top
 * bar title, adds a back button that finishes the activity, and fills the version label.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;
    private void onBackClick(View view){
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {

        topBar.setTitle("关于我们");
        // The icon resource and R.id.top_bar_left_image build the back button, which closes this
        // screen.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image)
                .setOnClickListener(this::onBackClick);
        // The version text is a fixed literal and is not read from the installed package.
        version.setText("V3.0");
    }
}
