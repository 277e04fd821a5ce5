/*
 * Renders a selectable list of ModelCyjPartItem.BaseBean entries, each as one line of colored HTML
 * text numbered by position. Selection is read from each bean's isSelect flag. The host changes
 * that flag after the title's child click and rebinds the rows. The divider is dropped on the last
 * row.
 */
package com.belretro.pjl.adapter;

import android.text.Html;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.ModelCyjPartItem;

import java.util.List;

public class CyjTopSelectAdapter extends BaseQuickAdapter {

    public CyjTopSelectAdapter(@Nullable List data) {
        super(R.layout.item_epc_cyj_top_selector, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBaseItem(helper, (ModelCyjPartItem.BaseBean) item);
    }

    protected void bindBaseItem(BaseViewHolder helper, final ModelCyjPartItem.BaseBean data) {

        // Numbering is 1-based: the row at position 0 starts with "1.".
        String prefix = (helper.getAdapterPosition() + 1) + ".";
        String fac = "<font color='#2d2d2d'>" + data.getFac() + " : " + "</font>";
        String left = "<font color='#4896fb'>" + data.getDisplay() + " " + "</font>";

        String right = "<font color='#2d2d2d'>" + data.getNum_info() + " " + "</font>";

        // For fac "X", display "Y" and num_info "Z" at position 2, the text is "3.X : Y Z ". The
        // fac and num_info parts share one color, and display uses another.
        helper.setText(R.id.info_msg, Html.fromHtml(prefix+fac+left+right));

        if (data.isSelect()) {
            helper.setImageResource(R.id.select_icon, R.drawable.shape_blue_4b_93);
            helper.setBackgroundColor(R.id.cyj_top_select_title, ContextCompat.getColor(mContext, R.color.gray_f5));
        } else {
            helper.setImageResource(R.id.select_icon, R.drawable.shape_circle_f9_12);
            helper.setBackgroundColor(R.id.cyj_top_select_title, ContextCompat.getColor(mContext, R.color.white));
        }

        // With 5 items only position 4 hides its line; every other row shows it.
        if(helper.getAdapterPosition() == getData().size() -1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }

        helper.addOnClickListener(R.id.cyj_top_select_title);
    }
}
