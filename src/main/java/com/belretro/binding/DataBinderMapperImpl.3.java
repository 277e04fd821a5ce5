package com.belretro.binding;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout key to the binding class for that layout, after checking the tag on the root view.
 * Each supported layout needs one constant, one import and one switch case, kept in step. A
 * constant with no case falls through to null, and a case with no import fails to compile.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys run from 51 to 100 here, one per layout, in ascending order of layout file name. They
   * only have meaning inside createLayoutBinding, so layoutId must be one of these numbers. Two
   * constants with the same value would become duplicate case labels and fail to compile.
   */
  private static final int LAYOUT_ACTIVITYCONTACT = 51;

  private static final int LAYOUT_ACTIVITYCONTACTUSERMSG = 52;

  private static final int LAYOUT_ACTIVITYCUSTOMPROJECT = 53;

  private static final int LAYOUT_ACTIVITYENGINESEARCH = 54;

  private static final int LAYOUT_ACTIVITYENQUIRYORDERDETAIL = 55;

  /**
   * activity_enquiry_order_detail2 takes the number right after activity_enquiry_order_detail,
   * because a name sorts just after its own prefix.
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

  private static final int LAYOUT_ACTIVITYEPCMODEL1 = 67;

  /**
   * Keys follow the layout file names, not the class names. activity_epc_model3 (68) and
   * activity_epc_model4 (69) come before activity_epc_model_2 (70), because '_' sorts after the
   * digits. When adding a layout, place its key by file name, not by class name.
   */
  private static final int LAYOUT_ACTIVITYEPCMODEL3 = 68;

  private static final int LAYOUT_ACTIVITYEPCMODEL4 = 69;

  /**
   * The class is ActivityEpcModel2BindingImpl, but the layout, and so the expected tag, is
   * activity_epc_model_2. See the check in its case.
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

  /**
   * activity_fac_shop_model_cc sorts after activity_fac_shop_model3 for the same reason as the epc
   * model layouts, so it gets 87 after 86.
   */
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

  private static final int LAYOUT_ACTIVITYIMNICK = 100;

  /**
   * Builds the binding for one root view. There are three outcomes. A listed key with the expected
   * tag returns a new binding. A listed key with any other tag, or no tag, throws
   * IllegalArgumentException. Any other key returns null. bindingComponent and view go to the
   * binding constructor as given.
   */
  @SuppressWarnings("unchecked")
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Every case ends in a return or a throw, so none falls through to the next one. The final
    // return is reached only for keys not listed.
    switch(layoutId) {
      case  LAYOUT_ACTIVITYCONTACT: {
        // The literal is on the left, so a null tag gives false instead of a NullPointerException.
        // A root view with no tag then reaches the throw with "Received: null". The match is exact
        // and case-sensitive: the "layout/" prefix, the file name and the "_0" suffix must all
        // agree.
        if ("layout/activity_contact_0".equals(tag)) {
          return new ActivityContactBindingImpl(bindingComponent, view);
        }
        // A different tag means the view did not come from this layout, so this binding class is
        // not built on it. The message names the layout file and the tag actually received, so the
        // mismatch can be traced.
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
      case  LAYOUT_ACTIVITYENQUIRYORDERDETAIL2: {
        // Here the digit follows the word directly (detail2), unlike activity_epc_model_2. Each
        // tag literal has to be copied from its file name, not derived from the class name.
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
      case  LAYOUT_ACTIVITYEPCMODEL2: {
        // The tag uses the file name activity_epc_model_2, with the extra underscore. Writing
        // "layout/activity_epc_model2_0" here would make every view of this layout throw instead
        // of binding.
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
      case  LAYOUT_ACTIVITYIMNICK: {
        if ("layout/activity_im_nick_0".equals(tag)) {
          return new ActivityImNickBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_im_nick is invalid. Received: " + tag);
      }
    }
    // Unknown keys return null instead of throwing, so callers must check for null. A key whose
    // constant exists but has no case below also ends up here.
    return null;
  }

}
