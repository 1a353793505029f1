package com.gallatix.app.oem1001;
import android.support.annotation.StringRes;

/**
 * Holds string resource IDs as compile-time constants. Every field is static final with a literal
 * initializer, so javac copies the value into each class that reads it. Changing a value here
 * therefore has no effect on classes compiled against the old value until they are rebuilt.
 * Because the values are constant expressions, they can also appear where Java demands a constant,
 * such as annotation arguments and switch case labels. The class is final, so it cannot be
 * subclassed.
 */
public final class R2 {
    /**
     * The lower-case nested class name mirrors the Android resource type, so call sites read
     * R2.string.name. Only string resource IDs belong here.
     */
    public static final class string {
        @StringRes
        public static final int string_add_goods_page_tip05 = 0x7f090482;

        /**
         * Outside the low run noted at timeout, entries are sorted by name and each ID is one more
         * than the previous one: 0x7f090482 above, then 0x7f090483 here. Two fields must never
         * share a value. Because the numbering is consecutive, a name inserted by hand in the
         * middle would take a number already held by the next entry.
         */
        @StringRes
        public static final int string_add_goods_unit_price = 0x7f090483;

        @StringRes
        public static final int string_app_crash = 0x7f090484;

        @StringRes
        public static final int string_app_data_error_restart = 0x7f090485;

        @StringRes
        public static final int string_app_exit = 0x7f090486;

        @StringRes
        public static final int string_baidumap_address_not_empty = 0x7f090487;

        @StringRes
        public static final int string_baidumap_city = 0x7f090488;

        @StringRes
        public static final int string_baidumap_detail_address_not_empty = 0x7f090489;

        @StringRes
        public static final int string_baidumap_find_result = 0x7f09048a;

        @StringRes
        public static final int string_baidumap_get_shop_gps_fail = 0x7f09048b;

        @StringRes
        public static final int string_baidumap_no_find_result = 0x7f09048c;

        @StringRes
        public static final int string_baidumap_no_find_result_sorry = 0x7f09048d;

        @StringRes
        public static final int string_baidumap_select_shop_addr_success = 0x7f09048e;

        @StringRes
        public static final int string_baidumap_zai = 0x7f09048f;

        @StringRes
        public static final int string_balance_query_tip01 = 0x7f090490;

        /**
         * tip010 sorts before tip02 because the order compares characters, not numeric value. Its
         * ID, 0x7f090491, sits between tip01 at 0x7f090490 and tip02 at 0x7f090492 for that
         * reason.
         */
        @StringRes
        public static final int string_balance_query_tip010 = 0x7f090491;

        @StringRes
        public static final int string_balance_query_tip02 = 0x7f090492;

        @StringRes
        public static final int string_balance_query_tip08 = 0x7f090493;

        @StringRes
        public static final int string_balance_query_tip09 = 0x7f090494;

        @StringRes
        public static final int string_bank_name = 0x7f090495;

        @StringRes
        public static final int string_bankcard_id = 0x7f090496;

        @StringRes
        public static final int string_bankcard_type = 0x7f090497;

        @StringRes
        public static final int string_bind_success = 0x7f090498;

        @StringRes
        public static final int string_bussnessId_Advice = 0x7f090499;

        @StringRes
        public static final int string_bussnessId_BankCardList = 0x7f09049a;

        @StringRes
        public static final int string_bussnessId_Bills = 0x7f09049b;

        @StringRes
        public static final int string_bussnessId_ChangeLoginPass = 0x7f09049c;

        @StringRes
        public static final int string_bussnessId_ContactUs = 0x7f09049d;

        @StringRes
        public static final int string_bussnessId_CooperatorEnter = 0x7f09049e;

        @StringRes
        public static final int string_bussnessId_DDFMobileUpTop = 0x7f09049f;

        @StringRes
        public static final int string_bussnessId_DDFTransfer = 0x7f0904a0;

        @StringRes
        public static final int string_bussnessId_Email = 0x7f0904a1;

