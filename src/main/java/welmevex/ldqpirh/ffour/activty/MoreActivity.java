/*
 * Shows a fixed slice of the book database's records in a vertical list, opens MusicActivity with
 * the tapped record's type and title, and fills two banner containers with ads.
 */
package welmevex.ldqpirh.ffour.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.ad.AdActivity;
import welmevex.ldqpirh.ffour.adapter.AudioMoreAdapter;
import welmevex.ldqpirh.ffour.data.BookDatabase;
import welmevex.ldqpirh.ffour.entity.DataModel;

public class MoreActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Queried when the activity object is constructed, before init runs, so the list reflects the
     * database at that moment.
     */
    private List<DataModel> models = BookDatabase.queryData();
    private AudioMoreAdapter adapter1;

    @Override
    protected void init() {
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.setTitle("我的收听");

        // subList(55, 115) is a view of records 55 through 114, which is 60 items backed by
        // models. queryData must return at least 115 records, or this throws
        // IndexOutOfBoundsException.
        adapter1 = new AudioMoreAdapter(models.subList(55, 115));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // The item comes from the adapter's own list, so position indexes the 60-item slice,
            // not the full models list; position 0 is record 55.
            DataModel item = adapter1.getItem(position);
            Intent intent = new Intent(activity, MusicActivity.class);
            intent.putExtra("type", item.getType());
            intent.putExtra("name", item.getTitle());
            startActivity(intent);
        });

        // The second banner container is not a bound field, so it is looked up here by id.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more;
    }

    /**
     * Launches this screen from any Context, with the given type stored as the "type" extra.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
