/*
 * Shows VIN error reports: the VIN, an optional relative-day time, a thumbnail loaded with Glide,
 * the notice text, and a reason line whose content depends on the report status. The image and the
 * reason line are both registered for child clicks, so the screen can react to either being
 * tapped.
 */
package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.belretro.binding.R;
import com.belretro.pjl.bean.VinError;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.ImageLoader;

import java.util.List;

public class VinErrorAdapter extends BaseQuickAdapter<VinError, BaseViewHolder> {

    public VinErrorAdapter(@Nullable List<VinError> data) {
        super(R.layout.item_vin_error, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VinError item) {
        bindErrorItem(holder, item);
    }

    protected void bindErrorItem(BaseViewHolder holder, VinError item) {
        holder.setText(R.id.vin, item.getVe_vin());
        // The time starts hidden and is shown only after the timestamp parses, so an empty or
        // unparsable value leaves it gone.
        holder.setGone(R.id.time, false);
        if (!TextUtils.isEmpty(item.getVe_atime())) {
            try {
                // Appending "000" to the seconds string makes it milliseconds before parsing; "12"
                // becomes 12000. Any exception, such as from non-digit text, is caught and the
                // time stays hidden.
                holder.setText(R.id.time, DateUtils.formatRelativeDay(Long.valueOf(item.getVe_atime() + "000")));
                holder.setGone(R.id.time, true);
            } catch (Exception e) {
            }
        }
        ImageView img = holder.getView(R.id.img);
        // Clearing Glide's request on the reused ImageView before setting the placeholder stops an
        // earlier row's pending load from replacing it.
        if (!TextUtils.isEmpty(item.getVe_imgs())) {
            Glide.with(mContext).load(item.getVe_imgs()).apply(ImageLoader.getDefaultOptions()).into(img);
        } else {
            Glide.with(mContext).clear(img);
            img.setImageResource(R.drawable.default_noimg);
        }
        holder.setText(R.id.txt, item.getVe_notice());

        // Status "1" shows the remark from ve_check when Gson parsed it as a LinkedTreeMap, or a
        // fixed message otherwise.
        if (TextUtils.equals(item.getVe_status(), "1")) {
            if (item.getVe_check() != null && item.getVe_check() instanceof LinkedTreeMap) {
                holder.setText(R.id.reason, String.valueOf(((LinkedTreeMap) item.getVe_check()).get("remark")));
            } else {
                holder.setText(R.id.reason, "已修正，非常感谢您对我们工作的支持！");
            }

        } else if (TextUtils.equals(item.getVe_status(), "0")) {
            // Status "0" shows the remark when the map holds one, and empty text otherwise.
            if (item.getVe_check() != null && item.getVe_check() instanceof LinkedTreeMap && ((LinkedTreeMap) item.getVe_check()).get("remark") != null) {
                holder.setText(R.id.reason, String.valueOf(((LinkedTreeMap) item.getVe_check()).get("remark")));
            } else {
                holder.setText(R.id.reason, "");
            }
        } else {
            // Any other status shows the remark if present, else a fixed text colored blue through
            // Html.fromHtml.
            if (item.getVe_check() != null && item.getVe_check() instanceof LinkedTreeMap && ((LinkedTreeMap) item.getVe_check()).get("remark") != null) {
                holder.setText(R.id.reason, String.valueOf(((LinkedTreeMap) item.getVe_check()).get("remark")));
            } else {

                holder.setText(R.id.reason, Html.fromHtml("" + "<font color='#4896fb'>重新纠错</font>"));
            }
        }

        holder.addOnClickListener(R.id.img);
        holder.addOnClickListener(R.id.reason);
    }
}
