/*
 * Shows LitePal LogModel rows, highest id first, through NoteAdapter in a pull-to-refresh list
 * with an add button in the top bar and no banner ad. A tap on add or on a row stores
 * pendingAction or selectedNote and requests an interstitial ad. The Runnable posted from
 * initListeners then opens LogActivity, either blank or for the stored row, and clears both
 * fields. A long press confirms and deletes a row, and deletion and onResume reload the list,
 * while pulling to refresh only closes the header.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.activity.LogActivity;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.NoteAdapter;
import welmevex.ldqpirh.ffour.entity.LogModel;

import org.litepal.LitePal;

public class NoteFrament extends AdFragment
{
    private NoteAdapter adapter;
    public List<LogModel> logs;

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * 1 means the add button was pressed; -1 means no add is pending.
     */
    private int pendingAction = -1;
    /**
     * Row chosen by a tap and opened after the ad; null when nothing is pending.
     */
    private LogModel selectedNote;

    private void onAddClick(View v)
    {
        pendingAction = 1;
        showInterstitialAd();
    }

    private void onNoteItemClick(BaseQuickAdapter a, View v, int p)
    {
        // p is the adapter position, so the row matches the list as last loaded.
        selectedNote = adapter.getItem(p);
        showInterstitialAd();
    }

    @Override
    protected int getLayoutId()
    {
        // Shares the layout resource that LogFrament uses.
        return R.layout.fragment_log;
    }

    @Override
    protected void initViews()
    {
        topBar.setTitle("笔记").setTextSize(QMUIDisplayHelper.dp2px(context, 22));
        // Highest id first, the same ordering used by every reload in this class.
        logs = LitePal.order("id desc").find(LogModel.class);
        topBar.addRightImageButton(R.mipmap.ic_note_add, R.id.top_bar_right_image).setOnClickListener(v -> onAddClick(v));

        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoteAdapter();
        adapter.addData(logs);
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, p) -> onNoteItemClick(a, v, p));
        adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(@NonNull final BaseQuickAdapter a, @NonNull View v, final int p)
                {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                    builder.setTitle("提示信息：");
                    builder.setMessage("确定要删除这条笔记吗？");

                    builder.addAction("取消", new QMUIDialogAction.ActionListener(){
                            @Override
                            public void onClick(QMUIDialog dialog, int index)
                            {
                                dialog.dismiss();
                            }
                        });
                    builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener(){
                            @Override
                            public void onClick(QMUIDialog dialog, int index)
                            {
                                // The id is read from the adapter item at p before the reload, so
                                // the long-pressed row is the one removed.
                                LitePal.delete(LogModel.class, adapter.getItem(p).getId());
                                logs = LitePal.order("id desc").find(LogModel.class);
                                adapter.setNewInstance(logs);
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    builder.show();

                    // Returning true consumes the long press so no item click follows it.
                    return true;
                }});
        adapter.setEmptyView(R.layout.empty_view);
        ClassicsHeader header = new ClassicsHeader(activity);
        header.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        // colorPrimary is the header background and white its accent colour, such as the header
        // text.
        smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener(){
                @Override
                public void onRefresh(RefreshLayout refreshLayout)
                {
                    // Only ends the refresh animation without querying again, so new rows appear
                    // after onResume or a delete.
                    smartRefreshLayout.finishRefresh();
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
                    // The add action wins if a row was also tapped before this runs.
                    if (pendingAction == 1) {
                        Intent noteIntent = new Intent(getContext(), LogActivity.class);
                        // Started without a type extra, while an existing row goes through
                        // LogActivity.start with 1.
                        startActivity(noteIntent);
                    } else if (selectedNote != null) {
                        LogActivity.start(context, selectedNote, 1);
                    }

                    // Both fields are reset on every run, including the setup run with nothing
                    // pending.
                    selectedNote = null;
                    pendingAction = -1;
                }});
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloads on each resume so rows added or edited in LogActivity appear; adapter must
        // already exist from initViews.
        logs = LitePal.order("id desc").find(LogModel.class);
        adapter.setNewInstance(logs);
    }
}
