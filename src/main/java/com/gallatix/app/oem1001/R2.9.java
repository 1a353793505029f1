package com.gallatix.app.oem1001;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

// Declares the attr and array resource identifier constants for the app's resources.
public final class R2 {
  /**
   * Every attr constant shares the high half 0x7f01. Android packs a resource ID as 0xPPTTEEEE
   * (package, type, entry), so 0x7f0100f9 is app package 0x7f, type 0x01, entry 0x00f9. A value
   * with another type byte would not name an attr, even if it resolves to something.
   */
  public static final class attr {
    /**
     * Each field is a static final int with a constant initializer. That makes it a compile-time
     * constant, which is why it can appear in annotation values and switch case labels. Javac
     * copies the number into every class that reads it, so changing a value here has no effect on
     * those classes until they are recompiled.
     */
    @AttrRes
    public static final int radioButtonStyle = 0x7f0100f9;
    @AttrRes
    public static final int ratingBarStyle = 0x7f0100fa;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f0100fb;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f0100fc;
    /**
     * Fields are in name order, not ID order, so neighbours need not have nearby IDs.
     * ratingBarStyleSmall is 0x7f0100fc, but the next field, ratio, is 0x7f010104.
     */
    @AttrRes
    public static final int ratio = 0x7f010104;
    @AttrRes
    public static final int rcBackgroundColor = 0x7f01021f;
    @AttrRes
    public static final int rcBackgroundPadding = 0x7f01021b;
    @AttrRes
    public static final int rcIconBackgroundColor = 0x7f0101b0;
    @AttrRes
    public static final int rcIconHeight = 0x7f0101aa;
    @AttrRes
    public static final int rcIconPadding = 0x7f0101ab;
    @AttrRes
    public static final int rcIconPaddingBottom = 0x7f0101af;
    @AttrRes
    public static final int rcIconPaddingLeft = 0x7f0101ac;
    @AttrRes
    public static final int rcIconPaddingRight = 0x7f0101ad;
    @AttrRes
    public static final int rcIconPaddingTop = 0x7f0101ae;
    @AttrRes
    public static final int rcIconSize = 0x7f0101a8;
    @AttrRes
    public static final int rcIconSrc = 0x7f0101a7;
    @AttrRes
    public static final int rcIconWidth = 0x7f0101a9;
    @AttrRes
    public static final int rcMax = 0x7f010219;
    @AttrRes
    public static final int rcProgress = 0x7f010218;
    @AttrRes
    public static final int rcProgressColor = 0x7f01021d;
    @AttrRes
    public static final int rcRadius = 0x7f01021c;
    /**
     * The rc progress attrs take the nine consecutive IDs 0x7f010217 through 0x7f01021f. The
     * rcText progress attrs are a separate run, 0x7f01029a to 0x7f01029d, and the rcIcon attrs
     * another, 0x7f0101a7 to 0x7f0101b0.
     */
    @AttrRes
    public static final int rcReverse = 0x7f010217;
    @AttrRes
    public static final int rcSecondaryProgress = 0x7f01021a;
    @AttrRes
    public static final int rcSecondaryProgressColor = 0x7f01021e;
    @AttrRes
    public static final int rcTextProgress = 0x7f01029d;
    @AttrRes
    public static final int rcTextProgressColor = 0x7f01029a;
    @AttrRes
    public static final int rcTextProgressMargin = 0x7f01029c;
    @AttrRes
    public static final int rcTextProgressSize = 0x7f01029b;
    @AttrRes
    public static final int retryImage = 0x7f010192;
    @AttrRes
    public static final int retryImageScaleType = 0x7f010193;
    @AttrRes
    public static final int reverseLayout = 0x7f010210;
    @AttrRes
    public static final int rippleColor = 0x7f010160;
    @AttrRes
    public static final int roundAsCircle = 0x7f01019d;
    @AttrRes
    public static final int roundBottomLeft = 0x7f0101a2;
    @AttrRes
    public static final int roundBottomRight = 0x7f0101a1;
    /**
     * The four corner flags sit in ID order top-left 0x7f01019f, top-right 0x7f0101a0,
     * bottom-right 0x7f0101a1, bottom-left 0x7f0101a2. This differs from their name order, so
     * match corners by name, never by position in this list.
     */
    @AttrRes
    public static final int roundTopLeft = 0x7f01019f;
    @AttrRes
    public static final int roundTopRight = 0x7f0101a0;
    @AttrRes
    public static final int roundWithOverlayColor = 0x7f0101a3;
    @AttrRes
    public static final int roundedCornerRadius = 0x7f01019e;
    @AttrRes
    public static final int roundingBorderColor = 0x7f0101a5;
    @AttrRes
    public static final int roundingBorderPadding = 0x7f0101a6;
    @AttrRes
    public static final int roundingBorderWidth = 0x7f0101a4;
    @AttrRes
    public static final int sb_background = 0x7f01026f;
    @AttrRes
    public static final int sb_border_width = 0x7f010264;
    @AttrRes
    public static final int sb_button_color = 0x7f01026d;
    @AttrRes
    public static final int sb_checked = 0x7f01026a;
    @AttrRes
    public static final int sb_checked_color = 0x7f010263;
    @AttrRes
    public static final int sb_checkline_color = 0x7f010265;
    @AttrRes
    public static final int sb_checkline_width = 0x7f010266;
    @AttrRes
    public static final int sb_effect_duration = 0x7f01026c;
    @AttrRes
    public static final int sb_enable_effect = 0x7f010270;
    @AttrRes
    public static final int sb_shadow_color = 0x7f010261;
    @AttrRes
    public static final int sb_shadow_effect = 0x7f01026b;
    @AttrRes
    public static final int sb_shadow_offset = 0x7f010260;
    @AttrRes
    public static final int sb_shadow_radius = 0x7f01025f;
    @AttrRes
    public static final int sb_show_indicator = 0x7f01026e;
    @AttrRes
    public static final int sb_uncheck_color = 0x7f010262;
    @AttrRes
    public static final int sb_uncheckcircle_color = 0x7f010267;
    @AttrRes
    public static final int sb_uncheckcircle_radius = 0x7f010269;
    @AttrRes
    public static final int sb_uncheckcircle_width = 0x7f010268;
    @AttrRes
    public static final int scrimAnimationDuration = 0x7f010136;
    @AttrRes
    public static final int scrimVisibleHeightTrigger = 0x7f010135;
    @AttrRes
    public static final int searchHintIcon = 0x7f01022b;
    @AttrRes
    public static final int searchIcon = 0x7f01022a;
    @AttrRes
    public static final int searchViewStyle = 0x7f0100d2;
    @AttrRes
    public static final int seekBarStyle = 0x7f0100fd;
    @AttrRes
    public static final int selectable = 0x7f0101e4;
    @AttrRes
    public static final int selectableItemBackground = 0x7f0100c2;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f0100c3;
    @AttrRes
    public static final int selectorDrawable = 0x7f01023e;
    @AttrRes
    public static final int selectorEnabled = 0x7f01023d;
    @AttrRes
    public static final int shadowDrawable = 0x7f010239;
    @AttrRes
    public static final int shadowWidth = 0x7f01023a;
    @AttrRes
    public static final int shhDropHeight = 0x7f01025e;
    @AttrRes
    public static final int shhLineWidth = 0x7f01025d;
    @AttrRes
    public static final int shhText = 0x7f01025c;
    @AttrRes
    public static final int shouldDisableView = 0x7f0101ec;
    @AttrRes
    public static final int showAsAction = 0x7f0101c8;
    @AttrRes
    public static final int showDividers = 0x7f0101b8;
    @AttrRes
    public static final int showText = 0x7f01027b;
    @AttrRes
    public static final int showTitle = 0x7f01007c;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f01007a;
    @AttrRes
    public static final int spanCount = 0x7f01020f;
    @AttrRes
    public static final int spinBars = 0x7f01014d;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f0100bd;
    @AttrRes
    public static final int spinnerStyle = 0x7f0100fe;
    @AttrRes
    public static final int splitTrack = 0x7f01027a;
    @AttrRes
    public static final int srcCompat = 0x7f010082;
    /**
     * The srl attrs fall in two runs: 0x7f01004c to 0x7f010058 for the shared ones, and 0x7f01023f
     * to 0x7f010258 for the rest. srlEnableLastTime (0x7f01012a) and srlTextTimeMarginTop
     * (0x7f010129) sit apart from both.
     */
    @AttrRes
    public static final int srlAccentColor = 0x7f01004c;
    @AttrRes
    public static final int srlClassicsSpinnerStyle = 0x7f01004d;
    @AttrRes
    public static final int srlDisableContentWhenLoading = 0x7f010256;
    @AttrRes
    public static final int srlDisableContentWhenRefresh = 0x7f010255;
    @AttrRes
    public static final int srlDragRate = 0x7f010242;
    @AttrRes
    public static final int srlDrawableArrow = 0x7f01004e;
    @AttrRes
    public static final int srlDrawableArrowSize = 0x7f01004f;
    @AttrRes
    public static final int srlDrawableMarginRight = 0x7f010050;
    @AttrRes
    public static final int srlDrawableProgress = 0x7f010051;
    @AttrRes
    public static final int srlDrawableProgressSize = 0x7f010052;
    @AttrRes
    public static final int srlDrawableSize = 0x7f010053;
    @AttrRes
    public static final int srlEnableAutoLoadmore = 0x7f01024c;
    @AttrRes
    public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f010253;
    @AttrRes
    public static final int srlEnableFooterTranslationContent = 0x7f01024a;
    @AttrRes
    public static final int srlEnableHeaderTranslationContent = 0x7f010249;
    @AttrRes
    public static final int srlEnableHorizontalDrag = 0x7f010054;
    @AttrRes
    public static final int srlEnableLastTime = 0x7f01012a;
    @AttrRes
    public static final int srlEnableLoadmore = 0x7f010248;
    @AttrRes
    public static final int srlEnableLoadmoreWhenContentNotFull = 0x7f010252;
    @AttrRes
    public static final int srlEnableNestedScrolling = 0x7f01024f;
    @AttrRes
    public static final int srlEnableOverScrollBounce = 0x7f01024d;
    @AttrRes
    public static final int srlEnableOverScrollDrag = 0x7f010254;
    @AttrRes
    public static final int srlEnablePreviewInEditMode = 0x7f01024b;
    @AttrRes
    public static final int srlEnablePureScrollMode = 0x7f01024e;
    @AttrRes
    public static final int srlEnableRefresh = 0x7f010247;
    @AttrRes
    public static final int srlEnableScrollContentWhenLoaded = 0x7f010250;
    @AttrRes
    public static final int srlEnableScrollContentWhenRefreshed = 0x7f010251;
    @AttrRes
    public static final int srlFinishDuration = 0x7f010055;
    @AttrRes
    public static final int srlFixedFooterViewId = 0x7f010258;
    @AttrRes
    public static final int srlFixedHeaderViewId = 0x7f010257;
    @AttrRes
    public static final int srlFooterHeight = 0x7f010241;
    @AttrRes
    public static final int srlFooterMaxDragRate = 0x7f010244;
    @AttrRes
    public static final int srlFooterTriggerRate = 0x7f010246;
    @AttrRes
    public static final int srlHeaderHeight = 0x7f010240;
    @AttrRes
    public static final int srlHeaderMaxDragRate = 0x7f010243;
    @AttrRes
    public static final int srlHeaderTriggerRate = 0x7f010245;
    @AttrRes
    public static final int srlPrimaryColor = 0x7f010056;
    @AttrRes
    public static final int srlReboundDuration = 0x7f01023f;
    @AttrRes
    public static final int srlTextSizeTime = 0x7f010057;
    @AttrRes
    public static final int srlTextSizeTitle = 0x7f010058;
    @AttrRes
    public static final int srlTextTimeMarginTop = 0x7f010129;
    @AttrRes
    public static final int stackAnimationType = 0x7f010115;
    @AttrRes
    public static final int stackDuration = 0x7f010113;
    @AttrRes
    public static final int stackFromEnd = 0x7f010211;
    @AttrRes
    public static final int stackHeaderHeight = 0x7f010112;
    @AttrRes
    public static final int stackNumBottomShow = 0x7f010114;
    @AttrRes
    public static final int stackOverlapGaps = 0x7f010110;
    @AttrRes
    public static final int stackOverlapGapsCollapse = 0x7f010111;
    @AttrRes
    public static final int state_above_anchor = 0x7f0101dd;
    @AttrRes
    public static final int state_collapsed = 0x7f01007e;
    @AttrRes
    public static final int state_collapsible = 0x7f01007f;
    @AttrRes
    public static final int statusBarBackground = 0x7f010140;
    @AttrRes
    public static final int statusBarScrim = 0x7f010133;
    @AttrRes
    public static final int subMenuArrow = 0x7f0101d1;
    @AttrRes
    public static final int submitBackground = 0x7f010230;
    @AttrRes
    public static final int subtitle = 0x7f01005c;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f01029f;
    @AttrRes
    public static final int subtitleTextColor = 0x7f0102ae;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f01005e;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f01022e;
    @AttrRes
    public static final int summary = 0x7f0101e7;
    @AttrRes
    public static final int summaryOff = 0x7f0101ee;
    @AttrRes
    public static final int summaryOn = 0x7f0101ed;
    @AttrRes
    public static final int switchMinWidth = 0x7f010278;
    @AttrRes
    public static final int switchPadding = 0x7f010279;
    @AttrRes
    public static final int switchStyle = 0x7f0100ff;
    @AttrRes
    public static final int switchTextAppearance = 0x7f010277;
    /**
     * The sys_radio attrs fill the 24 consecutive IDs 0x7f0101f4 to 0x7f01020b. The plain, _small
     * and _text variants of each name are separate attrs with their own IDs.
     */
    @AttrRes
    public static final int sys_radio_all = 0x7f010204;
    @AttrRes
    public static final int sys_radio_checked_icon = 0x7f010205;
    @AttrRes
    public static final int sys_radio_checked_icon_small = 0x7f0101f4;
    @AttrRes
    public static final int sys_radio_checked_icon_text = 0x7f0101fb;
    @AttrRes
    public static final int sys_radio_checked_messege = 0x7f010207;
    @AttrRes
    public static final int sys_radio_checked_messege_small = 0x7f0101f6;
    @AttrRes
    public static final int sys_radio_checked_messege_text = 0x7f0101fd;
    @AttrRes
    public static final int sys_radio_checked_text_color = 0x7f01020a;
    @AttrRes
    public static final int sys_radio_checked_text_color_small = 0x7f0101f9;
    @AttrRes
    public static final int sys_radio_checked_text_color_text = 0x7f010202;
    @AttrRes
    public static final int sys_radio_checked_title_text = 0x7f0101ff;
    @AttrRes
    public static final int sys_radio_ifcan_check = 0x7f010209;
    @AttrRes
    public static final int sys_radio_ifcan_check_small = 0x7f0101f8;
    @AttrRes
    public static final int sys_radio_ifcan_check_text = 0x7f010201;
    /**
     * Names are case-sensitive and are used exactly as spelled. sys_radio_noChecked_messege
     * (0x7f010208) and sys_radio_nochecked_messege_text (0x7f0101fe) differ in case, and each must
     * be referenced with its own spelling.
     */
    @AttrRes
    public static final int sys_radio_noChecked_messege = 0x7f010208;
    @AttrRes
    public static final int sys_radio_noChecked_messege_small = 0x7f0101f7;
    @AttrRes
    public static final int sys_radio_nochecked_icon = 0x7f010206;
    @AttrRes
    public static final int sys_radio_nochecked_icon_small = 0x7f0101f5;
    @AttrRes
    public static final int sys_radio_nochecked_icon_text = 0x7f0101fc;
    @AttrRes
    public static final int sys_radio_nochecked_messege_text = 0x7f0101fe;
    @AttrRes
    public static final int sys_radio_nochecked_text_color = 0x7f01020b;
    @AttrRes
    public static final int sys_radio_nochecked_text_color_small = 0x7f0101fa;
    @AttrRes
    public static final int sys_radio_nochecked_text_color_text = 0x7f010203;
    @AttrRes
    public static final int sys_radio_nochecked_title_text = 0x7f010200;
    @AttrRes
    public static final int tabBackground = 0x7f01027d;
    @AttrRes
    public static final int tabContentStart = 0x7f01027c;
    @AttrRes
    public static final int tabGravity = 0x7f01027f;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f01015a;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f01015d;
    @AttrRes
    public static final int tabIndicatorWidth = 0x7f01015e;
    @AttrRes
    public static final int tabMaxWidth = 0x7f010281;
    @AttrRes
    public static final int tabMinWidth = 0x7f010280;
    @AttrRes
    public static final int tabMode = 0x7f01027e;
    @AttrRes
    public static final int tabPadding = 0x7f010288;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f010287;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f010286;
    @AttrRes
    public static final int tabPaddingStart = 0x7f010284;
    @AttrRes
    public static final int tabPaddingTop = 0x7f010285;
    /**
     * tabSelectTextColor (0x7f01015b) and tabSelectedTextColor (0x7f010283) are distinct attrs, so
     * one cannot be read in place of the other.
     */
    @AttrRes
    public static final int tabSelectTextColor = 0x7f01015b;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f010283;
    @AttrRes
    public static final int tabTextAppearance = 0x7f010282;
    @AttrRes
    public static final int tabTextColor = 0x7f01015c;
    @AttrRes
    public static final int tabTextSize = 0x7f01015f;
    /**
     * tab_Mode (0x7f010159), tabMode (0x7f01027e) and xTabMode (0x7f0102d3) are three separate
     * attrs with unrelated IDs.
     */
    @AttrRes
    public static final int tab_Mode = 0x7f010159;
    @AttrRes
    public static final int tag_gravity = 0x7f01028a;
    /**
     * textAllCaps is 0x7f010088, an app attr with the package byte 0x7f rather than the platform
     * one. The same holds for theme and title below.
     */
    @AttrRes
    public static final int textAllCaps = 0x7f010088;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f0100b5;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f0100da;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 0x7f0100db;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f0100dc;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f0100b7;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f0100d0;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f0100cf;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f0100b6;
    /**
     * textColor and textSize carry the app package byte 0x7f, so they are this app's own attrs.
     * Platform attributes of the same name use package byte 0x01, and a value read with one ID is
     * not found under the other.
     */
    @AttrRes
    public static final int textColor = 0x7f0102e0;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f0100ef;
    @AttrRes
    public static final int textColorError = 0x7f010149;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f0100d1;
    @AttrRes
    public static final int textSize = 0x7f0102e1;
    @AttrRes
    public static final int text_hind_content = 0x7f01014b;
    @AttrRes
    public static final int thPrimaryColor = 0x7f01028b;
    @AttrRes
    public static final int theme = 0x7f0102b3;
    @AttrRes
    public static final int thickness = 0x7f010153;
    @AttrRes
    public static final int thumbTextPadding = 0x7f010276;
    @AttrRes
    public static final int thumbTint = 0x7f010271;
    @AttrRes
    public static final int thumbTintMode = 0x7f010272;
    @AttrRes
    public static final int tickMark = 0x7f010085;
    @AttrRes
    public static final int tickMarkTint = 0x7f010086;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f010087;
    @AttrRes
    public static final int tint = 0x7f010083;
    @AttrRes
    public static final int tintMode = 0x7f010084;
    @AttrRes
    public static final int title = 0x7f010059;
    @AttrRes
    public static final int titleCondensed = 0x7f0101e0;
    @AttrRes
    public static final int titleEnabled = 0x7f010139;
    @AttrRes
    public static final int titleMargin = 0x7f0102a0;
    @AttrRes
    public static final int titleMarginBottom = 0x7f0102a4;
    @AttrRes
    public static final int titleMarginEnd = 0x7f0102a2;
    @AttrRes
    public static final int titleMarginStart = 0x7f0102a1;
    @AttrRes
    public static final int titleMarginTop = 0x7f0102a3;
    @AttrRes
    public static final int titleMargins = 0x7f0102a5;
    @AttrRes
    public static final int titleTextAppearance = 0x7f01029e;
    @AttrRes
    public static final int titleTextColor = 0x7f0102ad;
    @AttrRes
    public static final int titleTextStyle = 0x7f01005d;
    @AttrRes
    public static final int toolbarId = 0x7f010134;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f0100c9;
    @AttrRes
    public static final int toolbarStyle = 0x7f0100c8;
    @AttrRes
    public static final int tooltipForegroundColor = 0x7f010102;
    @AttrRes
    public static final int tooltipFrameBackground = 0x7f010101;
    @AttrRes
    public static final int tooltipText = 0x7f0101cd;
    @AttrRes
    public static final int touchModeAbove = 0x7f010237;
    @AttrRes
    public static final int touchModeBehind = 0x7f010238;
    @AttrRes
    public static final int track = 0x7f010273;
    @AttrRes
    public static final int trackTint = 0x7f010274;
    @AttrRes
    public static final int trackTintMode = 0x7f010275;
    @AttrRes
    public static final int useCompatPadding = 0x7f010164;
    @AttrRes
    public static final int viewAbove = 0x7f010232;
    @AttrRes
    public static final int viewAspectRatio = 0x7f01018f;
    @AttrRes
    public static final int viewBehind = 0x7f010233;
    @AttrRes
    public static final int voiceIcon = 0x7f01022c;
    @AttrRes
    public static final int widgetLayout = 0x7f0101e9;
    @AttrRes
    public static final int windowActionBar = 0x7f01008f;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f010091;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f010092;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f010096;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f010094;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f010093;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f010095;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f010097;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f010098;
    @AttrRes
    public static final int windowNoTitle = 0x7f010090;
    /**
     * The wsh attrs use the four consecutive IDs 0x7f0102bf to 0x7f0102c2.
     */
    @AttrRes
    public static final int wshAccentColor = 0x7f0102c0;
    @AttrRes
    public static final int wshPrimaryColor = 0x7f0102bf;
    @AttrRes
    public static final int wshShadowColor = 0x7f0102c1;
    @AttrRes
    public static final int wshShadowRadius = 0x7f0102c2;
    /**
     * The xTab attrs occupy 0x7f0102c3 through 0x7f0102df. They are distinct from the similarly
     * named tab attrs above, whose IDs lie near 0x7f01015a and 0x7f01027c.
     */
    @AttrRes
    public static final int xTabBackgroundColor = 0x7f0102d0;
    @AttrRes
    public static final int xTabContentStart = 0x7f0102d2;
    @AttrRes
    public static final int xTabDisplayNum = 0x7f0102d9;
    @AttrRes
    public static final int xTabDividerColor = 0x7f0102de;
    @AttrRes
    public static final int xTabDividerGravity = 0x7f0102df;
    @AttrRes
    public static final int xTabDividerHeight = 0x7f0102db;
    @AttrRes
    public static final int xTabDividerWidth = 0x7f0102dc;
    @AttrRes
    public static final int xTabDividerWidthWidthText = 0x7f0102dd;
    @AttrRes
    public static final int xTabGravity = 0x7f0102d4;
    @AttrRes
    public static final int xTabIndicatorColor = 0x7f0102c5;
    @AttrRes
    public static final int xTabIndicatorHeight = 0x7f0102c3;
    @AttrRes
    public static final int xTabIndicatorWidth = 0x7f0102c4;
    @AttrRes
    public static final int xTabMaxWidth = 0x7f0102cf;
    @AttrRes
    public static final int xTabMinWidth = 0x7f0102ce;
    @AttrRes
    public static final int xTabMode = 0x7f0102d3;
    @AttrRes
    public static final int xTabPadding = 0x7f0102c6;
    @AttrRes
    public static final int xTabPaddingBottom = 0x7f0102ca;
    @AttrRes
    public static final int xTabPaddingEnd = 0x7f0102c9;
    @AttrRes
    public static final int xTabPaddingStart = 0x7f0102c7;
    @AttrRes
    public static final int xTabPaddingTop = 0x7f0102c8;
    @AttrRes
    public static final int xTabSelectedBackgroundColor = 0x7f0102d1;
    @AttrRes
    public static final int xTabSelectedTextColor = 0x7f0102cd;
    @AttrRes
    public static final int xTabSelectedTextSize = 0x7f0102d7;
    @AttrRes
    public static final int xTabTextAllCaps = 0x7f0102da;
    @AttrRes
    public static final int xTabTextAppearance = 0x7f0102cb;
    @AttrRes
    public static final int xTabTextBold = 0x7f0102d6;
    @AttrRes
    public static final int xTabTextColor = 0x7f0102cc;
    @AttrRes
    public static final int xTabTextSelectedBold = 0x7f0102d8;
    @AttrRes
    public static final int xTabTextSize = 0x7f0102d5;
    /**
     * x_radius (0x7f010220) and y_radius (0x7f010221) are adjacent IDs but separate attrs. Setting
     * one does not set the other.
     */
    @AttrRes
    public static final int x_radius = 0x7f010220;
    @AttrRes
    public static final int y_radius = 0x7f010221;
  }

