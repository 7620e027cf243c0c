/*
 * Robolectric tests that drive the note screens (the notes tab in MainActivity, both LogActivity
 * classes, and the LogFrament and NoteFrament lists) and check what ends up in the LitePal
 * LogModel table. Each test seeds rows with note(), works the UI by clicks, advances the main
 * looper with idle(), and reads the table back through notes(), where index 0 is the row with the
 * highest id. The static helpers (pick, row, idle, click, find) are shared: SettingsTest calls
 * idle(), and the tests here use SettingsTest.Host to host a fragment on its own.
 */
package welmevex.ldqpirh.ffour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import welmevex.ldqpirh.ffour.activity.LogActivity;
import welmevex.ldqpirh.ffour.entity.LogModel;
import welmevex.ldqpirh.ffour.fragment.LogFrament;
import welmevex.ldqpirh.ffour.fragment.NoteFrament;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() {
        // Runs before every test, so the row counts asserted below start from whatever
        // TestHost.databases() prepares.
        TestHost.databases();
    }

    /** The notes tab adds a note with pictures from the picker, lists it first, previews a picture. */
    @Test
    public void notesTabAddsNoteWithPicturesNewestFirst() throws Exception {
        // The seeded "older" row has no pictures and must end up second in the list once the new
        // note is saved.
        note("older", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Fragment index 2 is the third tab, which StartLauncherTest's tab order shows is
        // LogFrament.
        View tab = main.get().getSupportFragmentManager().getFragments().get(2).requireView();
        tab.findViewById(R.id.top_bar_right_image).performClick();
        // The click's work may be posted, so the looper is idled before the started intent is
        // read; getNextStartedActivity also consumes it.
        idle();
        Intent add = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), add.getComponent().getClassName());

        // The activity is built from the captured intent, so it gets exactly the extras the tab
        // sent.
        LogActivity log = Robolectric.buildActivity(LogActivity.class, add).setup().get();
        log.<TextView>findViewById(R.id.content).setText("my note");
        pick(log, 2);
        RecyclerView strip = log.findViewById(R.id.list1);
        assertEquals(2, strip.getAdapter().getItemCount());
        // Tapping the second thumbnail opens a dialog whose ViewPager holds both pictures and
        // starts on the tapped one (index 1).
        row(strip, 1).performClick();
        ViewPager pager = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The dialog is dismissed so it does not stay the latest dialog while the save flow runs.
        ShadowDialog.getLatestDialog().dismiss();

        log.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(log.isFinishing());
        // Pausing and resuming MainActivity gives the tab a chance to reload, and the asserts
        // below need the list to show the new row.
        main.pause().resume();
        RecyclerView list = tab.findViewById(R.id.list1);
        View first = row(list, 0);
        assertEquals("my note", first.<TextView>findViewById(R.id.content).getText().toString());
        LogModel saved = notes().get(0);
        // Month, day and time come from the clock at save time, so only their shape is checked: a
        // month containing "月/", a two-character day and a time with a colon.
        assertTrue(saved.getMonth().contains("月/") && saved.getDay().length() == 2 && saved.getTime().contains(":"));
        assertEquals(saved.getTime(), first.<TextView>findViewById(R.id.time).getText().toString());
        // Each row has its own nested list1, which shows the note's two pictures.
        assertEquals(2, first.<RecyclerView>findViewById(R.id.list1).getAdapter().getItemCount());
        assertEquals("older", row(list, 1).<TextView>findViewById(R.id.content).getText().toString());
    }

    /** The other version: activty.LogActivity edits a note with its extras and adds a picture. */
    @Test
    public void otherLogActivityEditsWithItsExtras() throws Exception {
        // The image path is only a stored string; no file exists at "/p/a.png".
        LogModel model = note("first", "/p/a.png");
        // The permission is granted on the application before the activity is built, so the setup
        // and picker flow run with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Type 1 together with a model puts the activity in edit mode, as
        // editUpdatesInPlaceAndNewSaves shows.
        Intent intent = new Intent().putExtra("type", 1).putExtra("model", model);
        Activity log = Robolectric.buildActivity(welmevex.ldqpirh.ffour.activty.LogActivity.class, intent).setup().get();
        assertEquals("first", log.<TextView>findViewById(R.id.content).getText().toString());
        pick(log, 1);
        // Two items: the note's existing picture plus the one just picked.
        assertEquals(2, log.<RecyclerView>findViewById(R.id.list1).getAdapter().getItemCount());
        log.<TextView>findViewById(R.id.content).setText("changed");
        log.findViewById(R.id.topbar_right_btn).performClick();
        List<LogModel> all = notes();
        assertEquals(1, all.size());
        assertEquals("changed", all.get(0).getContent());
        // Pictures are stored as one comma-joined string, with the existing path kept first and
        // the picked path appended after a comma.
        assertTrue(all.get(0).getImg().startsWith("/p/a.png,"));
    }

    /** Both note lists hosted alone: newest first, add and tap open LogActivity, long-press asks then deletes. */
    @Test
    public void listsOpenAndDeleteNotes() throws Exception {
        note("a", null);
        note("b", null);
        // Only the newest note has real files, so its row can load a picture, which is checked
        // after the loop.
        LogModel newest = note("c", file("c1") + "," + file("c2"));
        RecyclerView list = null;
        // The same checks run on each fragment in a fresh Host, and the table carries over between
        // rounds. Trace: rows a, b, c give count 3; round one deletes "a" (index 2), leaving 2;
        // round two deletes "b" (index 1), leaving only "c".
        for (Fragment fragment : List.of(new LogFrament(), new NoteFrament())) {
            SettingsTest.Host host = Robolectric.buildActivity(SettingsTest.Host.class).setup().get();
            // commitNow attaches the fragment synchronously, so requireView() works on the next
            // line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            list = fragment.requireView().findViewById(R.id.list1);
            assertEquals("c", row(list, 0).<TextView>findViewById(R.id.content).getText().toString());
            fragment.requireView().findViewById(R.id.top_bar_right_image).performClick();
            idle();
            Intent add = shadowOf(host).getNextStartedActivity();
            assertEquals(LogActivity.class.getName(), add.getComponent().getClassName());
            // getIntExtra falls back to 0, so this also passes when the add intent carries no type
            // at all.
            assertEquals(0, add.getIntExtra("type", 0));
            row(list, 0).performClick();
            idle();
            Intent edit = shadowOf(host).getNextStartedActivity();
            // Since the fallback is 0, reading 1 proves the edit intent really sets the type.
            assertEquals(1, edit.getIntExtra("type", 0));
            // The note that travels in the intent is matched to the newest row by id.
            assertEquals(newest.getId(), ((LogModel) edit.getSerializableExtra("model")).getId());

            int count = notes().size();
            // The last position holds the oldest row, so the newest note "c" survives every
            // deletion.
            row(list, count - 1).performLongClick();
            // Cancelling the confirm dialog must leave the row count unchanged.
            click(ShadowDialog.getLatestDialog(), "取消");
            assertEquals(count, notes().size());
            row(list, count - 1).performLongClick();
            click(ShadowDialog.getLatestDialog(), "删除");
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertEquals(count - 1, notes().size());
            // The adapter has to drop the row as well, not only the table.
            assertEquals(count - 1, list.getAdapter().getItemCount());
            assertEquals("c", notes().get(0).getContent());
        }
        // list is the NoteFrament's list from the last round; its first row is note "c" with two
        // real files.
        ImageView picture = row(list, 0).findViewById(R.id.img);
        // The picture loads asynchronously, so the drawable is polled until it is set.
        assertTrue(TestHost.waitFor(() -> picture.getDrawable() != null));
    }

    /** Save vs update in both versions: type 1 changes the passed note in place, type 0 adds a row even with a model. */
    @Test
    public void editUpdatesInPlaceAndNewSaves() throws Exception {
        LogModel model = note("first", null);
        // count is the expected number of rows, starting at 1 for the seeded model.
        int count = 1;
        for (Class<? extends Activity> cls : List.of(LogActivity.class, welmevex.ldqpirh.ffour.activty.LogActivity.class)) {
            // Type 1 runs before type 0 for each class, so every edit touches the seeded row and
            // every add creates a new one.
            for (int type = 1; type >= 0; type--) {
                Activity log = Robolectric.buildActivity(cls, new Intent().putExtra("type", type).putExtra("model", model)).setup().get();
                // Only edit mode fills in the model's text; type 0 starts empty even though a
                // model is passed.
                assertEquals(type == 1 ? model.getContent() : "", log.<TextView>findViewById(R.id.content).getText().toString());
                log.<TextView>findViewById(R.id.content).setText(cls.getName() + type);
                log.findViewById(R.id.topbar_right_btn).performClick();
                assertTrue(log.isFinishing());
                count += type == 0 ? 1 : 0;
                assertEquals(count, notes().size());
                // Trace: LogActivity edit, count 1, index 0; add, count 2, index 0; the activty
                // class's edit, count 2, index 1 (the seeded row, now the oldest); add, count 3,
                // index 0.
                assertEquals(cls.getName() + type, notes().get(type == 1 ? count - 1 : 0).getContent());
            }
        }
        // The edited row keeps its id and stays the oldest, so no update ever re-inserted it.
        assertEquals(model.getId(), notes().get(count - 1).getId());
    }

    /** Whitespace-only text is refused with the tip in both versions, new or edited. */
    @Test
    public void blankTextIsRefused() throws Exception {
        LogModel model = note("kept", null);
        for (Class<? extends Activity> cls : List.of(LogActivity.class, welmevex.ldqpirh.ffour.activty.LogActivity.class)) {
            for (int type = 0; type < 2; type++) {
                Activity log = Robolectric.buildActivity(cls, new Intent().putExtra("type", type).putExtra("model", model)).setup().get();
                // Text made only of spaces and a newline must count as empty.
                log.<TextView>findViewById(R.id.content).setText(" \n ");
                log.findViewById(R.id.topbar_right_btn).performClick();
                assertFalse(log.isFinishing());
                // The refusal shows up as a dialog whose view tree contains the tip text, and the
                // activity stays open.
                assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入内容！"));
            }
        }
        // After all four refused attempts the seeded row is untouched and no row was added.
        assertEquals(1, notes().size());
        assertEquals("kept", notes().get(0).getContent());
    }

    /**
     * Saves a row with a fixed month and time; day is "0" plus the text length, e.g. "older" gives
     * "05". It has two characters only for texts shorter than ten.
     */
    static LogModel note(String text, String img) {
        LogModel model = new LogModel();
        model.setContent(text);
        model.setImg(img);
        model.setMonth("01月/Monday");
        model.setDay("0" + text.length());
        model.setTime("10:00");
        model.save();
        return model;
    }

    /**
     * Sorting by id descending puts the most recently saved row first, matching the order the
     * lists show.
     */
    static List<LogModel> notes() {
        return LitePal.order("id desc").find(LogModel.class);
    }

    /** Answers the picker the activity opened with n picture files. */
    static void pick(Activity activity, int n) throws Exception {
        // The add control starts the picker for a result; idling first lets that start be recorded
        // before it is read.
        activity.findViewById(R.id.add).performClick();
        idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // Every picked item is a real cache file, pic0.png, pic1.png and so on, given as a
            // file URI.
            ClipData.Item item = new ClipData.Item(Uri.fromFile(new File(file("pic" + i))));
            if (clip == null) {
                // ClipData needs its first item in the constructor; the remaining items are
                // appended to it.
                clip = new ClipData("pics", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers RESULT_OK with the clip to the activity, matched to the recorded request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Writes three bytes to <name>.png in the app cache dir and returns its path; calling it again
     * with the same name overwrites the file.
     */
    static String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    static View row(RecyclerView list, int position) {
        idle();
        // Throws NullPointerException if the position has no bound view holder, for example when
        // it is not laid out; the idle before it lets pending layout run.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        // Runs main-looper tasks due within the next 100 ms of simulated time, which covers the
        // posted clicks and loads these tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Finds the view by its exact text, clicks it, then idles so the dialog's action takes effect.
     */
    static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /**
     * Depth-first search that checks the view before its children and returns the first TextView
     * whose whole text equals the given text, or null if none does; surrounding whitespace is not
     * trimmed.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk as the text search, matching by type instead; the starting view itself
     * can match, and the result is null if nothing does.
     */
    static <T> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
