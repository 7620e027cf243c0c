/*
 * Builds five top-level fragments into a pager that can't be swiped and lets a bottom RadioGroup
 * switch between them. A radio button's index among its siblings is used as the page index, so the
 * order of the buttons in the layout must match the order of the fragment list.
 */
package welmevex.ldqpirh.ffour;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.Arrays;
import java.util.List;

import welmevex.ldqpirh.ffour.base.BaseActivity;
import welmevex.ldqpirh.ffour.fragment.HomeFrament;
import welmevex.ldqpirh.ffour.fragment.LogFrament;
import welmevex.ldqpirh.ffour.fragment.SettingFragment;
import welmevex.ldqpirh.ffour.fragment.Tab2Fragment;
import welmevex.ldqpirh.ffour.fragment.Tab4Fragment;

/**
 * Hosts the top-level pages as bottom tabs; the pager doesn't swipe, the radio group switches it.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        List<Fragment> fragments = Arrays.asList(new HomeFrament(), new Tab2Fragment(), new LogFrament(),
                new Tab4Fragment(), new SettingFragment());
        QMUIViewPager pager = findViewById(R.id.main_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        pager.setSwipeable(false);
        // Keeps all five pages alive, so each fragment's view and state survive tab switches
        // instead of being destroyed by the adapter.
        pager.setOffscreenPageLimit(fragments.size());
        RadioGroup tabs = findViewById(R.id.main_tabs);
        // Maps the checked id to its child index, e.g. the third button selects page 2. Passing
        // false skips the scroll animation.
        tabs.setOnCheckedChangeListener((group, checkedId) ->
                pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
        // Checking the first tab fires the listener above, which selects page 0 when the screen
        // opens.
        tabs.check(tabs.getChildAt(0).getId());
    }
}
