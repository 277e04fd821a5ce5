package com.belretro.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id and the tag stored on the inflated root view to the matching binding class, as
 * a DataBinderMapper from androidx.databinding. Each binding is constructed only after its tag
 * check passes, so a view never receives the wrong binding type.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /*
     * Builds the binding for the activity layouts with internal ids 151 to 200,
     * after checking that the view's tag matches the expected layout tag.
     * Returns null for any other id.
     */
    private final ViewDataBinding createActivityBinding(DataBindingComponent bindingComponent, View view,
            int localizedLayoutId, Object tag) {
        // Ids 151 to 200 run without gaps, and each is paired with exactly one layout tag and one
        // binding class. The cases follow the alphabetical order of the layout names. Changing a
        // number here without changing the id that callers pass would bind a view to a different
        // layout's class, or make a valid tag fail its check.
        switch (localizedLayoutId) {
            case 151: {
                // The literal is the receiver of equals, so a null tag does not throw a
                // NullPointerException here. It fails the match and reaches the
                // IllegalArgumentException below, whose message then reads "Received: null". Every
                // other case relies on the same ordering, so swapping it to tag.equals(...) would
                // change what a null tag produces.
                if ("layout/activity_pay_result_0".equals(tag)) {
                    // The binding is built from the component and view exactly as passed in.
                    // Nothing is cached between calls, so each call that passes the check creates
                    // a new binding object.
                    return new ActivityPayResultBindingImpl(bindingComponent, view);
                }
                // A known id with the wrong tag is a hard error, not a fall-through to default.
                // The caller gets an exception here, but null only for an id outside 151 to 200.
                // The tag is concatenated as an Object, so any non-String tag is reported through
                // its toString().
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
            // The id alone does not pick the binding; id and tag must agree. For example, id 164
            // with tag "layout/activity_register_0" returns an ActivityRegisterBindingImpl. Id 164
            // with "layout/activity_register_shop_0" throws, even though that tag is the one case
            // 166 accepts.
            case 164: {
                if ("layout/activity_register_0".equals(tag)) {
                    return new ActivityRegisterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            }
            // Every tag in this method follows the same form: "layout/", then the layout name,
            // then "_0". The error message drops the prefix and suffix and reports only the bare
            // layout name.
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
                // The return and the throw together make each case end the switch. No case can
                // fall into the next one, so the blocks can be reordered without changing
                // behaviour.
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
            // The match is exact string equality, not a prefix test. So "layout/activity_shop_0"
            // here cannot be confused with the longer tags in cases 196 to 200, which all start
            // with "activity_shop".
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
            // "layout/activity_shop_msg_0" and "layout/activity_shop_msg_finish_0" in case 200
            // differ only after "msg". Exact equality keeps them apart, so each id accepts only
            // its own tag.
            case 199: {
                if ("layout/activity_shop_msg_0".equals(tag)) {
                    return new ActivityShopMsgBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_msg is invalid. Received: " + tag);
            }
            // This is the highest id this method handles. Id 201 or above, like id 150 or below,
            // goes to default and returns null rather than throwing.
            case 200: {
                if ("layout/activity_shop_msg_finish_0".equals(tag)) {
                    return new ActivityShopMsgFinishBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop_msg_finish is invalid. Received: " + tag);
            }
            // An id outside this block's range is not an error in this method. The null return is
            // the only signal, and it is kept separate from the exception thrown for a known id
            // whose tag does not match. Any id added to this block needs its own case above this
            // line, or it will silently yield null.
            default:
                return null;
        }
    }
}
