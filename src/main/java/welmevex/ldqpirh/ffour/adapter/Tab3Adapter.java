/*
 * Binds WordModel entries by filling three text views per row with the pinyin, title and describe
 * fields, in that order.
 */
package welmevex.ldqpirh.ffour.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.WordModel;

public class Tab3Adapter extends BaseQuickAdapter<WordModel, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder holder, WordModel item) {

        holder.setText(R.id.pinyin, item.getPinyin());
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.describe, item.getDescribe());
    }

    /**
     * The adapter starts empty, and only this package or subclasses can create it.
     */
    protected Tab3Adapter() {
        super(0);
    }
}