        @StringRes
        public static final int string_bussnessId_FindBackByMobileIdCard = 0x7f0904a2;

        @StringRes
        public static final int string_bussnessId_FingerPass = 0x7f0904a3;

        @StringRes
        public static final int string_bussnessId_GetAndPayHistory = 0x7f0904a4;

        @StringRes
        public static final int string_bussnessId_GetCash = 0x7f0904a5;

        @StringRes
        public static final int string_bussnessId_LoginPage = 0x7f0904a6;

        @StringRes
        public static final int string_bussnessId_MessageCenter = 0x7f0904a7;

        @StringRes
        public static final int string_bussnessId_MySecurityQuestion = 0x7f0904a8;

        @StringRes
        public static final int string_bussnessId_PayByElcAccount = 0x7f0904a9;

        @StringRes
        public static final int string_bussnessId_PayByQuick = 0x7f0904aa;

        @StringRes
        public static final int string_bussnessId_RealNameCertif = 0x7f0904ab;

        @StringRes
        public static final int string_bussnessId_RegisterPage = 0x7f0904ac;

        @StringRes
        public static final int string_bussnessId_SecurityCenter = 0x7f0904ad;

        @StringRes
        public static final int string_bussnessId_ShareUs = 0x7f0904ae;

        @StringRes
        public static final int string_bussnessId_ShopAddGoods = 0x7f0904af;

        @StringRes
        public static final int string_bussnessId_ShopAddress = 0x7f0904b0;

        @StringRes
        public static final int string_bussnessId_ShopHistoryQuery = 0x7f0904b1;

        @StringRes
        public static final int string_bussnessId_ShopName = 0x7f0904b2;

        @StringRes
        public static final int string_bussnessId_ShopType = 0x7f0904b3;

        @StringRes
        public static final int string_bussnessId_SuperCertif = 0x7f0904b4;

        @StringRes
        public static final int string_bussnessId_UserExp = 0x7f0904b5;

        @StringRes
        public static final int string_bussnessId_UserLevel = 0x7f0904b6;

        @StringRes
        public static final int string_bussnessId_UserProtecl = 0x7f0904b7;

        @StringRes
        public static final int string_bussnessId_UserVip = 0x7f0904b8;

        @StringRes
        public static final int string_bussnessId_VersionInfo = 0x7f0904b9;

        /**
         * This name and the seven after it carry the string_bussnessId_ prefix twice. Callers must
         * spell them exactly as declared, since the field name is the only way to reach the ID.
         */
        @StringRes
        public static final int string_bussnessId_string_bussnessId_Applycard = 0x7f0904ba;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_BackManage = 0x7f0904bb;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Compaysincerity = 0x7f0904bc;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Myactive = 0x7f0904bd;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Myproduct = 0x7f0904be;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Myprofit = 0x7f0904bf;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Persionalsincerity = 0x7f0904c0;

        @StringRes
        public static final int string_bussnessId_string_bussnessId_Profitdetail = 0x7f0904c1;

        @StringRes
        public static final int string_bussnessId_tip01 = 0x7f0904c2;

        @StringRes
        public static final int string_bussnessId_tip02 = 0x7f0904c3;

        @StringRes
        public static final int string_bussnessId_tip03 = 0x7f0904c4;

        /**
         * The suffixes jump from tip03 to tip07, yet the IDs stay consecutive, 0x7f0904c4 then
         * 0x7f0904c5. A suffix number says nothing about an ID or about how many entries exist.
         */
        @StringRes
        public static final int string_bussnessId_tip07 = 0x7f0904c5;

        @StringRes
        public static final int string_charge = 0x7f0904c6;

        @StringRes
        public static final int string_client_upload_data_null = 0x7f0904c7;

        @StringRes
        public static final int string_close_flashlight = 0x7f0904c8;

        @StringRes
        public static final int string_create_qrcode_error = 0x7f0904c9;

        @StringRes
        public static final int string_credit_apply_tip06 = 0x7f0904ca;

