package welmevex.ldqpirh.ffour.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.e.e_2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import welmevex.ldqpirh.ffour.activity.TurnBookActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.RecordAdapter;
import welmevex.ldqpirh.ffour.entity.AddRecordEvent;
import welmevex.ldqpirh.ffour.entity.RecordModel;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.m;
import org.litepal.LitePal;

/**
 * Reading history list. A tap shows an ad, then reopens the record's book.
 */
public class ShareFragment2 extends AdFragment {
    @BindView
    RecyclerView list;
    @BindView
    SmartRefreshLayout smartRefreshLayout;

    private RecordAdapter adapter;
    private RecordModel selectedRecord;

    private void initView() {
        adapter = new RecordAdapter(null);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // A tap only remembers the record; opening it waits for onAdDone.
        adapter.Y((adapter, view, i) -> onItemClick(adapter, view, i));

        adapter.a0(new e_2() {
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
                        // Only the record row is deleted; the book itself is untouched.
                        LitePal.delete(RecordModel.class, ((RecordModel) ShareFragment2.this.adapter.getItem(position)).getId());
                        loadRecords();
                        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).v();
                return true;
            }
        });

        loadRecords();

        SmartRefreshLayout smartRefreshLayout = this.smartRefreshLayout;
        ClassicsHeader header = new ClassicsHeader(context);
        header.w(com.scwang.smartrefresh.layout.b.c.Scale);
        smartRefreshLayout.J(header);
        this.smartRefreshLayout.I(2131034395, R.color.black);
        this.smartRefreshLayout.G(new com.scwang.smartrefresh.layout.d.c() {
            @Override
            public void b(h_2 refreshLayout) {
                loadRecords();
                // The reload is synchronous, so the refresh ends straight after it.
                smartRefreshLayout.t();
            }
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedRecord = this.adapter.getItem(position);
        showAd();
    }

    private void loadRecords() {
        // Newest records first, by id.
        List<RecordModel> data = LitePal.order("id desc").find(RecordModel.class);
        adapter.U(data);
        adapter.R(2131427398);
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as ShareFragment, so both bindings look up the same view ids.
        return 2131427406;
    }

    @Override
    protected void initViews() {
        initView();
    }

    @Override
    protected void onAdDone() {
        // Posted so that the book opens on the main thread after the ad callback returns.
        list.post(new Runnable() {
            @Override
            public void run() {
                if (selectedRecord != null) {
                    // The record's own id is passed, not a book id.
                    TurnBookActivity.start(activity, selectedRecord.getTitle(), selectedRecord.getPath(), selectedRecord.getId());
                }
                // Cleared so that a later ad cannot reopen the same record.
                selectedRecord = null;
            }
        });
    }

    /**
     * ShareFragment posts this event after each book open.
     */
    @m(threadMode = ThreadMode.MAIN)
    public void upDate(AddRecordEvent event) {
        if (event != null) {
            loadRecords();
        }
    }
}
