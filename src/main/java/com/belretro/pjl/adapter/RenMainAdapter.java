/*
 * Binds RenMai contact rows into item_renmai: location, brands, introduction, nickname, work-type
 * badge, growth value, message button and avatar. convert casts each item and calls convertMai,
 * which reads the search keyword on every bind. When the keyword is set, it is highlighted in the
 * introduction and the nickname. The message button is hidden on the signed-in user's own row, and
 * it reports taps through the child-click callback, as the message container does.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.RenMai;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.TextHighlighter;

import java.util.List;

/**
 * 人脉列表
 */
public class RenMainAdapter extends BaseQuickAdapter{

    /**
     * Set directly or through setKeyword and trimmed before highlighting; a null or empty value
     * turns highlighting off.
     */
    public String keyword;
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a RenMai, or the cast throws ClassCastException.
        convertMai(helper,(RenMai) item);
    }


    public RenMainAdapter(@Nullable List data) {
        super(R.layout.item_renmai, data);
    }

    protected void convertMai(BaseViewHolder helper, RenMai item) {

        //拼接地理位置
        List<String> puPct = item.getPu_pct();

        // Entries are joined with a trailing space each, so A and B give "A B ".
        if(item.getPu_pct()!=null && puPct.size()>0) {

            StringBuilder location = new StringBuilder();
            for (int i = 0; i < puPct.size(); i++) {
                location.append(puPct.get(i)+" ");
            }
            if(!TextUtils.isEmpty(location.toString())) {
                helper.setText(R.id.location, location.toString());
                helper.setGone(R.id.location, true);
            }
        }else{
            helper.setGone(R.id.location, false);
        }




        //拼接品牌

        StringBuilder brand = new StringBuilder();

        // A pu_all_brands value of "1" shows 全部车型 instead of the list; otherwise the brand names
        // are joined with two spaces, and a null list gives an empty string.
        if (TextUtils.equals(item.getPu_all_brands(),"1")){
            brand.append("全部车型");
        }else {
            List<RenMai.PuBrandsBean> pubrandBeans = item.getPu_brands();

            if(pubrandBeans!=null) {
                for (int i = 0; i < pubrandBeans.size(); i++) {
                    brand.append(pubrandBeans.get(i).getBrand_name() + "  ");

                }
            }
        }

        // With no brand text the view is removed.
        if (TextUtils.isEmpty(brand.toString())){
            helper.setGone(R.id.brand_name,false) ;
        }else{
            helper.setGone(R.id.brand_name, true);
            helper.setText(R.id.brand_name, brand.toString());
        }
        helper.setText(R.id.introduce, item.getPu_info());

        // Highlighting needs both a keyword and some text; otherwise the plain text is kept.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(item.getPu_info()) ){
            TextHighlighter.setHighlightedText((TextView)helper.getView(R.id.introduce),item.getPu_info(),keyword.trim(), Color.parseColor("#4896fb"),true,true);
        }else {
            helper.setText(R.id.introduce, item.getPu_info());
        }

        //进行判断是否是商家
        if (!TextUtils.isEmpty(item.getShop_id()) && !TextUtils.equals(item.getShop_id(),"0")){
            // The badge shows only for a non-empty shop id other than "0".
            helper.setGone(R.id.authentication_icon,true);
        }else {
            helper.setGone(R.id.authentication_icon,false);
        }
        //人名
        helper.setText(R.id.name, item.getU_nickname());
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(item.getU_nickname())){
            TextHighlighter.setHighlightedText((TextView)helper.getView(R.id.name),item.getU_nickname(),keyword.trim(), Color.parseColor("#4896fb"),true,true);
        }else {
            helper.setText(R.id.name, item.getU_nickname());
        }
        if (TextUtils.isEmpty(item.getPu_pro_style())) {
            helper.setGone(R.id.brand_classify,false);
        } else {
            helper.setGone(R.id.brand_classify, true);
            helper.setText(R.id.brand_classify, item.getPu_pro_style());
        }

        // The shop style takes precedence, and the personal work style is used when it is empty.
        String worktype = item.getShop_style();
        if(TextUtils.isEmpty(worktype)){
            worktype = item.getPu_work_style();
        }
        //工作类型

        if(!TextUtils.isEmpty(worktype)){
            helper.setText(R.id.brand, worktype);
            helper.setGone(R.id.brand, true);
        }else{
            helper.setGone(R.id.brand, false);
        }

        //成长值
        helper.setText(R.id.growth, "成长值 " + item.getPu_growth());

        // The badge background follows the work type; any other value, or none, sets no background
        // here.
        if (TextUtils.equals(worktype,"工厂")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_yellow_e1_3);
        }else if (TextUtils.equals(worktype,"贸易")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_green_97_3);
        }else if (TextUtils.equals(worktype,"门店")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_green_df_3);
        }else if (TextUtils.equals(worktype,"维修厂")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_blue_60_3);
        }else if (TextUtils.equals(worktype,"媒体")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_blue_df_3);
        }else if (TextUtils.equals(worktype,"个人车主")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_red_df_3);
        }else if (TextUtils.equals(worktype,"其他")){
            helper.setBackgroundRes(R.id.brand,R.drawable.shape_yellow_df_3);
        }

        // Hides the message button on the signed-in user's own row; with no user signed in, it
        // stays visible.
        if (UserRepository.getInstance().getUser() != null && TextUtils.equals(item.getU_id(), UserRepository.getInstance().getUser().getU_id())) {
            helper.setVisible(R.id.connect, false);
        } else {
            helper.setVisible(R.id.connect, true);
        }

        try {
            // The icon follows isUnRead whether or not the button is visible.
            if (item.isUnRead()) {
                helper.setImageResource(R.id.connect, R.drawable.layer_red_horn_message);
            } else {
                helper.setImageResource(R.id.connect, R.drawable.layer_left_horn_message);
            }
        } catch (Exception e) {

        }
        //logo
        ImageView logo = helper.getView(R.id.image);
        // The avatar URL goes to Glide as it is, with no empty check.
        Glide.with(mContext).load(item.getU_logo()).into(logo);

        helper.addOnClickListener(R.id.connect);

        helper.addOnClickListener(R.id.msg_contain);
    }

    /**
     * Only affects rows bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