        @StringRes
        public static final int string_credit_apply_tip07 = 0x7f0904cb;

        @StringRes
        public static final int string_custom_defined_1 = 0x7f0904cc;

        @StringRes
        public static final int string_custom_defined_2 = 0x7f0904cd;

        @StringRes
        public static final int string_custom_defined_3 = 0x7f0904ce;

        @StringRes
        public static final int string_danjia = 0x7f0904cf;

        @StringRes
        public static final int string_data_error_please_reoperate = 0x7f0904d0;

        @StringRes
        public static final int string_data_error_recovery = 0x7f0904d1;

        @StringRes
        public static final int string_email_format_error = 0x7f0904d2;

        @StringRes
        public static final int string_email_not_empty = 0x7f0904d3;

        @StringRes
        public static final int string_encrypt_error_tip00 = 0x7f0904d4;

        @StringRes
        public static final int string_encrypt_error_tip01 = 0x7f0904d5;

        @StringRes
        public static final int string_encrypt_error_tip02 = 0x7f0904d6;

        @StringRes
        public static final int string_encrypt_error_tip03 = 0x7f0904d7;

        @StringRes
        public static final int string_encrypt_error_tip04 = 0x7f0904d8;

        @StringRes
        public static final int string_encrypt_error_tip05 = 0x7f0904d9;

        @StringRes
        public static final int string_encrypt_error_tip06 = 0x7f0904da;

        @StringRes
        public static final int string_encrypt_error_tip07 = 0x7f0904db;

        @StringRes
        public static final int string_encrypt_error_tip08 = 0x7f0904dc;

        @StringRes
        public static final int string_exit = 0x7f0904dd;

        @StringRes
        public static final int string_find = 0x7f0904de;

        @StringRes
        public static final int string_ftask_progress_tip01 = 0x7f0904df;

        @StringRes
        public static final int string_ftask_progress_tip02 = 0x7f0904e0;

        @StringRes
        public static final int string_ftask_progress_tip03 = 0x7f0904e1;

        @StringRes
        public static final int string_get_curr_gps_fail = 0x7f0904e2;

        @StringRes
        public static final int string_get_data_from_server_error = 0x7f0904e3;

        @StringRes
        public static final int string_get_http_pool_timeout = 0x7f0904e4;

        @StringRes
        public static final int string_get_jni_error = 0x7f0904e5;

        @StringRes
        public static final int string_getdata_from_server_error = 0x7f0904e6;

        @StringRes
        public static final int string_http_manager_tip01 = 0x7f0904e7;

        @StringRes
        public static final int string_increament_tip01 = 0x7f0904e8;

        @StringRes
        public static final int string_increament_tip07 = 0x7f0904e9;

        @StringRes
        public static final int string_increament_tip11 = 0x7f0904ea;

        @StringRes
        public static final int string_increament_tip12 = 0x7f0904eb;

        @StringRes
        public static final int string_increament_tip13 = 0x7f0904ec;

        @StringRes
        public static final int string_increament_tip14 = 0x7f0904ed;

        @StringRes
        public static final int string_increament_tip15 = 0x7f0904ee;

        @StringRes
        public static final int string_input_card = 0x7f0904ef;

        @StringRes
        public static final int string_input_pin = 0x7f0904f0;

        @StringRes
        public static final int string_input_shop_addr = 0x7f0904f1;

        @StringRes
        public static final int string_is_mbank_sdcard_authUser = 0x7f0904f2;

        @StringRes
        public static final int string_lbs_no_obtain = 0x7f0904f3;

        @StringRes
        public static final int string_loan = 0x7f0904f4;

        @StringRes
        public static final int string_loan_one = 0x7f0904f5;

        @StringRes
        public static final int string_lockpattern_tips01 = 0x7f0904f6;

        @StringRes
        public static final int string_lockpattern_tips02 = 0x7f0904f7;

        @StringRes
        public static final int string_locserver_address = 0x7f0904f8;

        @StringRes
        public static final int string_locserver_no_find_result = 0x7f0904f9;

