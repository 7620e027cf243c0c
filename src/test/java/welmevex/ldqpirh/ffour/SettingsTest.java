/*
 * Tests the settings tab and its links, the recommendation switch that depends on the store
 * channel, both FeedbackActivity classes, both AboutActivity classes and the quotes tab title.
 * Host lets a fragment run on its own and can fake the channel string; its static channel is set
 * per case and cleared after every test because NotesTest uses Host too.
 */
package welmevex.ldqpirh.ffour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import welmevex.ldqpirh.ffour.activty.PrivacyActivity;
import welmevex.ldqpirh.ffour.ad.TTAdManagerHolder;
import welmevex.ldqpirh.ffour.fragment.SettingFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Hosts a fragment alone; with channel set, its resources answer that store channel. */
    public static class Host extends AppCompatActivity {
        /**
         * Static, so it applies to every Host built while it is set; tearDown resets it to null.
         */
        static String channel;
        /**
         * Built lazily per Host instance, so each newly built Host picks up the channel current at
         * its first getResources() call.
         */
        private Resources resources;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so AppCompat views inflate under the app
            // theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public Resources getResources() {
            if (channel == null) {
                return super.getResources();
            }
            if (resources == null) {
                Resources base = super.getResources();
                // Wraps the same assets, metrics and configuration; only getString(int) is
                // overridden, so only reads of R.string.channel through that method see the fake
                // channel.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.channel ? channel : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Before
    public void setUp() {
        TestHost.databases();
    }

    @After
    public void tearDown() {
        Host.channel = null;
    }

    /** The settings tab opens feedback, privacy (0) and agreement (1); no switch on this build's channel. */
    @Test
    public void settingsTabOpensItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment index 4 is the fifth tab, SettingFragment.
        View tab = main.getSupportFragmentManager().getFragments().get(4).requireView();
        assertEquals(View.GONE, tab.findViewById(R.id.qib_user_notice).getVisibility());
        tab.findViewById(R.id.llFeedback).performClick();
        NotesTest.idle();
        assertEquals(welmevex.ldqpirh.ffour.activity.FeedbackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The loop index is also the expected type extra: llPrivacy sends 0 and llUserArg sends 1,
        // and the -1 fallback shows when the extra is absent.
        int[] rows = {R.id.llPrivacy, R.id.llUserArg};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            NotesTest.idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i, next.getIntExtra("type", -1));
        }
    }

    /** The switch shows on vivo, xiaomi and baidu only, and flips its stored state, picture and toast. */
    @Test
    public void recommendationSwitchFollowsChannel() {
        SettingFragment fragment = null;
        Host host = null;
        // Each channel gets a new Host and fragment; vivo comes last, so the host and fragment
        // left after the loop are the vivo ones used below.
        for (String channel : List.of("oppo", "xiaomi", "baidu", "vivo")) {
            Host.channel = channel;
            host = Robolectric.buildActivity(Host.class).setup().get();
            fragment = new SettingFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // In this list only oppo hides the switch.
            int shown = channel.equals("oppo") ? View.GONE : View.VISIBLE;
            assertEquals(channel, shown, fragment.requireView().findViewById(R.id.qib_user_notice).getVisibility());
        }
        ImageView toggle = fragment.requireView().findViewById(R.id.qib_user_notice);
        // The switch starts enabled, shown by the switch_on picture.
        assertTrue(TTAdManagerHolder.isEnabled());
        assertEquals(R.mipmap.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        NotesTest.idle();
        assertFalse(TTAdManagerHolder.isEnabled());
        assertEquals(R.mipmap.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // Detaching and reattaching rebuilds the fragment view, so the picture below must come
        // from the stored state; the toggle is looked up again because the old view is gone.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        toggle = fragment.requireView().findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        NotesTest.idle();
        assertTrue(TTAdManagerHolder.isEnabled());
        assertEquals(R.mipmap.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback, both versions: all blank is refused; any one field filled submits and closes. */
    @Test
    public void feedbackNeedsOneField() {
        // For each field and each class: all three fields hold only spaces and are refused, then
        // that one field alone is filled and accepted, six runs in total.
        int[] fields = {R.id.etContent1, R.id.etContent, R.id.etContent2};
        for (Class<? extends Activity> cls : List.of(welmevex.ldqpirh.ffour.activity.FeedbackActivity.class,
                welmevex.ldqpirh.ffour.activty.FeedbackActivity.class)) {
            for (int field : fields) {
                Activity feedback = Robolectric.buildActivity(cls).setup().get();
                for (int f : fields) {
                    // Two spaces must count as blank, so the blank case is not just empty strings.
                    feedback.<TextView>findViewById(f).setText("  ");
                }
                feedback.findViewById(R.id.btnSubmit).performClick();
                NotesTest.idle();
                assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
                assertFalse(feedback.isFinishing());
                feedback.<TextView>findViewById(field).setText("text");
                feedback.findViewById(R.id.btnSubmit).performClick();
                NotesTest.idle();
                assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
                assertTrue(feedback.isFinishing());
            }
        }
    }

    /** About (both versions) shows its version; the quotes tab has its title. */
    @Test
    public void aboutShowsVersionAndQuotesTabItsTitle() {
        // Matched by index to abouts: the activity package's AboutActivity shows the fixed "V3.0",
        // the activty one shows "V" plus the build's version name.
        String[] versions = {"V3.0", "V" + BuildConfig.VERSION_NAME};
        List<Class<? extends Activity>> abouts = List.of(welmevex.ldqpirh.ffour.activity.AboutActivity.class,
                welmevex.ldqpirh.ffour.activty.AboutActivity.class);
        for (int i = 0; i < 2; i++) {
            Activity about = Robolectric.buildActivity(abouts.get(i)).setup().get();
            assertEquals(versions[i], about.<TextView>findViewById(R.id.version).getText().toString());
            assertEquals("关于我们", about.<QMUITopBarLayout>findViewById(R.id.topbar).getTopBar().getTitle().toString());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment index 3 is the fourth tab, Tab4Fragment.
        QMUITopBarLayout bar = main.getSupportFragmentManager().getFragments().get(3).requireView().findViewById(R.id.topbar);
        assertEquals("语录", bar.getTopBar().getTitle().toString());
    }
}
