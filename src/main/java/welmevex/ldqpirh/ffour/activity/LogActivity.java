/*
 * Edits one diary entry of text and images and saves it with LitePal. The "type" extra selects the
 * mode: 0 creates a new LogModel row, and 1 loads the passed model, fills the editor and later
 * updates that row by id. Picked image paths are appended to imageList, which the horizontal
 * PictureAdapter shows and the preview pages through. imagePath keeps the same paths as the string
 * that ImageListUtils converts to and from. Saving requires non-blank text and stamps the current
 * month with weekday, the day and the time.
 */
package welmevex.ldqpirh.ffour.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.adapter.PictureAdapter;
import welmevex.ldqpirh.ffour.data.ImageListUtils;
import welmevex.ldqpirh.ffour.entity.LogModel;

import org.litepal.LitePal;

public class LogActivity extends AdActivity{

    @BindView(R.id.add)
    TextView add;

    @BindView(R.id.content)
    EditText et_content;

    @BindView(R.id.list1)
    RecyclerView list1;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private PictureAdapter adapter;
    /**
     * Paths shown by the adapter and paged by the preview. In edit mode it is replaced by the list
     * parsed from the stored string.
     */
    private List<String> imageList = new ArrayList<>();
    private LogModel logModel;
    /**
     * 0 creates a new row. Any other value makes saveLog update the row with logId, which is set
     * only when type is 1.
     */
    private int type = 0;
    private long logId;
    private ActivityResultLauncher<PickerMediaParameter> mediaLauncher;
    /**
     * imagePath stays null until an image exists, and that null is what gets written as img.
     */
    private String content, imagePath;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_log;
    }

    @Override
    protected void init() {
        topbar.setTitle("编写");
        topbar.addLeftBackImageButton().setOnClickListener(v ->
                onCloseClick(v)
        );
        topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v ->
                onSaveClick(v)
        );

        list1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PictureAdapter();
        list1.setAdapter(adapter);
        // Tapping a thumbnail opens the full-screen preview at that position over the whole list,
        // with a close button and no download button.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ImagePreview imagePreview = ImagePreview.getInstance();
                imagePreview.setContext(mContext);
                imagePreview.setIndex(position);
                imagePreview.setImageList(imageList);
                imagePreview.setShowCloseButton(true);
                imagePreview.setShowDownButton(false);
                imagePreview.start();
            }
        });

        type = getIntent().getIntExtra("type", 0);
        // The model comes from the serializable extra that start puts in. Images are parsed only
        // when its img string is non-null, so an entry without images keeps the empty list.
        if (type == 1) {
            logModel = (LogModel) getIntent().getSerializableExtra("model");

            logId = logModel.getId();
            et_content.setText(logModel.getContent());
            imagePath = logModel.getImg();
            if (null != imagePath) {
                imageList = ImageListUtils.stringToList(logModel.getImg());
                adapter.setNewInstance(imageList);
            }
        }

        mediaLauncher = registerForActivityResult(
                new PickerMediaContract(),
                this::onMediaPicked
        );

        add.setOnClickListener(v ->
                onAddImageClick(v)
        );

        /**
         * 获取系统日期
         * */
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
        String date = formatter.format(System.currentTimeMillis());
        time.setText(date);

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onSaveClick(View v) {
        saveLog();
    }

    private void onMediaPicked(PickerMediaResult result) {
        if (result.isPicker()) {
            // Each pick appends to the list, so repeated picks can go beyond nine images in total.
            // The string form is rebuilt from the whole list after every pick.
            for (MediaModel item : result.getResultData()) {
                imageList.add(item.getPath());
            }
            imagePath = ImageListUtils.listToString(imageList);
            adapter.setNewInstance(imageList);
            adapter.notifyDataSetChanged();
        }
    }
    private void onAddImageClick(View v) {
        PickerMediaParameter parameter = new PickerMediaParameter();
        parameter.picture();
        // The limit of nine applies to a single pick only.
        parameter.max(9);
        mediaLauncher.launch(parameter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void saveLog() {
        content = et_content.getText().toString();//获取日志内容
        // Text that is blank after trimming shows the error tip; otherwise the untrimmed text is
        // saved.
        if (!content.trim().isEmpty()) {
            // The three formatters split the save moment into a month field that joins the
            // two-digit month with the weekday name in the default locale, a two-digit day, and an
            // HH:mm time such as 14:05.
            SimpleDateFormat formatter_month = new SimpleDateFormat("MM月/EEEE");
            SimpleDateFormat formatter_day = new SimpleDateFormat("dd");
            SimpleDateFormat formatter_time = new SimpleDateFormat("HH:mm");

            String month = formatter_month.format(System.currentTimeMillis());
            String day = formatter_day.format(System.currentTimeMillis());
            String time = formatter_time.format(System.currentTimeMillis());
            if (type == 0) {
                LogModel logModel = new LogModel();
                logModel.setImg(imagePath);
                logModel.setMonth(month);// 编写日志的时间
                logModel.setDay(day);
                logModel.setTime(time);
                logModel.setContent(content);
                logModel.save();
            } else {
                // An edit writes the same five columns through ContentValues to the row with
                // logId, so the row keeps its id and its other columns.
                ContentValues values = new ContentValues();
                values.put("content", content);
                values.put("img", imagePath);
                values.put("month", month);
                values.put("day", day);
                values.put("time", time);
                LitePal.update(LogModel.class, values, logId);
            }
            finish();
        } else {
            showErrorTip(topbar, "请输入内容！");
        }
    }

    /**
     * Pass type 0 for a new entry, in which case the model extra is never read, or type 1 with the
     * entry to edit.
     */
    public static void start(
            Context context, LogModel logModel, int type) {
        Intent intent = new Intent(context, LogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("model", logModel);
        context.startActivity(intent);
    }
}
