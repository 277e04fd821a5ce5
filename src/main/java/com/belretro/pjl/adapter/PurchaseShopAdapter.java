/*
 * Binds OfferState.ShopArrBean rows: convert casts each item and convertShop writes the shop name,
 * the completed-deal count, the quoted count and the city, all read from getShopInfo(). The
 * constructor gives the base class layout id 0 and no data list.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OfferState;

/**
 * 竞价界面店铺适配器
 */
public class PurchaseShopAdapter extends BaseQuickAdapter{
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertShop(helper, (OfferState.ShopArrBean) item);
    }

    protected void convertShop(BaseViewHolder helper, OfferState.ShopArrBean item) {
        //店名
        helper.setText(R.id.shop_name, item.getShopInfo().getShop_name());
        helper.setText(R.id.point, "成交 " + item.getShopInfo().getShop_complete_count());
        helper.setText(R.id.deal_count, "报价 "+ item.getShopInfo().getShop_quoted_count());
        //地址
        helper.setText(R.id.address, item.getShopInfo().getCity());
    }

    protected PurchaseShopAdapter() {
        super(0);
    }

}