        @StringRes
        public static final int string_login_fail = 0x7f0904fa;

        @StringRes
        public static final int string_longtime_no_operate_lockscreen = 0x7f0904fb;

        @StringRes
        public static final int string_main_thread_not_connect_net = 0x7f0904fc;

        @StringRes
        public static final int string_maybe_swing_card_error = 0x7f0904fd;

        @StringRes
        public static final int string_maybe_swing_card_error_confirm = 0x7f0904fe;

        @StringRes
        public static final int string_maybe_swing_card_error_tip = 0x7f0904ff;

        @StringRes
        public static final int string_mta_helper_tip01 = 0x7f090500;

        @StringRes
        public static final int string_mta_helper_tip02 = 0x7f090501;

        @StringRes
        public static final int string_mta_helper_tip03 = 0x7f090502;

        @StringRes
        public static final int string_multiThread_modify_same_var = 0x7f090503;

        @StringRes
        public static final int string_net_connect_timeout = 0x7f090504;

        @StringRes
        public static final int string_net_connect_timeout_refresh = 0x7f090505;

        @StringRes
        public static final int string_net_no_open = 0x7f090506;

        @StringRes
        public static final int string_net_timeout = 0x7f090507;

        @StringRes
        public static final int string_network_error = 0x7f090508;

        @StringRes
        public static final int string_no_find_file = 0x7f090509;

        @StringRes
        public static final int string_no_match_contacts = 0x7f09050a;

        @StringRes
        public static final int string_no_setting_security_tip = 0x7f09050b;

        @StringRes
        public static final int string_nofind_Related_records = 0x7f09050c;

        @StringRes
        public static final int string_null_error = 0x7f09050d;

        @StringRes
        public static final int string_online_pay = 0x7f09050e;

        @StringRes
        public static final int string_open_flashlight = 0x7f09050f;

        @StringRes
        public static final int string_pay_Authorization_code = 0x7f090510;

        @StringRes
        public static final int string_pay_Electronic_ticket = 0x7f090511;

        @StringRes
        public static final int string_pay_Retrieval_reference_no = 0x7f090512;

        @StringRes
        public static final int string_pay_amount = 0x7f090513;

        @StringRes
        public static final int string_pay_amount_yuan = 0x7f090514;

        @StringRes
        public static final int string_pay_batch_no = 0x7f090515;

        @StringRes
        public static final int string_pay_card_no = 0x7f090516;

        @StringRes
        public static final int string_pay_card_owner_sign = 0x7f090517;

        @StringRes
        public static final int string_pay_credence_no = 0x7f090518;

        @StringRes
        public static final int string_pay_data_and_time = 0x7f090519;

        @StringRes
        public static final int string_pay_name = 0x7f09051a;

        @StringRes
        public static final int string_pay_order_no = 0x7f09051b;

        @StringRes
        public static final int string_pay_shop_no = 0x7f09051c;

        @StringRes
        public static final int string_pay_terminal_no = 0x7f09051d;

        @StringRes
        public static final int string_pay_type = 0x7f09051e;

        @StringRes
        public static final int string_penling = 0x7f09051f;

        @StringRes
        public static final int string_phone_compatibility = 0x7f090520;

        @StringRes
        public static final int string_photo_upload_errmsg = 0x7f090521;

        @StringRes
        public static final int string_please_add_goods = 0x7f090522;

        @StringRes
        public static final int string_please_binding_bankcard = 0x7f090523;

        @StringRes
        public static final int string_please_confirm_device_insert_phone = 0x7f090524;

        @StringRes
        public static final int string_please_realname_identification = 0x7f090525;

        @StringRes
        public static final int string_please_refresh_by_server_error = 0x7f090526;

        @StringRes
        public static final int string_please_refresh_by_unknown_error = 0x7f090527;

        @StringRes
        public static final int string_please_relogin_timeout = 0x7f090528;

        @StringRes
        public static final int string_please_select_email_content = 0x7f090529;

