/*
 * Shows a banner ad and a two-page pager holding ShareFragment and ShareFragment2, which only two
 * image buttons can switch, plus an input button that opens InputActivity. A click does not act at
 * once. onClick stores the view id in pendingClickId and asks for an interstitial ad. The Runnable
 * posted from initListeners later reads that id, updates the button images and the page or starts
 * the activity, then clears the id.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activity.InputActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.base.BaseFragment;

public class HomeFrament extends AdFragment
{
    @BindView(R.id.btn1)
    ImageView btn1;

    @BindView(R.id.btn2)
    ImageView btn2;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.input)
    QMUIAlphaImageButton input;

    @BindView(R.id.pager)
    QMUIViewPager pager;

    /**
     * 继承FragmentPagerAdapter后自己定义适配器配置ViewPager
     */
    private class HomePagerAdapter extends FragmentPagerAdapter
    {

        /**
         * Page order: index 0 is the first fragment added in initPager, index 1 the second.
         */
        private List<BaseFragment> fragments;

        public HomePagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position)
        {
            // Returns the instance held in the list rather than building a new one, so each page
            // keeps the fragment created in initPager.
            return fragments.get(position);
        }

    }

    private ArrayList<BaseFragment> fragments;
    /**
     * View id of the last clicked button whose action is still waiting; -1 means nothing is
     * pending.
     */
    private int pendingClickId = -1;

    private void initPager()
    {
        fragments = new ArrayList<>();
        fragments.add(new ShareFragment());
        fragments.add(new ShareFragment2());
        pager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments));
        // Swiping is turned off, so pages change only through the btn1 and btn2 actions in the
        // posted Runnable.
        pager.setSwipeable(false);
        // A limit equal to the page count (2 here) keeps both pages alive while the other one is
        // shown.
        pager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews()
    {
        showBannerAd(fl);
        initPager();
    }

    // Runs the action recorded by the last click
    @Override
    protected void initListeners()
    {
        // Posted at setup and again when each interstitial ad ends (showInterstitialAd calls this),
        // so the recorded click is handled then.
        btn1.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The first post at setup finds -1 here, so it only resets the field.
                if (pendingClickId != -1) {
                    switch (pendingClickId)
                    {
                        case R.id.btn1:
                            btn1.setImageResource(R.mipmap.home_btn1_sel);
                            btn2.setImageResource(R.mipmap.home_btn2_nor);
                            // Passing false jumps to the page without a scroll animation.
                            pager.setCurrentItem(0, false);
                            break;
                        case R.id.btn2:
                            btn2.setImageResource(R.mipmap.home_btn2_sel);
                            btn1.setImageResource(R.mipmap.home_btn1_nor);
                            pager.setCurrentItem(0,false);
                            pager.setCurrentItem(1, false);
                            break;
                        case R.id.input:
                            startActivity(new Intent(getContext(), InputActivity.class));
                            break;
                        default:
                            break;
                    }
                }
                // Cleared after every run so a later ad close does not repeat the same action.
                pendingClickId = -1;
            }
        });
    }

    @OnClick({R.id.input, R.id.btn1, R.id.btn2})
    public void onClick(View v)
    {
        // Only the id is kept; a second click before the posted Runnable runs overwrites the first
        // one.
        pendingClickId = v.getId();
        showInterstitialAd();
    }
}
