package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.entity.DataModel;

/**
 * Numbers DataModel titles in list order.
 */
public class PlayMusicAdapter extends BaseCheckPositionAdapter<DataModel, BaseViewHolder> {

    public PlayMusicAdapter(List<DataModel> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {

        // Positions start at 0, so the first item shows as "1.title".
        holder.setText(2131231408, getItemPosition(item) + 1 + "." + item.getTitle());
    }
}
