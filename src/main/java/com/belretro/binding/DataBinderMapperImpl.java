/*
 * Builds the generated binding object for an inflated layout from the integer key R.layout gives
 * that layout, and answers the reverse lookups the DataBinderMapper base class asks for. The
 * static SparseIntArray first turns the layout key into a dense code from 1 to 319. getDataBinder
 * then reads the root view's tag and picks one of seven helper methods by splitting the code into
 * blocks of 50; that helper compares the tag with a fixed string and either constructs the binding
 * or throws. getLayoutId goes the other way, from a tag-style name to the layout key, through a
 * map that a nested holder class builds on first use. All three tables are filled once in static
 * initializers and not written again anywhere in this class, so each layout has to appear in step
 * in the code table, in exactly one helper case and in the name map.
 */
package com.belretro.binding;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belretro.pjl.databinding.AcitivityBindAccountBindingImpl;
import com.belretro.pjl.databinding.AcitivityBrandDetailsBindingImpl;
import com.belretro.pjl.databinding.ActiivtyNearFindBindingImpl;
import com.belretro.pjl.databinding.ActivityAboutBindingImpl;
import com.belretro.pjl.databinding.ActivityAccountCancelBindingImpl;
import com.belretro.pjl.databinding.ActivityAccountManagerBindingImpl;
import com.belretro.pjl.databinding.ActivityAccountSafeBindingImpl;
import com.belretro.pjl.databinding.ActivityAdBindingImpl;
import com.belretro.pjl.databinding.ActivityAddEpcListBindingImpl;
import com.belretro.pjl.databinding.ActivityAddFriendSettingBindingImpl;
import com.belretro.pjl.databinding.ActivityAddGroupListBindingImpl;
import com.belretro.pjl.databinding.ActivityAddGroupWayBindingImpl;
import com.belretro.pjl.databinding.ActivityAddOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityAddPartBindingImpl;
import com.belretro.pjl.databinding.ActivityAddressListBindingImpl;
import com.belretro.pjl.databinding.ActivityAttentionSortBindingImpl;
import com.belretro.pjl.databinding.ActivityBandChoiceBindingImpl;
import com.belretro.pjl.databinding.ActivityBandDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityBandPhoneBindingImpl;
import com.belretro.pjl.databinding.ActivityBigEditBindingImpl;
import com.belretro.pjl.databinding.ActivityBindAlipayBindingImpl;
import com.belretro.pjl.databinding.ActivityBindCardBindingImpl;
import com.belretro.pjl.databinding.ActivityBindWeixinBindingImpl;
import com.belretro.pjl.databinding.ActivityBrandEpcBindingImpl;
import com.belretro.pjl.databinding.ActivityBrandSelBindingImpl;
import com.belretro.pjl.databinding.ActivityBrandTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityCarBand1BindingImpl;
import com.belretro.pjl.databinding.ActivityCarBandBindingImpl;
import com.belretro.pjl.databinding.ActivityCarClassifyBindingImpl;
import com.belretro.pjl.databinding.ActivityCarDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityCarPartClassifyBindingImpl;
import com.belretro.pjl.databinding.ActivityCarPartRelateBindingImpl;
import com.belretro.pjl.databinding.ActivityCarPartRelateDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityCardManagerBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeImInfoBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeLocationBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeMinePwdBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeNickBindingImpl;
import com.belretro.pjl.databinding.ActivityChangePriceBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeRealNameBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeUserImgBindingImpl;
import com.belretro.pjl.databinding.ActivityChangeVinErrorBindingImpl;
import com.belretro.pjl.databinding.ActivityChargeBindingImpl;
import com.belretro.pjl.databinding.ActivityChargeCenterBindingImpl;
import com.belretro.pjl.databinding.ActivityChatBindingImpl;
import com.belretro.pjl.databinding.ActivityChatGroupBindingImpl;
import com.belretro.pjl.databinding.ActivityCollSuperB2cBindingImpl;
import com.belretro.pjl.databinding.ActivityCompanyTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityConfirmOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityConfirmShopOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityContactBindingImpl;
import com.belretro.pjl.databinding.ActivityContactUserMsgBindingImpl;
import com.belretro.pjl.databinding.ActivityCustomProjectBindingImpl;
import com.belretro.pjl.databinding.ActivityEngineSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityEnquiryOrderDetail2BindingImpl;
import com.belretro.pjl.databinding.ActivityEnquiryOrderDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcBrandBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcBrandDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcCarDetailTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcCcBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcCyjBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcCyjTabBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcDriveBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcEngineBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcModel1BindingImpl;
import com.belretro.pjl.databinding.ActivityEpcModel2BindingImpl;
import com.belretro.pjl.databinding.ActivityEpcModel3BindingImpl;
import com.belretro.pjl.databinding.ActivityEpcModel4BindingImpl;
import com.belretro.pjl.databinding.ActivityEpcModelAnyBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcSearchHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcShopBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcShopImageBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcSpecialBindingImpl;
import com.belretro.pjl.databinding.ActivityEpcSuperModelBindingImpl;
import com.belretro.pjl.databinding.ActivityEtkSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityEvaluateBindingImpl;
import com.belretro.pjl.databinding.ActivityFacArcticleBindingImpl;
import com.belretro.pjl.databinding.ActivityFacAttentionSortBindingImpl;
import com.belretro.pjl.databinding.ActivityFacEnginePartBindingImpl;
import com.belretro.pjl.databinding.ActivityFacSearchEngineBindingImpl;
import com.belretro.pjl.databinding.ActivityFacSearchPartBindingImpl;
import com.belretro.pjl.databinding.ActivityFacShopModel1BindingImpl;
import com.belretro.pjl.databinding.ActivityFacShopModel2BindingImpl;
import com.belretro.pjl.databinding.ActivityFacShopModel3BindingImpl;
import com.belretro.pjl.databinding.ActivityFacShopModelCcBindingImpl;
import com.belretro.pjl.databinding.ActivityFacSiteBindingImpl;
import com.belretro.pjl.databinding.ActivityFacTabBindingImpl;
import com.belretro.pjl.databinding.ActivityFastBuyStatusBindingImpl;
import com.belretro.pjl.databinding.ActivityForgetPasswordBindingImpl;
import com.belretro.pjl.databinding.ActivityGroupManagerBindingImpl;
import com.belretro.pjl.databinding.ActivityGroupMuteListBindingImpl;
import com.belretro.pjl.databinding.ActivityGrowthBindingImpl;
import com.belretro.pjl.databinding.ActivityImBirthBindingImpl;
import com.belretro.pjl.databinding.ActivityImBlackListBindingImpl;
import com.belretro.pjl.databinding.ActivityImChatBindingImpl;
import com.belretro.pjl.databinding.ActivityImFileBindingImpl;
import com.belretro.pjl.databinding.ActivityImMessageBindingImpl;
import com.belretro.pjl.databinding.ActivityImNickBindingImpl;
import com.belretro.pjl.databinding.ActivityImSexBindingImpl;
import com.belretro.pjl.databinding.ActivityImStatusBindingImpl;
import com.belretro.pjl.databinding.ActivityImageListBindingImpl;
import com.belretro.pjl.databinding.ActivityImgAdBindingImpl;
import com.belretro.pjl.databinding.ActivityInvitationBindingImpl;
import com.belretro.pjl.databinding.ActivityInvitationOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityJoinShopDesBindingImpl;
import com.belretro.pjl.databinding.ActivityJoinShopListBindingImpl;
import com.belretro.pjl.databinding.ActivityLaunchBindingImpl;
import com.belretro.pjl.databinding.ActivityLicenseBindingImpl;
import com.belretro.pjl.databinding.ActivityLocalImageBindingImpl;
import com.belretro.pjl.databinding.ActivityLocateChoiceBindingImpl;
import com.belretro.pjl.databinding.ActivityLocationPartBindingImpl;
import com.belretro.pjl.databinding.ActivityLoginBindingImpl;
import com.belretro.pjl.databinding.ActivityMainBindingImpl;
import com.belretro.pjl.databinding.ActivityMakeOfferPriceBindingImpl;
import com.belretro.pjl.databinding.ActivityMessageBindingImpl;
import com.belretro.pjl.databinding.ActivityMessageShopSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityMessageTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityMinePickUpBindingImpl;
import com.belretro.pjl.databinding.ActivityModelBuyCarBindingImpl;
import com.belretro.pjl.databinding.ActivityMoneyDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityMyInvitationBindingImpl;
import com.belretro.pjl.databinding.ActivityMyOfferDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityMyOfferListBindingImpl;
import com.belretro.pjl.databinding.ActivityMyOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityMyPostOfferBindingImpl;
import com.belretro.pjl.databinding.ActivityMyRegisterBindingImpl;
import com.belretro.pjl.databinding.ActivityMySelfBindingImpl;
import com.belretro.pjl.databinding.ActivityNearConnectBindingImpl;
import com.belretro.pjl.databinding.ActivityNearShopMsgBindingImpl;
import com.belretro.pjl.databinding.ActivityNewAddressBindingImpl;
import com.belretro.pjl.databinding.ActivityNewOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityNewOrderFastBindingImpl;
import com.belretro.pjl.databinding.ActivityNewWordOrderDetailActivityBindingImpl;
import com.belretro.pjl.databinding.ActivityNewsBindingImpl;
import com.belretro.pjl.databinding.ActivityNewsTagBindingImpl;
import com.belretro.pjl.databinding.ActivityNewsTopCenterBindingImpl;
import com.belretro.pjl.databinding.ActivityNewsWebBindingImpl;
import com.belretro.pjl.databinding.ActivityOeBindingImpl;
import com.belretro.pjl.databinding.ActivityOeDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityOeHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityOePhotoBindingImpl;
import com.belretro.pjl.databinding.ActivityOfferListBindingImpl;
import com.belretro.pjl.databinding.ActivityOfferStateBindingImpl;
import com.belretro.pjl.databinding.ActivityOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityOrderDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityOrderMenuBindingImpl;
import com.belretro.pjl.databinding.ActivityOrderPostResultBindingImpl;
import com.belretro.pjl.databinding.ActivityPartSelBindingImpl;
import com.belretro.pjl.databinding.ActivityPayResultBindingImpl;
import com.belretro.pjl.databinding.ActivityPayShopBindingImpl;
import com.belretro.pjl.databinding.ActivityPayTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityPerOrderBindingImpl;
import com.belretro.pjl.databinding.ActivityPhoneRegisterBindingImpl;
import com.belretro.pjl.databinding.ActivityPostSelectionBindingImpl;
import com.belretro.pjl.databinding.ActivityPrePhotoBindingImpl;
import com.belretro.pjl.databinding.ActivityPuProStyleBindingImpl;
import com.belretro.pjl.databinding.ActivityRefuseBindingImpl;
import com.belretro.pjl.databinding.ActivityRefuseDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityRefuseHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityRefuseLogisticsBindingImpl;
import com.belretro.pjl.databinding.ActivityRefuseMoneyBindingImpl;
import com.belretro.pjl.databinding.ActivityRegisterBindingImpl;
import com.belretro.pjl.databinding.ActivityRegisterMoneyBindingImpl;
import com.belretro.pjl.databinding.ActivityRegisterShopBindingImpl;
import com.belretro.pjl.databinding.ActivityRegisterSuccessBindingImpl;
import com.belretro.pjl.databinding.ActivityRegisterTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityRenMainBindingImpl;
import com.belretro.pjl.databinding.ActivityRepairBindingImpl;
import com.belretro.pjl.databinding.ActivityRepairBuyBindingImpl;
import com.belretro.pjl.databinding.ActivityRepairDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityRepairMsgBindingImpl;
import com.belretro.pjl.databinding.ActivityRepairRegisterBindingImpl;
import com.belretro.pjl.databinding.ActivityReturnGoodsBindingImpl;
import com.belretro.pjl.databinding.ActivityReturnLogisticsBindingImpl;
import com.belretro.pjl.databinding.ActivitySaleIntroduceBindingImpl;
import com.belretro.pjl.databinding.ActivitySaleOrderBindingImpl;
import com.belretro.pjl.databinding.ActivitySaleProductBindingImpl;
import com.belretro.pjl.databinding.ActivitySaleTypeBindingImpl;
import com.belretro.pjl.databinding.ActivityScanCameraBindingImpl;
import com.belretro.pjl.databinding.ActivityScanLoginBindingImpl;
import com.belretro.pjl.databinding.ActivityScopeBindingImpl;
import com.belretro.pjl.databinding.ActivitySearchDetailBindingImpl;
import com.belretro.pjl.databinding.ActivitySearchHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivitySelBrandBindingImpl;
import com.belretro.pjl.databinding.ActivitySelectorSaleTypeBindingImpl;
import com.belretro.pjl.databinding.ActivitySendDetailBindingImpl;
import com.belretro.pjl.databinding.ActivitySendPartBindingImpl;
import com.belretro.pjl.databinding.ActivitySendProBindingImpl;
import com.belretro.pjl.databinding.ActivityServiceBindingImpl;
import com.belretro.pjl.databinding.ActivityServicePartBindingImpl;
import com.belretro.pjl.databinding.ActivitySetPriceBindingImpl;
import com.belretro.pjl.databinding.ActivityShareMoneyBindingImpl;
import com.belretro.pjl.databinding.ActivityShopAddressBindingImpl;
import com.belretro.pjl.databinding.ActivityShopBindingImpl;
import com.belretro.pjl.databinding.ActivityShopDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityShopMainPartBindingImpl;
import com.belretro.pjl.databinding.ActivityShopMsgBindingImpl;
import com.belretro.pjl.databinding.ActivityShopMsgFinishBindingImpl;
import com.belretro.pjl.databinding.ActivityShopNameBindingImpl;
import com.belretro.pjl.databinding.ActivityShopPartBindingImpl;
import com.belretro.pjl.databinding.ActivityShopPhoneBindingImpl;
import com.belretro.pjl.databinding.ActivityShopPhoneListBindingImpl;
import com.belretro.pjl.databinding.ActivityShopPostImgBindingImpl;
import com.belretro.pjl.databinding.ActivityShopProEditBindingImpl;
import com.belretro.pjl.databinding.ActivityShopProListBindingImpl;
import com.belretro.pjl.databinding.ActivityShopQqlistBindingImpl;
import com.belretro.pjl.databinding.ActivityShopRenMainBindingImpl;
import com.belretro.pjl.databinding.ActivityShopSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityShopTjListBindingImpl;
import com.belretro.pjl.databinding.ActivityShowIndexBindingImpl;
import com.belretro.pjl.databinding.ActivityShowIndexDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityShowIndexListBindingImpl;
import com.belretro.pjl.databinding.ActivitySplashBindingImpl;
import com.belretro.pjl.databinding.ActivitySplashMainBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperB2cBrandBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperEngineBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperEpcItemBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperModelBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperSearchBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperShopDetailBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperTcdItemBindingImpl;
import com.belretro.pjl.databinding.ActivitySuperVinDecodeBindingImpl;
import com.belretro.pjl.databinding.ActivityTaskBindingImpl;
import com.belretro.pjl.databinding.ActivityTouSuBindingImpl;
import com.belretro.pjl.databinding.ActivityTousuDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityTousuListBindingImpl;
import com.belretro.pjl.databinding.ActivityUploadPartBindingImpl;
import com.belretro.pjl.databinding.ActivityUserMoneyBindingImpl;
import com.belretro.pjl.databinding.ActivityVehicleHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityVehicleSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityVinBindingImpl;
import com.belretro.pjl.databinding.ActivityVinDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityVinErrorHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityVinHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityWebBindingImpl;
import com.belretro.pjl.databinding.ActivityWebTextBindingImpl;
import com.belretro.pjl.databinding.ActivityWithDrawRecordBindingImpl;
import com.belretro.pjl.databinding.ActivityWithdrawalsBindingImpl;
import com.belretro.pjl.databinding.ActivityWithdrawalsManagerBindingImpl;
import com.belretro.pjl.databinding.ActivityWithdrawalsRecodeBindingImpl;
import com.belretro.pjl.databinding.ActivityWordCameraBindingImpl;
import com.belretro.pjl.databinding.ActivityWordOrderDetailBindingImpl;
import com.belretro.pjl.databinding.ActivityWordOrderListBindingImpl;
import com.belretro.pjl.databinding.ActivityWordSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityWxEntryBindingImpl;
import com.belretro.pjl.databinding.ActivityWxLoginBindingImpl;
import com.belretro.pjl.databinding.ActviitySuperShopBindingImpl;
import com.belretro.pjl.databinding.ChatActivityBindingImpl;
import com.belretro.pjl.databinding.ContactAddActivityBindingImpl;
import com.belretro.pjl.databinding.ContactBlacklistActivityBindingImpl;
import com.belretro.pjl.databinding.ContactFriendProfileActivityBindingImpl;
import com.belretro.pjl.databinding.ContactNewFriendActivityBindingImpl;
import com.belretro.pjl.databinding.FragmentBarnd1BindingImpl;
import com.belretro.pjl.databinding.FragmentCarDetailBindingImpl;
import com.belretro.pjl.databinding.FragmentCarNumTypeBindingImpl;
import com.belretro.pjl.databinding.FragmentCarNumberBindingImpl;
import com.belretro.pjl.databinding.FragmentCarTypeBindingImpl;
import com.belretro.pjl.databinding.FragmentCenterBindingImpl;
import com.belretro.pjl.databinding.FragmentConnectBindingImpl;
import com.belretro.pjl.databinding.FragmentConnectFriendBindingImpl;
import com.belretro.pjl.databinding.FragmentEngineProBindingImpl;
import com.belretro.pjl.databinding.FragmentEpcAssiCyjBindingImpl;
import com.belretro.pjl.databinding.FragmentEpcCarBindingImpl;
import com.belretro.pjl.databinding.FragmentEpcDetailBindingImpl;
import com.belretro.pjl.databinding.FragmentEpcPartCyjBindingImpl;
import com.belretro.pjl.databinding.FragmentEtkSearchBindingImpl;
import com.belretro.pjl.databinding.FragmentFacAttentionBindingImpl;
import com.belretro.pjl.databinding.FragmentFacBrandBindingImpl;
import com.belretro.pjl.databinding.FragmentFacCatalogBindingImpl;
import com.belretro.pjl.databinding.FragmentFindBindingImpl;
import com.belretro.pjl.databinding.FragmentFriendBindingImpl;
import com.belretro.pjl.databinding.FragmentImBindingImpl;
import com.belretro.pjl.databinding.FragmentImgBindingImpl;
import com.belretro.pjl.databinding.FragmentMainBindingImpl;
import com.belretro.pjl.databinding.FragmentMessageBindingImpl;
import com.belretro.pjl.databinding.FragmentMoneyHistoryBindingImpl;
import com.belretro.pjl.databinding.FragmentNearShopBindingImpl;
import com.belretro.pjl.databinding.FragmentNewsBindingImpl;
import com.belretro.pjl.databinding.FragmentOeDetailBindingImpl;
import com.belretro.pjl.databinding.FragmentOeNearBindingImpl;
import com.belretro.pjl.databinding.FragmentOePriceBindingImpl;
import com.belretro.pjl.databinding.FragmentOeSearchBindingImpl;
import com.belretro.pjl.databinding.FragmentOfferCenterBindingImpl;
import com.belretro.pjl.databinding.FragmentOrderBindingImpl;
import com.belretro.pjl.databinding.FragmentRecycleviewBindingImpl;
import com.belretro.pjl.databinding.FragmentSearchHistoryBindingImpl;
import com.belretro.pjl.databinding.FragmentSessionBindingImpl;
import com.belretro.pjl.databinding.FragmentShopEpcCyjBindingImpl;
import com.belretro.pjl.databinding.FragmentShopJieShaoBindingImpl;
import com.belretro.pjl.databinding.FragmentSuperEngineBindingImpl;
import com.belretro.pjl.databinding.FragmentSuperEpcBindingImpl;
import com.belretro.pjl.databinding.FragmentSuperOeBindingImpl;
import com.belretro.pjl.databinding.FragmentSuperVinBindingImpl;
import com.belretro.pjl.databinding.FragmentTiaoJianBindingImpl;
import com.belretro.pjl.databinding.FragmentTopNewsCenterBindingImpl;
import com.belretro.pjl.databinding.FragmentUserBindingImpl;
import com.belretro.pjl.databinding.FragmentUserCenterShopBindingImpl;
import com.belretro.pjl.databinding.FragmentWaitListBindingImpl;
import com.belretro.pjl.databinding.FragmentWordCemera1BindingImpl;
import com.belretro.pjl.databinding.FragmentWordCemeraBindingImpl;
import com.belretro.pjl.databinding.FragmentWordOrderBindingImpl;
import com.belretro.pjl.databinding.FragmentWordVinCemeraBindingImpl;
import com.belretro.pjl.databinding.FragmentYouShiBindingImpl;
import com.belretro.pjl.databinding.GroupListActivityBindingImpl;
import com.belretro.pjl.databinding.ItemCarNumberLayoutBindingImpl;
import com.belretro.pjl.databinding.ItemNumberRecycleviewBindingImpl;
import com.belretro.pjl.databinding.OrderDetailActivityBindingImpl;
import com.belretro.pjl.databinding.PopupStartC2cChatActivityBindingImpl;
import com.belretro.pjl.databinding.PopupStartGroupChatActivityBindingImpl;
import com.belretro.pjl.databinding.RecyclerviewBindingImpl;
import com.belretro.pjl.databinding.Recycleview2BindingImpl;
import com.belretro.pjl.databinding.SmartRecyclerviewBindingImpl;
import com.belretro.pjl.databinding.TrtcActivityBindingImpl;
import com.belretro.pjl.databinding.EngineHistoryBindingImpl;
import com.belretro.pjl.databinding.ActivityFacListBindingImpl;
import com.belretro.pjl.databinding.OfferSearchBindingImpl;
import com.belretro.pjl.databinding.ActivityVinSearchBindingImpl;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Builds the static lookup table that maps each layout resource id to its integer code.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The table is keyed by the generated R.layout resource id and holds a small integer code per
   * layout. The initial capacity of 319 matches the number of put calls in the static block (codes
   * 1 through 319), so filling it never has to grow the backing arrays. Adding more layouts costs
   * only a regrowth; no entries are lost.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(319);

  static {
    // Code 1 goes to the first layout in name order, and the helpers depend on this numbering:
    // internalGetViewDataBinding0 handles codes 1 to 50. If a layout were inserted here and every
    // following code shifted up by one, every case in every helper would have to shift with it.
    // Otherwise a view would be checked against its neighbour's tag string and getDataBinder would
    // throw IllegalArgumentException for a layout that is inflated correctly.
    layoutIds.put(R.layout.acitivity_bind_account, 1);
    // Each value is the position of the layout in this list, counted from 1, and not the layout
    // key itself. The layout keys can be any int values; only the codes have to be small and
    // consecutive, because the helper switches and the (code - 1) / 50 block split are written
    // against the codes.
    layoutIds.put(R.layout.acitivity_brand_details, 2);
    layoutIds.put(R.layout.actiivty_near_find, 3);
    layoutIds.put(R.layout.activity_about, 4);
    layoutIds.put(R.layout.activity_account_cancel, 5);
    layoutIds.put(R.layout.activity_account_manager, 6);
    layoutIds.put(R.layout.activity_account_safe, 7);
    layoutIds.put(R.layout.activity_ad, 8);
    layoutIds.put(R.layout.activity_add_epc_list, 9);
    layoutIds.put(R.layout.activity_add_friend_setting, 10);
    layoutIds.put(R.layout.activity_add_group_list, 11);
    layoutIds.put(R.layout.activity_add_group_way, 12);
    layoutIds.put(R.layout.activity_add_order, 13);
    layoutIds.put(R.layout.activity_add_part, 14);
    layoutIds.put(R.layout.activity_address_list, 15);
    layoutIds.put(R.layout.activity_attention_sort, 16);
    layoutIds.put(R.layout.activity_band_choice, 17);
    layoutIds.put(R.layout.activity_band_detail, 18);
    layoutIds.put(R.layout.activity_band_phone, 19);
    layoutIds.put(R.layout.activity_big_edit, 20);
    layoutIds.put(R.layout.activity_bind_alipay, 21);
    layoutIds.put(R.layout.activity_bind_card, 22);
    layoutIds.put(R.layout.activity_bind_weixin, 23);
    layoutIds.put(R.layout.activity_brand_epc, 24);
    layoutIds.put(R.layout.activity_brand_sel, 25);
    layoutIds.put(R.layout.activity_brand_type, 26);
    // activity_car_band gets 27 and activity_car_band1 gets 28. The shorter name sorts first
    // because it is a prefix of the longer one, and that rule is applied consistently through the
    // table.
    layoutIds.put(R.layout.activity_car_band, 27);
    // The trailing 1 is part of the layout name. Its case, 28, expects the tag
    // layout/activity_car_band1_0 and builds ActivityCarBand1BindingImpl, so this entry and code
    // 27 never share a branch even though their names differ by one character.
    layoutIds.put(R.layout.activity_car_band1, 28);
    layoutIds.put(R.layout.activity_car_classify, 29);
    layoutIds.put(R.layout.activity_car_detail, 30);
    layoutIds.put(R.layout.activity_car_part_classify, 31);
    layoutIds.put(R.layout.activity_car_part_relate, 32);
    layoutIds.put(R.layout.activity_car_part_relate_detail, 33);
    layoutIds.put(R.layout.activity_card_manager, 34);
    layoutIds.put(R.layout.activity_change_im_info, 35);
    layoutIds.put(R.layout.activity_change_location, 36);
    layoutIds.put(R.layout.activity_change_mine_pwd, 37);
    layoutIds.put(R.layout.activity_change_nick, 38);
    layoutIds.put(R.layout.activity_change_price, 39);
    layoutIds.put(R.layout.activity_change_real_name, 40);
    layoutIds.put(R.layout.activity_change_user_img, 41);
    layoutIds.put(R.layout.activity_change_vin_error, 42);
    layoutIds.put(R.layout.activity_charge, 43);
    layoutIds.put(R.layout.activity_charge_center, 44);
    layoutIds.put(R.layout.activity_chat, 45);
    layoutIds.put(R.layout.activity_chat_group, 46);
    layoutIds.put(R.layout.activity_coll_super_b2c, 47);
    layoutIds.put(R.layout.activity_company_type, 48);
    layoutIds.put(R.layout.activity_confirm_order, 49);
    // 50 is the last code handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0. A
    // layout given this code must have its case in that first helper and nowhere else.
    layoutIds.put(R.layout.activity_confirm_shop_order, 50);
    // 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
    // internalGetViewDataBinding1. In that helper the case is written as the constant
    // LAYOUT_ACTIVITYCONTACT, whose value must stay equal to the 51 stored here.
    layoutIds.put(R.layout.activity_contact, 51);
    layoutIds.put(R.layout.activity_contact_user_msg, 52);
    layoutIds.put(R.layout.activity_custom_project, 53);
    layoutIds.put(R.layout.activity_engine_search, 54);
    // activity_enquiry_order_detail takes 55 and its 2-suffixed sibling takes 56. This is the same
    // prefix-first ordering used for activity_car_band and activity_car_band1.
    layoutIds.put(R.layout.activity_enquiry_order_detail, 55);
    layoutIds.put(R.layout.activity_enquiry_order_detail2, 56);
    layoutIds.put(R.layout.activity_epc, 57);
    layoutIds.put(R.layout.activity_epc_brand, 58);
    layoutIds.put(R.layout.activity_epc_brand_detail, 59);
    layoutIds.put(R.layout.activity_epc_car_detail_type, 60);
    layoutIds.put(R.layout.activity_epc_cc, 61);
    layoutIds.put(R.layout.activity_epc_cyj, 62);
    layoutIds.put(R.layout.activity_epc_cyj_tab, 63);
    layoutIds.put(R.layout.activity_epc_detail, 64);
    layoutIds.put(R.layout.activity_epc_drive, 65);
    layoutIds.put(R.layout.activity_epc_engine, 66);
    // Codes 67 to 70 follow character order, not the numbers in the names. activity_epc_model1,
    // model3 and model4 come first because the underscore in activity_epc_model_2 sorts after
    // every digit.
    layoutIds.put(R.layout.activity_epc_model1, 67);
    layoutIds.put(R.layout.activity_epc_model3, 68);
    layoutIds.put(R.layout.activity_epc_model4, 69);
    // The layout is activity_epc_model_2, with an underscore, yet its binding class is
    // ActivityEpcModel2BindingImpl and its constant is LAYOUT_ACTIVITYEPCMODEL2. Searching for
    // model2 by class or constant name alone will not point to position 70 in this list.
    layoutIds.put(R.layout.activity_epc_model_2, 70);
    layoutIds.put(R.layout.activity_epc_model_any, 71);
    layoutIds.put(R.layout.activity_epc_search_history, 72);
    layoutIds.put(R.layout.activity_epc_shop, 73);
    layoutIds.put(R.layout.activity_epc_shop_image, 74);
    layoutIds.put(R.layout.activity_epc_special, 75);
    layoutIds.put(R.layout.activity_epc_super_model, 76);
    layoutIds.put(R.layout.activity_etk_search, 77);
    layoutIds.put(R.layout.activity_evaluate, 78);
    layoutIds.put(R.layout.activity_fac_arcticle, 79);
    layoutIds.put(R.layout.activity_fac_attention_sort, 80);
    layoutIds.put(R.layout.activity_fac_engine_part, 81);
    layoutIds.put(R.layout.activity_fac_search_engine, 82);
    layoutIds.put(R.layout.activity_fac_search_part, 83);
    layoutIds.put(R.layout.activity_fac_shop_model1, 84);
    layoutIds.put(R.layout.activity_fac_shop_model2, 85);
    layoutIds.put(R.layout.activity_fac_shop_model3, 86);
    layoutIds.put(R.layout.activity_fac_shop_model_cc, 87);
    layoutIds.put(R.layout.activity_fac_site, 88);
    layoutIds.put(R.layout.activity_fac_tab, 89);
    layoutIds.put(R.layout.activity_fast_buy_status, 90);
    layoutIds.put(R.layout.activity_forget_password, 91);
    layoutIds.put(R.layout.activity_group_manager, 92);
    layoutIds.put(R.layout.activity_group_mute_list, 93);
    layoutIds.put(R.layout.activity_growth, 94);
    layoutIds.put(R.layout.activity_im_birth, 95);
    layoutIds.put(R.layout.activity_im_black_list, 96);
    layoutIds.put(R.layout.activity_im_chat, 97);
    layoutIds.put(R.layout.activity_im_file, 98);
    layoutIds.put(R.layout.activity_im_message, 99);
    // 100 is the top of the second block, since (100 - 1) / 50 = 1. It is the value of
    // LAYOUT_ACTIVITYIMNICK, the highest of the named constants.
    layoutIds.put(R.layout.activity_im_nick, 100);
    // 101 starts the third block because (101 - 1) / 50 = 2. From here on the helpers write their
    // case labels as plain numbers, so each label has to be checked against this table directly
    // and not against a named constant.
    layoutIds.put(R.layout.activity_im_sex, 101);
    layoutIds.put(R.layout.activity_im_status, 102);
    layoutIds.put(R.layout.activity_image_list, 103);
    layoutIds.put(R.layout.activity_img_ad, 104);
    layoutIds.put(R.layout.activity_invitation, 105);
    layoutIds.put(R.layout.activity_invitation_order, 106);
    layoutIds.put(R.layout.activity_join_shop_des, 107);
    layoutIds.put(R.layout.activity_join_shop_list, 108);
    layoutIds.put(R.layout.activity_launch, 109);
    layoutIds.put(R.layout.activity_license, 110);
    layoutIds.put(R.layout.activity_local_image, 111);
    layoutIds.put(R.layout.activity_locate_choice, 112);
    layoutIds.put(R.layout.activity_location_part, 113);
    layoutIds.put(R.layout.activity_login, 114);
    layoutIds.put(R.layout.activity_main, 115);
    layoutIds.put(R.layout.activity_make_offer_price, 116);
    layoutIds.put(R.layout.activity_message, 117);
    layoutIds.put(R.layout.activity_message_shop_search, 118);
    layoutIds.put(R.layout.activity_message_type, 119);
    layoutIds.put(R.layout.activity_mine_pick_up, 120);
    layoutIds.put(R.layout.activity_model_buy_car, 121);
    layoutIds.put(R.layout.activity_money_detail, 122);
    layoutIds.put(R.layout.activity_my_invitation, 123);
    layoutIds.put(R.layout.activity_my_offer_detail, 124);
    layoutIds.put(R.layout.activity_my_offer_list, 125);
    layoutIds.put(R.layout.activity_my_order, 126);
    layoutIds.put(R.layout.activity_my_post_offer, 127);
    layoutIds.put(R.layout.activity_my_register, 128);
    layoutIds.put(R.layout.activity_my_self, 129);
    layoutIds.put(R.layout.activity_near_connect, 130);
    layoutIds.put(R.layout.activity_near_shop_msg, 131);
    layoutIds.put(R.layout.activity_new_address, 132);
    layoutIds.put(R.layout.activity_new_order, 133);
    layoutIds.put(R.layout.activity_new_order_fast, 134);
    layoutIds.put(R.layout.activity_new_word_order_detail_activity, 135);
    layoutIds.put(R.layout.activity_news, 136);
    layoutIds.put(R.layout.activity_news_tag, 137);
    layoutIds.put(R.layout.activity_news_top_center, 138);
    layoutIds.put(R.layout.activity_news_web, 139);
    layoutIds.put(R.layout.activity_oe, 140);
    layoutIds.put(R.layout.activity_oe_detail, 141);
    layoutIds.put(R.layout.activity_oe_history, 142);
    layoutIds.put(R.layout.activity_oe_photo, 143);
    layoutIds.put(R.layout.activity_offer_list, 144);
    layoutIds.put(R.layout.activity_offer_state, 145);
    layoutIds.put(R.layout.activity_order, 146);
    layoutIds.put(R.layout.activity_order_detail, 147);
    layoutIds.put(R.layout.activity_order_menu, 148);
    layoutIds.put(R.layout.activity_order_post_result, 149);
    // 150 is the last code of the third block: (150 - 1) / 50 = 2. Its case sits at the end of
    // internalGetViewDataBinding2.
    layoutIds.put(R.layout.activity_part_sel, 150);
    // 151 opens the fourth block, since (151 - 1) / 50 = 3. internalGetViewDataBinding3 handles it
    // and ends with a default branch in place of a return after the switch.
    layoutIds.put(R.layout.activity_pay_result, 151);
    layoutIds.put(R.layout.activity_pay_shop, 152);
    layoutIds.put(R.layout.activity_pay_type, 153);
    layoutIds.put(R.layout.activity_per_order, 154);
    layoutIds.put(R.layout.activity_phone_register, 155);
    layoutIds.put(R.layout.activity_post_selection, 156);
    layoutIds.put(R.layout.activity_pre_photo, 157);
    layoutIds.put(R.layout.activity_pu_pro_style, 158);
    layoutIds.put(R.layout.activity_refuse, 159);
    layoutIds.put(R.layout.activity_refuse_detail, 160);
    layoutIds.put(R.layout.activity_refuse_history, 161);
    layoutIds.put(R.layout.activity_refuse_logistics, 162);
    layoutIds.put(R.layout.activity_refuse_money, 163);
    layoutIds.put(R.layout.activity_register, 164);
    layoutIds.put(R.layout.activity_register_money, 165);
    layoutIds.put(R.layout.activity_register_shop, 166);
    layoutIds.put(R.layout.activity_register_success, 167);
    layoutIds.put(R.layout.activity_register_type, 168);
    layoutIds.put(R.layout.activity_ren_main, 169);
    layoutIds.put(R.layout.activity_repair, 170);
    layoutIds.put(R.layout.activity_repair_buy, 171);
    layoutIds.put(R.layout.activity_repair_detail, 172);
    layoutIds.put(R.layout.activity_repair_msg, 173);
    layoutIds.put(R.layout.activity_repair_register, 174);
    layoutIds.put(R.layout.activity_return_goods, 175);
    layoutIds.put(R.layout.activity_return_logistics, 176);
    layoutIds.put(R.layout.activity_sale_introduce, 177);
    layoutIds.put(R.layout.activity_sale_order, 178);
    layoutIds.put(R.layout.activity_sale_product, 179);
    layoutIds.put(R.layout.activity_sale_type, 180);
    layoutIds.put(R.layout.activity_scan_camera, 181);
    layoutIds.put(R.layout.activity_scan_login, 182);
    layoutIds.put(R.layout.activity_scope, 183);
    layoutIds.put(R.layout.activity_search_detail, 184);
    layoutIds.put(R.layout.activity_search_history, 185);
    layoutIds.put(R.layout.activity_sel_brand, 186);
    layoutIds.put(R.layout.activity_selector_sale_type, 187);
    layoutIds.put(R.layout.activity_send_detail, 188);
    layoutIds.put(R.layout.activity_send_part, 189);
    layoutIds.put(R.layout.activity_send_pro, 190);
    layoutIds.put(R.layout.activity_service, 191);
    layoutIds.put(R.layout.activity_service_part, 192);
    layoutIds.put(R.layout.activity_set_price, 193);
    layoutIds.put(R.layout.activity_share_money, 194);
    layoutIds.put(R.layout.activity_shop, 195);
    layoutIds.put(R.layout.activity_shop_address, 196);
    layoutIds.put(R.layout.activity_shop_detail, 197);
    layoutIds.put(R.layout.activity_shop_main_part, 198);
    layoutIds.put(R.layout.activity_shop_msg, 199);
    // 200 closes the fourth block: (200 - 1) / 50 = 3. activity_shop_msg_finish is therefore the
    // last layout that internalGetViewDataBinding3 can build.
    layoutIds.put(R.layout.activity_shop_msg_finish, 200);
    // 201 opens the fifth block because (201 - 1) / 50 = 4. Its case is the first in
    // internalGetViewDataBinding4.
    layoutIds.put(R.layout.activity_shop_name, 201);
    layoutIds.put(R.layout.activity_shop_part, 202);
    layoutIds.put(R.layout.activity_shop_phone, 203);
    layoutIds.put(R.layout.activity_shop_phone_list, 204);
    layoutIds.put(R.layout.activity_shop_post_img, 205);
    layoutIds.put(R.layout.activity_shop_pro_edit, 206);
    layoutIds.put(R.layout.activity_shop_pro_list, 207);
    layoutIds.put(R.layout.activity_shop_qqlist, 208);
    layoutIds.put(R.layout.activity_shop_ren_main, 209);
    layoutIds.put(R.layout.activity_shop_search, 210);
    layoutIds.put(R.layout.activity_shop_tj_list, 211);
    layoutIds.put(R.layout.activity_show_index, 212);
    layoutIds.put(R.layout.activity_show_index_detail, 213);
    layoutIds.put(R.layout.activity_show_index_list, 214);
    layoutIds.put(R.layout.activity_splash, 215);
    layoutIds.put(R.layout.activity_splash_main, 216);
    layoutIds.put(R.layout.activity_super_b2c_brand, 217);
    layoutIds.put(R.layout.activity_super_engine, 218);
    layoutIds.put(R.layout.activity_super_epc_item, 219);
    layoutIds.put(R.layout.activity_super_model, 220);
    layoutIds.put(R.layout.activity_super_search, 221);
    layoutIds.put(R.layout.activity_super_shop_detail, 222);
    layoutIds.put(R.layout.activity_super_tcd_item, 223);
    layoutIds.put(R.layout.activity_super_vin_decode, 224);
    layoutIds.put(R.layout.activity_task, 225);
    layoutIds.put(R.layout.activity_tou_su, 226);
    layoutIds.put(R.layout.activity_tousu_detail, 227);
    layoutIds.put(R.layout.activity_tousu_list, 228);
    layoutIds.put(R.layout.activity_upload_part, 229);
    layoutIds.put(R.layout.activity_user_money, 230);
    layoutIds.put(R.layout.activity_vehicle_history, 231);
    layoutIds.put(R.layout.activity_vehicle_search, 232);
    layoutIds.put(R.layout.activity_vin, 233);
    layoutIds.put(R.layout.activity_vin_detail, 234);
    layoutIds.put(R.layout.activity_vin_error_history, 235);
    layoutIds.put(R.layout.activity_vin_history, 236);
    layoutIds.put(R.layout.activity_web, 237);
    layoutIds.put(R.layout.activity_web_text, 238);
    layoutIds.put(R.layout.activity_with_draw_record, 239);
    layoutIds.put(R.layout.activity_withdrawals, 240);
    layoutIds.put(R.layout.activity_withdrawals_manager, 241);
    layoutIds.put(R.layout.activity_withdrawals_recode, 242);
    layoutIds.put(R.layout.activity_word_camera, 243);
    layoutIds.put(R.layout.activity_word_order_detail, 244);
    layoutIds.put(R.layout.activity_word_order_list, 245);
    layoutIds.put(R.layout.activity_word_search, 246);
    layoutIds.put(R.layout.activity_wx_entry, 247);
    layoutIds.put(R.layout.activity_wx_login, 248);
    // actviity_super_shop comes after activity_wx_login because its fifth letter, v, sorts after
    // i. The name is copied letter for letter into the tag literal, the name map key and the
    // binding class name.
    layoutIds.put(R.layout.actviity_super_shop, 249);
    // From 250 on, the names no longer start with an activity prefix, but the codes keep following
    // plain name order through chat_, contact_, fragment_, group_, item_, order_, popup_, the
    // recycler names and smart_, up to 314.
    layoutIds.put(R.layout.chat_activity, 250);
    // 251 opens the sixth block since (251 - 1) / 50 = 5. contact_add_activity is the first layout
    // built by internalGetViewDataBinding5.
    layoutIds.put(R.layout.contact_add_activity, 251);
    layoutIds.put(R.layout.contact_blacklist_activity, 252);
    layoutIds.put(R.layout.contact_friend_profile_activity, 253);
    layoutIds.put(R.layout.contact_new_friend_activity, 254);
    // fragment_barnd1 takes 255 as the first fragment_ name. Its spelling is used as it stands in
    // all three places: the tag literal, the name map key and the FragmentBarnd1BindingImpl class.
    layoutIds.put(R.layout.fragment_barnd1, 255);
    layoutIds.put(R.layout.fragment_car_detail, 256);
    layoutIds.put(R.layout.fragment_car_num_type, 257);
    layoutIds.put(R.layout.fragment_car_number, 258);
    layoutIds.put(R.layout.fragment_car_type, 259);
    layoutIds.put(R.layout.fragment_center, 260);
    layoutIds.put(R.layout.fragment_connect, 261);
    layoutIds.put(R.layout.fragment_connect_friend, 262);
    layoutIds.put(R.layout.fragment_engine_pro, 263);
    layoutIds.put(R.layout.fragment_epc_assi_cyj, 264);
    layoutIds.put(R.layout.fragment_epc_car, 265);
    layoutIds.put(R.layout.fragment_epc_detail, 266);
    layoutIds.put(R.layout.fragment_epc_part_cyj, 267);
    layoutIds.put(R.layout.fragment_etk_search, 268);
    layoutIds.put(R.layout.fragment_fac_attention, 269);
    layoutIds.put(R.layout.fragment_fac_brand, 270);
    layoutIds.put(R.layout.fragment_fac_catalog, 271);
    layoutIds.put(R.layout.fragment_find, 272);
    layoutIds.put(R.layout.fragment_friend, 273);
    // fragment_im (274) sorts before fragment_img (275) because it is the shorter prefix. The
    // helper compares the full tag strings, so the two layouts never match each other's case.
    layoutIds.put(R.layout.fragment_im, 274);
    layoutIds.put(R.layout.fragment_img, 275);
    layoutIds.put(R.layout.fragment_main, 276);
    layoutIds.put(R.layout.fragment_message, 277);
    layoutIds.put(R.layout.fragment_money_history, 278);
    layoutIds.put(R.layout.fragment_near_shop, 279);
    layoutIds.put(R.layout.fragment_news, 280);
    layoutIds.put(R.layout.fragment_oe_detail, 281);
    layoutIds.put(R.layout.fragment_oe_near, 282);
    layoutIds.put(R.layout.fragment_oe_price, 283);
    layoutIds.put(R.layout.fragment_oe_search, 284);
    layoutIds.put(R.layout.fragment_offer_center, 285);
    layoutIds.put(R.layout.fragment_order, 286);
    layoutIds.put(R.layout.fragment_recycleview, 287);
    layoutIds.put(R.layout.fragment_search_history, 288);
    layoutIds.put(R.layout.fragment_session, 289);
    layoutIds.put(R.layout.fragment_shop_epc_cyj, 290);
    layoutIds.put(R.layout.fragment_shop_jie_shao, 291);
    layoutIds.put(R.layout.fragment_super_engine, 292);
    layoutIds.put(R.layout.fragment_super_epc, 293);
    layoutIds.put(R.layout.fragment_super_oe, 294);
    layoutIds.put(R.layout.fragment_super_vin, 295);
    layoutIds.put(R.layout.fragment_tiao_jian, 296);
    layoutIds.put(R.layout.fragment_top_news_center, 297);
    layoutIds.put(R.layout.fragment_user, 298);
    layoutIds.put(R.layout.fragment_user_center_shop, 299);
    // 300 is the last code the sixth block accepts, since (300 - 1) / 50 = 5. fragment_wait_list
    // therefore closes internalGetViewDataBinding5.
    layoutIds.put(R.layout.fragment_wait_list, 300);
    // 301 is the first code of the seventh and last block. That block can hold codes up to 350
    // before the block split would send a code past the last helper.
    layoutIds.put(R.layout.fragment_word_cemera, 301);
    // fragment_word_cemera1 follows fragment_word_cemera under the same prefix-first rule, taking
    // 302 after 301.
    layoutIds.put(R.layout.fragment_word_cemera1, 302);
    layoutIds.put(R.layout.fragment_word_order, 303);
    layoutIds.put(R.layout.fragment_word_vin_cemera, 304);
    layoutIds.put(R.layout.fragment_you_shi, 305);
    layoutIds.put(R.layout.group_list_activity, 306);
    layoutIds.put(R.layout.item_car_number_layout, 307);
    layoutIds.put(R.layout.item_number_recycleview, 308);
    layoutIds.put(R.layout.order_detail_activity, 309);
    layoutIds.put(R.layout.popup_start_c2c_chat_activity, 310);
    layoutIds.put(R.layout.popup_start_group_chat_activity, 311);
    // recyclerview (312) comes before recycleview2 (313). The names differ at the eighth
    // character, where r sorts before v; the 2 at the end plays no part in the ordering.
    layoutIds.put(R.layout.recyclerview, 312);
    layoutIds.put(R.layout.recycleview2, 313);
    layoutIds.put(R.layout.smart_recyclerview, 314);
    // 319 is both the highest code and the entry count. That holds only while the codes stay
    // consecutive from 1, with no gaps and no layout listed twice. A repeated R.layout key would
    // not add an entry: put replaces the earlier value, so the later code wins and the table ends
    // one entry short of the highest code.
    layoutIds.put(R.layout.trtc_activity, 315);
    // Layouts mapped later take the next codes, out of name order.
    layoutIds.put(R.layout.activity_engine_history, 316);
    layoutIds.put(R.layout.activity_fac_list, 317);
    // activity_offer_search takes 318, but its case builds OfferSearchBindingImpl. The binding
    // class name is not always derived from the layout name, so a search by class name alone can
    // miss this entry.
    layoutIds.put(R.layout.activity_offer_search, 318);
    // 319 is the highest code. With blocks of 50, internalGetViewDataBinding6 can take codes up to
    // 350: (350 - 1) / 50 = 6, but 351 gives 7, which getDataBinder's default branch turns into a
    // null result without any error.
    layoutIds.put(R.layout.activity_vin_search, 319);
  }


  /**
   * Maps internal layout ids to binding constructors. Each id accepts one expected root tag and
   * builds one binding class.
   */
  // Creates the binding for an internal layout id after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch is on the code from layoutIds, not on the layout key. getDataBinder only calls
    // this method for codes 1 to 50, and every one of them has a case, so the null at the end is
    // not reached through getDataBinder.
    switch(internalId) {
      // Four things in each case refer to the same layout: the label 1, the put that stores 1 for
      // acitivity_bind_account, the tag literal, and the class name. Each is spelled exactly as
      // the layout key is, including the unusual letter order.
      case 1:{
        // equals is called on the literal, so a null tag, a tag of another type, or a string with
        // a different folder prefix or index suffix simply fails the test and falls through to the
        // throw. It never fails with a NullPointerException or a ClassCastException.
        if ("layout/acitivity_bind_account_0".equals(tag)) {
          // The component and root view given to getDataBinder go straight into the constructor.
          // This method keeps no reference to the result, so every call creates a new binding
          // object.
          return new AcitivityBindAccountBindingImpl(component, view);
        }
        // The message names the layout and appends the received tag. Concatenation turns any tag
        // object into text through String.valueOf, so the message shows exactly what the root view
        // carried.
        throw new IllegalArgumentException("The tag for acitivity_bind_account is invalid. Received: " + tag);
      }
      // Every case ends in either a return or a throw, so control never falls through into the
      // next case. The braces only limit the scope of each case's statements.
      case 2:{
        if ("layout/acitivity_brand_details_0".equals(tag)) {
          return new AcitivityBrandDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for acitivity_brand_details is invalid. Received: " + tag);
      }
      // The tag literal copies the layout name letter for letter, and the comparison is on whole
      // strings. Changing the spelling in only one of the layout name, the literal, the name map
      // or the class name makes every view of this layout fail.
      case 3:{
        if ("layout/actiivty_near_find_0".equals(tag)) {
          return new ActiivtyNearFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actiivty_near_find is invalid. Received: " + tag);
      }
      // Trace for activity_about: layoutIds gives 4, (4 - 1) / 50 = 0 selects this method, and
      // this case accepts only the tag layout/activity_about_0 before building
      // ActivityAboutBindingImpl.
      case 4:{
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case 5:{
        if ("layout/activity_account_cancel_0".equals(tag)) {
          return new ActivityAccountCancelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancel is invalid. Received: " + tag);
      }
      case 6:{
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case 7:{
        if ("layout/activity_account_safe_0".equals(tag)) {
          return new ActivityAccountSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_safe is invalid. Received: " + tag);
      }
      case 8:{
        if ("layout/activity_ad_0".equals(tag)) {
          return new ActivityAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
      }
      case 9:{
        if ("layout/activity_add_epc_list_0".equals(tag)) {
          return new ActivityAddEpcListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_epc_list is invalid. Received: " + tag);
      }
      case 10:{
        if ("layout/activity_add_friend_setting_0".equals(tag)) {
          return new ActivityAddFriendSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_friend_setting is invalid. Received: " + tag);
      }
      case 11:{
        if ("layout/activity_add_group_list_0".equals(tag)) {
          return new ActivityAddGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_group_list is invalid. Received: " + tag);
      }
      case 12:{
        if ("layout/activity_add_group_way_0".equals(tag)) {
          return new ActivityAddGroupWayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_group_way is invalid. Received: " + tag);
      }
      case 13:{
        if ("layout/activity_add_order_0".equals(tag)) {
          return new ActivityAddOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_order is invalid. Received: " + tag);
      }
      case 14:{
        if ("layout/activity_add_part_0".equals(tag)) {
          return new ActivityAddPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_part is invalid. Received: " + tag);
      }
      case 15:{
        if ("layout/activity_address_list_0".equals(tag)) {
          return new ActivityAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      }
      case 16:{
        if ("layout/activity_attention_sort_0".equals(tag)) {
          return new ActivityAttentionSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_attention_sort is invalid. Received: " + tag);
      }
      case 17:{
        if ("layout/activity_band_choice_0".equals(tag)) {
          return new ActivityBandChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_band_choice is invalid. Received: " + tag);
      }
      case 18:{
        if ("layout/activity_band_detail_0".equals(tag)) {
          return new ActivityBandDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_band_detail is invalid. Received: " + tag);
      }
      case 19:{
        if ("layout/activity_band_phone_0".equals(tag)) {
          return new ActivityBandPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_band_phone is invalid. Received: " + tag);
      }
      case 20:{
        if ("layout/activity_big_edit_0".equals(tag)) {
          return new ActivityBigEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_edit is invalid. Received: " + tag);
      }
      case 21:{
        if ("layout/activity_bind_alipay_0".equals(tag)) {
          return new ActivityBindAlipayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_alipay is invalid. Received: " + tag);
      }
      case 22:{
        if ("layout/activity_bind_card_0".equals(tag)) {
          return new ActivityBindCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_card is invalid. Received: " + tag);
      }
      case 23:{
        if ("layout/activity_bind_weixin_0".equals(tag)) {
          return new ActivityBindWeixinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_weixin is invalid. Received: " + tag);
      }
      case 24:{
        if ("layout/activity_brand_epc_0".equals(tag)) {
          return new ActivityBrandEpcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_epc is invalid. Received: " + tag);
      }
      case 25:{
        if ("layout/activity_brand_sel_0".equals(tag)) {
          return new ActivityBrandSelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_sel is invalid. Received: " + tag);
      }
      case 26:{
        if ("layout/activity_brand_type_0".equals(tag)) {
          return new ActivityBrandTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand_type is invalid. Received: " + tag);
      }
      // 27 and 28 are neighbouring layouts whose names differ only by a trailing 1. Each case
      // still checks its own full tag, so a view of one can never be built with the other's class.
      case 27:{
        if ("layout/activity_car_band_0".equals(tag)) {
          return new ActivityCarBandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_band is invalid. Received: " + tag);
      }
      // The binding class ActivityCarBand1BindingImpl keeps the digit from the layout name. Its
      // position right after ActivityCarBandBindingImpl mirrors the prefix-first order of the code
      // table.
      case 28:{
        if ("layout/activity_car_band1_0".equals(tag)) {
          return new ActivityCarBand1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_band1 is invalid. Received: " + tag);
      }
      case 29:{
        if ("layout/activity_car_classify_0".equals(tag)) {
          return new ActivityCarClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_classify is invalid. Received: " + tag);
      }
      case 30:{
        if ("layout/activity_car_detail_0".equals(tag)) {
          return new ActivityCarDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
      }
      case 31:{
        if ("layout/activity_car_part_classify_0".equals(tag)) {
          return new ActivityCarPartClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_part_classify is invalid. Received: " + tag);
      }
      case 32:{
        if ("layout/activity_car_part_relate_0".equals(tag)) {
          return new ActivityCarPartRelateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_part_relate is invalid. Received: " + tag);
      }
      case 33:{
        if ("layout/activity_car_part_relate_detail_0".equals(tag)) {
          return new ActivityCarPartRelateDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_part_relate_detail is invalid. Received: " + tag);
      }
      case 34:{
        if ("layout/activity_card_manager_0".equals(tag)) {
          return new ActivityCardManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_manager is invalid. Received: " + tag);
      }
      case 35:{
        if ("layout/activity_change_im_info_0".equals(tag)) {
          return new ActivityChangeImInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_im_info is invalid. Received: " + tag);
      }
      case 36:{
        if ("layout/activity_change_location_0".equals(tag)) {
          return new ActivityChangeLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_location is invalid. Received: " + tag);
      }
      case 37:{
        if ("layout/activity_change_mine_pwd_0".equals(tag)) {
          return new ActivityChangeMinePwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_mine_pwd is invalid. Received: " + tag);
      }
      case 38:{
        if ("layout/activity_change_nick_0".equals(tag)) {
          return new ActivityChangeNickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_nick is invalid. Received: " + tag);
      }
      case 39:{
        if ("layout/activity_change_price_0".equals(tag)) {
          return new ActivityChangePriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_price is invalid. Received: " + tag);
      }
      case 40:{
        if ("layout/activity_change_real_name_0".equals(tag)) {
          return new ActivityChangeRealNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_real_name is invalid. Received: " + tag);
      }
      case 41:{
        if ("layout/activity_change_user_img_0".equals(tag)) {
          return new ActivityChangeUserImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_user_img is invalid. Received: " + tag);
      }
      case 42:{
        if ("layout/activity_change_vin_error_0".equals(tag)) {
          return new ActivityChangeVinErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_vin_error is invalid. Received: " + tag);
      }
      case 43:{
        if ("layout/activity_charge_0".equals(tag)) {
          return new ActivityChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
      }
      case 44:{
        if ("layout/activity_charge_center_0".equals(tag)) {
          return new ActivityChargeCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charge_center is invalid. Received: " + tag);
      }
      case 45:{
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case 46:{
        if ("layout/activity_chat_group_0".equals(tag)) {
          return new ActivityChatGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_group is invalid. Received: " + tag);
      }
      case 47:{
        if ("layout/activity_coll_super_b2c_0".equals(tag)) {
          return new ActivityCollSuperB2cBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coll_super_b2c is invalid. Received: " + tag);
      }
      case 48:{
        if ("layout/activity_company_type_0".equals(tag)) {
          return new ActivityCompanyTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_company_type is invalid. Received: " + tag);
      }
      case 49:{
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      // 50 is the last case here. getDataBinder sends 51 to internalGetViewDataBinding1, so a case
      // for 51 added to this method would never run.
      case 50:{
        if ("layout/activity_confirm_shop_order_0".equals(tag)) {
          return new ActivityConfirmShopOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_shop_order is invalid. Received: " + tag);
      }
    }
    // This null is reached only when the method is handed a code from 51 upward, which
    // getDataBinder never does. It is not an error path for a bad tag; that case always throws.
    return null;
  }


  /**
   * Unlike the other blocks, this one names its codes with constants. Each value must equal the
   * code stored for the same layout in layoutIds; for example 51 must match the put for
   * activity_contact. Otherwise getDataBinder routes the view to a case that expects a different
   * tag.
   */
  private static final int LAYOUT_ACTIVITYCONTACT = 51;

  private static final int LAYOUT_ACTIVITYCONTACTUSERMSG = 52;

  private static final int LAYOUT_ACTIVITYCUSTOMPROJECT = 53;

  private static final int LAYOUT_ACTIVITYENGINESEARCH = 54;

  private static final int LAYOUT_ACTIVITYENQUIRYORDERDETAIL = 55;

  /**
   * The 2 in LAYOUT_ACTIVITYENQUIRYORDERDETAIL2 comes from the layout name, not from an order. Its
   * value, 56, follows the base layout's 55 in the table.
   */
  private static final int LAYOUT_ACTIVITYENQUIRYORDERDETAIL2 = 56;

  private static final int LAYOUT_ACTIVITYEPC = 57;

  private static final int LAYOUT_ACTIVITYEPCBRAND = 58;

  private static final int LAYOUT_ACTIVITYEPCBRANDDETAIL = 59;

  private static final int LAYOUT_ACTIVITYEPCCARDETAILTYPE = 60;

  private static final int LAYOUT_ACTIVITYEPCCC = 61;

  private static final int LAYOUT_ACTIVITYEPCCYJ = 62;

  private static final int LAYOUT_ACTIVITYEPCCYJTAB = 63;

  private static final int LAYOUT_ACTIVITYEPCDETAIL = 64;

  private static final int LAYOUT_ACTIVITYEPCDRIVE = 65;

  private static final int LAYOUT_ACTIVITYEPCENGINE = 66;

  /**
   * The constants run 67, 68, 69 for MODEL1, MODEL3 and MODEL4, and MODEL2 follows at 70. They
   * copy the table, which sorts activity_epc_model_2 after the digit-suffixed names.
   */
  private static final int LAYOUT_ACTIVITYEPCMODEL1 = 67;

  private static final int LAYOUT_ACTIVITYEPCMODEL3 = 68;

  private static final int LAYOUT_ACTIVITYEPCMODEL4 = 69;

  /**
   * The constant name drops the underscore that the layout name activity_epc_model_2 carries. Only
   * the value 70 ties it to the table, so renaming the constant changes nothing at runtime.
   */
  private static final int LAYOUT_ACTIVITYEPCMODEL2 = 70;

  private static final int LAYOUT_ACTIVITYEPCMODELANY = 71;

  private static final int LAYOUT_ACTIVITYEPCSEARCHHISTORY = 72;

  private static final int LAYOUT_ACTIVITYEPCSHOP = 73;

  private static final int LAYOUT_ACTIVITYEPCSHOPIMAGE = 74;

  private static final int LAYOUT_ACTIVITYEPCSPECIAL = 75;

  private static final int LAYOUT_ACTIVITYEPCSUPERMODEL = 76;

  private static final int LAYOUT_ACTIVITYETKSEARCH = 77;

  private static final int LAYOUT_ACTIVITYEVALUATE = 78;

  private static final int LAYOUT_ACTIVITYFACARCTICLE = 79;

  private static final int LAYOUT_ACTIVITYFACATTENTIONSORT = 80;

  private static final int LAYOUT_ACTIVITYFACENGINEPART = 81;

  private static final int LAYOUT_ACTIVITYFACSEARCHENGINE = 82;

  private static final int LAYOUT_ACTIVITYFACSEARCHPART = 83;

  private static final int LAYOUT_ACTIVITYFACSHOPMODEL1 = 84;

  private static final int LAYOUT_ACTIVITYFACSHOPMODEL2 = 85;

  private static final int LAYOUT_ACTIVITYFACSHOPMODEL3 = 86;

  private static final int LAYOUT_ACTIVITYFACSHOPMODELCC = 87;

  private static final int LAYOUT_ACTIVITYFACSITE = 88;

  private static final int LAYOUT_ACTIVITYFACTAB = 89;

  private static final int LAYOUT_ACTIVITYFASTBUYSTATUS = 90;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 91;

  private static final int LAYOUT_ACTIVITYGROUPMANAGER = 92;

  private static final int LAYOUT_ACTIVITYGROUPMUTELIST = 93;

  private static final int LAYOUT_ACTIVITYGROWTH = 94;

  private static final int LAYOUT_ACTIVITYIMBIRTH = 95;

  private static final int LAYOUT_ACTIVITYIMBLACKLIST = 96;

  private static final int LAYOUT_ACTIVITYIMCHAT = 97;

  private static final int LAYOUT_ACTIVITYIMFILE = 98;

  private static final int LAYOUT_ACTIVITYIMMESSAGE = 99;

  /**
   * 100 is the highest code in this block. It matches activity_im_nick, and (100 - 1) / 50 = 1
   * keeps it here, while 101 belongs to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYIMNICK = 100;

  @SuppressWarnings("unchecked")
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Because the case labels are compile-time constants, two LAYOUT_ constants with the same
    // value would stop this switch from compiling. That protects this block against sharing a code
    // internally, but not against a mismatch with the values stored in layoutIds.
    switch(layoutId) {
      // Trace: a root inflated from activity_contact has code 51, and (51 - 1) / 50 = 1 selects
      // this method. This case accepts only layout/activity_contact_0, so a root tagged for
      // activity_contact_user_msg, whose code is 52, can never be built here by mistake.
      case  LAYOUT_ACTIVITYCONTACT: {
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTUSERMSG: {
        if ("layout/activity_contact_user_msg_0".equals(tag)) {
          return new ActivityContactUserMsgBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_user_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMPROJECT: {
        if ("layout/activity_custom_project_0".equals(tag)) {
          return new ActivityCustomProjectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENGINESEARCH: {
        if ("layout/activity_engine_search_0".equals(tag)) {
          return new ActivityEngineSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_engine_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENQUIRYORDERDETAIL: {
        if ("layout/activity_enquiry_order_detail_0".equals(tag)) {
          return new ActivityEnquiryOrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_enquiry_order_detail is invalid. Received: " + tag);
      }
      // This case is for the 2-suffixed layout. Its tag ends in detail2_0, while the case just
      // above expects detail_0; the two strings differ, so a root tag matches only one of them.
      case  LAYOUT_ACTIVITYENQUIRYORDERDETAIL2: {
        if ("layout/activity_enquiry_order_detail2_0".equals(tag)) {
          return new ActivityEnquiryOrderDetail2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_enquiry_order_detail2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPC: {
        if ("layout/activity_epc_0".equals(tag)) {
          return new ActivityEpcBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCBRAND: {
        if ("layout/activity_epc_brand_0".equals(tag)) {
          return new ActivityEpcBrandBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCBRANDDETAIL: {
        if ("layout/activity_epc_brand_detail_0".equals(tag)) {
          return new ActivityEpcBrandDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_brand_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCCARDETAILTYPE: {
        if ("layout/activity_epc_car_detail_type_0".equals(tag)) {
          return new ActivityEpcCarDetailTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_car_detail_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCCC: {
        if ("layout/activity_epc_cc_0".equals(tag)) {
          return new ActivityEpcCcBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_cc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCCYJ: {
        if ("layout/activity_epc_cyj_0".equals(tag)) {
          return new ActivityEpcCyjBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_cyj is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCCYJTAB: {
        if ("layout/activity_epc_cyj_tab_0".equals(tag)) {
          return new ActivityEpcCyjTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_cyj_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCDETAIL: {
        if ("layout/activity_epc_detail_0".equals(tag)) {
          return new ActivityEpcDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCDRIVE: {
        if ("layout/activity_epc_drive_0".equals(tag)) {
          return new ActivityEpcDriveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_drive is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCENGINE: {
        if ("layout/activity_epc_engine_0".equals(tag)) {
          return new ActivityEpcEngineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_engine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCMODEL1: {
        if ("layout/activity_epc_model1_0".equals(tag)) {
          return new ActivityEpcModel1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_model1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCMODEL3: {
        if ("layout/activity_epc_model3_0".equals(tag)) {
          return new ActivityEpcModel3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_model3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCMODEL4: {
        if ("layout/activity_epc_model4_0".equals(tag)) {
          return new ActivityEpcModel4BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_model4 is invalid. Received: " + tag);
      }
      // The tag literal keeps the underscore of activity_epc_model_2, while the class and the
      // constant drop it. It is the tag string that has to match the inflated view.
      case  LAYOUT_ACTIVITYEPCMODEL2: {
        if ("layout/activity_epc_model_2_0".equals(tag)) {
          return new ActivityEpcModel2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_model_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCMODELANY: {
        if ("layout/activity_epc_model_any_0".equals(tag)) {
          return new ActivityEpcModelAnyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_model_any is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCSEARCHHISTORY: {
        if ("layout/activity_epc_search_history_0".equals(tag)) {
          return new ActivityEpcSearchHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCSHOP: {
        if ("layout/activity_epc_shop_0".equals(tag)) {
          return new ActivityEpcShopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCSHOPIMAGE: {
        if ("layout/activity_epc_shop_image_0".equals(tag)) {
          return new ActivityEpcShopImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_shop_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCSPECIAL: {
        if ("layout/activity_epc_special_0".equals(tag)) {
          return new ActivityEpcSpecialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_special is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPCSUPERMODEL: {
        if ("layout/activity_epc_super_model_0".equals(tag)) {
          return new ActivityEpcSuperModelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_epc_super_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYETKSEARCH: {
        if ("layout/activity_etk_search_0".equals(tag)) {
          return new ActivityEtkSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_etk_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVALUATE: {
        if ("layout/activity_evaluate_0".equals(tag)) {
          return new ActivityEvaluateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACARCTICLE: {
        if ("layout/activity_fac_arcticle_0".equals(tag)) {
          return new ActivityFacArcticleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_arcticle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACATTENTIONSORT: {
        if ("layout/activity_fac_attention_sort_0".equals(tag)) {
          return new ActivityFacAttentionSortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_attention_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACENGINEPART: {
        if ("layout/activity_fac_engine_part_0".equals(tag)) {
          return new ActivityFacEnginePartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_engine_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSEARCHENGINE: {
        if ("layout/activity_fac_search_engine_0".equals(tag)) {
          return new ActivityFacSearchEngineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_search_engine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSEARCHPART: {
        if ("layout/activity_fac_search_part_0".equals(tag)) {
          return new ActivityFacSearchPartBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_search_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSHOPMODEL1: {
        if ("layout/activity_fac_shop_model1_0".equals(tag)) {
          return new ActivityFacShopModel1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_shop_model1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSHOPMODEL2: {
        if ("layout/activity_fac_shop_model2_0".equals(tag)) {
          return new ActivityFacShopModel2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_shop_model2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSHOPMODEL3: {
        if ("layout/activity_fac_shop_model3_0".equals(tag)) {
          return new ActivityFacShopModel3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_shop_model3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSHOPMODELCC: {
        if ("layout/activity_fac_shop_model_cc_0".equals(tag)) {
          return new ActivityFacShopModelCcBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_shop_model_cc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACSITE: {
        if ("layout/activity_fac_site_0".equals(tag)) {
          return new ActivityFacSiteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_site is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACTAB: {
        if ("layout/activity_fac_tab_0".equals(tag)) {
          return new ActivityFacTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fac_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFASTBUYSTATUS: {
        if ("layout/activity_fast_buy_status_0".equals(tag)) {
          return new ActivityFastBuyStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fast_buy_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMANAGER: {
        if ("layout/activity_group_manager_0".equals(tag)) {
          return new ActivityGroupManagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMUTELIST: {
        if ("layout/activity_group_mute_list_0".equals(tag)) {
          return new ActivityGroupMuteListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_mute_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROWTH: {
        if ("layout/activity_growth_0".equals(tag)) {
          return new ActivityGrowthBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_growth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMBIRTH: {
        if ("layout/activity_im_birth_0".equals(tag)) {
          return new ActivityImBirthBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_birth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMBLACKLIST: {
        if ("layout/activity_im_black_list_0".equals(tag)) {
          return new ActivityImBlackListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_black_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMCHAT: {
        if ("layout/activity_im_chat_0".equals(tag)) {
          return new ActivityImChatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMFILE: {
        if ("layout/activity_im_file_0".equals(tag)) {
          return new ActivityImFileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMMESSAGE: {
        if ("layout/activity_im_message_0".equals(tag)) {
          return new ActivityImMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_message is invalid. Received: " + tag);
      }
      // LAYOUT_ACTIVITYIMNICK is the last case of this block. activity_im_sex, the next layout in
      // the table, has code 101 and is handled by internalGetViewDataBinding2.
      case  LAYOUT_ACTIVITYIMNICK: {
        if ("layout/activity_im_nick_0".equals(tag)) {
          return new ActivityImNickBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_nick is invalid. Received: " + tag);
      }
    }
    // Reached only for codes outside 51 to 100, which getDataBinder never passes here. A wrong tag
    // for a known code never ends here; it always throws inside its case.
    return null;
  }


  /**
   * Maps internal layout ids to their generated binding classes. Every branch checks the root view's
   * tag before building anything. Each id is paired with exactly one tag literal and one binding
   * class; if the three drift apart, a binding is built against the wrong view tree.
   */
  // Creates the binding for internal layout ids 101..150 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    // Codes arrive here only when (code - 1) / 50 equals 2, that is 101 to 150. Plain numbers are
    // used as labels, and the compiler still rejects a number repeated within this switch.
    switch(internalId) {
        // 101 is the first code of this block and belongs to activity_im_sex, the layout right
        // after activity_im_nick in the table.
        case  101: {
          if ("layout/activity_im_sex_0".equals(tag)) {
            return new ActivityImSexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_sex is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/activity_im_status_0".equals(tag)) {
            return new ActivityImStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_status is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/activity_image_list_0".equals(tag)) {
            return new ActivityImageListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_list is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/activity_img_ad_0".equals(tag)) {
            return new ActivityImgAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_ad is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/activity_invitation_0".equals(tag)) {
            return new ActivityInvitationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/activity_invitation_order_0".equals(tag)) {
            return new ActivityInvitationOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation_order is invalid. Received: " + tag);
        }
        case  107: {
          if ("layout/activity_join_shop_des_0".equals(tag)) {
            return new ActivityJoinShopDesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_shop_des is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/activity_join_shop_list_0".equals(tag)) {
            return new ActivityJoinShopListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_shop_list is invalid. Received: " + tag);
        }
        case  109: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/activity_license_0".equals(tag)) {
            return new ActivityLicenseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/activity_local_image_0".equals(tag)) {
            return new ActivityLocalImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_image is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/activity_locate_choice_0".equals(tag)) {
            return new ActivityLocateChoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_locate_choice is invalid. Received: " + tag);
        }
        case  113: {
          if ("layout/activity_location_part_0".equals(tag)) {
            return new ActivityLocationPartBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_part is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace for activity_main: layoutIds gives 115, (115 - 1) / 50 = 2 routes the view here,
        // and the tag must be exactly layout/activity_main_0 before ActivityMainBindingImpl is
        // built.
        case  115: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/activity_make_offer_price_0".equals(tag)) {
            return new ActivityMakeOfferPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_make_offer_price is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  118: {
          if ("layout/activity_message_shop_search_0".equals(tag)) {
            return new ActivityMessageShopSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_shop_search is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/activity_message_type_0".equals(tag)) {
            return new ActivityMessageTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_type is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/activity_mine_pick_up_0".equals(tag)) {
            return new ActivityMinePickUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_pick_up is invalid. Received: " + tag);
        }
        case  121: {
          if ("layout/activity_model_buy_car_0".equals(tag)) {
            return new ActivityModelBuyCarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_buy_car is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/activity_money_detail_0".equals(tag)) {
            return new ActivityMoneyDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_money_detail is invalid. Received: " + tag);
        }
        case  123: {
          if ("layout/activity_my_invitation_0".equals(tag)) {
            return new ActivityMyInvitationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_invitation is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/activity_my_offer_detail_0".equals(tag)) {
            return new ActivityMyOfferDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_offer_detail is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/activity_my_offer_list_0".equals(tag)) {
            return new ActivityMyOfferListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_offer_list is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/activity_my_order_0".equals(tag)) {
            return new ActivityMyOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
        }
        case  127: {
          if ("layout/activity_my_post_offer_0".equals(tag)) {
            return new ActivityMyPostOfferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_post_offer is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/activity_my_register_0".equals(tag)) {
            return new ActivityMyRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_register is invalid. Received: " + tag);
        }
        case  129: {
          if ("layout/activity_my_self_0".equals(tag)) {
            return new ActivityMySelfBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_self is invalid. Received: " + tag);
        }
        case  130: {
          if ("layout/activity_near_connect_0".equals(tag)) {
            return new ActivityNearConnectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_connect is invalid. Received: " + tag);
        }
        case  131: {
          if ("layout/activity_near_shop_msg_0".equals(tag)) {
            return new ActivityNearShopMsgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_near_shop_msg is invalid. Received: " + tag);
        }
        case  132: {
          if ("layout/activity_new_address_0".equals(tag)) {
            return new ActivityNewAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_address is invalid. Received: " + tag);
        }
        case  133: {
          if ("layout/activity_new_order_0".equals(tag)) {
            return new ActivityNewOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_order is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/activity_new_order_fast_0".equals(tag)) {
            return new ActivityNewOrderFastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_order_fast is invalid. Received: " + tag);
        }
        // Here the layout name itself ends in _activity, so the tag literal carries both that word
        // and the index suffix: activity_new_word_order_detail_activity_0. The class name keeps
        // the whole name as well.
        case  135: {
          if ("layout/activity_new_word_order_detail_activity_0".equals(tag)) {
            return new ActivityNewWordOrderDetailActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_word_order_detail_activity is invalid. Received: " + tag);
        }
        case  136: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/activity_news_tag_0".equals(tag)) {
            return new ActivityNewsTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_tag is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/activity_news_top_center_0".equals(tag)) {
            return new ActivityNewsTopCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_top_center is invalid. Received: " + tag);
        }
        case  139: {
          if ("layout/activity_news_web_0".equals(tag)) {
            return new ActivityNewsWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_web is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/activity_oe_0".equals(tag)) {
            return new ActivityOeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_oe is invalid. Received: " + tag);
        }
        case  141: {
          if ("layout/activity_oe_detail_0".equals(tag)) {
            return new ActivityOeDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_oe_detail is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/activity_oe_history_0".equals(tag)) {
            return new ActivityOeHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_oe_history is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/activity_oe_photo_0".equals(tag)) {
            return new ActivityOePhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_oe_photo is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/activity_offer_list_0".equals(tag)) {
            return new ActivityOfferListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_list is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/activity_offer_state_0".equals(tag)) {
            return new ActivityOfferStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_state is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  147: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  148: {
          if ("layout/activity_order_menu_0".equals(tag)) {
            return new ActivityOrderMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_menu is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/activity_order_post_result_0".equals(tag)) {
            return new ActivityOrderPostResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_post_result is invalid. Received: " + tag);
        }
        // 150 closes this block, because (150 - 1) / 50 = 2. A case for 151 added here would never
        // run; getDataBinder routes that code to internalGetViewDataBinding3.
        case  150: {
          if ("layout/activity_part_sel_0".equals(tag)) {
            return new ActivityPartSelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_part_sel is invalid. Received: " + tag);
        }
    }
    // This null is reached only for a code outside 101 to 150. It means the code belongs to no
    // case here, not that the tag was wrong.
    return null;
  }


    /*
     * Builds the binding for the activity layouts with internal ids 151 to 200,
     * after checking that the view's tag matches the expected layout tag.
     * Returns null for any other id.
     */
    private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // Codes 151 to 200 reach this switch, since (code - 1) / 50 = 3 for exactly that range.
        // The body has the same check-then-build shape as the other helpers.
        switch (localizedLayoutId) {
            // 151 belongs to activity_pay_result, the layout right after activity_part_sel (150)
            // in the table.
            case 151: {
                if ("layout/activity_pay_result_0".equals(tag)) {
                    return new ActivityPayResultBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/activity_pay_shop_0".equals(tag)) {
                    return new ActivityPayShopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_shop is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/activity_pay_type_0".equals(tag)) {
                    return new ActivityPayTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_type is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/activity_per_order_0".equals(tag)) {
                    return new ActivityPerOrderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_per_order is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/activity_phone_register_0".equals(tag)) {
                    return new ActivityPhoneRegisterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_phone_register is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/activity_post_selection_0".equals(tag)) {
                    return new ActivityPostSelectionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_post_selection is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/activity_pre_photo_0".equals(tag)) {
                    return new ActivityPrePhotoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pre_photo is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/activity_pu_pro_style_0".equals(tag)) {
                    return new ActivityPuProStyleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pu_pro_style is invalid. Received: " + tag);
            }
            // activity_refuse is a prefix of the four layouts that follow it. The comparison is on
            // the whole string, so layout/activity_refuse_detail_0 does not pass this case; it
            // reaches case 160 through its own code.
            case 159: {
                if ("layout/activity_refuse_0".equals(tag)) {
                    return new ActivityRefuseBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_refuse is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/activity_refuse_detail_0".equals(tag)) {
                    return new ActivityRefuseDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_refuse_detail is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/activity_refuse_history_0".equals(tag)) {
                    return new ActivityRefuseHistoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_refuse_history is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/activity_refuse_logistics_0".equals(tag)) {
                    return new ActivityRefuseLogisticsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_refuse_logistics is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/activity_refuse_money_0".equals(tag)) {
                    return new ActivityRefuseMoneyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_refuse_money is invalid. Received: " + tag);
            }
            // activity_register at 164 is again a prefix of its neighbours, from
            // activity_register_money up to activity_register_type. Exact matching keeps each of
            // them in its own case.
            case 164: {
                if ("layout/activity_register_0".equals(tag)) {
                    return new ActivityRegisterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/activity_register_money_0".equals(tag)) {
                    return new ActivityRegisterMoneyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register_money is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/activity_register_shop_0".equals(tag)) {
                    return new ActivityRegisterShopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register_shop is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/activity_register_success_0".equals(tag)) {
                    return new ActivityRegisterSuccessBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register_success is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/activity_register_type_0".equals(tag)) {
                    return new ActivityRegisterTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register_type is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/activity_ren_main_0".equals(tag)) {
                    return new ActivityRenMainBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ren_main is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/activity_repair_0".equals(tag)) {
                    return new ActivityRepairBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/activity_repair_buy_0".equals(tag)) {
                    return new ActivityRepairBuyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_repair_buy is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/activity_repair_detail_0".equals(tag)) {
                    return new ActivityRepairDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_repair_detail is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/activity_repair_msg_0".equals(tag)) {
                    return new ActivityRepairMsgBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_repair_msg is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/activity_repair_register_0".equals(tag)) {
                    return new ActivityRepairRegisterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_repair_register is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/activity_return_goods_0".equals(tag)) {
                    return new ActivityReturnGoodsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_goods is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/activity_return_logistics_0".equals(tag)) {
                    return new ActivityReturnLogisticsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_logistics is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/activity_sale_introduce_0".equals(tag)) {
                    return new ActivitySaleIntroduceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sale_introduce is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/activity_sale_order_0".equals(tag)) {
                    return new ActivitySaleOrderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sale_order is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/activity_sale_product_0".equals(tag)) {
                    return new ActivitySaleProductBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sale_product is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/activity_sale_type_0".equals(tag)) {
                    return new ActivitySaleTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sale_type is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/activity_scan_camera_0".equals(tag)) {
                    return new ActivityScanCameraBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_scan_camera is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/activity_scan_login_0".equals(tag)) {
                    return new ActivityScanLoginBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_scan_login is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/activity_scope_0".equals(tag)) {
                    return new ActivityScopeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_scope is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/activity_search_detail_0".equals(tag)) {
                    return new ActivitySearchDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_detail is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/activity_search_history_0".equals(tag)) {
                    return new ActivitySearchHistoryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_history is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/activity_sel_brand_0".equals(tag)) {
                    return new ActivitySelBrandBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sel_brand is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/activity_selector_sale_type_0".equals(tag)) {
                    return new ActivitySelectorSaleTypeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_selector_sale_type is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/activity_send_detail_0".equals(tag)) {
                    return new ActivitySendDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_detail is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/activity_send_part_0".equals(tag)) {
                    return new ActivitySendPartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_part is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/activity_send_pro_0".equals(tag)) {
                    return new ActivitySendProBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_send_pro is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/activity_service_0".equals(tag)) {
                    return new ActivityServiceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/activity_service_part_0".equals(tag)) {
                    return new ActivityServicePartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_service_part is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/activity_set_price_0".equals(tag)) {
                    return new ActivitySetPriceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_price is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/activity_share_money_0".equals(tag)) {
                    return new ActivityShareMoneyBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_share_money is invalid. Received: " + tag);
            }
            // activity_shop at 195 precedes activity_shop_address and the other activity_shop_
            // layouts up to 211. Because equals compares whole strings, a shared prefix never lets
            // one root pass another's check.
            case 195: {
                if ("layout/activity_shop_0".equals(tag)) {
                    return new ActivityShopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/activity_shop_address_0".equals(tag)) {
                    return new ActivityShopAddressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_address is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/activity_shop_detail_0".equals(tag)) {
                    return new ActivityShopDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_detail is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/activity_shop_main_part_0".equals(tag)) {
                    return new ActivityShopMainPartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_main_part is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/activity_shop_msg_0".equals(tag)) {
                    return new ActivityShopMsgBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_msg is invalid. Received: " + tag);
            }
            // 200 is the last code of this block. The next layout, activity_shop_name, has code
            // 201 and is handled by internalGetViewDataBinding4.
            case 200: {
                if ("layout/activity_shop_msg_finish_0".equals(tag)) {
                    return new ActivityShopMsgFinishBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_msg_finish is invalid. Received: " + tag);
            }
            // A default branch stands in for the return after the switch that the other helpers
            // use. Since every case returns or throws, both shapes give the same null for codes
            // outside 151 to 200.
            default:
                return null;
        }
    }


  /**
   * Maps an internal layout id, together with the root view's tag, to the matching binding class.
   * Each id is tied to exactly one layout name and one binding class. When a case is added, removed
   * or renumbered, the id, the tag string, the message and the constructed class have to be changed
   * together.
   */
  // Creates the binding for layout ids 201..250 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Codes 201 to 250 arrive here, because (code - 1) / 50 = 4 for exactly that range.
    switch(internalId) {
          // 201 belongs to activity_shop_name, which continues the activity_shop_ group started at
          // 195 in the previous block. Group membership does not matter; only the code decides
          // which helper holds a case.
          case  201: {
            if ("layout/activity_shop_name_0".equals(tag)) {
              return new ActivityShopNameBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_name is invalid. Received: " + tag);
          }
          case  202: {
            if ("layout/activity_shop_part_0".equals(tag)) {
              return new ActivityShopPartBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_part is invalid. Received: " + tag);
          }
          case  203: {
            if ("layout/activity_shop_phone_0".equals(tag)) {
              return new ActivityShopPhoneBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_phone is invalid. Received: " + tag);
          }
          case  204: {
            if ("layout/activity_shop_phone_list_0".equals(tag)) {
              return new ActivityShopPhoneListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_phone_list is invalid. Received: " + tag);
          }
          case  205: {
            if ("layout/activity_shop_post_img_0".equals(tag)) {
              return new ActivityShopPostImgBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_post_img is invalid. Received: " + tag);
          }
          case  206: {
            if ("layout/activity_shop_pro_edit_0".equals(tag)) {
              return new ActivityShopProEditBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_pro_edit is invalid. Received: " + tag);
          }
          case  207: {
            if ("layout/activity_shop_pro_list_0".equals(tag)) {
              return new ActivityShopProListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_pro_list is invalid. Received: " + tag);
          }
          case  208: {
            if ("layout/activity_shop_qqlist_0".equals(tag)) {
              return new ActivityShopQqlistBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_qqlist is invalid. Received: " + tag);
          }
          case  209: {
            if ("layout/activity_shop_ren_main_0".equals(tag)) {
              return new ActivityShopRenMainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_ren_main is invalid. Received: " + tag);
          }
          case  210: {
            if ("layout/activity_shop_search_0".equals(tag)) {
              return new ActivityShopSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_search is invalid. Received: " + tag);
          }
          case  211: {
            if ("layout/activity_shop_tj_list_0".equals(tag)) {
              return new ActivityShopTjListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_shop_tj_list is invalid. Received: " + tag);
          }
          case  212: {
            if ("layout/activity_show_index_0".equals(tag)) {
              return new ActivityShowIndexBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_index is invalid. Received: " + tag);
          }
          case  213: {
            if ("layout/activity_show_index_detail_0".equals(tag)) {
              return new ActivityShowIndexDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_index_detail is invalid. Received: " + tag);
          }
          case  214: {
            if ("layout/activity_show_index_list_0".equals(tag)) {
              return new ActivityShowIndexListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_index_list is invalid. Received: " + tag);
          }
          // activity_splash (215) and activity_splash_main (216) are separate layouts with
          // separate codes, tags and classes. The shorter name comes first under the same
          // prefix-first rule.
          case  215: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case  216: {
            if ("layout/activity_splash_main_0".equals(tag)) {
              return new ActivitySplashMainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash_main is invalid. Received: " + tag);
          }
          case  217: {
            if ("layout/activity_super_b2c_brand_0".equals(tag)) {
              return new ActivitySuperB2cBrandBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_b2c_brand is invalid. Received: " + tag);
          }
          case  218: {
            if ("layout/activity_super_engine_0".equals(tag)) {
              return new ActivitySuperEngineBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_engine is invalid. Received: " + tag);
          }
          case  219: {
            if ("layout/activity_super_epc_item_0".equals(tag)) {
              return new ActivitySuperEpcItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_epc_item is invalid. Received: " + tag);
          }
          case  220: {
            if ("layout/activity_super_model_0".equals(tag)) {
              return new ActivitySuperModelBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_model is invalid. Received: " + tag);
          }
          case  221: {
            if ("layout/activity_super_search_0".equals(tag)) {
              return new ActivitySuperSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_search is invalid. Received: " + tag);
          }
          case  222: {
            if ("layout/activity_super_shop_detail_0".equals(tag)) {
              return new ActivitySuperShopDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_shop_detail is invalid. Received: " + tag);
          }
          case  223: {
            if ("layout/activity_super_tcd_item_0".equals(tag)) {
              return new ActivitySuperTcdItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_tcd_item is invalid. Received: " + tag);
          }
          case  224: {
            if ("layout/activity_super_vin_decode_0".equals(tag)) {
              return new ActivitySuperVinDecodeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_super_vin_decode is invalid. Received: " + tag);
          }
          case  225: {
            if ("layout/activity_task_0".equals(tag)) {
              return new ActivityTaskBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_task is invalid. Received: " + tag);
          }
          // activity_tou_su (226) and activity_tousu_detail (227) spell their stems differently.
          // Each tag literal has to keep its own layout's spelling, or views of that layout fail
          // the check.
          case  226: {
            if ("layout/activity_tou_su_0".equals(tag)) {
              return new ActivityTouSuBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_tou_su is invalid. Received: " + tag);
          }
          case  227: {
            if ("layout/activity_tousu_detail_0".equals(tag)) {
              return new ActivityTousuDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_tousu_detail is invalid. Received: " + tag);
          }
          case  228: {
            if ("layout/activity_tousu_list_0".equals(tag)) {
              return new ActivityTousuListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_tousu_list is invalid. Received: " + tag);
          }
          case  229: {
            if ("layout/activity_upload_part_0".equals(tag)) {
              return new ActivityUploadPartBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_upload_part is invalid. Received: " + tag);
          }
          case  230: {
            if ("layout/activity_user_money_0".equals(tag)) {
              return new ActivityUserMoneyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_user_money is invalid. Received: " + tag);
          }
          case  231: {
            if ("layout/activity_vehicle_history_0".equals(tag)) {
              return new ActivityVehicleHistoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_vehicle_history is invalid. Received: " + tag);
          }
          case  232: {
            if ("layout/activity_vehicle_search_0".equals(tag)) {
              return new ActivityVehicleSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_vehicle_search is invalid. Received: " + tag);
          }
          case  233: {
            if ("layout/activity_vin_0".equals(tag)) {
              return new ActivityVinBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_vin is invalid. Received: " + tag);
          }
          case  234: {
            if ("layout/activity_vin_detail_0".equals(tag)) {
              return new ActivityVinDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_vin_detail is invalid. Received: " + tag);
          }
          case  235: {
            if ("layout/activity_vin_error_history_0".equals(tag)) {
              return new ActivityVinErrorHistoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_vin_error_history is invalid. Received: " + tag);
          }
          case  236: {
            if ("layout/activity_vin_history_0".equals(tag)) {
              return new ActivityVinHistoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_vin_history is invalid. Received: " + tag);
          }
          case  237: {
            if ("layout/activity_web_0".equals(tag)) {
              return new ActivityWebBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
          }
          case  238: {
            if ("layout/activity_web_text_0".equals(tag)) {
              return new ActivityWebTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_web_text is invalid. Received: " + tag);
          }
          case  239: {
            if ("layout/activity_with_draw_record_0".equals(tag)) {
              return new ActivityWithDrawRecordBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_with_draw_record is invalid. Received: " + tag);
          }
          case  240: {
            if ("layout/activity_withdrawals_0".equals(tag)) {
              return new ActivityWithdrawalsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_withdrawals is invalid. Received: " + tag);
          }
          case  241: {
            if ("layout/activity_withdrawals_manager_0".equals(tag)) {
              return new ActivityWithdrawalsManagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_withdrawals_manager is invalid. Received: " + tag);
          }
          case  242: {
            if ("layout/activity_withdrawals_recode_0".equals(tag)) {
              return new ActivityWithdrawalsRecodeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_withdrawals_recode is invalid. Received: " + tag);
          }
          case  243: {
            if ("layout/activity_word_camera_0".equals(tag)) {
              return new ActivityWordCameraBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_word_camera is invalid. Received: " + tag);
          }
          case  244: {
            if ("layout/activity_word_order_detail_0".equals(tag)) {
              return new ActivityWordOrderDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_word_order_detail is invalid. Received: " + tag);
          }
          case  245: {
            if ("layout/activity_word_order_list_0".equals(tag)) {
              return new ActivityWordOrderListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_word_order_list is invalid. Received: " + tag);
          }
          case  246: {
            if ("layout/activity_word_search_0".equals(tag)) {
              return new ActivityWordSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_word_search is invalid. Received: " + tag);
          }
          case  247: {
            if ("layout/activity_wx_entry_0".equals(tag)) {
              return new ActivityWxEntryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wx_entry is invalid. Received: " + tag);
          }
          case  248: {
            if ("layout/activity_wx_login_0".equals(tag)) {
              return new ActivityWxLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wx_login is invalid. Received: " + tag);
          }
          // The tag literal uses the layout name exactly as written, actviity_super_shop, and so
          // does the class ActviitySuperShopBindingImpl.
          case  249: {
            if ("layout/actviity_super_shop_0".equals(tag)) {
              return new ActviitySuperShopBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for actviity_super_shop is invalid. Received: " + tag);
          }
          // chat_activity, at 250, is the last layout of this block and the first whose name does
          // not begin with an activity prefix.
          case  250: {
            if ("layout/chat_activity_0".equals(tag)) {
              return new ChatActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_activity is invalid. Received: " + tag);
          }
    }
    // This null is reached only for a code outside 201 to 250, which getDataBinder never passes
    // here.
    return null;
  }


  /**
   * Maps a layout id to its binding class. Each case below pairs one id with one tag string and one
   * constructor. Nothing else here ties the three together, so changing any one of them means
   * changing the other two in step.
   */
  // Creates the binding for layout ids 251..300 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // Codes 251 to 300 arrive here, since (code - 1) / 50 = 5 for exactly that range. The cases
    // cover the contact_ layouts and most of the fragment_ layouts.
    switch(localizedLayoutId) {
          // 251 is contact_add_activity. It starts the block right after chat_activity, the last
          // code of internalGetViewDataBinding4.
          case  251: {
            if ("layout/contact_add_activity_0".equals(tag)) {
              return new ContactAddActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contact_add_activity is invalid. Received: " + tag);
          }
          case  252: {
            if ("layout/contact_blacklist_activity_0".equals(tag)) {
              return new ContactBlacklistActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contact_blacklist_activity is invalid. Received: " + tag);
          }
          case  253: {
            if ("layout/contact_friend_profile_activity_0".equals(tag)) {
              return new ContactFriendProfileActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contact_friend_profile_activity is invalid. Received: " + tag);
          }
          case  254: {
            if ("layout/contact_new_friend_activity_0".equals(tag)) {
              return new ContactNewFriendActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for contact_new_friend_activity is invalid. Received: " + tag);
          }
          // 255 is the first fragment_ layout. Its tag literal and class name both keep the
          // spelling barnd1 exactly as in the layout name.
          case  255: {
            if ("layout/fragment_barnd1_0".equals(tag)) {
              return new FragmentBarnd1BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_barnd1 is invalid. Received: " + tag);
          }
          case  256: {
            if ("layout/fragment_car_detail_0".equals(tag)) {
              return new FragmentCarDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_car_detail is invalid. Received: " + tag);
          }
          case  257: {
            if ("layout/fragment_car_num_type_0".equals(tag)) {
              return new FragmentCarNumTypeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_car_num_type is invalid. Received: " + tag);
          }
          case  258: {
            if ("layout/fragment_car_number_0".equals(tag)) {
              return new FragmentCarNumberBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_car_number is invalid. Received: " + tag);
          }
          case  259: {
            if ("layout/fragment_car_type_0".equals(tag)) {
              return new FragmentCarTypeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_car_type is invalid. Received: " + tag);
          }
          case  260: {
            if ("layout/fragment_center_0".equals(tag)) {
              return new FragmentCenterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_center is invalid. Received: " + tag);
          }
          case  261: {
            if ("layout/fragment_connect_0".equals(tag)) {
              return new FragmentConnectBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_connect is invalid. Received: " + tag);
          }
          case  262: {
            if ("layout/fragment_connect_friend_0".equals(tag)) {
              return new FragmentConnectFriendBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_connect_friend is invalid. Received: " + tag);
          }
          case  263: {
            if ("layout/fragment_engine_pro_0".equals(tag)) {
              return new FragmentEngineProBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_engine_pro is invalid. Received: " + tag);
          }
          case  264: {
            if ("layout/fragment_epc_assi_cyj_0".equals(tag)) {
              return new FragmentEpcAssiCyjBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_epc_assi_cyj is invalid. Received: " + tag);
          }
          case  265: {
            if ("layout/fragment_epc_car_0".equals(tag)) {
              return new FragmentEpcCarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_epc_car is invalid. Received: " + tag);
          }
          case  266: {
            if ("layout/fragment_epc_detail_0".equals(tag)) {
              return new FragmentEpcDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_epc_detail is invalid. Received: " + tag);
          }
          case  267: {
            if ("layout/fragment_epc_part_cyj_0".equals(tag)) {
              return new FragmentEpcPartCyjBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_epc_part_cyj is invalid. Received: " + tag);
          }
          case  268: {
            if ("layout/fragment_etk_search_0".equals(tag)) {
              return new FragmentEtkSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_etk_search is invalid. Received: " + tag);
          }
          case  269: {
            if ("layout/fragment_fac_attention_0".equals(tag)) {
              return new FragmentFacAttentionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fac_attention is invalid. Received: " + tag);
          }
          case  270: {
            if ("layout/fragment_fac_brand_0".equals(tag)) {
              return new FragmentFacBrandBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fac_brand is invalid. Received: " + tag);
          }
          case  271: {
            if ("layout/fragment_fac_catalog_0".equals(tag)) {
              return new FragmentFacCatalogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_fac_catalog is invalid. Received: " + tag);
          }
          case  272: {
            if ("layout/fragment_find_0".equals(tag)) {
              return new FragmentFindBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
          }
          case  273: {
            if ("layout/fragment_friend_0".equals(tag)) {
              return new FragmentFriendBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
          }
          case  274: {
            if ("layout/fragment_im_0".equals(tag)) {
              return new FragmentImBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_im is invalid. Received: " + tag);
          }
          // fragment_img (275) follows fragment_im (274). The tags layout/fragment_im_0 and
          // layout/fragment_img_0 are different strings, so neither case accepts the other's root.
          case  275: {
            if ("layout/fragment_img_0".equals(tag)) {
              return new FragmentImgBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_img is invalid. Received: " + tag);
          }
          case  276: {
            if ("layout/fragment_main_0".equals(tag)) {
              return new FragmentMainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
          }
          case  277: {
            if ("layout/fragment_message_0".equals(tag)) {
              return new FragmentMessageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
          }
          case  278: {
            if ("layout/fragment_money_history_0".equals(tag)) {
              return new FragmentMoneyHistoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_money_history is invalid. Received: " + tag);
          }
          case  279: {
            if ("layout/fragment_near_shop_0".equals(tag)) {
              return new FragmentNearShopBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_near_shop is invalid. Received: " + tag);
          }
          case  280: {
            if ("layout/fragment_news_0".equals(tag)) {
              return new FragmentNewsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
          }
          case  281: {
            if ("layout/fragment_oe_detail_0".equals(tag)) {
              return new FragmentOeDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_oe_detail is invalid. Received: " + tag);
          }
          case  282: {
            if ("layout/fragment_oe_near_0".equals(tag)) {
              return new FragmentOeNearBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_oe_near is invalid. Received: " + tag);
          }
          case  283: {
            if ("layout/fragment_oe_price_0".equals(tag)) {
              return new FragmentOePriceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_oe_price is invalid. Received: " + tag);
          }
          case  284: {
            if ("layout/fragment_oe_search_0".equals(tag)) {
              return new FragmentOeSearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_oe_search is invalid. Received: " + tag);
          }
          case  285: {
            if ("layout/fragment_offer_center_0".equals(tag)) {
              return new FragmentOfferCenterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_offer_center is invalid. Received: " + tag);
          }
          case  286: {
            if ("layout/fragment_order_0".equals(tag)) {
              return new FragmentOrderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
          }
          case  287: {
            if ("layout/fragment_recycleview_0".equals(tag)) {
              return new FragmentRecycleviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_recycleview is invalid. Received: " + tag);
          }
          case  288: {
            if ("layout/fragment_search_history_0".equals(tag)) {
              return new FragmentSearchHistoryBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_search_history is invalid. Received: " + tag);
          }
          case  289: {
            if ("layout/fragment_session_0".equals(tag)) {
              return new FragmentSessionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session is invalid. Received: " + tag);
          }
          case  290: {
            if ("layout/fragment_shop_epc_cyj_0".equals(tag)) {
              return new FragmentShopEpcCyjBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_shop_epc_cyj is invalid. Received: " + tag);
          }
          case  291: {
            if ("layout/fragment_shop_jie_shao_0".equals(tag)) {
              return new FragmentShopJieShaoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_shop_jie_shao is invalid. Received: " + tag);
          }
          case  292: {
            if ("layout/fragment_super_engine_0".equals(tag)) {
              return new FragmentSuperEngineBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_super_engine is invalid. Received: " + tag);
          }
          case  293: {
            if ("layout/fragment_super_epc_0".equals(tag)) {
              return new FragmentSuperEpcBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_super_epc is invalid. Received: " + tag);
          }
          case  294: {
            if ("layout/fragment_super_oe_0".equals(tag)) {
              return new FragmentSuperOeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_super_oe is invalid. Received: " + tag);
          }
          case  295: {
            if ("layout/fragment_super_vin_0".equals(tag)) {
              return new FragmentSuperVinBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_super_vin is invalid. Received: " + tag);
          }
          case  296: {
            if ("layout/fragment_tiao_jian_0".equals(tag)) {
              return new FragmentTiaoJianBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_tiao_jian is invalid. Received: " + tag);
          }
          case  297: {
            if ("layout/fragment_top_news_center_0".equals(tag)) {
              return new FragmentTopNewsCenterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_top_news_center is invalid. Received: " + tag);
          }
          case  298: {
            if ("layout/fragment_user_0".equals(tag)) {
              return new FragmentUserBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
          }
          case  299: {
            if ("layout/fragment_user_center_shop_0".equals(tag)) {
              return new FragmentUserCenterShopBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_user_center_shop is invalid. Received: " + tag);
          }
          // 300 is the last code of this block, since (300 - 1) / 50 = 5. fragment_word_cemera,
          // the next layout, is code 301 and is built by internalGetViewDataBinding6.
          case  300: {
            if ("layout/fragment_wait_list_0".equals(tag)) {
              return new FragmentWaitListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wait_list is invalid. Received: " + tag);
          }
      }
    // This null is reached only for a code outside 251 to 300, which getDataBinder does not
    // produce for this method.
    return null;
  }


  /**
   * Builds the binding for internal indices 301 to 319. The tag must equal the expected string
   * exactly, or IllegalArgumentException is thrown. Any other index returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view, int i, Object o) {
    // Codes 301 to 319 arrive here. This block still has room for codes up to 350, and any later
    // additions go here while they stay in that range.
    switch (i) {
      // Unlike the other helpers, each case first throws on a mismatch and then builds. The result
      // is the same: a root passes only if its tag equals the literal, and any other tag,
      // including one of another type, throws.
      case 301:
        // The fourth argument is the tag that getDataBinder read from the root view, and the
        // negated equals test on the literal rejects it for any value other than this exact
        // string.
        if (!"layout/fragment_word_cemera_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_cemera is invalid. Received: " + o);
        }
        // This is reached only after the check above passes, so every binding this method returns
        // was built for a root carrying the expected tag.
        return new FragmentWordCemeraBindingImpl(component, view);
      case 302:
        if (!"layout/fragment_word_cemera1_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_cemera1 is invalid. Received: " + o);
        }
        return new FragmentWordCemera1BindingImpl(component, view);
      case 303:
        if (!"layout/fragment_word_order_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_order is invalid. Received: " + o);
        }
        return new FragmentWordOrderBindingImpl(component, view);
      case 304:
        if (!"layout/fragment_word_vin_cemera_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_word_vin_cemera is invalid. Received: " + o);
        }
        return new FragmentWordVinCemeraBindingImpl(component, view);
      case 305:
        if (!"layout/fragment_you_shi_0".equals(o)) {
          throw new IllegalArgumentException("The tag for fragment_you_shi is invalid. Received: " + o);
        }
        return new FragmentYouShiBindingImpl(component, view);
      case 306:
        if (!"layout/group_list_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for group_list_activity is invalid. Received: " + o);
        }
        return new GroupListActivityBindingImpl(component, view);
      case 307:
        if (!"layout/item_car_number_layout_0".equals(o)) {
          throw new IllegalArgumentException("The tag for item_car_number_layout is invalid. Received: " + o);
        }
        return new ItemCarNumberLayoutBindingImpl(component, view);
      case 308:
        if (!"layout/item_number_recycleview_0".equals(o)) {
          throw new IllegalArgumentException("The tag for item_number_recycleview is invalid. Received: " + o);
        }
        return new ItemNumberRecycleviewBindingImpl(component, view);
      case 309:
        if (!"layout/order_detail_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + o);
        }
        return new OrderDetailActivityBindingImpl(component, view);
      case 310:
        // The message is split across two lines only for length. It joins to the same text pattern
        // as every other case: the layout name, then the received value.
        if (!"layout/popup_start_c2c_chat_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for popup_start_c2c_chat_activity is invalid. Received: "
              + o);
        }
        return new PopupStartC2cChatActivityBindingImpl(component, view);
      case 311:
        if (!"layout/popup_start_group_chat_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for popup_start_group_chat_activity is invalid. Received: "
              + o);
        }
        return new PopupStartGroupChatActivityBindingImpl(component, view);
      case 312:
        if (!"layout/recyclerview_0".equals(o)) {
          throw new IllegalArgumentException("The tag for recyclerview is invalid. Received: " + o);
        }
        return new RecyclerviewBindingImpl(component, view);
      case 313:
        if (!"layout/recycleview2_0".equals(o)) {
          throw new IllegalArgumentException("The tag for recycleview2 is invalid. Received: " + o);
        }
        return new Recycleview2BindingImpl(component, view);
      case 314:
        if (!"layout/smart_recyclerview_0".equals(o)) {
          throw new IllegalArgumentException("The tag for smart_recyclerview is invalid. Received: " + o);
        }
        return new SmartRecyclerviewBindingImpl(component, view);
      case 315:
        if (!"layout/trtc_activity_0".equals(o)) {
          throw new IllegalArgumentException("The tag for trtc_activity is invalid. Received: " + o);
        }
        return new TrtcActivityBindingImpl(component, view);
      // 316 is activity_engine_history, one of the four layouts numbered after trtc_activity out
      // of name order. The block split does not care about name order; (316 - 1) / 50 = 6 puts it
      // in this method.
      case 316:
        if (!"layout/activity_engine_history_0".equals(o)) {
          throw new IllegalArgumentException("The tag for activity_engine_history is invalid. Received: " + o);
        }
        // The class is EngineHistoryBindingImpl, not named after the full layout
        // activity_engine_history. The tag checked above still uses the layout name.
        return new EngineHistoryBindingImpl(component, view);
      case 317:
        if (!"layout/activity_fac_list_0".equals(o)) {
          throw new IllegalArgumentException("The tag for activity_fac_list is invalid. Received: " + o);
        }
        return new ActivityFacListBindingImpl(component, view);
      // Case 318 expects the layout name activity_offer_search in the tag, while the class it
      // builds drops the activity prefix.
      case 318:
        if (!"layout/activity_offer_search_0".equals(o)) {
          throw new IllegalArgumentException("The tag for activity_offer_search is invalid. Received: " + o);
        }
        return new OfferSearchBindingImpl(component, view);
      // 319 is the highest code in the table, and the last case any helper handles.
      case 319:
        if (!"layout/activity_vin_search_0".equals(o)) {
          throw new IllegalArgumentException("The tag for activity_vin_search is invalid. Received: " + o);
        }
        return new ActivityVinSearchBindingImpl(component, view);
      // Reached only for a code outside 301 to 319. getDataBinder passes this method only codes
      // from 301 to 319, because no higher code exists in the table.
      default:
        return null;
    }
  }

  /**
   * Builds the binding for a layout with a single root view. The layout key becomes a code through
   * layoutIds, the code picks a block of 50, and that block's helper checks the root tag and
   * constructs the binding. The result is null for a key that is not in the table; a
   * RuntimeException is thrown for an untagged root, and the helpers throw
   * IllegalArgumentException for a tag that names another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
    // SparseIntArray.get returns 0 for a key it does not hold, and the table stores only codes
    // from 1 upward. So 0 here means the layout is not one this mapper builds.
    int get = layoutIds.get(i);
    // A key this mapper does not know skips every tag check and yields null, leaving the view
    // unchanged. A negative code cannot come out of the table, because every stored code is
    // positive.
    if (get > 0) {
      // The plain view tag is read here, not a keyed tag. The helpers compare it with strings of
      // the form layout/ followed by the layout name and _0.
      Object tag = view.getTag();
      // An untagged root of a known layout is reported as an error here, before any helper runs.
      // Otherwise it would only fail the helper's equals test and throw with Received: null, a
      // less direct message.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into blocks of 50, each handled by its own method.
      switch ((get - 1) / 50) {
        // Case 0 covers codes 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, while 51 gives 1.
        // Subtracting 1 first is what keeps code 50 in the first block instead of the second.
        case 0:
          // The code, not the layout key, is passed on, because every helper switches on the code.
          // The tag is passed already read, so the helpers do not call getTag again.
          return internalGetViewDataBinding0(component, view, get, tag);
        case 1:
          return internalGetViewDataBinding1(component, view, get, tag);
        // Example: activity_main has code 115, and (115 - 1) / 50 = 2, so this case hands it to
        // internalGetViewDataBinding2, whose case 115 builds ActivityMainBindingImpl once the tag
        // matches.
        case 2:
          return internalGetViewDataBinding2(component, view, get, tag);
        case 3:
          return internalGetViewDataBinding3(component, view, get, tag);
        case 4:
          return internalGetViewDataBinding4(component, view, get, tag);
        // Codes 251 to 300 land here; for instance fragment_main, code 276, gives (276 - 1) / 50 =
        // 5.
        case 5:
          return internalGetViewDataBinding5(component, view, get, tag);
        case 6:
          // Indices 301 to 319 land here: (301 - 1) / 50 = 6 and (319 - 1) / 50 = 6, while 300
          // would give 5 and go to block 5.
          return internalGetViewDataBinding6(component, view, get, tag);
        // Reached only by a code of 351 or more. With 319 codes in the table this branch is not
        // taken; if it were, the result would be the null below, with no exception.
        default:
          break;
      }
    }
    // Both an unknown layout key and an out-of-range code end here. A caller cannot tell them
    // apart from the null alone.
    return null;
  }

  /**
   * This overload takes several root views for one layout. It only validates: when the array is
   * non-empty, the key is in layoutIds and the first view has no tag, it throws. In every other
   * case, including a known key with a tagged first view, it returns null and builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
    // The conditions are evaluated left to right and stop early, so a null or empty array never
    // reaches views[0], and a key not in the table never causes a tag to be read. Only the first
    // view's tag is checked.
    if (views != null && views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Every path that does not throw returns null here, whatever the array holds.
    return null;
  }

  /**
   * Turns a tag-style name such as layout/activity_main_0 into the matching layout key, the
   * reverse of the check the helpers make. Both a null name and a name not in the map give 0.
   */
  @Override
  public int getLayoutId(String s) {
    // i starts at 0 and is never changed, so it serves only as the fallback result for a name the
    // map does not hold.
    int i = 0;
    // The null check comes first because HashMap would accept null as a key and simply find
    // nothing. Returning early also means a null name does not trigger the initialization of
    // LayoutIdHolder.
    if (s == null) {
      return 0;
    }
    // The first read of LayoutIdHolder.idsByName runs that class's static block, so the first call
    // pays for 319 insertions and later calls only hash the name. The lookup needs the exact text:
    // activity_main without the layout/ prefix and the _0 suffix is not found and gives 0.
    Integer integer = LayoutIdHolder.idsByName.get(s);
    // The value is unboxed only after the null test, so a name not in the map cannot cause a
    // NullPointerException here.
    return integer != null ? integer.intValue() : i;
  }

  /**
   * Turns a binding variable id into its name through BrIdNames. Only id 0 is registered, as _all,
   * and SparseArray.get returns null for any other id, so callers get null rather than an
   * exception.
   */
  @Override
  public String convertBrIdToString(int i) {
    // Reading BrIdNames.allKeys initializes that holder on first use, separately from
    // LayoutIdHolder, so asking for a variable name never builds the layout name map.
    return BrIdNames.allKeys.get(i);
  }

  /**
   * Returns the other mappers that should be consulted alongside this one; here it is a single
   * mapper from the library's baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, and a capacity of 1 fits its single entry without
    // growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this class has the same simple name,
    // DataBinderMapperImpl, so an import would clash. A fresh instance is created on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is mutable and belongs to the caller; nothing in this class keeps it.
    return result;
  }




  /**
   * The nested holder defers building the name map until the first time LayoutIdHolder is touched.
   * The JVM runs its static block once, and it finishes filling idsByName before any thread can
   * read the field. Code that only uses layoutIds or BrIdNames never pays for the 319 insertions
   * below.
   */
  private static class LayoutIdHolder {
    /**
     * The capacity of 319 equals the number of put calls in the static block. HashMap rounds it up
     * to a table of 512 buckets, which resizes only after 384 entries at the default 0.75 load
     * factor. The whole table therefore fits without a rehash, and adding up to 65 more entries
     * still avoids one. The map is a plain HashMap with no locking, and within this class it is
     * written only by the static block. Any later writes would need their own synchronization.
     */
    final static HashMap<String, Integer> idsByName = new HashMap<String, Integer>(319);
    static {
      // Each key is the exact tag string that the helper for that layout compares against. So
      // getLayoutId(tag) returns the layout key that layoutIds turns back into the code whose case
      // accepts that same tag. Example: layout/acitivity_bind_account_0 gives that layout's key,
      // layoutIds gives 1, and case 1 accepts the same string.
      idsByName.put("layout/acitivity_bind_account_0", R.layout.acitivity_bind_account);
      idsByName.put("layout/acitivity_brand_details_0", R.layout.acitivity_brand_details);
      idsByName.put("layout/actiivty_near_find_0", R.layout.actiivty_near_find);
      idsByName.put("layout/activity_about_0", R.layout.activity_about);
      idsByName.put("layout/activity_account_cancel_0", R.layout.activity_account_cancel);
      idsByName.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      idsByName.put("layout/activity_account_safe_0", R.layout.activity_account_safe);
      idsByName.put("layout/activity_ad_0", R.layout.activity_ad);
      idsByName.put("layout/activity_add_epc_list_0", R.layout.activity_add_epc_list);
      idsByName.put("layout/activity_add_friend_setting_0", R.layout.activity_add_friend_setting);
      idsByName.put("layout/activity_add_group_list_0", R.layout.activity_add_group_list);
      idsByName.put("layout/activity_add_group_way_0", R.layout.activity_add_group_way);
      idsByName.put("layout/activity_add_order_0", R.layout.activity_add_order);
      idsByName.put("layout/activity_add_part_0", R.layout.activity_add_part);
      idsByName.put("layout/activity_address_list_0", R.layout.activity_address_list);
      idsByName.put("layout/activity_attention_sort_0", R.layout.activity_attention_sort);
      idsByName.put("layout/activity_band_choice_0", R.layout.activity_band_choice);
      idsByName.put("layout/activity_band_detail_0", R.layout.activity_band_detail);
      idsByName.put("layout/activity_band_phone_0", R.layout.activity_band_phone);
      idsByName.put("layout/activity_big_edit_0", R.layout.activity_big_edit);
      idsByName.put("layout/activity_bind_alipay_0", R.layout.activity_bind_alipay);
      idsByName.put("layout/activity_bind_card_0", R.layout.activity_bind_card);
      idsByName.put("layout/activity_bind_weixin_0", R.layout.activity_bind_weixin);
      idsByName.put("layout/activity_brand_epc_0", R.layout.activity_brand_epc);
      idsByName.put("layout/activity_brand_sel_0", R.layout.activity_brand_sel);
      idsByName.put("layout/activity_brand_type_0", R.layout.activity_brand_type);
      idsByName.put("layout/activity_car_band_0", R.layout.activity_car_band);
      idsByName.put("layout/activity_car_band1_0", R.layout.activity_car_band1);
      idsByName.put("layout/activity_car_classify_0", R.layout.activity_car_classify);
      idsByName.put("layout/activity_car_detail_0", R.layout.activity_car_detail);
      idsByName.put("layout/activity_car_part_classify_0", R.layout.activity_car_part_classify);
      idsByName.put("layout/activity_car_part_relate_0", R.layout.activity_car_part_relate);
      idsByName.put("layout/activity_car_part_relate_detail_0", R.layout.activity_car_part_relate_detail);
      idsByName.put("layout/activity_card_manager_0", R.layout.activity_card_manager);
      idsByName.put("layout/activity_change_im_info_0", R.layout.activity_change_im_info);
      idsByName.put("layout/activity_change_location_0", R.layout.activity_change_location);
      idsByName.put("layout/activity_change_mine_pwd_0", R.layout.activity_change_mine_pwd);
      idsByName.put("layout/activity_change_nick_0", R.layout.activity_change_nick);
      idsByName.put("layout/activity_change_price_0", R.layout.activity_change_price);
      idsByName.put("layout/activity_change_real_name_0", R.layout.activity_change_real_name);
      idsByName.put("layout/activity_change_user_img_0", R.layout.activity_change_user_img);
      idsByName.put("layout/activity_change_vin_error_0", R.layout.activity_change_vin_error);
      idsByName.put("layout/activity_charge_0", R.layout.activity_charge);
      idsByName.put("layout/activity_charge_center_0", R.layout.activity_charge_center);
      idsByName.put("layout/activity_chat_0", R.layout.activity_chat);
      idsByName.put("layout/activity_chat_group_0", R.layout.activity_chat_group);
      idsByName.put("layout/activity_coll_super_b2c_0", R.layout.activity_coll_super_b2c);
      idsByName.put("layout/activity_company_type_0", R.layout.activity_company_type);
      idsByName.put("layout/activity_confirm_order_0", R.layout.activity_confirm_order);
      idsByName.put("layout/activity_confirm_shop_order_0", R.layout.activity_confirm_shop_order);
      // Unlike the code table, this map stores the layout key as the value, not the dense code.
      // The numbers 1 to 319 never leave the dispatch path.
      idsByName.put("layout/activity_contact_0", R.layout.activity_contact);
      idsByName.put("layout/activity_contact_user_msg_0", R.layout.activity_contact_user_msg);
      idsByName.put("layout/activity_custom_project_0", R.layout.activity_custom_project);
      idsByName.put("layout/activity_engine_search_0", R.layout.activity_engine_search);
      idsByName.put("layout/activity_enquiry_order_detail_0", R.layout.activity_enquiry_order_detail);
      idsByName.put("layout/activity_enquiry_order_detail2_0", R.layout.activity_enquiry_order_detail2);
      idsByName.put("layout/activity_epc_0", R.layout.activity_epc);
      idsByName.put("layout/activity_epc_brand_0", R.layout.activity_epc_brand);
      idsByName.put("layout/activity_epc_brand_detail_0", R.layout.activity_epc_brand_detail);
      idsByName.put("layout/activity_epc_car_detail_type_0", R.layout.activity_epc_car_detail_type);
      idsByName.put("layout/activity_epc_cc_0", R.layout.activity_epc_cc);
      idsByName.put("layout/activity_epc_cyj_0", R.layout.activity_epc_cyj);
      idsByName.put("layout/activity_epc_cyj_tab_0", R.layout.activity_epc_cyj_tab);
      idsByName.put("layout/activity_epc_detail_0", R.layout.activity_epc_detail);
      idsByName.put("layout/activity_epc_drive_0", R.layout.activity_epc_drive);
      idsByName.put("layout/activity_epc_engine_0", R.layout.activity_epc_engine);
      idsByName.put("layout/activity_epc_model1_0", R.layout.activity_epc_model1);
      idsByName.put("layout/activity_epc_model3_0", R.layout.activity_epc_model3);
      idsByName.put("layout/activity_epc_model4_0", R.layout.activity_epc_model4);
      // The key keeps the inner underscore of activity_epc_model_2. A key written as
      // layout/activity_epc_model2_0 would not match the tag, and getLayoutId would return 0 for
      // it.
      idsByName.put("layout/activity_epc_model_2_0", R.layout.activity_epc_model_2);
      idsByName.put("layout/activity_epc_model_any_0", R.layout.activity_epc_model_any);
      idsByName.put("layout/activity_epc_search_history_0", R.layout.activity_epc_search_history);
      idsByName.put("layout/activity_epc_shop_0", R.layout.activity_epc_shop);
      idsByName.put("layout/activity_epc_shop_image_0", R.layout.activity_epc_shop_image);
      idsByName.put("layout/activity_epc_special_0", R.layout.activity_epc_special);
      idsByName.put("layout/activity_epc_super_model_0", R.layout.activity_epc_super_model);
      idsByName.put("layout/activity_etk_search_0", R.layout.activity_etk_search);
      idsByName.put("layout/activity_evaluate_0", R.layout.activity_evaluate);
      idsByName.put("layout/activity_fac_arcticle_0", R.layout.activity_fac_arcticle);
      idsByName.put("layout/activity_fac_attention_sort_0", R.layout.activity_fac_attention_sort);
      idsByName.put("layout/activity_fac_engine_part_0", R.layout.activity_fac_engine_part);
      idsByName.put("layout/activity_fac_search_engine_0", R.layout.activity_fac_search_engine);
      idsByName.put("layout/activity_fac_search_part_0", R.layout.activity_fac_search_part);
      idsByName.put("layout/activity_fac_shop_model1_0", R.layout.activity_fac_shop_model1);
      idsByName.put("layout/activity_fac_shop_model2_0", R.layout.activity_fac_shop_model2);
      idsByName.put("layout/activity_fac_shop_model3_0", R.layout.activity_fac_shop_model3);
      idsByName.put("layout/activity_fac_shop_model_cc_0", R.layout.activity_fac_shop_model_cc);
      idsByName.put("layout/activity_fac_site_0", R.layout.activity_fac_site);
      idsByName.put("layout/activity_fac_tab_0", R.layout.activity_fac_tab);
      idsByName.put("layout/activity_fast_buy_status_0", R.layout.activity_fast_buy_status);
      idsByName.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      idsByName.put("layout/activity_group_manager_0", R.layout.activity_group_manager);
      idsByName.put("layout/activity_group_mute_list_0", R.layout.activity_group_mute_list);
      idsByName.put("layout/activity_growth_0", R.layout.activity_growth);
      idsByName.put("layout/activity_im_birth_0", R.layout.activity_im_birth);
      idsByName.put("layout/activity_im_black_list_0", R.layout.activity_im_black_list);
      idsByName.put("layout/activity_im_chat_0", R.layout.activity_im_chat);
      idsByName.put("layout/activity_im_file_0", R.layout.activity_im_file);
      idsByName.put("layout/activity_im_message_0", R.layout.activity_im_message);
      idsByName.put("layout/activity_im_nick_0", R.layout.activity_im_nick);
      idsByName.put("layout/activity_im_sex_0", R.layout.activity_im_sex);
      idsByName.put("layout/activity_im_status_0", R.layout.activity_im_status);
      idsByName.put("layout/activity_image_list_0", R.layout.activity_image_list);
      idsByName.put("layout/activity_img_ad_0", R.layout.activity_img_ad);
      idsByName.put("layout/activity_invitation_0", R.layout.activity_invitation);
      idsByName.put("layout/activity_invitation_order_0", R.layout.activity_invitation_order);
      idsByName.put("layout/activity_join_shop_des_0", R.layout.activity_join_shop_des);
      idsByName.put("layout/activity_join_shop_list_0", R.layout.activity_join_shop_list);
      idsByName.put("layout/activity_launch_0", R.layout.activity_launch);
      idsByName.put("layout/activity_license_0", R.layout.activity_license);
      idsByName.put("layout/activity_local_image_0", R.layout.activity_local_image);
      idsByName.put("layout/activity_locate_choice_0", R.layout.activity_locate_choice);
      idsByName.put("layout/activity_location_part_0", R.layout.activity_location_part);
      idsByName.put("layout/activity_login_0", R.layout.activity_login);
      // getLayoutId("layout/activity_main_0") returns the value stored here. Passing that key to
      // getDataBinder leads through code 115 to the case that accepts the same string.
      idsByName.put("layout/activity_main_0", R.layout.activity_main);
      idsByName.put("layout/activity_make_offer_price_0", R.layout.activity_make_offer_price);
      idsByName.put("layout/activity_message_0", R.layout.activity_message);
      idsByName.put("layout/activity_message_shop_search_0", R.layout.activity_message_shop_search);
      idsByName.put("layout/activity_message_type_0", R.layout.activity_message_type);
      idsByName.put("layout/activity_mine_pick_up_0", R.layout.activity_mine_pick_up);
      idsByName.put("layout/activity_model_buy_car_0", R.layout.activity_model_buy_car);
      idsByName.put("layout/activity_money_detail_0", R.layout.activity_money_detail);
      idsByName.put("layout/activity_my_invitation_0", R.layout.activity_my_invitation);
      idsByName.put("layout/activity_my_offer_detail_0", R.layout.activity_my_offer_detail);
      idsByName.put("layout/activity_my_offer_list_0", R.layout.activity_my_offer_list);
      idsByName.put("layout/activity_my_order_0", R.layout.activity_my_order);
      idsByName.put("layout/activity_my_post_offer_0", R.layout.activity_my_post_offer);
      idsByName.put("layout/activity_my_register_0", R.layout.activity_my_register);
      idsByName.put("layout/activity_my_self_0", R.layout.activity_my_self);
      idsByName.put("layout/activity_near_connect_0", R.layout.activity_near_connect);
      idsByName.put("layout/activity_near_shop_msg_0", R.layout.activity_near_shop_msg);
      idsByName.put("layout/activity_new_address_0", R.layout.activity_new_address);
      idsByName.put("layout/activity_new_order_0", R.layout.activity_new_order);
      idsByName.put("layout/activity_new_order_fast_0", R.layout.activity_new_order_fast);
      idsByName.put("layout/activity_new_word_order_detail_activity_0", R.layout.activity_new_word_order_detail_activity);
      idsByName.put("layout/activity_news_0", R.layout.activity_news);
      idsByName.put("layout/activity_news_tag_0", R.layout.activity_news_tag);
      idsByName.put("layout/activity_news_top_center_0", R.layout.activity_news_top_center);
      idsByName.put("layout/activity_news_web_0", R.layout.activity_news_web);
      idsByName.put("layout/activity_oe_0", R.layout.activity_oe);
      idsByName.put("layout/activity_oe_detail_0", R.layout.activity_oe_detail);
      idsByName.put("layout/activity_oe_history_0", R.layout.activity_oe_history);
      idsByName.put("layout/activity_oe_photo_0", R.layout.activity_oe_photo);
      idsByName.put("layout/activity_offer_list_0", R.layout.activity_offer_list);
      idsByName.put("layout/activity_offer_state_0", R.layout.activity_offer_state);
      idsByName.put("layout/activity_order_0", R.layout.activity_order);
      idsByName.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      idsByName.put("layout/activity_order_menu_0", R.layout.activity_order_menu);
      idsByName.put("layout/activity_order_post_result_0", R.layout.activity_order_post_result);
      idsByName.put("layout/activity_part_sel_0", R.layout.activity_part_sel);
      idsByName.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      idsByName.put("layout/activity_pay_shop_0", R.layout.activity_pay_shop);
      idsByName.put("layout/activity_pay_type_0", R.layout.activity_pay_type);
      idsByName.put("layout/activity_per_order_0", R.layout.activity_per_order);
      idsByName.put("layout/activity_phone_register_0", R.layout.activity_phone_register);
      idsByName.put("layout/activity_post_selection_0", R.layout.activity_post_selection);
      idsByName.put("layout/activity_pre_photo_0", R.layout.activity_pre_photo);
      idsByName.put("layout/activity_pu_pro_style_0", R.layout.activity_pu_pro_style);
      idsByName.put("layout/activity_refuse_0", R.layout.activity_refuse);
      idsByName.put("layout/activity_refuse_detail_0", R.layout.activity_refuse_detail);
      idsByName.put("layout/activity_refuse_history_0", R.layout.activity_refuse_history);
      idsByName.put("layout/activity_refuse_logistics_0", R.layout.activity_refuse_logistics);
      idsByName.put("layout/activity_refuse_money_0", R.layout.activity_refuse_money);
      idsByName.put("layout/activity_register_0", R.layout.activity_register);
      idsByName.put("layout/activity_register_money_0", R.layout.activity_register_money);
      idsByName.put("layout/activity_register_shop_0", R.layout.activity_register_shop);
      idsByName.put("layout/activity_register_success_0", R.layout.activity_register_success);
      idsByName.put("layout/activity_register_type_0", R.layout.activity_register_type);
      idsByName.put("layout/activity_ren_main_0", R.layout.activity_ren_main);
      idsByName.put("layout/activity_repair_0", R.layout.activity_repair);
      idsByName.put("layout/activity_repair_buy_0", R.layout.activity_repair_buy);
      idsByName.put("layout/activity_repair_detail_0", R.layout.activity_repair_detail);
      idsByName.put("layout/activity_repair_msg_0", R.layout.activity_repair_msg);
      idsByName.put("layout/activity_repair_register_0", R.layout.activity_repair_register);
      idsByName.put("layout/activity_return_goods_0", R.layout.activity_return_goods);
      idsByName.put("layout/activity_return_logistics_0", R.layout.activity_return_logistics);
      idsByName.put("layout/activity_sale_introduce_0", R.layout.activity_sale_introduce);
      idsByName.put("layout/activity_sale_order_0", R.layout.activity_sale_order);
      idsByName.put("layout/activity_sale_product_0", R.layout.activity_sale_product);
      idsByName.put("layout/activity_sale_type_0", R.layout.activity_sale_type);
      idsByName.put("layout/activity_scan_camera_0", R.layout.activity_scan_camera);
      idsByName.put("layout/activity_scan_login_0", R.layout.activity_scan_login);
      idsByName.put("layout/activity_scope_0", R.layout.activity_scope);
      idsByName.put("layout/activity_search_detail_0", R.layout.activity_search_detail);
      idsByName.put("layout/activity_search_history_0", R.layout.activity_search_history);
      idsByName.put("layout/activity_sel_brand_0", R.layout.activity_sel_brand);
      idsByName.put("layout/activity_selector_sale_type_0", R.layout.activity_selector_sale_type);
      idsByName.put("layout/activity_send_detail_0", R.layout.activity_send_detail);
      idsByName.put("layout/activity_send_part_0", R.layout.activity_send_part);
      idsByName.put("layout/activity_send_pro_0", R.layout.activity_send_pro);
      idsByName.put("layout/activity_service_0", R.layout.activity_service);
      idsByName.put("layout/activity_service_part_0", R.layout.activity_service_part);
      idsByName.put("layout/activity_set_price_0", R.layout.activity_set_price);
      idsByName.put("layout/activity_share_money_0", R.layout.activity_share_money);
      // layout/activity_shop_0 and layout/activity_shop_address_0 are separate keys. HashMap
      // compares whole strings, so a shared prefix never makes one name resolve to the other's
      // layout.
      idsByName.put("layout/activity_shop_0", R.layout.activity_shop);
      idsByName.put("layout/activity_shop_address_0", R.layout.activity_shop_address);
      idsByName.put("layout/activity_shop_detail_0", R.layout.activity_shop_detail);
      idsByName.put("layout/activity_shop_main_part_0", R.layout.activity_shop_main_part);
      idsByName.put("layout/activity_shop_msg_0", R.layout.activity_shop_msg);
      idsByName.put("layout/activity_shop_msg_finish_0", R.layout.activity_shop_msg_finish);
      idsByName.put("layout/activity_shop_name_0", R.layout.activity_shop_name);
      idsByName.put("layout/activity_shop_part_0", R.layout.activity_shop_part);
      idsByName.put("layout/activity_shop_phone_0", R.layout.activity_shop_phone);
      idsByName.put("layout/activity_shop_phone_list_0", R.layout.activity_shop_phone_list);
      idsByName.put("layout/activity_shop_post_img_0", R.layout.activity_shop_post_img);
      idsByName.put("layout/activity_shop_pro_edit_0", R.layout.activity_shop_pro_edit);
      idsByName.put("layout/activity_shop_pro_list_0", R.layout.activity_shop_pro_list);
      idsByName.put("layout/activity_shop_qqlist_0", R.layout.activity_shop_qqlist);
      idsByName.put("layout/activity_shop_ren_main_0", R.layout.activity_shop_ren_main);
      idsByName.put("layout/activity_shop_search_0", R.layout.activity_shop_search);
      idsByName.put("layout/activity_shop_tj_list_0", R.layout.activity_shop_tj_list);
      idsByName.put("layout/activity_show_index_0", R.layout.activity_show_index);
      idsByName.put("layout/activity_show_index_detail_0", R.layout.activity_show_index_detail);
      idsByName.put("layout/activity_show_index_list_0", R.layout.activity_show_index_list);
      idsByName.put("layout/activity_splash_0", R.layout.activity_splash);
      idsByName.put("layout/activity_splash_main_0", R.layout.activity_splash_main);
      idsByName.put("layout/activity_super_b2c_brand_0", R.layout.activity_super_b2c_brand);
      idsByName.put("layout/activity_super_engine_0", R.layout.activity_super_engine);
      idsByName.put("layout/activity_super_epc_item_0", R.layout.activity_super_epc_item);
      idsByName.put("layout/activity_super_model_0", R.layout.activity_super_model);
      idsByName.put("layout/activity_super_search_0", R.layout.activity_super_search);
      idsByName.put("layout/activity_super_shop_detail_0", R.layout.activity_super_shop_detail);
      idsByName.put("layout/activity_super_tcd_item_0", R.layout.activity_super_tcd_item);
      idsByName.put("layout/activity_super_vin_decode_0", R.layout.activity_super_vin_decode);
      idsByName.put("layout/activity_task_0", R.layout.activity_task);
      idsByName.put("layout/activity_tou_su_0", R.layout.activity_tou_su);
      idsByName.put("layout/activity_tousu_detail_0", R.layout.activity_tousu_detail);
      idsByName.put("layout/activity_tousu_list_0", R.layout.activity_tousu_list);
      idsByName.put("layout/activity_upload_part_0", R.layout.activity_upload_part);
      idsByName.put("layout/activity_user_money_0", R.layout.activity_user_money);
      idsByName.put("layout/activity_vehicle_history_0", R.layout.activity_vehicle_history);
      idsByName.put("layout/activity_vehicle_search_0", R.layout.activity_vehicle_search);
      // layout/activity_vin_0 begins several later names, such as the vin_detail and vin_history
      // entries. Because lookups use whole keys, each name still maps to its own layout.
      idsByName.put("layout/activity_vin_0", R.layout.activity_vin);
      idsByName.put("layout/activity_vin_detail_0", R.layout.activity_vin_detail);
      idsByName.put("layout/activity_vin_error_history_0", R.layout.activity_vin_error_history);
      idsByName.put("layout/activity_vin_history_0", R.layout.activity_vin_history);
      idsByName.put("layout/activity_web_0", R.layout.activity_web);
      idsByName.put("layout/activity_web_text_0", R.layout.activity_web_text);
      idsByName.put("layout/activity_with_draw_record_0", R.layout.activity_with_draw_record);
      idsByName.put("layout/activity_withdrawals_0", R.layout.activity_withdrawals);
      idsByName.put("layout/activity_withdrawals_manager_0", R.layout.activity_withdrawals_manager);
      idsByName.put("layout/activity_withdrawals_recode_0", R.layout.activity_withdrawals_recode);
      idsByName.put("layout/activity_word_camera_0", R.layout.activity_word_camera);
      idsByName.put("layout/activity_word_order_detail_0", R.layout.activity_word_order_detail);
      idsByName.put("layout/activity_word_order_list_0", R.layout.activity_word_order_list);
      idsByName.put("layout/activity_word_search_0", R.layout.activity_word_search);
      idsByName.put("layout/activity_wx_entry_0", R.layout.activity_wx_entry);
      idsByName.put("layout/activity_wx_login_0", R.layout.activity_wx_login);
      idsByName.put("layout/actviity_super_shop_0", R.layout.actviity_super_shop);
      idsByName.put("layout/chat_activity_0", R.layout.chat_activity);
      idsByName.put("layout/contact_add_activity_0", R.layout.contact_add_activity);
      idsByName.put("layout/contact_blacklist_activity_0", R.layout.contact_blacklist_activity);
      idsByName.put("layout/contact_friend_profile_activity_0", R.layout.contact_friend_profile_activity);
      idsByName.put("layout/contact_new_friend_activity_0", R.layout.contact_new_friend_activity);
      idsByName.put("layout/fragment_barnd1_0", R.layout.fragment_barnd1);
      idsByName.put("layout/fragment_car_detail_0", R.layout.fragment_car_detail);
      idsByName.put("layout/fragment_car_num_type_0", R.layout.fragment_car_num_type);
      idsByName.put("layout/fragment_car_number_0", R.layout.fragment_car_number);
      idsByName.put("layout/fragment_car_type_0", R.layout.fragment_car_type);
      idsByName.put("layout/fragment_center_0", R.layout.fragment_center);
      idsByName.put("layout/fragment_connect_0", R.layout.fragment_connect);
      idsByName.put("layout/fragment_connect_friend_0", R.layout.fragment_connect_friend);
      idsByName.put("layout/fragment_engine_pro_0", R.layout.fragment_engine_pro);
      idsByName.put("layout/fragment_epc_assi_cyj_0", R.layout.fragment_epc_assi_cyj);
      idsByName.put("layout/fragment_epc_car_0", R.layout.fragment_epc_car);
      idsByName.put("layout/fragment_epc_detail_0", R.layout.fragment_epc_detail);
      idsByName.put("layout/fragment_epc_part_cyj_0", R.layout.fragment_epc_part_cyj);
      idsByName.put("layout/fragment_etk_search_0", R.layout.fragment_etk_search);
      idsByName.put("layout/fragment_fac_attention_0", R.layout.fragment_fac_attention);
      idsByName.put("layout/fragment_fac_brand_0", R.layout.fragment_fac_brand);
      idsByName.put("layout/fragment_fac_catalog_0", R.layout.fragment_fac_catalog);
      idsByName.put("layout/fragment_find_0", R.layout.fragment_find);
      idsByName.put("layout/fragment_friend_0", R.layout.fragment_friend);
      // fragment_im and fragment_img are two separate keys, mirroring codes 274 and 275. Neither
      // lookup can return the other's layout key.
      idsByName.put("layout/fragment_im_0", R.layout.fragment_im);
      idsByName.put("layout/fragment_img_0", R.layout.fragment_img);
      idsByName.put("layout/fragment_main_0", R.layout.fragment_main);
      idsByName.put("layout/fragment_message_0", R.layout.fragment_message);
      idsByName.put("layout/fragment_money_history_0", R.layout.fragment_money_history);
      idsByName.put("layout/fragment_near_shop_0", R.layout.fragment_near_shop);
      idsByName.put("layout/fragment_news_0", R.layout.fragment_news);
      idsByName.put("layout/fragment_oe_detail_0", R.layout.fragment_oe_detail);
      idsByName.put("layout/fragment_oe_near_0", R.layout.fragment_oe_near);
      idsByName.put("layout/fragment_oe_price_0", R.layout.fragment_oe_price);
      idsByName.put("layout/fragment_oe_search_0", R.layout.fragment_oe_search);
      idsByName.put("layout/fragment_offer_center_0", R.layout.fragment_offer_center);
      idsByName.put("layout/fragment_order_0", R.layout.fragment_order);
      idsByName.put("layout/fragment_recycleview_0", R.layout.fragment_recycleview);
      idsByName.put("layout/fragment_search_history_0", R.layout.fragment_search_history);
      idsByName.put("layout/fragment_session_0", R.layout.fragment_session);
      idsByName.put("layout/fragment_shop_epc_cyj_0", R.layout.fragment_shop_epc_cyj);
      idsByName.put("layout/fragment_shop_jie_shao_0", R.layout.fragment_shop_jie_shao);
      idsByName.put("layout/fragment_super_engine_0", R.layout.fragment_super_engine);
      idsByName.put("layout/fragment_super_epc_0", R.layout.fragment_super_epc);
      idsByName.put("layout/fragment_super_oe_0", R.layout.fragment_super_oe);
      idsByName.put("layout/fragment_super_vin_0", R.layout.fragment_super_vin);
      idsByName.put("layout/fragment_tiao_jian_0", R.layout.fragment_tiao_jian);
      idsByName.put("layout/fragment_top_news_center_0", R.layout.fragment_top_news_center);
      idsByName.put("layout/fragment_user_0", R.layout.fragment_user);
      idsByName.put("layout/fragment_user_center_shop_0", R.layout.fragment_user_center_shop);
      idsByName.put("layout/fragment_wait_list_0", R.layout.fragment_wait_list);
      idsByName.put("layout/fragment_word_cemera_0", R.layout.fragment_word_cemera);
      idsByName.put("layout/fragment_word_cemera1_0", R.layout.fragment_word_cemera1);
      idsByName.put("layout/fragment_word_order_0", R.layout.fragment_word_order);
      idsByName.put("layout/fragment_word_vin_cemera_0", R.layout.fragment_word_vin_cemera);
      idsByName.put("layout/fragment_you_shi_0", R.layout.fragment_you_shi);
      idsByName.put("layout/group_list_activity_0", R.layout.group_list_activity);
      idsByName.put("layout/item_car_number_layout_0", R.layout.item_car_number_layout);
      idsByName.put("layout/item_number_recycleview_0", R.layout.item_number_recycleview);
      idsByName.put("layout/order_detail_activity_0", R.layout.order_detail_activity);
      idsByName.put("layout/popup_start_c2c_chat_activity_0", R.layout.popup_start_c2c_chat_activity);
      idsByName.put("layout/popup_start_group_chat_activity_0", R.layout.popup_start_group_chat_activity);
      idsByName.put("layout/recyclerview_0", R.layout.recyclerview);
      idsByName.put("layout/recycleview2_0", R.layout.recycleview2);
      idsByName.put("layout/smart_recyclerview_0", R.layout.smart_recyclerview);
      // From here the entries follow the code table's order, not name order. HashMap ordering has
      // no effect on lookups, so only the spelling of each key has to match its tag literal.
      idsByName.put("layout/trtc_activity_0", R.layout.trtc_activity);
      // The key uses the layout name activity_engine_history, even though the binding class is
      // EngineHistoryBindingImpl. getLayoutId works with layout names only, never class names.
      idsByName.put("layout/activity_engine_history_0", R.layout.activity_engine_history);
      idsByName.put("layout/activity_fac_list_0", R.layout.activity_fac_list);
      // As with engine history, the key follows the layout name activity_offer_search, not the
      // OfferSearchBindingImpl class it leads to.
      idsByName.put("layout/activity_offer_search_0", R.layout.activity_offer_search);
      // A duplicate key here would silently replace the earlier value: put returns the old value,
      // but the result is ignored. The map would then hold fewer names than the code table has
      // codes.
      idsByName.put("layout/activity_vin_search_0", R.layout.activity_vin_search);
    }
  }

  /**
   * Holds the names of binding variable ids, which only convertBrIdToString reads. As a nested
   * class it is initialized on that method's first call, independently of LayoutIdHolder and of
   * the outer class's code table.
   */
  private static class BrIdNames {
    /**
     * A capacity of 2 is more than the single entry put below; SparseArray grows on its own if
     * more ids are added later.
     */
    final static SparseArray<String> allKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only id registered, under the name _all. No other id is given a name anywhere
      // in this class, so convertBrIdToString returns null for every other id.
      allKeys.put(0, "_all");
    }
  }
}
