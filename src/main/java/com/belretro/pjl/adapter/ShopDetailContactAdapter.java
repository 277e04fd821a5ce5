/*
 * Binds one shop contact per row by showing just one of six sections (phone, mobile, QQ, email,
 * web or address), chosen by the contact's type, with its display text. A distance view and its
 * divider appear whenever a distance is present, but the distance text is only filled for address
 * contacts. Taps are reported through the adapter's child-click mechanism: for phone and mobile
 * only the call button or the number text is registered, while for the other four the whole
 * section is registered.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SuperContact;

import java.util.List;

public class ShopDetailContactAdapter extends BaseQuickAdapter {
    public ShopDetailContactAdapter(List data) {
        super(R.layout.item_shop_contact, data);
    }

    protected void bindContact(BaseViewHolder holder, SuperContact superContact) {
        ConstraintLayout clPhoneContent =  holder.getView(R.id.cl_phone_content);
        ConstraintLayout clMobileContent =  holder.getView(R.id.cl_mobile_content);
        ConstraintLayout clQQContent =  holder.getView(R.id.cl_qq_content);
        ConstraintLayout clEmailContent =  holder.getView(R.id.cl_email_content);
        ConstraintLayout clWebContent =  holder.getView(R.id.cl_web_content);
        ConstraintLayout clAddressContent =  holder.getView(R.id.cl_address_content);
        holder.addOnClickListener(R.id.tv_call_phone);
        holder.addOnClickListener(R.id.tv_mobile_number);
        holder.addOnClickListener(R.id.cl_qq_content);
        holder.addOnClickListener(R.id.cl_email_content);
        holder.addOnClickListener(R.id.cl_web_content);
        holder.addOnClickListener(R.id.cl_address_content);

        // Visibility here depends only on whether a distance is present, not on the contact type.
        if(TextUtils.isEmpty(superContact.getDistance())){
            holder.setVisible(R.id.tv_distance, false);
            holder.setVisible(R.id.line, false);
        } else {
            holder.setVisible(R.id.tv_distance, true);
            holder.setVisible(R.id.line, true);
        }
        // Matches "phone", "tel", "qq", "email", "url" and "addr". "phone" fills the phone section
        // and "tel" fills the mobile section. Any other type shows no section. A null type
        // throws NullPointerException, since a String switch calls hashCode.
        clPhoneContent.setVisibility(View.GONE);
        // All sections are hidden first so a recycled row shows only the section for this contact,
        // and none at all for an unknown type.
        clMobileContent.setVisibility(View.GONE);
        clQQContent.setVisibility(View.GONE);
        clEmailContent.setVisibility(View.GONE);
        clWebContent.setVisibility(View.GONE);
        clAddressContent.setVisibility(View.GONE);
        switch (superContact.getSsc_type()) {
            case "phone": {
                holder.setText(R.id.tv_phone_number, superContact.getSsc_show());
                clPhoneContent.setVisibility(View.VISIBLE);
            }
            break;
            case "tel": {
                clMobileContent.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_mobile_number, superContact.getSsc_show());
            }
            break;
            case "qq": {
                clQQContent.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_qq_number, superContact.getSsc_show());
            }
            break;
            case "email": {
                clEmailContent.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_email_number, superContact.getSsc_show());
            }
            break;
            case "url": {
                clWebContent.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_web_number, superContact.getSsc_show());
            }
            break;
            case "addr": {
                clAddressContent.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_address, superContact.getSsc_show());
                // The distance text is written only here, so for other types tv_distance keeps
                // whatever text the view already had.
                holder.setText(R.id.tv_distance, superContact.getDistance());
            }
            break;
            default:
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be SuperContact objects, or the cast throws ClassCastException.
        SuperContact superShop = ( SuperContact ) item;
        bindContact(helper, superShop);
    }
}
