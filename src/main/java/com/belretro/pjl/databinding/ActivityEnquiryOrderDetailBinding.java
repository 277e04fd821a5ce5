/*
 * Holds direct references to views of the enquiry order detail layout as public final fields that
 * callers read without any lookup. A concrete subclass finds the views and passes them to the
 * protected constructor. That constructor first sets up ViewDataBinding with the component, root
 * and local field count, then stores each view exactly once.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belretro.pjl.view.CusToolbar;

public abstract class ActivityEnquiryOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomMenuLayout;

    @NonNull
    public final TextView buyMsgText;

    @NonNull
    public final ConstraintLayout buyMsgContainLayout;

    @NonNull
    public final ConstraintLayout consumeContainLayout;

    @NonNull
    public final FrameLayout customMsgFrame;

    @NonNull
    public final QMUIRadiusImageView customerIconImage;

    @NonNull
    public final LinearLayout detailGroupLayout;

    /**
     * flexboxRecycler, offerListRecycler and partRecycler are RecyclerViews, so each shows nothing
     * until the caller gives it a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView flexboxRecycler;

    @NonNull
    public final TextView imText;

    /**
     * dividerLine, dividerLine2 and separatorView are typed as plain View, so only View methods
     * are available on them without a cast.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final View dividerLine2;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final LinearLayout noteContentLayout;

    @NonNull
    public final TextView numOfferText;

    @NonNull
    public final TextView offerText;

    @NonNull
    public final RecyclerView offerListRecycler;

    @NonNull
    public final TextView offerNameText;

    @NonNull
    public final ImageView orderMenuImage;

    @NonNull
    public final RecyclerView partRecycler;

    @NonNull
    public final TextView phoneText;

    /**
     * Field names do not follow resource id names. Which view fills extraText depends only on the
     * argument position the subclass uses.
     */
    @NonNull
    public final TextView extraText;

    @NonNull
    public final CusToolbar toolbar;

    @NonNull
    public final ConstraintLayout topContainLayout;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final LinearLayout vinContentLayout;

    @NonNull
    public final TextView vinNumText;

    /**
     * Arguments are positional and many share a type, such as the TextViews. Two swapped arguments
     * still compile and silently wire the wrong view to a field, so a subclass must pass the views
     * in exactly this order.
     */
    protected ActivityEnquiryOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomMenuLayout
        , TextView buyMsgText
        , ConstraintLayout buyMsgContainLayout
        , ConstraintLayout consumeContainLayout
        , FrameLayout customMsgFrame
        , QMUIRadiusImageView customerIconImage
        , LinearLayout detailGroupLayout
        , RecyclerView flexboxRecycler
        , TextView imText
        , View dividerLine
        , View dividerLine2
        , TextView locationText
        , ImageView logoImage
        , TextView nameText
        , TextView nickNameText
        , TextView noteText
        , LinearLayout noteContentLayout
        , TextView numOfferText
        , TextView offerText
        , RecyclerView offerListRecycler
        , TextView offerNameText
        , ImageView orderMenuImage
        , RecyclerView partRecycler
        , TextView phoneText
        , TextView extraText
        , CusToolbar toolbar
        , ConstraintLayout topContainLayout
        , TextView typeText
        , View separatorView
        , LinearLayout vinContentLayout
        , TextView vinNumText
    ) {
        // Java requires the base constructor to run first. The local field count tells
        // ViewDataBinding how many observable fields to track, and 0 means none.
        super(_bindingComponent, _root, _localFieldCount);
        // Nothing is null-checked here, because @NonNull is only an annotation and a null argument
        // is stored as is. Each field is final, so the view it refers to cannot be swapped after
        // construction.
        this.bottomMenuLayout = bottomMenuLayout;
        this.buyMsgText = buyMsgText;
        this.buyMsgContainLayout = buyMsgContainLayout;
        this.consumeContainLayout = consumeContainLayout;
        this.customMsgFrame = customMsgFrame;
        this.customerIconImage = customerIconImage;
        this.detailGroupLayout = detailGroupLayout;
        this.flexboxRecycler = flexboxRecycler;
        this.imText = imText;
        this.dividerLine = dividerLine;
        this.dividerLine2 = dividerLine2;
        this.locationText = locationText;
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.nickNameText = nickNameText;
        this.noteText = noteText;
        this.noteContentLayout = noteContentLayout;
        this.numOfferText = numOfferText;
        this.offerText = offerText;
        this.offerListRecycler = offerListRecycler;
        this.offerNameText = offerNameText;
        this.orderMenuImage = orderMenuImage;
        this.partRecycler = partRecycler;
        this.phoneText = phoneText;
        this.extraText = extraText;
        this.toolbar = toolbar;
        this.topContainLayout = topContainLayout;
        this.typeText = typeText;
        this.separatorView = separatorView;
        this.vinContentLayout = vinContentLayout;
        this.vinNumText = vinNumText;
    }
}
