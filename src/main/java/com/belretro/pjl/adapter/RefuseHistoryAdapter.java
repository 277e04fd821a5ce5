package com.belretro.pjl.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.RefuseHistory;

import java.util.List;

public class RefuseHistoryAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertHistory(helper, (RefuseHistory) item);
    }


    public RefuseHistoryAdapter(@Nullable List data) {
        super(R.layout.item_refuse_history, data);
    }

    protected void convertHistory(BaseViewHolder helper, RefuseHistory item) {
        // Only rel_utype "0" is labelled 卖家. Any other value, null included, is labelled 买家.
        if (TextUtils.equals(item.getRel_utype(), "0")) {
            helper.setText(R.id.name, "卖家：" + item.getRel_by_uname());
        } else {
            helper.setText(R.id.name, "买家：" + item.getRel_by_uname());
        }

        helper.setText(R.id.time, item.getFormatTime());
        // rel_txt is rendered as HTML. When it is null or empty, the content view is not written.
        if (!TextUtils.isEmpty(item.getRel_txt())) {
            helper.setText(R.id.content, Html.fromHtml(item.getRel_txt()));
        }


    }


}
