/*
 * Lists the books of one category in a three-column grid. init reads the "type" extra, and
 * loadBooks picks a slice of the book table for it. A tap opens that book in
 * ArticleDetailActivity, and the click handler reads the tapped item from the shared bookAdapter
 * field.
 */
package welmevex.ldqpirh.ffour.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.adapter.BookAdapter;
import welmevex.ldqpirh.ffour.data.BookDatabase;
import welmevex.ldqpirh.ffour.decoration.GridSpaceItemDecoration;

public class BookActivity extends AdActivity {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private BookAdapter bookAdapter;
    private void loadBooks(String type){
        topbar.setTitle(type);
        // Each category maps to 30 rows of bookmodel. "都市" starts at offset 51 and "言情" at offset
        // 81, so the slices are rows 51–80 and 81–110, with no overlap.
        switch(type){
            case "都市":{
                bookAdapter = new BookAdapter(BookDatabase.queryBooks(51,30));
                break;
            }
            case "言情":{
                bookAdapter = new BookAdapter(BookDatabase.queryBooks(81,30));
                break;
            }
        }
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        // dp2px turns the 35 dp and 22 dp gaps into pixels for the device's density.
        list.addItemDecoration(new GridSpaceItemDecoration(
                3, QMUIDisplayHelper.dp2px( mContext, 35), QMUIDisplayHelper.dp2px( mContext, 22)));

        list.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener( (adapter, view, position) -> onItemClick(adapter,view,position));
    }

    private void onBackClick(View view){
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter,View view,int position){
        // getItem returns the Tab2Model at the tapped position, and start passes it on as the
        // intent extra.
        ArticleDetailActivity.start( mContext,bookAdapter.getItem(position));
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_book;
    }

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        String type=getIntent().getStringExtra("type");
        loadBooks(type);
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }
}