        @StringRes
        public static final int string_please_select_shop_addr = 0x7f09052a;

        @StringRes
        public static final int string_please_select_shop_name = 0x7f09052b;

        @StringRes
        public static final int string_please_select_shop_type = 0x7f09052c;

        @StringRes
        public static final int string_please_waiting = 0x7f09052d;

        @StringRes
        public static final int string_pos_pin_init_error = 0x7f09052e;

        @StringRes
        public static final int string_qingming_festival_notice = 0x7f09052f;

        @StringRes
        public static final int string_qrcode_scaning = 0x7f090530;

        @StringRes
        public static final int string_recontrol_method = 0x7f090531;

        @StringRes
        public static final int string_requesting = 0x7f090532;

        @StringRes
        public static final int string_select_photo_album = 0x7f090533;

        @StringRes
        public static final int string_select_photo_photograph = 0x7f090534;

        @StringRes
        public static final int string_select_photo_src = 0x7f090535;

        @StringRes
        public static final int string_select_qrcode_img = 0x7f090536;

        @StringRes
        public static final int string_server_busy = 0x7f090537;

        @StringRes
        public static final int string_server_connect_error = 0x7f090538;

        @StringRes
        public static final int string_session_timeout = 0x7f090539;

        @StringRes
        public static final int string_settings = 0x7f09053a;

        @StringRes
        public static final int string_store_RN_super_att_tip06 = 0x7f09053b;

        @StringRes
        public static final int string_store_RN_super_att_tip09 = 0x7f09053c;

        @StringRes
        public static final int string_store_RN_super_att_tip10 = 0x7f09053d;

        @StringRes
        public static final int string_store_chose_open_bank_tip01 = 0x7f09053e;

        @StringRes
        public static final int string_store_name_tip01 = 0x7f09053f;

        @StringRes
        public static final int string_store_real_name_tip01 = 0x7f090540;

        @StringRes
        public static final int string_store_real_name_tip02 = 0x7f090541;

        @StringRes
        public static final int string_store_real_name_tip03 = 0x7f090542;

        @StringRes
        public static final int string_store_real_name_tip04 = 0x7f090543;

        @StringRes
        public static final int string_store_real_name_tip05 = 0x7f090544;

        @StringRes
        public static final int string_store_real_name_tip06 = 0x7f090545;

        @StringRes
        public static final int string_store_real_name_tip07 = 0x7f090546;

        @StringRes
        public static final int string_store_real_name_tip09 = 0x7f090547;

        @StringRes
        public static final int string_store_real_name_tip10 = 0x7f090548;

        @StringRes
        public static final int string_store_type_tip01 = 0x7f090549;

        @StringRes
        public static final int string_test_tip01 = 0x7f09054a;

        @StringRes
        public static final int string_test_tip02 = 0x7f09054b;

        @StringRes
        public static final int string_test_tip03 = 0x7f09054c;

        @StringRes
        public static final int string_test_tip04 = 0x7f09054d;

        @StringRes
        public static final int string_test_tip05 = 0x7f09054e;

        @StringRes
        public static final int string_test_tip08 = 0x7f09054f;

        @StringRes
        public static final int string_timeout_manager_tip01 = 0x7f090550;

        @StringRes
        public static final int string_unlegal_device = 0x7f090551;

        @StringRes
        public static final int string_upload_head_pic_fail = 0x7f090552;

        @StringRes
        public static final int string_user_get_password_tip01 = 0x7f090553;

        @StringRes
        public static final int string_user_get_password_tip02 = 0x7f090554;

        @StringRes
        public static final int string_user_query_info_tip05 = 0x7f090555;

        @StringRes
        public static final int string_user_reset_pwd_tip01 = 0x7f090556;

        @StringRes
        public static final int string_user_set_lock_tip01 = 0x7f090557;

        @StringRes
        public static final int string_user_set_lock_tip02 = 0x7f090558;

        @StringRes
        public static final int string_user_set_problems_tip01 = 0x7f090559;

