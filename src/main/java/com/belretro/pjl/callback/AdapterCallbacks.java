package com.belretro.pjl.callback;

import com.belretro.pjl.message.action.Message;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callbacks from the chat list adapter.
 */
public interface AdapterCallbacks {

    interface ItemChangeListener {
        void onItemChanged(boolean isInsert, BaseQuickAdapter adapter, Message item, int position);
    }
}
