/*
 * Lists AudioModel recordings in the shared item_music row, each numbered and labelled by its time
 * field.
 */
package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.AudioModel;

public class PlayMusicAdapter2 extends BaseCheckPositionAdapter<AudioModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, AudioModel item) {

        // The position plus one is computed first, so position 0 with time "00:12" shows
        // "1.00:12".
        holder.setText(R.id.tv_name, getItemPosition(item) + 1 + "." + item.time);
    }
}