        @StringRes
        public static final int string_user_set_problems_tip02 = 0x7f09055a;

        @StringRes
        public static final int string_usual_list_item_view_tip01 = 0x7f09055b;

        @StringRes
        public static final int string_usual_setting_tip01 = 0x7f09055c;

        @StringRes
        public static final int string_usual_setting_tip02 = 0x7f09055d;

        @StringRes
        public static final int string_usual_setting_tip03 = 0x7f09055e;

        @StringRes
        public static final int string_usual_setting_tip04 = 0x7f09055f;

        @StringRes
        public static final int string_usual_setting_tip05 = 0x7f090560;

        @StringRes
        public static final int string_usual_setting_tip06 = 0x7f090561;

        @StringRes
        public static final int string_usual_setting_tip07 = 0x7f090562;

        @StringRes
        public static final int string_usual_setting_tip08 = 0x7f090563;

        @StringRes
        public static final int string_usual_setting_tip09 = 0x7f090564;

        @StringRes
        public static final int string_usual_setting_tip10 = 0x7f090565;

        @StringRes
        public static final int string_version_code_net_not_ok = 0x7f090566;

        @StringRes
        public static final int string_version_code_server_is_no_open = 0x7f090567;

        @StringRes
        public static final int string_version_code_unkown = 0x7f090568;

        @StringRes
        public static final int string_wallet_contact_person_tip01 = 0x7f090569;

        @StringRes
        public static final int string_wallet_contact_person_tip02 = 0x7f09056a;

        @StringRes
        public static final int string_wallet_contact_person_tip03 = 0x7f09056b;

        @StringRes
        public static final int string_wallet_get_money_tip05 = 0x7f09056c;

        @StringRes
        public static final int string_wallet_get_money_tip06 = 0x7f09056d;

        @StringRes
        public static final int string_wallet_get_money_tip07 = 0x7f09056e;

        @StringRes
        public static final int string_wallet_get_money_tip08 = 0x7f09056f;

        @StringRes
        public static final int string_wallet_get_money_tip09 = 0x7f090570;

        @StringRes
        public static final int string_wallet_get_money_tip10 = 0x7f090571;

        @StringRes
        public static final int string_wallet_get_money_tip11 = 0x7f090572;

        @StringRes
        public static final int string_weizhang_add_car_tip1 = 0x7f090573;

        @StringRes
        public static final int string_weizhang_add_car_tip2 = 0x7f090574;

        @StringRes
        public static final int string_weizhang_add_car_tip3 = 0x7f090575;

        @StringRes
        public static final int string_weizhang_add_car_tip4 = 0x7f090576;

        /**
         * tip4_1 sorts after tip4, because a shorter prefix comes first, and before tip5, because
         * '4' precedes '5'. So it takes 0x7f090577, between 0x7f090576 and 0x7f090578.
         */
        @StringRes
        public static final int string_weizhang_add_car_tip4_1 = 0x7f090577;

        @StringRes
        public static final int string_weizhang_add_car_tip5 = 0x7f090578;

        @StringRes
        public static final int string_weizhang_add_car_tip6 = 0x7f090579;

        @StringRes
        public static final int string_weizhang_add_car_tip7 = 0x7f09057a;

        @StringRes
        public static final int string_work_flow = 0x7f09057b;

        @StringRes
        public static final int super_vertify = 0x7f09057c;

        @StringRes
        public static final int sure_gathering = 0x7f09057d;

        /**
         * This ID breaks the sequence. It is 0x7f0900ee, while its neighbours sit at 0x7f09057d
         * and 0x7f09057e, so an ID cannot be worked out from a field's alphabetical position.
         * tipblink, tippose and tipsmouth below continue this separate low run from 0x7f0900ef to
         * 0x7f0900f1.
         */
        @StringRes
        public static final int timeout = 0x7f0900ee;

        /**
         * tip gets 0x7f09057e, exactly one past sure_gathering at 0x7f09057d. The low-run entries
         * placed between them by name take no numbers from this sequence.
         */
        @StringRes
        public static final int tip = 0x7f09057e;

