/*
 * Shows Tab2Model items as item_book2 rows with a Glide cover, a title cleaned of ">>", and a type
 * label. The label shows only when the item's type is non-empty.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.Tab2Model;

public class BookAdapter2 extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {


    public BookAdapter2(List<Tab2Model> data) {
        super(R.layout.item_book2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Tab2Model item) {
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.default_icon)
                .into((ImageView) holder.findView(R.id.img));

        // The label is looked up once so that its visibility can be switched below.
        TextView textView = holder.getView(R.id.text);

        String title = item.getTitle();

        // Every ">>" is removed, so "Vol>>2" becomes "Vol2". The title must be non-null.
        if (title.contains(">>")) {
            title = title.replace(">>", "");
        }
        holder.setText(R.id.title, title);

        // getType() must not be null. An empty type collapses the label with GONE, so it takes no
        // space.
        if (item.getType().isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because a recycled holder may still be hidden from an
            // earlier item with an empty type.
            textView.setVisibility(View.VISIBLE);
            holder.setText(R.id.text, item.getType());
        }
    }
}
