/*
 * Gives the user-center shop screen a typed handle for each of its views, held as public final
 * fields on a ViewDataBinding subclass so callers never look views up by id. The protected
 * constructor is the only place the fields are set. FragmentUserCenterShopBindingImpl finds the
 * views in the inflated tree through its id-to-slot table, casts each one and passes them up in
 * the fixed parameter order declared here. Apart from the three base-class arguments, nothing else
 * is stored and no behaviour is defined, so a field's reference never changes once the binding
 * exists.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.marqueeview.MarqueeView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Abstract, so instances come only from a subclass that resolves the views; every field is final
 * and assigned exactly once, in the constructor.
 */
public abstract class FragmentUserCenterShopBinding extends ViewDataBinding {
  /**
   * Filled from slot 27 of the subclass's table, the slot of apply_vin_question; it is typed as a
   * plain View, so only View methods work on it without a cast.
   */
  @NonNull
  public final View applyVinQuestion;

  /**
   * Comes from cl_order_contain (slot 28); the four container fields drop the cl_ prefix of their
   * ids, so match them to the layout by id rather than by field name.
   */
  @NonNull
  public final ConstraintLayout orderContain;

  /**
   * From cl_pjl_contain, slot 52.
   */
  @NonNull
  public final ConstraintLayout pjlContain;

  /**
   * From cl_pu_contain, slot 17.
   */
  @NonNull
  public final ConstraintLayout puContain;

  /**
   * From cl_shop_contain, slot 42.
   */
  @NonNull
  public final ConstraintLayout shopContain;

  /**
   * Built from fl_apply_vin (slot 25) but cast to ConstraintLayout, not FrameLayout; a change to
   * that element's type in the layout needs this type and the subclass cast changed together, or
   * construction throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout applyVinLayout;

  /**
   * From fl_switch_user_type, slot 72.
   */
  @NonNull
  public final FrameLayout switchUserTypeLayout;

  /**
   * From fl_withdraw, slot 23; distinct from withdrawalContain (slot 16) and tvWithdrawal (slot
   * 24), which have similar names.
   */
  @NonNull
  public final FrameLayout withdrawLayout;

  @NonNull
  public final View grayBg;

  @NonNull
  public final ImageView imgAnalyticStatistics;

  /**
   * The only field of the QMUI radius image type, filled from img_head at slot 6.
   */
  @NonNull
  public final QMUIRadiusImageView imgHead;

  @NonNull
  public final ImageView imgHelpCenter;

  @NonNull
  public final ImageView imgInvitationMsg;

  @NonNull
  public final ImageView imgMoneyQuestion;

  @NonNull
  public final ImageView imgMyBill;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final ImageView imgProManager;

  @NonNull
  public final ImageView imgRefund;

  @NonNull
  public final ImageView imgSearchRecode;

  @NonNull
  public final ImageView imgSendGood;

  @NonNull
  public final ImageView imgShopMsg;

  @NonNull
  public final ImageView imgUserAccountManager;

  @NonNull
  public final ImageView imgUserBindWeixin;

  @NonNull
  public final ImageView imgUserService;

  @NonNull
  public final ImageView imgUserShare;

  @NonNull
  public final ImageView imgVinFix;

  @NonNull
  public final ImageView imgWaitPay;

  /**
   * layoutCreateOrder and layoutSwitchTip come from slots 2 and 3, the lowest slots in the
   * subclass's id table, and both are typed as plain View.
   */
  @NonNull
  public final View layoutCreateOrder;

  @NonNull
  public final View layoutSwitchTip;

  @NonNull
  public final View line;

