/*
 * Binds a mixed list of car brands, vehicles, types and years in one RecyclerView, and the
 * constructor maps item types 1 to 4 to their layouts. bindItem switches on each item's type.
 * Types 1 to 3 set a name and an expanded or collapsed icon and make their content row clickable,
 * while years show either a name or a bare divider. Clicks on rows of types 1 to 3 go to a single
 * CarClickListener together with the row's icon and loading view. The listener decides what a
 * click does; the adapter reads expansion state from the items and keeps none of its own.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.bean.CarYear;

import java.util.List;

public class AaiaCarAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Read when a click happens, so it may be set after rows are bound. While it is null, clicks
     * on rows are ignored.
     */
    private CarClickListener clickListener;

    /**
     * Items must implement MultiItemEntity and report a type from 1 to 4.
     */
    public AaiaCarAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_epc_car_brand);
        addItemType(2, R.layout.item_aaia_car_vehicle);
        addItemType(3, R.layout.item_aaia_car_type);
        addItemType(4, R.layout.item_aaia_year);
    }

    public void setClickListener(CarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so each item is cast to MultiItemEntity before binding.
        bindItem(helper, (MultiItemEntity) item);
    }


    protected void bindItem(final BaseViewHolder holder, final MultiItemEntity item) {

        switch (item.getItemType()) {
            case 1: {
                // setGone hides the top line only on the first row, so lines appear between brands
                // but not above the list.
                if (holder.getAdapterPosition() == 0) {
                    holder.setGone(R.id.top_line, false);
                } else {
                    holder.setGone(R.id.top_line, true);
                }
                final ImageView imageView = holder.getView(R.id.car_brand_img);
                final QMUILoadingView loading = holder.getView(R.id.car_brand_progress);
                // The instanceof check guards the cast. An item that reports type 1 but is not a
                // CarBrand gets no text or icon update, yet still gets the click listener.
                if (item instanceof CarBrand) {
                    CarBrand aaiaBrand = (CarBrand) item;
                    holder.setText(R.id.car_brand, aaiaBrand.getMake_name());
                    // Brands use the _full drawables, while vehicles and types use the _empty
                    // ones.
                    if (aaiaBrand.isExpanded()) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_full));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_full));
                    }
                }
                final View view = holder.getView(R.id.car_brand_content);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // The position is read when the click happens rather than captured at
                            // bind time, so it reflects rows inserted or removed since binding. It
                            // can be RecyclerView.NO_POSITION if the row is being removed.
                            clickListener.onItemClick(holder, item, view, imageView, loading, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
            case 2: {
                final ImageView imageView = holder.getView(R.id.car_vehicle_img);
                final QMUILoadingView loading = holder.getView(R.id.car_vehicle_progress);
                if (item instanceof CarVehicle) {
                    CarVehicle aaiaVehicle = (CarVehicle) item;
                    holder.setText(R.id.car_vehicle_name, aaiaVehicle.getMod1_name());
                    if (aaiaVehicle.isExpanded()) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_empty));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_empty));
                    }
                }
                final View view = holder.getView(R.id.car_vehicle_content);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(holder, item, view, imageView, loading, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
            case 3: {
                // Each type row has its own progress view, which is handed to the listener along
                // with the icon.
                final QMUILoadingView loading = holder.getView(R.id.car_type_progress);
                final ImageView imageView = holder.getView(R.id.aaia_car_type_img);
                if (item instanceof CarType) {
                    CarType aaiaType = (CarType) item;
                    holder.setText(R.id.aaia_car_type_name, aaiaType.getMod2_name());
                    if (aaiaType.isExpanded()) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_hide_yi_empty));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_show_shi_empty));
                    }
                }
                final View view = holder.getView(R.id.aaia_car_type_content);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(holder, item, view, imageView, loading, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            }
            // Year rows register no click listener, so they are never reported to
            // CarClickListener.
            case 4: {
                if (item instanceof CarYear) {
                    CarYear aaiaYear = (CarYear) item;
                    holder.setText(R.id.car_year, aaiaYear.getMod3_name());
                    if (TextUtils.isEmpty(aaiaYear.getMod3_name())) {
                        //没有年款名称时只显示分隔线
                        holder.setGone(R.id.year_conetent, false);
                        holder.setVisible(R.id.aaia_line,true);
                    } else {
                        // With a name, the content is visible and the divider is set INVISIBLE, so
                        // the divider still takes up space. setGone, by contrast, removes the
                        // content entirely.
                        holder.setGone(R.id.year_conetent, true);
                        holder.setVisible(R.id.aaia_line,false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Receives the holder, the bound item, the tapped content view, the row's icon and loading
     * view, and the adapter position at click time.
     */
    public interface CarClickListener {
        void onItemClick(BaseViewHolder holder, MultiItemEntity item, View content, ImageView imageView, QMUILoadingView loading, int position);
    }
}
