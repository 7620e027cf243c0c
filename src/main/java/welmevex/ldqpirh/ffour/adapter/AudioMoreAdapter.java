/*
 * Renders a given list of DataModel items into item_more rows. Each row shows one constant remote
 * picture, with the launcher icon while it loads, plus the title and getMiaoshu() text, matching
 * AudioAdapter2's binding.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DataModel;

public class AudioMoreAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DataModel item) {
        // Every row loads the same constant address, so rows differ only in their text.
        Glide.with(getContext()).load("https://img1.baidu.com/it/u=2326414830,1204353566&fm=253&fmt=auto&app=138&f=JPEG?w=330&h=550")
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) baseViewHolder.findView(R.id.img));
        baseViewHolder.setText(R.id.title, item.getTitle());
        baseViewHolder.setText(R.id.text, item.getMiaoshu());
    }

    /**
     * The list passed in becomes the adapter's backing data from the start.
     */
    public AudioMoreAdapter(List<DataModel> data) {
        super(R.layout.item_more, data);
    }
}
