/*
 * Renders a tree of car choices in one list, mapping item types 1 to 4 to brand, vehicle series,
 * model and detail layouts. Binding fills each row from its bean and wires its content view so
 * that a tap passes the holder, item, views and current position to one CarItemListener, which
 * handles expanding and selection. The adapter itself only shows each bean's expanded state in the
 * arrow icon. A selected key set from outside decides the colour of model titles, and an optional
 * ordered field list decides which model details appear.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.utils.CommonUtils;

import java.util.List;

public class EpcCarAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after binding still
     * receives taps from rows already on screen.
     */
    private CarItemListener listener;//车变动，

    public void setListener(CarItemListener listener) {
        this.listener = listener;
    }

    /**
     * Used only by model rows: the title is blue when this is exactly the empty string, and gray
     * for null or any other value.
     */
    private String selectedKey;

    public EpcCarAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match what each bean returns from getItemType, and bindItem switches
        // on the same four values.
        addItemType(1, R.layout.item_epc_car_brand);
        addItemType(2, R.layout.item_epc_car_vehicle);
        addItemType(3, R.layout.item_epc_car_type);
        addItemType(4, R.layout.item_car_detail);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        // Each case binds only its own layout's views, and a type with no case is left as
        // inflated.
        switch (item.getItemType()) {
            case 1://品牌
                // The top divider is hidden for the first row only, so the list does not open with
                // a line.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.top_line, false);
                } else {
                    helper.setGone(R.id.top_line, true);
                }
                ImageView brandImg = helper.getView(R.id.car_brand_img);
                QMUILoadingView brandProgress = helper.getView(R.id.car_brand_progress);
                // Name and icon are set only for CarBrand beans, while the click handler below is
                // wired for any type-1 item.
                if (item instanceof CarBrand) {
                    CarBrand carBrand = (CarBrand) item;
                    // A make_show_brand of 1 shows the brand name, and any other value shows the
                    // make name.
                    if (carBrand.getMake_show_brand() == 1) {
                        helper.setText(R.id.car_brand, carBrand.getBrand_name());
                    } else {
                        helper.setText(R.id.car_brand, carBrand.getMake_name());
                    }
                    // The icon follows the expanded flag at bind time. After a toggle it changes
                    // only when the row is rebound or when the listener swaps it through the image
                    // view it receives.
                    if (carBrand.isExpanded()) {//展开了
                        brandImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_full));
                    } else {

                        brandImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_full));
                    }
                }
                View contentView = helper.getView(R.id.car_brand_content);
                // Each bind sets a new listener that captures this item and replaces the one left
                // by the row's previous item. The position is read at tap time, so it reflects any
                // moves since binding.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemAction(helper, item, contentView, brandImg, brandProgress, helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case 2://层级车
                // The loading view is fetched before the type check and is handed to the listener
                // on tap together with the arrow icon.
                QMUILoadingView vehicleProgress = helper.getView(R.id.car_vehicle_progress);
                if (item instanceof CarVehicle) {
                    CarVehicle carVehicle = (CarVehicle) item;
                    StringBuilder str = new StringBuilder();
                    // An end year of "0" drops the end year and leaves an open range. For example,
                    // start "2015" gives "Name 2015 - ", while end "2019" gives "Name 2015 -
                    // 2019".
                    if (TextUtils.equals(carVehicle.getMod2_end_year(), "0")) {
                        str.append("<font color='#000000'>" + carVehicle.getMod2_name() + " </font>");
                        str.append("<font color='#999999'> " + carVehicle.getMod2_start_year() + " - </font>");
                    } else {
                        str.append("<font color='#000000'>" + carVehicle.getMod2_name() + " </font>");
                        str.append("<font color='#999999'> " +
                                carVehicle.getMod2_start_year() + " - </font>");
                        str.append("<font color='#999999'> " +
                                carVehicle.getMod2_end_year() + " </font>");
                    }
                    // Html.fromHtml turns the font tags into coloured spans, with the name in
                    // black and the years in gray.
                    helper.setText(R.id.car_vehicle_name, Html.fromHtml(str.toString()));
                    ImageView vehicleImg = helper.getView(R.id.car_vehicle_img);
                    View contentView2 = helper.getView(R.id.car_vehicle_content);
                    if (carVehicle.isExpanded()) {//展开了
                        vehicleImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_empty));
                    } else {
                        vehicleImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_empty));
                    }
                    contentView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemAction(helper, item, contentView2, vehicleImg, vehicleProgress, helper.getAdapterPosition());
                            }
                        }
                    });

                }
                break;
            case 3://层级车型
                if (item instanceof CarType) {

                    CarType carType = (CarType) item;
                    String yearStr = "";
                    // Same open-range rule as vehicle rows. The title joins name and years with no
                    // space, e.g. name "M", start "2010" and end "2016" give "M2010 - 2016".
                    if (TextUtils.equals(carType.getMod3_end_year(), "0")) {
                        yearStr = carType.getMod3_start_year() + " - ";
                    } else {
                        yearStr = carType.getMod3_start_year() + " - " + carType.getMod3_end_year();
                    }

                    helper.setText(R.id.epc_car_type_title, carType.getMod3_name() + "" + yearStr);//年份
                    System.out.println("getModInfo===" + carType.getListType());
                    //按字段列表拼接车型信息
                    if (carType.getListType() != null && carType.getListType().size() > 0) {
                        System.out.println("item.getListType()===" + carType.getListType().size());
                        // Each recognised key appends a space plus that field's value, in list
                        // order, so the text starts with a space. For example, keys
                        // ["mod3_engine","mod3_kw"] with engine "E1" and kw "100" give " E1 100".
                        // Unknown keys add nothing.
                        String modelInfo = "";
                        for (int i = 0; i < carType.getListType().size(); i++) {
                            if (carType.getListType().get(i).equals("mod3_engine")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_engine());
                            } else if (carType.getListType().get(i).equals("mod3_kw")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_kw() + "");
                            } else if (carType.getListType().get(i).equals("mod3_cc")) {
                                // Displacement here is checked with parseInt, and an empty or zero
                                // value adds nothing.
                                if (!TextUtils.isEmpty(carType.getMod3_cc()) && (CommonUtils.parseInt(carType.getMod3_cc()) != 0)) {
                                    modelInfo = modelInfo + (" " + carType.getMod3_cc() + "");
                                }
                            } else if (carType.getListType().get(i).equals("mod3_transmission")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_transmission());
                            } else if (carType.getListType().get(i).equals("mod3_drive")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_drive());
                            } else if (carType.getListType().get(i).equals("mod3_fuel")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_fuel());
                            } else if (carType.getListType().get(i).equals("mod3_body")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_body());
                            } else if (carType.getListType().get(i).equals("mod3_parking_brake")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_parking_brake());
                            } else if (carType.getListType().get(i).equals("mod3_rear_brake")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_rear_brake());
                            } else if (carType.getListType().get(i).equals("mod3_front_brake")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_front_brake());
                            } else if (carType.getListType().get(i).equals("mod3_name")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_name());
                            } else if (carType.getListType().get(i).equals("mod3_start_year")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_start_year());
                            } else if (carType.getListType().get(i).equals("mod3_end_year")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_end_year());
                            } else if (carType.getListType().get(i).equals("mod3_cc_name")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_cc_name());
                            } else if (carType.getListType().get(i).equals("mod3_engine_format")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_engine_format());
                            } else if (carType.getListType().get(i).equals("mod3_imgs")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_imgs());
                            } else if (carType.getListType().get(i).equals("mod3_drive_short")) {
                                // The short drive key appends the same value as mod3_drive.
                                modelInfo = modelInfo + (" " + carType.getMod3_drive());
                            } else if (carType.getListType().get(i).equals("mod3_atime")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_atime());
                            } else if (carType.getListType().get(i).equals("mod3_etime")) {
                                modelInfo = modelInfo + (" " + carType.getMod3_etime());
                            } else if (carType.getListType().get(i).equals("mod3_start_stop")) {
                                // Start-stop and chassis are skipped when empty. Most other fields
                                // are appended unchecked, so a null value shows as " null".
                                if (!TextUtils.isEmpty(carType.getMod3_start_stop())) {
                                    modelInfo = modelInfo + (" " + carType.getMod3_start_stop() + "");
                                }
                            } else if (carType.getListType().get(i).equals("mod3_chassis")) {
                                if (!TextUtils.isEmpty(carType.getMod3_chassis())) {
                                    modelInfo = modelInfo + (" " + carType.getMod3_chassis());
                                }
                            }

                            System.out.println("" + modelInfo);
                        }
                        helper.setText(R.id.epc_car_type_name, modelInfo);
                    } else {
                        // Without a field list a fixed summary is built: engine with a trailing
                        // space, then power and displacement with no separator, then transmission
                        // with a trailing space. Empty parts are left out, as is a displacement
                        // that parseFloat reads as zero.
                        StringBuilder str = new StringBuilder();
                        if (!TextUtils.isEmpty(carType.getMod3_engine())) {
                            str.append(carType.getMod3_engine() + " ");
                        }
                        if (!TextUtils.isEmpty(carType.getMod3_kw())) {
                            str.append(carType.getMod3_kw() + "");
                        }
                        if (!TextUtils.isEmpty(carType.getMod3_cc()) && (CommonUtils.parseFloat(carType.getMod3_cc()) != 0)) {
                            str.append(carType.getMod3_cc() + "");
                        }
                        if (!TextUtils.isEmpty(carType.getMod3_transmission())) {
                            str.append(carType.getMod3_transmission() + " ");
                        }
                        helper.setText(R.id.epc_car_type_name, str.toString());
                    }
                    if (TextUtils.equals(selectedKey, "")) {
                        helper.setTextColor(R.id.epc_car_type_title, ContextCompat.getColor(mContext, R.color.blue));
                    } else {
                        helper.setTextColor(R.id.epc_car_type_title, ContextCompat.getColor(mContext, R.color.gray_2d));
                    }
                    //所有描述内容
                    if (!TextUtils.isEmpty(carType.getMod3_para())) {
                        // The parameter text is shown only when non-empty. Otherwise it is gone,
                        // so rows without it take no space.
                        helper.setGone(R.id.tv_mode_para, true);
                        helper.setText(R.id.tv_mode_para, "" + carType.getMod3_para());
                    } else {
                        helper.setGone(R.id.tv_mode_para, false);
                    }
                    RelativeLayout contentView4 = helper.getView(R.id.epc_car_type_content);//车型选择
                    // Model rows pass null for the icon and the loading view, so the listener must
                    // not rely on them for this type.
                    contentView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemAction(helper, item, contentView4, null, null, helper.getAdapterPosition());
                            }
                        }
                    });
                }
                break;
            case 4://车型详情
                // Detail rows keep their layout as inflated, and nothing is bound.
                break;
        }
    }

    /**
     * One callback serves every tappable row type, and the listener tells them apart by the item.
     * Brand and vehicle rows also pass their arrow icon and loading view.
     */
    public interface CarItemListener {
        void onItemAction(BaseViewHolder baseViewHolder, MultiItemEntity item, View contentView,
                          ImageView img, QMUILoadingView progressView, int position);
    }

    /**
     * Only rows bound after this call pick up the new key, so visible model titles are recoloured
     * only after the list is refreshed.
     */
    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }
}
