package com.gallatix.app.oem1001;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds resource ids as constant static final int fields grouped by resource type, mirroring the
 * nested layout of an Android R class. Each id is 0xPPTTEEEE: package byte 0x7f for the app, then
 * a type byte, then a 16-bit entry index. For example, 0x7f0e0005 splits into package 0x7f, type
 * 0x0e and entry 5. Every value must equal the id the resource table assigns to the same name in
 * the same build, or lookups resolve to another resource or fail.
 */
public final class R2 {
  /**
   * Type byte 0x0e in this build. Read values through Resources.getBoolean with these ids. The int
   * is an id, not the boolean itself, so testing it for truth or comparing it to 0 or 1 has no
   * meaning.
   */
  public static final class bool {

    /**
     * The entry indices in this class run 0x0000 to 0x0006 in source order, with one id per name.
     * A new flag needs the id its resource is assigned, not simply the next number after the last
     * one shown.
     */
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 0x7f0e0000;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 0x7f0e0001;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 0x7f0e0002;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0e0003;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0e0004;

    /**
     * The name is used exactly as the resource defines it, including the alp_42447968 prefix.
     * Renaming the field without renaming the resource breaks the link between the two.
     */
    @BoolRes
    public static final int alp_42447968_pkey_display_stealth_mode_default = 0x7f0e0005;

    @BoolRes
    public static final int alp_42447968_pkey_sys_auto_save_pattern_default = 0x7f0e0006;
  }

  public static final class attr {

    /**
     * Fields are listed alphabetically, but the ids do not follow that order. Inside_Interval is
     * 0x7f010128 while Paint_Width, listed later, is 0x7f010125. Never infer an id from a field's
     * position or from its neighbours.
     */
    @AttrRes
    public static final int Inside_Interval = 0x7f010128;

    @AttrRes
    public static final int Other_Paint_Color = 0x7f010127;

    @AttrRes
    public static final int Paint_Color = 0x7f010126;

    @AttrRes
    public static final int Paint_Width = 0x7f010125;

    /**
     * Each constant is a static final int with a literal initializer, so javac copies the value
     * into every class that reads it. Changing an id here has no effect on already compiled
     * callers until they are rebuilt. The constant form also lets these ids appear in annotation
     * arguments and switch case labels.
     */
    @AttrRes
    public static final int actionBarDivider = 0x7f0100a4;

    @AttrRes
    public static final int actionBarItemBackground = 0x7f0100a5;

    @AttrRes
    public static final int actionBarPopupTheme = 0x7f01009e;

    @AttrRes
    public static final int actionBarSize = 0x7f0100a3;

    @AttrRes
    public static final int actionBarSplitStyle = 0x7f0100a0;

    @AttrRes
    public static final int actionBarStyle = 0x7f01009f;

    @AttrRes
    public static final int actionBarTabBarStyle = 0x7f01009a;

    @AttrRes
    public static final int actionBarTabStyle = 0x7f010099;

    @AttrRes
    public static final int actionBarTabTextStyle = 0x7f01009b;

    @AttrRes
    public static final int actionBarTheme = 0x7f0100a1;

    @AttrRes
    public static final int actionBarWidgetTheme = 0x7f0100a2;

    @AttrRes
    public static final int actionButtonStyle = 0x7f0100bf;

    @AttrRes
    public static final int actionDropDownStyle = 0x7f0100bb;

    @AttrRes
    public static final int actionLayout = 0x7f0101c9;

    @AttrRes
    public static final int actionMenuTextAppearance = 0x7f0100a6;

    @AttrRes
    public static final int actionMenuTextColor = 0x7f0100a7;

    @AttrRes
    public static final int actionModeBackground = 0x7f0100aa;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 0x7f0100a9;

    @AttrRes
    public static final int actionModeCloseDrawable = 0x7f0100ac;

    @AttrRes
    public static final int actionModeCopyDrawable = 0x7f0100ae;

    @AttrRes
    public static final int actionModeCutDrawable = 0x7f0100ad;

