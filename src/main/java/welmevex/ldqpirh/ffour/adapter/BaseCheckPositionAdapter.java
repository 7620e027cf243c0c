package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Shared base for the play-list adapters; it only passes 0 as the layout id.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected BaseCheckPositionAdapter() {
        super(0);
    }
}
