/*
 * Shows a two-level brand list: type 1 entries are BrandGroup headers and type 2 entries are
 * BrandGroup.BrandItem rows, using the two layouts registered in the constructor. Each type fills
 * a nested three-column grid with a freshly built BandTextAdapter1 over its getList() items, and
 * passes that adapter the shared BrandTextClickListener when one is set. An entry whose item type
 * and class disagree is left unbound. The header's arrows use the svg_upper1 and svg_lower1
 * drawables.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.bean.BrandList;

import java.util.List;

public class SuperBandAdapter1 extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper,(MultiItemEntity) item);
    }

    private boolean showExpend;

    public SuperBandAdapter1(List list) {
        super(list);
        // Keys 1 and 2 are the values bindItem switches on; other item types match no case and
        // bind nothing.
        addItemType(1, R.layout.item_car_select_classify);
        addItemType(2, R.layout.item_car_text_recycleview);
    }

    protected void bindItem(BaseViewHolder helper,MultiItemEntity item){
        switch (item.getItemType()) {
            case 1:
                if (item instanceof BrandGroup) {
                    BrandGroup bandGroup = (BrandGroup) item;
                    helper.setText(R.id.car_seletor_title, "全车件品牌分类");
                    TextView titleView = (TextView) helper.getView(R.id.car_seletor_title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    helper.addOnClickListener(R.id.car_classify_content);
                    // When showExpend is false, the expand label and arrow become INVISIBLE, so
                    // the header keeps its width; the label text and arrow are still set below.
                    if (showExpend) {
                        helper.setVisible(R.id.expend, true);
                        helper.setVisible(R.id.expend_img, true);
                    } else {
                        helper.setVisible(R.id.expend, false);
                        helper.setVisible(R.id.expend_img, false);
                    }
                    // When expanded, the label is emptied and the arrow points up; when collapsed,
                    // the label reads "展开" in red and the arrow points down.
                    if (bandGroup.isExpanded()) {
                        helper.setText(R.id.expend, "");
                        helper.setImageResource(R.id.expend_img, R.drawable.svg_upper1);
                    } else {
                        TextView textView = (TextView) helper.getView(R.id.expend);
                        helper.setText(R.id.expend, "展开");
                        textView.setTextColor(Color.parseColor("#E51A20"));
                        helper.setImageResource(R.id.expend_img, R.drawable.svg_lower1);
                    }
                    // The inner adapter and layout manager are recreated on every bind, so a
                    // recycled header never shows another group's brands.
                    BandTextAdapter1 bandTextAdapter = new BandTextAdapter1(bandGroup.getList());
                    RecyclerView topRecycleView = (RecyclerView) helper.getView(R.id.top_recycleview);
                    topRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    topRecycleView.setAdapter(bandTextAdapter);
                    // The listener is read at bind time, so setting it later reaches a row's inner
                    // adapter only after that row binds again.
                    if (listener != null) {
                        bandTextAdapter.setListener(listener);
                    }
                }
                break;
            case 2:
                if (item instanceof BrandGroup.BrandItem) {
                    BrandGroup.BrandItem bandItem = (BrandGroup.BrandItem) item;
                    // A BrandItem row holds only the grid, built from its own list in the same way
                    // as the header's grid.
                    BandTextAdapter1 adapter = new BandTextAdapter1(bandItem.getList());
                    RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    recyclerView.setAdapter(adapter);
                    if (listener != null) {
                        adapter.setListener(listener);
                    }
                }
                break;
        }
    }


    public interface BrandTextClickListener {
        void onTextClickListener(BaseViewHolder helper, BaseQuickAdapter adapter, View view, BrandList currentBand, int position);
    }

    /**
     * Public, and handed to every inner adapter created while it is set.
     */
    public BrandTextClickListener listener;

    public void setListener(BrandTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * The new value shows only on headers bound after this call.
     */
    public void setShowExpend(boolean showExpend) {
        this.showExpend = showExpend;
    }
}
