/*
 * Binds repair entries of two kinds into a RecyclerView and picks each row's layout from the
 * item's type. The constructor maps IMG_ITEM to the image layout and LIST_ITEM to the shop layout.
 * convert hands every row to bindRepair, which switches on the same type. Image rows only register
 * a child click. Shop rows fill the logo, name, offer, address, distance and a wrapping list of
 * service tags, which come from a nested RepairServesAdapter. Clicks go through the base adapter's
 * child-click listener, so the hosting screen handles them.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.RepairList;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.text.DecimalFormat;
import java.util.List;

public class RepairAdapter extends BaseMultiItemQuickAdapter<RepairList, BaseViewHolder> {

    public RepairAdapter(List<RepairList> data) {
        super(data);
        addItemType(RepairList.IMG_ITEM, R.layout.item_repair_img);
        addItemType(RepairList.LIST_ITEM, R.layout.item_repair);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairList item) {
        bindRepair(helper, item);
    }

    /**
     * An item type other than the two registered ones falls through the switch and leaves the row
     * unbound.
     */
    protected void bindRepair(BaseViewHolder holder, RepairList item) {
        switch (item.getItemType()) {
            case RepairList.IMG_ITEM:
                suoyou(holder);
                break;
            case RepairList.LIST_ITEM:
                Show(holder, item);
                break;
        }
    }

    private void suoyou(BaseViewHolder holder) {
        // Registers the image as a child-click target; no data is bound for this row type.
        holder.addOnClickListener(R.id.img_advance);
    }

    private void Show(BaseViewHolder holder, RepairList item) {
        Glide.with(mContext).load(item.getShopr_logo()).apply(ImageLoader2.getDefaultOptions()).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.title, item.getShopr_name());
        // Here setGone takes a visibility flag: true shows the offer text and false removes it
        // from the layout.
        if (!TextUtils.isEmpty(item.getShopr_youhui())) {
            holder.setText(R.id.youhui, item.getShopr_youhui());
            holder.setGone(R.id.youhui,true);
        }else {
            holder.setGone(R.id.youhui,false);
        }

        // The address block, distance included, is shown only when the region list is present.
        // With a null list the block is hidden and nothing inside it is set.
        if (item.getShopr_pct()!=null&&item.getShopr_pct() instanceof List){
            StringBuilder stringBuilder = new StringBuilder();
            List<String> pct=item.getShopr_pct();
            for (int i = 0; i < pct.size(); i++) {
                stringBuilder.append(pct.get(i));
            }
            // Region parts are joined with no separator and the address is appended. For example
            // ["X","Y"] with address "Z" gives "XYZ". If the parts join to an empty string, the
            // address text is cleared.
            if (!TextUtils.isEmpty(stringBuilder.toString())){
                holder.setText(R.id.addr,stringBuilder.toString()+item.getShopr_addr());
            }else {
                holder.setText(R.id.addr,"");
            }
            // Distance is shown with one decimal and a "km" suffix only when it parses above zero.
            // For example, "3.46" becomes "3.5km" and "0.04" becomes "0.0km", while "0" or an
            // empty value clears the text. If formatting throws, the previous text stays.
            if (!TextUtils.isEmpty(item.getDistance())&& CommonUtils.parseDouble(item.getDistance())>0){
                try {
                    Double ds=CommonUtils.parseDouble(item.getDistance());
                    DecimalFormat db=new DecimalFormat("0.0");
                    holder.setText(R.id.length,db.format(ds)+ "km");
                }catch (Exception ignored){}
            }else {
                holder.setText(R.id.length,"");
            }
            holder.setGone(R.id.addr_contain,true);
        }else {
            holder.setGone(R.id.addr_contain,false);
        }
        // Every bind attaches a new service-tag adapter and Flexbox layout manager, which lays the
        // tags out in rows that wrap.
        RepairServesAdapter repairServesAdapter=new RepairServesAdapter(item.getServes());
        RecyclerView recyclerView=(RecyclerView)holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(mContext,FlexDirection.ROW,FlexWrap.WRAP));
        recyclerView.setAdapter(repairServesAdapter);
        // Entries flagged as clicked get the lighter title colour; the others get the darker one.
        if (item.isClick()){
            holder.setTextColor(R.id.title,mContext.getResources().getColor(R.color.gray_a2));
        }else {
            holder.setTextColor(R.id.title,mContext.getResources().getColor(R.color.gray_2d));
        }
        holder.addOnClickListener(R.id.container);
    }


}
