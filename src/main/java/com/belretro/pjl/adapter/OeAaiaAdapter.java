/*
 * Renders a mixed list of NumberSearch items in which types 4, 5 and 6 are section headers and
 * types 1, 2 and 3 are detail rows. Headers get a fixed title and a coloured line. Detail rows are
 * filled by bindDetail and then differ only in the background of fl_recycle. Each detail row shows
 * the first picture, a conditional price, a dimmed or normal text colour, a nested list of numbers
 * and a parameter summary. Touch releases on the row and child clicks in the nested list both go
 * to childClickListener with the outer row's adapter position.
 */
package com.belretro.pjl.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.NumberSearch;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class OeAaiaAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Set through setChildClickListener; while it is null, row touches and nested child clicks are
     * ignored.
     */
    public OnChildClickListener childClickListener;

    /**
     * The three detail types share item_oe_search and the three header types share
     * item_oe_aaia_title, so bindSearch must branch on the item type to tell them apart.
     */
    public OeAaiaAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_oe_search);
        addItemType(4, R.layout.item_oe_aaia_title);
        addItemType(2, R.layout.item_oe_search);
        addItemType(5, R.layout.item_oe_aaia_title);
        addItemType(3, R.layout.item_oe_search);
        addItemType(6, R.layout.item_oe_aaia_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data_) {
        // Every item in the list must be a NumberSearch, or this cast throws.
        NumberSearch request = (NumberSearch) data_;
        bindSearch(helper, request);
    }



    protected void bindSearch(final BaseViewHolder holder, NumberSearch search) {
        // Header cases pass true to setGone, which in this library makes the view visible.
        switch (search.getItemType()) {
            case 4: {
                holder.setGone(R.id.empty, true);
                // Type 4 takes its line colour from a colour resource, while types 5 and 6 parse
                // hex literals.
                holder.setBackgroundRes(R.id.line, R.color.red);
                holder.setText(R.id.tv_oe_title, "橙木数据");
                break;
            }
            case 5: {
                holder.setGone(R.id.empty, true);
                holder.setBackgroundColor(R.id.line, Color.parseColor("#1E90FF"));
                holder.setText(R.id.tv_oe_title, "品牌目录");
                break;
            }
            case 6: {
                holder.setGone(R.id.empty, true);
                holder.setBackgroundColor(R.id.line, Color.parseColor("#89B5D0"));
                holder.setText(R.id.tv_oe_title, "第三方数据");
                break;
            }
            // Detail types bind the shared content first and only then pick their type-specific
            // background.
            case 1:
                bindDetail(holder, search);
                holder.setBackgroundRes(R.id.fl_recycle, R.drawable.item_red_yp_bg);
                break;
            case 3:
                bindDetail(holder, search);
                holder.setBackgroundRes(R.id.fl_recycle, R.drawable.item_oe_search_bg);
                break;
            case 2:
                bindDetail(holder, search);
                holder.setBackgroundRes(R.id.fl_recycle, R.drawable.item_blue_super_bg);
                break;
            // Any other item type leaves the view as the layout inflated it.
            default:
                break;
        }
    }

    /**
     * Fills a detail row and wires its listeners; it runs on every bind, so each branch resets
     * what a recycled view may still show from an earlier row.
     */
    private void bindDetail(BaseViewHolder holder, NumberSearch search) {
        ImageView imageView = holder.getView(R.id.pic);
        RelativeLayout rl_oe = holder.getView(R.id.oe_content);
        // Only the first picture is shown. With no pictures, the pending Glide request is cleared
        // so a recycled view cannot later receive an earlier row's image over the placeholder.
        if (search.getPic() != null && search.getPic().size() > 0) {
            String pic = search.getPic().get(0);
            Glide.with(imageView).load(pic).apply(ImageLoader2.getDefaultOptions()).into(imageView);
        } else {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_noimg));
        }
        holder.setText(R.id.name, search.getPro_name());
        if (search.getPro_price() != null) {
            // The price shows only when it parses to a non-zero value, is non-empty and the type
            // is exactly "pjd". For example, a price of "0", or "12.5" with another type, hides
            // tv_price.
            if (CommonUtils.parseFloat(search.getPro_price().getPrice()) != 0 && !TextUtils.isEmpty(search.getPro_price().getPrice()) && TextUtils.equals("pjd", search.getType())) {
                // Formats the price as its title, a full-width colon, then the price in red after
                // a yuan sign.
                holder.setText(R.id.tv_price, Html.fromHtml(search.getPro_price().getTitle() + "：" + "<font color=#ff0000>¥" + search.getPro_price().getPrice() + "</font>"));
                holder.setGone(R.id.tv_price, true);
            } else {
                holder.setGone(R.id.tv_price, false);
            }
        } else {
            holder.setGone(R.id.tv_price, false);
        }
        // Clicked rows get the lighter grey. Both branches set both colours, so recycled rows
        // never keep the wrong shade.
        if (search.isClick()){
            holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.gray_a2));
            holder.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.gray_a2));
        }else {
            holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.gray_2d));
            holder.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.gray_2d));
        }

        // A new OENumAdapter is built on every bind. With no numbers, fl_recycle is made invisible
        // but keeps its space.
        if (search.getNum() != null && search.getNum().size() > 0) {
            holder.setVisible(R.id.fl_recycle, true);
            RecyclerView oe_type = holder.getView(R.id.recyclerview);
            OENumAdapter adapter = new OENumAdapter(search.getNum());
            oe_type.setLayoutManager(new LinearLayoutManager(mContext));
            oe_type.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter ad, View view, int position) {
                    if (childClickListener != null) {
                        // Reports the outer row's position, not the inner list's position, so the
                        // listener always sees which search result was tapped.
                        childClickListener.onChildClick(OeAaiaAdapter.this, view, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.setVisible(R.id.fl_recycle, false);
        }

        // A non-null parameter list wins over parastr even if it is empty. Each entry becomes
        // "name： \tval unit" on its own line; for example, two entries give "A： \t1 mm\nB： \t2
        // kg".
        if (search.getPara() != null) {
            StringBuilder sb = new StringBuilder();
            for (NumberSearch.Para p : search.getPara()) {
                sb.append(p.getName()).append("： \t")
                        .append(p.getVal()).append(" ").append(p.getUnit()).append("\n");
            }
            if (sb.length() > 0) {
                // Drops the trailing newline added after the last entry.
                sb.deleteCharAt(sb.length() - 1);
                holder.setText(R.id.type2, sb.toString());
            } else {
                holder.setText(R.id.type2, "");
            }
        } else if (!TextUtils.isEmpty(search.getParastr())) {
            holder.setText(R.id.type2, search.getParastr());
        } else {
            holder.setText(R.id.type2, "");
        }

        // Report the row to the child click listener when the touch is released
        rl_oe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (childClickListener != null) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        childClickListener.onChildClick(OeAaiaAdapter.this, v, holder.getAdapterPosition());
                    }
                }
                // Returning false leaves the event unconsumed, so the click registered on
                // oe_content below still fires.
                return false;
            }
        });
        // Registers oe_content so taps also reach the adapter's own item-child click listener,
        // alongside the touch callback above.
        holder.addOnClickListener(R.id.oe_content);
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * The position passed is the outer holder's adapter position, which RecyclerView reports as
     * NO_POSITION while the row is not laid out.
     */
    public interface OnChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }

}
