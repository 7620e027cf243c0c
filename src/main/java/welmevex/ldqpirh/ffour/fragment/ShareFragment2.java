/*
 * Shows reading-history records from the LitePal RecordModel table in a vertical list, highest id
 * first, with pull-to-refresh and long-press delete. It follows ShareFragment's flow: a tap stores
 * the record and calls showAd, then onAdDone opens TurnBookActivity with the record's title, path
 * and id. Any AddRecordEvent, such as the one ShareFragment posts after opening a book, reloads
 * the list.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activity.TurnBookActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.RecordAdapter;
import welmevex.ldqpirh.ffour.entity.AddRecordEvent;
import welmevex.ldqpirh.ffour.entity.RecordModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class ShareFragment2 extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds only what the last loadRecords query returned.
     */
    private RecordAdapter adapter;
    /**
     * Record chosen by the last tap; null when no open is pending.
     */
    private RecordModel selectedRecord;

    private void initView() {
        adapter = new RecordAdapter(null);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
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
                        // Deletes by the id of the row at the long-pressed position, then queries
                        // the table again so list positions match the stored rows.
                        LitePal.delete(RecordModel.class, ShareFragment2.this.adapter.getItem(position).getId());
                        loadRecords();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).show();
                // Consumes the long press so it is not also treated as a tap.
                return true;
            }
        });

        // Initial load, done before the refresh header is configured.
        loadRecords();

        ClassicsHeader header = new ClassicsHeader(context);
        header.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Stores the choice and asks for an ad; the record opens only in onAdDone.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedRecord = this.adapter.getItem(position);
        showAd();
    }

    private void loadRecords() {
        // Rows come back by descending id, and the empty view shows when there are none.
        List<RecordModel> data = LitePal.order("id desc").find(RecordModel.class);
        adapter.setNewInstance(data);
        adapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected int getLayoutId() {
        // Reuses ShareFragment's layout, which provides the list and smart ids bound here.
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void onAdDone() {
        // Posted to the list's queue so the activity starts on the main thread after the current
        // work.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (selectedRecord != null) {
                    TurnBookActivity.start(activity, selectedRecord.getTitle(), selectedRecord.getPath(), selectedRecord.getId());
                }
                // Cleared whether or not a record was set, so each ad completion opens at most one
                // record.
                selectedRecord = null;
            }
        });
    }

    /**
     * Any non-null event triggers a full query; no data is read from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(AddRecordEvent event) {
        if (event != null) {
            loadRecords();
        }
    }
}
