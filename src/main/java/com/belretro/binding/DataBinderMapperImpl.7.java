package com.belretro.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id to its binding class. Each case below pairs one id with one tag string and one
 * constructor. Nothing else here ties the three together, so changing any one of them means
 * changing the other two in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 251..300 after checking the root view's tag.
  private final ViewDataBinding createBindingForLayout2(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // Only ids 251 through 300 are handled here, and within this range the ids follow the
    // alphabetical order of the layout names. Each id appears once, because Java rejects duplicate
    // case labels at compile time. Any other id skips the switch and reaches the null return
    // below.
    switch(localizedLayoutId) {
          // Every case follows the same rule. The view's tag must equal the exact string
          // "layout/<name>_0", suffix included. The literal is the receiver of equals, so a null
          // tag or a non-String tag just fails the test instead of throwing NullPointerException.
          // Such a tag then falls through to the IllegalArgumentException. The layout name also
          // appears in the error message, so a renamed layout needs both strings and the class
          // updated.
          case  251: {
            if ("layout/contact_add_activity_0".equals(tag)) {
              return new ContactAddActivityBindingImpl(component, view);
            }
            // Throwing here, rather than returning null, tells a known id whose view carries the
            // wrong tag apart from an id this method does not handle. The message appends the
            // received tag, which prints as "null" when the view has none.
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
          case  300: {
            if ("layout/fragment_wait_list_0".equals(tag)) {
              return new FragmentWaitListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_wait_list is invalid. Received: " + tag);
          }
      }
    // Only ids outside 251 through 300 get here. Every case inside the range either returns a
    // binding or throws, so a null result always means the id is not in this range and never means
    // a tag mismatch.
    return null;
  }

}
