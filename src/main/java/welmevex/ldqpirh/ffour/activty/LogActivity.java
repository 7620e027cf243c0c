/*
 * Editor screen for one log entry holding text and picked images, saved with LitePal. showDetail
 * opens it with type 0 to create an entry or type 1 to edit the model passed in. Picked image
 * paths collect in paths and are joined into path, which becomes the stored img value. save stamps
 * the current month, day and time, then inserts a new row or updates the existing row by id.
 */
package welmevex.ldqpirh.ffour.activty;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.adapter.PictureAdapter;
import welmevex.ldqpirh.ffour.data.ImageListUtils;
import welmevex.ldqpirh.ffour.entity.LogModel;
import welmevex.ldqpirh.ffour.util.MyPermissionsUtils;

import org.litepal.LitePal;

public class LogActivity extends AdActivity {
  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(R.id.content)
  EditText et_content;
  @BindView(R.id.list1)
  RecyclerView list1;
  @BindView(R.id.time)
  TextView time;
  @BindView(R.id.add)
  TextView add;
  @BindView(R.id.bannerView)
  FrameLayout bannerView;
  private String content;
  private PictureAdapter adapter;
  /**
   * 0 creates a new entry on save; 1 edits the passed model, identified by id.
   */
  private int mType = 0;
  /**
   * Holds every image path shown in the strip; ImageListUtils.listToString joins them into the
   * single img string that gets stored.
   */
  private List<String> paths = new ArrayList<>();
  ActivityResultLauncher<PickerMediaParameter> pickerMedia;
  /**
   * Joined form of paths, as written to the img column; it stays null until images exist.
   */
  private String path;
  private long id;
  private LogModel logModel;
  private String title;

  /**
   * 查看日志
   *
   * @param context 上下文
   * @param model 日志
   */
  public static void showDetail(Context context, LogModel model, int type) {
    // Passing the model as a Serializable extra lets init read it back with getSerializableExtra
    // when type is 1.
    Intent intent = new Intent(context, LogActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("model", model);
    context.startActivity(intent);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_log;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //绑定
    ButterKnife.bind(this);
  }

  @Override
  protected void init() {
    topbar.setTitle("编写");
    topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
    topbar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());
    list1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    adapter = new PictureAdapter();
    list1.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens a full-screen preview of all paths, starting at the tapped image.
        ImagePreview.getInstance().setContext(activity).setIndex(position)
            .setImageList(paths).setShowCloseButton(true)
            .setShowDownButton(false).start();
      }
    });
    mType = getIntent().getIntExtra("type", 0);
    if (mType == 1) {
      logModel = (LogModel) getIntent().getSerializableExtra("model");
      id = logModel.getId();
      et_content.setText(logModel.getContent());
      path = logModel.getImg();
      // A null img leaves paths as an empty list, so the strip starts empty.
      if ( path != null) {
        paths = ImageListUtils.stringToList(logModel.getImg());
        adapter.setNewInstance(paths);
      }
    }
    // Each picked path is appended to the existing list, then path is rejoined and the strip
    // refreshed. The limit of 9 applies per pick, so repeated picks can add more images in total.
    pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
      if (result.isPicker()) {
        for (MediaModel model : result.getResultData()) {
          paths.add(model.getPath());
        }
        path = ImageListUtils.listToString(paths);
        adapter.setNewInstance(paths);
        adapter.notifyDataSetChanged();
      }
    });
    add.setOnClickListener(v -> {
      // The picker opens only after the storage permission is granted.
      MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
        @Override
        public void havePermission() {
          pickerMedia.launch(new PickerMediaParameter().picture().max(9));
        }
      }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    });
    // The header shows when the screen opened, not the time that gets saved.
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd - HH:mm:ss");
    String currentTime = timeFormat.format(System.currentTimeMillis());
    time.setText(currentTime);
    showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
  }

  /**
   * 保存
   */
  private void save() {
    content = et_content.getText().toString();
    // Whitespace-only text counts as empty and is rejected with a tip.
    if (content.trim().isEmpty()) {
      showErrorTip(topbar, "请输入内容！");
      return;
    }
    // The month label combines month number and weekday name, such as "03月/Monday", and the
    // weekday depends on the device locale.
    SimpleDateFormat monthFormat = new SimpleDateFormat("MM月/EEEE");
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    String month = monthFormat.format(System.currentTimeMillis());
    String day = dayFormat.format(System.currentTimeMillis());
    String time = timeFormat.format(System.currentTimeMillis());
    // A new row gets all fields. An edit overwrites content, images and all three time fields with
    // the save time, matched by id.
    if (mType == 0) {
      LogModel model = new LogModel();
      model.setImg(path);
      model.setMonth(month);
      model.setDay(day);
      model.setTime(time);
      model.setContent(content);
      model.save();
    } else {
      ContentValues values = new ContentValues();
      values.put("content", content);
      values.put("img", path);
      values.put("month", month);
      values.put("day", day);
      values.put("time", time);
      LitePal.update(LogModel.class, values, id);
    }
    // The screen closes after either an insert or an update.
    finish();
  }
}
