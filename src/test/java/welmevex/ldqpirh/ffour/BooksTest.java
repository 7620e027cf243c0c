/*
 * Robolectric tests that drive the reading screens end to end. Books are saved straight through
 * LitePal, activities are built with Robolectric, and each tap is a performClick followed by
 * idling the main looper, so posted work runs before the checks. Helpers find views in dialogs by
 * text or class, read a list's adapter data and wait on background work through TestHost.waitFor.
 * Every MainActivity built is kept and destroyed after the test. Test files are written under the
 * external storage root.
 */
package welmevex.ldqpirh.ffour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import welmevex.ldqpirh.ffour.activity.ArticleDetailActivity;
import welmevex.ldqpirh.ffour.activity.BookActivity;
import welmevex.ldqpirh.ffour.activity.CheckFileActivity;
import welmevex.ldqpirh.ffour.activity.InputActivity;
import welmevex.ldqpirh.ffour.activity.TurnBookActivity;
import welmevex.ldqpirh.ffour.data.BookDatabase;
import welmevex.ldqpirh.ffour.entity.BookModel;
import welmevex.ldqpirh.ffour.entity.RecordModel;
import welmevex.ldqpirh.ffour.entity.Tab2Model;
import welmevex.ldqpirh.ffour.fragment.HomeFrament;
import welmevex.ldqpirh.ffour.fragment.ShareFragment;
import welmevex.ldqpirh.ffour.fragment.ShareFragment2;
import welmevex.ldqpirh.ffour.fragment.Tab2Fragment;