    @AttrRes
    public static final int actionModeFindDrawable = 0x7f0100b2;

    @AttrRes
    public static final int actionModePasteDrawable = 0x7f0100af;

    @AttrRes
    public static final int actionModePopupWindowStyle = 0x7f0100b4;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 0x7f0100b0;

    @AttrRes
    public static final int actionModeShareDrawable = 0x7f0100b1;

    @AttrRes
    public static final int actionModeSplitBackground = 0x7f0100ab;

    @AttrRes
    public static final int actionModeStyle = 0x7f0100a8;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 0x7f0100b3;

    @AttrRes
    public static final int actionOverflowButtonStyle = 0x7f01009c;

    @AttrRes
    public static final int actionOverflowMenuStyle = 0x7f01009d;

    @AttrRes
    public static final int actionProviderClass = 0x7f0101cb;

    @AttrRes
    public static final int actionViewClass = 0x7f0101ca;

    @AttrRes
    public static final int activityChooserViewStyle = 0x7f0100c7;

    @AttrRes
    public static final int actualImageScaleType = 0x7f010199;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 0x7f0100ec;

    @AttrRes
    public static final int alertDialogCenterButtons = 0x7f0100ed;

    @AttrRes
    public static final int alertDialogStyle = 0x7f0100eb;

    @AttrRes
    public static final int alertDialogTheme = 0x7f0100ee;

    @AttrRes
    public static final int allowStacking = 0x7f01010f;

    /**
     * The alp_42447968_ entries sit at the lowest entry indices, 0x0000 to 0x0007.
     * aosp_drawable_indicator_code_lock_point_area_normal follows them at 0x0008 even though it
     * sorts further down. Their ids follow the resource table, not this listing.
     */
    @AttrRes
    public static final int alp_42447968_button_bar_button_style = 0x7f010000;

    @AttrRes
    public static final int alp_42447968_button_bar_style = 0x7f010001;

    @AttrRes
    public static final int alp_42447968_color_pattern_path = 0x7f010002;

    @AttrRes
    public static final int alp_42447968_drawable_btn_code_lock_default_holo = 0x7f010003;

    @AttrRes
    public static final int alp_42447968_drawable_btn_code_lock_touched_holo = 0x7f010004;

    @AttrRes
    public static final int alp_42447968_drawable_indicator_code_lock_point_area_default_holo = 0x7f010005;

    @AttrRes
    public static final int alp_42447968_ic_action_lockpattern = 0x7f010006;

    @AttrRes
    public static final int alp_42447968_theme_dialog = 0x7f010007;

    @AttrRes
    public static final int alpha = 0x7f01013c;

    @AttrRes
    public static final int alphabeticModifiers = 0x7f0101c6;

    @AttrRes
    public static final int alphabeticShortcut = 0x7f0101e1;

    @AttrRes
    public static final int angle = 0x7f01010a;

    @AttrRes
    public static final int aosp_drawable_indicator_code_lock_point_area_normal = 0x7f010008;

    @AttrRes
    public static final int arrowHeadLength = 0x7f010150;

    @AttrRes
    public static final int arrowHeight = 0x7f01010b;

    @AttrRes
    public static final int arrowLocation = 0x7f01010e;

    @AttrRes
    public static final int arrowPosition = 0x7f01010c;

    @AttrRes
    public static final int arrowShaftLength = 0x7f010151;

    @AttrRes
    public static final int arrowWidth = 0x7f010109;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 0x7f0100f3;

    @AttrRes
    public static final int autoSizeMaxTextSize = 0x7f01008d;

    @AttrRes
    public static final int autoSizeMinTextSize = 0x7f01008c;

    @AttrRes
    public static final int autoSizePresetSizes = 0x7f01008b;

    @AttrRes
    public static final int autoSizeStepGranularity = 0x7f01008a;

    @AttrRes
    public static final int autoSizeTextType = 0x7f010089;

    @AttrRes
    public static final int background = 0x7f010062;

    @AttrRes
    public static final int backgroundImage = 0x7f01019a;

