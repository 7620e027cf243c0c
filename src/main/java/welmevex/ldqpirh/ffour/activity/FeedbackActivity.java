/*
 * Collects feedback in three text fields. ButterKnife.bind in onCreate connects the views and the
 * submit button's click. onViewClick shows a short toast and finishes only when at least one field
 * holds text that is not blank. Otherwise it warns and keeps the screen open.
 */
package welmevex.ldqpirh.ffour.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;

public class FeedbackActivity extends AdActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    private void onBackClick(View view){
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image)
                .setOnClickListener(this::onBackClick);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler through
        // FeedbackActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String content1 = etContent1.getText().toString();
            String content = etContent.getText().toString();
            String content2 = etContent2.getText().toString();

            // trim makes input of only spaces count as empty. For example, "  " in all three
            // fields shows the empty-input toast, while any text in one field is enough to submit.
            if (content1.trim().isEmpty() && content.trim().isEmpty() && content2.trim().isEmpty()) {
                Toast.makeText(mContext, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
