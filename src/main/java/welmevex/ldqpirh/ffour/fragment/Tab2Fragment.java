/*
 * Book tab holding four OrderFragment pages in a non-swipeable pager, switched by a radio group.
 * Each page is created with this fragment as its ModelCallback. When a page hands back a Tab2Model
 * through accept, the model is stored and an ad is shown; onAdDone then opens
 * ArticleDetailActivity for it. The bound FrameLayout is passed to bindAdContainer during
 * initViews.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activity.ArticleDetailActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.base.BaseFragment;
import welmevex.ldqpirh.ffour.data.ModelCallback;
import welmevex.ldqpirh.ffour.entity.Tab2Model;

public class Tab2Fragment extends AdFragment implements ModelCallback {
    @BindView(R.id.rgMain)
    RadioGroup rgMain;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Built once in initTabs; the pager adapter keeps this same list.
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * Set by accept and cleared after onAdDone's posted task runs.
     */
    private Tab2Model selectedModel;

    @Override
    public void accept(Tab2Model tab2Model) {
        this.selectedModel = tab2Model;
        showAd();
    }

    /**
     * Serves pages straight from the given list, so page positions follow list order; index 0 is
     * the first OrderFragment added.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindAdContainer(fl);
        topbar.setTitle("书籍");
        initTabs();
    }

    @Override
    protected void onAdDone() {
        // Calls the base handler first, then schedules the navigation.
        super.onAdDone();
        // Posted on the top bar's queue so the activity starts on the main thread after the
        // current work.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedModel != null) {
                    ArticleDetailActivity.start(getContext(),selectedModel);
                }
                // Cleared even when nothing was selected, so one ad completion opens at most one
                // article.
                selectedModel = null;
            }
        });
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        // Pages are created with arguments 1 to 4 in pager order, each with this fragment as the
        // callback.
        fragments.add(OrderFragment.newInstance(1, this));
        fragments.add(OrderFragment.newInstance(2, this));
        fragments.add(OrderFragment.newInstance(3, this));
        fragments.add(OrderFragment.newInstance(4, this));
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),fragments));

        // Swiping is disabled so only the radio group changes pages, which keeps the checked
        // button and the shown page in step.
        pager.setSwipeable(false);
        // An offscreen limit equal to the page count keeps every page alive once created. With 4
        // pages, up to four pages on each side of the current one are retained, which covers all
        // of them.
        pager.setOffscreenPageLimit(fragments.size());
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to a fixed page index and switches without animation. An
                // id that is not listed leaves the current page unchanged.
                switch (checkedId) {
                    case R.id.rbId:
                        pager.setCurrentItem(0,false);
                        break;
                    case R.id.rbYs:
                        pager.setCurrentItem(1,false);
                        break;
                    case R.id.rbLs:
                        pager.setCurrentItem(2,false);
                        break;
                    case R.id.rbDc:
                        pager.setCurrentItem(3,false);
                        break;
                }
            }
        });
    }
}