    @AttrRes
    public static final int backgroundSplit = 0x7f010064;

    @AttrRes
    public static final int backgroundStacked = 0x7f010063;

    @AttrRes
    public static final int backgroundTint = 0x7f0102b4;

    @AttrRes
    public static final int backgroundTintMode = 0x7f0102b5;

    @AttrRes
    public static final int barLength = 0x7f010152;

    /**
     * The entry index is 16 bits wide, so 0x7f01000a means entry 10 of type 0x01, not 0x000a of
     * some wider field. Ids from different types can share an entry index and still stay distinct
     * because the type byte differs.
     */
    @AttrRes
    public static final int barrierAllowsGoneWidgets = 0x7f010009;

    @AttrRes
    public static final int barrierDirection = 0x7f01000a;

    @AttrRes
    public static final int behavior_autoHide = 0x7f010165;

    @AttrRes
    public static final int behavior_hideable = 0x7f010107;

    @AttrRes
    public static final int behavior_overlapTop = 0x7f010223;

    @AttrRes
    public static final int behavior_peekHeight = 0x7f010106;

    @AttrRes
    public static final int behavior_skipCollapsed = 0x7f010108;

    @AttrRes
    public static final int behindOffset = 0x7f010234;

    @AttrRes
    public static final int behindScrollScale = 0x7f010236;

    @AttrRes
    public static final int behindWidth = 0x7f010235;

    @AttrRes
    public static final int bmpNomal = 0x7f010157;

    @AttrRes
    public static final int bmpSelect = 0x7f010158;

    @AttrRes
    public static final int borderWidth = 0x7f010163;

    @AttrRes
    public static final int border_color = 0x7f010122;

    @AttrRes
    public static final int border_width = 0x7f010121;

    @AttrRes
    public static final int borderlessButtonStyle = 0x7f0100c4;

    @AttrRes
    public static final int bottomSheetDialogTheme = 0x7f010147;

    @AttrRes
    public static final int bottomSheetStyle = 0x7f010148;

    @AttrRes
    public static final int bubbleColor = 0x7f01010d;

    @AttrRes
    public static final int buttonBarButtonStyle = 0x7f0100c1;

    @AttrRes
    public static final int buttonBarNegativeButtonStyle = 0x7f0100f1;

    @AttrRes
    public static final int buttonBarNeutralButtonStyle = 0x7f0100f2;

    @AttrRes
    public static final int buttonBarPositiveButtonStyle = 0x7f0100f0;

    @AttrRes
    public static final int buttonBarStyle = 0x7f0100c0;

    @AttrRes
    public static final int buttonGravity = 0x7f0102a7;

    @AttrRes
    public static final int buttonPanelSideLayout = 0x7f010077;

    @AttrRes
    public static final int buttonStyle = 0x7f0100f4;

    @AttrRes
    public static final int buttonStyleSmall = 0x7f0100f5;

    @AttrRes
    public static final int buttonTint = 0x7f01013d;

    @AttrRes
    public static final int buttonTintMode = 0x7f01013e;

    @AttrRes
    public static final int buttons_textLeft = 0x7f0102af;

    @AttrRes
    public static final int buttons_textRight = 0x7f0102b0;

    @AttrRes
    public static final int cardBackgroundColor = 0x7f010116;

    @AttrRes
    public static final int cardCornerRadius = 0x7f010117;

    @AttrRes
    public static final int cardElevation = 0x7f010118;

    @AttrRes
    public static final int cardMaxElevation = 0x7f010119;

    @AttrRes
    public static final int cardPreventCornerOverlap = 0x7f01011b;

    @AttrRes
    public static final int cardUseCompatPadding = 0x7f01011a;

    @AttrRes
    public static final int chainUseRtl = 0x7f01000b;

    @AttrRes
    public static final int checkable = 0x7f0101e3;

    @AttrRes
    public static final int checkboxStyle = 0x7f0100f6;

    @AttrRes
    public static final int checkedTextViewStyle = 0x7f0100f7;

