package com.belretro.binding;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/*
 * Builds the static lookup table that maps each layout resource id to its integer code.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The table is keyed by the generated R.layout resource id and holds a small integer code per
   * layout. The initial capacity of 315 matches the number of put calls in the static block (codes
   * 1 through 315), so filling it never has to grow the backing arrays. Adding more layouts costs
   * only a regrowth; no entries are lost.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(315);

  static {
    // Codes start at 1 because SparseIntArray.get returns 0 for a key that was never put. That
    // leaves 0 free to mean "layout not in this table", and a layout given code 0 could not be
    // told apart from a miss. The block runs once, during class initialization, and the JVM
    // completes that before any other thread can use the class, so every reader sees all entries
    // in place.
    layoutIds.put(R.layout.acitivity_bind_account, 1);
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
    layoutIds.put(R.layout.activity_car_band, 27);
    // Numbered variants such as activity_car_band1 are separate layout files from their unnumbered
    // names. They sit directly after them because a shorter name sorts before any longer name it
    // prefixes.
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
    layoutIds.put(R.layout.activity_confirm_shop_order, 50);
    layoutIds.put(R.layout.activity_contact, 51);
    layoutIds.put(R.layout.activity_contact_user_msg, 52);
    layoutIds.put(R.layout.activity_custom_project, 53);
    layoutIds.put(R.layout.activity_engine_search, 54);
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
    layoutIds.put(R.layout.activity_epc_model1, 67);
    layoutIds.put(R.layout.activity_epc_model3, 68);
    layoutIds.put(R.layout.activity_epc_model4, 69);
    // The entries follow the layout names in plain character order, which is why
    // activity_epc_model_2 comes after activity_epc_model4: '_' sorts after every digit. Each code
    // is the entry's position in that order. A new layout inserted by name therefore shifts every
    // later code by one. For example, one new name sorting before activity_main would move
    // activity_main from 115 to 116.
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
    layoutIds.put(R.layout.activity_im_nick, 100);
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
    layoutIds.put(R.layout.activity_part_sel, 150);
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
    layoutIds.put(R.layout.activity_shop_msg_finish, 200);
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
    // The fragment_ entries begin here only because that prefix sorts after the contact_ names.
    // Nothing else in the table separates activity layouts from fragment layouts; each still gets
    // the next consecutive code.
    layoutIds.put(R.layout.activity_withdrawals, 240);
    layoutIds.put(R.layout.activity_withdrawals_manager, 241);
    layoutIds.put(R.layout.activity_withdrawals_recode, 242);
    layoutIds.put(R.layout.activity_word_camera, 243);
    layoutIds.put(R.layout.activity_word_order_detail, 244);
    layoutIds.put(R.layout.activity_word_order_list, 245);
    layoutIds.put(R.layout.activity_word_search, 246);
    layoutIds.put(R.layout.activity_wx_entry, 247);
    layoutIds.put(R.layout.activity_wx_login, 248);
    // Names are used exactly as the layout files are named, misspellings included. This prefix
    // sorts after every activity_ name ('v' follows 'i'), which places the entry after
    // activity_wx_login rather than among the shop layouts. The same ordering puts acitivity_ and
    // actiivty_ at the very start.
    layoutIds.put(R.layout.actviity_super_shop, 249);
    // Layouts whose names end in _activity sort by their leading word. They are scattered among
    // the other prefixes (chat, contact, group, order, popup, trtc) rather than grouped with the
    // activity_ entries, so search by full name when looking for a layout.
    layoutIds.put(R.layout.chat_activity, 250);
    layoutIds.put(R.layout.contact_add_activity, 251);
    layoutIds.put(R.layout.contact_blacklist_activity, 252);
    layoutIds.put(R.layout.contact_friend_profile_activity, 253);
    layoutIds.put(R.layout.contact_new_friend_activity, 254);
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
    layoutIds.put(R.layout.fragment_wait_list, 300);
    layoutIds.put(R.layout.fragment_word_cemera, 301);
    layoutIds.put(R.layout.fragment_word_cemera1, 302);
    layoutIds.put(R.layout.fragment_word_order, 303);
    layoutIds.put(R.layout.fragment_word_vin_cemera, 304);
    layoutIds.put(R.layout.fragment_you_shi, 305);
    layoutIds.put(R.layout.group_list_activity, 306);
    // item_ layouts are mapped the same way as activity_ and fragment_ layouts. The table draws no
    // distinction by kind of layout, only by resource id.
    layoutIds.put(R.layout.item_car_number_layout, 307);
    layoutIds.put(R.layout.item_number_recycleview, 308);
    layoutIds.put(R.layout.order_detail_activity, 309);
    layoutIds.put(R.layout.popup_start_c2c_chat_activity, 310);
    layoutIds.put(R.layout.popup_start_group_chat_activity, 311);
    // recyclerview and recycleview2 are different layouts despite the similar names, and each has
    // its own code. The first sorts ahead because 'r' comes before 'v' at the point where the
    // names diverge.
    layoutIds.put(R.layout.recyclerview, 312);
    layoutIds.put(R.layout.recycleview2, 313);
    layoutIds.put(R.layout.smart_recyclerview, 314);
    // 315 is both the highest code and the entry count. That holds only while the codes stay
    // consecutive from 1, with no gaps and no layout listed twice. A repeated R.layout key would
    // not add an entry: put replaces the earlier value, so the later code wins and the table ends
    // one entry short of the highest code.
    layoutIds.put(R.layout.trtc_activity, 315);
  }

}
