/*
 * Shows a list of image address strings, loading each one with Glide into the img view of its
 * item_picture row; LogAdapter nests it in a horizontal list.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;

public class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        Glide.with(getContext()).load(s).into((ImageView) holder.findView(R.id.img));
    }
}