    @AttrRes
    public static final int closeIcon = 0x7f010228;

    @AttrRes
    public static final int closeItemLayout = 0x7f010074;

    @AttrRes
    public static final int collapseContentDescription = 0x7f0102a9;

    @AttrRes
    public static final int collapseIcon = 0x7f0102a8;

    @AttrRes
    public static final int collapsedTitleGravity = 0x7f010137;

    @AttrRes
    public static final int collapsedTitleTextAppearance = 0x7f010131;

    @AttrRes
    public static final int color = 0x7f01014c;

    @AttrRes
    public static final int colorAccent = 0x7f0100e3;

    @AttrRes
    public static final int colorBackgroundFloating = 0x7f0100ea;

    @AttrRes
    public static final int colorButtonNormal = 0x7f0100e7;

    @AttrRes
    public static final int colorControlActivated = 0x7f0100e5;

    @AttrRes
    public static final int colorControlHighlight = 0x7f0100e6;

    @AttrRes
    public static final int colorControlNormal = 0x7f0100e4;

    @AttrRes
    public static final int colorError = 0x7f010103;

    @AttrRes
    public static final int colorPrimary = 0x7f0100e1;

    @AttrRes
    public static final int colorPrimaryDark = 0x7f0100e2;
  }

  /**
   * Type byte 0x0f. These are color resource ids, not ARGB values. Pass them through Resources or
   * context color lookup before handing a color to a Paint or a View. A raw id such as 0x7f0f0175
   * would be read as an opaque, unrelated color.
   */
  public static final class color {

    /**
     * Entry indices here rise with the alphabetical order from 0x00d0 upward. That pattern is not
     * guaranteed, as the switch_thumb_material_* pair and notification_action_color_filter show.
     */
    @ColorRes
    public static final int divider = 0x7f0f00d0;

    @ColorRes
    public static final int edit_solid_bg = 0x7f0f00d1;

    @ColorRes
    public static final int edit_text_hit_color = 0x7f0f00d2;

    @ColorRes
    public static final int encode_view = 0x7f0f00d3;

    @ColorRes
    public static final int error_color_material = 0x7f0f00d4;

    @ColorRes
    public static final int first_titlebar = 0x7f0f00d5;

    @ColorRes
    public static final int font_color_scroll_view_title = 0x7f0f00d6;

    @ColorRes
    public static final int foreground_material_dark = 0x7f0f00d7;

    @ColorRes
    public static final int foreground_material_light = 0x7f0f00d8;

    @ColorRes
    public static final int forwat_bg = 0x7f0f00d9;

    @ColorRes
    public static final int froad_password_btn_back1 = 0x7f0f00da;

    @ColorRes
    public static final int froad_password_btn_back2 = 0x7f0f00db;

    @ColorRes
    public static final int froad_password_btn_stoken = 0x7f0f00dc;

    @ColorRes
    public static final int gestrue_samll_press = 0x7f0f00dd;

    @ColorRes
    public static final int gold = 0x7f0f00de;

    @ColorRes
    public static final int golden = 0x7f0f00df;

    @ColorRes
    public static final int gray = 0x7f0f00e0;

    @ColorRes
    public static final int gray1 = 0x7f0f00e1;

    @ColorRes
    public static final int gray66 = 0x7f0f00e2;

    @ColorRes
    public static final int gray666 = 0x7f0f00e3;

    @ColorRes
    public static final int gray_4D546C = 0x7f0f00e4;

    @ColorRes
    public static final int gray_8E = 0x7f0f00e5;

    @ColorRes
    public static final int gray_BF = 0x7f0f00e6;

    @ColorRes
    public static final int gray_E5 = 0x7f0f00e7;

    @ColorRes
    public static final int gray_F2 = 0x7f0f00e8;

    @ColorRes
    public static final int gray_background = 0x7f0f00e9;

    @ColorRes
    public static final int greenstatue = 0x7f0f00ea;

    @ColorRes
    public static final int greenvk = 0x7f0f00eb;

    @ColorRes
    public static final int grgray = 0x7f0f00ec;

