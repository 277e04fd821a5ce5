/*
 * Binds Offer rows into the item_order layout for three list screens chosen by mode. convert casts
 * each item to Offer and hands it to convertOffer. convertOffer first fills the fields shared by
 * every mode: name, model, time, offer count, unread markers and name colour. The mode branch then
 * decides the stop button, the read_offer button and the state badge. mode is read on every bind,
 * so setMode should be called before rows are bound; with any other mode, including the default 0,
 * those three views keep what the layout or a recycled row left.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Offer;
import com.belretro.pjl.session.ConfigRepository;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

/**
 * 我的求购（买家）
 */
public class PurchaseAdapter extends BaseQuickAdapter {
    /**
     * Read on each bind, so a new value only shows on rows bound after it is set.
     */
    private int mode; // 1 全网竞价 ; 2 我的求购 ;  3 已中标；
    private int expireSeconds = ConfigRepository.getInstance().getPurchaseExpireDayOrDefault() * 24 * 60 * 60;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an Offer, or the cast throws ClassCastException.
        convertOffer(helper, (Offer) item);
    }


    public PurchaseAdapter(@Nullable List data) {
        super(R.layout.item_order, data);
    }

    protected void convertOffer(BaseViewHolder helper, Offer item) {
        // A row without a purchase id returns before any view is touched, so a recycled holder
        // keeps what its previous row showed.
        if (item.getPur_id() == null) return;
        // Both buttons report through the adapter's child-click callback and are told apart by
        // view id.
        helper.addOnClickListener(R.id.read_offer);
        helper.addOnClickListener(R.id.stop);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.type, item.getPur_model());
        helper.setText(R.id.time, item.getPur_atime());

        if (item.isClick()) {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_a2));
        } else {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.gray_2d));
        }


        // Zero shows 未报价; a count of 3 shows 报价：3.
        if (item.getCount() == 0) {
            helper.setText(R.id.offer_count, "未报价");


        } else {
            helper.setText(R.id.offer_count, "报价：" + item.getCount());
        }

        // The markers follow po_read here, but the mode branches below may hide them again, as
        // they do for cancelled or expired rows.
        if (item.getPo_read() == 0) {
            helper.setVisible(R.id.newCount, true);
            helper.setVisible(R.id.redDot, true);

        } else {
            helper.setVisible(R.id.newCount, false);
            helper.setVisible(R.id.redDot, false);

        }



        // In BaseViewHolder, setGone(id, true) makes a view visible and false removes it from the
        // layout, while setVisible(id, false) hides it but keeps its space. Bidding mode shows
        // read_offer and hides both the stop button and the badge.
        if (mode == 1) {//竞价
            helper.setGone(R.id.stop, false);
            helper.setGone(R.id.read_offer, true);
            helper.setVisible(R.id.state, false);
        } else if (mode == 2) {//我的求购
            // Also hides stop for negative statuses that have no case below, such as -3.
            if (item.getPur_status() < 0) {
                helper.setGone(R.id.stop, false);
            }
            switch (item.getPur_status()) {

                case 1:
                    helper.setGone(R.id.stop, false);
                    // read_offer needs at least one offer; with a count of 0 it is removed.
                    if (item.getCount() > 0) {
                        helper.setGone(R.id.read_offer, true);
                    } else {
                        helper.setGone(R.id.read_offer, false);
                    }

                    helper.setImageResource(R.id.state, R.drawable.signcompleted);
                    helper.setVisible(R.id.state, true);
                    break;
                case 0:
                    helper.setGone(R.id.stop, true);
                    helper.setVisible(R.id.state, false);
                    break;
                case -1:
                    helper.setGone(R.id.stop, false);
                    helper.setImageResource(R.id.state, R.drawable.signcancel);
                    helper.setVisible(R.id.state, true);
                    helper.setVisible(R.id.newCount, false);
                    helper.setVisible(R.id.redDot, false);
                    break;
                case -2:
                    helper.setGone(R.id.stop, false);
                    helper.setImageResource(R.id.state, R.drawable.signexpire);
                    helper.setVisible(R.id.state, true);
                    helper.setVisible(R.id.newCount, false);
                    helper.setVisible(R.id.redDot, false);
                    break;
            }
            // Only status 1 may keep read_offer and every other status removes it, so in this mode
            // it shows just for a completed request with offers. A status with no case, such as 2,
            // leaves stop and the badge as they were.
            if (item.getPur_status() != 1) helper.setGone(R.id.read_offer, false);

        } else if (mode == 3) {//已中标
            // Unlike mode 2, read_offer follows the offer count for each listed status, including
            // expired and cancelled; the default case hides stop and the badge but leaves
            // read_offer untouched.
            switch (item.getPur_status()) {
                case -2://已过期
                    helper.setGone(R.id.stop, false);
                    helper.setImageResource(R.id.state, R.drawable.signexpire);
                    helper.setVisible(R.id.state, true);

                    if (item.getCount() > 0) {
                        helper.setGone(R.id.read_offer, true);
                    } else {
                        helper.setGone(R.id.read_offer, false);
                    }
                    helper.setVisible(R.id.newCount, false);
                    // newCount stays hidden while redDot still follows po_read.
                    if (item.getPo_read() == 0) {
                        helper.setVisible(R.id.redDot, true);
                    } else {
                        helper.setVisible(R.id.redDot, false);
                    }
                    break;
                case -1://已取消
                    helper.setGone(R.id.stop, false);
                    helper.setImageResource(R.id.state, R.drawable.signcancel);
                    helper.setVisible(R.id.state, true);

                    if (item.getCount() > 0) {
                        helper.setGone(R.id.read_offer, true);
                    } else {
                        helper.setGone(R.id.read_offer, false);
                    }
                    if (item.getPo_read() == 0) {
                        helper.setVisible(R.id.redDot, true);
                    } else {
                        helper.setVisible(R.id.redDot, false);
                    }
                    helper.setVisible(R.id.newCount, false);
                    break;
                case 0://寻找配件
                    helper.setGone(R.id.stop, true);

                    if (item.getCount() > 0) {
                        helper.setGone(R.id.read_offer, true);
                    } else {
                        helper.setGone(R.id.read_offer, false);
                    }
                    helper.setVisible(R.id.state, false);
                    break;
                case 1://已完成
                    helper.setGone(R.id.stop, false);
                    if (item.getCount() > 0) {
                        helper.setGone(R.id.read_offer, true);
                    } else {
                        helper.setGone(R.id.read_offer, false);
                    }
                    helper.setImageResource(R.id.state, R.drawable.signcompleted);
                    helper.setVisible(R.id.state, true);
                    break;
                default:
                    helper.setGone(R.id.stop, false);
                    helper.setVisible(R.id.state, false);
            }
        }


        //商店logo
        ImageView logo = helper.getView(R.id.logo);
        // A non-empty image URL is loaded through Glide with the shared default options and the
        // logo is shown; otherwise the logo view is removed.
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(logo)
                    .applyDefaultRequestOptions(ImageLoader2.getDefaultOptions())
                    .load(item.getImg())
                    .into(logo);
            helper.setGone(R.id.logo, true);
        } else {
            helper.setGone(R.id.logo, false);

        }
    }

    /**
     * Takes 1, 2 or 3 as listed on the field; any other value matches no branch in convertOffer.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