  /**
   * Every array constant shares the high half 0x7f0a. Together they cover entries 0x0000 to 0x000c
   * with no gap, which makes 13 arrays.
   */
  public static final class array {
    /**
     * The chatbot_fileEnding arrays take entries 0x0002 to 0x000b in name order, with All first at
     * 0x7f0a0002. Each is its own resource.
     */
    @ArrayRes
    public static final int chatbot_fileEndingAll = 0x7f0a0002;
    /**
     * 音频
     */
    @ArrayRes
    public static final int chatbot_fileEndingAudio = 0x7f0a0003;
    /**
     * EXCEL
     */
    @ArrayRes
    public static final int chatbot_fileEndingExcel = 0x7f0a0004;
    /**
     * 图片
     */
    @ArrayRes
    public static final int chatbot_fileEndingImage = 0x7f0a0005;
    /**
     * PPT
     */
    @ArrayRes
    public static final int chatbot_fileEndingPPT = 0x7f0a0006;
    /**
     * 压缩包文件格式
     */
    @ArrayRes
    public static final int chatbot_fileEndingPackage = 0x7f0a0007;
    /**
     * pdf文件格式
     */
    @ArrayRes
    public static final int chatbot_fileEndingPdf = 0x7f0a0008;
    /**
     * 文本
     */
    @ArrayRes
    public static final int chatbot_fileEndingText = 0x7f0a0009;
    /**
     * 视频
     */
    @ArrayRes
    public static final int chatbot_fileEndingVideo = 0x7f0a000a;
    /**
     * word
     */
    @ArrayRes
    public static final int chatbot_fileEndingWord = 0x7f0a000b;
    /**
     * detect_result is entry 0x0000, the lowest array ID, although it is listed after the chatbot
     * arrays.
     */
    @ArrayRes
    public static final int detect_result = 0x7f0a0000;
    @ArrayRes
    public static final int detect_type = 0x7f0a0001;
    /**
     * pay_type is entry 0x000c, the highest array ID shown.
     */
    @ArrayRes
    public static final int pay_type = 0x7f0a000c;
  }
}
