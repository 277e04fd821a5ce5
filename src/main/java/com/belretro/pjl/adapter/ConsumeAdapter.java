/*
 * Lists shop offers (PurchaseInfo.OffersBean) as report rows. Each row shows the shop logo loaded
 * through Glide and the shop name. A location line joins the shop_pct strings with no separator. A
 * verification badge sits beside the name. Tapping the row is reported as a child click on the
 * container.
 */
package com.belretro.pjl.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PurchaseInfo;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class ConsumeAdapter extends BaseQuickAdapter {

    public ConsumeAdapter(@Nullable List data) {
        super(R.layout.item_offer_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOffer(helper, (PurchaseInfo.OffersBean) item);
    }

    protected void bindOffer(BaseViewHolder helper, PurchaseInfo.OffersBean offersBean) {

        Glide.with(mContext)
                .load(offersBean.getShop_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) helper.getView(R.id.icon));

        helper.setText(R.id.nick_name, offersBean.getShop_name());

        StringBuilder ctyBuilder = new StringBuilder();
        // A null or empty list leaves the location empty; ["A", "B"] gives "AB".
        if (offersBean.getShop_pct() != null && offersBean.getShop_pct().size() > 0) {

            for (String sps : offersBean.getShop_pct()) {
                ctyBuilder.append(sps);
            }
        }
        helper.setText(R.id.location, ctyBuilder.toString());

        TextView nickname = helper.getView(R.id.nick_name);
        Drawable d = mContext.getResources().getDrawable(R.drawable.icon_my_authentication);
        // setCompoundDrawables uses the drawable's bounds as given, so bounds are set to its
        // minimum size first.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        // The badge shows only for a non-empty shop_id other than "0", e.g. "12". For "0" or "" it
        // is cleared, which also resets recycled rows.
        if (!TextUtils.isEmpty(offersBean.getShop_id()) && !TextUtils.equals(offersBean.getShop_id(),"0")) {
            nickname.setCompoundDrawables(null, null, d, null);
        } else {
            nickname.setCompoundDrawables(null, null, null, null);
        }

        helper.addOnClickListener(R.id.container);
    }
}
