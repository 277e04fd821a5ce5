/*
 * Renders brand-selection tiles, each in one of three modes. A lone item shows the empty-state add
 * view, an isAdd item shows the add icon, and any other item shows a brand logo and name.
 * Separately, a corner badge appears only for brands flagged to show it with a valid ETK id. The
 * three add views are registered for child clicks.
 */
package com.belretro.pjl.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class EpcHeadAdapter extends BaseQuickAdapter {

    public EpcHeadAdapter(@Nullable List data) {
        super(R.layout.item_epc_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHead(helper, (EpcHead) item);
    }

    protected void bindHead(BaseViewHolder helper, EpcHead item) {

        // setGone(id, true) makes the view visible and false hides it. All three views are hidden
        // first because recycled holders keep the visibility of the last item they showed.
        helper.setGone(R.id.add_empty, false);
        helper.setGone(R.id.add_epc_icon, false);
        helper.setGone(R.id.add_epc_brand, false);
        // A single element means the list holds only the add placeholder.
        if (getData() != null && getData().size() == 1) {//无数据
            helper.setGone(R.id.add_empty, true);
        } else {
            if (item.isAdd()) {
                helper.setGone(R.id.add_epc_icon, true);
            } else {
                helper.setGone(R.id.add_epc_brand, true);

                ImageView epc_icon = (ImageView) helper.getView(R.id.epc_icon);
                // The logo address is built from the brand code.
                String pic = "https://www.parts-catalog.example/static/images/chebiao/70/" + item.getBrand_code() + ".png";
                Glide.with(epc_icon).load(pic).apply(ImageLoader2.getDefaultOptions()).into((ImageView) epc_icon.findViewById(R.id.epc_icon));

                helper.setText(R.id.epc_name, item.getBrand_name());
            }
        }

        // etk id 在有效范围内时显示角标
        try {
            if (item.isShowEpc()) {
                // Parsing can fail for a null or non-numeric id, and the catch then hides the
                // badge. For example, "12" shows the badge, while "0", "999" and "abc" hide it.
                int id = Integer.valueOf(item.getBrand_etk_id());
                if (id > 0 && id < 999) {
                    helper.setGone(R.id.image_tip, true);
                } else {
                    helper.setGone(R.id.image_tip, false);
                }
            } else {
                helper.setGone(R.id.image_tip, false);
            }
        } catch (Exception e) {
            helper.setGone(R.id.image_tip, false);
        }

        helper.addOnClickListener(R.id.add_epc_brand);
        helper.addOnClickListener(R.id.add_empty);
        helper.addOnClickListener(R.id.add_epc_icon);
    }
}
