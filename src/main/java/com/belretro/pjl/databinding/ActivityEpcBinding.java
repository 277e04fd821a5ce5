/*
 * Holds views of the Epc layout as public final fields for callers to use directly. They include
 * an editable query field, image and text views, two RecyclerViews, a FlexboxLayout, a web view
 * and a side bar. A concrete subclass finds the views and passes them to the protected
 * constructor, which sets up ViewDataBinding and then stores each view once.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.slidebar.HintSideBar;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.ComputerWebView;
import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityEpcBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cameraButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final CleanableEditText queryEditText;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final HintSideBar hintSideBar;

    @NonNull
    public final RelativeLayout historyLayout;

    @NonNull
    public final ComputerWebView webView;

    /**
     * recyclerView and searchRecycler show nothing until each is given a layout manager and an
     * adapter.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final RecyclerView searchRecycler;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CusToolbar toolbar;

    @NonNull
    public final TextView wordSearchText;

    /**
     * Arguments are positional. cameraButton and deleteButton are both ImageViews, so passing them
     * in swapped order compiles but wires each one to the other's field.
     */
    protected ActivityEpcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView cameraButton
        , ImageView deleteButton
        , CleanableEditText queryEditText
        , FlexboxLayout flexboxLayout
        , HintSideBar hintSideBar
        , RelativeLayout historyLayout
        , ComputerWebView webView
        , RecyclerView recyclerView
        , TextView searchText
        , RecyclerView searchRecycler
        , TextView titleText
        , CusToolbar toolbar
        , TextView wordSearchText
    ) {
        // The base setup has to come first, and every field stays unassigned until it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraButton = cameraButton;
        this.deleteButton = deleteButton;
        this.queryEditText = queryEditText;
        this.flexboxLayout = flexboxLayout;
        this.hintSideBar = hintSideBar;
        this.historyLayout = historyLayout;
        this.webView = webView;
        this.recyclerView = recyclerView;
        this.searchText = searchText;
        this.searchRecycler = searchRecycler;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.wordSearchText = wordSearchText;
    }
}
