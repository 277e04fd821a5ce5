/*
 * Binds one nearby-shop entry into a list row: shop name with an optional badge, logo, joined
 * address, main business text, a coloured shop-type label and a wrapping list of main-part tags.
 * convert passes every row to bindShop. bindShop sets visibility, text and drawables from the bean
 * on every call because the library reuses row views. Tags are shown through a nested
 * ShopMainPartAdapter built fresh on each bind. Taps on the phone icon, message icon and container
 * are registered as child clicks for the caller's item-child listener.
 */
package com.belretro.pjl.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class NearShopAdapter extends BaseQuickAdapter<OePart.ListsBean, BaseViewHolder> {

    public NearShopAdapter(@Nullable List<OePart.ListsBean> data) {
        super(R.layout.item_company_address,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OePart.ListsBean listsBean) {
        bindShop(helper,listsBean);
    }

    protected void bindShop(BaseViewHolder helper, OePart.ListsBean bean){
        helper.setText(R.id.name,bean.getShop_name());
        // setVisible switches between VISIBLE and INVISIBLE, so the phone icon keeps its space in
        // the row when the shop has no mobile number.
        if(!TextUtils.isEmpty(bean.getU_mobile())){
            helper.setVisible(R.id.icon_phone,true);
        }else{
            helper.setVisible(R.id.icon_phone,false);
        }
        // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to
        // the intrinsic size first; without this the badge would have empty bounds and not show.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_my_authentication);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TextView name = helper.getView(R.id.name);
        // A null or empty shop id, or an id of "0", gets no badge beside the name; any other id
        // puts the badge to the right of the name. Clearing the drawables in the first branch
        // matters because a recycled row may still carry the badge from an earlier shop.
        if (TextUtils.isEmpty(bean.getShop_id())|| TextUtils.equals(bean.getShop_id(), "0")){
            helper.setVisible(R.id.icon_msg,true);
            helper.setGone(R.id.authentication_icon,false);
            name.setCompoundDrawables(null,null,null,null);
        }else {
            helper.setVisible(R.id.icon_msg,true);
            helper.setGone(R.id.authentication_icon,false);
            name.setCompoundDrawables(null,null,drawable,null);
        }
        Glide.with(mContext).load(bean.getShop_logo())
                .apply(ImageLoader2.getDefaultOptions())
                .into((ImageView) helper.getView(R.id.img));
        // Address parts are joined with no separator, e.g. ["Main St", "No. 5"] gives "Main StNo.
        // 5"; a null or empty list gives an empty string.
        StringBuilder addressBuider = new StringBuilder();
        //处理地址
        if(bean.getAddress()!=null&&bean.getAddress().size()>0){
            for(String address:bean.getAddress()){
                addressBuider.append(address);
            }
        }
        // When the joined address is empty the location view becomes INVISIBLE rather than GONE,
        // and its text is still set, so no old address remains.
        if(!TextUtils.isEmpty(addressBuider.toString())){
            helper.setVisible(R.id.location,true);
        }else{
            helper.setVisible(R.id.location,false);
        }
        helper.setText(R.id.location,addressBuider.toString());
        //处理主营和主修品牌
        if(!TextUtils.isEmpty(bean.getPro_name())){
            helper.setVisible(R.id.info,true);
            helper.setText(R.id.info,bean.getPro_name());
        }else{
            helper.setVisible(R.id.info,false);
            helper.setText(R.id.info,bean.getPro_name());
        }

        //处理门店标签
        String repair = "";
        // The label comes from shop_style and falls back to pu_work_style when shop_style is null
        // or empty; an empty result hides the label. The label's background is then picked from
        // seven fixed values, and any other value leaves the view's existing background unchanged.
        if(!TextUtils.isEmpty(bean.getShop_style())){
            repair = bean.getShop_style();
        }else{
            repair = bean.getPu_work_style();
        }
        //处理门店标签
        if(!TextUtils.isEmpty(repair)){
            helper.setVisible(R.id.repair,true);
            helper.setText(R.id.repair,repair);
        }else{
            helper.setVisible(R.id.repair,false);
        }
        //处理标签数据List
        List<MainPart> main_parts = new ArrayList<>();
        RecyclerView recyclerView = helper.getView(R.id.part_recycleview);
        // The tag list always has at least one element. It is either the bean's own MainPart
        // objects, each set to item type 3 in place, or one new MainPart whose name is
        // pu_pro_style.
        if(bean.getMain_part()!=null && bean.getMain_part().size()>0){
            for(MainPart mainPart : bean.getMain_part()){
                mainPart.setItemType(3);
            }
            main_parts.addAll(bean.getMain_part());
        }else{
            MainPart mainPart = new MainPart();
            mainPart.setItemType(3);
            mainPart.setMap_name(bean.getPu_pro_style());
            main_parts.add(mainPart);
        }

        // A new wrapping row-direction Flexbox layout manager and a new ShopMainPartAdapter are
        // created on every bind, so tags break onto new lines instead of scrolling sideways.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mContext);
        layoutManager1.setFlexWrap(FlexWrap.WRAP);
        layoutManager1.setFlexDirection(FlexDirection.ROW);
        recyclerView.setLayoutManager(layoutManager1);
        ShopMainPartAdapter partAdapter1 = new ShopMainPartAdapter(main_parts);
        recyclerView.setAdapter(partAdapter1);
        // Called after setAdapter; it hands the nested adapter the whole bean, not just its parts.
        partAdapter1.setOePart(bean);
        recyclerView.setVisibility(View.VISIBLE);
        //主营标签加背景色
        if (TextUtils.equals(repair, "工厂")) {
            //工厂
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_yellow_e1_3);
        }else if (TextUtils.equals(repair, "贸易")) {
            //贸易
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_green_97_3);
        }else if (TextUtils.equals(repair, "门店")) {
            //门店
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_green_df_3);
        }else if (TextUtils.equals(repair, "维修厂")) {
            //维修厂
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_blue_60_3);
        }else if (TextUtils.equals(repair, "媒体")) {
            //媒体
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_blue_df_3);
        }else if (TextUtils.equals(repair, "个人车主")) {
            //个人车主
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_red_df_3);
        }else if (TextUtils.equals(repair, "其他")) {
            //其他
            helper.setBackgroundRes(R.id.repair,R.drawable.shape_yellow_df_3);
        }
        // These ids are reported through BaseQuickAdapter's OnItemChildClickListener with the
        // row's position.
        helper.addOnClickListener(R.id.icon_phone);
        helper.addOnClickListener(R.id.icon_msg);
        helper.addOnClickListener(R.id.container);
    }
}
