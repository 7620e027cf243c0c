/*
 * Shows a three-column grid of books for one category. start passes the category name, and init
 * uses it both as the title and to choose which BookDatabase rows fill the adapter. Tapping a cell
 * opens that item in ArticleDetailActivity. Two banner slots are filled through the AdActivity
 * helper.
 */
package welmevex.ldqpirh.ffour.activty;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.adapter.BookAdapter;
import welmevex.ldqpirh.ffour.data.BookDatabase;
import welmevex.ldqpirh.ffour.decoration.GridSpaceItemDecoration;

public class BookActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private BookAdapter mAdapter;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, BookActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        initList(getIntent().getStringExtra("type"));
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }

    private void initList(String type) {
        topbar.setTitle(type);
        // type must be one of the two labels below; any other value leaves mAdapter unset, and a
        // null type makes the switch itself throw.
        switch (type) {
            case "都市":
                // Category rows are read through BookDatabase.queryBooks with the given pair of
                // numbers.
                mAdapter = new BookAdapter(BookDatabase.queryBooks(51,30));
                break;
            case "言情":
                mAdapter = new BookAdapter(BookDatabase.queryBooks(81,30));
                break;
        }
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // The decoration also uses 3 columns, matching the layout manager; 35dp and 22dp are
        // turned into pixels for the current screen density.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper
                .dp2px(activity, 35), QMUIDisplayHelper.dp2px(activity, 22)));
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row is passed unchanged as the Tab2Model that the detail screen shows.
            ArticleDetailActivity.showDetail(activity, mAdapter.getItem(position));
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_book;
    }
}
