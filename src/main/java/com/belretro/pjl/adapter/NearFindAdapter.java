/*
 * Binds nearby shop entries into one of three row layouts, chosen by each AroundList's item type:
 * 1 for a registered shop, 2 for a plain listing, 3 for a repair shop. Each type reads its own
 * fields: names and logos from the shop_ or shopr_ getters, style from shop_style or ars_style,
 * and the product line from pu_info or ars_scope. Types 1 and 3 nest a wrapping grid of at most
 * three shop pictures, and taps on a picture go to the OnShopActionListener with both the row and
 * picture positions. Other child taps go through the base adapter's child click listener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.AroundList;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 *  Near find list adapter
 */
public class NearFindAdapter extends BaseMultiItemQuickAdapter<AroundList, BaseViewHolder> {
    /**
     * Notified when a picture inside a row's nested grid is tapped; it is null until setListener
     * runs, and such taps are dropped while it is null.
     */
    private OnShopActionListener listener;

    /**
     * Each item type is mapped to its own layout, and bindShop has cases for only these three
     * types.
     */
    public NearFindAdapter(List<AroundList> data) {
        super(data);
        addItemType(1, R.layout.item_near_register_shop);
        addItemType(2, R.layout.item_near_normal_shop);
        addItemType(3, R.layout.item_near_repair_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, AroundList item) {
        bindShop(helper, item);
    }

    /**
     * An item type with no case below binds nothing.
     */
    protected void bindShop(BaseViewHolder holder, AroundList shop){
        switch (shop.getItemType()){
            case 1://注册店铺
                // The space view shows only on the first row, so the top gap appears once.
                if(holder.getAdapterPosition() == 0){
                    holder.setGone(R.id.space, true);
                }else{
                    holder.setGone(R.id.space, false);
                }
                holder.setText(R.id.shop_name, shop.getShop_name());
                //logo
                ImageView ivShopLogo = holder.getView(R.id.shop_logo);
                Glide.with(mContext).load(shop.getShop_logo()).apply(ImageLoader2.getDefaultOptions()).into(ivShopLogo);
                // 组合地址
                StringBuilder address0 = new StringBuilder();
                // Each ars_pct entry is followed by one space before ars_addr is appended, so
                // ["A", "B"] and "C" give "A B C". A null or empty list leaves just ars_addr.
                if(shop.getArs_pct() != null && shop.getArs_pct().size() > 0){
                    for(String pct : shop.getArs_pct()){
                        address0.append(pct + " ");
                    }
                }
                holder.setText(R.id.tv_address, address0.append(shop.getArs_addr()).toString());
                // The phone view is shown only when ars_tel is non-empty, though its text is set
                // either way.
                if(!TextUtils.isEmpty(shop.getArs_tel())){
                    holder.setGone(R.id.tv_phone, true);
                }else{
                    holder.setGone(R.id.tv_phone, false);
                }
                //电话
                holder.setText(R.id.tv_phone, shop.getArs_tel());
                //商家类别
                if(!TextUtils.isEmpty(shop.getShop_style())){
                    holder.setGone(R.id.shop_style, true);
                }else{
                    holder.setGone(R.id.shop_style, false);
                }
                holder.setText(R.id.shop_style, shop.getShop_style());
                //店铺图片
                if(shop.getShop_img() != null && shop.getShop_img().size() > 0){
                    // Only the first three pictures are kept, so five URLs give a grid of three.
                    List<String> imgs = new ArrayList<>();
                    for(int i = 0; i < shop.getShop_img().size(); i++){
                        if(i < 3){
                            imgs.add(shop.getShop_img().get(i));
                        }
                    }
                    SearchImageAdapter imageAdapter = new SearchImageAdapter(imgs);
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
                    recyclerView.setAdapter(imageAdapter);
                    // A picture tap reports this adapter, the entry, the row position read at tap
                    // time, and the picture's index within the grid.
                    imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if(listener != null){
                                listener.onShopAction(NearFindAdapter.this,  shop, holder.getAdapterPosition(), position);
                            }
                        }
                    });
                    holder.setGone(R.id.recyclerView, true);
                }else{
                    holder.setGone(R.id.recyclerView, false);
                }
                //配件
                if(!TextUtils.isEmpty(shop.getPu_info())){
                    // pu_info fills the product line; when it is empty, the whole container is
                    // hidden.
                    holder.setText(R.id.tv_product, shop.getPu_info());
                    holder.setGone(R.id.shop_product_contain, true);
                }else{
                    holder.setGone(R.id.shop_product_contain, false);
                }
                // These child taps go through the base adapter's child click listener, not
                // OnShopActionListener.
                holder.addOnClickListener(R.id.tv_phone);
                holder.addOnClickListener(R.id.address_contain);
                holder.addOnClickListener(R.id.shop_contain);
                holder.addOnClickListener(R.id.go_to_register_authen);
                break;
            case 2:
                // Type 2 has no logo or picture grid, and takes its name, style, phone and product
                // line from the ars_ fields.
                if(holder.getAdapterPosition() == 0){
                    holder.setGone(R.id.space, true);
                }else{
                    holder.setGone(R.id.space, false);
                }
                // The address is built as in type 1, with a space after each ars_pct entry, and is
                // shown only if the result is non-empty.
                StringBuilder address = new StringBuilder();
                if(shop.getArs_pct() != null && shop.getArs_pct().size() > 0){
                    for(String pct : shop.getArs_pct()){
                        address.append(pct + " ");
                    }
                }
                address.append(shop.getArs_addr());
                //店铺名称
                holder.setText(R.id.shop_name, shop.getArs_name());
                //店铺类别
                if(!TextUtils.isEmpty(shop.getArs_style())){
                    holder.setGone(R.id.shop_style, true);
                }else{
                    holder.setGone(R.id.shop_style, false);
                }
                holder.setText(R.id.shop_style, shop.getArs_style());