  /**
   * Filled from the id marqueeView at slot 14, the one id in the table written in camel case
   * rather than with underscores.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RelativeLayout rlAnalyticStatistics;

  @NonNull
  public final RelativeLayout rlCreateOrder;

  @NonNull
  public final RelativeLayout rlHelpCenter;

  @NonNull
  public final RelativeLayout rlInvitationMsg;

  @NonNull
  public final RelativeLayout rlMyBill;

  @NonNull
  public final RelativeLayout rlProManager;

  @NonNull
  public final RelativeLayout rlRefund;

  @NonNull
  public final RelativeLayout rlSearchRecode;

  @NonNull
  public final RelativeLayout rlSendGood;

  @NonNull
  public final RelativeLayout rlShopMsg;

  @NonNull
  public final RelativeLayout rlUserAccountManager;

  @NonNull
  public final RelativeLayout rlUserBindWeixin;

  @NonNull
  public final RelativeLayout rlUserService;

  @NonNull
  public final RelativeLayout rlUserShare;

  @NonNull
  public final RelativeLayout rlVinFix;

  @NonNull
  public final RelativeLayout rlWaitPay;

  @NonNull
  public final ConstraintLayout shopShowContain;

  @NonNull
  public final TextView shopShowTip;

  /**
   * A SwipeRefreshLayout filled from swipe_refresh at slot 4.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final TextView tvApplyVin;

  @NonNull
  public final TextView tvBindWxStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderMsg;

  @NonNull
  public final TextView tvPayCount;

  @NonNull
  public final TextView tvPjlMsg;

  @NonNull
  public final TextView tvPuMoney;

  @NonNull
  public final TextView tvRefundCount;

  @NonNull
  public final TextView tvSendCount;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvShopMsg;

  @NonNull
  public final TextView tvShowShopMore;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvWaitMoney;

  @NonNull
  public final TextView tvWithdrawal;

  @NonNull
  public final TextView tvXufei;

  /**
   * Last constructor argument, from withdrawal_contain at slot 16; its place in the parameter list
   * is why it follows tvXufei instead of sitting with the other containers.
   */
  @NonNull
  public final ConstraintLayout withdrawalContain;

