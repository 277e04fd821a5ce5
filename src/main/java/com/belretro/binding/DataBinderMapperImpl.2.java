package com.belretro.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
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

/**
 * Maps internal layout ids to binding constructors. Each id accepts one expected root tag and
 * builds one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The 315 is only a starting capacity. SparseIntArray grows when more keys are put, so this
   * number does not cap how many layouts can be registered, and it need not equal the number of
   * cases in the switch below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(315);

  // Creates the binding for an internal layout id after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case number is an internal id, not an Android resource id. Every number must stay
    // paired with exactly one tag string and one binding class. If the numbers drift from whatever
    // assigns them, a view gets the wrong binding class, or an IllegalArgumentException is thrown
    // for a tag that was correct.
    switch(internalId) {
      case 1:{
        // The literal is the receiver of equals, so a null tag compares false and reaches the
        // throw below as "Received: null". It never causes a NullPointerException. The match is
        // exact and case-sensitive, including the trailing "_0", so a tag without that suffix is
        // rejected.
        if ("layout/acitivity_bind_account_0".equals(tag)) {
          // The binding is built on the same view whose tag was just checked. The component is
          // passed through as given, including when it is null.
          return new AcitivityBindAccountBindingImpl(component, view);
        }
        // Throwing here separates a known layout whose root view carries an unexpected tag from an
        // unknown id, which returns null at the end. The received tag is put in the message so the
        // mismatch can be seen in the stack trace.
        throw new IllegalArgumentException("The tag for acitivity_bind_account is invalid. Received: " + tag);
      }
      case 2:{
        // Same spelling rule as above: the tag string, not the class name, decides whether this
        // case matches.
        if ("layout/acitivity_brand_details_0".equals(tag)) {
          return new AcitivityBrandDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for acitivity_brand_details is invalid. Received: " + tag);
      }
      case 3:{
        // The spelling in the tag must match the layout name character for character. Renaming the
        // binding class alone does not change which tag is accepted.
        if ("layout/actiivty_near_find_0".equals(tag)) {
          return new ActiivtyNearFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actiivty_near_find is invalid. Received: " + tag);
      }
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
        // Every case follows the same pattern: accept one tag, otherwise throw with the layout
        // name and the tag received. A new case must keep the tag, the class and the message
        // naming the same layout.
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
        // Short layout names are matched the same way. "layout/activity_ad_0" does not match a
        // longer name that starts with it.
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
        // Neighbouring layouts with similar names, such as add_group_list and add_group_way, get
        // separate ids and separate tags. Merging cases would route one view to the other's
        // binding.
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
        // Tag and class must agree for each id. Here case 18 accepts only activity_band_detail,
        // and case 17 accepts only activity_band_choice.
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
      case 27:{
        // The case order follows the layout names, where activity_car_band sorts before
        // activity_car_band1. The imports list the band1 class first, so import position is no
        // guide to case numbers.
        if ("layout/activity_car_band_0".equals(tag)) {
          return new ActivityCarBandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_band is invalid. Received: " + tag);
      }
      case 28:{
        // Because equals is exact, the tag "layout/activity_car_band_0" from case 27 can never
        // match here, even though the names share a prefix. The reverse holds as well.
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
        // Mixed-case class parts such as B2c come from the lower-case layout name. The tag stays
        // lower case, so the comparison must use the layout spelling.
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
      // This is the highest internal id handled in this method. Ids above 50 reach the final
      // return null.
      case 50:{
        if ("layout/activity_confirm_shop_order_0".equals(tag)) {
          return new ActivityConfirmShopOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_shop_order is invalid. Received: " + tag);
      }
    }
    // Any internalId outside 1 to 50 falls through to here. It returns null instead of throwing,
    // so callers must check for null. Only a known id with a mismatched tag ends in an exception.
    return null;
  }
}
