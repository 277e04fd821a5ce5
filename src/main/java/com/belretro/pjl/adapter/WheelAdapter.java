package com.belretro.pjl.adapter;

/**
 * Data for a WheelView: the number of rows, the row at an index, and the index of a row.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /**
     * First index whose item equals o, or -1.
     */
    default int indexOf(T o) {
        for (int i = 0; i < getItemsCount(); i++) {
            Object item = getItem(i);
            if (item == null ? o == null : item.equals(o)) {
                return i;
            }
        }
        return -1;
    }
}
