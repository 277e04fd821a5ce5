/*
 * Binds vehicle rows of two types. Type 1 is a VinShopTitle summary with brand logo, VIN, engine,
 * transmission and year, plus an expand toggle. Type 2 is a VinShopMore detail block with power,
 * displacement, fuel, body, brakes and drive. Each case also checks the bean's class, so
 * mismatched items are skipped. The VIN and year groups are shown only when their values are
 * present, and taps on the top area, the detail block and the change-VIN view are reported as item
 * child clicks.
 */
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

    /**
     * Protected and started with null data, so it is created only from this package or a subclass,
     * which supplies the rows later.
     */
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
                    // Builds the logo address from the brand code with a .png suffix; Glide loads
                    // it into the brand image with the default options.
                    String imgUrl = "https://www.brand-images.example/static/images/chebiao/70/" + mVinShopTitle.getBrand_code() + ".png";
                    ImageView img = holder.getView(R.id.img_vin_brand);
                    Glide.with(mContext).load(imgUrl).apply(ImageLoader2.getDefaultOptions()).into(img);
                    // Make and series are separated by two spaces, and the model name goes on a
                    // second line.
                    holder.setText(R.id.brand_name, mVinShopTitle.getMake_name() + "  " + mVinShopTitle.getMod2_name() + "\n" + mVinShopTitle.getMod3_name());
                    // setGone(id, true) shows the view, so the VIN group appears only when a VIN
                    // is present.
                    if (TextUtils.isEmpty(mVinShopTitle.getVin())) {
                        holder.setGone(R.id.vin_content, false);
                    } else {
                        holder.setGone(R.id.vin_content, true);
                        holder.setText(R.id.vin, mVinShopTitle.getVin());
                    }
                    holder.setText(R.id.engine, mVinShopTitle.getMod3_engine());
                    holder.setText(R.id.car_speed, mVinShopTitle.getMod3_transmission());

                    // The year group shows when either year source exists, and a non-zero vin_year
                    // wins. vin_year 2018 with year "2015" shows "2018", while vin_year 0 shows
                    // the year text.
                    if (!TextUtils.isEmpty(mVinShopTitle.getYear()) || mVinShopTitle.getVin_year() != 0) {
                        if (mVinShopTitle.getVin_year() == 0) {
                            holder.setGone(R.id.vin_year, true);
                            holder.setText(R.id.year, mVinShopTitle.getYear());
                        } else {
                            holder.setGone(R.id.vin_year, true);
                            holder.setText(R.id.year, mVinShopTitle.getVin_year() + "");
                        }

                    } else {
                        holder.setGone(R.id.vin_year, false);
                    }

                    TextView tvVinMore = holder.getView(R.id.vin_more);
                    ImageView ivExpendImg = holder.getView(R.id.expend_img);
                    FrameLayout flImg = holder.getView(R.id.show_img_content);

                    // An expanded title hides the image frame and shows the upper arrow; a
                    // collapsed one shows the frame and the lower arrow.
                    if (mVinShopTitle.isExpanded()) {
                        tvVinMore.setText("");
                        flImg.setVisibility(View.GONE);
                        ivExpendImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.svg_blue_upper));
                    } else {
                        tvVinMore.setText("");
                        flImg.setVisibility(View.VISIBLE);
                        ivExpendImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.svg_blue_lower));
                    }
                    // A tap on the top area reaches the item-child-click listener with this row's
                    // position.
                    holder.addOnClickListener(R.id.vin_shop_top);
                }

                break;
            case 2:
                if (mShopBaseBean instanceof VinShopMore) {
                    VinShopMore mVinShopMore = (VinShopMore) mShopBaseBean;
                    if (TextUtils.isEmpty(mVinShopMore.getVin())) {
                        holder.setGone(R.id.vin_content, false);
                    } else {
                        holder.setGone(R.id.vin_content, true);
                        holder.setText(R.id.vin, mVinShopMore.getVin());
                    }
                    holder.setText(R.id.engine, mVinShopMore.getMod3_engine());
                    holder.setText(R.id.car_speed, mVinShopMore.getMod3_transmission());
                    // Here vin_year is text. It is used unless it is empty or "0"; otherwise the
                    // year text is used, and with neither value the group is hidden.
                    if (!TextUtils.isEmpty(mVinShopMore.getVin_year()) && !TextUtils.equals(mVinShopMore.getVin_year(), "0")) {
                        holder.setGone(R.id.vin_year, true);
                        holder.setText(R.id.year, mVinShopMore.getVin_year() + "");
                    } else if (!TextUtils.isEmpty(mVinShopMore.getYear())) {
                        holder.setGone(R.id.vin_year, true);
                        holder.setText(R.id.year, mVinShopMore.getYear());
                    } else {
                        holder.setGone(R.id.vin_year, false);
                    }

                    // kw is shown as is and cc gets a "cc" suffix, so 1598 gives "1598cc".
                    holder.setText(R.id.power, mVinShopMore.getMod3_kw() + "");
                    holder.setText(R.id.cc, mVinShopMore.getMod3_cc() + "cc");
                    holder.setText(R.id.fuel, mVinShopMore.getMod3_fuel());
                    holder.setText(R.id.car_structure, mVinShopMore.getMod3_body());
                    holder.setText(R.id.front_break, mVinShopMore.getMod3_front_brake());
                    holder.setText(R.id.back_break, mVinShopMore.getMod3_rear_brake());
                    holder.setText(R.id.pause_type, mVinShopMore.getMod3_parking_brake());
                    holder.setText(R.id.motion_type, mVinShopMore.getMod3_drive());
                    holder.addOnClickListener(R.id.ll_shop_more);
                    // The change-VIN view shows only when there is a VIN. Its click is registered
                    // either way, but a gone view receives no taps.
                    if (TextUtils.isEmpty(mVinShopMore.getVin())) {
                        holder.setGone(R.id.change_vin, false);
                    } else {
                        holder.setGone(R.id.change_vin, true);
                    }

                    holder.addOnClickListener(R.id.change_vin);

                }
                break;
        }
    }
}
