package com.belretro.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/*
 * Lookup tables that map layout resource names to layout ids and
 * binding ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This array is sized for the same 315 layouts as idsByName. SparseIntArray keeps its keys
   * sorted and looks them up by binary search. Its get(int) returns 0 for a key it does not hold,
   * so a stored value of 0 cannot be told apart from a miss.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(315);

  /**
   * The nested holder defers building the name map until the first time LayoutIdHolder is touched.
   * The JVM runs its static block once, and it finishes filling idsByName before any thread can
   * read the field. Code that only uses layoutIds or BrIdNames never pays for the 315 insertions
   * below.
   */
  private static class LayoutIdHolder {
    /**
     * The capacity of 315 equals the number of put calls in the static block. HashMap rounds it up
     * to a table of 512 buckets, which resizes only after 384 entries at the default 0.75 load
     * factor. The whole table therefore fits without a rehash, and adding up to 69 more entries
     * still avoids one. The map is a plain HashMap with no locking, and within this class it is
     * written only by the static block. Any later writes would need their own synchronization.
     */
    final static HashMap<String, Integer> idsByName = new HashMap<String, Integer>(315);
    static {
      // Every key has the form "layout/" + the R.layout field name + "_0", and it maps to that
      // same field. For example, "layout/activity_about_0" maps to R.layout.activity_about. A key
      // must match the resource name character for character, including the spellings used here,
      // or the lookup misses. The value is an int resource id boxed into an Integer. get returns
      // null for an unknown key, and unboxing that null into an int throws NullPointerException.
      // Insertion order has no effect on HashMap lookups. If the same key were put twice, the
      // later value would replace the earlier one without any error.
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
      // This entry and "layout/activity_car_band_0" are separate keys with separate ids. The
      // trailing digit belongs to the resource name and is not the "_0" suffix.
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
      idsByName.put("layout/activity_contact_0", R.layout.activity_contact);
      idsByName.put("layout/activity_contact_user_msg_0", R.layout.activity_contact_user_msg);
      idsByName.put("layout/activity_custom_project_0", R.layout.activity_custom_project);
      idsByName.put("layout/activity_engine_search_0", R.layout.activity_engine_search);
      idsByName.put("layout/activity_enquiry_order_detail_0", R.layout.activity_enquiry_order_detail);
      // The "2" is part of the resource name, so the key ends in "detail2_0". The numbered
      // epc_model, fac_shop_model and word_cemera entries follow the same rule.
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
      // The resource name itself ends in "_activity", so the key repeats it before the "_0"
      // suffix. The match is on the whole string, not on a prefix.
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
      // From here on, names do not start with "activity_". They follow the same "layout/<name>_0"
      // rule, and only the exact name matters.
      idsByName.put("layout/chat_activity_0", R.layout.chat_activity);
      idsByName.put("layout/contact_add_activity_0", R.layout.contact_add_activity);
      idsByName.put("layout/contact_blacklist_activity_0", R.layout.contact_blacklist_activity);
      idsByName.put("layout/contact_friend_profile_activity_0", R.layout.contact_friend_profile_activity);
      idsByName.put("layout/contact_new_friend_activity_0", R.layout.contact_new_friend_activity);
      // Fragment layouts share the map with activity layouts. Because all keys live in a single
      // namespace, a fragment name may not duplicate any other entry.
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
      // Item and list layouts are looked up the same way as full screens. The map holds no record
      // of how a layout is used.
      idsByName.put("layout/item_car_number_layout_0", R.layout.item_car_number_layout);
      idsByName.put("layout/item_number_recycleview_0", R.layout.item_number_recycleview);
      idsByName.put("layout/order_detail_activity_0", R.layout.order_detail_activity);
      idsByName.put("layout/popup_start_c2c_chat_activity_0", R.layout.popup_start_c2c_chat_activity);
      idsByName.put("layout/popup_start_group_chat_activity_0", R.layout.popup_start_group_chat_activity);
      // "recyclerview", "recycleview2" and "smart_recyclerview" are three distinct keys. A
      // one-letter difference in the name gives a different entry.
      idsByName.put("layout/recyclerview_0", R.layout.recyclerview);
      idsByName.put("layout/recycleview2_0", R.layout.recycleview2);
      idsByName.put("layout/smart_recyclerview_0", R.layout.smart_recyclerview);
      idsByName.put("layout/trtc_activity_0", R.layout.trtc_activity);
    }
  }

  /**
   * This table maps numeric binding ids back to their names. SparseArray avoids boxing the int
   * keys, and its get returns null for an id it does not hold.
   */
  private static class BrIdNames {
    /**
     * A capacity of 2 leaves room for the single entry put below, plus one more, before the
     * backing arrays grow.
     */
    final static SparseArray<String> allKeys = new SparseArray<String>(2);

    static {
      // Id 0 is always bound to the name "_all" in this table. Any other id added here needs a
      // distinct key, because a second put with key 0 would replace this name.
      allKeys.put(0, "_all");
    }
  }
}
