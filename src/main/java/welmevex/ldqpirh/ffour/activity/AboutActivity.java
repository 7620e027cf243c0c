package welmevex.ldqpirh.ffour.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.base.BaseActivity;

/**
 * Screen that shows the title and a fixed version label.
 */
public class AboutActivity extends BaseActivity {
    @BindView
    QMUITopBarLayout topBar;
    @BindView
    TextView version;
    private void onBackClick(View view){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 2131427356;
    }

    @Override
    protected void initViews() {

        topBar.o("关于我们");
        // The icon resource and R.id.topbar_left_back build the back button, which closes this
        // screen.
        topBar.k(2131492867, R.id.topbar_left_back)
                .setOnClickListener(this::onBackClick);
        // Version text is written here, not read from the package.
        version.setText("V3.0");
    }
}
