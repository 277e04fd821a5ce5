/*
 * Holds the band detail screen's ten views as public final fields, each set once by the
 * constructor. ActivityBandDetailBindingImpl pulls the views out of the inflated layout and passes
 * them in parameter order. Callers then use the fields directly for as long as the binding lives.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belretro.pjl.view.TextViewList;

public abstract class ActivityBandDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ImageView carLogo;
    /**
     * This is the list from id recyclerview; it is a different view from searchRecyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView rightMenu;
    /**
     * Filled from the view with id search.
     */
    @NonNull
    public final EditText searchEdit;
    /**
     * Filled from id search_recyclerView, a second list that is separate from recyclerView.
     */
    @NonNull
    public final RecyclerView searchRecyclerView;
    /**
     * Filled from id textList.
     */
    @NonNull
    public final TextViewList textList;
    @NonNull
    public final TextView toolbarRight;
    @NonNull
    public final TextView toolbarTitle;
    protected ActivityBandDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , ImageView cancelButton
        , ImageView carLogo
        , RecyclerView recyclerView
        , ImageView rightMenu
        , EditText searchEdit
        , RecyclerView searchRecyclerView
        , TextViewList textList
        , TextView toolbarRight
        , TextView toolbarTitle
        ) {
        // localFieldCount goes straight to ViewDataBinding. ActivityBandDetailBindingImpl passes 0
        // because nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.carLogo = carLogo;
        this.recyclerView = recyclerView;
        this.rightMenu = rightMenu;
        this.searchEdit = searchEdit;
        this.searchRecyclerView = searchRecyclerView;
        this.textList = textList;
        this.toolbarRight = toolbarRight;
        this.toolbarTitle = toolbarTitle;
    }

}
