/*
 * Lets the user pick one file of a given kind from external storage. init reads title, kind and
 * type from the extras, builds the list, and starts a worker thread that walks storage and fills
 * dataList. The filled list is then handed to the adapter on the UI thread. A tap stores its row
 * in pos and starts a video ad; adCloseCallBack later turns pos into the returned path.
 */
package welmevex.ldqpirh.ffour.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Lists files on external storage that end in ".kind" (all files for "all") and returns the
 * chosen path as the activity result. The result is sent only after the video ad closes.
 */
public class CheckFileActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private CheckFileAdapter adapter;
    /**
     * Created once in initList and filled only by the scan thread; the adapter gets it after the
     * walk finishes.
     */
    private List<DocumentModel> dataList;
    /**
     * pos keeps the tapped row from the click until the ad closes; -1 means no choice is waiting.
     */
    private int type, pos = -1;
    /**
     * sdCard and root both hold the external storage root; only sdCard is passed to the scan.
     */
    private File sdCard;
    private File root;
    private static final String TAG = "TAG";
    public List<DocumentModel> dataList1;

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        Bundle bundle = getIntent().getExtras();
        // Extras must carry title, kind and type; a missing kind is null and makes the equals
        // checks below throw.
        String title = bundle.getString("title");
        String kind = bundle.getString("kind");
        // getInt yields 0 when type is absent; the value is only copied into each DocumentModel.
        type = bundle.getInt("type");
        topBar.setTitle(title);
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
        // initList must run first so that dataList and adapter exist before any worker thread uses
        // them.
        initList();

        sdCard = Environment.getExternalStorageDirectory();

        root = Environment.getExternalStorageDirectory();
        //获取全部 Doc 文档

        if (kind.equals("doc")) {
            // Each recognised kind starts the same scan, and at most one branch matches. A kind
            // not listed starts no scan, so the list stays empty.
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard, kind, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter receives the list only after the whole walk has
                            // finished.
                            adapter.setNewInstance(dataList);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }

        //获取全部 ppt 文档

        if (kind.equals("pptx")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard, kind, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }

        //获取全部 xls 文档

        if (kind.equals("xls")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard, kind, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }


        //获取全部 txt 文档

        if (kind.equals("txt")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard, kind, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }

        if (kind.equals("pdf")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard, kind, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }

        // "all" lists every file, whatever its suffix.
        if (kind.equals("all")) {
            showLoading("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard, kind, type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            hideLoading();
                        }
                    });
                }
            }).start();
        }
    }

    private void initList() {
        dataList = new ArrayList<>();
        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The empty layout appears when the adapter has no rows, for example when the scan finds
        // no match.
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The choice waits in pos until adCloseCallBack; a second tap before then replaces
                // it.
                pos = position;
                showVideoAd();
            }
        });
    }


    /**
     * Walks the tree depth-first and adds every file whose name ends with "." + kind, or every file
     * for kind "all". For kind "pdf", "a.pdf" matches and "a.PDF" does not. Unreadable folders
     * return null and are skipped.
     */
    private void getAllFiles(File root, String kind, int type) {
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { //检查此路径名的文件是否是一个目录(文件夹)
                    getAllFiles(f, kind, type);
                } else {
                    // With kind "txt", "notes.txt" matches but "notes.txt.bak" does not.
                    if (kind.equals("all") || f.getName().endsWith("." + kind)) {
                        // Each match keeps the file name, full path, and the type taken from the
                        // extras.
                        dataList.add(new DocumentModel(f.getName(), f.getPath(), type));
                    }
                }
            }
    }


    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        // Posting through topBar runs the result step on the UI thread after this callback
        // returns.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                // If the ad closes with no pending tap, nothing is returned and the screen stays
                // open.
                if (pos != -1) {
                    DocumentModel model = adapter.getItem(pos);
                    Intent intent = new Intent();
                    intent.putExtra("path", model.getPath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Resetting pos stops a later ad close from returning the same row again.
                pos = -1;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_checkfile_ui;
    }
}