/** Home shelf and history, adding a book, reading it, the books tab and the article pages. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    private File sd;
    /**
     * Controllers of every MainActivity built by main(), kept so tearDown can destroy each one.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void setUp() {
        // Database setup comes first, because book() and the screens under test read and write
        // through LitePal.
        TestHost.databases();
        sd = Environment.getExternalStorageDirectory();
    }

    /** Destroyed, so their fragments leave EventBus. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : mains) {
            c.destroy();
        }
    }

    /**
     * One saved book. The home page's buttons switch its inner pager, and the input button starts
     * InputActivity. Tapping the shelf row opens the reader with the book's title and path and
     * adds a history row, which opens the same path.
     */
    @Test
    public void homePagesShelfAndHistory() throws Exception {
        File txt = write("a.txt", "第一章");
        book("书一", txt.getPath());
        MainActivity main = main();
        HomeFrament home = find(main.getSupportFragmentManager(), HomeFrament.class);
        View hv = home.getView();
        QMUIViewPager pager = hv.findViewById(R.id.pager);
        // btn2 selects page 1 and btn1 goes back to page 0.
        click(hv.findViewById(R.id.btn2));
        assertEquals(1, pager.getCurrentItem());
        click(hv.findViewById(R.id.btn1));
        assertEquals(0, pager.getCurrentItem());
        click(hv.findViewById(R.id.input));
        assertEquals(InputActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View shelf = find(home.getChildFragmentManager(), ShareFragment.class).getView();
        View history = find(home.getChildFragmentManager(), ShareFragment2.class).getView();
        assertEquals(1, data(shelf, R.id.list).size());
        click(row(shelf, R.id.list, 0));
        Intent read = started(main, TurnBookActivity.class);
        assertEquals("书一", read.getStringExtra("title"));
        assertEquals(txt.getPath(), read.getStringExtra("path"));
        // The shelf tap has already put a record for this book first in the history list.
        assertEquals("书一", ((RecordModel) data(history, R.id.list).get(0)).getTitle());
        click(row(history, R.id.list, 0));
        assertEquals(txt.getPath(), started(main, TurnBookActivity.class).getStringExtra("path"));
    }

    /**
     * Two books and three taps: opening the same book again adds no second record. Deleting a
     * history row leaves the books, and deleting a shelf row removes its book.
     */
    @Test
    public void historyOnceAndDeleteInBothLists() throws Exception {
        book("甲", write("a.txt", "甲").getPath());
        book("乙", write("b.txt", "乙").getPath());
        MainActivity main = main();
        HomeFrament home = find(main.getSupportFragmentManager(), HomeFrament.class);
        View shelf = find(home.getChildFragmentManager(), ShareFragment.class).getView();
        View history = find(home.getChildFragmentManager(), ShareFragment2.class).getView();
        // The shelf lists newer books first: 乙 was saved second but sits at row 0.
        assertEquals("乙", ((BookModel) data(shelf, R.id.list).get(0)).getTitle());
        // Taps rows 0, 0 and 1, i.e. the same book twice, then the other, so two records are
        // expected rather than three.
        for (int pos : new int[]{0, 0, 1}) {
            click(row(shelf, R.id.list, pos));
            // Each tap must start the reader; started() also consumes the intent so the next check
            // sees the next one.
            started(main, TurnBookActivity.class);
        }
        assertEquals(2, LitePal.order("id").find(RecordModel.class).size());
        assertEquals(2, data(history, R.id.list).size());

        // A long press opens a confirm dialog; cancelling keeps the row, and confirming removes it
        // from both the list and the table.
        row(history, R.id.list, 0).performLongClick();
        clickDialog("取消");
        assertEquals(2, data(history, R.id.list).size());
        row(history, R.id.list, 0).performLongClick();
        clickDialog("删除");
        assertEquals(1, data(history, R.id.list).size());
        assertEquals(1, LitePal.order("id").find(RecordModel.class).size());
        assertEquals(2, LitePal.order("id").find(BookModel.class).size());

        // Row 0 on the shelf is the newer book, so after deleting it only 甲 is left.
        row(shelf, R.id.list, 0).performLongClick();
        clickDialog("删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        List<BookModel> left = LitePal.order("id").find(BookModel.class);
        assertEquals(1, left.size());
        assertEquals("甲", left.get(0).getTitle());
        assertEquals(1, data(shelf, R.id.list).size());
    }

    /**
     * Full add flow: set the title through its dialog, pick a cover via ACTION_GET_CONTENT, choose
     * a txt through CheckFileActivity with request code 100, then save. The shelf then shows the
     * new book with the chosen path, and its image path holds the cover file's bytes.
     */
    @Test
    public void addBookAppearsOnShelf() throws Exception {
        File novel = write("books/novel.txt", "正文");
        File png = write("cover.png", "png");
        MainActivity main = main();
        HomeFrament home = find(main.getSupportFragmentManager(), HomeFrament.class);
        View shelf = find(home.getChildFragmentManager(), ShareFragment.class).getView();
        InputActivity in = Robolectric.buildActivity(InputActivity.class).setup().get();

        title(in, "我的书");
        assertEquals("我的书", ((TextView) in.findViewById(R.id.tv_name)).getText().toString());
        click(in.findViewById(R.id.iv_fenmian));
        IntentForResult pick = shadowOf(in).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Feeds the picker's result back as if the user had chosen the png file.
        shadowOf(in).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        click(in.findViewById(R.id.btn_book));
        IntentForResult choose = shadowOf(in).getNextStartedActivityForResult();
        assertEquals(100, choose.requestCode);
        assertEquals("txt", choose.intent.getStringExtra("kind"));
        // The chooser's own intent builds the real CheckFileActivity, whose list fills after
        // setup; the wait ends once it holds one file.
        Activity check = Robolectric.buildActivity(CheckFileActivity.class, choose.intent).setup().get();
        assertTrue(TestHost.waitFor(() -> data(check.getWindow().getDecorView(), R.id.list).size() == 1));
        click(row(check.getWindow().getDecorView(), R.id.list, 0));
        assertTrue(check.isFinishing());
        // Hands the file screen's result code and intent to InputActivity, which shows the file
        // name on the button.
        shadowOf(in).receiveResult(choose.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals("novel.txt", ((TextView) in.findViewById(R.id.btn_book)).getText().toString());

        click(in.findViewById(R.id.btn_save));
        // Lets posted work from saving finish before the shelf list is read.
        idle();
        assertTrue(in.isFinishing());
        List<?> books = data(shelf, R.id.list);
        assertEquals(1, books.size());
        BookModel saved = (BookModel) books.get(0);
        assertEquals("我的书", saved.getTitle());
        assertEquals(novel.getPath(), saved.getPath());
        assertEquals("png", new String(Files.readAllBytes(new File(saved.getImg()).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Save checks in order: no title, an empty title in the dialog (the dialog stays open), no
     * book, and a cancelled file choice, which still counts as no book. A result carrying only a
     * path extra is enough to save, and with no cover chosen img stays null.
     */
    @Test
    public void inputChecks() throws Exception {
        InputActivity in = Robolectric.buildActivity(InputActivity.class).setup().get();
        click(in.findViewById(R.id.btn_save));
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        click(in.findViewById(R.id.tv_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickDialog("确定");
        assertEquals("请填入书名", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        clickDialog("取消");
        title(in, "书");
        click(in.findViewById(R.id.btn_save));
        assertEquals("请添加书籍", ShadowToast.getTextOfLatestToast());

        click(in.findViewById(R.id.btn_book));
        Intent choose = shadowOf(in).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data must not set a book.
        shadowOf(in).receiveResult(choose, Activity.RESULT_CANCELED, null);
        click(in.findViewById(R.id.btn_save));
        assertEquals("请添加书籍", ShadowToast.getTextOfLatestToast());
        assertFalse(in.isFinishing());
        assertTrue(LitePal.order("id").find(BookModel.class).isEmpty());
        click(in.findViewById(R.id.btn_book));
        // The result needs only the path extra; the button shows the file's name.
        shadowOf(in).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("path", "plain.txt"));
        assertEquals("plain.txt", ((TextView) in.findViewById(R.id.btn_book)).getText().toString());
        click(in.findViewById(R.id.btn_save));
        BookModel saved = LitePal.order("id").find(BookModel.class).get(0);
        assertEquals("书", saved.getTitle());
        assertNull(saved.getImg());
    }

    /**
     * Files match on the exact lower-case suffix: c.TXT, ctxt and d.txt.bak are left out,
     * subfolders are searched, and kind all lists all six files.
     */
    @Test
    public void scanMatchesSuffixInBothCheckFileScreens() throws Exception {
        File a = write("a.txt", "");
        File b = write("deep/er/b.txt", "");
        write("c.TXT", "");
        write("ctxt", "");
        write("d.txt.bak", "");
        File e = write("deep/e.pdf", "");
        // Both CheckFileActivity classes, one per package, must give the same results.
        for (Class<? extends Activity> cls : List.of(CheckFileActivity.class, welmevex.ldqpirh.ffour.activty.CheckFileActivity.class)) {
            assertEquals(Set.of(a.getPath(), b.getPath()), scan(cls, "txt"));
            assertEquals(Set.of(e.getPath()), scan(cls, "pdf"));
            assertEquals(6, scan(cls, "all").size());
        }
    }

    /**
     * The reader shows the text with a newline after each line. For a missing file it shows the
     * failure tip and leaves the text empty.
     */
    @Test
    public void readBook() throws Exception {
        File txt = write("r.txt", "第一行\n第二行");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TurnBookActivity.start(from, "书名", txt.getPath(), 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        TurnBookActivity book = Robolectric.buildActivity(TurnBookActivity.class, intent).setup().get();
        TextView content = book.findViewById(R.id.tv_content);
        assertTrue(TestHost.waitFor(() -> content.getText().length() > 0));
        // A file with one '\n' ends up with two in the view, because a newline follows every line
        // read.
        assertEquals("第一行\n第二行\n", content.getText().toString());
        assertEquals("书名", ((QMUITopBarLayout) book.findViewById(R.id.topbar)).getTopBar().getTitle().toString());

        // Same intent, now with a path that doesn't exist, so readText returns null.
        intent.putExtra("path", new File(sd, "gone.txt").getPath());
        TurnBookActivity gone = Robolectric.buildActivity(TurnBookActivity.class, intent).setup().get();
        assertTrue(TestHost.waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法打开该书籍") != null));
        assertEquals("", ((TextView) gone.findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Books tab: each of the four category buttons selects its page. Every page lists 8 books in
     * list1 and 22 in list2, all of that button's type. A row of the 历史 page then opens
     * ArticleDetailActivity with its model.
     */
    @Test
    public void booksTabSlicesAndArticle() throws Exception {
        MainActivity main = main();
        click(((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(1));
        Tab2Fragment tab2 = find(main.getSupportFragmentManager(), Tab2Fragment.class);
        RadioGroup rg = tab2.getView().findViewById(R.id.rgMain);
        QMUIViewPager pager = tab2.getView().findViewById(R.id.pager);
        Set<String> seen = new HashSet<>();
        View history = null;
        for (int i = 0; i < 4; i++) {
            TextView rb = (TextView) rg.getChildAt(i);
            click(rb);
            assertEquals(i, pager.getCurrentItem());
            // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which is
            // how the page fragment is found here.
            View page = tab2.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
            List<Tab2Model> books = new ArrayList<>(data(page, R.id.list1));
            assertEquals(8, books.size());
            books.addAll(data(page, R.id.list2));
            // 8 in list1 plus 22 in list2 gives 30 books per page.
            assertEquals(30, books.size());
            for (Tab2Model m : books) {
                assertEquals(rb.getText().toString(), m.getType());
                seen.add(m.getImg());
            }
            assertEquals(rb.getText().toString(), ((TextView) row(page, R.id.list2, 0).findViewById(R.id.text)).getText().toString());
            if ("历史".contentEquals(rb.getText())) {
                history = page;
            }
        }
        // 4 pages of 30 give 120 different covers, so no book shows up twice across the tab.
        assertEquals(120, seen.size());
        assertEquals("边关烽火", ((TextView) row(history, R.id.list1, 1).findViewById(R.id.title)).getText().toString());
        click(row(history, R.id.list1, 1));
        Intent detail = started(main, ArticleDetailActivity.class);
        // The model's title carries a trailing >> that the row's title view doesn't show.
        assertEquals("边关烽火>>", ((Tab2Model) detail.getSerializableExtra("model")).getTitle());
        article(Robolectric.buildActivity(ArticleDetailActivity.class, detail).setup().get(), "边关烽火");
    }

    /**
     * Both BookActivity classes list 30 books of the full catalogue from a fixed offset per type.
     * For example, 都市 starts at index 51, so its rows are books 51 to 80.
     */
    @Test
    public void bookActivitiesShowThirtyFromOffsets() throws Exception {
        List<Tab2Model> all = BookDatabase.queryAllBooks();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (String type : new String[]{"都市", "言情"}) {
            int offset = type.equals("都市") ? 51 : 81;
            // One activity is started through its start() helper, the other with a hand-built
            // intent that carries type.
            welmevex.ldqpirh.ffour.activty.BookActivity.start(from, type);
            Intent one = shadowOf(from).getNextStartedActivity();
            Activity a1 = Robolectric.buildActivity(welmevex.ldqpirh.ffour.activty.BookActivity.class, one).setup().get();
            Activity a3 = Robolectric.buildActivity(BookActivity.class, new Intent().putExtra("type", type)).setup().get();
            Intent d1 = null;
            for (Activity a : new Activity[]{a1, a3}) {
                View root = a.getWindow().getDecorView();
                assertEquals(type, ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
                List<Tab2Model> books = data(root, R.id.list);
                assertEquals(30, books.size());
                for (int i = 0; i < 30; i++) {
                    // Books are compared by cover image, which the tab test shows is different for
                    // every book.
                    assertEquals(all.get(offset + i).getImg(), books.get(i).getImg());
                }
                click(row(root, R.id.list, 0));
                // Each package's list opens the ArticleDetailActivity of its own package.
                Intent d = started(a, a == a1 ? welmevex.ldqpirh.ffour.activty.ArticleDetailActivity.class : ArticleDetailActivity.class);
                // Keeps the first activity's detail intent for the article check below.
                d1 = d1 == null ? d : d1;
            }
            Tab2Model m = (Tab2Model) d1.getSerializableExtra("model");
            assertEquals(all.get(offset).getImg(), m.getImg());
            // The detail screen's title is the model title without its >>.
            article(Robolectric.buildActivity(welmevex.ldqpirh.ffour.activty.ArticleDetailActivity.class, d1).setup().get(), m.getTitle().replace(">>", ""));
        }
    }

    /**
     * queryBooks(offset, count) pages through 120 books: offset 110 returns the last 10, and
     * offset 120 returns none.
     */
    @Test
    public void queryBooksPagesToTheEnd() {
        assertEquals(BookDatabase.queryAllBooks().get(110).getImg(), BookDatabase.queryBooks(110, 30).get(0).getImg());
        assertEquals(10, BookDatabase.queryBooks(110, 30).size());
        assertTrue(BookDatabase.queryBooks(120, 30).isEmpty());
    }

    /**
     * Checks a detail screen: its title and a loaded image, plus HTML handed to the WebView
     * through loadDataWithBaseURL. That HTML keeps the single-content part and its paragraphs and
     * has no links or reply-read parts.
     */
    private void article(Activity a, String title) throws Exception {
        assertEquals(title, ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.img)).getDrawable());
        android.webkit.WebView web = a.findViewById(R.id.webView);
        // Waits, since the HTML can reach the WebView after setup has returned.
        assertTrue(TestHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("single-content") && html.contains("<p>"));
        assertFalse(html, html.contains("href") || html.contains("reply-read"));
    }

    /**
     * Builds a file screen for one kind, waits for its list to fill and collects the paths. It
     * then taps the first row and checks that the screen returns RESULT_OK with one of those
     * paths.
     */
    private Set<String> scan(Class<? extends Activity> cls, String kind) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", "文本").putExtra("kind", kind).putExtra("type", 3);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        View root = a.getWindow().getDecorView();
        assertEquals("文本", ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertTrue(TestHost.waitFor(() -> !data(root, R.id.list).isEmpty()));
        Set<String> paths = new HashSet<>();
        for (Object m : data(root, R.id.list)) {
            paths.add(((welmevex.ldqpirh.ffour.entity.DocumentModel) m).getPath());
        }
        click(row(root, R.id.list, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(paths.contains(shadowOf(a).getResultIntent().getStringExtra("path")));
        return paths;
    }

    /**
     * Builds a fully set-up MainActivity and records its controller for tearDown.
     */
    private MainActivity main() {
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        return mains.get(mains.size() - 1).get();
    }

    private File write(String name, String text) throws Exception {
        File f = new File(sd, name);
        // Creates parent folders first, so names such as deep/er/b.txt work.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Saves a shelf book straight into LitePal, with no cover.
     */
    private static void book(String title, String path) {
        BookModel b = new BookModel();
        b.setTitle(title);
        b.setPath(path);
        b.save();
    }

    /**
     * Opens the title dialog, types into its first EditText and confirms.
     */
    private static void title(InputActivity in, String title) {
        click(in.findViewById(R.id.tv_name));
        ((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(title);
        clickDialog("确定");
    }

    /**
     * Waits for the next started activity, because some start only after background work, then
     * checks its class and consumes it.
     */
    private static Intent started(Activity from, Class<?> cls) throws Exception {
        assertTrue(TestHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        // Runs everything already posted to the main looper, which Robolectric holds until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void clickDialog(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(View root, int id) {
        // The list's adapter must be a BaseQuickAdapter; its data list is returned as is, under an
        // unchecked cast.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getData();
    }

    private static View row(View root, int id, int pos) {
        RecyclerView list = root.findViewById(id);
        // Idles first so the list has laid out its rows; a position that isn't laid out gives no
        // holder.
        idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The first fragment of the class in the manager, or null.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The view under root showing this text, or of this class. */
    private static View find(View root, Object what) {
        // Depth-first search: a Class matches by instance, anything else by equal TextView text,
        // and the first match in child order wins.
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), what);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
