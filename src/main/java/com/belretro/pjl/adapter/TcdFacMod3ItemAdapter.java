/*
 * Binds TcdFacMod3Item rows into the item_fac_article layout: an optional number label, the
 * product name and the first picture. A tap on the content view is reported as an item child
 * click. The number list is turned into typed NumBean objects by a Gson round trip before its
 * first display value is read.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.bean.TcdFacMod3Item;
import com.belretro.pjl.utils.GsonUtils;

import java.util.List;

public class TcdFacMod3ItemAdapter extends BaseQuickAdapter<TcdFacMod3Item, BaseViewHolder> {

    /**
     * A null list is allowed here. The base adapter then starts with no data.
     */
    public TcdFacMod3ItemAdapter(@Nullable List<TcdFacMod3Item> data) {
        super(R.layout.item_fac_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TcdFacMod3Item item) {
        bindItem(helper, item);
    }

    /**
     * The number label, name and image are each set on every bind, in both visible and hidden
     * cases, so a recycled row shows nothing left from its previous item.
     */
    protected void bindItem(BaseViewHolder helper, TcdFacMod3Item item) {
        if (item.getNum() == null || item.getNum() == null) {
            helper.setGone(R.id.number, false);
        } else {
            // getNum() is written to JSON and parsed back as List<NumBean>. This gives typed
            // objects with getDisplay() whatever element objects getNum() holds. The parse
            // allocates a new Gson on every bind.
            String string = GsonUtils.toJson(item.getNum());
            List<TcdFacMod3Item.NumBean> numBeans = new Gson().fromJson(string, new TypeToken<List<TcdFacMod3Item.NumBean>>() {}.getType());
            // With an empty parsed list no display text is passed and number is hidden.
            if (numBeans != null && numBeans.size() > 0) {
                helper.setText(R.id.number, numBeans.get(0).getDisplay());
                helper.setGone(R.id.number, true);
            } else {
                helper.setGone(R.id.number, false);
            }
        }
        helper.setText(R.id.name, item.getPro_name());
        if (item.getPic() != null && item.getPic().size() > 0) {
            RequestOptions options = new RequestOptions().error(R.drawable.fail_img);
            // Only the first picture URL is loaded. If it fails, fail_img is shown.
            Glide.with(mContext).load(item.getPic().get(0)).apply(options).into((ImageView) helper.getView(R.id.fac_img));
        } else {
            // With no pictures, the placeholder drawable is set directly.
            helper.setImageResource(R.id.fac_img, R.drawable.default_noimg);
        }
        helper.addOnClickListener(R.id.content);
    }
}
