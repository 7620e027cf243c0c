/*
 * Lists DataModel tracks in the shared item_music row as numbered titles, taking its data from the
 * constructor.
 */
package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DataModel;

public class PlayMusicAdapter extends BaseCheckPositionAdapter<DataModel, BaseViewHolder> {

    public PlayMusicAdapter(List<DataModel> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {

        // getItemPosition is zero-based and is added to 1 before string concatenation, so position
        // 2 with title "Rain" shows "3.Rain".
        holder.setText(R.id.tv_name, getItemPosition(item) + 1 + "." + item.getTitle());
    }
}
