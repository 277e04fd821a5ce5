package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.bean.VinShopTitle;
import com.belretro.pjl.utils.ImageLoader2;

public class EpcShopAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    protected EpcShopAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MultiItemEntity mShopBaseBean) {
        switch (mShopBaseBean.getItemType()) {
            case 1:
                if (mShopBaseBean instanceof VinShopTitle) {
                    VinShopTitle mVinShopTitle = (VinShopTitle) mShopBaseBean;
                    String imgUrl = "https://www.brand-images.example/static/images/chebiao/70/" + mVinShopTitle.getBrand_code() + ".png";
                    ImageView img = holder.c(R.id.img_vin_brand);
                    Glide.with(mContext).load(imgUrl).apply(ImageLoader2.getDefaultOptions()).into(img);
                    holder.a(R.id.brand_name, mVinShopTitle.getMake_name() + "  " + mVinShopTitle.getMod2_name() + "\n" + mVinShopTitle.getMod3_name());
                    if (TextUtils.isEmpty(mVinShopTitle.getVin())) {
                        holder.a(R.id.vin_content, false);
                    } else {
                        holder.a(R.id.vin_content, true);
                        holder.a(R.id.vin, mVinShopTitle.getVin());
                    }
                    holder.a(R.id.engine, mVinShopTitle.getMod3_engine());
                    holder.a(R.id.car_speed, mVinShopTitle.getMod3_transmission());

                    if (!TextUtils.isEmpty(mVinShopTitle.getYear()) || mVinShopTitle.getVin_year() != 0) {
                        if (mVinShopTitle.getVin_year() == 0) {
                            holder.a(R.id.vin_year, true);
                            holder.a(R.id.year, mVinShopTitle.getYear());
                        } else {
                            holder.a(R.id.vin_year, true);
                            holder.a(R.id.year, mVinShopTitle.getVin_year() + "");
                        }

                    } else {
                        holder.a(R.id.vin_year, false);
                    }

                    TextView tvVinMore = holder.c(R.id.vin_more);
                    ImageView ivExpendImg = holder.c(R.id.expend_img);
                    FrameLayout flImg = holder.c(R.id.show_img_content);

                    if (mVinShopTitle.isExpanded()) {
                        tvVinMore.setText("");
                        flImg.setVisibility(View.GONE);
                        ivExpendImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.svg_blue_upper));
                    } else {
                        tvVinMore.setText("");
                        flImg.setVisibility(View.VISIBLE);
                        ivExpendImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.svg_blue_lower));
                    }
                    holder.a(R.id.vin_shop_top);
                }

                break;
            case 2:
                if (mShopBaseBean instanceof VinShopMore) {
                    VinShopMore mVinShopMore = (VinShopMore) mShopBaseBean;
                    if (TextUtils.isEmpty(mVinShopMore.getVin())) {
                        holder.a(R.id.vin_content, false);
                    } else {
                        holder.a(R.id.vin_content, true);
                        holder.a(R.id.vin, mVinShopMore.getVin());
                    }
                    holder.a(R.id.engine, mVinShopMore.getMod3_engine());
                    holder.a(R.id.car_speed, mVinShopMore.getMod3_transmission());
                    if (!TextUtils.isEmpty(mVinShopMore.getVin_year()) && !TextUtils.equals(mVinShopMore.getVin_year(), "0")) {
                        holder.a(R.id.vin_year, true);
                        holder.a(R.id.year, mVinShopMore.getVin_year() + "");
                    } else if (!TextUtils.isEmpty(mVinShopMore.getYear())) {
                        holder.a(R.id.vin_year, true);
                        holder.a(R.id.year, mVinShopMore.getYear());
                    } else {
                        holder.a(R.id.vin_year, false);
                    }

                    holder.a(R.id.power, mVinShopMore.getMod3_kw() + "");
                    holder.a(R.id.cc, mVinShopMore.getMod3_cc() + "cc");
                    holder.a(R.id.fuel, mVinShopMore.getMod3_fuel());
                    holder.a(R.id.car_structure, mVinShopMore.getMod3_body());
                    holder.a(R.id.front_break, mVinShopMore.getMod3_front_brake());
                    holder.a(R.id.back_break, mVinShopMore.getMod3_rear_brake());
                    holder.a(R.id.pause_type, mVinShopMore.getMod3_parking_brake());
                    holder.a(R.id.motion_type, mVinShopMore.getMod3_drive());
                    holder.a(R.id.ll_shop_more);
                    if (TextUtils.isEmpty(mVinShopMore.getVin())) {
                        holder.a(R.id.change_vin, false);
                    } else {
                        holder.a(R.id.change_vin, true);
                    }

                    holder.a(R.id.change_vin);

                }
                break;
        }
    }
}
