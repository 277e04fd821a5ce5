/*
 * Renders related parts with their first picture, name, fitment text and buy actions. The fitment
 * text is built from all number entries as factory:display lines. The parsed price picks one of
 * two states. A zero price hides the price, sign, suit_car_2 and both buy views and shows
 * suit_car. Any other price shows the price, sign, suit_car_2 and buy_2 and hides buy and
 * suit_car. Both buy views and the container report child clicks.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class PartRelateAdapter extends BaseQuickAdapter<ItemDes.PjdBean, BaseViewHolder> {
    public PartRelateAdapter(@Nullable List<ItemDes.PjdBean> data) {
        super(R.layout.item_vin_relate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDes.PjdBean item) {
        bindRelated(helper, item);
    }

    protected void bindRelated(BaseViewHolder helper, ItemDes.PjdBean pjd) {
        ImageView img = helper.getView(R.id.pic);
        // Only the first picture is loaded; a null or empty list sets the no-image drawable so a
        // recycled view drops its old picture.
        if (pjd.getPic() != null && !pjd.getPic().isEmpty()) {
            Glide.with(img).load(pjd.getPic().get(0)).apply(ImageLoader2.getDefaultOptions()).into(img);
        } else {
            img.setImageResource(R.drawable.default_noimg);
        }
        helper.setText(R.id.name, pjd.getPro_name());
        if (pjd.getNum() != null && !pjd.getNum().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (ItemDes.PjdBean.NumBean numBean : pjd.getNum()) {
                // Each entry ends in a newline; for example, two entries give "A:x\nB:y\n" before
                // the last newline is cut.
                builder.append(numBean.getFactory()).append(":").append(numBean.getDisplay()).append("\n");
            }
            // With a non-empty list this always holds, because each entry adds at least ":" and
            // "\n".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                helper.setText(R.id.suit_car, builder.toString());
                helper.setText(R.id.suit_car_2, builder.toString());
            }
        } else {
            helper.setText(R.id.suit_car, "");
            helper.setText(R.id.suit_car_2, "");
        }

        // The price string is parsed, and an exact 0 selects the zero-price layout.
        float price = CommonUtils.parseFloat(pjd.getPrice());
        if (price == 0) {
            helper.setGone(R.id.price, false);
            helper.setGone(R.id.price_sign, false);
            helper.setGone(R.id.suit_car_2, false);
            helper.setGone(R.id.buy_2, false);
            helper.setGone(R.id.buy, false);
            helper.setGone(R.id.suit_car, true);
            helper.setText(R.id.buy, "发布求购");
            helper.setText(R.id.buy_2, "发布求购");
        } else {
            // setVisible makes these views visible again after a recycled zero-price row had set
            // them gone.
            helper.setVisible(R.id.price, true);
            helper.setVisible(R.id.price_sign, true);
            helper.setGone(R.id.suit_car_2, true);
            helper.setGone(R.id.buy_2, true);
            helper.setGone(R.id.buy, false);
            helper.setGone(R.id.suit_car, false);
            helper.setText(R.id.price, pjd.getPrice());
            helper.setText(R.id.buy, "立即购买");
            helper.setText(R.id.buy_2, "立即购买");
        }

        helper.addOnClickListener(R.id.buy);
        helper.addOnClickListener(R.id.buy_2);
        helper.addOnClickListener(R.id.container);
    }
}
