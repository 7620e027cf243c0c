/*
 * Lets the user pick a file from external storage and returns its path to the caller. init reads
 * title, kind and type from the extras. It then scans the whole external storage tree on a worker
 * thread for names that end in kind, and hands the collected list to the adapter on the UI thread.
 * A row tap stores the position and starts a video ad. Only when that ad closes does
 * adCloseCallBack send the chosen path back with RESULT_OK and finish. selectedIndex links those
 * two steps, and -1 means no choice is pending.
 */
package welmevex.ldqpirh.ffour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.adapter.CheckFileAdapter;
import welmevex.ldqpirh.ffour.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private int selectedIndex = -1;
    private CheckFileAdapter fileAdapter;
    private File rootDir;
    /**
     * Filled by scanFiles on the worker thread. It is handed to the adapter only after the scan
     * returns.
     */
    private List<DocumentModel> documents;
    /**
     * Read from the "type" extra and copied into each DocumentModel the scan creates.
     */
    private int fileType;
    /**
     * Walks dir depth first, adding each file whose name ends in "." plus fileExt, or every file
     * when fileExt is "all". Unreadable folders return null and are skipped. The list is shared
     * and never cleared, so each call adds to it.
     */
    private void scanFiles(File dir, String fileExt,int fileType) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for(File file : files) {
            if(file.isDirectory()) {
                scanFiles(file, fileExt,fileType);
            } else {
                // A dot is added before the extension, so for kind "doc" a.doc matches but a.docx
                // does not. The test is case sensitive, so A.DOC is skipped too.
                if(fileExt.equals("all") || file.getName().endsWith("." + fileExt)) {
                    documents.add(new DocumentModel(file.getName(),file.getPath(),fileType));
                }
            }
        }
    }
    private void onBackClick(View view){
        finish();
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_checkfile_ui;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The caller must supply the title, kind and type extras. kind picks the extension, and
        // type is stored in each file's model.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String kind = bundle.getString("kind");
        fileType = bundle.getInt("type");
        topBar.setTitle(title);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
        documents = new ArrayList<>();
        fileAdapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager( mContext));
        list.setAdapter(fileAdapter);
        // The empty_view layout shows whenever the adapter has no rows, for example after a scan
        // that matched nothing.
        fileAdapter.setEmptyView(R.layout.empty_view);
        fileAdapter.setOnItemClickListener( new OnItemClickListener(){

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row only records the choice and shows an ad. The result is sent later
                // from adCloseCallBack.
                selectedIndex = position;
                showVideoAd();
            }
        });
        // The scan starts at the root of external storage and descends into every readable folder.
        // On a full device this can take a while, and the loading indicator covers that time.
        rootDir = Environment.getExternalStorageDirectory();
        // Each branch scans with kind as the extension; "all" takes every file. Any other kind
        // shows nothing.
        if(kind.equals("doc")){
            // The kinds are distinct strings, so at most one of these branches runs and only one
            // scan starts. The indicator is shown with empty text.
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanFiles(rootDir, kind,fileType);
                    // The adapter and the loading view are changed only on the main thread, so the
                    // result is passed back through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            fileAdapter.setNewInstance(documents);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
        // Same steps as the doc branch. A name ending in .ppt is not matched by "pptx".
        if(kind.equals("pptx")){
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanFiles(rootDir, kind,fileType);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            fileAdapter.setNewInstance(documents);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
        // Same steps with "xls". Names ending in .xlsx are not matched, because ".xls" must end
        // the name.
        if(kind.equals("xls")){
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanFiles(rootDir, kind,fileType);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            fileAdapter.setNewInstance(documents);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
        // Same steps with "txt".
        if(kind.equals("txt")){
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanFiles(rootDir, kind,fileType);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            fileAdapter.setNewInstance(documents);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
        // Same steps with "pdf"; report.PDF is skipped because the match is case sensitive.
        if(kind.equals("pdf")){
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanFiles(rootDir, kind,fileType);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            fileAdapter.setNewInstance(documents);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
        // For "all", scanFiles skips the extension test, so every file under the storage root is
        // listed.
        if(kind.equals("all")){
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanFiles(rootDir, kind,fileType);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            fileAdapter.setNewInstance(documents);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Runs when the video ad closes. The work is posted to the UI thread's queue through topBar.
     * If a row was chosen, its path goes back under the key "path" and the screen closes.
     * selectedIndex is reset either way, so an ad closed without a prior tap returns nothing.
     */
    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (selectedIndex!=-1) {
                    // getItem reads the adapter's current rows, which come from the scanned
                    // documents, at the stored position.
                    DocumentModel item = fileAdapter.getItem(selectedIndex);
                    Intent intent=new Intent();
                    intent.putExtra("path",item.getPath());
                    CheckFileActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
                selectedIndex=-1;
            }
        });
    }
}
