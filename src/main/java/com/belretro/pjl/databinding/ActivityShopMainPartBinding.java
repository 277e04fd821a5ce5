/*
 * Holds final references to five views of a shop screen: a header View, a list RecyclerView, the
 * toolbar and two TextViews. They are set once by a subclass and never changed.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityShopMainPartBinding extends ViewDataBinding {
    @NonNull
    public final View headerView;
    @NonNull
    public final RecyclerView listRecycler;
    @NonNull
    public final CusToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView actionText;
    /**
     * The arguments are positional, so a subclass must pass titleText before actionText, since
     * swapping them compiles but binds each to the other view.
     */
    protected ActivityShopMainPartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView, RecyclerView listRecycler, CusToolbar toolbar, TextView titleText
        , TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.listRecycler = listRecycler;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.actionText = actionText;
    }
}
