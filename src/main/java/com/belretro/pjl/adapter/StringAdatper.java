/*
 * Shows a plain list of String items, each bound into the txt view of the string_ layout. The cast
 * in convert requires every data element to be a String.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;

import java.util.List;

public class StringAdatper extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindString(helper,(String) item);
    }

    public StringAdatper(@Nullable List data) {
        super(R.layout.string_, data);
    }

    protected void bindString(BaseViewHolder helper,String text){
        helper.setText(R.id.txt,text);
    }
}
