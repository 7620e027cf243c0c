package welmevex.ldqpirh.ffour.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.g.e_2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.List;

import welmevex.ldqpirh.ffour.activity.TurnBookActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.HomeAdapter;
import welmevex.ldqpirh.ffour.decoration.GridSpaceItemDecoration;
import welmevex.ldqpirh.ffour.entity.AddBookSuccessEvent;
import welmevex.ldqpirh.ffour.entity.AddRecordEvent;
import welmevex.ldqpirh.ffour.entity.BookModel;
import welmevex.ldqpirh.ffour.entity.RecordModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.m;
import org.litepal.LitePal;

/**
 * Grid of saved books. A tap first shows an ad, then opens the book and adds a reading record.
 */
public class ShareFragment extends AdFragment {
    @BindView
    RecyclerView list;
    @BindView
    SmartRefreshLayout smartRefreshLayout;

    private HomeAdapter adapter;
    private BookModel selectedBook;
    /**
     * pendingView is only ever cleared here, never read.
     */
    private View pendingView;

    private void initList() {
        adapter = new HomeAdapter(null);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, e_2.a(getContext(), 12), e_2.a(getContext(), 14)));
        list.setAdapter(adapter);
        // A tap only remembers the book; opening it waits until onAdDone.
        adapter.Y((adapter, view, i) -> onItemClick(adapter, view, i));

        adapter.a0(new com.chad.library.adapter.base.e.e_2() {
            @Override
            public boolean a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                QMUIDialog.b builder = new QMUIDialog.b(getActivity());
                // A long press asks before deleting; cancelling just closes the dialog.
                builder.u("提示:").B("确定要删除吗？").c("取消", new b.b_2() {
                    @Override
                    public void a(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).b(0, "删除", 2, new b.b_2() {
                    @Override
                    public void a(QMUIDialog dialog, int index) {
                        // The book is looked up by position when the delete is confirmed, so the
                        // list must not reload while the dialog is open.
                        LitePal.delete(BookModel.class, ((BookModel) ShareFragment.this.adapter.getItem(position)).getId());
                        // The list reloads from the database, so it shows the row gone rather than
                        // patching the adapter.
                        loadBooks();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).v();
                return true;
            }
        });

        loadBooks();

        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        ClassicsHeader header = new ClassicsHeader(context);
        header.w(com.scwang.smartrefresh.layout.b.c.Scale);
        smartRefreshLayout.J(header);
        this.smartRefreshLayout.I(2131034395, R.color.black);
        this.smartRefreshLayout.G(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void b(h_2 refreshLayout) {
                loadBooks();
                // The reload is synchronous, so the refresh ends straight after it.
                smartRefreshLayout.t();
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedBook = this.adapter.getItem(position);
        showAd();
    }

    private void loadBooks() {
        // Newest first, because ids only grow.
        List<BookModel> data = LitePal.order("id desc").find(BookModel.class);
        adapter.U(data);
        // An empty list shows this layout instead.
        adapter.R(2131427398);
    }

    @Override
    protected int getLayoutId() {
        return 2131427406;
    }

    @Override
    protected void initViews() {
        initList();
    }

    @Override
    protected void onAdDone() {
        // Posted to the list's queue so that the work runs on the main thread after the ad
        // callback returns.
        list.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a stray ad callback with no book chosen.
                if (selectedBook != null) {
                    TurnBookActivity.start(activity,selectedBook.getTitle(),selectedBook.getPath(),selectedBook.getId());
                    // Date only, for example 2024-03-05, with no time part.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
                    RecordModel rem = new RecordModel();
                    rem.setImg(selectedBook.getImg());
                    rem.setTitle(selectedBook.getTitle());
                    rem.setPath(selectedBook.getPath());
                    rem.setDate(date);
                    // Only one history record per book path
                    List<RecordModel> list = LitePal.where("path=?", selectedBook.getPath()).find(RecordModel.class);
                    // An existing record for this path is left as it is, so its date does not
                    // change.
                    if (list.isEmpty()) {
                        rem.save();
                    }
                    // The event is posted even when no record was saved, so the history list
                    // reloads every time.
                    org.greenrobot.eventbus.c.c().l(new AddRecordEvent());
                }
                pendingView = null;
                // Cleared so that a later ad cannot reopen the same book.
                selectedBook = null;
            }
        });
    }

    /**
     * Reloads when a book is added; a null or failed event is ignored.
     */
    @m(threadMode = ThreadMode.MAIN)
    public void upDate(AddBookSuccessEvent event) {
        if (event != null && event.isSuccess()) {
            loadBooks();
        }
    }
}
