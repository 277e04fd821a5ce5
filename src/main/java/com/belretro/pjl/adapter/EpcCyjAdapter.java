/*
 * Binds each part into a cell with an image and a name and registers the cell container for child
 * clicks. The image is loaded through Glide with the shared default options, or a fixed no-image
 * drawable is shown when the part has no image.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelCyjSpart;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class EpcCyjAdapter extends BaseQuickAdapter<ModelCyjSpart, BaseViewHolder> {

    public EpcCyjAdapter(@Nullable List<ModelCyjSpart> data) {
        super(R.layout.item_epc_cyj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelCyjSpart item) {
        bindPart(helper, item);
    }

    protected void bindPart(BaseViewHolder helper, ModelCyjSpart item) {
        // The spacer is shown only at positions 0 and 1 and hidden everywhere else.
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.space, true);
        } else {
            helper.setGone(R.id.space, false);
        }
        ImageView view = helper.getView(R.id.part_img);
        if (!TextUtils.isEmpty(item.getPart_img())) {
            Glide.with(mContext).load(item.getPart_img())
                    .apply(ImageLoader2.getDefaultOptions())
                    .into(view);
        } else {
            // Clearing cancels any load still pending for this recycled view, so that load cannot
            // later replace the placeholder set on the next line.
            Glide.with(mContext).clear(view);
            helper.setImageResource(R.id.part_img, R.drawable.default_noimg);
        }
        helper.setText(R.id.part_name, item.getPart_name());

        helper.addOnClickListener(R.id.epc_cyj_contain);
    }

}
