/*
 * Binds purchase requests to item_price rows: avatar, title, model, time, city and an optional
 * nested image strip laid out by a wrapping flexbox manager. Clicks on the offer, phone and strip
 * views go out as item child clicks. Finger-up touches on the strip also reach the TouchListener,
 * and taps on a single image reach the ImageClickListener with both the row position and the image
 * index. Row styling depends on each item's click flag, its phone fields and the adapter-wide
 * layoutType.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.belretro.binding.R;
import com.belretro.pjl.bean.AllPurchase;

import java.util.List;

/**
 * 报价列表Adapter
 */

public class PriceAdapter extends BaseQuickAdapter<AllPurchase, BaseViewHolder> {
    /**
     * Public as well as settable through setTouchListener; it is read at touch time.
     */
    public TouchListener touchListener;
    private ImageClickListener imageClickListener;

    /**
     * Only the value 1 changes binding: it blanks the offer text.
     */
    private int layoutType;

    public PriceAdapter(@Nullable List<AllPurchase> data) {
        super(R.layout.item_price, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AllPurchase item) {
        Glide.with(mContext).load(item.getU_logo()).into((ImageView) holder.getView(R.id.img));
        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.brand, item.getPur_model());
        holder.setText(R.id.time, item.getShow_time());
        holder.setText(R.id.address, item.getCity());
        holder.addOnClickListener(R.id.offer);
        holder.addOnClickListener(R.id.phone);
        holder.addOnClickListener(R.id.gridview);
        // In BaseQuickAdapter, setGone(id, false) sets the view to GONE, so rows without images
        // collapse the strip entirely.
        if (item.getImgArr() == null || item.getImgArr().isEmpty()) {
            holder.setGone(R.id.gridview, false);
        } else {
            // Restores visibility on a recycled row whose strip was hidden for an earlier item.
            holder.setVisible(R.id.gridview, true);
            bindImages(holder, item.getImgArr());
        }
        // There is no else branch; with any other value the offer view keeps whatever text it
        // already has.
        if (layoutType == 1){
            holder.setText(R.id.offer,"");
        }
        // Items already clicked get a lighter title colour than fresh ones.
        if (item.isClick()) {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            holder.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
        }


        // The phone button shows only when a number exists and pur_iscall is "1"; for example, a
        // number with pur_iscall "0" hides it.
        if (!TextUtils.isEmpty(item.getPur_tel())) {
            if (item.getPur_iscall() != null && TextUtils.equals(item.getPur_iscall(), "1")) {
                holder.setGone(R.id.phone, true);
            } else {
                holder.setGone(R.id.phone, false);
            }
        } else {
            holder.setGone(R.id.phone, false);
        }
    }

    /**
     * A new layout manager and image adapter are created on every bind, so a recycled row never
     * keeps the previous item's images.
     */
    private void bindImages(final BaseViewHolder holder, List<String> imgArr) {
        RecyclerView recyclerView = holder.getView(R.id.gridview);
        // Keeps the nested list out of the parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        FlexboxLayoutManager fm = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP);
        recyclerView.setLayoutManager(fm);
        PriceImgAdapter adapter = new PriceImgAdapter(imgArr);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (imageClickListener != null) {
                    // Reports the outer row's current position plus the index of the tapped image.
                    imageClickListener.onImageClick(PriceAdapter.this, holder.getAdapterPosition(), position);
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on finger-up; returning false leaves the event to the RecyclerView's
                // own handling.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (touchListener != null) {
                        touchListener.onTouch2(PriceAdapter.this, view, holder, holder.getAdapterPosition());
                    }
                }
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface ImageClickListener {
        /**
         * position is the outer row; index is the image's place within that row's imgArr.
         */
        void onImageClick(BaseQuickAdapter adapter, int position, int index);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouch2(BaseQuickAdapter adapter, View view, BaseViewHolder holder, int position);
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
