/*
 * Binds each VinSearch result into the shared item_search row: a title line in R.id.name and a
 * space-separated spec line in R.id.detail. convert hands every row to bindSearch, which picks one
 * of two field sets. When mod_id is set, it delegates to bindModelSearch, which reads the mod_ and
 * sma_ fields. Otherwise it builds the text from the brand, mod2, mod3 and vin fields itself. Both
 * paths grey the title when the item's click flag is set, and bindSearch then shows the divider
 * only on the first row.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class VinSearchAdapter extends BaseQuickAdapter<VinSearch, BaseViewHolder> {


    public VinSearchAdapter(@Nullable List<VinSearch> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinSearch item) {
        bindSearch(holder,item);
    }

    protected   void  bindSearch(BaseViewHolder holder,VinSearch item){
        // A non-empty mod_id selects the model field set. For example, mod_id "12" goes to
        // bindModelSearch, while an empty or null mod_id falls through to the brand and mod fields
        // below.
        if(!TextUtils.isEmpty(item.getMod_id())){
            bindModelSearch(holder,item);
        }else {
            StringBuilder year=new StringBuilder();
            if(!TextUtils.isEmpty(item.getVin_year())){
                year.append(item.getVin_year());
            }
            String car="";
            // The title prefix is the brand name only when make_show_brand is exactly "1"; any
            // other value, including null, uses the maker name.
            if(TextUtils.equals(item.getMake_show_brand(),"1")){//1-汽车品牌优先显示 0-车厂优先显示
                car=item.getBrand_name();
            }else {
                car=item.getMake_name();
            }
            // Both branches set the color, because a reused holder keeps whatever color the
            // previous item left.
            if(item.isClick()){
                holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
            }else {
                holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
            }
            // The year is appended even when it is empty, so a row without vin_year ends in a
            // trailing space after mod3_name.
            holder.setText(R.id.name, car+" "+item.getMod2_name()+" "+item.getMod3_name()+" "+year);

            StringBuilder detail =new StringBuilder();
            if(!TextUtils.isEmpty(item.getMod3_engine())) {
                detail.append(item.getMod3_engine() + " ");
            }
            // Power comes only from the first source present: the jgl_kw list, then the ed_kw
            // list, then the plain mod3_kw string with "kw" added, e.g. "110" becomes "110kw ".
            // For either list, the element at index 1 is the one shown.
            if(item.getMod3_jgl_kw()!=null){
                detail.append(item.getMod3_jgl_kw().get(1) + " ");
            }else if(item.getMod3_ed_kw()!=null){
                detail.append(item.getMod3_ed_kw().get(1) + " ");
            }else if(!TextUtils.isEmpty(item.getMod3_kw())){
                detail.append(item.getMod3_kw() + "kw ");
            }
            // Displacement is skipped when it parses to zero, so "0" adds nothing while "1998"
            // adds "1998cc ".
            if(!TextUtils.isEmpty(item.getMod3_cc())&&CommonUtils.parseFloat(item.getMod3_cc())!=0){
                detail.append(item.getMod3_cc() + "cc ");
            }
            if(!TextUtils.isEmpty(item.getMod3_transmission())){
                detail.append(item.getMod3_transmission() + " ");//变速箱
            }
            if(!TextUtils.isEmpty(item.getMod3_chassis())){
                detail.append(item.getMod3_chassis() + " ");//底盘
            }
            if(!TextUtils.isEmpty(item.getMod3_fuel())){
                detail.append(item.getMod3_fuel() + " ");
            }
            holder.setText(R.id.detail, detail.toString());
        }

        // Only the row at adapter position 0 shows view_line. Every other row hides it explicitly,
        // so a reused view never keeps the divider.
        if(holder.getAdapterPosition()==0){
            holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.view_line).setVisibility(View.GONE);
        }
    }

    /**
     * Appends the model fields in a fixed order, each followed by a space and skipped when empty.
     * For example, engine "2.0T" with kw "150" and nothing else gives "2.0T 150 ". Unlike the
     * other branch, the title leaves out the year entirely when sma_year is empty.
     */
    private   void bindModelSearch(BaseViewHolder holder,VinSearch item){

        if(item.isClick()){
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
        }else {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
        }
        if (!TextUtils.isEmpty(item.getSma_year())) {
            holder.setText(R.id.name, item.getMod_name() + " " + item.getSma_year());
        } else {
            holder.setText(R.id.name, item.getMod_name());
        }
        StringBuilder detail = new StringBuilder();
        if (!TextUtils.isEmpty(item.getSma_engine())) {
            detail.append(item.getSma_engine() + " ");
        }
        if (!TextUtils.isEmpty(item.getSma_kw())) {
            detail.append(item.getSma_kw() + " ");
        }
        if (!TextUtils.isEmpty(item.getSma_cc())) {
            detail.append(item.getSma_cc() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod_tran())) {
            detail.append(item.getMod_tran() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod_drive())) {
            detail.append(item.getMod_drive() + " ");
        }
        if (!TextUtils.isEmpty(item.getSize())) {
            detail.append(item.getSize() + " ");
        }
        if (!TextUtils.isEmpty(item.getSma_vtype())) {
            detail.append(item.getSma_vtype() + " ");
        }
        if (!TextUtils.isEmpty(item.getMod_make())) {
            detail.append(item.getMod_make() + " ");
        }

        if (!TextUtils.isEmpty(item.getMod_type())) {
            detail.append(item.getMod_type() + " ");
        }

        if (!TextUtils.isEmpty(item.getMod_code())) {
            detail.append(item.getMod_code() + " ");
        }
        holder.setText(R.id.detail, detail.toString());
    }




}
