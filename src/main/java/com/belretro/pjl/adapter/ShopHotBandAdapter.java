/*
 * Binds one car brand per grid cell: its background marks whether the brand is selected, and its
 * logo image is loaded from a URL built from the brand code. A tap on the logo goes to a
 * TextClickListener, a type declared in SuperBandAdapter, with the holder, this adapter, the band
 * and the row's current position.
 */
package com.belretro.pjl.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class ShopHotBandAdapter extends BaseQuickAdapter {
    public ShopHotBandAdapter(@Nullable List data) {
        super(R.layout.item_hot_band_text, data);
    }

    protected void bindBand(final BaseViewHolder holder, final Band band) {
        holder.addOnClickListener(R.id.logo);
        View view = holder.getView(R.id.background);

        // A checked band gets the red background, and every other band gets the white one.
        if(band.getCheck()){
            view.setBackgroundResource(R.drawable.shape_red_fd_3);
        }else{
            view.setBackgroundResource(R.drawable.shape_white_3_);
        }

        final ImageView logo = holder.getView(R.id.logo);
        // The brand code is the file name, so a code "X" loads ".../70/X.png". A missing image
        // falls back to the default options set on the request.
        String logoUrl = "https://www.brand-logos.example/static/images/chebiao/70/" + band.getBrand_code() + ".png";
        Glide.with(logo).load(logoUrl).apply(ImageLoader2.getDefaultOptions()).into((ImageView) logo.findViewById(R.id.logo));
        holder.getView(R.id.logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextClickListener != null) {
                    // Does nothing until a listener is set; the position is read at click time.
                    onTextClickListener.onTextClickListener(holder, ShopHotBandAdapter.this,  holder.getView(R.id.hot_word), band, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBand(helper, (Band) item);
    }

    /**
     * Public and set by setter; ShopHotBandExpandAdapter passes its own listener into each nested
     * instance.
     */
    public SuperBandAdapter.TextClickListener onTextClickListener;

    public void setOnTextClickListener(SuperBandAdapter.TextClickListener listener){
        onTextClickListener = listener;
    }
}
