/*
 * Builds one tappable tag view for each history word in a FlowLayout and passes the tapped word to
 * the listener set on the adapter.
 */
package com.belretro.pjl.view.flowlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretro.binding.R;

/**
 * Search history words as tags of a FlowLayout; a tap hands the word to the listener.
 */
public class HistoryAdapter extends FlowAdapter<String> {
    private HistoryAdapterListener mOnSuperPartListener;

    @Override
    protected View getView(ViewGroup parent, String item, int position) {
        // Inflated with attachToRoot false, because FlowLayout.onDataChanged adds each view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_super_tags, parent, false);
        TextView tag = view.findViewById(R.id.super_tag_name);
        tag.setText(item);
        // The listener field is read at tap time, so a listener set after the views are built
        // still applies; with none set, taps do nothing.
        tag.setOnClickListener(v -> {
            if (mOnSuperPartListener != null) {
                mOnSuperPartListener.onListener(item);
            }
        });
        return view;
    }

    public void setmOnSuperPartListener(HistoryAdapterListener listener) {
        mOnSuperPartListener = listener;
    }

    public interface HistoryAdapterListener {
        void onListener(String key);
    }
}
