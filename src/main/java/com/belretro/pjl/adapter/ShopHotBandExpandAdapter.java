/*
 * Shows brand groups in two row types: type 1 is a group header with an expand toggle and its own
 * brand grid, and type 2 is a plain brand grid. Each binding builds a new ShopHotBandAdapter in a
 * four-column GridLayoutManager for that row's bands. The text-click listener is handed to each
 * nested adapter at bind time, so it must be set before rows are bound to reach them. The
 * expandable flag decides whether the toggle shows, and the group's expanded state picks the arrow
 * icon.
 */
package com.belretro.pjl.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;

import java.util.List;

public class ShopHotBandExpandAdapter extends BaseMultiItemQuickAdapter {
    private boolean expandable;

    public ShopHotBandExpandAdapter(List data) {
        super(data);
        // Type 1 is the group header layout and type 2 the layout holding a single RecyclerView;
        // getItemType() on each entity must return one of these.
        addItemType(1, R.layout.item_head_shop_hot_band);
        addItemType(2, R.layout.recycleview2);
    }

    protected void bindExpandItem(BaseViewHolder holder, MultiItemEntity data) {
        switch (data.getItemType()) {
            case 1: {
                // A type-1 entity that is not a BandGroup leaves the holder unbound.
                if(data instanceof BandGroup){
                    BandGroup group = (BandGroup) data;
                    holder.addOnClickListener(R.id.expend);
                    holder.addOnClickListener(R.id.expend_img);

                    // When expandable is false the toggle text and icon are made invisible, but
                    // their clicks stay registered.
                    if(expandable){
                        holder.setVisible(R.id.expend, true);
                        holder.setVisible(R.id.expend_img, true);
                    }else {
                        holder.setVisible(R.id.expend, false);
                        holder.setVisible(R.id.expend_img, false);
                    }

                    // The label is cleared in both states, so only the icon shows the state: the
                    // up arrow when expanded and the down arrow when collapsed.
                    if (group.isExpanded()) {
                        holder.setText(R.id.expend, "");
                        holder.setImageResource(R.id.expend_img, R.drawable.svg_upper);
                    } else {
                        holder.setText(R.id.expend, "");
                        holder.setImageResource(R.id.expend_img, R.drawable.svg_lower);
                    }

                    // A new nested adapter and layout manager are made on each bind, so a recycled
                    // row always shows the current group's bands.
                    ShopHotBandAdapter adapter = new ShopHotBandAdapter(group.getBands());
                    RecyclerView rlLogo = ( RecyclerView ) holder.getView(R.id.hot_recyclerView);
                    rlLogo.setLayoutManager(new GridLayoutManager(mContext, 4));
                    rlLogo.setAdapter(adapter);

                    // Without a listener set, the nested adapter keeps a null listener and ignores
                    // logo taps.
                    if (textClickListener != null) {
                        adapter.setOnTextClickListener(textClickListener);
                    }
                }
            }
            break;
            case 2: {
                // Same nested-grid setup as the header, for a BandItem's bands.
                if (data instanceof BandGroup.BandItem) {
                    BandGroup.BandItem item = (BandGroup.BandItem) data;
                    ShopHotBandAdapter adapter = new ShopHotBandAdapter(item.getBands());
                    RecyclerView recyclerView = ( RecyclerView ) holder.getView(R.id.recyclerView);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                    recyclerView.setAdapter(adapter);

                    if (textClickListener != null) {
                        adapter.setOnTextClickListener(textClickListener);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MultiItemEntity entity = ( MultiItemEntity ) item;
        bindExpandItem(helper, entity);
    }

    /**
     * Passed on to every nested ShopHotBandAdapter at bind time.
     */
    public SuperBandAdapter.TextClickListener textClickListener;

    public void setTextClickListener(SuperBandAdapter.TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Read only while binding headers, so it takes effect when rows are next bound.
     */
    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }
}