        @StringRes
        public static final int tipblink = 0x7f0900ef;

        @StringRes
        public static final int tippose = 0x7f0900f0;

        @StringRes
        public static final int tips = 0x7f09057f;

        @StringRes
        public static final int tipsmouth = 0x7f0900f1;

        @StringRes
        public static final int title_bar_pass = 0x7f090580;

        @StringRes
        public static final int title_bar_right_btn_back = 0x7f090581;

        @StringRes
        public static final int transfer_integral = 0x7f090582;

        @StringRes
        public static final int umeng_example_home_btn_plus = 0x7f090583;

        @StringRes
        public static final int umeng_socialize_cancel_btn_str = 0x7f090584;

        @StringRes
        public static final int umeng_socialize_content_hint = 0x7f090585;

        @StringRes
        public static final int umeng_socialize_female = 0x7f090586;

        @StringRes
        public static final int umeng_socialize_mail = 0x7f090587;

        @StringRes
        public static final int umeng_socialize_male = 0x7f090588;

        @StringRes
        public static final int umeng_socialize_send_btn_str = 0x7f090589;

        @StringRes
        public static final int umeng_socialize_share = 0x7f09058a;

        @StringRes
        public static final int umeng_socialize_sina = 0x7f09058b;

        @StringRes
        public static final int umeng_socialize_sms = 0x7f09058c;

        @StringRes
        public static final int umeng_socialize_text_add_custom_platform = 0x7f09058d;

        @StringRes
        public static final int umeng_socialize_text_alipay_key = 0x7f09058e;

        @StringRes
        public static final int umeng_socialize_text_dingding_key = 0x7f09058f;

        @StringRes
        public static final int umeng_socialize_text_douban_key = 0x7f090590;

        @StringRes
        public static final int umeng_socialize_text_dropbox_key = 0x7f090591;

        @StringRes
        public static final int umeng_socialize_text_evernote_key = 0x7f090592;

        @StringRes
        public static final int umeng_socialize_text_facebook_key = 0x7f090593;

        @StringRes
        public static final int umeng_socialize_text_facebookmessager_key = 0x7f090594;

        @StringRes
        public static final int umeng_socialize_text_flickr_key = 0x7f090595;

        @StringRes
        public static final int umeng_socialize_text_foursquare_key = 0x7f090596;

        @StringRes
        public static final int umeng_socialize_text_googleplus_key = 0x7f090597;

        @StringRes
        public static final int umeng_socialize_text_instagram_key = 0x7f090598;

        @StringRes
        public static final int umeng_socialize_text_kakao_key = 0x7f090599;

        @StringRes
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f09059a;

        @StringRes
        public static final int umeng_socialize_text_line_key = 0x7f09059b;

        @StringRes
        public static final int umeng_socialize_text_linkedin_key = 0x7f09059c;

        @StringRes
        public static final int umeng_socialize_text_more_key = 0x7f09059d;

        @StringRes
        public static final int umeng_socialize_text_pinterest_key = 0x7f09059e;

        @StringRes
        public static final int umeng_socialize_text_pocket_key = 0x7f09059f;

        @StringRes
        public static final int umeng_socialize_text_qq_key = 0x7f0905a0;

        @StringRes
        public static final int umeng_socialize_text_qq_zone_key = 0x7f0905a1;

        @StringRes
        public static final int umeng_socialize_text_renren_key = 0x7f0905a2;

        @StringRes
        public static final int umeng_socialize_text_sina_key = 0x7f0905a3;

        /**
         * The last entry, at 0x7f0905a4, closes the main run that began at 0x7f090482. Together
         * with the four-entry low run, every string ID in this class falls inside
         * 0x7f0900ee–0x7f0900f1 or 0x7f090482–0x7f0905a4.
         */
        @StringRes
        public static final int umeng_socialize_text_tencent_key = 0x7f0905a4;
    }

}
