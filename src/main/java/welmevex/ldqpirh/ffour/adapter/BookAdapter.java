/*
 * Shows Tab2Model items as item_book rows, each with a cover loaded by Glide from the item's img
 * and a title with every ">>" removed.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.Tab2Model;

public class BookAdapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {


    public BookAdapter(List<Tab2Model> data) {
        super(R.layout.item_book, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Tab2Model item) {
        // placeholder sets the image used while the item's cover loads.
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.default_icon)
                .into((ImageView) holder.findView(R.id.img));
        // The title must not be null, because contains is called on it directly.
        String title = item.getTitle();

        // replace strips every occurrence, so "Part>>One>>" is shown as "PartOne".
        if (title.contains(">>")) {
            title = title.replace(">>", "");
        }
        holder.setText(R.id.title, title);
    }
}
