/*
 * Shows a supplied list of BookModel items as item_home rows. Each row gets a cover loaded by
 * Glide from the item's img, with file_type3 shown while it loads, and the item's title.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.BookModel;

public class HomeAdapter extends BaseQuickAdapter<BookModel, BaseViewHolder> {


    /**
     * The given list becomes the adapter's initial data.
     */
    public HomeAdapter(List<BookModel> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BookModel item) {
        // placeholder sets the image shown while the cover loads.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.file_type3)
                .into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title, item.getTitle());
    }
}
