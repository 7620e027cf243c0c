/*
 * Binds DataModel items by writing each item's content into the row's content text view; no other
 * field is shown.
 */
package welmevex.ldqpirh.ffour.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DataModel;

public class Tab2Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.content, item.getContent());
    }

    /**
     * The adapter is created without data, and only this package or subclasses can construct it.
     */
    protected Tab2Adapter() {
        super(0);
    }
}
