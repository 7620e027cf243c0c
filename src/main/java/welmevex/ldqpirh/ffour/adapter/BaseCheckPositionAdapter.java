package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;

/**
 * Shared base for the play-list adapters; they share the item_music row.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected BaseCheckPositionAdapter() {
        super(R.layout.item_music);
    }

    protected BaseCheckPositionAdapter(List<T> data) {
        super(R.layout.item_music, data);
    }
}
