/*
 * Holds the integer ids of app resources, one nested class per kind: attributes, arrays, booleans,
 * colours, dimensions, drawables, view ids, integers and strings. Each field carries the matching
 * support annotation so lint can flag, for instance, a string id passed where a colour id is
 * expected. Nothing here runs or keeps state. Every field is a static final int set from a
 * literal, so Java copies each value into the classes that read it, and the values can serve as
 * switch case labels and annotation arguments. Inside each class the values rise by one per field,
 * and the nine classes use ranges that do not overlap, so one int identifies both its kind and its
 * entry.
 */
package com.example.libcore;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Callers only read constants through the nested classes, as in R2.string.app_name, so there is no
 * call order or shared mutable data to respect. Because every field is a constant variable, a
 * class compiled against an old value keeps that number until it is recompiled itself. The number
 * is copied into the caller at compile time, not read from here at run time.
 */
public final class R2 {
    /**
     * Attribute ids: 572 fields, from 2130968577 to 2130969148. An attribute id names a slot that
     * a theme or style fills, not a value of its own. Reading it therefore goes through a Theme,
     * for example Theme.resolveAttribute, or obtainStyledAttributes with an int array of these
     * ids. Some names recur in other classes with different values: attr.icon is 2130968834 while
     * id.icon is 2131492933. Refer to a field by its nested class as well as its name.
     */
    public static final class attr {
        /**
         * This is the lowest attribute value, and each later field is exactly one higher. A
         * field's value minus 2130968577 therefore gives its zero-based position. For example,
         * background is 2130968626 − 2130968577 = 49, the 50th field.
         */
        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968611;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968612;
        @AttrRes
        public static final int alertDialogStyle = 2130968613;
        @AttrRes
        public static final int alertDialogTheme = 2130968614;
        @AttrRes
        public static final int allowStacking = 2130968615;
        @AttrRes
        public static final int alpha = 2130968616;
        @AttrRes
        public static final int alphabeticModifiers = 2130968617;
        @AttrRes
        public static final int arrowHeadLength = 2130968618;
        @AttrRes
        public static final int arrowShaftLength = 2130968619;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968620;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968621;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968622;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968623;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968624;
        @AttrRes
        public static final int autoSizeTextType = 2130968625;
        @AttrRes
        public static final int background = 2130968626;
        @AttrRes
        public static final int backgroundSplit = 2130968627;
        @AttrRes
        public static final int backgroundStacked = 2130968628;
        @AttrRes
        public static final int backgroundTint = 2130968629;
        @AttrRes
        public static final int backgroundTintMode = 2130968630;
        @AttrRes
        public static final int barLength = 2130968631;
        @AttrRes
        public static final int behavior_autoHide = 2130968632;
        @AttrRes
        public static final int behavior_fitToContents = 2130968633;
        @AttrRes
        public static final int behavior_hideable = 2130968634;
        @AttrRes
        public static final int behavior_overlapTop = 2130968635;
        @AttrRes
        public static final int behavior_peekHeight = 2130968636;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968637;
        @AttrRes
        public static final int borderWidth = 2130968638;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968639;
        @AttrRes
        public static final int bottomAppBarStyle = 2130968640;
        @AttrRes
        public static final int bottomNavigationStyle = 2130968641;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968642;
        @AttrRes
        public static final int bottomSheetStyle = 2130968643;
        @AttrRes
        public static final int boxBackgroundColor = 2130968644;
        @AttrRes
        public static final int boxBackgroundMode = 2130968645;
        @AttrRes
        public static final int boxCollapsedPaddingTop = 2130968646;
        @AttrRes
        public static final int boxCornerRadiusBottomEnd = 2130968647;
        @AttrRes
        public static final int boxCornerRadiusBottomStart = 2130968648;
        @AttrRes
        public static final int boxCornerRadiusTopEnd = 2130968649;
        @AttrRes
        public static final int boxCornerRadiusTopStart = 2130968650;
        @AttrRes
        public static final int boxStrokeColor = 2130968651;
        @AttrRes
        public static final int boxStrokeWidth = 2130968652;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968653;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968654;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968655;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968656;
        @AttrRes
        public static final int buttonBarStyle = 2130968657;
        @AttrRes
        public static final int buttonGravity = 2130968658;
        @AttrRes
        public static final int buttonIconDimen = 2130968659;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968660;
        @AttrRes
        public static final int buttonStyle = 2130968661;
        @AttrRes
        public static final int buttonStyleSmall = 2130968662;
        @AttrRes
        public static final int buttonTint = 2130968663;
        @AttrRes
        public static final int buttonTintMode = 2130968664;
        @AttrRes
        public static final int cardBackgroundColor = 2130968665;
        @AttrRes
        public static final int cardCornerRadius = 2130968666;
        @AttrRes
        public static final int cardElevation = 2130968667;
        @AttrRes
        public static final int cardMaxElevation = 2130968668;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968669;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968670;
        @AttrRes
        public static final int cardViewStyle = 2130968671;
        @AttrRes
        public static final int checkboxStyle = 2130968672;
        @AttrRes
        public static final int checkedChip = 2130968673;
        @AttrRes
        public static final int checkedIcon = 2130968674;
        @AttrRes
        public static final int checkedIconEnabled = 2130968675;
        @AttrRes
        public static final int checkedIconVisible = 2130968676;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968677;
        /**
         * Names are compared one character at a time by character code. child_margin follows
         * checkedTextViewStyle because 'i' (105) beats 'e' (101) at the third letter. It precedes
         * chipBackgroundColor because 'l' (108) is below 'p' (112) at the fourth.
         */
        @AttrRes
        public static final int child_margin = 2130968678;
        @AttrRes
        public static final int chipBackgroundColor = 2130968679;
        @AttrRes
        public static final int chipCornerRadius = 2130968680;
        @AttrRes
        public static final int chipEndPadding = 2130968681;
        @AttrRes
        public static final int chipGroupStyle = 2130968682;
        @AttrRes
        public static final int chipIcon = 2130968683;
        @AttrRes
        public static final int chipIconEnabled = 2130968684;
        @AttrRes
        public static final int chipIconSize = 2130968685;
        @AttrRes
        public static final int chipIconTint = 2130968686;
        @AttrRes
        public static final int chipIconVisible = 2130968687;
        @AttrRes
        public static final int chipMinHeight = 2130968688;
        @AttrRes
        public static final int chipSpacing = 2130968689;
        @AttrRes
        public static final int chipSpacingHorizontal = 2130968690;
        @AttrRes
        public static final int chipSpacingVertical = 2130968691;
        @AttrRes
        public static final int chipStandaloneStyle = 2130968692;
        @AttrRes
        public static final int chipStartPadding = 2130968693;
        @AttrRes
        public static final int chipStrokeColor = 2130968694;
        @AttrRes
        public static final int chipStrokeWidth = 2130968695;
        @AttrRes
        public static final int chipStyle = 2130968696;
        @AttrRes
        public static final int closeIcon = 2130968697;
        @AttrRes
        public static final int closeIconEnabled = 2130968698;
        @AttrRes
        public static final int closeIconEndPadding = 2130968699;
        @AttrRes
        public static final int closeIconSize = 2130968700;
        @AttrRes
        public static final int closeIconStartPadding = 2130968701;
        @AttrRes
        public static final int closeIconTint = 2130968702;
        @AttrRes
        public static final int closeIconVisible = 2130968703;
        @AttrRes
        public static final int closeItemLayout = 2130968704;
        @AttrRes
        public static final int collapseContentDescription = 2130968705;
        @AttrRes
        public static final int collapseIcon = 2130968706;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968707;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968708;
        /**
         * This field has the same name as the nested class R2.color, but they are unrelated.
         * R2.attr.color is this single attribute id, 2130968709, while R2.color is a class of 211
         * colour ids. The qualifier decides which one is meant.
         */
        @AttrRes
        public static final int color = 2130968709;
        @AttrRes
        public static final int colorAccent = 2130968710;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968711;
        @AttrRes
        public static final int colorButtonNormal = 2130968712;
        @AttrRes
        public static final int colorControlActivated = 2130968713;
        @AttrRes
        public static final int colorControlHighlight = 2130968714;
        @AttrRes
        public static final int colorControlNormal = 2130968715;
        @AttrRes
        public static final int colorError = 2130968716;
        @AttrRes
        public static final int colorPrimary = 2130968717;
        @AttrRes
        public static final int colorPrimaryDark = 2130968718;
        @AttrRes
        public static final int colorSecondary = 2130968719;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968720;
        @AttrRes
        public static final int commitIcon = 2130968721;
        @AttrRes
        public static final int constraintSet = 2130968722;
        @AttrRes
        public static final int contentDescription = 2130968723;
        @AttrRes
        public static final int contentInsetEnd = 2130968724;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968725;
        @AttrRes
        public static final int contentInsetLeft = 2130968726;
        @AttrRes
        public static final int contentInsetRight = 2130968727;
        @AttrRes
        public static final int contentInsetStart = 2130968728;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968729;
        @AttrRes
        public static final int contentPadding = 2130968730;
        @AttrRes
        public static final int contentPaddingBottom = 2130968731;
        @AttrRes
        public static final int contentPaddingLeft = 2130968732;
        @AttrRes
        public static final int contentPaddingRight = 2130968733;
        @AttrRes
        public static final int contentPaddingTop = 2130968734;
        @AttrRes
        public static final int contentScrim = 2130968735;
        @AttrRes
        public static final int controlBackground = 2130968736;
        @AttrRes
        public static final int coordinatorLayoutStyle = 2130968737;
        @AttrRes
        public static final int cornerRadius = 2130968738;
        @AttrRes
        public static final int counterEnabled = 2130968739;
        @AttrRes
        public static final int counterMaxLength = 2130968740;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130968741;
        @AttrRes
        public static final int counterTextAppearance = 2130968742;
        @AttrRes
        public static final int customNavigationLayout = 2130968743;
        @AttrRes
        public static final int debugDraw = 2130968744;
        @AttrRes
        public static final int defaultQueryHint = 2130968745;
        @AttrRes
        public static final int degree = 2130968746;
        @AttrRes
        public static final int dialogCornerRadius = 2130968747;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968748;
        @AttrRes
        public static final int dialogTheme = 2130968749;
        @AttrRes
        public static final int displayOptions = 2130968750;
        @AttrRes
        public static final int divider = 2130968751;
        @AttrRes
        public static final int dividerHorizontal = 2130968752;
        @AttrRes
        public static final int dividerPadding = 2130968753;
        @AttrRes
        public static final int dividerVertical = 2130968754;
        @AttrRes
        public static final int drawableSize = 2130968755;
        @AttrRes
        public static final int drawerArrowStyle = 2130968756;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968757;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968758;
        @AttrRes
        public static final int editTextBackground = 2130968759;
        @AttrRes
        public static final int editTextColor = 2130968760;
        @AttrRes
        public static final int editTextStyle = 2130968761;
        @AttrRes
        public static final int elevation = 2130968762;
        @AttrRes
        public static final int enforceMaterialTheme = 2130968763;
        @AttrRes
        public static final int enforceTextAppearance = 2130968764;
        @AttrRes
        public static final int errorEnabled = 2130968765;
        @AttrRes
        public static final int errorTextAppearance = 2130968766;
        /**
         * The 14 etv_ fields run consecutively from 2130968767 to 2130968780. They sit between
         * errorTextAppearance and expandActivityOverflowButtonDrawable because 'r' < 't' < 'x' at
         * the second letter.
         */
        @AttrRes
        public static final int etv_EllipsisHint = 2130968767;
        @AttrRes
        public static final int etv_EnableToggle = 2130968768;
        @AttrRes
        public static final int etv_GapToExpandHint = 2130968769;
        @AttrRes
        public static final int etv_GapToShrinkHint = 2130968770;
        @AttrRes
        public static final int etv_InitState = 2130968771;
        @AttrRes
        public static final int etv_MaxLinesOnShrink = 2130968772;
        @AttrRes
        public static final int etv_ToExpandHint = 2130968773;
        /**
         * This field sorts before etv_ToExpandHintColorBgPressed because a name that is a prefix
         * of another comes first. Both come before etv_ToExpandHintShow, since 'C' (67) is below
         * 'S' (83).
         */
        @AttrRes
        public static final int etv_ToExpandHintColor = 2130968774;
        @AttrRes
        public static final int etv_ToExpandHintColorBgPressed = 2130968775;
        @AttrRes
        public static final int etv_ToExpandHintShow = 2130968776;
        @AttrRes
        public static final int etv_ToShrinkHint = 2130968777;
        @AttrRes
        public static final int etv_ToShrinkHintColor = 2130968778;
        @AttrRes
        public static final int etv_ToShrinkHintColorBgPressed = 2130968779;
        @AttrRes
        public static final int etv_ToShrinkHintShow = 2130968780;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968781;
        @AttrRes
        public static final int expanded = 2130968782;
        @AttrRes
        public static final int expandedTitleGravity = 2130968783;
        @AttrRes
        public static final int expandedTitleMargin = 2130968784;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130968785;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130968786;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130968787;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130968788;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130968789;
        @AttrRes
        public static final int fabAlignmentMode = 2130968790;
        @AttrRes
        public static final int fabCradleMargin = 2130968791;
        @AttrRes
        public static final int fabCradleRoundedCornerRadius = 2130968792;
        @AttrRes
        public static final int fabCradleVerticalOffset = 2130968793;
        @AttrRes
        public static final int fabCustomSize = 2130968794;
        @AttrRes
        public static final int fabSize = 2130968795;
        @AttrRes
        public static final int fastScrollEnabled = 2130968796;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968797;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968798;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968799;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968800;
        @AttrRes
        public static final int firstBaselineToTopHeight = 2130968801;
        @AttrRes
        public static final int floatingActionButtonStyle = 2130968802;
        @AttrRes
        public static final int font = 2130968803;
        @AttrRes
        public static final int fontFamily = 2130968804;
        @AttrRes
        public static final int fontProviderAuthority = 2130968805;
        @AttrRes
        public static final int fontProviderCerts = 2130968806;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968807;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968808;
        @AttrRes
        public static final int fontProviderPackage = 2130968809;
        @AttrRes
        public static final int fontProviderQuery = 2130968810;
        @AttrRes
        public static final int fontStyle = 2130968811;
        @AttrRes
        public static final int fontVariationSettings = 2130968812;
        @AttrRes
        public static final int fontWeight = 2130968813;
        @AttrRes
        public static final int foregroundInsidePadding = 2130968814;
        @AttrRes
        public static final int freezesAnimation = 2130968815;
        @AttrRes
        public static final int gapBetweenBars = 2130968816;
        @AttrRes
        public static final int gifSource = 2130968817;
        @AttrRes
        public static final int goIcon = 2130968818;
        @AttrRes
        public static final int headerLayout = 2130968819;
        @AttrRes
        public static final int height = 2130968820;
        @AttrRes
        public static final int helperText = 2130968821;
        @AttrRes
        public static final int helperTextEnabled = 2130968822;
        @AttrRes
        public static final int helperTextTextAppearance = 2130968823;
        @AttrRes
        public static final int hideMotionSpec = 2130968824;
        @AttrRes
        public static final int hideOnContentScroll = 2130968825;
        @AttrRes
        public static final int hideOnScroll = 2130968826;
        @AttrRes
        public static final int hintAnimationEnabled = 2130968827;
        @AttrRes
        public static final int hintEnabled = 2130968828;
        @AttrRes
        public static final int hintTextAppearance = 2130968829;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968830;
        @AttrRes
        public static final int homeLayout = 2130968831;
        @AttrRes
        public static final int horizontalSpacing = 2130968832;
        @AttrRes
        public static final int hoveredFocusedTranslationZ = 2130968833;
        @AttrRes
        public static final int icon = 2130968834;
        @AttrRes
        public static final int iconEndPadding = 2130968835;
        @AttrRes
        public static final int iconGravity = 2130968836;
        @AttrRes
        public static final int iconPadding = 2130968837;
        @AttrRes
        public static final int iconSize = 2130968838;
        @AttrRes
        public static final int iconStartPadding = 2130968839;
        @AttrRes
        public static final int iconTint = 2130968840;
        @AttrRes
        public static final int iconTintMode = 2130968841;
        @AttrRes
        public static final int iconifiedByDefault = 2130968842;
        @AttrRes
        public static final int imageButtonStyle = 2130968843;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968844;
        @AttrRes
        public static final int initialActivityCount = 2130968845;
        @AttrRes
        public static final int insetForeground = 2130968846;
        @AttrRes
        public static final int isLightTheme = 2130968847;
        @AttrRes
        public static final int isOpaque = 2130968848;
        @AttrRes
        public static final int itemBackground = 2130968849;
        @AttrRes
        public static final int itemHorizontalPadding = 2130968850;
        @AttrRes
        public static final int itemHorizontalTranslationEnabled = 2130968851;
        @AttrRes
        public static final int itemIconPadding = 2130968852;
        @AttrRes
        public static final int itemIconSize = 2130968853;
        @AttrRes
        public static final int itemIconTint = 2130968854;
        @AttrRes
        public static final int itemPadding = 2130968855;
        @AttrRes
        public static final int itemSpacing = 2130968856;
        @AttrRes
        public static final int itemTextAppearance = 2130968857;
        @AttrRes
        public static final int itemTextAppearanceActive = 2130968858;
        @AttrRes
        public static final int itemTextAppearanceInactive = 2130968859;
        @AttrRes
        public static final int itemTextColor = 2130968860;
        @AttrRes
        public static final int keylines = 2130968861;
        @AttrRes
        public static final int labelVisibilityMode = 2130968862;
        @AttrRes
        public static final int lastBaselineToBottomHeight = 2130968863;
        /**
         * The bare name layout (2130968864) comes before layoutManager, and layoutManager before
         * every layout_ field, because 'M' (77) is below '_' (95). That gives layout,
         * layoutManager, layout_anchor as 2130968864, 2130968865, 2130968866.
         */
        @AttrRes
        public static final int layout = 2130968864;
        @AttrRes
        public static final int layoutManager = 2130968865;
        @AttrRes
        public static final int layout_anchor = 2130968866;
        @AttrRes
        public static final int layout_anchorGravity = 2130968867;
        @AttrRes
        public static final int layout_behavior = 2130968868;
        @AttrRes
        public static final int layout_collapseMode = 2130968869;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130968870;
        /**
         * This begins the layout_constraint run: 34 consecutive fields from 2130968871 to
         * 2130968904. Inside the run the side names appear alphabetically: Baseline, Bottom,
         * DimensionRatio, End, Guide, Height, Horizontal, Left, Right, Start, Top, Vertical,
         * Width.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 2130968871;
        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 2130968872;
        @AttrRes
        public static final int layout_constraintBottom_creator = 2130968873;
        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 2130968874;
        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 2130968875;
        @AttrRes
        public static final int layout_constraintDimensionRatio = 2130968876;
        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 2130968877;
        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 2130968878;
        @AttrRes
        public static final int layout_constraintGuide_begin = 2130968879;
        @AttrRes
        public static final int layout_constraintGuide_end = 2130968880;
        @AttrRes
        public static final int layout_constraintGuide_percent = 2130968881;
        @AttrRes
        public static final int layout_constraintHeight_default = 2130968882;
        @AttrRes
        public static final int layout_constraintHeight_max = 2130968883;
        @AttrRes
        public static final int layout_constraintHeight_min = 2130968884;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 2130968885;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 2130968886;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 2130968887;
        @AttrRes
        public static final int layout_constraintLeft_creator = 2130968888;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 2130968889;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 2130968890;
        @AttrRes
        public static final int layout_constraintRight_creator = 2130968891;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 2130968892;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 2130968893;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 2130968894;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 2130968895;
        @AttrRes
        public static final int layout_constraintTop_creator = 2130968896;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 2130968897;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 2130968898;
        @AttrRes
        public static final int layout_constraintVertical_bias = 2130968899;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 2130968900;
        @AttrRes
        public static final int layout_constraintVertical_weight = 2130968901;
        @AttrRes
        public static final int layout_constraintWidth_default = 2130968902;
        @AttrRes
        public static final int layout_constraintWidth_max = 2130968903;
        @AttrRes
        public static final int layout_constraintWidth_min = 2130968904;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968905;
        @AttrRes
        public static final int layout_editor_absoluteX = 2130968906;
        @AttrRes
        public static final int layout_editor_absoluteY = 2130968907;
        @AttrRes
        public static final int layout_goneMarginBottom = 2130968908;
        @AttrRes
        public static final int layout_goneMarginEnd = 2130968909;
        @AttrRes
        public static final int layout_goneMarginLeft = 2130968910;
        @AttrRes
        public static final int layout_goneMarginRight = 2130968911;
        @AttrRes
        public static final int layout_goneMarginStart = 2130968912;
        @AttrRes
        public static final int layout_goneMarginTop = 2130968913;
        @AttrRes
        public static final int layout_horizontalSpacing = 2130968914;
        @AttrRes
        public static final int layout_insetEdge = 2130968915;
        @AttrRes
        public static final int layout_keyline = 2130968916;
        @AttrRes
        public static final int layout_newLine = 2130968917;
        @AttrRes
        public static final int layout_optimizationLevel = 2130968918;
        @AttrRes
        public static final int layout_scrollFlags = 2130968919;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130968920;
        @AttrRes
        public static final int layout_verticalSpacing = 2130968921;
        @AttrRes
        public static final int left_image_res = 2130968922;
        @AttrRes
        public static final int left_text = 2130968923;
        @AttrRes
        public static final int liftOnScroll = 2130968924;
        /**
         * lineHeight, lineSpacing and line_padding show upper-case letters sorting ahead of the
         * underscore. 'H' (72) and 'S' (83) both precede '_' (95), so the three get 2130968925,
         * 2130968926 and 2130968927 in that order.
         */
        @AttrRes
        public static final int lineHeight = 2130968925;
        @AttrRes
        public static final int lineSpacing = 2130968926;
        @AttrRes
        public static final int line_padding = 2130968927;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968928;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968929;
        @AttrRes
        public static final int listItemLayout = 2130968930;
        @AttrRes
        public static final int listLayout = 2130968931;
        @AttrRes
        public static final int listMenuViewStyle = 2130968932;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968933;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968934;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968935;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968936;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968937;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968938;
        @AttrRes
        public static final int loadding_color = 2130968939;
        @AttrRes
        public static final int logo = 2130968940;
        @AttrRes
        public static final int logoDescription = 2130968941;
        @AttrRes
        public static final int loopCount = 2130968942;
        @AttrRes
        public static final int materialButtonStyle = 2130968943;
        @AttrRes
        public static final int materialCardViewStyle = 2130968944;
        @AttrRes
        public static final int maxActionInlineWidth = 2130968945;
        @AttrRes
        public static final int maxButtonHeight = 2130968946;
        @AttrRes
        public static final int maxImageSize = 2130968947;
        @AttrRes
        public static final int measureWithLargestChild = 2130968948;
        @AttrRes
        public static final int menu = 2130968949;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968950;
        @AttrRes
        public static final int navigationContentDescription = 2130968951;
        @AttrRes
        public static final int navigationIcon = 2130968952;
        @AttrRes
        public static final int navigationMode = 2130968953;
        @AttrRes
        public static final int navigationViewStyle = 2130968954;
        @AttrRes
        public static final int numericModifiers = 2130968955;
        @AttrRes
        public static final int orientation = 2130968956;
        @AttrRes
        public static final int overlapAnchor = 2130968957;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968958;
        @AttrRes
        public static final int paddingEnd = 2130968959;
        @AttrRes
        public static final int paddingStart = 2130968960;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968961;
        @AttrRes
        public static final int panelBackground = 2130968962;
        @AttrRes
        public static final int panelMenuListTheme = 2130968963;
        @AttrRes
        public static final int panelMenuListWidth = 2130968964;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968965;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968966;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968967;
        @AttrRes
        public static final int passwordToggleTint = 2130968968;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968969;
        @AttrRes
        public static final int popupMenuStyle = 2130968970;
        @AttrRes
        public static final int popupTheme = 2130968971;
        @AttrRes
        public static final int popupWindowStyle = 2130968972;
        @AttrRes
        public static final int preserveIconSpacing = 2130968973;
        @AttrRes
        public static final int pressedTranslationZ = 2130968974;
        @AttrRes
        public static final int progressBarPadding = 2130968975;
        @AttrRes
        public static final int progressBarStyle = 2130968976;
        @AttrRes
        public static final int progress_style = 2130968977;
        @AttrRes
        public static final int queryBackground = 2130968978;
        @AttrRes
        public static final int queryHint = 2130968979;
        @AttrRes
        public static final int radioButtonStyle = 2130968980;
        @AttrRes
        public static final int ratingBarStyle = 2130968981;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968982;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968983;
        @AttrRes
        public static final int reverseLayout = 2130968984;
        @AttrRes
        public static final int right_image_res = 2130968985;
        @AttrRes
        public static final int right_text = 2130968986;
        @AttrRes
        public static final int ring_radius = 2130968987;
        @AttrRes
        public static final int ring_style = 2130968988;
        @AttrRes
        public static final int ring_width = 2130968989;
        @AttrRes
        public static final int rippleColor = 2130968990;
        @AttrRes
        public static final int scrimAnimationDuration = 2130968991;
        @AttrRes
        public static final int scrimBackground = 2130968992;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130968993;
        @AttrRes
        public static final int searchHintIcon = 2130968994;
        @AttrRes
        public static final int searchIcon = 2130968995;
        @AttrRes
        public static final int searchViewStyle = 2130968996;
        @AttrRes
        public static final int seekBarStyle = 2130968997;
        @AttrRes
        public static final int selectableItemBackground = 2130968998;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968999;
        @AttrRes
        public static final int showAsAction = 2130969000;
        @AttrRes
        public static final int showDividers = 2130969001;
        @AttrRes
        public static final int showMotionSpec = 2130969002;
        @AttrRes
        public static final int showText = 2130969003;
        @AttrRes
        public static final int showTitle = 2130969004;
        /**
         * The five show_ fields follow showTitle instead of mixing with the camel-case show names,
         * because '_' is greater than every upper-case letter. They take the consecutive values
         * 2130969005 through 2130969009.
         */
        @AttrRes
        public static final int show_divider_line = 2130969005;
        @AttrRes
        public static final int show_left_image = 2130969006;
        @AttrRes
        public static final int show_left_text = 2130969007;
        @AttrRes
        public static final int show_right_image = 2130969008;
        @AttrRes
        public static final int show_right_text = 2130969009;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969010;
        @AttrRes
        public static final int singleLine = 2130969011;
        @AttrRes
        public static final int singleSelection = 2130969012;
        @AttrRes
        public static final int snackbarButtonStyle = 2130969013;
        @AttrRes
        public static final int snackbarStyle = 2130969014;
        @AttrRes
        public static final int spanCount = 2130969015;
        @AttrRes
        public static final int spinBars = 2130969016;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969017;
        @AttrRes
        public static final int spinnerStyle = 2130969018;
        @AttrRes
        public static final int splitTrack = 2130969019;
        @AttrRes
        public static final int srcCompat = 2130969020;
        @AttrRes
        public static final int stackFromEnd = 2130969021;
        /**
         * starCount, starDistance, starEmpty, starFill and starSize are adjacent, 2130969022 to
         * 2130969026. The state_ block comes right after them because 'r' is below 't' at the
         * fourth letter.
         */
        @AttrRes
        public static final int starCount = 2130969022;
        @AttrRes
        public static final int starDistance = 2130969023;
        @AttrRes
        public static final int starEmpty = 2130969024;
        @AttrRes
        public static final int starFill = 2130969025;
        @AttrRes
        public static final int starSize = 2130969026;
        @AttrRes
        public static final int state_above_anchor = 2130969027;
        @AttrRes
        public static final int state_collapsed = 2130969028;
        @AttrRes
        public static final int state_collapsible = 2130969029;
        @AttrRes
        public static final int state_liftable = 2130969030;
        @AttrRes
        public static final int state_lifted = 2130969031;
        @AttrRes
        public static final int statusBarBackground = 2130969032;
        @AttrRes
        public static final int statusBarScrim = 2130969033;
        @AttrRes
        public static final int strokeColor = 2130969034;
        @AttrRes
        public static final int strokeWidth = 2130969035;
        @AttrRes
        public static final int subMenuArrow = 2130969036;
        @AttrRes
        public static final int submitBackground = 2130969037;
        @AttrRes
        public static final int subtitle = 2130969038;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969039;
        @AttrRes
        public static final int subtitleTextColor = 2130969040;
        @AttrRes
        public static final int subtitleTextStyle = 2130969041;
        @AttrRes
        public static final int suggestionRowLayout = 2130969042;
        @AttrRes
        public static final int switchMinWidth = 2130969043;
        @AttrRes
        public static final int switchPadding = 2130969044;
        @AttrRes
        public static final int switchStyle = 2130969045;
        @AttrRes
        public static final int switchTextAppearance = 2130969046;
        @AttrRes
        public static final int tabBackground = 2130969047;
        @AttrRes
        public static final int tabContentStart = 2130969048;
        @AttrRes
        public static final int tabGravity = 2130969049;
        @AttrRes
        public static final int tabIconTint = 2130969050;
        @AttrRes
        public static final int tabIconTintMode = 2130969051;
        @AttrRes
        public static final int tabIndicator = 2130969052;
        @AttrRes
        public static final int tabIndicatorAnimationDuration = 2130969053;
        @AttrRes
        public static final int tabIndicatorColor = 2130969054;
        @AttrRes
        public static final int tabIndicatorFullWidth = 2130969055;
        @AttrRes
        public static final int tabIndicatorGravity = 2130969056;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969057;
        @AttrRes
        public static final int tabInlineLabel = 2130969058;
        @AttrRes
        public static final int tabMaxWidth = 2130969059;
        @AttrRes
        public static final int tabMinWidth = 2130969060;
        @AttrRes
        public static final int tabMode = 2130969061;
        @AttrRes
        public static final int tabPadding = 2130969062;
        @AttrRes
        public static final int tabPaddingBottom = 2130969063;
        @AttrRes
        public static final int tabPaddingEnd = 2130969064;
        @AttrRes
        public static final int tabPaddingStart = 2130969065;
        @AttrRes
        public static final int tabPaddingTop = 2130969066;
        @AttrRes
        public static final int tabRippleColor = 2130969067;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969068;
        @AttrRes
        public static final int tabStyle = 2130969069;
        @AttrRes
        public static final int tabTextAppearance = 2130969070;
        @AttrRes
        public static final int tabTextColor = 2130969071;
        @AttrRes
        public static final int tabUnboundedRipple = 2130969072;
        @AttrRes
        public static final int textAllCaps = 2130969073;
        @AttrRes
        public static final int textAppearanceBody1 = 2130969074;
        @AttrRes
        public static final int textAppearanceBody2 = 2130969075;
        @AttrRes
        public static final int textAppearanceButton = 2130969076;
        @AttrRes
        public static final int textAppearanceCaption = 2130969077;
        @AttrRes
        public static final int textAppearanceHeadline1 = 2130969078;
        @AttrRes
        public static final int textAppearanceHeadline2 = 2130969079;
        @AttrRes
        public static final int textAppearanceHeadline3 = 2130969080;
        @AttrRes
        public static final int textAppearanceHeadline4 = 2130969081;
        @AttrRes
        public static final int textAppearanceHeadline5 = 2130969082;
        @AttrRes
        public static final int textAppearanceHeadline6 = 2130969083;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969084;
        @AttrRes
        public static final int textAppearanceListItem = 2130969085;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969086;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969087;
        @AttrRes
        public static final int textAppearanceOverline = 2130969088;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969089;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969090;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969091;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969092;
        @AttrRes
        public static final int textAppearanceSubtitle1 = 2130969093;
        @AttrRes
        public static final int textAppearanceSubtitle2 = 2130969094;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969095;
        @AttrRes
        public static final int textColorSearchUrl = 2130969096;
        @AttrRes
        public static final int textEndPadding = 2130969097;
        @AttrRes
        public static final int textInputStyle = 2130969098;
        @AttrRes
        public static final int textStartPadding = 2130969099;
        @AttrRes
        public static final int text_background = 2130969100;
        @AttrRes
        public static final int theme = 2130969101;
        @AttrRes
        public static final int thickness = 2130969102;
        @AttrRes
        public static final int thumbTextPadding = 2130969103;
        @AttrRes
        public static final int thumbTint = 2130969104;
        @AttrRes
        public static final int thumbTintMode = 2130969105;
        @AttrRes
        public static final int tickMark = 2130969106;
        @AttrRes
        public static final int tickMarkTint = 2130969107;
        @AttrRes
        public static final int tickMarkTintMode = 2130969108;
        @AttrRes
        public static final int tint = 2130969109;
        @AttrRes
        public static final int tintMode = 2130969110;
        @AttrRes
        public static final int title = 2130969111;
        @AttrRes
        public static final int titleEnabled = 2130969112;
        @AttrRes
        public static final int titleMargin = 2130969113;
        @AttrRes
        public static final int titleMarginBottom = 2130969114;
        @AttrRes
        public static final int titleMarginEnd = 2130969115;
        @AttrRes
        public static final int titleMarginStart = 2130969116;
        @AttrRes
        public static final int titleMarginTop = 2130969117;
        @AttrRes
        public static final int titleMargins = 2130969118;
        @AttrRes
        public static final int titleTextAppearance = 2130969119;
        @AttrRes
        public static final int titleTextColor = 2130969120;
        @AttrRes
        public static final int titleTextStyle = 2130969121;
        /**
         * title_text follows titleTextStyle rather than sitting near the other title fields. After
         * the shared "title", the '_' (95) outranks the 'E', 'M' and 'T' that start the camel-case
         * suffixes.
         */
        @AttrRes
        public static final int title_text = 2130969122;
        @AttrRes
        public static final int toolbarId = 2130969123;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969124;
        @AttrRes
        public static final int toolbarStyle = 2130969125;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969126;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969127;
        @AttrRes
        public static final int tooltipText = 2130969128;
        @AttrRes
        public static final int track = 2130969129;
        @AttrRes
        public static final int trackTint = 2130969130;
        @AttrRes
        public static final int trackTintMode = 2130969131;
        @AttrRes
        public static final int transX = 2130969132;
        @AttrRes
        public static final int transY = 2130969133;
        @AttrRes
        public static final int ttcIndex = 2130969134;
        @AttrRes
        public static final int useCompatPadding = 2130969135;
        @AttrRes
        public static final int verticalSpacing = 2130969136;
        @AttrRes
        public static final int viewInflaterClass = 2130969137;
        @AttrRes
        public static final int voiceIcon = 2130969138;
        @AttrRes
        public static final int windowActionBar = 2130969139;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969140;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969141;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969142;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969143;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969144;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969145;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969146;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969147;
        /**
         * This is the last and highest attribute. 2130969148 − 2130968577 = 571, so its zero-based
         * position of 571 matches the count of 572 fields.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969148;
    }
    /**
     * This class holds a single array id, 2130903041. It is the lowest value in all nine classes,
     * 65536 below attr's first value, even though the class is declared after attr. Class order in
     * the source is therefore not value order. Ascending by first value, the kinds run array,
     * attr, bool, color, dimen, drawable, id, integer, string.
     */
    public static final class array {
        /**
         * The field holds the id, not the array. The elements come from Resources, for example
         * obtainTypedArray, and the TypedArray it returns has to be recycled after use.
         */
        @ArrayRes
        public static final int loading_images = 2130903041;
    }
    /**
     * Four boolean ids, 2131034113 to 2131034116. Resources.getBoolean turns one into its
     * configured true or false. The int itself is a large nonzero number and must not be tested as
     * though it were the flag.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 2131034116;
    }
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099672;
        @ColorRes
        public static final int accent_material_dark = 2131099673;
        @ColorRes
        public static final int accent_material_light = 2131099674;
        @ColorRes
        public static final int background_floating_material_dark = 2131099675;
        @ColorRes
        public static final int background_floating_material_light = 2131099676;
        @ColorRes
        public static final int background_material_dark = 2131099677;
        @ColorRes
        public static final int background_material_light = 2131099678;
        @ColorRes
        public static final int black = 2131099679;
        @ColorRes
        public static final int book_read_bottom_text = 2131099680;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099681;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099682;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099683;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099684;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099685;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099686;
        @ColorRes
        public static final int button_material_dark = 2131099687;
        @ColorRes
        public static final int button_material_light = 2131099688;
        @ColorRes
        public static final int cardview_dark_background = 2131099689;
        @ColorRes
        public static final int cardview_light_background = 2131099690;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099691;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099692;
        @ColorRes
        public static final int chapter_content_day = 2131099693;
        @ColorRes
        public static final int chapter_content_night = 2131099694;
        @ColorRes
        public static final int chapter_title_day = 2131099695;
        @ColorRes
        public static final int chapter_title_night = 2131099696;
        @ColorRes
        public static final int circle_color = 2131099697;
        /**
         * colorTransparent and colorWhite come before every color_ field because 'T' (84) and 'W'
         * (87) precede '_' (95). They are entries separate from transparent (2131099858) and white
         * (2131099859) near the end of the class, each with its own id.
         */
        @ColorRes
        public static final int colorTransparent = 2131099698;
        @ColorRes
        public static final int colorWhite = 2131099699;
        /**
         * This starts the color_ run, ordered digits first, then upper-case, then lower-case
         * letters. So color_FF8C10 (2131099736) comes immediately before color_adadad
         * (2131099737). The suffix is only part of the name: this field holds 2131099700, and the
         * colour itself lives in the resource it identifies.
         */
        @ColorRes
        public static final int color_007AFF = 2131099700;
        @ColorRes
        public static final int color_1DB7AC = 2131099701;
        @ColorRes
        public static final int color_27cfd1 = 2131099702;
        @ColorRes
        public static final int color_292929 = 2131099703;
        @ColorRes
        public static final int color_29ada3 = 2131099704;
        @ColorRes
        public static final int color_3778FF = 2131099705;
        @ColorRes
        public static final int color_424242 = 2131099706;
        @ColorRes
        public static final int color_54A6FF = 2131099707;
        @ColorRes
        public static final int color_5CCC76 = 2131099708;
        @ColorRes
        public static final int color_646464 = 2131099709;
        @ColorRes
        public static final int color_6E96B2 = 2131099710;
        @ColorRes
        public static final int color_717171 = 2131099711;
        @ColorRes
        public static final int color_74acff = 2131099712;
        @ColorRes
        public static final int color_7CCF7E = 2131099713;
        @ColorRes
        public static final int color_83abfc = 2131099714;
        @ColorRes
        public static final int color_88000000 = 2131099715;
        @ColorRes
        public static final int color_8BBE25 = 2131099716;
        @ColorRes
        public static final int color_8e9bfd = 2131099717;
        @ColorRes
        public static final int color_94e81b = 2131099718;
        @ColorRes
        public static final int color_9999999 = 2131099719;
        @ColorRes
        public static final int color_99a9c3 = 2131099720;
        @ColorRes
        public static final int color_A6D0FE = 2131099721;
        @ColorRes
        public static final int color_AFAFAF = 2131099722;
        @ColorRes
        public static final int color_B4B4B4 = 2131099723;
        @ColorRes
        public static final int color_BBBBBB = 2131099724;
        @ColorRes
        public static final int color_BFDB89 = 2131099725;
        @ColorRes
        public static final int color_C3C3C3 = 2131099726;
        @ColorRes
        public static final int color_C6C6C6 = 2131099727;
        @ColorRes
        public static final int color_C7C7C7 = 2131099728;
        @ColorRes
        public static final int color_C9C9C9 = 2131099729;
        /**
         * Java names are case-sensitive. color_F25449 (2131099730) and color_f25449 (2131099749)
         * are two separate ids that can name different resources, and importing or typing the
         * wrong case compiles without complaint.
         */
        @ColorRes
        public static final int color_F25449 = 2131099730;
        @ColorRes
        public static final int color_F2F2F2 = 2131099731;
        @ColorRes
        public static final int color_F3F3F3 = 2131099732;
        @ColorRes
        public static final int color_F85A44 = 2131099733;
        @ColorRes
        public static final int color_FAABA0 = 2131099734;
        @ColorRes
        public static final int color_FEC486 = 2131099735;
        @ColorRes
        public static final int color_FF8C10 = 2131099736;
        @ColorRes
        public static final int color_adadad = 2131099737;
        @ColorRes
        public static final int color_bcbcbc = 2131099738;
        @ColorRes
        public static final int color_bfbfbf = 2131099739;
        @ColorRes
        public static final int color_bg = 2131099740;
        @ColorRes
        public static final int color_c1c1c1 = 2131099741;
        @ColorRes
        public static final int color_cccccc = 2131099742;
        @ColorRes
        public static final int color_d93c31 = 2131099743;
        @ColorRes
        public static final int color_d9d9d9 = 2131099744;
        @ColorRes
        public static final int color_dddddd = 2131099745;
        @ColorRes
        public static final int color_e3e3e3 = 2131099746;
        @ColorRes
        public static final int color_e5e5e5 = 2131099747;
        @ColorRes
        public static final int color_ececec = 2131099748;
        @ColorRes
        public static final int color_f25449 = 2131099749;
        @ColorRes
        public static final int color_f6f7f9 = 2131099750;
        @ColorRes
        public static final int color_f7f9fb = 2131099751;
        @ColorRes
        public static final int color_f8bbd0 = 2131099752;
        @ColorRes
        public static final int color_faa41c = 2131099753;
        @ColorRes
        public static final int color_ff709c = 2131099754;
        @ColorRes
        public static final int color_ffb423 = 2131099755;
        @ColorRes
        public static final int common1_gray_bg = 2131099756;
        @ColorRes
        public static final int common_bg = 2131099757;
        @ColorRes
        public static final int common_divider_narrow = 2131099758;
        @ColorRes
        public static final int common_divider_narrow2 = 2131099759;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099760;
        @ColorRes
        public static final int design_default_color_primary = 2131099761;
        @ColorRes
        public static final int design_default_color_primary_dark = 2131099762;
        @ColorRes
        public static final int design_error = 2131099763;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099764;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099765;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099766;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099767;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099768;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099769;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099770;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099771;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099772;
        @ColorRes
        public static final int dialogplus_black_overlay = 2131099773;
        @ColorRes
        public static final int dialogplus_card_shadow = 2131099774;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099775;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099776;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099777;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099778;
        @ColorRes
        public static final int error_color_material_dark = 2131099779;
        @ColorRes
        public static final int error_color_material_light = 2131099780;
        @ColorRes
        public static final int font_gray_black = 2131099781;
        @ColorRes
        public static final int font_normal_color = 2131099782;
        @ColorRes
        public static final int font_qian_black = 2131099783;
        @ColorRes
        public static final int foreground_material_dark = 2131099784;
        @ColorRes
        public static final int foreground_material_light = 2131099785;
        @ColorRes
        public static final int gray_black = 2131099786;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099787;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099788;
        @ColorRes
        public static final int home_navigation_menu = 2131099789;
        @ColorRes
        public static final int home_navigation_menu_top_line = 2131099790;
        @ColorRes
        public static final int light_7f7f7f = 2131099791;
        @ColorRes
        public static final int light_black = 2131099792;
        @ColorRes
        public static final int light_gray = 2131099793;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099794;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099795;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099796;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099797;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099798;
        @ColorRes
        public static final int material_grey_100 = 2131099799;
        @ColorRes
        public static final int material_grey_300 = 2131099800;
        @ColorRes
        public static final int material_grey_50 = 2131099801;
        @ColorRes
        public static final int material_grey_600 = 2131099802;
        @ColorRes
        public static final int material_grey_800 = 2131099803;
        @ColorRes
        public static final int material_grey_850 = 2131099804;
        @ColorRes
        public static final int material_grey_900 = 2131099805;
        @ColorRes
        public static final int mtrl_bottom_nav_colored_item_tint = 2131099806;
        @ColorRes
        public static final int mtrl_bottom_nav_item_tint = 2131099807;
        @ColorRes
        public static final int mtrl_btn_bg_color_disabled = 2131099808;
        @ColorRes
        public static final int mtrl_btn_bg_color_selector = 2131099809;
        @ColorRes
        public static final int mtrl_btn_ripple_color = 2131099810;
        @ColorRes
        public static final int mtrl_btn_stroke_color_selector = 2131099811;
        @ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 2131099812;
        @ColorRes
        public static final int mtrl_btn_text_color_disabled = 2131099813;
        @ColorRes
        public static final int mtrl_btn_text_color_selector = 2131099814;
        @ColorRes
        public static final int mtrl_btn_transparent_bg_color = 2131099815;
        @ColorRes
        public static final int mtrl_chip_background_color = 2131099816;
        @ColorRes
        public static final int mtrl_chip_close_icon_tint = 2131099817;
        @ColorRes
        public static final int mtrl_chip_ripple_color = 2131099818;
        @ColorRes
        public static final int mtrl_chip_text_color = 2131099819;
        @ColorRes
        public static final int mtrl_fab_ripple_color = 2131099820;
        @ColorRes
        public static final int mtrl_scrim_color = 2131099821;
        @ColorRes
        public static final int mtrl_tabs_colored_ripple_color = 2131099822;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector = 2131099823;
        @ColorRes
        public static final int mtrl_tabs_icon_color_selector_colored = 2131099824;
        @ColorRes
        public static final int mtrl_tabs_legacy_text_color_selector = 2131099825;
        @ColorRes
        public static final int mtrl_tabs_ripple_color = 2131099826;
        @ColorRes
        public static final int mtrl_text_btn_text_color_selector = 2131099827;
        @ColorRes
        public static final int mtrl_textinput_default_box_stroke_color = 2131099828;
        @ColorRes
        public static final int mtrl_textinput_disabled_color = 2131099829;
        @ColorRes
        public static final int mtrl_textinput_filled_box_default_background_color = 2131099830;
        @ColorRes
        public static final int mtrl_textinput_hovered_box_stroke_color = 2131099831;
        @ColorRes
        public static final int notification_action_color_filter = 2131099832;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099833;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099834;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099835;
        @ColorRes
        public static final int primary_dark_material_light = 2131099836;
        @ColorRes
        public static final int primary_material_dark = 2131099837;
        @ColorRes
        public static final int primary_material_light = 2131099838;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099839;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099840;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099841;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099842;
        @ColorRes
        public static final int red = 2131099843;
        @ColorRes
        public static final int ripple_material_dark = 2131099844;
        @ColorRes
        public static final int ripple_material_light = 2131099845;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099846;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099847;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099848;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099849;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099850;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099851;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099852;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099853;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099854;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099855;
        @ColorRes
        public static final int tooltip_background_dark = 2131099856;
        @ColorRes
        public static final int tooltip_background_light = 2131099857;
        @ColorRes
        public static final int transparent = 2131099858;
        /**
         * This is the last colour. 2131099859 − 2131099649 = 210 gives its zero-based position, in
         * line with 211 entries.
         */
        @ColorRes
        public static final int white = 2131099859;
    }
    /**
     * Dimension ids: 302 fields, from 2131230721 to 2131231022. Resources.getDimension returns a
     * float. getDimensionPixelSize rounds to whole pixels, and getDimensionPixelOffset truncates.
     * The field is only the id: using spacing_dp_10 (2131230956) directly as a size would ask for
     * more than two billion pixels.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230731;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230736;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen = 2131230738;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230739;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230740;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230742;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230743;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230744;
        @DimenRes
        public static final int abc_control_corner_material = 2131230745;
        @DimenRes
        public static final int abc_control_inset_material = 2131230746;
        @DimenRes
        public static final int abc_control_padding_material = 2131230747;
        @DimenRes
        public static final int abc_dialog_corner_radius_material = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230751;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230753;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230754;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230755;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230756;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230757;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230758;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230759;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230760;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230761;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230763;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230764;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230766;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230767;
        @DimenRes
        public static final int abc_floating_window_z = 2131230768;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230769;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230770;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230771;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230772;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230773;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230774;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230775;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230776;
        @DimenRes
        public static final int abc_switch_padding = 2131230777;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230778;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230792;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230793;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230794;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230795;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 2131230796;
        @DimenRes
        public static final int cardview_default_elevation = 2131230797;
        @DimenRes
        public static final int cardview_default_radius = 2131230798;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230799;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230800;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230801;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230802;
        @DimenRes
        public static final int compat_control_corner_material = 2131230803;
        @DimenRes
        public static final int compat_notification_large_icon_max_height = 2131230804;
        @DimenRes
        public static final int compat_notification_large_icon_max_width = 2131230805;
        @DimenRes
        public static final int design_appbar_elevation = 2131230806;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230807;
        @DimenRes
        public static final int design_bottom_navigation_active_item_min_width = 2131230808;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230809;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230810;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230811;
        @DimenRes
        public static final int design_bottom_navigation_icon_size = 2131230812;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230813;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230814;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230815;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230816;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230817;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230818;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230819;
        @DimenRes
        public static final int design_fab_border_width = 2131230820;
        @DimenRes
        public static final int design_fab_elevation = 2131230821;
        @DimenRes
        public static final int design_fab_image_size = 2131230822;
        @DimenRes
        public static final int design_fab_size_mini = 2131230823;
        @DimenRes
        public static final int design_fab_size_normal = 2131230824;
        @DimenRes
        public static final int design_fab_translation_z_hovered_focused = 2131230825;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230826;
        @DimenRes
        public static final int design_navigation_elevation = 2131230827;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230828;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230829;
        @DimenRes
        public static final int design_navigation_item_horizontal_padding = 2131230830;
        @DimenRes
        public static final int design_navigation_item_icon_padding = 2131230831;
        @DimenRes
        public static final int design_navigation_max_width = 2131230832;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230833;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230834;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230835;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230836;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230837;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230838;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230839;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230840;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230841;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230842;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230843;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230844;
        @DimenRes
        public static final int design_tab_max_width = 2131230845;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230846;
        @DimenRes
        public static final int design_tab_text_size = 2131230847;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230848;
        @DimenRes
        public static final int design_textinput_caption_translate_y = 2131230849;
        @DimenRes
        public static final int dialog_width = 2131230850;
        @DimenRes
        public static final int dialogplus_default_center_margin = 2131230851;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230852;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230853;
        @DimenRes
        public static final int divider_line_height = 2131230854;
        @DimenRes
        public static final int empty_bookmark_height = 2131230855;
        @DimenRes
        public static final int empty_bookmark_width = 2131230856;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230857;
        @DimenRes
        public static final int fastscroll_margin = 2131230858;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230859;
        /**
         * The font_sp_ names sort as text, not as numbers: font_sp_10 through font_sp_18, then
         * font_sp_20, font_sp_8 and font_sp_9, since '1' < '2' < '8' < '9'. So font_sp_8
         * (2131230870) has a larger id than font_sp_20 (2131230869). Id order says nothing about
         * size.
         */
        @DimenRes
        public static final int font_sp_10 = 2131230860;
        @DimenRes
        public static final int font_sp_11 = 2131230861;
        @DimenRes
        public static final int font_sp_12 = 2131230862;
        @DimenRes
        public static final int font_sp_13 = 2131230863;
        @DimenRes
        public static final int font_sp_14 = 2131230864;
        @DimenRes
        public static final int font_sp_15 = 2131230865;
        @DimenRes
        public static final int font_sp_16 = 2131230866;
        @DimenRes
        public static final int font_sp_17 = 2131230867;
        @DimenRes
        public static final int font_sp_18 = 2131230868;
        @DimenRes
        public static final int font_sp_20 = 2131230869;
        @DimenRes
        public static final int font_sp_8 = 2131230870;
        @DimenRes
        public static final int font_sp_9 = 2131230871;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230872;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230873;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230874;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230875;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230876;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230877;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230878;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230879;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230880;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230881;
        @DimenRes
        public static final int load_more_footer_height_classic = 2131230882;
        @DimenRes
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131230883;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_margin = 2131230884;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131230885;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131230886;
        @DimenRes
        public static final int mtrl_bottomappbar_height = 2131230887;
        @DimenRes
        public static final int mtrl_btn_corner_radius = 2131230888;
        @DimenRes
        public static final int mtrl_btn_dialog_btn_min_width = 2131230889;
        @DimenRes
        public static final int mtrl_btn_disabled_elevation = 2131230890;
        @DimenRes
        public static final int mtrl_btn_disabled_z = 2131230891;
        @DimenRes
        public static final int mtrl_btn_elevation = 2131230892;
        @DimenRes
        public static final int mtrl_btn_focused_z = 2131230893;
        @DimenRes
        public static final int mtrl_btn_hovered_z = 2131230894;
        @DimenRes
        public static final int mtrl_btn_icon_btn_padding_left = 2131230895;
        @DimenRes
        public static final int mtrl_btn_icon_padding = 2131230896;
        @DimenRes
        public static final int mtrl_btn_inset = 2131230897;
        @DimenRes
        public static final int mtrl_btn_letter_spacing = 2131230898;
        @DimenRes
        public static final int mtrl_btn_padding_bottom = 2131230899;
        @DimenRes
        public static final int mtrl_btn_padding_left = 2131230900;
        @DimenRes
        public static final int mtrl_btn_padding_right = 2131230901;
        @DimenRes
        public static final int mtrl_btn_padding_top = 2131230902;
        @DimenRes
        public static final int mtrl_btn_pressed_z = 2131230903;
        @DimenRes
        public static final int mtrl_btn_stroke_size = 2131230904;
        @DimenRes
        public static final int mtrl_btn_text_btn_icon_padding = 2131230905;
        @DimenRes
        public static final int mtrl_btn_text_btn_padding_left = 2131230906;
        @DimenRes
        public static final int mtrl_btn_text_btn_padding_right = 2131230907;
        @DimenRes
        public static final int mtrl_btn_text_size = 2131230908;
        @DimenRes
        public static final int mtrl_btn_z = 2131230909;
        @DimenRes
        public static final int mtrl_card_elevation = 2131230910;
        @DimenRes
        public static final int mtrl_card_spacing = 2131230911;
        @DimenRes
        public static final int mtrl_chip_pressed_translation_z = 2131230912;
        @DimenRes
        public static final int mtrl_chip_text_size = 2131230913;
        @DimenRes
        public static final int mtrl_fab_elevation = 2131230914;
        @DimenRes
        public static final int mtrl_fab_translation_z_hovered_focused = 2131230915;
        @DimenRes
        public static final int mtrl_fab_translation_z_pressed = 2131230916;
        @DimenRes
        public static final int mtrl_navigation_elevation = 2131230917;
        @DimenRes
        public static final int mtrl_navigation_item_horizontal_padding = 2131230918;
        @DimenRes
        public static final int mtrl_navigation_item_icon_padding = 2131230919;
        @DimenRes
        public static final int mtrl_snackbar_background_corner_radius = 2131230920;
        @DimenRes
        public static final int mtrl_snackbar_margin = 2131230921;
        @DimenRes
        public static final int mtrl_textinput_box_bottom_offset = 2131230922;
        @DimenRes
        public static final int mtrl_textinput_box_corner_radius_medium = 2131230923;
        @DimenRes
        public static final int mtrl_textinput_box_corner_radius_small = 2131230924;
        @DimenRes
        public static final int mtrl_textinput_box_label_cutout_padding = 2131230925;
        @DimenRes
        public static final int mtrl_textinput_box_padding_end = 2131230926;
        @DimenRes
        public static final int mtrl_textinput_box_stroke_width_default = 2131230927;
        @DimenRes
        public static final int mtrl_textinput_box_stroke_width_focused = 2131230928;
        @DimenRes
        public static final int mtrl_textinput_outline_box_expanded_padding = 2131230929;
        @DimenRes
        public static final int mtrl_toolbar_default_height = 2131230930;
        @DimenRes
        public static final int notification_action_icon_size = 2131230931;
        @DimenRes
        public static final int notification_action_text_size = 2131230932;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230933;
        @DimenRes
        public static final int notification_content_margin_start = 2131230934;
        @DimenRes
        public static final int notification_large_icon_height = 2131230935;
        @DimenRes
        public static final int notification_large_icon_width = 2131230936;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230937;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230938;
        @DimenRes
        public static final int notification_right_icon_size = 2131230939;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230940;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230941;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230942;
        @DimenRes
        public static final int notification_subtext_size = 2131230943;
        @DimenRes
        public static final int notification_top_pad = 2131230944;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230945;
        @DimenRes
        public static final int popup_window_padding_bottom = 2131230946;
        @DimenRes
        public static final int popup_window_padding_left = 2131230947;
        @DimenRes
        public static final int popup_window_padding_right = 2131230948;
        @DimenRes
        public static final int popup_window_padding_top = 2131230949;
        /**
         * The five reading_ sizes are ordered by name alone: bottom, default, max, min, title.
         * reading_max_text_size (2131230952) is below reading_min_text_size (2131230953), so any
         * bound check must compare the resolved dimensions, never these ids.
         */
        @DimenRes
        public static final int reading_bottom_text_size = 2131230950;
        @DimenRes
        public static final int reading_default_text_size = 2131230951;
        @DimenRes
        public static final int reading_max_text_size = 2131230952;
        @DimenRes
        public static final int reading_min_text_size = 2131230953;
        @DimenRes
        public static final int reading_title_text_size = 2131230954;
        @DimenRes
        public static final int refresh_header_height_twitter = 2131230955;
        /**
         * The same text ordering applies here. spacing_dp_10, spacing_dp_100 and spacing_dp_11 are
         * 2131230956, 2131230957 and 2131230958. "10" is a prefix of "100", so it comes first, and
         * "100" precedes "11" because '0' < '1' at the third digit.
         */
        @DimenRes
        public static final int spacing_dp_10 = 2131230956;
        @DimenRes
        public static final int spacing_dp_100 = 2131230957;
        @DimenRes
        public static final int spacing_dp_11 = 2131230958;
        @DimenRes
        public static final int spacing_dp_12 = 2131230959;
        @DimenRes
        public static final int spacing_dp_120 = 2131230960;
        @DimenRes
        public static final int spacing_dp_122 = 2131230961;
        @DimenRes
        public static final int spacing_dp_13 = 2131230962;
        @DimenRes
        public static final int spacing_dp_130 = 2131230963;
        @DimenRes
        public static final int spacing_dp_14 = 2131230964;
        @DimenRes
        public static final int spacing_dp_146 = 2131230965;
        @DimenRes
        public static final int spacing_dp_15 = 2131230966;
        @DimenRes
        public static final int spacing_dp_16 = 2131230967;
        @DimenRes
        public static final int spacing_dp_17 = 2131230968;
        @DimenRes
        public static final int spacing_dp_18 = 2131230969;
        @DimenRes
        public static final int spacing_dp_19 = 2131230970;
        /**
         * spacing_dp_2 (2131230971) lands between spacing_dp_19 and spacing_dp_20. Its name ends
         * after the '2', and a name that ends sorts before any longer name sharing its prefix.
         */
        @DimenRes
        public static final int spacing_dp_2 = 2131230971;
        @DimenRes
        public static final int spacing_dp_20 = 2131230972;
        @DimenRes
        public static final int spacing_dp_22 = 2131230973;
        @DimenRes
        public static final int spacing_dp_23 = 2131230974;
        @DimenRes
        public static final int spacing_dp_24 = 2131230975;
        @DimenRes
        public static final int spacing_dp_25 = 2131230976;
        @DimenRes
        public static final int spacing_dp_28 = 2131230977;
        @DimenRes
        public static final int spacing_dp_3 = 2131230978;
        @DimenRes
        public static final int spacing_dp_30 = 2131230979;
        @DimenRes
        public static final int spacing_dp_34 = 2131230980;
        @DimenRes
        public static final int spacing_dp_35 = 2131230981;
        @DimenRes
        public static final int spacing_dp_37 = 2131230982;
        @DimenRes
        public static final int spacing_dp_4 = 2131230983;
        @DimenRes
        public static final int spacing_dp_40 = 2131230984;
        @DimenRes
        public static final int spacing_dp_43 = 2131230985;
        @DimenRes
        public static final int spacing_dp_44 = 2131230986;
        @DimenRes
        public static final int spacing_dp_45 = 2131230987;
        @DimenRes
        public static final int spacing_dp_48 = 2131230988;
        @DimenRes
        public static final int spacing_dp_5 = 2131230989;
        @DimenRes
        public static final int spacing_dp_50 = 2131230990;
        @DimenRes
        public static final int spacing_dp_55 = 2131230991;
        @DimenRes
        public static final int spacing_dp_56 = 2131230992;
        @DimenRes
        public static final int spacing_dp_6 = 2131230993;
        @DimenRes
        public static final int spacing_dp_60 = 2131230994;
        @DimenRes
        public static final int spacing_dp_7 = 2131230995;
        @DimenRes
        public static final int spacing_dp_70 = 2131230996;
        @DimenRes
        public static final int spacing_dp_72 = 2131230997;
        @DimenRes
        public static final int spacing_dp_75 = 2131230998;
        @DimenRes
        public static final int spacing_dp_8 = 2131230999;
        @DimenRes
        public static final int spacing_dp_80 = 2131231000;
        @DimenRes
        public static final int spacing_dp_85 = 2131231001;
        @DimenRes
        public static final int spacing_dp_9 = 2131231002;
        @DimenRes
        public static final int spacing_dp_90 = 2131231003;
        @DimenRes
        public static final int spacing_dp_95 = 2131231004;
        @DimenRes
        public static final int subtitle_corner_radius = 2131231005;
        @DimenRes
        public static final int subtitle_outline_width = 2131231006;
        @DimenRes
        public static final int subtitle_shadow_offset = 2131231007;
        @DimenRes
        public static final int subtitle_shadow_radius = 2131231008;
        @DimenRes
        public static final int toolbar_height = 2131231009;
        @DimenRes
        public static final int tooltip_corner_radius = 2131231010;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131231011;
        @DimenRes
        public static final int tooltip_margin = 2131231012;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131231013;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131231014;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131231015;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131231016;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131231017;
        @DimenRes
        public static final int view_comment_face_height = 2131231018;
        @DimenRes
        public static final int view_comment_face_image_size = 2131231019;
        @DimenRes
        public static final int view_prop_height = 2131231020;
        @DimenRes
        public static final int view_reader_book_detail_height = 2131231021;
        /**
         * This is the last dimension, at zero-based position 2131231022 − 2131230721 = 301.
         */
        @DimenRes
        public static final int view_user_consume_height = 2131231022;
    }
    /**
     * Drawable ids: 124 fields, from 2131296257 to 2131296380. ContextCompat.getDrawable loads
     * one. Drawables from the same resource can share constant state, so call mutate() on one
     * before changing its tint or alpha if others must stay unchanged.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_material = 2131296297;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296298;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296301;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296307;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296308;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296312;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296320;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296321;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296322;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296324;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296326;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296327;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296333;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296334;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296338;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296339;
        @DrawableRes
        public static final int abc_vector_test = 2131296340;
        @DrawableRes
        public static final int avd_hide_password = 2131296341;
        @DrawableRes
        public static final int avd_show_password = 2131296342;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2131296343;
        @DrawableRes
        public static final int design_fab_background = 2131296344;
        @DrawableRes
        public static final int design_ic_visibility = 2131296345;
        @DrawableRes
        public static final int design_ic_visibility_off = 2131296346;
        @DrawableRes
        public static final int design_password_eye = 2131296347;
        @DrawableRes
        public static final int design_snackbar_background = 2131296348;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_black = 2131296349;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_circle = 2131296350;
        @DrawableRes
        public static final int ic_mtrl_chip_close_circle = 2131296351;
        /**
         * loading (2131296352) and loading_bg (2131296353) are neighbours by name. This drawable
         * id is unrelated to array.loading_images (2130903041) and id.loading_iv (2131492951). The
         * three share wording only, each in its own class range.
         */
        @DrawableRes
        public static final int loading = 2131296352;
        @DrawableRes
        public static final int loading_bg = 2131296353;
        @DrawableRes
        public static final int mtrl_snackbar_background = 2131296354;
        @DrawableRes
        public static final int mtrl_tabs_default_indicator = 2131296355;
        @DrawableRes
        public static final int navigation_empty_icon = 2131296356;
        @DrawableRes
        public static final int notification_action_background = 2131296357;
        @DrawableRes
        public static final int notification_bg = 2131296358;
        @DrawableRes
        public static final int notification_bg_low = 2131296359;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296360;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296361;
        @DrawableRes
        public static final int notification_bg_normal = 2131296362;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296363;
        @DrawableRes
        public static final int notification_icon_background = 2131296364;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296365;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296366;
        @DrawableRes
        public static final int notification_tile_bg = 2131296367;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296368;
        @DrawableRes
        public static final int popup_window_list_divider = 2131296369;
        @DrawableRes
        public static final int shape_dialog_bg = 2131296370;
        @DrawableRes
        public static final int shape_select_search = 2131296371;
        @DrawableRes
        public static final int tag_btn_selecotr_95c049 = 2131296372;
        @DrawableRes
        public static final int tag_btn_selector_27cfd1 = 2131296373;
        @DrawableRes
        public static final int tag_btn_selector_74acff = 2131296374;
        @DrawableRes
        public static final int tag_btn_selector_8e9bfd = 2131296375;
        @DrawableRes
        public static final int tag_btn_selector_94e81b = 2131296376;
        @DrawableRes
        public static final int tag_btn_selector_ff709c = 2131296377;
        @DrawableRes
        public static final int tag_btn_selector_ffb423 = 2131296378;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296379;
        /**
         * This is the last drawable, 2131296380 − 2131296257 = 123 above the first.
         */
        @DrawableRes
        public static final int tooltip_frame_light = 2131296380;
    }
    /**
     * View ids: 198 fields, from 2131492865 to 2131493062. View.findViewById and
     * Activity.findViewById take these and return null when no view in the searched hierarchy
     * carries the id. As constant variables they may appear as case labels, for example case
     * R2.id.tvCancel:, and the compiler rejects two labels with the same value.
     */
    public static final class id {
        @IdRes
        public static final int action0 = 2131492865;
        @IdRes
        public static final int action_bar = 2131492866;
        @IdRes
        public static final int action_bar_activity_content = 2131492867;
        @IdRes
        public static final int action_bar_container = 2131492868;
        @IdRes
        public static final int action_bar_root = 2131492869;
        @IdRes
        public static final int action_bar_spinner = 2131492870;
        @IdRes
        public static final int action_bar_subtitle = 2131492871;
        @IdRes
        public static final int action_bar_title = 2131492872;
        @IdRes
        public static final int action_container = 2131492873;
        @IdRes
        public static final int action_context_bar = 2131492874;
        @IdRes
        public static final int action_divider = 2131492875;
        @IdRes
        public static final int action_image = 2131492876;
        @IdRes
        public static final int action_menu_divider = 2131492877;
        @IdRes
        public static final int action_menu_presenter = 2131492878;
        @IdRes
        public static final int action_mode_bar = 2131492879;
        @IdRes
        public static final int action_mode_bar_stub = 2131492880;
        @IdRes
        public static final int action_mode_close_button = 2131492881;
        @IdRes
        public static final int action_text = 2131492882;
        @IdRes
        public static final int actions = 2131492883;
        @IdRes
        public static final int activity_chooser_view_content = 2131492884;
        @IdRes
        public static final int add = 2131492885;
        @IdRes
        public static final int alertTitle = 2131492886;
        @IdRes
        public static final int all = 2131492887;
        @IdRes
        public static final int async = 2131492888;
        @IdRes
        public static final int auto = 2131492889;
        @IdRes
        public static final int basic = 2131492890;
        @IdRes
        public static final int blocking = 2131492891;
        @IdRes
        public static final int bottom = 2131492892;
        @IdRes
        public static final int buttonPanel = 2131492893;
        @IdRes
        public static final int cancel_action = 2131492894;
        @IdRes
        public static final int center = 2131492895;
        @IdRes
        public static final int chains = 2131492896;
        @IdRes
        public static final int checkbox = 2131492897;
        @IdRes
        public static final int chronometer = 2131492898;
        @IdRes
        public static final int container = 2131492899;
        @IdRes
        public static final int content = 2131492900;
        @IdRes
        public static final int contentPanel = 2131492901;
        @IdRes
        public static final int coordinator = 2131492902;
        @IdRes
        public static final int custom = 2131492903;
        @IdRes
        public static final int customPanel = 2131492904;
        @IdRes
        public static final int decor_content_parent = 2131492905;
        @IdRes
        public static final int default_activity_button = 2131492906;
        @IdRes
        public static final int design_bottom_sheet = 2131492907;
        @IdRes
        public static final int design_menu_item_action_area = 2131492908;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2131492909;
        @IdRes
        public static final int design_menu_item_text = 2131492910;
        @IdRes
        public static final int design_navigation_view = 2131492911;
        @IdRes
        public static final int dialog_sign_tv = 2131492912;
        @IdRes
        public static final int dialogplus_content_container = 2131492913;
        @IdRes
        public static final int dialogplus_footer_container = 2131492914;
        @IdRes
        public static final int dialogplus_header_container = 2131492915;
        @IdRes
        public static final int dialogplus_list = 2131492916;
        @IdRes
        public static final int dialogplus_outmost_container = 2131492917;
        @IdRes
        public static final int dialogplus_view_container = 2131492918;
        @IdRes
        public static final int edit_query = 2131492919;
        @IdRes
        public static final int end = 2131492920;
        @IdRes
        public static final int end_padder = 2131492921;
        @IdRes
        public static final int expand = 2131492922;
        @IdRes
        public static final int expand_activities_button = 2131492923;
        @IdRes
        public static final int expanded_menu = 2131492924;
        @IdRes
        public static final int fill = 2131492925;
        @IdRes
        public static final int filled = 2131492926;
        @IdRes
        public static final int fixed = 2131492927;
        @IdRes
        public static final int forever = 2131492928;
        @IdRes
        public static final int ghost_view = 2131492929;
        @IdRes
        public static final int group_divider = 2131492930;
        @IdRes
        public static final int home = 2131492931;
        @IdRes
        public static final int horizontal = 2131492932;
        @IdRes
        public static final int icon = 2131492933;
        @IdRes
        public static final int icon_group = 2131492934;
        @IdRes
        public static final int image = 2131492935;
        @IdRes
        public static final int info = 2131492936;
        @IdRes
        public static final int italic = 2131492937;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131492938;
        @IdRes
        public static final int know_tv = 2131492939;
        @IdRes
        public static final int labeled = 2131492940;
        @IdRes
        public static final int largeLabel = 2131492941;
        @IdRes
        public static final int left = 2131492942;
        @IdRes
        public static final int left_image_iv = 2131492943;
        @IdRes
        public static final int left_text_tv = 2131492944;
        /**
         * line1, line3, line_view and linear sort as '1' < '3' < '_' < 'a'. That gives 2131492945
         * through 2131492948 in that order.
         */
        @IdRes
        public static final int line1 = 2131492945;
        @IdRes
        public static final int line3 = 2131492946;
        @IdRes
        public static final int line_view = 2131492947;
        @IdRes
        public static final int linear = 2131492948;
        @IdRes
        public static final int listMode = 2131492949;
        @IdRes
        public static final int list_item = 2131492950;
        @IdRes
        public static final int loading_iv = 2131492951;
        @IdRes
        public static final int login_money_tv = 2131492952;
        @IdRes
        public static final int masked = 2131492953;
        @IdRes
        public static final int material = 2131492954;
        @IdRes
        public static final int media_actions = 2131492955;
        @IdRes
        public static final int message = 2131492956;
        @IdRes
        public static final int mini = 2131492957;
        @IdRes
        public static final int mtrl_child_content_container = 2131492958;
        @IdRes
        public static final int mtrl_internal_children_alpha_tag = 2131492959;
        @IdRes
        public static final int multiply = 2131492960;
        @IdRes
        public static final int navigation_header_container = 2131492961;
        @IdRes
        public static final int none = 2131492962;
        @IdRes
        public static final int normal = 2131492963;
        @IdRes
        public static final int notification_background = 2131492964;
        @IdRes
        public static final int notification_main_column = 2131492965;
        @IdRes
        public static final int notification_main_column_container = 2131492966;
        @IdRes
        public static final int outline = 2131492967;
        @IdRes
        public static final int packed = 2131492968;
        @IdRes
        public static final int parallax = 2131492969;
        @IdRes
        public static final int parent = 2131492970;
        @IdRes
        public static final int parentPanel = 2131492971;
        @IdRes
        public static final int parent_matrix = 2131492972;
        @IdRes
        public static final int pin = 2131492973;
        @IdRes
        public static final int popup_item_icon = 2131492974;
        @IdRes
        public static final int popup_item_text = 2131492975;
        @IdRes
        public static final int popup_window_bg = 2131492976;
        @IdRes
        public static final int popup_window_list_view = 2131492977;
        @IdRes
        public static final int progress_circular = 2131492978;
        @IdRes
        public static final int progress_horizontal = 2131492979;
        @IdRes
        public static final int radio = 2131492980;
        @IdRes
        public static final int right = 2131492981;
        @IdRes
        public static final int right_icon = 2131492982;
        @IdRes
        public static final int right_image_iv = 2131492983;
        @IdRes
        public static final int right_side = 2131492984;
        @IdRes
        public static final int right_text_tv = 2131492985;
        @IdRes
        public static final int round = 2131492986;
        @IdRes
        public static final int save_image_matrix = 2131492987;
        @IdRes
        public static final int save_non_transition_alpha = 2131492988;
        @IdRes
        public static final int save_scale_type = 2131492989;
        @IdRes
        public static final int screen = 2131492990;
        @IdRes
        public static final int scrollIndicatorDown = 2131492991;
        @IdRes
        public static final int scrollIndicatorUp = 2131492992;
        @IdRes
        public static final int scrollView = 2131492993;
        @IdRes
        public static final int scrollable = 2131492994;
        @IdRes
        public static final int search_badge = 2131492995;
        @IdRes
        public static final int search_bar = 2131492996;
        @IdRes
        public static final int search_button = 2131492997;
        @IdRes
        public static final int search_close_btn = 2131492998;
        @IdRes
        public static final int search_edit_frame = 2131492999;
        @IdRes
        public static final int search_go_btn = 2131493000;
        @IdRes
        public static final int search_mag_icon = 2131493001;
        @IdRes
        public static final int search_plate = 2131493002;
        @IdRes
        public static final int search_src_text = 2131493003;
        @IdRes
        public static final int search_voice_btn = 2131493004;
        @IdRes
        public static final int select_dialog_listview = 2131493005;
        @IdRes
        public static final int selected = 2131493006;
        @IdRes
        public static final int shortcut = 2131493007;
        @IdRes
        public static final int shrink = 2131493008;
        @IdRes
        public static final int smallLabel = 2131493009;
        @IdRes
        public static final int snackbar_action = 2131493010;
        @IdRes
        public static final int snackbar_text = 2131493011;
        @IdRes
        public static final int spacer = 2131493012;
        @IdRes
        public static final int split_action_bar = 2131493013;
        @IdRes
        public static final int spread = 2131493014;
        @IdRes
        public static final int spread_inside = 2131493015;
        @IdRes
        public static final int square = 2131493016;
        @IdRes
        public static final int src_atop = 2131493017;
        @IdRes
        public static final int src_in = 2131493018;
        @IdRes
        public static final int src_over = 2131493019;
        @IdRes
        public static final int start = 2131493020;
        @IdRes
        public static final int status_bar = 2131493021;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493022;
        @IdRes
        public static final int stretch = 2131493023;
        @IdRes
        public static final int submenuarrow = 2131493024;
        @IdRes
        public static final int submit_area = 2131493025;
        @IdRes
        public static final int tabMode = 2131493026;
        /**
         * View.setTag(int, Object) accepts only keys that are application resource ids and throws
         * IllegalArgumentException otherwise. Values from this class, such as tag_transition_group
         * (2131493027), meet that rule, while a plain small int like 1 does not.
         */
        @IdRes
        public static final int tag_transition_group = 2131493027;
        @IdRes
        public static final int tag_unhandled_key_event_manager = 2131493028;
        @IdRes
        public static final int tag_unhandled_key_listeners = 2131493029;
        @IdRes
        public static final int text = 2131493030;
        @IdRes
        public static final int text2 = 2131493031;
        @IdRes
        public static final int textSpacerNoButtons = 2131493032;
        @IdRes
        public static final int textSpacerNoTitle = 2131493033;
        @IdRes
        public static final int text_input_password_toggle = 2131493034;
        @IdRes
        public static final int textinput_counter = 2131493035;
        @IdRes
        public static final int textinput_error = 2131493036;
        @IdRes
        public static final int textinput_helper_text = 2131493037;
        @IdRes
        public static final int time = 2131493038;
        @IdRes
        public static final int title = 2131493039;
        @IdRes
        public static final int titleDividerNoCustom = 2131493040;
        @IdRes
        public static final int title_template = 2131493041;
        @IdRes
        public static final int title_tv = 2131493042;
        @IdRes
        public static final int top = 2131493043;
        @IdRes
        public static final int topPanel = 2131493044;
        @IdRes
        public static final int touch_outside = 2131493045;
        @IdRes
        public static final int transition_current_scene = 2131493046;
        @IdRes
        public static final int transition_layout_save = 2131493047;
        @IdRes
        public static final int transition_position = 2131493048;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493049;
        @IdRes
        public static final int transition_transform = 2131493050;
        /**
         * tvCancel, tvConfirm, tvContent and tvTitle (2131493051 to 2131493054) come after
         * transition_transform because 'v' > 'r' at the second letter. tvCancel's offset,
         * 2131493051 − 2131492865 = 186, makes it the 187th id.
         */
        @IdRes
        public static final int tvCancel = 2131493051;
        @IdRes
        public static final int tvConfirm = 2131493052;
        @IdRes
        public static final int tvContent = 2131493053;
        @IdRes
        public static final int tvTitle = 2131493054;
        @IdRes
        public static final int uniform = 2131493055;
        @IdRes
        public static final int unlabeled = 2131493056;
        @IdRes
        public static final int up = 2131493057;
        @IdRes
        public static final int vertical = 2131493058;
        @IdRes
        public static final int view_offset_helper = 2131493059;
        @IdRes
        public static final int visible = 2131493060;
        @IdRes
        public static final int wrap = 2131493061;
        /**
         * This is the last id, 197 above action0. wrap precedes wrap_content because a name that
         * prefixes another sorts first.
         */
        @IdRes
        public static final int wrap_content = 2131493062;
    }
    /**
     * Integer ids: 16 fields, from 2131558401 to 2131558416. Resources.getInteger returns the
     * configured number, and the fields carry no unit. design_snackbar_text_max_lines, for
     * example, holds 2131558407, not a line count, so it has to go through getInteger before use.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558403;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558404;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558405;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558406;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558407;
        @IntegerRes
        public static final int design_tab_indicator_anim_duration_ms = 2131558408;
        @IntegerRes
        public static final int dialogplus_animation_default_duration = 2131558409;
        @IntegerRes
        public static final int hide_password_duration = 2131558410;
        @IntegerRes
        public static final int mtrl_btn_anim_delay_ms = 2131558411;
        @IntegerRes
        public static final int mtrl_btn_anim_duration_ms = 2131558412;
        @IntegerRes
        public static final int mtrl_chip_anim_duration = 2131558413;
        @IntegerRes
        public static final int mtrl_tab_indicator_anim_duration_ms = 2131558414;
        @IntegerRes
        public static final int show_password_duration = 2131558415;
        /**
         * This is the last integer, at position 2131558416 − 2131558401 = 15, matching 16 entries.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558416;
    }
    /**
     * String ids: 413 fields, from 2132082689 to 2132083101. Context.getString or
     * Resources.getString resolves one, with format arguments when the stored text has
     * placeholders. getString throws Resources.NotFoundException when the id has no entry.
     * String.valueOf(R2.string.cancel) compiles but yields the digits 2132082742 instead of the
     * text.
     */
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082690;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082691;
        @StringRes
        public static final int abc_action_mode_done = 2132082692;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082693;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082694;
        @StringRes
        public static final int abc_capital_off = 2132082695;
        @StringRes
        public static final int abc_capital_on = 2132082696;
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082697;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082698;
        @StringRes
        public static final int abc_font_family_button_material = 2132082699;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082700;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082701;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082704;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082705;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082706;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082707;
        @StringRes
        public static final int abc_font_family_title_material = 2132082708;
        @StringRes
        public static final int abc_menu_alt_shortcut_label = 2132082709;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 2132082710;
        @StringRes
        public static final int abc_menu_delete_shortcut_label = 2132082711;
        @StringRes
        public static final int abc_menu_enter_shortcut_label = 2132082712;
        @StringRes
        public static final int abc_menu_function_shortcut_label = 2132082713;
        @StringRes
        public static final int abc_menu_meta_shortcut_label = 2132082714;
        @StringRes
        public static final int abc_menu_shift_shortcut_label = 2132082715;
        @StringRes
        public static final int abc_menu_space_shortcut_label = 2132082716;
        @StringRes
        public static final int abc_menu_sym_shortcut_label = 2132082717;
        @StringRes
        public static final int abc_prepend_shortcut_label = 2132082718;
        @StringRes
        public static final int abc_search_hint = 2132082719;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082720;
        @StringRes
        public static final int abc_searchview_description_query = 2132082721;
        @StringRes
        public static final int abc_searchview_description_search = 2132082722;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082723;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082724;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082725;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082726;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082727;
        /**
         * app_name is at offset 2132082728 − 2132082689 = 39, the 40th string.
         */
        @StringRes
        public static final int app_name = 2132082728;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2132082729;
        @StringRes
        public static final int back_again = 2132082730;
        @StringRes
        public static final int book_cancle_zd = 2132082731;
        @StringRes
        public static final int book_ds = 2132082732;
        @StringRes
        public static final int book_fx = 2132082733;
        @StringRes
        public static final int book_money = 2132082734;
        @StringRes
        public static final int book_pf = 2132082735;
        @StringRes
        public static final int book_pl = 2132082736;
        @StringRes
        public static final int book_sc = 2132082737;
        @StringRes
        public static final int book_tj = 2132082738;
        @StringRes
        public static final int book_yp = 2132082739;
        @StringRes
        public static final int book_zd = 2132082740;
        @StringRes
        public static final int bottom_sheet_behavior = 2132082741;
        @StringRes
        public static final int cancel = 2132082742;
        @StringRes
        public static final int cancel_selected_all = 2132082743;
        @StringRes
        public static final int character_counter_content_description = 2132082744;
        @StringRes
        public static final int character_counter_pattern = 2132082745;
        @StringRes
        public static final int confirm = 2132082746;
        @StringRes
        public static final int data_parse_error = 2132082747;
        @StringRes
        public static final int delete = 2132082748;
        @StringRes
        public static final int fab_transformation_scrim_behavior = 2132082749;
        @StringRes
        public static final int fab_transformation_sheet_behavior = 2132082750;
        @StringRes
        public static final int first_login_give_money = 2132082751;
        @StringRes
        public static final int first_login_query_money = 2132082752;
        @StringRes
        public static final int hide_bottom_view_on_scroll_behavior = 2132082753;
        @StringRes
        public static final int mine_know = 2132082754;
        @StringRes
        public static final int mtrl_chip_close_icon_content_description = 2132082755;
        @StringRes
        public static final int network_error = 2132082756;
        @StringRes
        public static final int network_error_1 = 2132082757;
        @StringRes
        public static final int network_not_connect = 2132082758;
        @StringRes
        public static final int none_auto_sub_record = 2132082759;
        @StringRes
        public static final int none_more = 2132082760;
        @StringRes
        public static final int none_pay_record = 2132082761;
        @StringRes
        public static final int none_sub_record = 2132082762;
        @StringRes
        public static final int password_toggle_content_description = 2132082763;
        @StringRes
        public static final int path_password_eye = 2132082764;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2132082765;
        @StringRes
        public static final int path_password_eye_mask_visible = 2132082766;
        @StringRes
        public static final int path_password_strike_through = 2132082767;
        @StringRes
        public static final int permission_error = 2132082768;
        @StringRes
        public static final int reject_permission = 2132082769;
        @StringRes
        public static final int search_menu_title = 2132082770;
        @StringRes
        public static final int selected_all = 2132082771;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082772;
        /**
         * This starts the text_ run, which fills the rest of the class: 329 fields from 2132082773
         * to 2132083101.
         */
        @StringRes
        public static final int text_account = 2132082773;
        @StringRes
        public static final int text_account_money = 2132082774;
        @StringRes
        public static final int text_agree_register = 2132082775;
        @StringRes
        public static final int text_alipay_tips = 2132082776;
        @StringRes
        public static final int text_all = 2132082777;
        @StringRes
        public static final int text_author = 2132082778;
        @StringRes
        public static final int text_auto_subscribe = 2132082779;
        @StringRes
        public static final int text_avatar = 2132082780;
        @StringRes
        public static final int text_batch_management = 2132082781;
        @StringRes
        public static final int text_bind = 2132082782;
        @StringRes
        public static final int text_bind_phone = 2132082783;
        @StringRes
        public static final int text_bind_success = 2132082784;
        @StringRes
        public static final int text_book_about = 2132082785;
        @StringRes
        public static final int text_book_about_des = 2132082786;
        @StringRes
        public static final int text_book_data = 2132082787;
        @StringRes
        public static final int text_book_name = 2132082788;
        @StringRes
        public static final int text_book_zhu = 2132082789;
        @StringRes
        public static final int text_bookmark_bnt_del = 2132082790;
        @StringRes
        public static final int text_bookmark_delete = 2132082791;
        @StringRes
        public static final int text_bookmark_delete_tips = 2132082792;
        @StringRes
        public static final int text_bookmark_no = 2132082793;
        @StringRes
        public static final int text_bookmark_tips = 2132082794;
        @StringRes
        public static final int text_bookshelf = 2132082795;
        @StringRes
        public static final int text_bookshelf_none = 2132082796;
        @StringRes
        public static final int text_cache_size = 2132082797;
        @StringRes
        public static final int text_camera = 2132082798;
        @StringRes
        public static final int text_cancel_monthly = 2132082799;
        @StringRes
        public static final int text_cancel_monthly_info = 2132082800;
        @StringRes
        public static final int text_cancel_select = 2132082801;
        @StringRes
        public static final int text_cancel_success = 2132082802;
        @StringRes
        public static final int text_cancle = 2132082803;
        @StringRes
        public static final int text_change_nickname = 2132082804;
        @StringRes
        public static final int text_change_password = 2132082805;
        @StringRes
        public static final int text_chapter_is_not_vip = 2132082806;
        @StringRes
        public static final int text_check_new_password = 2132082807;
        @StringRes
        public static final int text_classify = 2132082808;
        @StringRes
        public static final int text_classify_btn = 2132082809;
        @StringRes
        public static final int text_clear_cache = 2132082810;
        @StringRes
        public static final int text_clear_cache_success = 2132082811;
        @StringRes
        public static final int text_comment_all = 2132082812;
        @StringRes
        public static final int text_comment_author = 2132082813;
        @StringRes
        public static final int text_comment_choice = 2132082814;
        @StringRes
        public static final int text_comment_count = 2132082815;
        @StringRes
        public static final int text_comment_count2 = 2132082816;
        @StringRes
        public static final int text_comment_edit_hint = 2132082817;
        @StringRes
        public static final int text_comment_empty = 2132082818;
        @StringRes
        public static final int text_comment_more = 2132082819;
        @StringRes
        public static final int text_comment_send = 2132082820;
        @StringRes
        public static final int text_comment_title = 2132082821;
        @StringRes
        public static final int text_day_sign = 2132082822;
        @StringRes
        public static final int text_deal_fail = 2132082823;
        @StringRes
        public static final int text_deal_success = 2132082824;
        @StringRes
        public static final int text_delete_last_search_tips = 2132082825;
        @StringRes
        public static final int text_delete_ok = 2132082826;
        @StringRes
        public static final int text_delete_success = 2132082827;
        @StringRes
        public static final int text_delete_success_record = 2132082828;
        @StringRes
        public static final int text_edit = 2132082829;
        @StringRes
        public static final int text_error = 2132082830;
        @StringRes
        public static final int text_exit_login = 2132082831;
        @StringRes
        public static final int text_fans_fragment = 2132082832;
        @StringRes
        public static final int text_fans_list = 2132082833;
        @StringRes
        public static final int text_fans_reward_count = 2132082834;
        @StringRes
        public static final int text_find_password = 2132082835;
        @StringRes
        public static final int text_find_password_success = 2132082836;
        @StringRes
        public static final int text_forget_old_password = 2132082837;
        @StringRes
        public static final int text_get_verify_code = 2132082838;
        @StringRes
        public static final int text_give_money = 2132082839;
        @StringRes
        public static final int text_help_center = 2132082840;
        @StringRes
        public static final int text_how_day = 2132082841;
        @StringRes
        public static final int text_input_new_password = 2132082842;
        @StringRes
        public static final int text_input_old_password = 2132082843;
        @StringRes
        public static final int text_input_true_phone = 2132082844;
        @StringRes
        public static final int text_is_clear_cache = 2132082845;
        @StringRes
        public static final int text_last = 2132082846;
        @StringRes
        public static final int text_last_version = 2132082847;
        @StringRes
        public static final int text_login = 2132082848;
        @StringRes
        public static final int text_login_success = 2132082849;
        @StringRes
        public static final int text_luochen_agreement = 2132082850;
        @StringRes
        public static final int text_luochen_money = 2132082851;
        @StringRes
        public static final int text_luochen_money2 = 2132082852;
        @StringRes
        public static final int text_luochen_money3 = 2132082853;
        @StringRes
        public static final int text_man = 2132082854;
        @StringRes
        public static final int text_man_book = 2132082855;
        @StringRes
        public static final int text_man_book_info = 2132082856;
        @StringRes
        public static final int text_manito_product_count = 2132082857;
        @StringRes
        public static final int text_manito_product_day = 2132082858;
        @StringRes
        public static final int text_manito_product_lenght = 2132082859;
        @StringRes
        public static final int text_money = 2132082860;
        @StringRes
        public static final int text_month = 2132082861;
        @StringRes
        public static final int text_month_ticket = 2132082862;
        @StringRes
        public static final int text_month_ticket_count = 2132082863;
        @StringRes
        public static final int text_month_ticket_not_enough = 2132082864;
        @StringRes
        public static final int text_month_ticket_num = 2132082865;
        /**
         * The four vote fields are adjacent, 2132082866 to 2132082869, but each is its own
         * constant. Reaching one by adding to another's value depends only on name order. Reading
         * each field by name stays correct if a new name ever sorts between them.
         */
        @StringRes
        public static final int text_month_ticket_vote_1 = 2132082866;
        @StringRes
        public static final int text_month_ticket_vote_2 = 2132082867;
        @StringRes
        public static final int text_month_ticket_vote_3 = 2132082868;
        @StringRes
        public static final int text_month_ticket_vote_4 = 2132082869;
        @StringRes
        public static final int text_my_message = 2132082870;
        @StringRes
        public static final int text_my_vip = 2132082871;
        @StringRes
        public static final int text_nickname = 2132082872;
        @StringRes
        public static final int text_nickname_change_success = 2132082873;
        @StringRes
        public static final int text_nickname_limit = 2132082874;
        @StringRes
        public static final int text_none_account = 2132082875;
        @StringRes
        public static final int text_none_continue_sign = 2132082876;
        @StringRes
        public static final int text_none_login = 2132082877;
        @StringRes
        public static final int text_none_push_message = 2132082878;
        @StringRes
        public static final int text_none_read = 2132082879;
        @StringRes
        public static final int text_none_sign = 2132082880;
        @StringRes
        public static final int text_none_system_message = 2132082881;
        @StringRes
        public static final int text_nv_man = 2132082882;
        @StringRes
        public static final int text_nvp = 2132082883;
        @StringRes
        public static final int text_open_reader = 2132082884;
        @StringRes
        public static final int text_order_code = 2132082885;
        @StringRes
        public static final int text_other_login = 2132082886;
        @StringRes
        public static final int text_password_forget = 2132082887;
        @StringRes
        public static final int text_password_length = 2132082888;
        @StringRes
        public static final int text_password_length_before = 2132082889;
        @StringRes
        public static final int text_password_login = 2132082890;
        @StringRes
        public static final int text_pay = 2132082891;
        @StringRes
        public static final int text_pay_record = 2132082892;
        @StringRes
        public static final int text_pay_type = 2132082893;
        @StringRes
        public static final int text_pbone_login = 2132082894;
        @StringRes
        public static final int text_people = 2132082895;
        @StringRes
        public static final int text_person_account = 2132082896;
        @StringRes
        public static final int text_person_data = 2132082897;
        @StringRes
        public static final int text_pf = 2132082898;
        @StringRes
        public static final int text_phone = 2132082899;
        @StringRes
        public static final int text_phone_account = 2132082900;
        @StringRes
        public static final int text_photo = 2132082901;
        @StringRes
        public static final int text_please_bind_phone = 2132082902;
        @StringRes
        public static final int text_push_message = 2132082903;
        @StringRes
        public static final int text_push_no = 2132082904;
        @StringRes
        public static final int text_push_notice = 2132082905;
        @StringRes
        public static final int text_push_off = 2132082906;
        @StringRes
        public static final int text_qq = 2132082907;
        @StringRes
        public static final int text_ranking = 2132082908;
        /**
         * text_ranking, text_ranking1 and text_ranking2 precede text_rankinglist_all because
         * digits (48 to 57) sort below lower-case letters. The rankinglist block follows them in
         * its own alphabetical order: all, month, name, week.
         */
        @StringRes
        public static final int text_ranking1 = 2132082909;
        @StringRes
        public static final int text_ranking2 = 2132082910;
        @StringRes
        public static final int text_rankinglist_all = 2132082911;
        @StringRes
        public static final int text_rankinglist_month = 2132082912;
        @StringRes
        public static final int text_rankinglist_name = 2132082913;
        @StringRes
        public static final int text_rankinglist_week = 2132082914;
        @StringRes
        public static final int text_rating_login = 2132082915;
        @StringRes
        public static final int text_rating_success = 2132082916;
        @StringRes
        public static final int text_read_money = 2132082917;
        @StringRes
        public static final int text_read_money1 = 2132082918;
        @StringRes
        public static final int text_reader_author = 2132082919;
        @StringRes
        public static final int text_reader_book = 2132082920;
        @StringRes
        public static final int text_reader_book_choice = 2132082921;
        @StringRes
        public static final int text_reader_book_comment = 2132082922;
        @StringRes
        public static final int text_reader_book_comment_no = 2132082923;
        @StringRes
        public static final int text_reader_book_info = 2132082924;
        @StringRes
        public static final int text_reader_book_resume = 2132082925;
        @StringRes
        public static final int text_reader_book_reward_no = 2132082926;
        @StringRes
        public static final int text_reader_book_shelf = 2132082927;
        @StringRes
        public static final int text_reader_book_state = 2132082928;
        @StringRes
        public static final int text_reader_bookmark = 2132082929;
        @StringRes
        public static final int text_reader_buy_tips = 2132082930;
        @StringRes
        public static final int text_reader_catalog = 2132082931;
        @StringRes
        public static final int text_reader_chapter_tips = 2132082932;
        @StringRes
        public static final int text_reader_collect = 2132082933;
        @StringRes
        public static final int text_reader_collect_suc = 2132082934;
        @StringRes
        public static final int text_reader_comment = 2132082935;
        @StringRes
        public static final int text_reader_comment_count = 2132082936;
        @StringRes
        public static final int text_reader_content_cn = 2132082937;
        @StringRes
        public static final int text_reader_content_hk = 2132082938;
        @StringRes
        public static final int text_reader_data = 2132082939;
        @StringRes
        public static final int text_reader_delete = 2132082940;
        @StringRes
        public static final int text_reader_delete_suc = 2132082941;
        @StringRes
        public static final int text_reader_fans = 2132082942;
        @StringRes
        public static final int text_reader_fans_reward_git = 2132082943;
        @StringRes
        public static final int text_reader_finish = 2132082944;
        @StringRes
        public static final int text_reader_finish_comment = 2132082945;
        @StringRes
        public static final int text_reader_menu_system = 2132082946;
        @StringRes
        public static final int text_reader_next_page = 2132082947;
        @StringRes
        public static final int text_reader_next_page_tips = 2132082948;
        @StringRes
        public static final int text_reader_person_count = 2132082949;
        @StringRes
        public static final int text_reader_pre_page = 2132082950;
        @StringRes
        public static final int text_reader_pre_page2_tips = 2132082951;
        @StringRes
        public static final int text_reader_pre_page_tips = 2132082952;
        @StringRes
        public static final int text_reader_rating_bar_count = 2132082953;
        @StringRes
        public static final int text_reader_recommend_book = 2132082954;
        @StringRes
        public static final int text_reader_recommend_count = 2132082955;
        @StringRes
        public static final int text_reader_same_book = 2132082956;
        @StringRes
        public static final int text_reader_setup = 2132082957;
        @StringRes
        public static final int text_reader_subscribe = 2132082958;
        @StringRes
        public static final int text_reader_subscribe_login = 2132082959;
        @StringRes
        public static final int text_reader_subscribe_recharge = 2132082960;
        @StringRes
        public static final int text_reader_subscribe_success = 2132082961;
        @StringRes
        public static final int text_reader_subscribe_success_free = 2132082962;
        @StringRes
        public static final int text_reader_ticket = 2132082963;
        @StringRes
        public static final int text_reader_ticket_count = 2132082964;
        @StringRes
        public static final int text_reader_un_finish = 2132082965;
        @StringRes
        public static final int text_reader_update = 2132082966;
        @StringRes
        public static final int text_reader_wait_surprise = 2132082967;
        @StringRes
        public static final int text_recharge_account = 2132082968;
        @StringRes
        public static final int text_recharge_gift_money = 2132082969;
        @StringRes
        public static final int text_recharge_money_rmb = 2132082970;
        @StringRes
        public static final int text_recharge_money_select = 2132082971;
        @StringRes
        public static final int text_recharge_pay = 2132082972;
        @StringRes
        public static final int text_recharge_pay_tips = 2132082973;
        @StringRes
        public static final int text_recharge_privilege_tips = 2132082974;
        @StringRes
        public static final int text_recharge_select_money = 2132082975;
        @StringRes
        public static final int text_recharge_select_pay_bank = 2132082976;
        @StringRes
        public static final int text_recharge_select_pay_type = 2132082977;
        @StringRes
        public static final int text_recharge_select_pay_wx = 2132082978;
        @StringRes
        public static final int text_recharge_select_pay_zfb = 2132082979;
        @StringRes
        public static final int text_recharge_select_tips = 2132082980;
        @StringRes
        public static final int text_recharge_tips = 2132082981;
        @StringRes
        public static final int text_recharge_tips2 = 2132082982;
        @StringRes
        public static final int text_recharge_type = 2132082983;
        @StringRes
        public static final int text_recharge_type_alipay = 2132082984;
        @StringRes
        public static final int text_recharge_type_bank = 2132082985;
        @StringRes
        public static final int text_recharge_type_weixin = 2132082986;
        @StringRes
        public static final int text_recharge_v_coin2 = 2132082987;
        @StringRes
        public static final int text_recharge_year = 2132082988;
        @StringRes
        public static final int text_recharge_year_vip = 2132082989;
        @StringRes
        public static final int text_recomm_success = 2132082990;
        @StringRes
        public static final int text_recomm_ticket = 2132082991;
        @StringRes
        public static final int text_recomm_ticket_not_enough = 2132082992;
        @StringRes
        public static final int text_recomm_ticket_num = 2132082993;
        @StringRes
        public static final int text_recommend = 2132082994;
        @StringRes
        public static final int text_recommend_book = 2132082995;
        /**
         * boy, boy2, boy_3 and boy_type_1 follow name order. '2' (50) sorts before '_' (95), and
         * boy_3 precedes boy_type_ because '3' is below 't'. Their ids are 2132082996 through
         * 2132082999.
         */
        @StringRes
        public static final int text_recommend_boy = 2132082996;
        @StringRes
        public static final int text_recommend_boy2 = 2132082997;
        @StringRes
        public static final int text_recommend_boy_3 = 2132082998;
        @StringRes
        public static final int text_recommend_boy_type_1 = 2132082999;
        @StringRes
        public static final int text_recommend_boy_type_2 = 2132083000;
        @StringRes
        public static final int text_recommend_boy_type_3 = 2132083001;
        @StringRes
        public static final int text_recommend_boy_type_4 = 2132083002;
        @StringRes
        public static final int text_recommend_chose = 2132083003;
        @StringRes
        public static final int text_recommend_free = 2132083004;
        @StringRes
        public static final int text_recommend_girl = 2132083005;
        @StringRes
        public static final int text_recommend_girl2 = 2132083006;
        @StringRes
        public static final int text_recommend_girl_3 = 2132083007;
        @StringRes
        public static final int text_recommend_girl_4 = 2132083008;
        @StringRes
        public static final int text_recommend_girl_5 = 2132083009;
        @StringRes
        public static final int text_recommend_girl_6 = 2132083010;
        @StringRes
        public static final int text_recommend_girl_7 = 2132083011;
        @StringRes
        public static final int text_recommend_girl_type_1 = 2132083012;
        @StringRes
        public static final int text_recommend_girl_type_2 = 2132083013;
        @StringRes
        public static final int text_recommend_girl_type_3 = 2132083014;
        @StringRes
        public static final int text_recommend_girl_type_4 = 2132083015;
        @StringRes
        public static final int text_recommend_god = 2132083016;
        @StringRes
        public static final int text_recommend_manito = 2132083017;
        @StringRes
        public static final int text_recommend_manito_1 = 2132083018;
        @StringRes
        public static final int text_recommend_manito_2 = 2132083019;
        @StringRes
        public static final int text_recommend_manito_3 = 2132083020;
        @StringRes
        public static final int text_recommend_manito_4 = 2132083021;
        @StringRes
        public static final int text_recommend_manito_list = 2132083022;
        @StringRes
        public static final int text_recommend_more = 2132083023;
        @StringRes
        public static final int text_recommend_ncy = 2132083024;
        @StringRes
        public static final int text_recommend_new = 2132083025;
        @StringRes
        public static final int text_recommend_new_book = 2132083026;
        @StringRes
        public static final int text_recommend_time = 2132083027;
        @StringRes
        public static final int text_recommend_today = 2132083028;
        @StringRes
        public static final int text_recommend_week = 2132083029;
        @StringRes
        public static final int text_recommend_week_title = 2132083030;
        @StringRes
        public static final int text_record = 2132083031;
        @StringRes
        public static final int text_refresh = 2132083032;
        @StringRes
        public static final int text_register = 2132083033;
        @StringRes
        public static final int text_register_success = 2132083034;
        @StringRes
        public static final int text_reward_author = 2132083035;
        @StringRes
        public static final int text_reward_author_count = 2132083036;
        @StringRes
        public static final int text_reward_count = 2132083037;
        @StringRes
        public static final int text_reward_fragment = 2132083038;
        @StringRes
        public static final int text_reward_login = 2132083039;
        @StringRes
        public static final int text_reward_luochen_money = 2132083040;
        @StringRes
        public static final int text_reward_money = 2132083041;
        @StringRes
        public static final int text_reward_prop_select = 2132083042;
        @StringRes
        public static final int text_reward_success = 2132083043;
        @StringRes
        public static final int text_save = 2132083044;
        @StringRes
        public static final int text_save_nickname = 2132083045;
        @StringRes
        public static final int text_search = 2132083046;
        @StringRes
        public static final int text_search_hint = 2132083047;
        @StringRes
        public static final int text_search_hot = 2132083048;
        @StringRes
        public static final int text_search_last = 2132083049;
        @StringRes
        public static final int text_search_tips = 2132083050;
        @StringRes
        public static final int text_search_title = 2132083051;
        @StringRes
        public static final int text_select_like = 2132083052;
        @StringRes
        public static final int text_set_sex = 2132083053;
        @StringRes
        public static final int text_sex = 2132083054;
        @StringRes
        public static final int text_share_cancel = 2132083055;
        @StringRes
        public static final int text_share_error = 2132083056;
        @StringRes
        public static final int text_share_success = 2132083057;
        @StringRes
        public static final int text_sign = 2132083058;
        @StringRes
        public static final int text_sign_day = 2132083059;
        @StringRes
        public static final int text_sign_login = 2132083060;
        @StringRes
        public static final int text_sign_rule = 2132083061;
        @StringRes
        public static final int text_sign_rule_info = 2132083062;
        @StringRes
        public static final int text_sign_rule_info1 = 2132083063;
        @StringRes
        public static final int text_sign_seventh_day = 2132083064;
        @StringRes
        public static final int text_signed = 2132083065;
        @StringRes
        public static final int text_sina = 2132083066;
        /**
         * The five rating texts run from 2132083067 for _1 to 2132083071 for _5.
         * text_star_rating_count comes next because 'c' is above '5'.
         */
        @StringRes
        public static final int text_star_rating_1 = 2132083067;
        @StringRes
        public static final int text_star_rating_2 = 2132083068;
        @StringRes
        public static final int text_star_rating_3 = 2132083069;
        @StringRes
        public static final int text_star_rating_4 = 2132083070;
        @StringRes
        public static final int text_star_rating_5 = 2132083071;
        @StringRes
        public static final int text_star_rating_count = 2132083072;
        @StringRes
        public static final int text_subscribe_record = 2132083073;
        @StringRes
        public static final int text_system_message = 2132083074;
        @StringRes
        public static final int text_system_setting = 2132083075;
        @StringRes
        public static final int text_ticket_login = 2132083076;
        @StringRes
        public static final int text_ticket_success = 2132083077;
        @StringRes
        public static final int text_today_sign_get_money = 2132083078;
        @StringRes
        public static final int text_total_read_money = 2132083079;
        @StringRes
        public static final int text_total_sign = 2132083080;
        @StringRes
        public static final int text_unbind = 2132083081;
        @StringRes
        public static final int text_unread = 2132083082;
        @StringRes
        public static final int text_update_avatar_give = 2132083083;
        @StringRes
        public static final int text_update_nickname_give = 2132083084;
        @StringRes
        public static final int text_update_phone_give = 2132083085;
        @StringRes
        public static final int text_user_bind = 2132083086;
        @StringRes
        public static final int text_user_digset = 2132083087;
        @StringRes
        public static final int text_user_fans = 2132083088;
        @StringRes
        public static final int text_user_id = 2132083089;
        @StringRes
        public static final int text_user_top = 2132083090;
        @StringRes
        public static final int text_user_vip = 2132083091;
        @StringRes
        public static final int text_verify_code = 2132083092;
        @StringRes
        public static final int text_verify_success = 2132083093;
        @StringRes
        public static final int text_version_code = 2132083094;
        @StringRes
        public static final int text_week = 2132083095;
        @StringRes
        public static final int text_weixin_tips = 2132083096;
        @StringRes
        public static final int text_woman = 2132083097;
        @StringRes
        public static final int text_women_book = 2132083098;
        @StringRes
        public static final int text_women_book_info = 2132083099;
        @StringRes
        public static final int text_wx = 2132083100;
        /**
         * This is the highest value in the class and across all nine classes: 2132083101. It is
         * still 15400546 below Integer.MAX_VALUE (2147483647), so every value here is a positive
         * int and none wraps negative.
         */
        @StringRes
        public static final int text_year = 2132083101;
    }
}