    @ColorRes
    public static final int header = 0x7f0f00ed;

    @ColorRes
    public static final int help_button_view = 0x7f0f00ee;

    @ColorRes
    public static final int help_view = 0x7f0f00ef;

    @ColorRes
    public static final int highlighted_text_material_dark = 0x7f0f00f0;

    @ColorRes
    public static final int highlighted_text_material_light = 0x7f0f00f1;

    @ColorRes
    public static final int icons = 0x7f0f00f2;

    @ColorRes
    public static final int ing = 0x7f0f00f3;

    @ColorRes
    public static final int keyboard_white = 0x7f0f00f4;

    @ColorRes
    public static final int lightblue = 0x7f0f00f5;

    @ColorRes
    public static final int lighterblue = 0x7f0f00f6;

    @ColorRes
    public static final int lightgrey = 0x7f0f00f7;

    @ColorRes
    public static final int lightgrey_back = 0x7f0f00f8;

    @ColorRes
    public static final int lightgrey_btn = 0x7f0f00f9;

    @ColorRes
    public static final int lightgrey_getpassword = 0x7f0f00fa;

    @ColorRes
    public static final int lightyellow = 0x7f0f00fb;

    @ColorRes
    public static final int line_view_edit_text_color = 0x7f0f00fc;

    @ColorRes
    public static final int line_view_required_font = 0x7f0f00fd;

    @ColorRes
    public static final int login_register_background_grey = 0x7f0f00fe;

    @ColorRes
    public static final int material_blue_grey_800 = 0x7f0f00ff;

    @ColorRes
    public static final int material_blue_grey_900 = 0x7f0f0100;

    @ColorRes
    public static final int material_blue_grey_950 = 0x7f0f0101;

    @ColorRes
    public static final int material_deep_teal_200 = 0x7f0f0102;

    @ColorRes
    public static final int material_deep_teal_500 = 0x7f0f0103;

    @ColorRes
    public static final int material_grey_100 = 0x7f0f0104;

    @ColorRes
    public static final int material_grey_300 = 0x7f0f0105;

    @ColorRes
    public static final int material_grey_50 = 0x7f0f0106;

    @ColorRes
    public static final int material_grey_600 = 0x7f0f0107;

    @ColorRes
    public static final int material_grey_800 = 0x7f0f0108;

    @ColorRes
    public static final int material_grey_850 = 0x7f0f0109;

    @ColorRes
    public static final int material_grey_900 = 0x7f0f010a;

    @ColorRes
    public static final int money_color = 0x7f0f010b;

    @ColorRes
    public static final int notification_icon_bg_color = 0x7f0f010c;

    @ColorRes
    public static final int notification_material_background_media_default_color = 0x7f0f010d;

    @ColorRes
    public static final int orange = 0x7f0f010e;

    @ColorRes
    public static final int other_weight_background = 0x7f0f010f;

    @ColorRes
    public static final int page_content_background = 0x7f0f0110;

    @ColorRes
    public static final int page_font_color = 0x7f0f0111;

    @ColorRes
    public static final int page_font_press_color = 0x7f0f0112;

    @ColorRes
    public static final int page_menu_line_back = 0x7f0f0113;

    @ColorRes
    public static final int pass = 0x7f0f0114;

    @ColorRes
    public static final int pay_for_bg = 0x7f0f0115;

    @ColorRes
    public static final int pay_for_money_bg = 0x7f0f0116;

    @ColorRes
    public static final int pay_pro = 0x7f0f0117;

    @ColorRes
    public static final int pay_sucess = 0x7f0f0118;

    @ColorRes
    public static final int pickerview_bgColor_default = 0x7f0f0119;

    @ColorRes
    public static final int pickerview_bgColor_overlay = 0x7f0f011a;

    @ColorRes
    public static final int pickerview_bg_topbar = 0x7f0f011b;

    @ColorRes
    public static final int pickerview_timebtn_nor = 0x7f0f011c;

    @ColorRes
    public static final int pickerview_timebtn_pre = 0x7f0f011d;

