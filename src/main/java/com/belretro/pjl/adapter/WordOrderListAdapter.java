/*
 * Binds work-order summaries into item_word_order: plate number, amount, creation time, service
 * count and a wrapping tag list of service items. ord_status decides which of three sections is
 * visible and what the two action buttons say: "0" shows ln_arrearage, "1" shows ln_guazhang and
 * "2" shows ln_paid. The time label is prefixed to match the status. Clicks on the update, delete
 * and action buttons go to the adapter's item child click listener, so the host acts on them using
 * the row's status.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.WordOrderList;
import com.belretro.pjl.view.flowlayout.WordOrderTagsAdapter;

import java.util.ArrayList;
import java.util.List;

public class WordOrderListAdapter extends BaseQuickAdapter<WordOrderList.ItemArrBean, BaseViewHolder> {

    public WordOrderListAdapter(@Nullable List<WordOrderList.ItemArrBean> data) {
        super(R.layout.item_word_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WordOrderList.ItemArrBean item) {
        bindOrder(holder,item);
    }

    protected void bindOrder(BaseViewHolder holder, WordOrderList.ItemArrBean item){
        holder.setText(R.id.tv_name,item.getOrd_car_numplate()+"");
        holder.setText(R.id.tv_money,"￥"+item.getOrd_money());
        holder.setText(R.id.tv_create_data,"创建："+item.getOrd_atime());
        // The count is the size of ord_xiangmu, the same list fed to the tag adapter below; e.g.
        // three items give "共3项".
        holder.setText(R.id.tv_service,"服务内容（共"+item.getOrd_xiangmu().size()+"项）");
        RecyclerView rvList=holder.getView(R.id.flow_list);
        // A new tag adapter and layout manager are built on every bind, so a reused row never
        // shows the previous order's tags.
        WordOrderTagsAdapter adapter=new WordOrderTagsAdapter(new ArrayList<>());
        adapter.setNewData(item.getOrd_xiangmu());
        //设置主轴排列方式
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext, FlexDirection.ROW);
        // With ROW direction, Flexbox wraps tags onto new lines rather than scrolling them
        // sideways.
        rvList.setLayoutManager(flexboxLayoutManager);
        rvList.setAdapter(adapter);
        // Status "0" means unpaid: the red button collects payment, and the other button puts the
        // order on account.
        if (item.getOrd_status().equals("0")){
            holder.setGone(R.id.ln_arrearage, true);
            holder.setGone(R.id.ln_guazhang, false);
            holder.setGone(R.id.ln_paid, false);
            holder.setText(R.id.btn_arrearage,"挂账");
            holder.setText(R.id.btn_gz,"收款");
            holder.setBackgroundRes(R.id.btn_arrearage, R.drawable.shape_white_e2_5);
            holder.setBackgroundRes(R.id.btn_gz, R.drawable.shape_red_5);
            if(!TextUtils.isEmpty(item.getOrd_ctime())) {
                holder.setText(R.id.tv_gz_data,"未收款："+item.getOrd_ctime());
            }else {
                holder.setText(R.id.tv_gz_data,"");
            }

        }else if (item.getOrd_status().equals("1")){
            // Status "1" means on account: the secondary button reads unpaid, and the time label
            // shows the on-account time.
            holder.setGone(R.id.ln_arrearage, false);
            holder.setGone(R.id.ln_guazhang, true);
            holder.setGone(R.id.ln_paid, false);
            holder.setText(R.id.btn_arrearage,"未收款");
            holder.setText(R.id.btn_gz,"收款");
            holder.setBackgroundRes(R.id.btn_arrearage, R.drawable.shape_white_e2_5);
            holder.setBackgroundRes(R.id.btn_gz, R.drawable.shape_red_5);
            if(!TextUtils.isEmpty(item.getOrd_ctime())) {
                holder.setText(R.id.tv_gz_data,"挂账："+item.getOrd_ctime());
            }else {
                holder.setText(R.id.tv_gz_data,"");
            }
        }else if (item.getOrd_status().equals("2")){
            // Status "2" means paid: the primary button turns blue and offers putting the order on
            // account. A status outside 0 to 2 leaves these views as the reused row had them.
            holder.setGone(R.id.ln_arrearage, false);
            holder.setGone(R.id.ln_guazhang, false);
            holder.setGone(R.id.ln_paid, true);
            holder.setText(R.id.btn_arrearage,"未收款");
            holder.setText(R.id.btn_gz,"挂账");
            holder.setBackgroundRes(R.id.btn_arrearage, R.drawable.shape_white_e2_5);
            holder.setBackgroundRes(R.id.btn_gz, R.drawable.shape_blue_5);
            if(!TextUtils.isEmpty(item.getOrd_ctime())) {
                holder.setText(R.id.tv_gz_data,"已收款："+item.getOrd_ctime());
            }else {
                holder.setText(R.id.tv_gz_data,"");
            }
        }
        // These are registered on each bind, so the child click listener receives the tapped view
        // id together with this row's position.
        holder.addOnClickListener(R.id.tv_update);
        holder.addOnClickListener(R.id.tv_delete);
        holder.addOnClickListener(R.id.btn_arrearage);
        holder.addOnClickListener(R.id.btn_gz);
        holder.addOnClickListener(R.id.btn_delete);
    }
}
