/*
 * Shows a vehicle hierarchy in one list, choosing a layout from each entity's item type: 1 for
 * brand rows, 2 for vehicle rows, 3 for car-type table rows, and 4 with its own layout. Brand and
 * vehicle rows send taps to the single CarClickListener. The callback gets the row's views
 * (content, arrow icon, loading spinner) so the caller can animate or expand the row itself.
 * Car-type rows instead register an item child click on their content view, which reaches the
 * adapter's standard child-click listener. Because view holders are recycled, each bind sets both
 * sides of every visibility, icon, size and colour choice.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.utils.DateUtils;

import java.util.List;

public class TcdCarAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The brand and vehicle click handlers read this at click time, so it can be set or replaced
     * after rows are bound. While it is null, those taps do nothing.
     */
    private CarClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    /**
     * Hands over the holder, the entity, the tapped content view, the arrow ImageView, the row's
     * QMUILoadingView and the adapter position current at click time.
     */
    public interface CarClickListener {
        void onItemClick(BaseViewHolder helper, MultiItemEntity item, View contentView, ImageView imageView, QMUILoadingView loadingView, int position);
    }

    public void setClickListener(CarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each addItemType pairs the value returned by getItemType() with a layout. An entity whose
     * type is not registered here has no layout to inflate.
     */
    public TcdCarAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_epc_car_brand);
        addItemType(2, R.layout.item_tcd_car_vehicle);
        addItemType(3, R.layout.item_tcd_car_type);
        addItemType(4, R.layout.item_car_detail);
    }

    /**
     * Binding depends only on getItemType(). The entity's class is then checked with instanceof
     * before any field is read, so a wrong class leaves that row's text unset instead of throwing
     * ClassCastException.
     */
    protected void bindItem(final BaseViewHolder helper, final MultiItemEntity item) {
        switch(item.getItemType()) {
            case 1:
                // The divider above a brand row is hidden only at adapter position 0, so the list
                // never starts with a line.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.top_line, false);
                } else {
                    helper.setGone(R.id.top_line, true);
                }
                final QMUILoadingView loadingView = (QMUILoadingView) helper.getView(R.id.car_brand_progress);
                final ImageView imageView = (ImageView)helper.getView(R.id.car_brand_img);
                // The arrow uses the expand-style icon while the brand is collapsed and the
                // collapse-style icon while it is expanded. For a type-1 item that is not a
                // CarBrand, the name and icon are left as they were, but the click listener below
                // is still attached.
                if (item instanceof CarBrand) {
                    CarBrand carBrand = (CarBrand) item;
                    helper.setText(R.id.car_brand, carBrand.getMake_name());
                    if (carBrand.isExpanded()) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_full));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_full));
                    }
                }
                final View contentView = helper.getView(R.id.car_brand_content);
                // A new listener is set on every bind, replacing the one from the item this
                // recycled view showed before. The position is read when the tap happens, not
                // captured here, so it stays correct after items are inserted above.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(helper, item, contentView, imageView, loadingView, helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case 2:
                if (item instanceof CarVehicle) {
                    final QMUILoadingView loadingView2 = (QMUILoadingView) helper.getView(R.id.car_vehicle_progress);

                    CarVehicle carVehicle = (CarVehicle) item;
                    StringBuilder sb = new StringBuilder();
                    // An end year of "0" means the model is still current. The grey range then
                    // stops after the dash, for example "<start> - ", instead of "<start> -
                    // <end>".
                    if ("0".equals(carVehicle.getMod2_end_year())) {
                        String start = DateUtils.truncateToFour(carVehicle.getMod2_start_year(), "yyyy");
                        sb.append("<font color='#000000'>" + carVehicle.getMod2_name()+ " </font>");
                        sb.append("<font color='#999999'> " + start + " - </font>");
                    } else {
                        String start = DateUtils.truncateToFour(carVehicle.getMod2_start_year(), "yyyy");
                        String end = DateUtils.truncateToFour(carVehicle.getMod2_end_year(), "yyyy");
                        sb.append("<font color='#000000'>" + carVehicle.getMod2_name()+ " </font>");
                        sb.append("<font color='#999999'> " + start + " - " + end + "</font>");
                    }
                    // The string holds font-colour markup (name in black, years in grey), so it is
                    // parsed as HTML rather than shown literally.
                    helper.setText(R.id.car_vehicle_name, Html.fromHtml(sb.toString()));
                    final ImageView imageView2 = (ImageView)helper.getView(R.id.car_vehicle_img);
                    final View contentView2 = helper.getView(R.id.car_vehicle_content);
                    // These are the outline versions of the brand-level arrow icons, so vehicle
                    // rows look different from brand rows.
                    if (carVehicle.isExpanded()) {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_empty));
                    } else {
                        imageView2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_empty));
                    }

                    contentView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(helper, item, contentView2, imageView2, loadingView2, helper.getAdapterPosition());
                            }
                        }
                    });
                }

                break;
            case 3:
                if (item instanceof CarType) {
                   // bindCarType casts without checking, so this instanceof guard is what keeps a
                   // mismatched entity from throwing.
                   bindCarType(helper, item);
                }
                // Registered even when the item is not a CarType. Taps on this row go to the
                // adapter's item child click listener, not to clickListener.
                helper.addOnClickListener(R.id.epc_car_type_content);
                break;
        }
    }

    /**
     * One layout serves both the header row (isTitle) and the data rows. Each branch sets text,
     * text size and background for all six cells, because a recycled holder may last have shown
     * the other kind of row and would otherwise keep its 12dp size or grey #f5f5f5 cells.
     */
    private void bindCarType(BaseViewHolder helper, MultiItemEntity item) {
        CarType carType = (CarType) item;
        TextView car_type = (TextView)helper.getView(R.id.car_type);
        TextView car_year = (TextView)helper.getView(R.id.car_year);
        TextView car_engine = (TextView)helper.getView(R.id.car_engine);
        TextView cc = (TextView)helper.getView(R.id.car_cc);
        TextView kw = (TextView)helper.getView(R.id.car_kw);
        TextView gan = (TextView)helper.getView(R.id.car_gan);
        // A title row gets fixed Chinese column headings. All of them use 12dp except the kW
        // column, which stays at 10dp. The item's own fields are not shown.
        if (carType.isTitle()) {
            helper.setText(R.id.car_type, "车型");
            helper.setText(R.id.car_year, "年份");
            helper.setText(R.id.car_engine, "发动机");
            helper.setText(R.id.car_cc, "排量");
            helper.setText(R.id.car_kw, "千瓦");
            helper.setText(R.id.car_gan, "缸");
            car_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            car_year.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            car_engine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            cc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            kw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            gan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            helper.setBackgroundColor(R.id.car_type, Color.parseColor("#f5f5f5"));
            helper.setBackgroundColor(R.id.car_year, Color.parseColor("#f5f5f5"));
            helper.setBackgroundColor(R.id.car_engine, Color.parseColor("#f5f5f5"));
            helper.setBackgroundColor(R.id.car_kw, Color.parseColor("#f5f5f5"));
            helper.setBackgroundColor(R.id.car_cc, Color.parseColor("#f5f5f5"));
            helper.setBackgroundColor(R.id.car_gan, Color.parseColor("#f5f5f5"));
            // A header shows its divider and grid and always hides the empty placeholder.
            helper.setGone(R.id.oe_line, true);
            helper.setGone(R.id.empty_view, false);
            helper.setGone(R.id.grid_content, true);
        } else {
            // Data rows hide the divider by default. The empty-row case below hides it again for
            // the same reason.
            helper.setGone(R.id.oe_line, false);
            helper.setText(R.id.car_type, carType.getMod3_name());
            // As for vehicles, an end year of "0" means open-ended, so the cell reads "<start> - "
            // with nothing after the dash.
            if ("0".equals(carType.getMod3_end_year())) {
                helper.setText(R.id.car_year, DateUtils.truncateToFour(carType.getMod3_start_year(), "yyyy")+ " - ");
            } else {
                helper.setText(R.id.car_year, DateUtils.truncateToFour(carType.getMod3_start_year(), "yyyy")+ " - " + DateUtils.truncateToFour(carType.getMod3_end_year(), "yyyy"));
            }
            helper.setText(R.id.car_engine, carType.getMod3_engine());
            helper.setText(R.id.car_kw, carType.getMod3_kw());
            helper.setText(R.id.car_cc, carType.getMod3_cc());
            helper.setText(R.id.car_gan, carType.getMod3_cylinder());
            car_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            car_year.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            car_engine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            cc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            kw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            gan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            helper.setBackgroundColor(R.id.car_type, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.car_year, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.car_engine, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.car_kw, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.car_cc, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.car_gan, Color.parseColor("#ffffff"));
            // A row counts as empty only when its name, start year and cc are all empty. Then the
            // placeholder replaces the grid. If any one of them has a value, the grid is shown and
            // the placeholder hidden.
            if (TextUtils.isEmpty(carType.getMod3_name()) && TextUtils.isEmpty(carType.getMod3_start_year()) && TextUtils.isEmpty(carType.getMod3_cc())) {
                helper.setGone(R.id.empty_view, true);
                helper.setGone(R.id.oe_line, false);
                helper.setGone(R.id.grid_content, false);
            } else {
                helper.setGone(R.id.empty_view, false);
                helper.setGone(R.id.grid_content, true);
            }
        }
    }

}
