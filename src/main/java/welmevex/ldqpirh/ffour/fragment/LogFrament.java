/*
 * Lists saved LogModel rows from LitePal, highest id first, in a pull-to-refresh RecyclerView
 * under a top bar with an add button and a banner ad. A tap on add or on a row stores
 * pendingAction or selectedLog and requests an interstitial ad. The Runnable posted from
 * initListeners then opens LogActivity for a new entry or for the stored one and clears both
 * fields. A long press asks for confirmation and deletes the row, and refresh, delete and onResume
 * each query the table again and replace the adapter's data.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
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
import welmevex.ldqpirh.ffour.adapter.LogAdapter;
import welmevex.ldqpirh.ffour.entity.LogModel;

import org.litepal.LitePal;

public class LogFrament extends AdFragment
{
    private LogAdapter adapter;
    /**
     * Latest result of the id-descending query, reassigned on every reload.
     */
    public List<LogModel> logs;

    @BindView(R.id.fl)
    FrameLayout fl;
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
     * Row chosen by a tap and opened after the ad; null when no row is pending.
     */
    private LogModel selectedLog;

    private void onAddClick(View v)
    {
        pendingAction = 1;
        showInterstitialAd();
    }

    private void onLogItemClick(BaseQuickAdapter a, View v, int p)
    {
        // p is the adapter position, so the row matches the list as it was last loaded.
        selectedLog = adapter.getItem(p);
        showInterstitialAd();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_log;
    }

    @Override
    protected void initViews()
    {
        showBannerAd(fl);
        // dp2px turns 22 dp into pixels for the current screen density.
        topBar.setTitle("笔记").setTextSize(QMUIDisplayHelper.dp2px(context, 22));
        // Ordering by id descending puts the row with the highest id at the top of the list.
        logs = LitePal.order("id desc").find(LogModel.class);
        topBar.addRightImageButton(R.mipmap.ic_note_add, R.id.top_bar_right_image).setOnClickListener(v -> onAddClick(v));

        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LogAdapter();
        adapter.addData(logs);
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, p) -> onLogItemClick(a, v, p));
        adapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(@NonNull final BaseQuickAdapter a, @NonNull View v, final int p)
                {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
                    builder.setTitle("提示信息：");
                    builder.setMessage("确定要删除这条日记吗？");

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
                                // The id comes from the adapter item at p, so the row deleted is
                                // the one that was long-pressed.
                                LitePal.delete(LogModel.class, adapter.getItem(p).getId());
                                logs = LitePal.order("id desc").find(LogModel.class);
                                // Replaces the adapter's data with the new query result so the
                                // removed row disappears.
                                adapter.setNewInstance(logs);
                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    builder.show();

                    // Returning true consumes the long press, so the item click listener does not
                    // also fire.
                    return true;
                }});
        // Shown when the adapter holds no rows, for example after the last one is deleted.
        adapter.setEmptyView(R.layout.empty_view);
        ClassicsHeader header = new ClassicsHeader(activity);
        header.setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener(){
                @Override
                public void onRefresh(RefreshLayout refreshLayout)
                {
                    logs = LitePal.order("id desc").find(LogModel.class);
                    adapter.setNewInstance(logs);
                    // Ends the header animation once the list has been reloaded.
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
                    // The add action wins: if a row was also tapped before this runs, only the
                    // new-entry screen opens.
                    if (pendingAction == 1) {
                        Intent logIntent = new Intent(getContext(), LogActivity.class);
                        // A new entry is opened with type 0, while an existing row is opened with
                        // 1 through LogActivity.start.
                        logIntent.putExtra("type", 0);
                        startActivity(logIntent);
                    } else if (selectedLog != null) {
                        LogActivity.start(context, selectedLog, 1);
                    }

                    // Both fields are reset on every run, including the setup run when neither one
                    // is set.
                    selectedLog = null;
                    pendingAction = -1;
                }});
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloads when the fragment resumes so rows added or edited in LogActivity show up;
        // adapter must already exist from initViews.
        logs = LitePal.order("id desc").find(LogModel.class);
        adapter.setNewInstance(logs);
        adapter.notifyDataSetChanged();
    }
}
