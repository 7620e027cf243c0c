/*
 * Shows saved books from the LitePal BookModel table in a three-column grid, highest id first,
 * with pull-to-refresh, long-press delete and tap-to-open. A tap only stores the chosen book in
 * selectedBook and calls showAd. The book is opened later, when AdFragment calls onAdDone, which
 * also saves a reading-history RecordModel if none exists for that path and posts AddRecordEvent
 * so ShareFragment2 reloads. An AddBookSuccessEvent whose success flag is set reloads the grid.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activity.TurnBookActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.HomeAdapter;
import welmevex.ldqpirh.ffour.decoration.GridSpaceItemDecoration;
import welmevex.ldqpirh.ffour.entity.AddBookSuccessEvent;
import welmevex.ldqpirh.ffour.entity.AddRecordEvent;
import welmevex.ldqpirh.ffour.entity.BookModel;
import welmevex.ldqpirh.ffour.entity.RecordModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class ShareFragment extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initList. Every reload replaces its whole data list.
     */
    private HomeAdapter adapter;
    /**
     * Book chosen by the last tap. It is kept while the ad shows and cleared once onAdDone's
     * posted task runs.
     */
    private BookModel selectedBook;
    private View pendingView;

    private void initList() {
        // Starts with no data; loadBooks below fills it.
        adapter = new HomeAdapter(null);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The 12 dp and 14 dp spacings are converted to pixels for the screen density. The span
        // count of 3 matches the GridLayoutManager above.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 12), QMUIDisplayHelper.dp2px(getContext(), 14)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                builder.setTitle("提示:").setMessage("确定要删除吗？").addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The item is looked up by position when delete is pressed, not when the
                        // dialog opened. The grid is then reloaded from the table so positions
                        // line up with the stored rows again.
                        LitePal.delete(BookModel.class, ShareFragment.this.adapter.getItem(position).getId());
                        loadBooks();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press, so it is not also handled as a tap.
                return true;
            }
        });

        // Fills the grid at setup, before any pull-to-refresh.
        loadBooks();

        ClassicsHeader header = new ClassicsHeader(context);
        header.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBooks();
                // loadBooks finishes its query before returning, so the refresh indicator can be
                // closed right after it.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Only records the choice and asks for an ad; opening waits for onAdDone.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedBook = this.adapter.getItem(position);
        showAd();
    }

    private void loadBooks() {
        // order("id desc") lists rows by descending id, for example 7, 4, 2. The empty view set
        // afterwards shows when no rows come back.
        List<BookModel> data = LitePal.order("id desc").find(BookModel.class);
        adapter.setNewInstance(data);
        adapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews() {
        initList();
    }

    @Override
    protected void onAdDone() {
        // Posting to the list's message queue runs the navigation on the main thread after the
        // current work finishes.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (selectedBook != null) {
                    TurnBookActivity.start(activity,selectedBook.getTitle(),selectedBook.getPath(),selectedBook.getId());
                    // The date is stored as year-month-day text taken from the current time.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
                    RecordModel record = new RecordModel();
                    record.setImg(selectedBook.getImg());
                    record.setTitle(selectedBook.getTitle());
                    record.setPath(selectedBook.getPath());
                    record.setDate(date);
                    // Only one history record per book path
                    List<RecordModel> records = LitePal.where("path=?", selectedBook.getPath()).find(RecordModel.class);
                    // Opening the same book again keeps the first record and its original date.
                    // The event below is posted either way, so listeners still reload.
                    if (records.isEmpty()) {
                        record.save();
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddRecordEvent());
                }
                // Both fields are cleared even when no book was selected, so a later ad completion
                // cannot reopen an old choice.
                pendingView = null;
                selectedBook = null;
            }
        });
    }

    /**
     * Delivered on the main thread because it touches the adapter. Null events and events whose
     * success flag is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(AddBookSuccessEvent event) {
        if (event != null && event.isSuccess()) {
            loadBooks();
        }
    }
}
