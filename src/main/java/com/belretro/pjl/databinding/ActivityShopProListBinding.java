/*
 * Stores six views as public final fields: a toolbar, a line View, two EditText fields, a
 * RecyclerView and a TextView. A subclass sets them once through the protected constructor.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityShopProListBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final EditText oeSearch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText search;
    @NonNull
    public final CusToolbar toolbar;
    @NonNull
    public final TextView tvSendMsg;

    /**
     * The two EditText parameters, oeSearch then search, share a type, so swapping them at a call
     * site would compile yet bind the wrong fields.
     */
    protected ActivityShopProListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View line, EditText oeSearch, RecyclerView recyclerView, EditText search
        , CusToolbar toolbar, TextView tvSendMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.oeSearch = oeSearch;
        this.recyclerView = recyclerView;
        this.search = search;
        this.toolbar = toolbar;
        this.tvSendMsg = tvSendMsg;
    }

}
