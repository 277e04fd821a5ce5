/* Stand-in for BRVAH 2.x BaseItemDraggableAdapter (com.chad.library, JitPack only): the app's draggable lists use it as a plain adapter; no caller switches dragging on. */
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
