/*
 * Opens a book file and shows its whole text under the title passed in the start intent. init
 * reads the file on a background thread while a loading dialog is up. It then posts back to the UI
 * thread to hide the dialog and either fill the text view or show a failure tip. readText returns
 * null on any IOException, and that null is the only failure signal init checks.
 */
package welmevex.ldqpirh.ffour.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.base.BaseActivity;

/**
 * Reader: shows the text of a book's file under the book's title.
 */
public class TurnBookActivity extends BaseActivity {
    private QMUITopBarLayout topbar;
    private TextView tvContent;

    /**
     * Entry point for callers: puts the title and path extras that init reads back under the same
     * keys.
     */
    public static void start(Context context, String title, String path, long id) {
        Intent intent = new Intent(context, TurnBookActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void init() {
        topbar = findViewById(R.id.topbar);
        tvContent = findViewById(R.id.tv_content);
        topbar.setTitle(getIntent().getStringExtra("title"));
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        showLoading("加载中...");
        // Reading a large file on the main thread would block the UI, so the read runs here and
        // only the view updates go through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = readText(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A null means the file couldn't be opened or read; the text view is left
                        // as it was.
                        if (text == null) {
                            showErrorTip(topbar, "无法打开该书籍");
                        } else {
                            tvContent.setText(text);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the whole file as UTF-8 text; null when it can't be read.
     */
    private static String readText(String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so each line gets a '\n' back, and any non-empty
                // file's text ends with one. For example, "a\nb" becomes "a\nb\n", and an empty
                // file gives "".
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return text.toString();
    }
}
