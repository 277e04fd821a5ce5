/*
 * Binds one product row per ModelCyjPjdItem: the first picture or a placeholder, the name, a price
 * shown only when it is above zero, and a multi-line list of factory and display pairs built from
 * the item's num list. Taps on the container are registered as child clicks, so the host receives
 * them through the adapter's child-click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelCyjPjdItem;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class EpcShopCyjAdapter extends BaseQuickAdapter<ModelCyjPjdItem,BaseViewHolder> {

    public EpcShopCyjAdapter(@Nullable List<ModelCyjPjdItem> data) {
        super(R.layout.item_epc_shop_cyj, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ModelCyjPjdItem item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,ModelCyjPjdItem item){
        helper.addOnClickListener(R.id.container);
        ImageView img = helper.getView(R.id.shop_img);
        // Only the first picture is shown. With no pictures, any pending Glide request on the
        // recycled view is cleared before the placeholder is set, so an older load cannot
        // overwrite it.
        if (item.getPic() != null && item.getPic().size() > 0) {
            Glide.with(mContext).load(item.getPic()).apply(ImageLoader2.getDefaultOptions()).load(item.getPic().get(0)).into(img);
        } else {
            Glide.with(mContext).clear(img);
            helper.setImageResource(R.id.shop_img, R.drawable.default_noimg);
        }

        helper.setText(R.id.pro_name, item.getPro_name());

        // A price that parses to zero or below hides both the amount and its currency sign. A
        // positive price shows both, with the raw price string as the text.
        if(CommonUtils.parseFloat(item.getPrice()) <= 0){
            helper.setGone(R.id.price,false);
            helper.setGone(R.id.price_sign,false);
        }else{
            helper.setGone(R.id.price,true);
            helper.setGone(R.id.price_sign,true);
            helper.setText(R.id.price,item.getPrice());
        }

        // The num list is round-tripped through JSON into typed NumBean objects. Any exception on
        // the way leaves beans null, and that hides the oe view below.
        List<ModelCyjPjdItem.NumBean> beans = null;
        try {
            if (item.getNum() != null && item.getNum().size() > 0) {
                String json = GsonUtils.toJson(item.getNum());
                if(!TextUtils.isEmpty(json)){
                    Gson gson = new Gson();
                    beans = gson.fromJson(json, new TypeToken<List<ModelCyjPjdItem.NumBean>>() {}.getType());
                }
            }
        }catch (Exception ex){

        }

        // Entries are joined one per line as "factory: display", with no trailing newline. Two
        // entries give "A: x\nB: y".
        if (beans != null && beans.size() > 0) {
            StringBuilder builder1 = new StringBuilder();
            for (int i = 0; i < beans.size(); i++) {
                ModelCyjPjdItem.NumBean numBean = beans.get(i);
                if (i == beans.size() - 1) {
                    builder1.append(numBean.getFactory() + ": " + numBean.getDisplay());
                } else {
                    builder1.append(numBean.getFactory() + ": " + numBean.getDisplay() + "\n");
                }
            }

            helper.setText(R.id.oe, builder1.toString());
            helper.setGone(R.id.oe, true);

        } else {
            helper.setGone(R.id.oe, false);
        }
    }
}
