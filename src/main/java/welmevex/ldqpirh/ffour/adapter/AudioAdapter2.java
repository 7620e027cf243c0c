/*
 * Binds DataModel items into item_more rows, showing one fixed remote picture with the launcher
 * icon as placeholder. Each row also shows the item's title and its getMiaoshu() text.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DataModel;

public class AudioAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DataModel item) {
        // This address is constant, so every row gets the same image whatever the item holds.
        Glide.with(getContext()).load("https://img1.baidu.com/it/u=1576607239,3251152023&fm=253&fmt=auto&app=138&f=JPG?w=500&h=500")
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title, item.getTitle());
        baseViewHolder.setText(R.id.text, item.getMiaoshu());
    }

    /**
     * The adapter is created without data, and only this package or subclasses can call this
     * constructor.
     */
    protected AudioAdapter2() {
        super(R.layout.item_more);
    }
}
