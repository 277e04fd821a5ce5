/*
 * Lists part groups as rows with a name line, an optional picture loaded by Glide, and a tappable
 * container whose style marks whether the group has children.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CarTech;

import java.util.List;

/**
 * 配件详情适配器
 */

public class CarPartDetailAdapter extends BaseQuickAdapter<CarTech, BaseViewHolder> {

    public CarPartDetailAdapter(@Nullable List<CarTech> data) {
        super(R.layout.item_car_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTech item) {
        bindDetail(helper, item);

    }

    protected void bindDetail(BaseViewHolder helper, CarTech item) {
        // Names containing "/>" hold HTML markup and go through Html.fromHtml. Joining the result
        // into a String keeps its text and drops any styling.
        if (item.getGrp1_name().contains("/>")) {
            helper.setText(R.id.name, item.getPmg_parent() + " " + Html.fromHtml(item.getGrp1_name()));
        } else {
            helper.setText(R.id.name, item.getPmg_parent() + " " + item.getGrp1_name());
        }
        final ImageView view = helper.getView(R.id.pic);

        // An empty image URL hides the picture. Otherwise Glide loads it with default_noimg as the
        // placeholder, and any exception from starting the load is only logged.
        if (TextUtils.isEmpty(item.getGrp_img())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            try {
                Glide.with(view).load(item.getGrp_img()).apply(new RequestOptions().placeholder(R.drawable.default_noimg)).into(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        helper.addOnClickListener(R.id.container);
        try {
            // Rows with zero children get a gray_f1 background and an invisible imageView15 that
            // keeps its space; other rows get white and show it. An exception here is only logged.
            if (item.getChildren() == 0) {
                helper.setBackgroundColor(R.id.container, mContext.getResources().getColor(R.color.gray_f1));
                helper.setVisible(R.id.imageView15, false);
            } else {
                helper.setBackgroundColor(R.id.container, mContext.getResources().getColor(R.color.white));
                helper.setVisible(R.id.imageView15, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
