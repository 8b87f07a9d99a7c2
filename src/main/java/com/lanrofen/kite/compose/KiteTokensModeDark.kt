/*
 * Supplies the dark-mode values for the KiteTokens design tokens by overriding each token getter
 * with a palette color or with another token. Because every value is a getter, it is read again on
 * each access and resolved through the implementing object. So tokens that point at other tokens,
 * such as checkboxBorderColor, linkTextColor, chipBorderColor and listItemIconColor, follow any
 * override of their source token. Anything not overridden here keeps whatever KiteTokens or the
 * implementing class provides.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color

interface KiteTokensModeDark : KiteTokens {
    override val colorBackground: Color
        get() = colorDarkBlue30

    override val colorSurface: Color
        get() = colorDarkBlue20

    override val colorText: Color
        get() = colorWhite

    override val colorDisabled: Color
        get() = colorGray30

    override val colorTextSecondary: Color
        get() = colorGray10

    override val colorPositive: Color
        get() = colorGreen10

    override val colorNegative: Color
        get() = colorRed10

    override val snackbarBackgroundColor: Color
        get() = colorDarkBlue10

    override val tabsTabSelectedTextColor: Color
        get() = colorWhite

    override val focusColor: Color
        get() = colorWhite

    override val textInputSecureIconColor: Color
        get() = colorBlue10

    override val buttonFocusBorderColor: Color
        get() = colorWhite

    /**
     * Alert text is black even though colorText is white in this mode, so alerts keep dark text
     * while the rest of the theme uses light text.
     */
    override val alertTextColor: Color
        get() = colorBlack

    override val alertPositiveStatusIconColor: Color
        get() = colorGreen20

    override val alertNegativeStatusIconColor: Color
        get() = colorRed20

    override val alertPositiveBorderLeftColor: Color
        get() = colorGreen20

    override val alertNegativeBorderLeftColor: Color
        get() = colorRed20

    override val progressIndicatorTrackColor: Color
        get() = colorDarkBlue20

    /**
     * All three secondary-button background states use colorDarkBlue30, the same value as
     * colorBackground. The white border and text set below are what set these buttons apart from
     * the page.
     */
    override val buttonSecondaryBackgroundColor: Color
        get() = colorDarkBlue30

    override val buttonSecondaryFocusBackgroundColor: Color
        get() = colorDarkBlue30

    override val buttonSecondaryDisabledBackgroundColor: Color
        get() = colorDarkBlue30

    override val buttonDisabledBackgroundColor: Color
        get() = colorDarkBlue10

    override val buttonSecondaryBorderColor: Color
        get() = colorWhite

    override val buttonSecondaryTextColor: Color
        get() = colorWhite

    override val buttonSecondaryFocusTextColor: Color
        get() = colorWhite

    override val buttonBorderlessTextColor: Color
        get() = colorWhite

    override val buttonBorderlessFocusTextColor: Color
        get() = colorWhite

    override val buttonBorderlessPressTextColor: Color
        get() = colorGray30

    override val radioBorderColor: Color
        get() = colorWhite

    override val borderColor: Color
        get() = colorWhite

    override val checkboxSelectedBackgroundColor: Color
        get() = colorBlue10

    override val radioSelectedBorderColor: Color
        get() = colorBlue10


    /**
     * Points at borderColor rather than a palette entry, so overriding borderColor in an
     * implementer also changes the checkbox border.
     */
    override val checkboxBorderColor: Color
        get() = borderColor

    override val switchTrackBackgroundColor: Color
        get() = colorGray20

    /**
     * This is the only Float token in this set, holding 0.38f as a fraction rather than a Color.
     */
    override val switchTrackOpacity: Float
        get() = 0.38f

    override val switchThumbBackgroundColor: Color
        get() = colorGray20

    override val switchDisabledThumbBackgroundColor: Color
        get() = colorGray30

    override val switchOnDisabledThumbBackgroundColor: Color
        get() = colorGray30

    /**
     * Links reuse colorText, so by default they are white like body text and only turn colorGray30
     * when pressed.
     */
    override val linkTextColor: Color
        get() = colorText

    override val linkPressTextColor: Color
        get() = colorGray30


    /**
     * Chip colors invert on selection: a selected chip has black text on colorLightBlue10, and an
     * unselected chip has colorLightBlue10 text on colorBackground.
     */
    override val chipSelectedTextColor: Color
        get() = colorBlack

    override val chipTextColor: Color
        get() = colorLightBlue10

    override val chipSelectedBackgroundColor: Color
        get() = colorLightBlue10

    override val chipBackgroundColor: Color
        get() = colorBackground

    /**
     * The border follows chipTextColor, so an unselected chip's outline always matches its label
     * unless chipTextColor is overridden.
     */
    override val chipBorderColor: Color
        get() = chipTextColor

    override val chipDisabledBackgroundColor: Color
        get() = colorBackground

    override val chipSelectedDisabledTextColor: Color
        get() = colorGray25

    override val chipFocusRingColor: Color
        get() = colorWhite

    /**
     * listItemTextColor is not set in this interface, so the icon takes whatever text color the
     * implementer resolves.
     */
    override val listItemIconColor: Color
        get() = listItemTextColor


    override val listBorderColor: Color
        get() = colorDarkBlue10

    override val containerHoverBackgroundColor: Color
        get() = colorBackground

    override val containerBorderColor: Color
        get() = colorDarkBlue20

    override val containerBackgroundColor: Color
        get() = colorDarkBlue20

    override val textInputIconColor: Color
        get() = colorGray25

    override val textInputLabelTextColor: Color
        get() = colorGray25

    override val textInputFocusLabelTextColor: Color
        get() = colorBlue10

    override val textInputFocusRingColor: Color
        get() = colorBlue10

    override val formControlBackgroundColor: Color
        get() = colorDarkBlue20

    override val formControlDisabledBackgroundColor: Color
        get() = colorDarkBlue20

    override val formControlPlaceholderTextColor: Color
        get() = colorGray25

    override val formControlBorderColor: Color
        get() = colorGray25

    override val menuListBackgroundColor: Color
        get() = colorDarkBlue20

    override val menuListBorderColor: Color
        get() = colorGray30

    override val menuListItemPressBackgroundColor: Color
        get() = colorDarkBlue30

    /**
     * The dropdown trigger background moves from colorDarkBlue10 to colorBlue20 when focused.
     */
    override val dropdownMenuTriggerBackgroundColor: Color
        get() = colorDarkBlue10

    override val dropdownMenuFocusTriggerBackgroundColor: Color
        get() = colorBlue20
}