  /**
   * The subclass passes every view by position, so arguments must arrive in exactly this order;
   * swapping two views of the same type still compiles but wires each field to the wrong view.
   * _localFieldCount tells the base class how many observable fields to track, and the subclass
   * passes zero.
   */
  protected FragmentUserCenterShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View applyVinQuestion, ConstraintLayout orderContain, ConstraintLayout pjlContain,
      ConstraintLayout puContain, ConstraintLayout shopContain, ConstraintLayout applyVinLayout,
      FrameLayout switchUserTypeLayout, FrameLayout withdrawLayout, View grayBg,
      ImageView imgAnalyticStatistics, QMUIRadiusImageView imgHead, ImageView imgHelpCenter,
      ImageView imgInvitationMsg, ImageView imgMoneyQuestion, ImageView imgMyBill,
      ImageView imgOrder, ImageView imgProManager, ImageView imgRefund, ImageView imgSearchRecode,
      ImageView imgSendGood, ImageView imgShopMsg, ImageView imgUserAccountManager,
      ImageView imgUserBindWeixin, ImageView imgUserService, ImageView imgUserShare,
      ImageView imgVinFix, ImageView imgWaitPay, View layoutCreateOrder, View layoutSwitchTip,
      View line, MarqueeView marqueeView, RelativeLayout rlAnalyticStatistics,
      RelativeLayout rlCreateOrder, RelativeLayout rlHelpCenter, RelativeLayout rlInvitationMsg,
      RelativeLayout rlMyBill, RelativeLayout rlProManager, RelativeLayout rlRefund,
      RelativeLayout rlSearchRecode, RelativeLayout rlSendGood, RelativeLayout rlShopMsg,
      RelativeLayout rlUserAccountManager, RelativeLayout rlUserBindWeixin,
      RelativeLayout rlUserService, RelativeLayout rlUserShare, RelativeLayout rlVinFix,
      RelativeLayout rlWaitPay, ConstraintLayout shopShowContain, TextView shopShowTip,
      SwipeRefreshLayout swipeRefresh, ImageView topBg, TextView tvAbout, TextView tvAllOrder,
      TextView tvApplyVin, TextView tvBindWxStatus, TextView tvName, TextView tvOrderMsg,
      TextView tvPayCount, TextView tvPjlMsg, TextView tvPuMoney, TextView tvRefundCount,
      TextView tvSendCount, TextView tvService, TextView tvShopMsg, TextView tvShowShopMore,
      TextView tvSign, TextView tvSwitch, TextView tvSwitchType, TextView tvVipStatus,
      TextView tvWaitMoney, TextView tvWithdrawal, TextView tvXufei,
      ConstraintLayout withdrawalContain) {
    // Java requires the base constructor first, so the base binding state is in place before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // No argument is checked here, so whatever the subclass passes, null included, is stored as
    // is.
    this.applyVinQuestion = applyVinQuestion;
    this.orderContain = orderContain;
    this.pjlContain = pjlContain;
    this.puContain = puContain;
    this.shopContain = shopContain;
    this.applyVinLayout = applyVinLayout;
    this.switchUserTypeLayout = switchUserTypeLayout;
    this.withdrawLayout = withdrawLayout;
    this.grayBg = grayBg;
    this.imgAnalyticStatistics = imgAnalyticStatistics;
    this.imgHead = imgHead;
    this.imgHelpCenter = imgHelpCenter;
    this.imgInvitationMsg = imgInvitationMsg;
    this.imgMoneyQuestion = imgMoneyQuestion;
    this.imgMyBill = imgMyBill;
    this.imgOrder = imgOrder;
    this.imgProManager = imgProManager;
    this.imgRefund = imgRefund;
    this.imgSearchRecode = imgSearchRecode;
    this.imgSendGood = imgSendGood;
    this.imgShopMsg = imgShopMsg;
    this.imgUserAccountManager = imgUserAccountManager;
    this.imgUserBindWeixin = imgUserBindWeixin;
    this.imgUserService = imgUserService;
    this.imgUserShare = imgUserShare;
    this.imgVinFix = imgVinFix;
    this.imgWaitPay = imgWaitPay;
    this.layoutCreateOrder = layoutCreateOrder;
    this.layoutSwitchTip = layoutSwitchTip;
    this.line = line;
    this.marqueeView = marqueeView;
    this.rlAnalyticStatistics = rlAnalyticStatistics;
    this.rlCreateOrder = rlCreateOrder;
    this.rlHelpCenter = rlHelpCenter;
    this.rlInvitationMsg = rlInvitationMsg;
    this.rlMyBill = rlMyBill;
    this.rlProManager = rlProManager;
    this.rlRefund = rlRefund;
    this.rlSearchRecode = rlSearchRecode;
    this.rlSendGood = rlSendGood;
    this.rlShopMsg = rlShopMsg;
    this.rlUserAccountManager = rlUserAccountManager;
    this.rlUserBindWeixin = rlUserBindWeixin;
    this.rlUserService = rlUserService;
    this.rlUserShare = rlUserShare;
    this.rlVinFix = rlVinFix;
    this.rlWaitPay = rlWaitPay;
    this.shopShowContain = shopShowContain;
    this.shopShowTip = shopShowTip;
    this.swipeRefresh = swipeRefresh;
    this.topBg = topBg;
    this.tvAbout = tvAbout;
    this.tvAllOrder = tvAllOrder;
    this.tvApplyVin = tvApplyVin;
    this.tvBindWxStatus = tvBindWxStatus;
    this.tvName = tvName;
    this.tvOrderMsg = tvOrderMsg;
    this.tvPayCount = tvPayCount;
    this.tvPjlMsg = tvPjlMsg;
    this.tvPuMoney = tvPuMoney;
    this.tvRefundCount = tvRefundCount;
    this.tvSendCount = tvSendCount;
    this.tvService = tvService;
    this.tvShopMsg = tvShopMsg;
    this.tvShowShopMore = tvShowShopMore;
    this.tvSign = tvSign;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
    this.tvVipStatus = tvVipStatus;
    this.tvWaitMoney = tvWaitMoney;
    this.tvWithdrawal = tvWithdrawal;
    this.tvXufei = tvXufei;
    this.withdrawalContain = withdrawalContain;
  }
}
