/*
 * Binds each part search hit into a row. Glide fetches a brand logo from a fixed image path keyed
 * by the hit's brand code, and brand name, OEM number and part name fill three text views. The row
 * container is registered for child clicks.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcPartSearch;

import java.util.List;

public class EpaPartSearchAdapter extends BaseQuickAdapter<EpcPartSearch, BaseViewHolder> {

    public EpaPartSearchAdapter(@Nullable List<EpcPartSearch> data) {
        super(R.layout.item_epq_part_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpcPartSearch item) {
        bindPartSearch(helper, item);
    }

    protected void bindPartSearch(BaseViewHolder helper, EpcPartSearch item) {
        ImageView imageView = helper.getView(R.id.logo);
        // The image address is built only from the brand code, so every hit with the same code
        // shows the same logo.
        String url = "https://www.carparts.example/static/images/chebiao/70/" + item.getB_code() + ".png";
        Glide.with(imageView).load(url).into(imageView);
        helper.setText(R.id.t1, item.getB_name());
        helper.setText(R.id.t2, item.getPro_realoem());//OEM
        helper.setText(R.id.t3, item.getPro_name());

        helper.addOnClickListener(R.id.contain);
    }

}
