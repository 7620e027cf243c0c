/*
 * Shows a feedback form with three text fields and a submit button. On submit the fields are read
 * and checked for text, and a toast reports the outcome; the screen closes only when something was
 * entered. Two banner slots are filled through the AdActivity helper.
 */
package welmevex.ldqpirh.ffour.activty;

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
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;
    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // Only btnSubmit is handled, so clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.btnSubmit:
                String name = etContent1.getText().toString();
                String phone = etContent.getText().toString();
                String content = etContent2.getText().toString();
                // Submission is refused only when all three fields are blank after trimming; a
                // name of "A" with empty phone and content is still accepted.
                if (name.trim().isEmpty() && phone.trim().isEmpty() && content.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here connects btnSubmit to onViewClick and fills the view fields declared in
        // this class.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }
}
