/*
 * Declares the view-holding base for a layout of 75 views, each kept in a public final field typed
 * as the widget the layout uses. These range from platform and AndroidX classes to a
 * QMUIRadiusImageView and the app's ShadowLayout. The one constructor takes every view as a
 * positional argument in alphabetical field order, forwards the component, root and observed-field
 * count to ViewDataBinding, and assigns each field once. A subclass resolves the views and must
 * pass them in exactly that order; nothing here finds views by id.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.belretro.pjl.view.ShadowLayout;

public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * The subclass's id table pairs each field with an id of the same words, such as about_us for
   * aboutUs.
   */
  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout accountManager;

  @NonNull
  public final TextView accountMoney;

  /**
   * One of nine fields typed only as View, so callers get just View methods here without a cast.
   */
  @NonNull
  public final View accountMoneyQuestion;

  @NonNull
  public final LinearLayout addressManager;

  @NonNull
  public final LinearLayout all;

  @NonNull
  public final ConstraintLayout applyConsumerMsg;

  @NonNull
  public final View applyQsView;

  @NonNull
  public final TextView authentication;

  @NonNull
  public final View authenticationContain;

  @NonNull
  public final LinearLayout billContain;

  @NonNull
  public final LinearLayout bind;

  @NonNull
  public final TextView bindName;

  @NonNull
  public final RelativeLayout buyAndSale;

  @NonNull
  public final TextView buyMsg;

  @NonNull
  public final TextView buyMsgTitle;

  /**
   * The declared type must match the layout's widget: the subclass casts its slot to this type,
   * and a mismatch throws ClassCastException when the binding is built.
   */
  @NonNull
  public final CardView carWithdrawalContain;

  /**
   * Both CardView fields, this and carWithdrawalContain, rely on the AndroidX cardview import
   * above.
   */
  @NonNull
  public final CardView cardRechargeContain;

  @NonNull
  public final LinearLayout checkRecord;

  /**
   * clTopContain, moneyTopContain, applyConsumerMsg, rechargeContain and withdrawalContain are all
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clTopContain;

  @NonNull
  public final LinearLayout contract;

  @NonNull
  public final LinearLayout flSwitchUserType;

  @NonNull
  public final LinearLayout growth;

  @NonNull
  public final LinearLayout helpCenter;

  @NonNull
  public final ImageView imgApplyQs;

  /**
   * A QMUI library type, so that library must be on the classpath for this class to load.
   */
  @NonNull
  public final QMUIRadiusImageView imgHead;

  @NonNull
  public final LinearLayout invitation;

  /**
   * Typed as View and filled from slot 1, the first id in the subclass's table.
   */
  @NonNull
  public final View layoutSwitchTip;

  @NonNull
  public final View moneyDetail;

  @NonNull
  public final TextView moneySign;

  @NonNull
  public final ConstraintLayout moneyTopContain;

  @NonNull
  public final LinearLayout myAsk;

  @NonNull
  public final LinearLayout myAskList;

  @NonNull
  public final LinearLayout myCollection;

  @NonNull
  public final ImageView myInvitation;

  @NonNull
  public final LinearLayout myShopMsg;

  @NonNull
  public final TextView myShopStatus;

  @NonNull
  public final ImageView myShopStatusImg;

  /**
   * puMoney and puMoneyText are separate TextViews; the subclass passes slots 19 and 20 to them.
   */
  @NonNull
  public final TextView puMoney;

  @NonNull
  public final TextView puMoneyText;

  @NonNull
  public final TextView puSearchMoney;

  @NonNull
  public final TextView puSearchMoneyText;

  /**
   * Spelled to match the id recharg_button as it stands.
   */
  @NonNull
  public final TextView rechargButton;

  @NonNull
  public final ConstraintLayout rechargeContain;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout repairMsg;

  @NonNull
  public final TextView repairMsgTitle;

  @NonNull
  public final TextView repairRegister;

  /**
   * scrollview, a NestedScrollView, and refreshLayout are held like any other view; this class
   * sets no listeners or state on them.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final View searchMoneyDetail;

  @NonNull
  public final TextView searchMoneyMsg;

  @NonNull
  public final View searchMoneyQuestion;

  @NonNull
  public final TextView searchMoneySign;

  @NonNull
  public final TextView service;

  /**
   * ShadowLayout is the app's own view class from its view package.
   */
  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView shopRegister;

  @NonNull
  public final View shopViewBottom;

  /**
   * Named after the layout id textView8 as it stands, like view2 further down.
   */
  @NonNull
  public final TextView textView8;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvApplyCustomer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  /**
   * tvWaitDeliery and waitDeliery keep the spelling of the ids tv_wait_deliery and wait_deliery.
   */
  @NonNull
  public final TextView tvWaitDeliery;

  @NonNull
  public final TextView tvWaitPayCount;

  @NonNull
  public final TextView tvWaitReceive;

  /**
   * Typed as View like accountMoneyQuestion, so the layout may use any View subclass here as long
   * as the subclass's cast still holds.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayout vinErrorHistory;

  @NonNull
  public final TextView vipStatus;

  @NonNull
  public final LinearLayout waitDeliery;

  @NonNull
  public final LinearLayout waitPay;

  @NonNull
  public final LinearLayout waitReceive;

  @NonNull
  public final TextView withdrawalButton;

  @NonNull
  public final ConstraintLayout withdrawalContain;

  /**
   * Parameters follow the alphabetical field order, and the subclass fills them strictly by
   * position. Since many share a type, such as TextView or LinearLayout, swapping two arguments of
   * one type still compiles but binds the wrong views.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutUs, LinearLayout accountManager, TextView accountMoney,
      View accountMoneyQuestion, LinearLayout addressManager, LinearLayout all,
      ConstraintLayout applyConsumerMsg, View applyQsView, TextView authentication,
      View authenticationContain, LinearLayout billContain, LinearLayout bind, TextView bindName,
      RelativeLayout buyAndSale, TextView buyMsg, TextView buyMsgTitle,
      CardView carWithdrawalContain, CardView cardRechargeContain, LinearLayout checkRecord,
      ConstraintLayout clTopContain, LinearLayout contract, LinearLayout flSwitchUserType,
      LinearLayout growth, LinearLayout helpCenter, ImageView imgApplyQs,
      QMUIRadiusImageView imgHead, LinearLayout invitation, View layoutSwitchTip, View moneyDetail,
      TextView moneySign, ConstraintLayout moneyTopContain, LinearLayout myAsk,
      LinearLayout myAskList, LinearLayout myCollection, ImageView myInvitation,
      LinearLayout myShopMsg, TextView myShopStatus, ImageView myShopStatusImg, TextView puMoney,
      TextView puMoneyText, TextView puSearchMoney, TextView puSearchMoneyText,
      TextView rechargButton, ConstraintLayout rechargeContain, SwipeRefreshLayout refreshLayout,
      LinearLayout repairMsg, TextView repairMsgTitle, TextView repairRegister,
      NestedScrollView scrollview, View searchMoneyDetail, TextView searchMoneyMsg,
      View searchMoneyQuestion, TextView searchMoneySign, TextView service, ShadowLayout shadow,
      LinearLayout share, TextView shopRegister, View shopViewBottom, TextView textView8,
      ImageView topBg, TextView tvApplyCustomer, TextView tvName, TextView tvSwitch,
      TextView tvSwitchType, TextView tvWaitDeliery, TextView tvWaitPayCount, TextView tvWaitReceive,
      View view2, LinearLayout vinErrorHistory, TextView vipStatus, LinearLayout waitDeliery,
      LinearLayout waitPay, LinearLayout waitReceive, TextView withdrawalButton,
      ConstraintLayout withdrawalContain) {
    // The count sets how many observable fields ViewDataBinding tracks; the shown subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Every final field must be assigned exactly once here or the class does not compile, so
    // adding a view means a new field, parameter and assignment together.
    this.aboutUs = aboutUs;
    this.accountManager = accountManager;
    this.accountMoney = accountMoney;
    this.accountMoneyQuestion = accountMoneyQuestion;
    this.addressManager = addressManager;
    this.all = all;
    this.applyConsumerMsg = applyConsumerMsg;
    this.applyQsView = applyQsView;
    this.authentication = authentication;
    this.authenticationContain = authenticationContain;
    this.billContain = billContain;
    this.bind = bind;
    this.bindName = bindName;
    this.buyAndSale = buyAndSale;
    this.buyMsg = buyMsg;
    this.buyMsgTitle = buyMsgTitle;
    this.carWithdrawalContain = carWithdrawalContain;
    this.cardRechargeContain = cardRechargeContain;
    this.checkRecord = checkRecord;
    this.clTopContain = clTopContain;
    this.contract = contract;
    this.flSwitchUserType = flSwitchUserType;
    this.growth = growth;
    this.helpCenter = helpCenter;
    this.imgApplyQs = imgApplyQs;
    this.imgHead = imgHead;
    this.invitation = invitation;
    this.layoutSwitchTip = layoutSwitchTip;
    this.moneyDetail = moneyDetail;
    this.moneySign = moneySign;
    this.moneyTopContain = moneyTopContain;
    this.myAsk = myAsk;
    this.myAskList = myAskList;
    this.myCollection = myCollection;
    this.myInvitation = myInvitation;
    this.myShopMsg = myShopMsg;
    this.myShopStatus = myShopStatus;
    this.myShopStatusImg = myShopStatusImg;
    this.puMoney = puMoney;
    this.puMoneyText = puMoneyText;
    this.puSearchMoney = puSearchMoney;
    this.puSearchMoneyText = puSearchMoneyText;
    this.rechargButton = rechargButton;
    this.rechargeContain = rechargeContain;
    this.refreshLayout = refreshLayout;
    this.repairMsg = repairMsg;
    this.repairMsgTitle = repairMsgTitle;
    this.repairRegister = repairRegister;
    this.scrollview = scrollview;
    this.searchMoneyDetail = searchMoneyDetail;
    this.searchMoneyMsg = searchMoneyMsg;
    this.searchMoneyQuestion = searchMoneyQuestion;
    this.searchMoneySign = searchMoneySign;
    this.service = service;
    this.shadow = shadow;
    this.share = share;
    this.shopRegister = shopRegister;
    this.shopViewBottom = shopViewBottom;
    this.textView8 = textView8;
    this.topBg = topBg;
    this.tvApplyCustomer = tvApplyCustomer;
    this.tvName = tvName;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
    this.tvWaitDeliery = tvWaitDeliery;
    this.tvWaitPayCount = tvWaitPayCount;
    this.tvWaitReceive = tvWaitReceive;
    this.view2 = view2;
    this.vinErrorHistory = vinErrorHistory;
    this.vipStatus = vipStatus;
    this.waitDeliery = waitDeliery;
    this.waitPay = waitPay;
    this.waitReceive = waitReceive;
    this.withdrawalButton = withdrawalButton;
    this.withdrawalContain = withdrawalContain;
  }
}
