/*
 * Binds OptionsStyle entries to one text view showing the style name, and reports taps on it to
 * the host as child clicks.
 */
package com.belretro.pjl.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.OptionsStyle;

public class ClassifyTypeAdapter extends BaseQuickAdapter {

    /**
     * The constructor is protected, so only subclasses or code in this package can create the
     * adapter.
     */
    protected ClassifyTypeAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStyle(helper, (OptionsStyle) item);
    }

    protected void bindStyle(BaseViewHolder helper, OptionsStyle item) {
        helper.setText(R.id.product, item.getStyle());
        helper.addOnClickListener(R.id.product);
    }
}
