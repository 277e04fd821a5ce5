/*
 * Binds each shopping-cart entry, a shop with its items, to one row: the shop name and logo, then
 * one inflated sub-row per item with a checkbox, the product name, a quantity widget and a
 * subtotal. Each item's checkbox follows its delete flag in delete mode, or its car_checked value
 * otherwise, and the shop checkbox is ticked only when every item is ticked. Checkbox changes,
 * quantity changes and sub-row taps go out through three listener fields set by setters, and the
 * adapter itself never changes the cart data. deleteMode is read only while binding, so a new mode
 * shows only once rows are bound again.
 */
package com.belretro.pjl.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ShopCartList;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.view.AmountView;

import java.text.DecimalFormat;
import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter {
    /**
     * Chooses which item flag drives the checkboxes: isDelete() when true, car_checked when false.
     */
    private boolean deleteMode;//删除模式

    public ShopCarAdapter(@Nullable List data) {
        super(R.layout.item_shop_car, data);
    }

    protected void bindShopCart(final BaseViewHolder holder, final ShopCartList shopCart) {
        holder.addOnClickListener(R.id.post);
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.detail_item);
        holder.addOnClickListener(R.id.select_shop);

        // A missing shop_info gives an empty name, so a recycled row never keeps the previous
        // shop's name.
        if(shopCart.getShop_info() != null){
            holder.setText(R.id.name, shopCart.getShop_info().getShop_name());
        }else{
            holder.setText(R.id.name, "");
        }

        ImageView img = holder.getView(R.id.shop_logo);
        // In this adapter library setGone(id, true) makes the view visible, so the logo view is
        // shown only when shop_info has a non-empty logo URL.
        if(shopCart.getShop_info() != null && !TextUtils.isEmpty(shopCart.getShop_info().getShop_logo())){
            holder.setGone(R.id.shop_logo, true);
            Glide.with(mContext).load(shopCart.getShop_info().getShop_logo()).apply(ImageLoader2.getFailOptions()).into(img);
        }else{
            holder.setGone(R.id.shop_logo, false);
            img.setImageResource(R.drawable.default_noimg);
        }

        LinearLayout detailContainer = holder.getView(R.id.detail_item);
        // Holders are recycled, so the previous entry's sub-rows must be cleared first; otherwise
        // items from both carts would stack up in one row.
        detailContainer.removeAllViews();

        // Starts true and any unticked item clears it. An empty items list leaves it true, so the
        // shop checkbox is ticked.
        boolean allPartSelected = true;

        for(int i = 0; i < shopCart.getItems().size(); i ++){
            final ShopCartList.ItemsBean item = shopCart.getItems().get(i);

            View view = LayoutInflater.from(detailContainer.getContext()).inflate(R.layout.item_shop_order_detail,null);
            final CheckBox check = view.findViewById(R.id.delete_sub);
            View empty = view.findViewById(R.id.empty);
            // The item is kept on the views so the check listener can read it back from the view
            // it receives.
            check.setTag(item);
            empty.setTag(item);
            if(deleteMode){
                if(item.isDelete()){
                    check.setChecked(true);
                }else {
                    check.setChecked(false);
                    allPartSelected = false;
                }
            }else{
                // Only the exact string "1" counts as selected; null, "0" or any other value
                // leaves the box unticked.
                if(TextUtils.equals(item.getCar_checked(), "1")){
                    check.setChecked(true);
                }else {
                    check.setChecked(false);
                    allPartSelected = false;
                }
            }

            ImageView logo = view.findViewById(R.id.logo);
            TextView name = view.findViewById(R.id.name);
            TextView content = view.findViewById(R.id.content);
            final AmountView amount = view.findViewById(R.id.count);
            content.setText(item.getPrice());
            name.setText(item.getPro_name());
            amount.setCount(item.getCar_count());

            amount.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // The position is read when the event fires, not at bind time, so it matches
                    // the row's current place in the list; it is RecyclerView.NO_POSITION (-1) if
                    // the row has been removed.
                    if (amountChangeListener != null) {
                        amountChangeListener.onAmountChange3(ShopCarAdapter.this, view, item, holder.getAdapterPosition(), amount);
                    }
                }
            });

            amount.setmEditTouchListener(new AmountView.EditTouchListener() {
                @Override
                public void onEditTouchListener(MotionEvent event) {
                    // Only ACTION_UP opens the dialog, so one tap opens one dialog and not one for
                    // each down or move event. The confirmed text becomes the new count.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        DialogUtils.showPurchaseDialog(mContext, amount.getCount().toString(), new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View dialog, String text) {
                                amount.setCount(text);
                            }
                        });
                    }
                }
            });

            // Replaces the raw price set above with count × price, formatted to two decimals. For
            // example, count "3" and price "12.5" give 37.5, shown as "37.50", with "37" at full
            // size and ".50" at 0.72 size. If either value fails to parse, the exception is
            // dropped and the raw price stays.
            try {
                int count = Integer.valueOf(item.getCar_count());
                float price = Float.valueOf(item.getPrice());
                float sum = count * price;
                DecimalFormat df = new DecimalFormat("0.00");
                String priceEnd = df.format(sum);
                String cut = String.valueOf(priceEnd);
                // DecimalFormat uses the default locale's symbols, so where the decimal separator
                // is a comma no "." is found and the text is set without size spans.
                if(cut.indexOf(".") == -1){
                    content.setText(cut);
                }else{
                    SpannableString spannableString = new SpannableString(cut);
                    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1f);
                    RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(0.72f);

                    spannableString.setSpan(sizeSpan, 0, cut.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(sizeSpan2, cut.indexOf("."), cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    content.setText(spannableString);
                }
            }catch (Exception e){}

            // The listener is attached only after setChecked above, so setting the initial state
            // during binding does not fire the callback.
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ShopCartList.ItemsBean item = (ShopCartList.ItemsBean) buttonView.getTag();
                    notifyCheckChanged(ShopCarAdapter.this, buttonView, item, holder.getAdapterPosition());
                }
            });

            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setChecked fires the listener attached above, so one tap here reaches the
                    // check-change callback once.
                    check.setChecked(!check.isChecked());
                }
            });

            // A tap on the sub-row reports both the shop entry and the tapped item, with the shop
            // row's current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(holder, holder.getAdapterPosition(), shopCart, item);
                    }
                }
            });

            // Only the first picture is shown; a null or empty list falls back to the placeholder
            // image.
            if(item.getPic() != null && item.getPic().size() > 0){
                Glide.with(detailContainer).load(item.getPic().get(0)).apply(ImageLoader2.getFailOptions()).into(logo);
            }else{
                logo.setImageResource(R.drawable.default_noimg);
            }

            detailContainer.addView(view);
        }

        // Set after the loop, once every item has been checked, from the combined result.
        holder.setChecked(R.id.select_shop, allPartSelected);
    }

    //监听内容部分
    public OnItemClickListener itemClickListener;

    /**
     * Receives taps on item sub-rows; a null listener means such taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseViewHolder holder, int position, ShopCartList shopCart, ShopCartList.ItemsBean item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data list must hold ShopCartList objects; any other type throws ClassCastException
        // here.
        ShopCartList shopCart = ( ShopCartList ) item;
        bindShopCart(helper, shopCart);
    }

    /**
     * Forwards to the check listener only when one is set; otherwise the change goes unreported.
     */
    private void notifyCheckChanged(BaseQuickAdapter adatper, View v, ShopCartList.ItemsBean shopCart, int position) {
        if(checkChangeListener != null){
            checkChangeListener.onCheckChanged(adatper, v, shopCart, position);
        }
    }

    //单选
    private OnCheckChangeListener checkChangeListener;

    /**
     * Receives checkbox changes for single items, with the item read from the checkbox tag.
     */
    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkChangeListener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(BaseQuickAdapter adatper, View v, ShopCartList.ItemsBean shopCart, int position);
    }

    //商品数量加减监听
    private OnItemAmountChangeListener amountChangeListener;

    /**
     * Receives quantity changes from each item's AmountView, with the new amount as value.
     */
    public void setOnAmountChangeListener(OnItemAmountChangeListener listener) {
        this.amountChangeListener = listener;
    }

    public interface OnItemAmountChangeListener {
        void onAmountChange3(BaseQuickAdapter adatper, View view, ShopCartList.ItemsBean item, int position , int value);
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Only stores the flag; rows pick it up the next time they are bound.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }
}
