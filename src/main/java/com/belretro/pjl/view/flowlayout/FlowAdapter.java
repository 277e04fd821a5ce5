/*
 * Holds a FlowLayout's items and has the attached layout rebuild its views whenever the data is
 * replaced or notifyDataChanged is called.
 */
package com.belretro.pjl.view.flowlayout;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a FlowLayout: one view per item, rebuilt on every notifyDataChanged.
 */
public abstract class FlowAdapter<T> {
    private final List<T> data = new ArrayList<>();
    private FlowLayout flowLayout;

    /**
     * A null list just empties the data.
     */
    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataChanged();
    }

    /**
     * This is the live list, so after changing it a caller must call notifyDataChanged for the
     * layout to rebuild.
     */
    public List<T> getData() {
        return data;
    }

    protected abstract View getView(ViewGroup parent, T item, int position);

    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.onDataChanged();
        }
    }

    void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }
}
