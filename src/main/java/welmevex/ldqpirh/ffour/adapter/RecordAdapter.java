/*
 * Shows a supplied list of RecordModel items as item_record rows. Each row has a Glide-loaded
 * picture with file_type3 as placeholder, the title, and the date in the text view.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.RecordModel;

public class RecordAdapter extends BaseQuickAdapter<RecordModel, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data.
     */
    public RecordAdapter(List<RecordModel> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecordModel item) {
        // placeholder sets the image shown while the picture loads.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.file_type3)
                .into((ImageView) holder.findView(R.id.img));
        // The date is written into the row's generic text view, beneath the title.
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.text, item.getDate());
    }
}
