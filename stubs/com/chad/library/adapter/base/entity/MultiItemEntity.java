/* Stand-in for BRVAH 2.x MultiItemEntity (com.chad.library, JitPack only). */
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its type picks the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
