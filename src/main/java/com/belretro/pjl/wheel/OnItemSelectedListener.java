package com.belretro.pjl.wheel;

/**
 * Callback for the wheel. It receives the index of the item that has just become current.
 */
public interface OnItemSelectedListener {

    /**
     * Invoked when the new item becomes the current
     *
     * @param index the item index
     */
    void onItemSelected(int index);

}
