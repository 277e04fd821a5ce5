package com.belretro.binding;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps internal layout ids to their generated binding classes. Every branch checks the root view's
 * tag before building anything. Each id is paired with exactly one tag literal and one binding
 * class; if the three drift apart, a binding is built against the wrong view tree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 101..150 after checking the root view's tag.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    // There is no default branch. Every case either returns or throws, so control never falls from
    // one case into the next, and any id outside 101..150 leaves the switch and reaches the null
    // return.
    switch(internalId) {
        // Ids run contiguously from 101 to 150, in the same order as the layout names, which is
        // alphabetical. Every case follows one pattern: the tag must equal "layout/<name>_0" for
        // that id's layout, and then a new binding wraps the view.
        case  101: {
          // The literal is the receiver of equals, so a null tag fails this check and never throws
          // a NullPointerException. Null, a tag from another layout, or any non-String object all
          // end in the IllegalArgumentException below.
          if ("layout/activity_im_sex_0".equals(tag)) {
            // A new binding object is made on every call. Nothing is cached or reused, so two
            // calls with the same view give two separate bindings.
            return new ActivityImSexBindingImpl(bindingComponent, view);
          }
          // The id was recognised but the view does not carry this layout's root tag. That usually
          // means the view was inflated from a different layout or passed in without its root. The
          // received value goes into the message so the mismatch can be traced, and is shown as
          // "null" when absent.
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
          // "oe" is part of the layout name and is matched literally. Ids 140 to 143 share that
          // prefix and tell apart only by the suffix after it.
          throw new IllegalArgumentException("The tag for activity_location_part is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  115: {
          if ("layout/activity_main_0".equals(tag)) {
            // This is the highest id handled here. An id of 151 or more is not an error in this
            // method; it falls through to the null return like any other unknown id.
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
        case  150: {
          if ("layout/activity_part_sel_0".equals(tag)) {
            return new ActivityPartSelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_part_sel is invalid. Received: " + tag);
        }
    }
    // Reached only for ids outside 101..150. Null means "no layout with this id here" and is kept
    // apart from the throws above, which mean "the id is known but the view does not match it".
    // Callers must handle null rather than assume a binding.
    return null;
  }

}
