/*
 * Binds one quoted part per row. It clears four price fields, fills each one from the part's price
 * entries by quality category, then makes every price and name field read-only and shows the part
 * name and quantity. An entry is matched on either its quality label or its numeric puq_id, so
 * either one alone is enough to place it.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OfferPriceList;
import com.belretro.pjl.bean.PriceArrBean;

import java.util.List;

public class SellTableAdapter extends BaseQuickAdapter {

    public SellTableAdapter(@Nullable List data) {
        super(R.layout.item_purchase_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity) {
        fillPurchaseItem(helper, (OfferPriceList.ProArrBean) entity);
    }

    /**
     * The fields are cleared first because rows are recycled. Without this, a part with no entry
     * for a category would show the previous part's price.
     */
    protected void fillPurchaseItem(BaseViewHolder helper, OfferPriceList.ProArrBean proArrBean) {
        helper.setText(R.id.et_original, "");
        helper.setText(R.id.et_vehicle, "");
        helper.setText(R.id.et_brand, "");
        helper.setText(R.id.et_other, "");
        // A null or empty price list leaves all price fields empty.
        if (proArrBean.getPriceArr() != null && proArrBean.getPriceArr().size() > 0) {
            for (PriceArrBean box : proArrBean.getPriceArr()) {
                // The branches are tested in order and the first match wins. For example, an entry
                // with puq_id 2 but the first quality label goes to et_original. When several
                // entries fall into one category, the last one overwrites the earlier ones.
                if (TextUtils.equals(box.getQuality(), "原厂") || 1 == box.getPuq_id()) {
                    helper.setText(R.id.et_original, box.getPrice());
                } else if (TextUtils.equals(box.getQuality(), "拆车") || 2 == box.getPuq_id()) {
                    helper.setText(R.id.et_vehicle, box.getPrice());
                } else if (TextUtils.equals(box.getQuality(), "品牌") || 3 == box.getPuq_id()) {
                    helper.setText(R.id.et_brand, box.getPrice());
                } else if (TextUtils.equals(box.getQuality(), "其它") || box.getPuq_id() == 0) {
                    helper.setText(R.id.et_other, box.getPrice());
                    helper.setText(R.id.tv_other_name, box.getQuality());
                }
            }
        }
        EditText et_original = helper.getView(R.id.et_original);
        EditText et_vehicle = helper.getView(R.id.et_vehicle);
        EditText et_brand = helper.getView(R.id.et_brand);
        EditText et_other = helper.getView(R.id.et_other);
        EditText tv_other_name = helper.getView(R.id.tv_other_name);
        // All five fields are disabled after filling, so the row is for display only and cannot be
        // edited.
        et_original.setEnabled(false);
        et_vehicle.setEnabled(false);
        et_brand.setEnabled(false);
        et_other.setEnabled(false);
        tv_other_name.setEnabled(false);
        helper.setText(R.id.name, proArrBean.getPup_name());
        helper.setText(R.id.count, "数量：" + proArrBean.getPup_count());
    }
}