                //店铺电话
                if(!TextUtils.isEmpty(shop.getArs_tel())){
                    // Unlike types 1 and 3, an empty phone or address hides its whole container
                    // rather than just the text view.
                    holder.setText(R.id.tv_phone, shop.getArs_tel());
                    holder.setGone(R.id.phone_contain, true);
                }else{
                    holder.setGone(R.id.phone_contain, false);
                }

                //店铺配件
                if(!TextUtils.isEmpty(shop.getArs_scope())){
                    holder.setText(R.id.tv_product, shop.getArs_scope());
                    holder.setGone(R.id.shop_product_contain, true);
                }else{
                    holder.setGone(R.id.shop_product_contain, false);
                }

                //店铺地址
                if(!TextUtils.isEmpty(address.toString())){
                    holder.setText(R.id.tv_address, address.toString());
                    holder.setGone(R.id.address_contain, true);
                }else{
                    holder.setGone(R.id.address_contain, false);
                }

                holder.addOnClickListener(R.id.tv_phone);
                holder.addOnClickListener(R.id.address_contain);
                holder.addOnClickListener(R.id.normal_contain);
                //去认证
                holder.addOnClickListener(R.id.go_to_authen);
                break;
            case 3:
                // Type 3 is a repair shop, named and pictured through the shopr_ fields.
                if(holder.getAdapterPosition() == 0){
                    holder.setGone(R.id.space, true);
                }else{
                    holder.setGone(R.id.space, false);
                }
                //维修店铺名
                holder.setText(R.id.shop_name, shop.getShopr_name());
                //logo
                ImageView ivRepairLogo = holder.getView(R.id.shop_logo);
                Glide.with(mContext).load(shop.getShopr_logo()).apply(ImageLoader2.getDefaultOptions()).into(ivRepairLogo);

                // 组合地址
                StringBuilder address1 = new StringBuilder();
                // Unlike type 1, the ars_pct entries are joined with no separator, so ["A", "B"]
                // and "C" give "ABC".
                if(shop.getArs_pct() != null && shop.getArs_pct().size() > 0){
                    for(String pct : shop.getArs_pct()){
                        address1.append(pct);
                    }
                }
                holder.setText(R.id.tv_address, address1.append(shop.getArs_addr()).toString());
                if(!TextUtils.isEmpty(shop.getArs_tel())){
                    holder.setGone(R.id.tv_phone, true);
                }else{
                    holder.setGone(R.id.tv_phone, false);
                }
                //电话
                holder.setText(R.id.tv_phone, shop.getArs_tel());
                //已认证
                holder.setImageResource(R.id.authen, R.mipmap.icon_authen);
                // The authentication icon and text are set on every type 3 row, whatever the entry
                // holds.
                holder.setText(R.id.authen_text, "已认证");
                //商家类别
                if(!TextUtils.isEmpty(shop.getArs_style())){
                    holder.setGone(R.id.shop_style, true);
                }else{
                    holder.setGone(R.id.shop_style, false);
                }
                holder.setText(R.id.shop_style, shop.getArs_style());
                //商家服务
                if(shop.getServes() != null && shop.getServes().size() > 0){
                    // Services go into a wrapping flexbox list, and the empty_line view is shown
                    // only when there are no services.
                    RepairServesAdapter repairServesAdapter =  new RepairServesAdapter(shop.getServes());
                    RecyclerView recyclerView = holder.getView(R.id.servers_recyclerView);
                    recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
                    recyclerView.setAdapter(repairServesAdapter);
                    holder.setGone(R.id.empty_line, false);
                }else{
                    holder.setGone(R.id.empty_line, true);
                }
                //店铺图片
                if(shop.getShop_img() != null && shop.getShop_img().size() > 0){
                    // Pictures follow the same three-picture limit and tap forwarding as type 1.
                    List<String> imgs = new ArrayList<>();
                    for(int i = 0; i < shop.getShop_img().size(); i++){
                        if(i < 3){
                            imgs.add(shop.getShop_img().get(i));
                        }
                    }
                    SearchImageAdapter imageAdapter = new SearchImageAdapter(imgs);
                    RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP));
                    recyclerView.setAdapter(imageAdapter);
                    imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            if(listener != null){
                                listener.onShopAction(NearFindAdapter.this, shop, holder.getAdapterPosition(), position);
                            }
                        }
                    });
                    holder.setGone(R.id.recyclerView, true);
                }else{
                    holder.setGone(R.id.recyclerView, false);
                }
                //配件
                if(!TextUtils.isEmpty(shop.getPu_info())){
                    holder.setText(R.id.tv_product, shop.getPu_info());
                    holder.setGone(R.id.shop_product_contain, true);
                }else{
                    holder.setGone(R.id.shop_product_contain, false);
                }
                // Repair rows register only the phone, address and row container taps, with no
                // authentication button.
                holder.addOnClickListener(R.id.tv_phone);
                holder.addOnClickListener(R.id.address_contain);
                holder.addOnClickListener(R.id.repair_contain);
                break;
        }
    }

    /**
     * Replaces any earlier listener.
     */
    public void setListener(OnShopActionListener listener){
        this.listener = listener;
    }

    /**
     * position is the outer row, and imgPos is the picture's index among the at most three
     * pictures shown in that row.
     */
    public interface OnShopActionListener{
        void onShopAction(BaseQuickAdapter adapter, AroundList shop, int position, int imgPos);
    }
}
