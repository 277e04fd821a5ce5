/*
 * Binds one order record per row of a list, choosing the status label, action buttons, header,
 * price suffix and contact button from the order's status and from the static
 * MyOrderActivity.isSeller flag. Every bind reads that flag to decide whether the viewer is the
 * seller or the buyer. convert hands each row to bindOrder, which calls bindStatus first to reset
 * the action buttons and show those the status needs, then fills the header, picture, parts list,
 * contact and shipping text. bindStatus in turn uses bindRefund, bindEvaluate and setRedStyle.
 * Taps on row children reach the caller through the base adapter's item child click listener,
 * while taps inside the nested parts list go to the OnItemActionListener passed to setListener.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.activity.myorder.MyOrderActivity;
import com.belretro.pjl.bean.MyOrder;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.List;
import java.util.Map;

/**
 * My order adapter
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {
    /**
     * Receives the whole order and its row position when any child inside a row's nested parts
     * list is tapped; it stays null until setListener is called, and those taps are dropped while
     * it is null.
     */
    private OnItemActionListener listener;

    public MyOrderAdapter(@Nullable List<MyOrder> data) {
        super(R.layout.item_my_order, data);
    }

    /**
     * The base adapter calls this each time a row is bound, including when a recycled holder is
     * reused for another order, so a bind must set the views it touches.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyOrder order) {
        bindOrder(helper, order);
    }

    /**
     * bindStatus runs before anything else, and the rest of this method touches only header,
     * content and contact views, so it cannot undo the buttons bindStatus chose. The holder and
     * order are final because the nested list's click callback captures them.
     */
    protected void bindOrder(final BaseViewHolder holder, final MyOrder order){
        //显示状态
        bindStatus(holder, order.getStatus(), order);
        //卖家
        if(MyOrderActivity.isSeller){
            // For a seller the header shows the buying user, with buy_name made visible. Without a
            // user the name is blanked and any logo load is cleared, so a recycled row does not
            // keep another order's image.
            if(order.getUser() != null){
                holder.setGone(R.id.buy_name, true);
                //购买用户昵称
                holder.setText(R.id.shop_name, order.getUser().getU_nickname());
                //购买用户头像
                ImageView ivLogo = holder.getView(R.id.shop_logo);
                Glide.with(mContext).load(order.getUser().getU_logo()).apply(ImageLoader2.getFailOptions()).into(ivLogo);
            }else{
                holder.setText(R.id.shop_name, "");
                ImageView ivLogo = holder.getView(R.id.shop_logo);
                Glide.with(mContext).clear(ivLogo);
            }

        }else{//买家
            //供应商信息
            holder.setGone(R.id.buy_name, false);
            // For a buyer the header shows the supplying shop instead, and buy_name is hidden.
            if(order.getShop() != null){
                holder.setText(R.id.shop_name, order.getShop().getShop_name());
                ImageView ivLogo = holder.getView(R.id.shop_logo);
                Glide.with(mContext).load(order.getShop().getShop_logo()).apply(ImageLoader2.getFailOptions()).into(ivLogo);
            }else{
                holder.setText(R.id.shop_name, "");
                ImageView ivLogo = holder.getView(R.id.shop_logo);
                Glide.with(mContext).clear(ivLogo);
            }

        }

        // The purchase block is visible only when ord_style equals PJD or PJLSHOP, ignoring case.
        // Any other value, null included, hides it.
        if(!"PJD".equalsIgnoreCase(order.getOrd_style()) && !"PJLSHOP".equalsIgnoreCase(order.getOrd_style())){
            holder.setGone(R.id.rl_pur_content, true);
        }else{
            holder.setGone(R.id.rl_pur_content, false);
        }

        //无图片则显示默认图
        ImageView ivPic = holder.getView(R.id.ord_pur_imgs);
        // A null or empty URL clears any pending Glide request on the view before the placeholder
        // is set; otherwise a late load for a previous order could replace the placeholder.
        if(order.getImg() != null && !TextUtils.isEmpty(order.getImg())){
            Glide.with(mContext).load(order.getImg()).apply(ImageLoader2.getFailOptions()).into(ivPic);
        }else{
            Glide.with(mContext).clear(ivPic);
            ivPic.setImageResource(R.drawable.default_noimg);
        }
        //求购标题
        holder.setText(R.id.pur_name, order.getBrand() + "  " + order.getModel());
        //VIN
        holder.setText(R.id.vin, "VIN：" + order.getVin());
        //订单价格
        holder.setText(R.id.price, order.getOrd_money());
        //订单创建时间
        holder.setText(R.id.order_time, order.getTime());


        //配件列表展示
        if(order.getPro() != null && order.getPro().size() > 0){
            // A new LinearLayoutManager and MyOrderProAdapter are created on every bind, so the
            // nested list always shows this order's parts.
            holder.setGone(R.id.pro_recyclerview, true);
            RecyclerView proRecyclerview = holder.getView(R.id.pro_recyclerview);
            proRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            MyOrderProAdapter adapter = new MyOrderProAdapter(order.getPro());
            // A child tap on any part is reported as an action on the whole order. The inner
            // position is ignored, and the outer position is read at tap time through
            // getAdapterPosition, so it follows later inserts or removals.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(listener != null){
                        listener.onAction(order, holder.getAdapterPosition());
                    }
                }
            });
            proRecyclerview.setAdapter(adapter);
        }else{
            //无配件不显示列表
            holder.setGone(R.id.pro_recyclerview, false);
        }

        // The phone button and its divider start hidden and are shown only when a contact number
        // exists. For a seller that is the "tel" entry of the JSON address in ord_addr; for a
        // buyer it is the shop's u_mobile.
        holder.setGone(R.id.phone, false);
        holder.setGone(R.id.line, false);
        //联系买家
        if(MyOrderActivity.isSeller){
            if(order.getOrd_addr() != null){
                // When parseMap returns null the button stays hidden. The value under "tel" is
                // cast to String before the emptiness check.
                Map<String, Object> m = GsonUtils.parseMap(order.getOrd_addr());
                if (m != null  && !TextUtils.isEmpty((String) m.get("tel"))) {
                    holder.setGone(R.id.phone, true);
                    holder.setGone(R.id.line, true);
                }
            }
            //联系卖家
        }else{
            if(order.getShop() != null && !TextUtils.isEmpty(order.getShop().getU_mobile())){
                holder.setGone(R.id.phone, true);
                holder.setGone(R.id.line, true);
            }
        }
        //卖家不显示右上角
        if(MyOrderActivity.isSeller){
            // Seller views hide the top-right area; buyer views show it.
            holder.setGone(R.id.top_right, false);
        }else{
            holder.setGone(R.id.top_right, true);
        }

        // When ord_baoyou parses to 1, the free-shipping note is shown. Otherwise a freight amount
        // that parses to 0 shows the no-freight note, and any other amount is quoted exactly as
        // given, so an ord_freight_money of "12.5" yields "(含运费12.5元)".
        if(CommonUtils.parseInt(order.getOrd_baoyou()) == 1){
            holder.setText(R.id.friend_money, "(包邮)");
        }else{
            if(CommonUtils.parseFloat(order.getOrd_freight_money()) == 0){
                holder.setText(R.id.friend_money, "(不含运费)");
            }else{
                holder.setText(R.id.friend_money, "(含运费" + order.getOrd_freight_money() + "元)");
            }
        }

        // These registrations route taps on the listed child views to the item child click
        // listener that the caller sets on this adapter. Views that bindStatus left gone are
        // registered too, but they cannot be tapped while hidden.
        holder.addOnClickListener(R.id.time_content);
        holder.addOnClickListener(R.id.money_contain);
        holder.addOnClickListener(R.id.top_contain);
        //求购详情
        holder.addOnClickListener(R.id.rl_pur_content);
        //联系卖家
        holder.addOnClickListener(R.id.contact_sale);
        holder.addOnClickListener(R.id.go_to_pay);
        holder.addOnClickListener(R.id.cancel_order);
        holder.addOnClickListener(R.id.sure_get);
        holder.addOnClickListener(R.id.logistics);
        holder.addOnClickListener(R.id.refuse_order);
        holder.addOnClickListener(R.id.goto_say);
        holder.addOnClickListener(R.id.send_pro);
        holder.addOnClickListener(R.id.change_logistics);
        holder.addOnClickListener(R.id.phone);
        holder.addOnClickListener(R.id.change_price);
        holder.addOnClickListener(R.id.change_location);
    }

    /**
     * Sets the status label and the action buttons for one order. An empty status hides the
     * action buttons, clears the label and returns.
     */
    private void bindStatus(BaseViewHolder helper, String status, MyOrder order){
        //买家
        helper.setGone(R.id.go_to_pay, false);
        // Every action button, for buyer and seller alike, is hidden first because holders are
        // recycled, so each status branch below only has to show the buttons it needs.
        helper.setGone(R.id.cancel_order, false);
        helper.setGone(R.id.sure_get, false);
        helper.setGone(R.id.logistics, false);
        helper.setGone(R.id.refuse_order, false);
        helper.setGone(R.id.goto_say, false);
        //卖家
        helper.setGone(R.id.send_pro, false);
        helper.setGone(R.id.change_logistics, false);
        helper.setGone(R.id.change_location, false);
        helper.setGone(R.id.change_price, false);
        if(TextUtils.isEmpty(status)){
            helper.setText(R.id.order_status, "");
            return;
        }

        //取消订单
        if(TextUtils.equals(status, "cancel")){
            // A cancelled order gets an after-sales button only when a refund id exists.
            helper.setText(R.id.order_status, "已取消");
            if(!TextUtils.isEmpty(order.getRefundid())){
                bindRefund(helper,order);
                setRedStyle(helper.getView(R.id.refuse_order));
            }
            //等待付款
        }else if(TextUtils.equals(status, "creat")){
            // While an order awaits payment, the seller can change the price or cancel, and the
            // buyer can pay or edit the address.
            helper.setText(R.id.order_status, "待支付");
            if(MyOrderActivity.isSeller){//卖家
                helper.setGone(R.id.change_price, true);
                helper.setGone(R.id.cancel_order, true);
                setRedStyle(helper.getView(R.id.cancel_order));
            }else{//买家
                helper.setGone(R.id.go_to_pay, true);
                helper.setGone(R.id.change_location, true);
                setRedStyle(helper.getView(R.id.go_to_pay));
                // The address button reads " 修改地址" by default. It switches to "完善地址" when ord_addr
                // is empty, fails to parse, or lacks a non-empty "name" or "addr" entry. The early
                // returns only end the method, since nothing follows in this branch.
                helper.setText(R.id.change_location, " 修改地址");
                if(TextUtils.isEmpty(order.getOrd_addr())){
                    helper.setText(R.id.change_location, "完善地址");
                    return;
                }
                Map<String, Object> m = GsonUtils.parseMap(order.getOrd_addr());
                if (m == null || TextUtils.isEmpty((String) m.get("name")) || TextUtils.isEmpty((String) m.get("addr"))) {
                    helper.setText(R.id.change_location, "完善地址");
                    return;
                }
            }
            //待发货
        }else if(TextUtils.equals(status, "paied")){
            // Once an order is paid and awaits shipment, the seller also gets the ship button, and
            // both sides get the after-sales button from bindRefund.
            if(MyOrderActivity.isSeller){
                helper.setGone(R.id.send_pro, true);
                setRedStyle(helper.getView(R.id.send_pro));
            }
            bindRefund(helper,order);
            setRedStyle(helper.getView(R.id.refuse_order));
            helper.setText(R.id.order_status, "待发货");

            //已发货
        }else if(TextUtils.equals(status, "send")){
            // Once shipped, only the buyer gets the receipt button, while the logistics button
            // shows for both sides.
            if(!MyOrderActivity.isSeller){
                helper.setGone(R.id.sure_get, true);
                setRedStyle(helper.getView(R.id.sure_get));
            }
            helper.setGone(R.id.logistics, true);
            helper.setText(R.id.order_status, "已发货");

            //售后
        }else if(TextUtils.equals(status, "refund")){
            // After-sales in progress reuses bindRefund. For a seller, the button appears only
            // when a refund id exists.
            bindRefund(helper,order);
            setRedStyle(helper.getView(R.id.refuse_order));
            helper.setText(R.id.order_status, "售后中");

            //待评价
        }else if(TextUtils.equals(status, "waitEva")){
            // An order awaiting review offers the review button to both seller and buyer.
            helper.setText(R.id.goto_say, "去评价");
            helper.setGone(R.id.goto_say, true);
            setRedStyle(helper.getView(R.id.goto_say));
            helper.setText(R.id.order_status, "待评价");

            //已完成
        }else if(TextUtils.equals(status, "completed")){
            // For a completed order, bindEvaluate runs after bindRefund. The red highlight then
            // goes to the review button if bindEvaluate left it visible, and otherwise to the
            // after-sales button.
            bindRefund(helper,order);
            bindEvaluate(helper, order);
            if(helper.getView(R.id.goto_say).getVisibility() == View.VISIBLE){
                setRedStyle(helper.getView(R.id.goto_say));
            }else{
                setRedStyle(helper.getView(R.id.refuse_order));
            }

            helper.setText(R.id.order_status, "已完成");
        }else{
            // Any other non-empty status shows only the cancel button and sets no status label
            // here.
            helper.setGone(R.id.cancel_order, true);
        }
    }

    /**
     * For a seller, the after-sales button appears only when a refund id exists, and then reads
     * "售后详情". For a buyer, it always appears, reading "申请售后" without a refund id and "售后详情" with
     * one.
     */
    private void bindRefund(BaseViewHolder helper, MyOrder order){
        if(MyOrderActivity.isSeller){
            if(!TextUtils.isEmpty(order.getRefundid())){
                helper.setText(R.id.refuse_order, "售后详情");
                helper.setGone(R.id.refuse_order, true);
            }
        }else{
            helper.setGone(R.id.refuse_order, true);
            if(TextUtils.isEmpty(order.getRefundid())){
                helper.setText(R.id.refuse_order, "申请售后");
            }else{
                helper.setText(R.id.refuse_order, "售后详情");
            }
        }
    }

    private void bindEvaluate(BaseViewHolder helper, MyOrder order){
        // An evaluation time that is neither empty nor "0" shows "查看评价" to both sides. Otherwise
        // only the buyer sees "去评价", and the seller's button is hidden.
        if(!TextUtils.isEmpty(order.getOrd_eva_time()) && !TextUtils.equals(order.getOrd_eva_time(), "0")){
            helper.setGone(R.id.goto_say, true);
            helper.setText(R.id.goto_say, "查看评价");
        }else{
            if(MyOrderActivity.isSeller){
                helper.setGone(R.id.goto_say, false);
            }else{
                helper.setGone(R.id.goto_say, true);
                helper.setText(R.id.goto_say, "去评价");
            }
        }
    }

    /**
     * Gives one action button red text and the shape_red_empty_13 background.
     */
    private void setRedStyle(TextView tvNeed){
        tvNeed.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        tvNeed.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_red_empty_13));
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding of parts-list taps.
     */
    public void setListener(OnItemActionListener listener){
        this.listener = listener;
    }

    /**
     * Callback for taps inside an order's parts list, given the order and its outer row position.
     */
    public interface OnItemActionListener{
        void onAction(MyOrder order, int position);
    }
}
