package com.belretro.binding;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps an internal layout id, together with the root view's tag, to the matching binding class.
 * Each id is tied to exactly one layout name and one binding class. When a case is added, removed
 * or renumbered, the id, the tag string, the message and the constructed class have to be changed
 * together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


  // Creates the binding for layout ids 201..250 after checking the root view's tag.
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
        View view, int internalId, Object tag) {
    // Every case ends in either a return or a throw, so no case falls through to the next one. The
    // braces only give each case its own scope.
    switch(internalId) {
          // Within this range the ids follow the layout names in ascending sorted order, one id
          // per name. For example, 215 is activity_splash and 216 is activity_splash_main.
          case  201: {
            // The string literal is the receiver of equals, so a null tag compares false and
            // reaches the throw below instead of raising a NullPointerException. The match is
            // exact: the "layout/" prefix, the layout name and the "_0" suffix must all be
            // present. For example, a root tagged "layout/activity_shop_name" without "_0" is
            // rejected.
            if ("layout/activity_shop_name_0".equals(tag)) {
              // Each call constructs a new binding from the component and view passed in. Nothing
              // is cached or reused between calls.
              return new ActivityShopNameBindingImpl(component, view);
            }
            // A tag that does not match means the root view was not inflated from this layout.
            // Throwing here keeps a binding from being built over a view tree it was not made for.
            // The received tag is appended to the message and prints as "null" when the view had
            // none.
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
          case  215: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          // Because equals gives no prefix matching, a root tagged for activity_splash never
          // satisfies this case, and the reverse holds too.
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
          // activity_tou_su here and activity_tousu_detail and activity_tousu_list in the next two
          // cases are three separate layout names. The exact string check keeps them apart, so
          // none of them may be respelled to match another.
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
          // activity_vin is also a prefix of activity_vin_detail, activity_vin_error_history and
          // activity_vin_history at 234 to 236. Only the full tag with the "_0" suffix selects
          // this case.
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
          // activity_with_draw_record here and activity_withdrawals_recode at id 242 are different
          // layouts with different binding classes. Each tag must match only its own name.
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
          case  249: {
            // The layout name here is spelled "actviity", and the tag, the error message and the
            // binding class all use that same spelling. All three must stay identical to the
            // layout resource name. If only one of them is respelled, every inflation of this
            // layout fails the check and throws.
            if ("layout/actviity_super_shop_0".equals(tag)) {
              return new ActviitySuperShopBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for actviity_super_shop is invalid. Received: " + tag);
          }
          // This is the highest id handled here. A layout id of 251 or above matches no case and
          // ends at the null return.
          case  250: {
            if ("layout/chat_activity_0".equals(tag)) {
              return new ChatActivityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for chat_activity is invalid. Received: " + tag);
          }
    }
    // This line is reached only for ids outside 201..250, because every listed case either returns
    // or throws. Callers get null rather than an exception for such ids and have to check for it.
    return null;
  }

}
