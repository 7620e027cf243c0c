package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.BookModel;

/**
 * Shows a BookModel cover and title per row, using the given list as data.
 */
public class HomeAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {


    public HomeAdapter(List<BookModel> data) {
        super(2131427414, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookModel item) {
        // placeholder sets the image shown while the cover loads.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(2131492898)
                .into((ImageView) holder.findView(2131230994));
        holder.setText(R.id.title, item.getTitle());
    }
}
