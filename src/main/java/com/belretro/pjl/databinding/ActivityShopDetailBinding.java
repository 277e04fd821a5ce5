/*
 * Exposes final references to the views of the shop detail screen, 57 in all, counting the root.
 * Only a subclass can construct it, and it passes each view once through the single long
 * constructor. ActivityShopDetailBindingImpl supplies them from its id table, and several field
 * names differ from the layout ids they come from. The class holds no other state and binds no
 * data.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.banner.Banner;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belretro.pjl.view.AlignTextView;

/**
 * 门店详细页面id
 */
public abstract class ActivityShopDetailBinding extends ViewDataBinding {
    /**
     * Filled from id addrs_recycle, which is slot 46 in the Impl.
     */
    @NonNull
    public final RecyclerView addressRecycler;
    /**
     * Comes from back_img in slot 52, and backWhiteImage from back_white_img in slot 53.
     */
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView backWhiteImage;
    @NonNull
    public final Banner banner;
    /**
     * Comes from brand_bg, slot 2.
     */
    @NonNull
    public final ConstraintLayout brandBackground;
    /**
     * This is the root view itself, slot 0, and the only field not taken from the id table.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView day0Num;
    @NonNull
    public final TextView day0Pv;
    @NonNull
    public final TextView day7Pv;
    /**
     * Comes from detail_contain, slot 6.
     */
    @NonNull
    public final ConstraintLayout detailContainer;
    /**
     * Comes from expandable_text in slot 25, which is an AlignTextView rather than a plain
     * TextView.
     */
    @NonNull
    public final AlignTextView expandableText;
    /**
     * Comes from icon_shop_msg in slot 18, and shopProductIcon from icon_shop_product in slot 48.
     */
    @NonNull
    public final ImageView shopMsgIcon;
    @NonNull
    public final ImageView shopProductIcon;
    /**
     * Comes from img_brand_no_bg in slot 3, and shopAddrsImage from img_shop_addrs in slot 45.
     */
    @NonNull
    public final ImageView brandNoBgImage;
    @NonNull
    public final ImageView shopAddrsImage;
    /**
     * line and line2 are plain Views from ids line and line2, in slots 13 and 39.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View line2;
    /**
     * Comes from ll_shop_addrs, slot 44.
     */
    @NonNull
    public final LinearLayout shopAddrsLayout;
    @NonNull
    public final TextView loadMore;
    @NonNull
    public final TextView location;
    /**
     * Comes from logo in slot 51, as a QMUIRadiusImageView.
     */
    @NonNull
    public final QMUIRadiusImageView logo;
    @NonNull
    public final TextView noBgText;
    @NonNull
    public final TextView productClassify;
    @NonNull
    public final ConstraintLayout productClassifyContainer;
    @NonNull
    public final TextView productClassifyTitle;
    /**
     * Comes from id recyclerView in slot 50, separate from the address, phone and QQ lists.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView right;
    /**
     * Comes from rv_shop_phone in slot 30, and qqRecycler from rv_shop_qq in slot 35.
     */
    @NonNull
    public final RecyclerView phoneRecycler;
    @NonNull
    public final RecyclerView qqRecycler;
    /**
     * Comes from scrollView, slot 1.
     */
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * sendMsg is the ImageView with id send_msg in slot 12, and sendMsgText is the TextView
     * send_msg_tv in slot 56.
     */
    @NonNull
    public final ImageView sendMsg;
    @NonNull
    public final TextView sendMsgText;
    @NonNull
    public final ImageView share;
    /**
     * Comes from shop_adr in slot 38, as an AlignTextView, and its container from shop_adr_contain
     * in slot 36.
     */
    @NonNull
    public final AlignTextView shopAddress;
    @NonNull
    public final ConstraintLayout shopAddressContainer;
    @NonNull
    public final TextView shopAddressTitle;
    @NonNull
    public final TextView shopAds;
    @NonNull
    public final TextView shopAdsTitle;
    /**
     * Comes from shop_enter_msg in slot 14, and shopEnterYear from shop_enter_year in slot 8.
     */
    @NonNull
    public final LinearLayout shopEnterMsg;
    @NonNull
    public final LinearLayout shopEnterYear;
    @NonNull
    public final LinearLayout shopMsgContainer;
    @NonNull
    public final LinearLayout shopProductListContainer;
    @NonNull
    public final ConstraintLayout shopQqContainer;
    @NonNull
    public final TextView shopSign;
    @NonNull
    public final ImageView shopSignImage;
    @NonNull
    public final TextView shopStyle;
    @NonNull
    public final ConstraintLayout shopStyleContainer;
    @NonNull
    public final TextView shopStyleTitle;
    @NonNull
    public final TextView shopTel;
    @NonNull
    public final ConstraintLayout shopTelContainer;
    @NonNull
    public final TextView shopTelTitle;
    @NonNull
    public final ConstraintLayout shopZhuyingContainer;
    @NonNull
    public final TextView shopZhuyingTitle;
    /**
     * Comes from id shopr_name, slot 7.
     */
    @NonNull
    public final TextView shopName;
    /**
     * Comes from tv_call_phone in slot 33, and distanceText from tv_distance in slot 40.
     */
    @NonNull
    public final TextView callPhoneText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final ImageView whiteShare;
    /**
     * All 57 view parameters are positional and matched only by type. Two same-typed neighbours,
     * such as day0Pv and day7Pv, could be swapped by a caller without a compile error and then
     * show data in the wrong view. Any new view needs a field, a parameter here and a matching
     * cast in the Impl, in the same position.
     */
    protected ActivityShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView addressRecycler, ImageView backImage, ImageView backWhiteImage
        , Banner banner, ConstraintLayout brandBackground, ConstraintLayout rootLayout
        , TextView day0Num, TextView day0Pv, TextView day7Pv, ConstraintLayout detailContainer
        , AlignTextView expandableText, ImageView shopMsgIcon, ImageView shopProductIcon, ImageView brandNoBgImage, ImageView shopAddrsImage, View line, View line2
        , LinearLayout shopAddrsLayout, TextView loadMore, TextView location
        , QMUIRadiusImageView logo, TextView noBgText, TextView productClassify, ConstraintLayout productClassifyContainer, TextView productClassifyTitle, RecyclerView recyclerView, ImageView right
        , RecyclerView phoneRecycler, RecyclerView qqRecycler, NestedScrollView scrollView, ImageView sendMsg, TextView sendMsgText
        , ImageView share, AlignTextView shopAddress, ConstraintLayout shopAddressContainer
        , TextView shopAddressTitle, TextView shopAds, TextView shopAdsTitle
        , LinearLayout shopEnterMsg, LinearLayout shopEnterYear, LinearLayout shopMsgContainer, LinearLayout shopProductListContainer, ConstraintLayout shopQqContainer
        , TextView shopSign, ImageView shopSignImage, TextView shopStyle, ConstraintLayout shopStyleContainer, TextView shopStyleTitle, TextView shopTel, ConstraintLayout shopTelContainer, TextView shopTelTitle, ConstraintLayout shopZhuyingContainer, TextView shopZhuyingTitle
        , TextView shopName
        , TextView callPhoneText, TextView distanceText, ImageView whiteShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressRecycler = addressRecycler;
        this.backImage = backImage;
        this.backWhiteImage = backWhiteImage;
        this.banner = banner;
        this.brandBackground = brandBackground;
        this.rootLayout = rootLayout;
        this.day0Num = day0Num;
        this.day0Pv = day0Pv;
        this.day7Pv = day7Pv;
        this.detailContainer = detailContainer;
        this.expandableText = expandableText;
        this.shopMsgIcon = shopMsgIcon;
        this.shopProductIcon = shopProductIcon;
        this.brandNoBgImage = brandNoBgImage;
        this.shopAddrsImage = shopAddrsImage;
        this.line = line;
        this.line2 = line2;
        this.shopAddrsLayout = shopAddrsLayout;
        this.loadMore = loadMore;
        this.location = location;
        this.logo = logo;
        this.noBgText = noBgText;
        this.productClassify = productClassify;
        this.productClassifyContainer = productClassifyContainer;
        this.productClassifyTitle = productClassifyTitle;
        this.recyclerView = recyclerView;
        this.right = right;
        this.phoneRecycler = phoneRecycler;
        this.qqRecycler = qqRecycler;
        this.scrollView = scrollView;
        this.sendMsg = sendMsg;
        this.sendMsgText = sendMsgText;
        this.share = share;
        this.shopAddress = shopAddress;
        this.shopAddressContainer = shopAddressContainer;
        this.shopAddressTitle = shopAddressTitle;
        this.shopAds = shopAds;
        this.shopAdsTitle = shopAdsTitle;
        this.shopEnterMsg = shopEnterMsg;
        this.shopEnterYear = shopEnterYear;
        this.shopMsgContainer = shopMsgContainer;
        this.shopProductListContainer = shopProductListContainer;
        this.shopQqContainer = shopQqContainer;
        this.shopSign = shopSign;
        this.shopSignImage = shopSignImage;
        this.shopStyle = shopStyle;
        this.shopStyleContainer = shopStyleContainer;
        this.shopStyleTitle = shopStyleTitle;
        this.shopTel = shopTel;
        this.shopTelContainer = shopTelContainer;
        this.shopTelTitle = shopTelTitle;
        this.shopZhuyingContainer = shopZhuyingContainer;
        this.shopZhuyingTitle = shopZhuyingTitle;
        this.shopName = shopName;
        this.callPhoneText = callPhoneText;
        this.distanceText = distanceText;
        this.whiteShare = whiteShare;
    }
}
