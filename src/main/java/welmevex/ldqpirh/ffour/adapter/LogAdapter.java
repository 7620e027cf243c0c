/*
 * Renders LogModel entries as item_log rows with time, day, month and content text. Each row also
 * holds a nested horizontal list of pictures. The item's img string is split into addresses by
 * ImageListUtils.stringToList and shown through its own PictureAdapter; a null img hides that
 * list.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.data.ImageListUtils;
import welmevex.ldqpirh.ffour.entity.LogModel;

//适配器
public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    /**
     * This field is replaced on every convert call, so after binding it holds only the most
     * recently bound row's picture adapter.
     */
    private PictureAdapter pictureAdapter;

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {

        RecyclerView recyclerView = holder.getView(R.id.list1);
        // The layout manager is set on every bind, making the nested list scroll sideways
        // whichever item it shows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A fresh adapter per bind keeps each row's picture list separate from the others.
        pictureAdapter = new PictureAdapter();

        // With no img the nested list is hidden. The else branch restores VISIBLE because the row
        // view may be recycled from a hidden one.
        if (item.getImg() == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            List<String> list = ImageListUtils.stringToList(item.getImg());
            // The data is loaded before the adapter is attached, so the nested list first draws
            // with this item's addresses.
            pictureAdapter.setNewInstance(list);
            recyclerView.setAdapter(pictureAdapter);
            pictureAdapter.notifyDataSetChanged();
        }
        holder.setText(R.id.time, item.getTime());
        holder.setText(R.id.day, item.getDay());
        holder.setText(R.id.month, item.getMonth());
        holder.setText(R.id.content, item.getContent());

    }
}
