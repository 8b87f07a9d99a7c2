/*
 * Supplies the dark-mode values for the KiteTokens properties, each as a getter that returns
 * either a palette colour such as colorWhite or colorDarkBlue20, or another token. Because these
 * are interface getters, they are evaluated on every access and hold no state, so no call order
 * matters. Tokens that read other tokens (borderColor, colorSurface, colorText, colorBackground,
 * chipTextColor, listItemTextColor) follow any override of those tokens in an implementing type.
 * Tokens that name a palette colour directly do not.
 */
package com.lanrofen.kite.tokens

import androidx.compose.ui.graphics.Color

/**
 * Mode Dark
 */
interface KiteTokensModeDark : KiteTokens {

    ///// Background colors
    @Deprecated("Replace with 'colorSurface' token", ReplaceWith("colorSurface"))
    override val colorBackgroundSecondary: Color
        get() = colorDarkBlue20

    ///// Border colors
    override val borderColor: Color
        get() = colorWhite

    ///// Button
    override val buttonBorderlessFocusTextColor: Color
        get() = colorWhite

    override val buttonBorderlessPressTextColor: Color
        get() = colorGray30

    override val buttonBorderlessTextColor: Color
        get() = colorWhite

    override val buttonDisabledBackgroundColor: Color
        get() = colorDarkBlue10

    override val buttonFocusBorderColor: Color
        get() = colorWhite

    /**
     * Same palette entry as colorBackground, but named directly, so overriding colorBackground
     * elsewhere leaves secondary buttons unchanged; the disabled and focus variants below use it
     * too.
     */
    override val buttonSecondaryBackgroundColor: Color
        get() = colorDarkBlue30

    override val buttonSecondaryBorderColor: Color
        get() = colorWhite

    override val buttonSecondaryDisabledBackgroundColor: Color
        get() = colorDarkBlue30

    override val buttonSecondaryFocusBackgroundColor: Color
        get() = colorDarkBlue30

    override val buttonSecondaryFocusTextColor: Color
        get() = colorWhite

    override val buttonSecondaryTextColor: Color
        get() = colorWhite

    ///// Checkbox
    override val checkboxBorderColor: Color
        get() = borderColor

    /**
     * Blue10 is shared with the radio selected border and with the text input focus label, ring
     * and secure icon, so the selected and focused states share one accent.
     */
    override val checkboxSelectedBackgroundColor: Color
        get() = colorBlue10

    ///// Colors: brand
    override val colorBackground: Color
        get() = colorDarkBlue30

    override val colorCaution: Color
        get() = colorYellow10

    override val colorDisabled: Color
        get() = colorGray30

    override val colorFocus: Color
        get() = colorWhite

    override val colorNegative: Color
        get() = colorRed10

    override val colorNeutral: Color
        get() = colorLightBlue20

    /**
     * Resolves to colorDarkBlue20, the same value as the deprecated colorBackgroundSecondary, so
     * moving to the replacement token keeps the colour.
     */
    override val colorSurface: Color
        get() = colorDarkBlue20

    /**
     * Black is the colour for content drawn on the negative and positive fills (Red10, Green10).
     */
    override val colorOnNegative: Color
        get() = colorBlack

    override val colorOnPositive: Color
        get() = colorBlack

    override val colorPositive: Color
        get() = colorGreen10

    ///// Colors: text
    override val colorText: Color
        get() = colorWhite

    override val colorTextSecondary: Color
        get() = colorGray10

    ///// Radio
    override val radioBorderColor: Color
        get() = colorWhite

    override val radioSelectedBorderColor: Color
        get() = colorBlue10

    ///// Menu List
    override val menuListBackgroundColor: Color
        get() = colorDarkBlue20

    override val menuListBorderColor: Color
        get() = colorGray30

    override val menuListItemPressBackgroundColor: Color
        get() = colorDarkBlue30

    ///// Switch
    override val switchDisabledThumbBackgroundColor: Color
        get() = colorGray30