    @ColorRes
    public static final int pickerview_topbar_title = 0x7f0f011e;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_center = 0x7f0f011f;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_divider = 0x7f0f0120;

    @ColorRes
    public static final int pickerview_wheelview_textcolor_out = 0x7f0f0121;

    @ColorRes
    public static final int pop_alert_select_cancle_noprogress = 0x7f0f0122;

    @ColorRes
    public static final int pop_alert_select_cancle_progress = 0x7f0f0123;

    @ColorRes
    public static final int pop_alert_select_font_color = 0x7f0f0124;

    @ColorRes
    public static final int possible_result_points = 0x7f0f0125;

    @ColorRes
    public static final int preview_mock = 0x7f0f0126;

    @ColorRes
    public static final int primary_dark_material_dark = 0x7f0f0127;

    @ColorRes
    public static final int primary_dark_material_light = 0x7f0f0128;

    @ColorRes
    public static final int primary_material_dark = 0x7f0f0129;

    @ColorRes
    public static final int primary_material_light = 0x7f0f012a;

    @ColorRes
    public static final int primary_text_default_material_dark = 0x7f0f012b;

    @ColorRes
    public static final int primary_text_default_material_light = 0x7f0f012c;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 0x7f0f012d;

    @ColorRes
    public static final int primary_text_disabled_material_light = 0x7f0f012e;

    @ColorRes
    public static final int province_line_border = 0x7f0f012f;

    @ColorRes
    public static final int pull_refresh_textview = 0x7f0f0130;

    @ColorRes
    public static final int rc_conversation_list_divider_color = 0x7f0f0131;

    @ColorRes
    public static final int red = 0x7f0f0132;

    @ColorRes
    public static final int result_image_border = 0x7f0f0133;

    @ColorRes
    public static final int result_minor_text = 0x7f0f0134;

    @ColorRes
    public static final int result_points = 0x7f0f0135;

    @ColorRes
    public static final int result_text = 0x7f0f0136;

    @ColorRes
    public static final int result_view = 0x7f0f0137;

    @ColorRes
    public static final int ripple_material_dark = 0x7f0f0138;

    @ColorRes
    public static final int ripple_material_light = 0x7f0f0139;

    @ColorRes
    public static final int sbc_header_text = 0x7f0f013a;

    @ColorRes
    public static final int sbc_header_view = 0x7f0f013b;

    @ColorRes
    public static final int sbc_layout_view = 0x7f0f013c;

    @ColorRes
    public static final int sbc_list_item = 0x7f0f013d;

    @ColorRes
    public static final int sbc_page_number_text = 0x7f0f013e;

    @ColorRes
    public static final int sbc_snippet_text = 0x7f0f013f;

    @ColorRes
    public static final int secondary_text_default_material_dark = 0x7f0f0140;

    @ColorRes
    public static final int secondary_text_default_material_light = 0x7f0f0141;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 0x7f0f0142;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 0x7f0f0143;

    @ColorRes
    public static final int shallowgray = 0x7f0f0144;

    @ColorRes
    public static final int share_text = 0x7f0f0145;

    @ColorRes
    public static final int share_view = 0x7f0f0146;

    @ColorRes
    public static final int spilt_line = 0x7f0f0147;

    @ColorRes
    public static final int splite_line = 0x7f0f0148;

    @ColorRes
    public static final int status_text = 0x7f0f0149;

    @ColorRes
    public static final int status_view = 0x7f0f014a;

    @ColorRes
    public static final int stoken_normal = 0x7f0f014b;

    @ColorRes
    public static final int stoken_pressed = 0x7f0f014c;

    @ColorRes
    public static final int store_addgoods_custom_bottom_red = 0x7f0f014d;

    @ColorRes
    public static final int store_addgoods_custom_text = 0x7f0f014e;

    @ColorRes
    public static final int store_addgoods_top_blue = 0x7f0f014f;

    @ColorRes
    public static final int store_font_color = 0x7f0f0150;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 0x7f0f0151;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 0x7f0f0152;

