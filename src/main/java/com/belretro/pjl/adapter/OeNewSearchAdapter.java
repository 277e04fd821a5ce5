package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.NumberSearch;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

/**
 * Single-layout list of search results that binds the same row fields as the result types of
 * OeAaiaAdapter.
 */
public class OeNewSearchAdapter extends BaseQuickAdapter {
    public OnChildClickListener childClickListener;
    public OeNewSearchAdapter(@Nullable List data) {
        super(R.layout.item_oe_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data_) {
        // Every item must be a NumberSearch, or this cast throws ClassCastException.
        NumberSearch request = (NumberSearch) data_;
        bindSearch(helper, request);
    }

    protected void bindSearch(final BaseViewHolder holder, NumberSearch search) {
        ImageView imageView = holder.getView(R.id.pic);
        RelativeLayout rl_oe = holder.getView(R.id.oe_content);
        // Report the row to the child click listener when the touch is released
        rl_oe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (childClickListener != null) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        childClickListener.onChildClick(OeNewSearchAdapter.this, v, holder.getAdapterPosition());
                    }
                }
                // The event is not consumed, so the view's normal click handling still runs. Any
                // lift of the finger reports, including the end of a drag.
                return false;
            }
        });
        holder.addOnClickListener(R.id.oe_content);
        // Only the first picture is used. A null or empty list shows the placeholder.
        if (search.getPic() != null && search.getPic().size() > 0) {
            String pic = search.getPic().get(0);
            Glide.with(imageView).load(pic).apply(ImageLoader2.getDefaultOptions()).into(imageView);
        } else {
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_noimg));
        }
        holder.setText(R.id.name, search.getPro_name());
        if (search.getPro_price() != null) {
            // The price shows only for type "pjd" with a non-empty price that parses to nonzero,
            // so "0" hides it. The parse runs first, so CommonUtils.parseFloat must cope with an
            // empty or null string.
            if (CommonUtils.parseFloat(search.getPro_price().getPrice()) != 0 && !TextUtils.isEmpty(search.getPro_price().getPrice()) && TextUtils.equals("pjd", search.getType())) {
                holder.setText(R.id.tv_price, Html.fromHtml(search.getPro_price().getTitle() + "：" + "<font color=#ff0000>¥" + search.getPro_price().getPrice() + "</font>"));
                holder.setGone(R.id.tv_price, true);
            } else {
                holder.setGone(R.id.tv_price, false);
            }
        } else {
            holder.setGone(R.id.tv_price, false);
        }
        if (search.isClick()){
            holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.gray_a2));
            holder.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.gray_a2));
        }else {
            holder.setTextColor(R.id.name,mContext.getResources().getColor(R.color.gray_2d));
            holder.setTextColor(R.id.tv_price,mContext.getResources().getColor(R.color.gray_2d));
        }
        // The inner adapter is rebuilt on each bind. Inner child clicks report the outer row's
        // position, read at click time.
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
                        childClickListener.onChildClick(OeNewSearchAdapter.this, view, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.setVisible(R.id.fl_recycle, false);
        }

        // A non-null para list takes priority over parastr, even when empty. Lines are joined as
        // "name： \tval unit" with the trailing newline removed.
        if (search.getPara() != null) {
            StringBuilder sb = new StringBuilder();
            for (NumberSearch.Para p : search.getPara()) {
                sb.append(p.getName()).append("： \t")
                        .append(p.getVal()).append(" ").append(p.getUnit()).append("\n");
            }
            if (sb.length() > 0) {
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
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public interface OnChildClickListener {
        void onChildClick(BaseQuickAdapter adapter, View view, int position);
    }

}
