/*
 * Settings screen with a title, a toggle image that mirrors TTAdManagerHolder's enabled flag, and
 * rows that open the feedback, policy and user-agreement screens. initViews draws the toggle from
 * the stored flag and shows it only when the channel string resource has one of three listed
 * values. The generated binding routes clicks to viewClick, which flips the flag, swaps the image
 * to match and shows a short toast naming the new state.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activity.FeedbackActivity;
import welmevex.ldqpirh.ffour.activty.PrivacyActivity;
import welmevex.ldqpirh.ffour.ad.TTAdManagerHolder;
import welmevex.ldqpirh.ffour.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        // The switch image is picked from the stored TTAdManagerHolder state, so it matches on every
        // rebuild of the view.
        if (TTAdManagerHolder.isEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.switch_on);
        } else {
            qib_user_notice.setImageResource(R.mipmap.switch_off);
        }
        // The recommendation switch is only offered on these store channels
        if ("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel))
            || "baidu".equals(getString(R.string.channel))) {
            // Outside the listed channels the switch is hidden, but TTAdManagerHolder keeps whatever
            // value it already holds.
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four clickable views by switching on the view id. The ids here must
     * match those the binding class registers, because the switch has no default and an unlisted
     * id does nothing.
     */
    @OnClick({R.id.llFeedback, R.id.llPrivacy, R.id.llUserArg, R.id.qib_user_notice})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.llFeedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.llPrivacy:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            case R.id.llUserArg:
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            // Both the image and the flag are set inside the same branch, so the image always ends
            // up showing the new value. For example, if the flag was enabled, switch_off is drawn
            // and the flag becomes false.
            case R.id.qib_user_notice:
                String hint;
                if (TTAdManagerHolder.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.switch_off);
                    TTAdManagerHolder.setEnabled(false);
                    hint = "个性化推荐已关闭";
                } else {
                    qib_user_notice.setImageResource(R.mipmap.switch_on);
                    TTAdManagerHolder.setEnabled(true);
                    hint = "个性化推荐已开启";
                }
                Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
