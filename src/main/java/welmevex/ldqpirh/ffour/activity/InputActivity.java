/*
 * Collects a book's title, an optional cover image and a text-file path, then stores them as a
 * BookModel row. Clicks routed through onClick open the image picker, a title input dialog, or a
 * file-choosing screen started for result with request code 100, and each answer lands in
 * imagePath, bookTitle or bookPath. saveBook reads those three fields and refuses to save until
 * the title and the path are non-empty. It then posts an AddBookSuccessEvent on the default
 * EventBus so subscribers learn of the new book, and closes the screen. The cover is optional, so
 * imagePath may still be null when the row is saved.
 */
package welmevex.ldqpirh.ffour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import org.greenrobot.eventbus.EventBus;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.entity.AddBookSuccessEvent;
import welmevex.ldqpirh.ffour.entity.BookModel;
import welmevex.ldqpirh.ffour.util.MyPermissionsUtils;

/**
 * Relies on AdActivity for the banner call and for the mContext and activity fields used below.
 */
public class InputActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_fenmian)
    ImageView iv_fenmian;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_book)
    Button btn_book;

    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    /**
     * Cover path from the picker; it stays null if no cover is chosen, and setImg then receives
     * null.
     */
    private String imagePath;
    /**
     * Full path returned by the file screen; saveBook requires it to be non-empty.
     */
    private String bookPath = null;
    /**
     * Set only from a non-empty dialog entry; saveBook rejects the save while it is null or empty.
     */
    private String bookTitle = null;
    private ActivityResultLauncher<PickerMediaParameter> mediaLauncher;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input;
    }

    @Override
    protected void init() {
        topbar.setTitle("添加书籍");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.ad_banner_container));
        // Registered in init so it exists before any click can call launch on it.
        mediaLauncher = registerForActivityResult(
                new PickerMediaContract(),
                this::onMediaPicked
        );
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * On a completed pick it reads only the first returned item, since the picker is launched with
     * max 1, and loads it into the cover view with Glide. A cancelled pick leaves the previous
     * cover and path untouched.
     */
    private void onMediaPicked(PickerMediaResult result) {
        if (result.isPicker()) {
            imagePath = result.getResultData().get(0).getPath();
            Glide.with(mContext).load(imagePath).into(iv_fenmian);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer from the file screen started with code 100 is handled. Its "path" extra
        // becomes bookPath, and the button shows just the part after the last slash:
        // "/sdcard/books/a.txt" shows "a.txt", while a path with no slash is shown whole.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            bookPath = data.getStringExtra("path");
            String name;
            if (bookPath.contains("/")) {
                int pos = bookPath.lastIndexOf("/");
                name = bookPath.substring(pos + 1);
            } else {
                name = bookPath;
            }
            btn_book.setText(name);
        }
    }

    /**
     * A single handler serves the four bound views and switches on the clicked view's id.
     */
    @OnClick({R.id.iv_fenmian, R.id.tv_name, R.id.btn_book, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fenmian: // 选择图片
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.picture();
                parameter.max(1);
                mediaLauncher.launch(parameter);
                break;

            case R.id.tv_name: // 输入书名
                showTitleDialog();
                break;

            case R.id.btn_book:
                // The file screen opens only after the permission helper reports the storage
                // permission as held. The bundle asks it for text files (kind "txt", type 3), and
                // request code 100 ties its answer to onActivityResult.
                MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        Intent intent = new Intent(mContext, CheckFileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "文本");
                        bundle.putString("kind", "txt");
                        bundle.putInt("type", 3);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                break;

            case R.id.btn_save:        // 保存
                saveBook();
                break;
        }
    }

    /**
     * The title is checked before the path, so when both are missing the user sees only the title
     * prompt. The row is saved before the event is posted, so subscribers that reload the list can
     * already find it.
     */
    private void saveBook() {
        if (TextUtils.isEmpty(bookTitle)) {
            Toast.makeText(mContext, "请输入书名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bookPath)) {
            Toast.makeText(mContext, "请添加书籍", Toast.LENGTH_SHORT).show();
            return;
        }
        BookModel bookModel = new BookModel();
        bookModel.setTitle(bookTitle);
        bookModel.setImg(imagePath);
        bookModel.setPath(bookPath);
        bookModel.save();

        // 发送事件
        EventBus.getDefault().post(new AddBookSuccessEvent(true));

        Toast.makeText(mContext, "添加" + bookTitle + "成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Builds a dialog with two actions: cancel only dismisses it. Confirm keeps the dialog open
     * with a toast when the field is empty; otherwise it stores the text and shows it in tv_name.
     */
    private void showTitleDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(mContext);
        builder.setTitle("提示:");
        builder.setPlaceholder("在此输入您的书名");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();

            }
        });
        builder.addAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                // The builder is captured so the confirm action reads the edit text at click time,
                // not at build time.
                CharSequence content = builder.getEditText().getText();
                if (content != null && content.length() > 0) {
                    bookTitle = content.toString();
                    tv_name.setText(bookTitle);
                    dialog.dismiss();
                } else {
                    Toast.makeText(mContext, "请填入书名", Toast.LENGTH_SHORT).show();
                }

            }
        });
        builder.show();

    }
}
