/*
 * Lists DocumentModel items as item_check_file rows. Each row gets an icon chosen from the item's
 * integer type and the item's title.
 */
package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DocumentModel;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public CheckFileAdapter() {
        super(R.layout.item_check_file);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel item) {
        // Only the type decides the icon; the title plays no part in the choice.
        int type = item.getType();
        // icon for the document type
        int image;
        // Types 1 through 5 each map to their own icon. Any other value, such as 0, 6 or a
        // negative number, falls through to file_default.
        switch (type) {
            case 1:
                image = R.mipmap.file_type1;

                break;

            case 2:
                image = R.mipmap.file_type2;

                break;

            case 3:
                image = R.mipmap.file_type3;
                break;

            case 4:
                image = R.mipmap.file_type4;

                break;

            case 5:
                image = R.mipmap.file_type5;

                break;

            // default is the last branch, so it needs no break to avoid falling into another case.
            default:
                image = R.mipmap.file_default;

        }
        // By this point image is always assigned, because every branch of the switch sets it.
        holder.setImageResource(R.id.img, image);

        holder.setText(R.id.title, item.getTitle());

    }
}