    /**
     * These two entries jump to 0x0193 and 0x0194, while their alphabetical neighbours sit at
     * 0x0151 to 0x0154. The ids are kept as assigned, so sorting or renumbering the fields to
     * close the gap would point them at other colors.
     */
    @ColorRes
    public static final int switch_thumb_material_dark = 0x7f0f0193;

    @ColorRes
    public static final int switch_thumb_material_light = 0x7f0f0194;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 0x7f0f0153;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 0x7f0f0154;

    @ColorRes
    public static final int table_count_bg1 = 0x7f0f0155;

    @ColorRes
    public static final int table_count_bg2 = 0x7f0f0156;

    @ColorRes
    public static final int text_5f = 0x7f0f0157;

    @ColorRes
    public static final int text_black = 0x7f0f0158;

    @ColorRes
    public static final int text_color = 0x7f0f0159;

    @ColorRes
    public static final int text_content = 0x7f0f015a;

    @ColorRes
    public static final int text_gray = 0x7f0f015b;

    @ColorRes
    public static final int text_hint = 0x7f0f015c;

    @ColorRes
    public static final int text_notice_gray = 0x7f0f015d;

    @ColorRes
    public static final int text_sub = 0x7f0f015e;

    @ColorRes
    public static final int text_title = 0x7f0f015f;

    @ColorRes
    public static final int title_bar_center_text_font_color = 0x7f0f0160;

    @ColorRes
    public static final int title_bar_left_btn_font_color = 0x7f0f0161;

    @ColorRes
    public static final int title_bar_right_btn_font_color = 0x7f0f0162;

    @ColorRes
    public static final int title_blue = 0x7f0f0163;

    @ColorRes
    public static final int titlebar_global = 0x7f0f0164;

    @ColorRes
    public static final int toolbar_btn_nomal = 0x7f0f0165;

    @ColorRes
    public static final int toolbar_btn_select = 0x7f0f0166;

    @ColorRes
    public static final int toolbar_spilt_line = 0x7f0f0167;

    @ColorRes
    public static final int tooltip_background_dark = 0x7f0f0168;

    @ColorRes
    public static final int tooltip_background_light = 0x7f0f0169;

    @ColorRes
    public static final int transparent = 0x7f0f016a;

    @ColorRes
    public static final int transparent_center = 0x7f0f016b;

    @ColorRes
    public static final int transparent_half = 0x7f0f016c;

    @ColorRes
    public static final int two_horizontal_buttons_font = 0x7f0f016d;

    @ColorRes
    public static final int two_horizontal_textview_bg_disenabled = 0x7f0f016e;

    @ColorRes
    public static final int unipay_background = 0x7f0f016f;

    @ColorRes
    public static final int verification_code_sequence_number_font_color = 0x7f0f0170;

    @ColorRes
    public static final int viewfinder_frame = 0x7f0f0171;

    @ColorRes
    public static final int viewfinder_laser = 0x7f0f0172;

    @ColorRes
    public static final int viewfinder_mask = 0x7f0f0173;

    @ColorRes
    public static final int voice_cancel_red = 0x7f0f0174;

    @ColorRes
    public static final int white = 0x7f0f0175;

    @ColorRes
    public static final int wuka_bg_gray = 0x7f0f0176;

    @ColorRes
    public static final int wuka_blue = 0x7f0f0177;

    @ColorRes
    public static final int wuka_red = 0x7f0f0178;

    @ColorRes
    public static final int wuka_text_black = 0x7f0f0179;

    @ColorRes
    public static final int wuka_text_gray = 0x7f0f017a;

    @ColorRes
    public static final int wuka_white = 0x7f0f017b;

    /**
     * Entry 0 of the color type, kept at the end of the class. Its id 0x7f0f0000 is still
     * non-zero, because the package and type bytes are set. Code that treats 0 as "no resource"
     * therefore never confuses it with this entry.
     */
    @ColorRes
    public static final int notification_action_color_filter = 0x7f0f0000;
  }
}
