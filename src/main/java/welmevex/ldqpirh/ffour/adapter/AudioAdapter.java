/*
 * Binds DataModel items into item_audio rows. Every row shows one fixed remote picture, with the
 * launcher icon until it loads, plus the item's title and its img field as text.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DataModel;

public class AudioAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DataModel item) {
        // The address is a constant, so the picture does not depend on the item being bound.
        Glide.with(getContext()).load("https://img0.baidu.com/it/u=1127490970,1111343667&fm=253&fmt=auto&app=138&f=PNG?w=256&h=256")
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title, item.getTitle());
        // getImg() is written as plain text into tv_title here; it is not loaded as an image.
        baseViewHolder.setText(R.id.tv_title, item.getImg());
    }

    /**
     * The protected constructor limits creation to this package or subclasses, and the adapter
     * starts with no list data.
     */
    protected AudioAdapter() {
        super(R.layout.item_audio);
    }
}
