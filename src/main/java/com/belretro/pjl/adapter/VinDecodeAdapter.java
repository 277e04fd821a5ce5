/*
 * Renders each decoded vehicle record as two text lines: a title built from make or brand, model
 * names and year, and a detail line of specification fields. When the item carries a list of field
 * keys, the detail line follows that list in order; otherwise a fixed set of non-empty fields is
 * joined. The background view is registered for child clicks so the screen can react to a tapped
 * result.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperVinDecode;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class VinDecodeAdapter extends BaseQuickAdapter<SuperVinDecode, BaseViewHolder> {

    public VinDecodeAdapter(@Nullable List<SuperVinDecode> data) {
        super(R.layout.item_vin_decode, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SuperVinDecode item) {
        bindDecodeItem(holder, item);
    }

    protected void bindDecodeItem(@NonNull BaseViewHolder holder, SuperVinDecode item) {
        // The year is appended only when non-empty, so a missing year leaves the title ending in a
        // space after the third model name.
        StringBuilder sbYear = new StringBuilder();
        if (!TextUtils.isEmpty(item.getVin_year())) {
            sbYear.append(item.getVin_year() );
        }
        // make_show_brand equal to "1" picks the brand name, any other value the make name; brand
        // "A", mod2 "B", mod3 "C" and year "D" give the title "A B C D".
        String name1 = TextUtils.equals(item.getMake_show_brand(), "1") ? item.getBrand_name() : item.getMake_name();
        holder.setText(R.id.txt1, name1 + " " + item.getMod2_name() + " " + item.getMod3_name() + " " + sbYear);
        // A non-empty key list drives the detail line: each recognised key appends a space and its
        // field, unknown keys add nothing, and a repeated key repeats its value. Keys ["mod3_kw",
        // "mod3_engine"] give " <kw> <engine>", with a leading space.
        if(item.getListType()!=null&&item.getListType().size()>0){
            String mod3null = "";
            System.out.println("item.getListType()==="+item.getListType().size());
            for (int i = 0; i <item.getListType().size() ; i++) {
                if(item.getListType().get(i).equals("mod3_engine")){
                    // Unlike the cc, start-stop and chassis keys, this key and the other unguarded
                    // ones append their value even when it is empty.
                    mod3null += " " + item.getMod3_engine();
                }else if(item.getListType().get(i).equals("mod3_kw")){
                    mod3null += " " + item.getMod3_kw() + "";
                }else if(item.getListType().get(i).equals("mod3_cc")){
                    // Displacement is added only when non-empty and parsing to a nonzero int, so
                    // "0" adds nothing.
                    if (!TextUtils.isEmpty(item.getMod3_cc()) && CommonUtils.parseInt(item.getMod3_cc())!=0 ){
                        mod3null += " " +item.getMod3_cc() + "";
                    }
                }else if(item.getListType().get(i).equals("mod3_transmission")){
                    mod3null += " " + item.getMod3_transmission();
                }else if(item.getListType().get(i).equals("mod3_drive")){
                    mod3null += " " + item.getMod3_drive();
                }else if(item.getListType().get(i).equals("mod3_fuel")){
                    mod3null += " " + item.getMod3_fuel();
                }else if(item.getListType().get(i).equals("mod3_body")){
                    mod3null += " " + item.getMod3_body();
                }else if(item.getListType().get(i).equals("mod3_parking_brake")){
                    mod3null += " " + item.getMod3_parking_brake();
                }else if(item.getListType().get(i).equals("mod3_rear_brake")){
                    mod3null += " " + item.getMod3_rear_brake();
                }else if(item.getListType().get(i).equals("mod3_front_brake")){
                    mod3null += " " + item.getMod3_front_brake();
                }else if(item.getListType().get(i).equals("mod3_name")){
                    mod3null += " " + item.getMod3_name();
                }else if(item.getListType().get(i).equals("mod3_start_year")){
                    mod3null += " " + item.getMod3_start_year();
                }else if(item.getListType().get(i).equals("mod3_end_year")){
                    mod3null += " " + item.getMod3_end_year();
                }else if(item.getListType().get(i).equals("mod3_cc_name")){
                    mod3null += " " + item.getMod3_cc_name();
                }else if(item.getListType().get(i).equals("mod3_engine_format")){
                    mod3null += " " + item.getMod3_engine_format();
                }else if(item.getListType().get(i).equals("mod3_imgs")){
                    mod3null += " " + item.getMod3_imgs();
                }else if(item.getListType().get(i).equals("mod3_drive_short")){
                    mod3null += " " + item.getMod3_drive();
                }else if(item.getListType().get(i).equals("mod3_atime")){
                    mod3null += " " + item.getMod3_atime();
                }else if(item.getListType().get(i).equals("mod3_etime")){
                    mod3null += " " + item.getMod3_etime() ;
                }else if(item.getListType().get(i).equals("mod3_start_stop")){
                    // Start-stop and chassis, like cc, are added only when non-empty.
                    if (!TextUtils.isEmpty(item.getMod3_start_stop())) {
                        mod3null += " " + item.getMod3_start_stop()+"";
                    }
                }else if(item.getListType().get(i).equals("mod3_chassis")){
                    if (!TextUtils.isEmpty(item.getMod3_chassis()) ){
                        mod3null +=   " " +  item.getMod3_chassis();
                    }
                }
                System.out.println(""+mod3null);
            }
            // The text is set once after the loop, so the view gets the whole joined string for
            // every key.
            holder.setText(R.id.txt2,mod3null);
        }else {
            // Without a key list, six fields are appended in fixed order, each only when
            // non-empty. Engine, transmission, drive and fuel carry a trailing space, while kw and
            // cc add none, so engine "E", kw "K", cc "C" and transmission "T" give "E KCT ".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getMod3_engine()))
                sb.append(item.getMod3_engine() + " ");
            if (!TextUtils.isEmpty(item.getMod3_kw()))
                sb.append(item.getMod3_kw() + "");
            // This cc check uses parseFloat, while the key-list branch uses parseInt.
            if (!TextUtils.isEmpty(item.getMod3_cc())&& CommonUtils.parseFloat(item.getMod3_cc())!=0 )
                sb.append(item.getMod3_cc() + "");
            if (!TextUtils.isEmpty(item.getMod3_transmission()))
                sb.append(item.getMod3_transmission() + " ");
            if (!TextUtils.isEmpty(item.getMod3_drive()))
                sb.append(item.getMod3_drive() + " ");
            if (!TextUtils.isEmpty(item.getMod3_fuel()))
                sb.append(item.getMod3_fuel() + " ");
            holder.setText(R.id.txt2,sb.toString());
        }
        // Taps on the background reach the screen through the adapter's child-click callback.
        holder.addOnClickListener(R.id.background);
    }
}
