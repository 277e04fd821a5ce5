/*
 * Holds twenty-three final view references for this fragment; the subclass resolves each from the
 * inflated layout and passes them to the protected constructor, which stores them once so the
 * fragment reads plain fields. The fields are not grouped by type, so the parameter list has to be
 * kept in the same mixed order.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_near_shop under the names that NearShopFragment reads, in the order that FragmentNearShopBindingImpl passes them.
 */
public abstract class FragmentNearShopBinding extends ViewDataBinding {
    /**
     * recyclerBrand, recyclerCompany and recyclerPart are the three RecyclerViews.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerBrand;
    /**
     * clSearch and clTopContain are ConstraintLayouts; llBottomMenu, llClassify and llFindMenu are
     * LinearLayouts.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout clSearch;
    public final androidx.constraintlayout.widget.ConstraintLayout clTopContain;
    public final androidx.recyclerview.widget.RecyclerView recyclerCompany;
    /**
     * etSearch is a CleanableEditText, the only editable field here.
     */
    public final com.belretro.pjl.view.CleanableEditText etSearch;
    /**
     * sideBar is a view type from the com.slidebar package, not from android.widget.
     */
    public final com.slidebar.HintSideBar sideBar;
    public final android.widget.ImageView imgIm;
    public final android.widget.LinearLayout llBottomMenu;
    public final android.widget.LinearLayout llClassify;
    public final android.widget.LinearLayout llFindMenu;
    public final android.widget.TextView tvMsgCount;
    public final androidx.recyclerview.widget.RecyclerView recyclerPart;
    /**
     * Despite its name, toolbar is a TextView; it and the ten fields after it make eleven
     * TextViews in a row, twelve with tvMsgCount.
     */
    public final android.widget.TextView toolbar;
    public final android.widget.TextView tvBrandClassify;
    public final android.widget.TextView tvCompanyClassify;
    public final android.widget.TextView tvFindBrand;
    public final android.widget.TextView tvFindNew2;
    public final android.widget.TextView tvFindOffer;
    public final android.widget.TextView tvFindRepair;
    public final android.widget.TextView tvPartClassify;
    public final android.widget.TextView tvReset;
    public final android.widget.TextView tvSearch;
    public final android.widget.TextView tvSure;

    /**
     * Arguments are stored unchanged in the field of the same name; with twelve TextViews and
     * three RecyclerViews sharing types, an argument swapped in the subclass call compiles yet
     * binds the wrong view, so add any new field at the same position in the field list, this
     * parameter list and the subclass call.
     */
    protected FragmentNearShopBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerBrand
            , androidx.constraintlayout.widget.ConstraintLayout clSearch
            , androidx.constraintlayout.widget.ConstraintLayout clTopContain
            , androidx.recyclerview.widget.RecyclerView recyclerCompany
            , com.belretro.pjl.view.CleanableEditText etSearch
            , com.slidebar.HintSideBar sideBar
            , android.widget.ImageView imgIm
            , android.widget.LinearLayout llBottomMenu
            , android.widget.LinearLayout llClassify
            , android.widget.LinearLayout llFindMenu
            , android.widget.TextView tvMsgCount
            , androidx.recyclerview.widget.RecyclerView recyclerPart
            , android.widget.TextView toolbar
            , android.widget.TextView tvBrandClassify
            , android.widget.TextView tvCompanyClassify
            , android.widget.TextView tvFindBrand
            , android.widget.TextView tvFindNew2
            , android.widget.TextView tvFindOffer
            , android.widget.TextView tvFindRepair
            , android.widget.TextView tvPartClassify
            , android.widget.TextView tvReset
            , android.widget.TextView tvSearch
            , android.widget.TextView tvSure) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerBrand = recyclerBrand;
        this.clSearch = clSearch;
        this.clTopContain = clTopContain;
        this.recyclerCompany = recyclerCompany;
        this.etSearch = etSearch;
        this.sideBar = sideBar;
        this.imgIm = imgIm;
        this.llBottomMenu = llBottomMenu;
        this.llClassify = llClassify;
        this.llFindMenu = llFindMenu;
        this.tvMsgCount = tvMsgCount;
        this.recyclerPart = recyclerPart;
        this.toolbar = toolbar;
        this.tvBrandClassify = tvBrandClassify;
        this.tvCompanyClassify = tvCompanyClassify;
        this.tvFindBrand = tvFindBrand;
        this.tvFindNew2 = tvFindNew2;
        this.tvFindOffer = tvFindOffer;
        this.tvFindRepair = tvFindRepair;
        this.tvPartClassify = tvPartClassify;
        this.tvReset = tvReset;
        this.tvSearch = tvSearch;
        this.tvSure = tvSure;
    }
}
