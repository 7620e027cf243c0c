/*
 * Robolectric tests drive the listening list screen, the player screen, the two audio adapters and
 * the MusicUtils playlist helper against Robolectric's shadow media player. Before each test,
 * setUp clears the MusicUtils singleton and stores each newly created MediaPlayer and its shadow
 * in fields. It also registers a five-hour media info for every BookDatabase row so tracks can be
 * prepared. Screens are opened through start or open, which record their controllers so tearDown
 * (or close) can destroy them. Time moves only when the main looper is idled, and TestHost.waitFor
 * is used to wait for playback states.
 */
package welmevex.ldqpirh.ffour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import welmevex.ldqpirh.ffour.activty.MoreActivity;
import welmevex.ldqpirh.ffour.activty.MusicActivity;
import welmevex.ldqpirh.ffour.adapter.AudioAdapter;
import welmevex.ldqpirh.ffour.adapter.AudioAdapter2;
import welmevex.ldqpirh.ffour.data.BookDatabase;
import welmevex.ldqpirh.ffour.entity.DataModel;
import welmevex.ldqpirh.ffour.util.MusicUtils;

/** The listening list, the player screen and MusicUtils' rules, on Robolectric's media player. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Five hours in milliseconds (18,000,000), which is why the player shows a total of "300:00",
     * i.e. 300 minutes.
     */
    private static final int HOURS_5 = 5 * 60 * 60 * 1000;
    /**
     * Controllers opened by start; tearDown destroys whatever close has not already removed.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Set by the create listener in setUp, so this and player always refer to the most recently
     * created media player, not necessarily the first screen's.
     */
    private MediaPlayer media;
    private ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        // Called before BookDatabase.queryData below.
        TestHost.databases();
        // Nulls the static mMusicUtils field by reflection so a singleton left by an earlier test,
        // with its clock and play mode, is not reused.
        Field single = MusicUtils.class.getDeclaredField("mMusicUtils");
        single.setAccessible(true);
        single.set(null, null);
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            media = mp;
            player = shadow;
        });
        // Robolectric's shadow player needs media info for a data source before it can prepare it;
        // each content URL gets a 5-hour duration and no preparation delay.
        for (DataModel m : BookDatabase.queryData()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.getContent()), new MediaInfo(HOURS_5, 0));
        }
    }

    @After
    public void tearDown() {
        // Runs pause, stop and destroy in that order for each remaining screen.
        for (ActivityController<? extends Activity> s : screens) {
            s.pause().stop().destroy();
        }
    }

    @Test
    public void listeningListOpensPlayerThatPlaysThePickedTrack() throws Exception {
        // The int extra type 1 selects the listening list shown in R.id.list.
        MoreActivity more = start(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("type", 1));
        RecyclerView rows = more.findViewById(R.id.list);
        assertEquals(60, rows.getAdapter().getItemCount());
        // Child 1 is the second row; its text gives the row's description and its track count, 3.
        assertEquals("雨声、风声与鸟鸣，共3段", text(rows.getChildAt(1), R.id.text));
        click(rows.getChildAt(1));
        // The row click does not open the player directly; it is expected to start an intent whose
        // type and name extras are checked here and reused below.
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals("l02", intent.getStringExtra("type"));
        assertEquals("清晨·自然白噪音", intent.getStringExtra("name"));

        MusicActivity music = start(MusicActivity.class, intent);
        click(music.findViewById(R.id.qib_list));
        assertEquals("清晨·自然白噪音", text(music, R.id.tv_music_list_title));
        RecyclerView tracks = music.findViewById(R.id.recycler_music);
        // The list row shows a numbered name ("3.海浪"), while the title view below shows only "海浪".
        assertEquals("3.海浪", text(tracks.getChildAt(2), R.id.tv_name));
        click(tracks.getChildAt(2));
        // Playback starts asynchronously after the pick, so the test waits rather than asserting
        // right away.
        assertTrue(TestHost.waitFor(() -> player != null && player.isReallyPlaying()));
        assertEquals(DataSource.toDataSource("https://example.com/audio/l02-3.mp3"), player.getDataSource());
        assertEquals("海浪", text(music, R.id.tv_music_title));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, music.findViewById(R.id.qll_music_list).getVisibility());
        assertEquals(R.mipmap.ic_music_pause, icon(music, R.id.qib_play));
        // 5 hours shown as minutes:seconds gives 300:00.
        assertEquals("300:00", text(music, R.id.tv_time_count));

        // Advancing 61 seconds should move the current-time text into 01:xx and the bar past 61000
        // ms; the bar's max equals the duration in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(TestHost.waitFor(() -> text(music, R.id.tv_time_current).startsWith("01:")));
        SeekBar bar = music.findViewById(R.id.seeb_bar_music);
        assertEquals(HOURS_5, bar.getMax());
        assertTrue(bar.getProgress() >= 61000);
    }

    @Test
    public void musicUtilsMovesInOrderAtRandomAndWithinBounds() {
        // A fresh instance, not the singleton, so the player screens cannot affect it.
        MusicUtils utils = new MusicUtils();
        List<DataModel> three = BookDatabase.queryDataList("l01");
        utils.updateDatas(three);
        assertEquals(three.get(0).getContent(), utils.getCurrentModel().getContent());
        // From index 0, two steps reach index 2 and a third wraps back to 0.
        utils.updatePositionByOrder();
        utils.updatePositionByOrder();
        assertEquals(three.get(2).getContent(), utils.getCurrentModel().getContent());
        utils.updatePositionByOrder();
        assertEquals(three.get(0).getContent(), utils.getCurrentModel().getContent());

        // With 3 tracks, 3 and -1 are out of range and must leave the position at 0; only 1 then
        // moves it.
        utils.updatePosition(3);
        utils.updatePosition(-1);
        assertEquals(three.get(0).getContent(), utils.getCurrentModel().getContent());
        utils.updatePosition(1);
        assertEquals(three.get(1).getContent(), utils.getCurrentModel().getContent());

        // For each start index, 200 random steps must never land on the start track and must reach
        // both other tracks.
        for (int from = 0; from < 3; from++) {
            Set<String> reached = new HashSet<>();
            for (int i = 0; i < 200; i++) {
                utils.updatePosition(from);
                utils.updatePositionByRandom();
                reached.add(utils.getCurrentModel().getContent());
            }
            assertFalse(reached.contains(three.get(from).getContent()));
            assertEquals("random from " + from, 2, reached.size());
        }

        // a new list starts at its first track, whatever was picked in the last one
        utils.updatePosition(2);
        utils.updateDatas(three.subList(0, 1));
        assertEquals(three.get(0).getContent(), utils.getCurrentModel().getContent());
        // With a single track, random has nowhere else to go and stays on it.
        utils.updatePositionByRandom();
        assertEquals(three.get(0).getContent(), utils.getCurrentModel().getContent());
        // An empty list leaves no current model, so the result is null.
        utils.updateDatas(three.subList(0, 0));
        assertNull(utils.getCurrentModel());
    }

    @Test
    public void endOfTrackFollowsThePlayModeAndTheModeButtonCycles() throws Exception {
        List<DataModel> l01 = BookDatabase.queryDataList("l01");
        // Re-registers l01 with a 3000 ms duration, overriding setUp's five hours, so each track
        // ends after 3 seconds of looper time.
        for (DataModel m : l01) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.getContent()), new MediaInfo(3000, 0));
        }
        MusicActivity music = open("l01");
        assertEquals(R.mipmap.ic_music_play_type1, icon(music, R.id.qib_play_type));
        click(music.findViewById(R.id.qib_play));
        // Idling 100 ms lets the prepare and start run before checking playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        playing(music, l01, 0);

        // In the default mode, type1, the end of track 0 moves on to track 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        playing(music, l01, 1);

        // Mode type2 picks any track other than the one that ended; in a 3-track list that is
        // index 0 or 2, so at records which one was played.
        click(music.findViewById(R.id.qib_play_type));
        assertEquals(R.mipmap.ic_music_play_type2, icon(music, R.id.qib_play_type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TestHost.waitFor(() -> player.isReallyPlaying()
                && !player.getDataSource().equals(DataSource.toDataSource(l01.get(1).getContent()))));
        int at = player.getDataSource().equals(DataSource.toDataSource(l01.get(0).getContent())) ? 0 : 2;
        assertEquals(l01.get(at).getTitle(), text(music, R.id.tv_music_title));

        // Mode type3 replays the same track after it ends.
        click(music.findViewById(R.id.qib_play_type));
        assertEquals(R.mipmap.ic_music_play_type3, icon(music, R.id.qib_play_type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        playing(music, l01, at);

        // Mode type4 moves to the next index with wraparound, e.g. at = 2 gives (2 + 1) % 3 = 0.
        // The fourth click returns to type1, so the button cycles through four modes.
        click(music.findViewById(R.id.qib_play_type));
        assertEquals(R.mipmap.ic_music_play_type4, icon(music, R.id.qib_play_type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        playing(music, l01, (at + 1) % 3);
        click(music.findViewById(R.id.qib_play_type));
        assertEquals(R.mipmap.ic_music_play_type1, icon(music, R.id.qib_play_type));
    }

    @Test
    public void clockBarSetsMinutesAndItsSwitchStartsAndCancelsTheCountdown() throws Exception {
        MusicActivity music = open("l03");
        RangeSeekBar clock = music.findViewById(R.id.range_seek_bar_clock);
        // The clock bar's thumb starts at 1 minute.
        assertEquals("1分钟", indicator(clock));
        click(music.findViewById(R.id.qib_clock));
        assertEquals(View.VISIBLE, music.findViewById(R.id.qcl_music_clock).getVisibility());
        // Dragging from the left edge to the full width moves the thumb to its maximum, 2 hours,
        // stored as 120 minutes.
        drag(clock, 0, clock.getWidth());
        assertEquals("2小时", indicator(clock));
        assertEquals(120, MusicUtils.getInstance().getClockMinute());

        click(music.findViewById(R.id.qib_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TestHost.waitFor(() -> player.isReallyPlaying()));
        // Turning the switch on and then off again must cancel the countdown, so 121 minutes later
        // playback is still going.
        click(music.findViewById(R.id.qib_clock_switch));
        assertEquals(R.mipmap.ic_music_clock_sel, icon(music, R.id.qib_clock_switch));
        click(music.findViewById(R.id.qib_clock_switch));
        assertEquals(R.mipmap.ic_music_clock_nor, icon(music, R.id.qib_clock_switch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));
        assertTrue(player.isReallyPlaying());

        // The countdown starts from this click, so 119 minutes in, it is still playing; 2 more
        // minutes (121 in total) pass the 120-minute limit, stopping playback and resetting the
        // switch and both icons.
        click(music.findViewById(R.id.qib_clock_switch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertTrue(player.isReallyPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(player.isReallyPlaying());
        assertFalse(MusicUtils.getInstance().isClockSwitch());
        assertEquals(R.mipmap.ic_music_play, icon(music, R.id.qib_play));
        assertEquals(R.mipmap.ic_music_clock_nor, icon(music, R.id.qib_clock_switch));
    }

    @Test
    public void playStopsAndRestartsSeeksSharesAndBackClosesPanelsFirst() throws Exception {
        MusicActivity first = open("l04");
        click(first.findViewById(R.id.qib_list));
        // The third track of l04 is picked from the list panel on the first screen.
        click(((RecyclerView) first.findViewById(R.id.recycler_music)).getChildAt(2));
        assertTrue(TestHost.waitFor(() -> player.isReallyPlaying()));
        // A second screen for the same type shows the pause icon at once, reflecting the playback
        // already running.
        MusicActivity second = open("l04");
        assertEquals(R.mipmap.ic_music_pause, icon(second, R.id.qib_play));
        // The first screen's private mScheduled executor is read by reflection so the test can
        // check that it is shut down once the screen is closed.
        Field scheduled = MusicActivity.class.getDeclaredField("mScheduled");
        scheduled.setAccessible(true);
        ScheduledThreadPoolExecutor timer = (ScheduledThreadPoolExecutor) scheduled.get(first);
        close(second);
        close(first);
        assertFalse(player.isReallyPlaying());
        assertTrue("the progress timer stops with its screen", timer.isShutdown());

        // A fresh screen for l05 shows the play icon until the play button is pressed.
        MusicActivity music = open("l05");
        assertEquals(R.mipmap.ic_music_play, icon(music, R.id.qib_play));
        click(music.findViewById(R.id.qib_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        playing(music, BookDatabase.queryDataList("l05"), 0);
        assertEquals(R.mipmap.ic_music_pause, icon(music, R.id.qib_play));

        SeekBar bar = music.findViewById(R.id.seeb_bar_music);
        // Dragging to half the bar width must seek to between a quarter and three quarters of the
        // duration, 4,500,000 to 13,500,000 ms.
        drag(bar, 0, bar.getWidth() / 2f);
        assertTrue(media.getCurrentPosition() > HOURS_5 / 4 && media.getCurrentPosition() < HOURS_5 * 3 / 4);

        // Share starts a chooser whose wrapped EXTRA_INTENT carries the current track's URL as
        // EXTRA_TEXT.
        click(music.findViewById(R.id.qib_share));
        Intent chooser = shadowOf(music).getNextStartedActivity();
        assertEquals("https://example.com/audio/l05-1.mp3",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // A second press on play stops playback and restores the play icon.
        click(music.findViewById(R.id.qib_play));
        assertFalse(player.isReallyPlaying());
        assertEquals(R.mipmap.ic_music_play, icon(music, R.id.qib_play));

        // With both panels opened, the first back leaves the list hidden and the clock panel
        // shown. The second hides the clock panel without finishing the screen, and only the third
        // finishes it.
        click(music.findViewById(R.id.qib_list));
        click(music.findViewById(R.id.qib_clock));
        music.onBackPressed();
        assertEquals(View.GONE, music.findViewById(R.id.qll_music_list).getVisibility());
        assertEquals(View.VISIBLE, music.findViewById(R.id.qcl_music_clock).getVisibility());
        music.onBackPressed();
        assertEquals(View.GONE, music.findViewById(R.id.qcl_music_clock).getVisibility());
        assertFalse(music.isFinishing());
        music.onBackPressed();
        assertTrue(music.isFinishing());
    }

    @Test
    public void emptyCategoryShowsTheEmptyState() {
        // The type "none" yields no tracks, so the title falls back to the app name, the bar is
        // disabled and share starts nothing.
        MusicActivity music = open("none");
        assertEquals(music.getString(R.string.app_name), text(music, R.id.tv_music_title));
        assertFalse(music.findViewById(R.id.seeb_bar_music).isEnabled());
        click(music.findViewById(R.id.qib_share));
        assertNull(shadowOf(music).getNextStartedActivity());
    }

    @Test
    public void audioAdaptersBindTheirRows() {
        DataModel m = BookDatabase.queryDataList("l01").get(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<BaseQuickAdapter<DataModel, BaseViewHolder>> adapters = List.of(new AudioAdapter() { }, new AudioAdapter2() { });
        for (BaseQuickAdapter<DataModel, BaseViewHolder> adapter : adapters) {
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(adapter);
            // The row is wrapped in an ArrayList so the adapter receives a mutable list; the
            // holder is then created and bound directly, without waiting for a layout pass.
            adapter.setNewInstance(new ArrayList<>(List.of(m)));
            BaseViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, 0);
            assertEquals(m.getTitle(), text(row.itemView, R.id.title));
        }
    }

    /**
     * The type string is also passed as the name extra.
     */
    private MusicActivity open(String type) {
        return start(MusicActivity.class, new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class)
                .putExtra("type", type).putExtra("name", type));
    }

    /**
     * setup takes the screen through create, start and resume; the controller is recorded so it is
     * torn down after the test.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Destroys one screen immediately and removes it from screens, so tearDown does not destroy it
     * a second time; an activity not found in the list is ignored.
     */
    private void close(Activity activity) {
        for (ActivityController<? extends Activity> s : screens) {
            if (s.get() == activity) {
                screens.remove(s);
                s.pause().stop().destroy();
                return;
            }
        }
    }

    /** Waits until the track at index plays, and checks the screen shows its title. */
    private void playing(Activity music, List<DataModel> list, int index) throws Exception {
        // The source is built from the content URL in the same way setUp registered it, so equals
        // matches the player's data source.
        DataSource source = DataSource.toDataSource(list.get(index).getContent());
        assertTrue(TestHost.waitFor(() -> player.isReallyPlaying() && source.equals(player.getDataSource())));
        assertEquals(list.get(index).getTitle(), text(music, R.id.tv_music_title));
    }

    private static void click(View view) {
        // Idling after the click runs any work the click posted to the main looper before the
        // caller asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float fromX, float toX) {
        // Sends down, move and up events at half the view's height, 10 ms apart, so the bar sees a
        // full drag from fromX to toX.
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // Reads back, through the shadow, the resource id the image view's drawable was created
        // from, so icons can be compared with R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String indicator(RangeSeekBar bar) throws Exception {
        // Reads the private indicatorText field of the left thumb by reflection, through the
        // library's own SeekBar class.
        Field text = com.jaygoo.widget.SeekBar.class.getDeclaredField("indicatorText");
        text.setAccessible(true);
        return (String) text.get(bar.getLeftSeekBar());
    }
}
