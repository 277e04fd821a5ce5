/*
 * Holds twenty-one final view references for the VIN screen; the subclass finds each view in the
 * inflated layout and passes them to the protected constructor, which stores them once so callers
 * use plain fields. Parameters follow the field declaration order exactly, and that order is what
 * keeps same-typed views from being crossed.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_vin under the names that VINActivity reads, in the order that ActivityVinBindingImpl passes them.
 */
public abstract class ActivityVinBinding extends ViewDataBinding {
    /**
     * adRe and vinImgLayout are RelativeLayouts; clManualService is a ConstraintLayout.
     */
    public final android.widget.RelativeLayout adRe;
    public final androidx.constraintlayout.widget.ConstraintLayout clManualService;
    /**
     * emptyLayout is typed as plain View, so callers get only View methods such as setVisibility
     * without a cast, and the layout may use any view kind for it.
     */
    public final android.view.View emptyLayout;
    /**
     * historyView, searchView and titleBar are view types from the project's own view package.
     */
    public final com.belretro.pjl.view.SearchHistoryView historyView;
    public final android.widget.ImageView vinImg;
    public final android.widget.ImageView imgAd;
    public final android.widget.RelativeLayout vinImgLayout;
    public final android.widget.ImageView imgManualService;
    public final android.widget.LinearLayout keyboardPlace;
    public final android.widget.LinearLayout labelLayout;
    public final androidx.recyclerview.widget.RecyclerView labelTitleRecycler;
    /**
     * contentLayout is a NestedScrollView, not a plain layout.
     */
    public final androidx.core.widget.NestedScrollView contentLayout;
    public final android.widget.LinearLayout llText;
    public final androidx.recyclerview.widget.RecyclerView labelContentRecycler;
    /**
     * Five RecyclerViews share one type: labelTitleRecycler, labelContentRecycler,
     * anyInfoRecycler, bigCarRecycler and vinRecycler.
     */
    public final androidx.recyclerview.widget.RecyclerView anyInfoRecycler;
    public final androidx.recyclerview.widget.RecyclerView bigCarRecycler;
    public final com.belretro.pjl.view.CusSearchView searchView;
    public final com.belretro.pjl.view.CusToolbar titleBar;
    public final android.widget.TextView tvManualService;
    public final android.widget.TextView vinMakeNo;
    public final androidx.recyclerview.widget.RecyclerView vinRecycler;

    /**
     * Each argument is stored unchanged in the field of the same name; swapping two of the five
     * RecyclerViews or the three ImageViews in the subclass call still compiles but binds the
     * wrong views, so add new fields at matching positions in both lists.
     */
    protected ActivityVinBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout adRe
            , androidx.constraintlayout.widget.ConstraintLayout clManualService
            , android.view.View emptyLayout
            , com.belretro.pjl.view.SearchHistoryView historyView
            , android.widget.ImageView vinImg
            , android.widget.ImageView imgAd
            , android.widget.RelativeLayout vinImgLayout
            , android.widget.ImageView imgManualService
            , android.widget.LinearLayout keyboardPlace
            , android.widget.LinearLayout labelLayout
            , androidx.recyclerview.widget.RecyclerView labelTitleRecycler
            , androidx.core.widget.NestedScrollView contentLayout
            , android.widget.LinearLayout llText
            , androidx.recyclerview.widget.RecyclerView labelContentRecycler
            , androidx.recyclerview.widget.RecyclerView anyInfoRecycler
            , androidx.recyclerview.widget.RecyclerView bigCarRecycler
            , com.belretro.pjl.view.CusSearchView searchView
            , com.belretro.pjl.view.CusToolbar titleBar
            , android.widget.TextView tvManualService
            , android.widget.TextView vinMakeNo
            , androidx.recyclerview.widget.RecyclerView vinRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.adRe = adRe;
        this.clManualService = clManualService;
        this.emptyLayout = emptyLayout;
        this.historyView = historyView;
        this.vinImg = vinImg;
        this.imgAd = imgAd;
        this.vinImgLayout = vinImgLayout;
        this.imgManualService = imgManualService;
        this.keyboardPlace = keyboardPlace;
        this.labelLayout = labelLayout;
        this.labelTitleRecycler = labelTitleRecycler;
        this.contentLayout = contentLayout;
        this.llText = llText;
        this.labelContentRecycler = labelContentRecycler;
        this.anyInfoRecycler = anyInfoRecycler;
        this.bigCarRecycler = bigCarRecycler;
        this.searchView = searchView;
        this.titleBar = titleBar;
        this.tvManualService = tvManualService;
        this.vinMakeNo = vinMakeNo;
        this.vinRecycler = vinRecycler;
    }
}
