package welmevex.ldqpirh.ffour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.entity.DocumentModel;

/**
 * Shows a DocumentModel title with an icon chosen by its numeric type.
 */
public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {
    public CheckFileAdapter() {
        super(2131427376);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel item) {
        int type = item.getType();
        // icon for the document type
        int image;
        // Types 1 to 5 each map to their own icon; any other value, including 0 or negatives,
        // falls to the default icon.
        switch (type) {
            case 1:
                image = 2131492897;

                break;

            case 2:
                image = 2131492899;

                break;

            case 3:
                image = 2131492898;
                break;

            case 4:
                image = 2131492896;

                break;

            case 5:
                image = 2131492891;

                break;

            default:
                image = 2131492890;

        }
        // Set on every bind so a recycled row never keeps an earlier row's icon.
        holder.setImageResource(2131230994, image);

        holder.setText(R.id.title, item.getTitle());

    }
}
