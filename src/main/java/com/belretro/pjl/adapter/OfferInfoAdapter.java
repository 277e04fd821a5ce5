/*
 * Binds each quoted part of an offer into one item_price_post row with name, count, four price
 * slots and an optional remark. bindOfferPrice first resets every slot to a gray placeholder. It
 * then walks the part's params and sends each one to a slot by its puq_id. bindPriceParam
 * overwrites a slot only when that param carries a price.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OfferInfo;

import java.util.List;

public class OfferInfoAdapter extends BaseQuickAdapter<OfferInfo.OfferPriceBean.ProArrBeanX, BaseViewHolder> {
    public OfferInfoAdapter(@Nullable List<OfferInfo.OfferPriceBean.ProArrBeanX> data) {
        super(R.layout.item_price_post, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferInfo.OfferPriceBean.ProArrBeanX item) {
        bindOfferPrice(helper, item);
    }

    protected void bindOfferPrice(BaseViewHolder helper, OfferInfo.OfferPriceBean.ProArrBeanX offerPrice) {
        helper.setText(R.id.part_name, offerPrice.getPup_name());
        helper.setText(R.id.part_count, "数量：" + offerPrice.getPup_count());
        //初始化
        helper.setText(R.id.price1, "未报价");
        helper.setText(R.id.price2, "未报价");
        helper.setText(R.id.price3, "未报价");
        helper.setText(R.id.price4, "未报价");

        helper.setTextColor(R.id.price1, mContext.getResources().getColor(R.color.gray_99));
        helper.setTextColor(R.id.price2, mContext.getResources().getColor(R.color.gray_99));
        helper.setTextColor(R.id.price4, mContext.getResources().getColor(R.color.gray_99));
        helper.setTextColor(R.id.price3, mContext.getResources().getColor(R.color.gray_99));
        // getParams() must not be null because it is iterated directly; an empty list leaves all
        // four slots showing the placeholder.
        for (OfferInfo.OfferPriceBean.ProArrBeanX.ParamsBean paramsBean : offerPrice.getParams()) {
            // Ids 1, 2 and 3 go to slots 1 to 3 and id 0 goes to slot 4; other ids are skipped,
            // and for a repeated id the later entry with a price wins.
            if (paramsBean.getPuq_id() == 1) {
                bindPriceParam(helper, R.id.price1, paramsBean);
                helper.setText(R.id.column1, paramsBean.getQuality());
            } else if (paramsBean.getPuq_id() == 2) {
                bindPriceParam(helper, R.id.price2, paramsBean);
                helper.setText(R.id.column2, paramsBean.getQuality());
            } else if (paramsBean.getPuq_id() == 3) {
                bindPriceParam(helper, R.id.price3, paramsBean);
                helper.setText(R.id.column3, paramsBean.getQuality());
            } else if (paramsBean.getPuq_id() == 0) {
                bindPriceParam(helper, R.id.price4, paramsBean);
                helper.setText(R.id.column4, paramsBean.getQuality());
            }
        }
        String pop_remark = offerPrice.getPop_remark();
        // setGone(true) shows the remark and setGone(false) removes it from layout, so a null or
        // empty remark takes no space.
        if (!TextUtils.isEmpty(pop_remark)) {
            helper.setGone(R.id.remark, true);
            helper.setText(R.id.remark, "说明：" + pop_remark);
        } else {
            helper.setGone(R.id.remark, false);
        }
    }

    /**
     * A null or empty price leaves the slot's placeholder text and gray color as they are;
     * otherwise the price is written in red.
     */
    private void bindPriceParam(BaseViewHolder helper, int viewID, OfferInfo.OfferPriceBean.ProArrBeanX.ParamsBean item) {
        if (!TextUtils.isEmpty(item.getPrice())) {
            helper.setText(viewID, item.getPrice());
            helper.setTextColor(viewID, mContext.getResources().getColor(R.color.red));
        }
    }
}