    override val switchOnDisabledThumbBackgroundColor: Color
        get() = colorGray30

    override val switchThumbBackgroundColor: Color
        get() = colorGray20

    override val switchTrackBackgroundColor: Color
        get() = colorGray20

    /**
     * Unlike its neighbours this token is a Float, not a Color; here it is 0.38.
     */
    override val switchTrackOpacity: Float
        get() = 0.38f

    ///// Text Input
    override val textInputFocusLabelTextColor: Color
        get() = colorBlue10

    override val textInputFocusRingColor: Color
        get() = colorBlue10

    override val textInputLabelTextColor: Color
        get() = colorGray25

    override val textInputSecureIconColor: Color
        get() = colorBlue10

    ///// Component: container
    override val containerBackgroundColor: Color
        get() = colorSurface

    /**
     * The border reads colorSurface, like the background above, so a container's border matches
     * its fill.
     */
    override val containerBorderColor: Color
        get() = colorSurface

    ///// Component: Links
    override val linkPressTextColor: Color
        get() = colorGray30

    /**
     * Follows colorText, so links resolve to colorWhite here and change with any override of
     * colorText.
     */
    override val linkTextColor: Color
        get() = colorText

    ///// Component: lists
    override val listBorderColor: Color
        get() = colorDarkBlue10

    ///// Component: Tabs
    override val tabsTabSelectedTextColor: Color
        get() = colorWhite

    override val dropdownMenuFocusTriggerBackgroundColor: Color
        get() = colorBlue20

    override val dropdownMenuTriggerBackgroundColor: Color
        get() = colorDarkBlue10

    /**
     * Enabled and disabled form controls both resolve to colorSurface, so the background alone
     * does not mark the disabled state.
     */
    override val formControlBackgroundColor: Color
        get() = colorSurface

    override val formControlBorderColor: Color
        get() = colorGray25

    override val formControlDisabledBackgroundColor: Color
        get() = colorSurface

    override val formControlPlaceholderTextColor: Color
        get() = colorGray25

    /**
     * listItemTextColor is not overridden in this interface, so its value comes from KiteTokens or
     * from an implementing type.
     */
    override val listItemIconColor: Color
        get() = listItemTextColor

    override val progressIndicatorTrackColor: Color
        get() = colorDarkBlue20

    override val snackbarBackgroundColor: Color
        get() = colorDarkBlue10

    override val alertTextColor: Color
        get() = colorBlack

    /**
     * Alert borders and status icons use the 20 shades, while colorCaution, colorNegative and
     * colorPositive use the 10 shades.
     */
    override val alertCautionBorderLeftColor: Color
        get() = colorYellow20

    override val alertCautionStatusIconColor: Color
        get() = colorYellow20

    override val alertNegativeBorderLeftColor: Color
        get() = colorRed20

    override val alertNegativeStatusIconColor: Color
        get() = colorRed20

    override val alertPositiveBorderLeftColor: Color
        get() = colorGreen20

    override val alertPositiveStatusIconColor: Color
        get() = colorGreen20

    override val chipFocusRingColor: Color
        get() = colorWhite

    /**
     * Reads chipTextColor, which resolves to colorLightBlue10, the same colour as
     * chipSelectedBackgroundColor.
     */
    override val chipBorderColor: Color
        get() = chipTextColor

    /**
     * Both chip backgrounds follow colorBackground (colorDarkBlue30 here).
     */
    override val chipBackgroundColor: Color
        get() = colorBackground

    override val chipDisabledBackgroundColor: Color
        get() = colorBackground

    override val chipSelectedBackgroundColor: Color
        get() = colorLightBlue10

    override val chipSelectedDisabledTextColor: Color
        get() = colorGray25

    override val chipSelectedTextColor: Color
        get() = colorBlack

    override val chipTextColor: Color
        get() = colorLightBlue10

    override val textInputIconColor: Color
        get() = colorGray25

}
