package welmevex.ldqpirh.ffour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.g.e_2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import welmevex.ldqpirh.ffour.activity.LogActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.NoteAdapter;
import welmevex.ldqpirh.ffour.entity.LogModel;

import org.litepal.LitePal;

/**
 * Notes list built the same way as LogFrament, without a banner ad, using NoteAdapter.
 */
public class NoteFrament extends AdFragment
{
    private NoteAdapter adapter;
    public List<LogModel> logs;

    @BindView
    RecyclerView list1;
    @BindView
    SmartRefreshLayout smartRefreshLayout;

    @BindView
    QMUITopBarLayout topBar;
    /**
     * 1 means "add" was clicked; -1 means nothing is waiting.
     */
    private int pendingAction = -1;
    /**
     * Note tapped in the list; null when none is waiting.
     */
    private LogModel selectedNote;

    private void onAddClick(View v)
    {
        pendingAction = 1;
        showInterstitialAd();
    }

    private void onNoteItemClick(BaseQuickAdapter a, View v, int p)
    {
        // Records the tapped note; it is opened in the posted runnable after the ad call.
        selectedNote = adapter.getItem(p);
        showInterstitialAd();
    }

    @Override
    protected int getLayoutId()
    {
        return 2131427402;
    }

    @Override
    protected void initViews()
    {
        topBar.o("笔记").setTextSize(e_2.a(context, 22));
        // Notes come from the same LogModel table, newest id first.
        logs = LitePal.order("id desc").find(LogModel.class);
        topBar.m(2131492947, 2131231365).setOnClickListener(v -> onAddClick(v));

        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoteAdapter();
        adapter.c(logs);
        list1.setAdapter(adapter);
        adapter.Y((a, v, p) -> onNoteItemClick(a, v, p));
        adapter.a0(new com.chad.library.adapter.base.e.e_2()
            {
                @Override
                public boolean a(@NonNull final BaseQuickAdapter a, @NonNull View v, final int p)
                {
                    QMUIDialog.b builder = new QMUIDialog.b(getActivity());
                    builder.u("提示信息：");
                    builder.B("确定要删除这条笔记吗？");

                    builder.c("取消", new b.b_2(){
                            @Override
                            public void a(QMUIDialog dialog, int index)
                            {
                                dialog.dismiss();
                            }
                        });
                    builder.b(0, "删除", 2, new b.b_2(){
                            @Override
                            public void a(QMUIDialog dialog, int index)
                            {
                                // Deletes by database id, then reloads so list positions match the
                                // table again.
                                LitePal.delete(LogModel.class, adapter.getItem(p).getId());
                                logs = LitePal.order("id desc").find(LogModel.class);
                                adapter.U(logs);
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    builder.v();

                    // Consumes the long press so the item click handler does not also run.
                    return true;
                }});
        adapter.R(2131427398);
        ClassicsHeader header = new ClassicsHeader(activity);
        header.w(com.scwang.smartrefresh.layout.b.c.Scale);
        smartRefreshLayout.J(header);
        smartRefreshLayout.I(2131034395, R.color.white);
        smartRefreshLayout.G(new com.scwang.smartrefresh.layout.d.c(){
                @Override
                public void b(h_2 refreshLayout)
                {
                    // Refresh only ends the animation; the list is not reloaded here, only in
                    // onResume.
                    smartRefreshLayout.t();
                }
            });
    }

    // Runs the action recorded by the last click
    @Override
    protected void initListeners()
    {
        list1.post(new Runnable(){
                @Override
                public void run()
                {
                    // Add takes priority over a selected note; no type extra is passed here.
                    if (pendingAction == 1) {
                        Intent noteIntent = new Intent(getContext(), LogActivity.class);
                        startActivity(noteIntent);
                    } else if (selectedNote != null) {
                        LogActivity.start(context, selectedNote, 1);
                    }

                    // Both markers are cleared so no action runs twice.
                    selectedNote = null;
                    pendingAction = -1;
                }});
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloaded on resume to show changes made in LogActivity.
        logs = LitePal.order("id desc").find(LogModel.class);
        adapter.U(logs);
    }
}
