package com.belretro.pjl.view.flowlayout;

import com.belretro.binding.R;
import com.belretro.pjl.bean.CustomProject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Work order projects as tags (for a FlexboxLayoutManager); the tag is a child click.
 */
public class WordOrderTagsAdapter extends BaseQuickAdapter<CustomProject, BaseViewHolder> {

    public WordOrderTagsAdapter(List<CustomProject> data) {
        super(R.layout.item_super_tags, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomProject item) {
        helper.setText(R.id.super_tag_name, item.getXm_name());
        helper.addOnClickListener(R.id.super_tag_name);
    }
}
