package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.RecordModel;

/**
 * Shows a RecordModel picture, title and date per row, using the given list as data.
 */
public class RecordAdapter extends BaseQuickAdapter<RecordModel, BaseViewHolder> {


    public RecordAdapter(List<RecordModel> data) {
        super(2131427419, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RecordModel item) {
        // placeholder sets the image shown while the picture loads.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(2131492898)
                .into((ImageView) holder.findView(2131230994));
        holder.setText(R.id.title, item.getTitle());
        holder.setText(2131231355, item.getDate());
    }
}
