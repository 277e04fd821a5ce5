/*
 * Binds service contact entries as icon-plus-text rows, with a divider under every row except the
 * last.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Service;

import java.util.List;

public class ImaTextAdapter extends BaseQuickAdapter<Service.ServiceBean, BaseViewHolder> {

    public ImaTextAdapter(List<Service.ServiceBean> data) {
        super(R.layout.item_img_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Service.ServiceBean item) {
        bindService(helper, item);
    }

    protected void bindService(BaseViewHolder helper, Service.ServiceBean item) {
        helper.setImageResource(R.id.img, item.getDrawable());
        // The phone icon resource also marks the entry type: phone entries show the account value,
        // and all others show the name.
        if (item.getDrawable() == R.drawable.icon_service_phone) {
            helper.setText(R.id.name, item.getAccount());
        } else {
            helper.setText(R.id.name, item.getName());
        }
        // The divider is hidden only on the last adapter position, for example position 2 in a
        // 3-item list.
        if (getData() != null && getData().size() > 0 && helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
    }
}
