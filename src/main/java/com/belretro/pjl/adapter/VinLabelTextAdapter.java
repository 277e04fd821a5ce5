/*
 * Binds one label string per row, as text or, when the string is an http or https address, as an
 * image loaded with Glide. The text width is fixed by the width mode, and after layout the height
 * is raised to the tallest value recorded for that adapter position in a static map shared by
 * every instance, so parallel label lists line up row by row. Image taps go to the listener set
 * here rather than through the base class's child-click mechanism.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinLabelTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Static, so every instance reads and writes one map keyed by adapter position; setHeightCache
     * replaces it for all of them and clearHeightCache empties it for all.
     */
    private static Map<Integer, Integer> heightCache = new HashMap<>();
    private ItemChildClickListener itemChildClickListener;
    private boolean fullWidth;
    /**
     * True picks the darker gray_33 text color, false gray_a0.
     */
    private boolean selected;

    public VinLabelTextAdapter(@Nullable List<String> data) {
        super(R.layout.item_vin_label_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        bindLabel(holder, item);
    }

    protected void bindLabel(BaseViewHolder holder, String item) {
        TextView textView = holder.getView(R.id.text);
        if (selected) {
            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray_33));
        } else {
            holder.setTextColor(R.id.text, ContextCompat.getColor(mContext, R.color.gray_a0));
        }
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        // Full width is the screen width minus 85 dp; otherwise the text is a fixed 115 dp wide.
        if (fullWidth) {
            params.width = ScreenUtils.getScreenWidth() - CommonUtils.dp2px(mContext, 85);
        } else {
            params.width = CommonUtils.dp2px(mContext, 115);
        }
        // Height is reset to wrap content so the text is measured afresh before the cached height
        // is applied.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(params);
        holder.setText(R.id.text, item);
        ImageView pic = holder.getView(R.id.pic);
        // A URL shows the image and makes the text invisible, which keeps its space in layout,
        // while any other string removes the image from layout.
        if (!TextUtils.isEmpty(item) && (item.startsWith("http://") || item.startsWith("https://"))) {
            holder.setGone(R.id.pic, true);
            holder.setVisible(R.id.text, false);
            Glide.with(mContext).load(item).into(pic);
        } else {
            holder.setGone(R.id.pic, false);
            holder.setVisible(R.id.text, true);
        }
        if (TextUtils.equals(item, "")) {
            holder.setText(R.id.text, "");
        } else {
            holder.setText(R.id.text, item);
        }
        // A new listener is attached on every bind and reads the position at tap time, so it
        // follows the item if rows have moved.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemChildClickListener != null) {
                    itemChildClickListener.onItemChildClick(VinLabelTextAdapter.this, view, holder.getAdapterPosition());
                }
            }
        });
        // keep the tallest measured height per position so rows line up
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so each bind measures only
                // once.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int viewHeight = textView.getMeasuredHeight();
                // The entry is replaced only when it is absent, zero or smaller than this
                // measurement, so it never shrinks: with 60 cached, a measured 48 keeps 60 and the
                // text is stretched to 60, while a measured 72 stores 72.
                if (!heightCache.containsKey(holder.getAdapterPosition())
                        || heightCache.get(holder.getAdapterPosition()) == null
                        || heightCache.get(holder.getAdapterPosition()) == 0
                        || heightCache.get(holder.getAdapterPosition()) < viewHeight) {
                    heightCache.put(holder.getAdapterPosition(), viewHeight);
                }
                ViewGroup.LayoutParams lp = textView.getLayoutParams();
                // Reading the entry back after the possible put gives the view the tallest height
                // known for its position.
                lp.height = heightCache.get(holder.getAdapterPosition());
                textView.setLayoutParams(lp);
            }
        });
    }

    public void setOnItemChildClickListener(ItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public Map<Integer, Integer> getHeightCache() {
        return heightCache;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /**
     * A null or empty map is ignored; otherwise it becomes the shared cache and only this adapter
     * rebinds so its rows pick up the heights.
     */
    public void setHeightCache(Map<Integer, Integer> heightCache) {
        if (heightCache != null && heightCache.size() > 0) {
            VinLabelTextAdapter.heightCache = heightCache;
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the shared map in place, so every instance, and any map already returned by
     * getHeightCache, sees it empty.
     */
    public void clearHeightCache() {
        if (VinLabelTextAdapter.heightCache == null) return;
        VinLabelTextAdapter.heightCache.clear();
    }

    /**
     * Receives this inner adapter, the tapped image view and that row's adapter position.
     */
    public interface ItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
