/*
 * Binds a SuperItem into a product tile: an optional number label, the product name and a picture,
 * with taps on the content view reported as item child clicks. convert delegates to bindItem.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperItem;

public class SuperTcdItemAdapter extends BaseQuickAdapter<SuperItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SuperItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SuperItem item) {
        // The number is shown only if getNum() is non-null and non-empty, its first entry is
        // non-null and that entry's display text is non-empty. Otherwise the view is set GONE, so
        // a recycled row does not keep an older number.
        if (item.getNum() != null && item.getNum().size() > 0 && item.getNum().get(0) != null && !TextUtils.isEmpty(item.getNum().get(0).getDisplay())) {
            helper.setText(R.id.number, item.getNum().get(0).getDisplay());
            helper.setGone(R.id.number, true);
        } else {
            helper.setGone(R.id.number, false);
        }
        helper.setText(R.id.name, item.getPro_name());
        if (item.getPic() != null && item.getPic().size() > 0) {
            RequestOptions options = new RequestOptions().error(R.drawable.fail_img);
            // Only the first picture URL is used. fail_img is shown if that load fails.
            Glide.with(mContext).load(item.getPic().get(0)).apply(options).into((ImageView) helper.getView(R.id.fac_img));
        } else {
            // Clearing first cancels any Glide load still pending on this recycled ImageView, so
            // it cannot later replace the default_noimg placeholder set below.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.fac_img));
            helper.setImageResource(R.id.fac_img, R.drawable.default_noimg);
        }
        helper.addOnClickListener(R.id.content);
    }

    protected SuperTcdItemAdapter() {
        super(0);
    }
}
