/*
 * Binds LogModel items into item_note rows with date and content text. A picture is shown only
 * when img is non-null, and only the first address from ImageListUtils.stringToList is loaded,
 * through Glide.
 */
package welmevex.ldqpirh.ffour.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.data.ImageListUtils;
import welmevex.ldqpirh.ffour.entity.LogModel;

/**
 * Shows a LogModel date, text and its first picture, if any, per row.
 */
public class NoteAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    public NoteAdapter() {
        super(R.layout.item_note);
    }

    @Override
    protected void convert(BaseViewHolder holder, LogModel item) {
        // The view is fetched so that its visibility can be toggled per item.
        ImageView imageView = holder.getView(R.id.img);
        if (item.getImg() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            // VISIBLE is reset here because a recycled view may have been hidden for an earlier
            // item without pictures.
            imageView.setVisibility(View.VISIBLE);
            // get(0) requires that a non-null img yields at least one address; an empty list would
            // throw here.
            Glide.with(getContext()).load(ImageListUtils.stringToList(item.getImg()).get(0)).into(imageView);
        }
        holder.setText(R.id.date, item.getDate());
        holder.setText(R.id.content, item.getContent());

    }
}
