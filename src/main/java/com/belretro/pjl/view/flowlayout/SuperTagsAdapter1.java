/*
 * Shows each string as a plain tag view in a FlowLayout, with no click handling.
 */
package com.belretro.pjl.view.flowlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretro.binding.R;

/**
 * A super shop's tags as FlowLayout tags.
 */
public class SuperTagsAdapter1 extends FlowAdapter<String> {

    @Override
    protected View getView(ViewGroup parent, String item, int position) {
        // Inflated unattached, because FlowLayout.onDataChanged adds each view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_tags, parent, false);
        ((TextView) view.findViewById(R.id.super_tag_name)).setText(item);
        return view;
    }
}
