/*
 * Declares the whole token set for a Compose UI as one interface of read-only properties, each
 * with a default getter, so an implementation may override none, some or all of them. The tokens
 * form layers. Literal palette, size and font values sit at the bottom. Semantic tokens such as
 * colorPrimary, the spacing scale and the typography levels alias them, and component tokens for
 * buttons, inputs, alerts and other parts alias the semantic ones. Each getter runs on every read
 * and dispatches virtually, so an override of a low token reaches every default token above it:
 * overriding colorBlue20 moves colorPrimary, buttonBackgroundColor, linkTextColor and the selected
 * radio, switch and tab colours together. Nothing is cached and declaration order does not matter,
 * but getters must never refer to each other in a cycle, or a read recurses until the stack
 * overflows.
 */
package com.lanrofen.kite.tokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Kite design tokens. Every token has a default value; implementations may override any of them.
 */
interface KiteTokens {
    // --- Color Tokens ---
    val colorPrimary: Color get() = colorBlue20
    /**
     * The On colours give the content colour drawn over the matching fill. colorOnCaution resolves
     * to black while the positive, negative and primary ones resolve to white, so each can be
     * overridden on its own.
     */
    val colorOnPrimary: Color get() = colorWhite
    /**
     * colorPrimaryPress, colorPrimaryFocus and colorFocus all resolve to colorBlue30, each through
     * its own getter. Overriding one leaves the other two alone, while overriding colorBlue30
     * changes all three, and through colorFocus it changes every focus ring colour that defaults
     * to focusRingColor.
     */
    val colorPrimaryPress: Color get() = colorBlue30
    val colorPrimaryFocus: Color get() = colorBlue30
    val colorSurface: Color get() = colorWhite
    val colorOnNeutral: Color get() = colorBlack
    /**
     * colorBackground is colorGray10. checkboxSelectedIconColor reads colorBackground, but
     * switchDisabledThumbBackgroundColor reads colorGray10 directly, so an override of
     * colorBackground does not reach the switch thumb.
     */
    val colorBackground: Color get() = colorGray10
    val colorText: Color get() = colorBlack
    val colorTextSecondary: Color get() = colorGray30
    val colorPositive: Color get() = colorGreen20
    val colorNegative: Color get() = colorRed20
    val colorCaution: Color get() = colorYellow20
    val colorNeutral: Color get() = colorLightBlue20
    /**
     * Compose reads Color(Long) as 0xAARRGGBB, so a leading FF means fully opaque. Every colour
     * token in the interface ends, after following its aliases, at one of these literals or at a
     * copy of one.
     */
    val colorBlack: Color get() = Color(0xFF000000)
    val colorWhite: Color get() = Color(0xFFFFFFFF)
    /**
     * colorDisabled resolves to colorGray25 and is the source for most disabled tokens of form
     * controls, buttons, chips, tabs, menus and switches. Overriding colorDisabled recolours them
     * all at once.
     */
    val colorDisabled: Color get() = colorGray25
    val colorOnDisabled: Color get() = colorGray20
    val colorOnPositive: Color get() = colorWhite
    val colorOnNegative: Color get() = colorWhite
    /**
     * Unlike the other status On colours, this one resolves to black rather than white.
     */
    val colorOnCaution: Color get() = colorBlack
    val colorGray30: Color get() = Color(0xFF63738A)
    val colorGray10: Color get() = Color(0xFFF8F8F8)
    val colorGray20: Color get() = Color(0xFFD8DDE6)
    val colorGray25: Color get() = Color(0xFF9BA9BD)
    /**
     * The negative focus and press colours are literals, not aliases of colorRed20 or
     * colorNegative, so recolouring the negative status leaves them as they are. The positive,
     * caution and neutral focus and press tokens below alias their base status colour instead.
     */
    val colorNegativeFocus: Color get() = Color(0xFFB00300)
    val colorNegativePress: Color get() = Color(0xFFB00300)
    val colorNegativeMuted: Color get() = colorRed00
    /**
     * Focus and press for the positive, caution and neutral statuses simply return the base status
     * colour, so overriding colorPositive changes all three of its tokens.
     */
    val colorPositiveFocus: Color get() = colorPositive
    val colorPositivePress: Color get() = colorPositive
    val colorPositiveMuted: Color get() = colorGreen00
    val colorCautionFocus: Color get() = colorCaution
    val colorCautionPress: Color get() = colorCaution
    val colorCautionMuted: Color get() = colorYellow00
    val colorNeutralFocus: Color get() = colorNeutral
    val colorNeutralPress: Color get() = colorNeutral
    val colorNeutralMuted: Color get() = colorLightBlue00
    val colorDisabledFocus: Color get() = colorDisabled
    val colorDisabledPress: Color get() = colorDisabled
    val colorFocus: Color get() = colorBlue30
    /**
     * The alpha byte is zero, so nothing is drawn, but the colour channels are not zero. The value
     * is therefore not equal to Color.Transparent, which is all zero, and an equality check
     * between the two fails.
     */
    val colorTransparent: Color get() = Color(0x00FFFFFF)
    /** The primary colour at half opacity. */
    val colorPrimary50: Color get() = colorPrimary.copy(alpha = 0.5f)
    /** The bright yellow that stands out on dark surfaces such as the snackbar. */
    val colorFlamelightYellow: Color get() = colorYellow10
    /**
     * The palette scale. In this interface no other token reads colorBlue10, colorLightBlue10,
     * colorGreen10 or colorRed10, so overriding them changes only code that reads them directly.
     * colorBlue20 feeds colorPrimary, and from it most interactive colours.
     */
    val colorBlue10: Color get() = Color(0xFF4DA4FF)
    val colorBlue20: Color get() = Color(0xFF0271EB)
    val colorBlue30: Color get() = Color(0xFF0257B2)
    /**
     * colorDarkBlue10 drives the press colours of links and of primary and secondary buttons.
     * colorDarkBlue20 drives the alert link press colour. colorDarkBlue30 drives the snackbar
     * background and the list item icon.
     */
    val colorDarkBlue10: Color get() = Color(0xFF002E52)
    val colorDarkBlue20: Color get() = Color(0xFF002139)
    val colorDarkBlue30: Color get() = Color(0xFF000F1A)
    val colorLightBlue10: Color get() = Color(0xFFB8D4F2)
    val colorLightBlue20: Color get() = Color(0xFF73B7FF)
    val colorLightBlue00: Color get() = Color(0xFFE5F2FF)
    val colorGreen10: Color get() = Color(0xFF00BF1F)
    val colorGreen20: Color get() = Color(0xFF008516)
    val colorGreen00: Color get() = Color(0xFFE8FFE8)
    val colorYellow20: Color get() = Color(0xFFFAA41A)
    val colorYellow10: Color get() = Color(0xFFFFD400)
    val colorYellow00: Color get() = Color(0xFFFFF3E0)
    val colorRed20: Color get() = Color(0xFFD6312B)
    val colorRed10: Color get() = Color(0xFFFF4D4A)
    val colorRed00: Color get() = Color(0xFFFFEFEF)
    /**
     * These colours are standalone literals that no other token here reads. Some share a value
     * with a palette colour, for example the electric blue with colorBlue20 and the midnight blue
     * with colorDarkBlue20, but they are not aliases of them, so overriding the palette colour
     * does not change these.
     */
    val colorLifeUnlimitedPrimaryWhite: Color get() = Color(0xFFFFFFFF)
    val colorLifeUnlimitedPrimaryMidnightBlue: Color get() = Color(0xFF002139)
    val colorLifeUnlimitedSupportLightGray: Color get() = Color(0xFFD5D5D5)
    val colorLifeUnlimitedAccentGreen: Color get() = Color(0xFF03C252)
    val colorLifeUnlimitedAccentOrange: Color get() = Color(0xFFFF8331)
    val colorLifeUnlimitedAccentYellow: Color get() = Color(0xFFFFCB3E)
    val colorLifeUnlimitedAccentPurple: Color get() = Color(0xFF887DFF)
    val colorLifeUnlimitedAccentElectricBlue: Color get() = Color(0xFF0271EB)
    /**
     * This token is kept only for source compatibility. It returns colorWhite directly rather than
     * colorSurface, so an override of colorSurface does not reach it, and ReplaceWith lets the IDE
     * rewrite call sites to colorSurface.
     */
    @Deprecated("Replace with 'colorSurface' token", ReplaceWith("colorSurface"))
    val colorBackgroundSecondary: Color get() = colorWhite

    // --- Size Tokens ---
    val size1: Dp get() = 1.dp
    /**
     * size2 is read by sizeRadiusSm, borderWidthThick, elevation1, focusRingWidth and
     * focusRingOffset. Overriding size2 to 3.dp therefore makes every default focus ring width
     * 3.dp, along with the small radius, the thick border and the first elevation.
     */
    val size2: Dp get() = 2.dp
    val size4: Dp get() = 4.dp
    val size8: Dp get() = 8.dp
    val size12: Dp get() = 12.dp
    val size14: Dp get() = 14.dp
    val size16: Dp get() = 16.dp
    val size20: Dp get() = 20.dp
    val size24: Dp get() = 24.dp
    val size32: Dp get() = 32.dp
    val size40: Dp get() = 40.dp
    val size48: Dp get() = 48.dp
    /**
     * The touch target is its own 48.dp literal and does not read size48, so resizing size48
     * changes layoutXs but not buttonMinHeight, which derives from this token.
     */
    val sizeTouchTarget: Dp get() = 48.dp
    /**
     * Radius tokens chain sizeRadius to borderRadius to the component radius. For example
     * buttonBorderRadius resolves to borderRadiusMd, then sizeRadiusMd, then size4, giving 4.dp,
     * so overriding any link in that chain changes the buttons.
     */
    val sizeRadiusSm: Dp get() = size2
    val sizeRadiusMd: Dp get() = size4
    val sizeRadiusLg: Dp get() = size8
    val borderWidthThin: Dp get() = size1
    val borderWidthThick: Dp get() = size2
    val borderRadiusSm: Dp get() = sizeRadiusSm
    val borderRadiusMd: Dp get() = sizeRadiusMd
    val borderRadiusLg: Dp get() = sizeRadiusLg
    /**
     * The elevation ladder runs 0, 2, 4, 8 and 24 dp. Only elevation0 is a literal; the rest
     * follow the size tokens.
     */
    val elevation0: Dp get() = 0.dp
    val elevation1: Dp get() = size2
    val elevation2: Dp get() = size4
    val elevation3: Dp get() = size8
    val elevation4: Dp get() = size24
    /**
     * focusRingWidth is the single default behind the focus ring widths of dialogs, cards, alerts,
     * radios, checkboxes, switches, links, lists, menus, chips, tabs, form controls and the button
     * focus border.
     */
    val focusRingWidth: Dp get() = size2


    // --- Spacing Tokens ---
    val spacingXs: Dp get() = size8
    /**
     * The spacing scale aliases size tokens rather than literals. In value order it runs 4, 8, 12,
     * 16, 20, 24 and 32 dp, even though spacing2xs is declared last.
     */
    val spacingSm: Dp get() = size12
    val spacingMd: Dp get() = size16
    val spacingLg: Dp get() = size20
    val spacingXl: Dp get() = size24
    val spacing2xl: Dp get() = size32
    val spacing2xs: Dp get() = size4

    // --- Layout Tokens ---
    val layout2xs: Dp get() = size40
    /**
     * layout2xs and layoutXs alias size40 and size48, while the larger steps are literals and
     * follow no other token.
     */
    val layoutXs: Dp get() = size48
    val layoutSm: Dp get() = 64.dp
    val layoutMd: Dp get() = 96.dp
    val layoutLg: Dp get() = 128.dp
    val layoutXl: Dp get() = 160.dp
    val layout2xl: Dp get() = 192.dp

    // --- Typography Tokens ---
    val fontStyle: FontStyle get() = fontStyleNormal
    /**
     * Every typography level's Style token reads fontStyle, so overriding fontStyle with
     * fontStyleItalic slants all levels, and a single level can still be overridden on its own.
     */
    val fontStyleNormal: FontStyle get() = FontStyle.Normal
    val fontStyleItalic: FontStyle get() = FontStyle.Italic
    /**
     * The chain runs letterSpacingDefault, then the deprecated letterSpacing, then
     * letterSpacingNormal, giving 0.sp. An override of the deprecated token still takes effect
     * everywhere. An implementation must not make letterSpacing return letterSpacingDefault,
     * because the two getters would call each other without end.
     */
    val letterSpacingDefault: TextUnit get() = letterSpacing
    val letterSpacingNormal: TextUnit get() = 0.0.sp
    /**
     * letterSpacingSm is negative and so tightens text. No typography level reads letterSpacingSm
     * or letterSpacingLg by default.
     */
    val letterSpacingSm: TextUnit get() = (-1.0).sp
    val letterSpacingLg: TextUnit get() = 2.0.sp
    /**
     * Each typography level is a group of size, line height, letter spacing, weight and style.
     * Display pairs 48.sp with a 60.sp line height. Display through Title3 use ExtraBold, Title4
     * and Title5 use Bold, Title6 uses Medium, and the body and caption levels use fontWeight.
     */
    val typographyDisplaySize: TextUnit get() = 48.0.sp
    val typographyDisplayLineHeight: TextUnit get() = 60.0.sp
    val typographyDisplayLetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyDisplayWeight: FontWeight get() = fontWeightExtraBold
    val typographyDisplayStyle: FontStyle get() = fontStyle
    val typographyTitle1Size: TextUnit get() = 42.0.sp
    val typographyTitle1LineHeight: TextUnit get() = 52.0.sp
    val typographyTitle1LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyTitle1Weight: FontWeight get() = fontWeightExtraBold
    val typographyTitle1Style: FontStyle get() = fontStyle
    val typographyTitle2Size: TextUnit get() = 32.0.sp
    val typographyTitle2LineHeight: TextUnit get() = 40.0.sp
    val typographyTitle2LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyTitle2Weight: FontWeight get() = fontWeightExtraBold
    val typographyTitle2Style: FontStyle get() = fontStyle
    val typographyTitle3Size: TextUnit get() = 28.0.sp
    val typographyTitle3LineHeight: TextUnit get() = 36.0.sp
    val typographyTitle3LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyTitle3Weight: FontWeight get() = fontWeightExtraBold
    val typographyTitle3Style: FontStyle get() = fontStyle
    val typographyTitle4Size: TextUnit get() = 24.0.sp
    val typographyTitle4LineHeight: TextUnit get() = 32.0.sp
    val typographyTitle4LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyTitle4Weight: FontWeight get() = fontWeightBold
    val typographyTitle4Style: FontStyle get() = fontStyle
    val typographyTitle5Size: TextUnit get() = 20.0.sp
    val typographyTitle5LineHeight: TextUnit get() = 28.0.sp
    val typographyTitle5LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyTitle5Weight: FontWeight get() = fontWeightBold
    val typographyTitle5Style: FontStyle get() = fontStyle
    val typographyTitle6Size: TextUnit get() = 18.0.sp
    val typographyTitle6LineHeight: TextUnit get() = 24.0.sp
    val typographyTitle6LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyTitle6Weight: FontWeight get() = fontWeightMedium
    val typographyTitle6Style: FontStyle get() = fontStyle
    val typographyBodyDisplaySize: TextUnit get() = 20.0.sp
    val typographyBodyDisplayLineHeight: TextUnit get() = 32.0.sp
    val typographyBodyDisplayLetterSpacing: TextUnit get() = letterSpacingDefault
    /**
     * The body and caption weights read fontWeight, which defaults to Regular (400). Overriding
     * fontWeight also reaches the form control label, alert, list title and tab weights, because
     * those read typographyBodyWeight.
     */
    val typographyBodyDisplayWeight: FontWeight get() = fontWeight
    val typographyBodyDisplayStyle: FontStyle get() = fontStyle
    val typographyBodySize: TextUnit get() = 16.0.sp
    val typographyBodyLineHeight: TextUnit get() = 24.0.sp
    val typographyBodyLetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyBodyWeight: FontWeight get() = fontWeight
    val typographyBodyStyle: FontStyle get() = fontStyle
    val typographyCaption1Size: TextUnit get() = 14.0.sp
    val typographyCaption1LineHeight: TextUnit get() = 20.0.sp
    val typographyCaption1LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyCaption1Weight: FontWeight get() = fontWeight
    val typographyCaption1Style: FontStyle get() = fontStyle
    val typographyCaption2Size: TextUnit get() = 12.0.sp
    val typographyCaption2LineHeight: TextUnit get() = 16.0.sp
    val typographyCaption2LetterSpacing: TextUnit get() = letterSpacingDefault
    val typographyCaption2Weight: FontWeight get() = fontWeight
    val typographyCaption2Style: FontStyle get() = fontStyle
    val typographyEyebrowSize: TextUnit get() = 14.0.sp
    val typographyEyebrowLineHeight: TextUnit get() = 20.0.sp
    /**
     * The eyebrow letter spacing is a literal 2.0.sp, not letterSpacingLg, so overriding
     * letterSpacingLg leaves the eyebrow unchanged.
     */
    val typographyEyebrowLetterSpacing: TextUnit get() = 2.0.sp
    val typographyEyebrowWeight: FontWeight get() = fontWeightBold
    val typographyEyebrowStyle: FontStyle get() = fontStyle
    /**
     * The bottom margins decrease with the heading level: Display 16, Title1 12, Title2 through
     * Title4 8, and Title5 and Title6 4 dp. Body text gets 16 dp and body display 24 dp.
     */
    val typographyDisplayMarginBottom: Dp get() = spacingMd
    val typographyTitle1MarginBottom: Dp get() = spacingSm
    val typographyTitle2MarginBottom: Dp get() = spacingXs
    val typographyTitle3MarginBottom: Dp get() = spacingXs
    val typographyTitle4MarginBottom: Dp get() = spacingXs
    val typographyTitle5MarginBottom: Dp get() = spacing2xs
    val typographyTitle6MarginBottom: Dp get() = spacing2xs
    val typographyBodyMarginBottom: Dp get() = spacingMd
    val typographyBodyDisplayMarginBottom: Dp get() = spacingXl
    val typographyCaption1MarginBottom: Dp get() = spacingSm
    val typographyCaption2MarginBottom: Dp get() = spacingSm
    val typographyEyebrowMarginBottom: Dp get() = spacingXs
    /**
     * Compose's FontWeight accepts weights from 1 to 1000 and throws IllegalArgumentException
     * outside that range. The Book weight of 350 lies between the usual hundred steps, so the font
     * in use must offer or interpolate it.
     */
    val fontWeightLight: FontWeight get() = FontWeight(300)
    val fontWeightBook: FontWeight get() = FontWeight(350)
    val fontWeightRegular: FontWeight get() = FontWeight(400)
    val fontWeightMedium: FontWeight get() = FontWeight(500)
    val fontWeightBold: FontWeight get() = FontWeight(700)
    val fontWeightExtraBold: FontWeight get() = FontWeight(800)
    val fontWeight: FontWeight get() = fontWeightRegular

    // --- Base Tokens ---
    val borderColor: Color get() = colorGray20
    /**
     * Every focus ring colour below that follows this token defaults to colorFocus. The snackbar
     * ring (white) and the chip ring (black) are the exceptions, because they do not read it.
     */
    val focusRingColor: Color get() = colorFocus

    // --- Container Tokens ---
    val containerBackgroundColor: Color get() = colorWhite
    /**
     * These container defaults are what the dialog, card, bottom sheet and list item backgrounds
     * and borders fall back to.
     */
    val containerBorderColor: Color get() = borderColor

    // --- Form Control Tokens ---
    val formControlBackgroundColor: Color get() = colorWhite
    val formControlBorderColor: Color get() = colorGray30
    /**
     * The disabled background is the enabled background, so a disabled field differs only in its
     * border, label and text colours unless this token is overridden.
     */
    val formControlDisabledBackgroundColor: Color get() = formControlBackgroundColor
    val formControlDisabledBorderColor: Color get() = colorDisabled
    val formControlDisabledLabelTextColor: Color get() = colorDisabled
    val formControlDisabledTextColor: Color get() = colorDisabled
    val formControlErrorBorderColor: Color get() = colorNegative
    val formControlErrorFeedbackTextColor: Color get() = colorNegative
    /**
     * The focus border colour and width alias the focus ring tokens declared a few lines below.
     * Getters resolve at read time, so their order is irrelevant, and both end at colorFocus and
     * 2.dp.
     */
    val formControlFocusBorderColor: Color get() = formControlFocusRingColor
    val formControlFocusBorderWidth: Dp get() = formControlFocusRingWidth
    val formControlFocusRingColor: Color get() = focusRingColor
    val formControlLabelTextColor: Color get() = colorText
    /**
     * Label size and weight come from the body typography, 16.sp and Regular. Radio, checkbox and
     * text input labels follow through these two tokens.
     */
    val formControlLabelTextSize: TextUnit get() = typographyBodySize
    val formControlLabelTextWeight: FontWeight get() = typographyBodyWeight
    val formControlPlaceholderTextColor: Color get() = colorGray30
    val formControlTextColor: Color get() = colorText
    val formControlTextSize: TextUnit get() = typographyBodySize

    // --- Component Size and Text Tokens ---
    val borderWidth: Dp get() = borderWidthThin
    /**
     * The generic radius resolves to 2.dp through borderRadiusSm. Form controls override it with a
     * literal 0.dp, while text inputs use borderRadiusMd of 4.dp.
     */
    val borderRadius: Dp get() = borderRadiusSm
    val containerBorderWidth: Dp get() = borderWidth
    val containerBorderRadius: Dp get() = borderRadius
    val focusRingOffset: Dp get() = size2
    /**
     * The offset is +2.dp through size2, but the inset is a literal -2.dp. Overriding size2
     * therefore moves the offset only, so the two are no longer mirror values.
     */
    val focusRingInset: Dp get() = (-2).dp
    val formControlBorderWidth: Dp get() = borderWidth
    val formControlBorderRadius: Dp get() = 0.dp
    val formControlFocusRingWidth: Dp get() = focusRingWidth
    val formControlPaddingLeft: Dp get() = spacingMd
    val formControlPaddingRight: Dp get() = spacingMd
    val formControlPaddingTop: Dp get() = spacingSm
    val formControlPaddingBottom: Dp get() = spacingSm
    val formControlLabelMarginBottom: Dp get() = spacing2xs
    val formControlFeedbackMarginTop: Dp get() = spacing2xs
    /**
     * The maximum width is a literal 288.dp and does not follow the layout scale.
     */
    val formControlMaxWidth: Dp get() = 288.dp
    val snackbarFocusRingWidth: Dp get() = focusRingWidth
    /**
     * Dialogs and cards default to no border and zero elevation. The dialog gains elevation1 and a
     * top border only through the scrolled tokens further down.
     */
    val dialogBorderWidth: Dp get() = 0.dp
    val dialogBorderRadius: Dp get() = borderRadiusMd
    val dialogElevation: Dp get() = elevation0
    val dialogFocusRingWidth: Dp get() = focusRingWidth
    val cardBorderWidth: Dp get() = 0.dp
    val cardBorderRadius: Dp get() = borderRadiusMd
    val cardFocusRingWidth: Dp get() = focusRingWidth
    val alertBorderWidth: Dp get() = borderWidth
    val alertBorderRadius: Dp get() = borderRadiusMd
    /**
     * The alert's left edge is 8.dp wide while its other sides use the 1.dp borderWidth. The
     * status-specific left colours are defined in the alert section.
     */
    val alertBorderLeftWidth: Dp get() = size8
    val alertElevation: Dp get() = elevation1
    val alertFocusRingWidth: Dp get() = focusRingWidth
    val alertStatusIconWidth: Dp get() = size24
    val alertStatusIconHeight: Dp get() = size24
    val alertDismissIconWidth: Dp get() = size24
    val alertDismissIconHeight: Dp get() = size24
    val snackbarElevation: Dp get() = elevation3
    val snackbarBorderRadius: Dp get() = borderRadiusMd
    val progressIndicatorTrackSize: Dp get() = size4
    /**
     * A literal 40.dp; progressIndicatorCircularHeight reads this width, so the circle stays
     * square when only the width is overridden.
     */
    val progressIndicatorCircularWidth: Dp get() = 40.dp
    val radioBorderRadius: Dp get() = borderRadiusSm
    val radioFocusRingWidth: Dp get() = focusRingWidth
    val checkboxFocusRingWidth: Dp get() = focusRingWidth
    val switchFocusRingWidth: Dp get() = focusRingWidth
    val linkFocusRingWidth: Dp get() = focusRingWidth
    /**
     * Primary and borderless buttons read this 0.dp width. The secondary button uses
     * borderWidthThin of 1.dp, so only it shows an outline by default.
     */
    val buttonBorderWidth: Dp get() = 0.dp
    val buttonBorderRadius: Dp get() = borderRadiusMd
    val buttonFocusBorderWidth: Dp get() = focusRingWidth
    val textInputBorderRadius: Dp get() = borderRadiusMd
    val textInputFocusRingWidth: Dp get() = formControlFocusRingWidth
    val textInputIconWidth: Dp get() = size24
    val textInputIconHeight: Dp get() = size24
    val textInputPaddingLeft: Dp get() = formControlPaddingLeft
    val textInputPaddingRight: Dp get() = formControlPaddingRight
    val textInputIconFocusRingWidth: Dp get() = textInputFocusRingWidth
    /**
     * The width reads the height declared on the next line, and the visible-state icon reads both.
     * Overriding textInputSecureIconHeight alone resizes all four secure icon dimensions.
     */
    val textInputSecureIconWidth: Dp get() = textInputSecureIconHeight
    val textInputSecureIconHeight: Dp get() = size24
    val textInputFeedbackMarginTop: Dp get() = formControlFeedbackMarginTop
    val textInputSecureIconFocusRingWidth: Dp get() = textInputFocusRingWidth
    val textInputSecureVisibleIconWidth: Dp get() = textInputSecureIconWidth
    val textInputSecureVisibleIconHeight: Dp get() = textInputSecureIconHeight
    /**
     * The trigger width is a literal 56.dp, while its icon follows size24.
     */
    val dropdownMenuTriggerWidth: Dp get() = 56.dp
    val dropdownMenuTriggerIconWidth: Dp get() = size24
    val dropdownMenuTriggerIconHeight: Dp get() = size24
    val menuListItemFocusRingWidth: Dp get() = focusRingWidth
    val menuListItemIconWidth: Dp get() = size24
    val menuListItemIconHeight: Dp get() = size24
    val menuListItemSlotStartMarginRight: Dp get() = spacingSm
    val menuListItemSlotEndMarginLeft: Dp get() = spacingSm
    val menuListItemPaddingLeft: Dp get() = spacingMd
    val menuListItemPaddingRight: Dp get() = spacingMd
    val menuListItemPaddingTop: Dp get() = spacingSm
    val menuListItemPaddingBottom: Dp get() = spacingSm
    /**
     * List item icons are 20.dp, smaller than the 24.dp menu list icons, and list item padding is
     * asymmetric: 16.dp on the left and 12.dp on the right.
     */
    val listItemIconWidth: Dp get() = size20
    val listItemIconHeight: Dp get() = size20
    val listItemPaddingLeft: Dp get() = spacingMd
    val listItemPaddingRight: Dp get() = spacingSm
    val listItemPaddingTop: Dp get() = spacingSm
    val listItemPaddingBottom: Dp get() = spacingSm
    val listItemTitleLabelStackGap: Dp get() = spacing2xs
    val listBorderWidth: Dp get() = borderWidth
    val listFocusRingWidth: Dp get() = focusRingWidth
    val listStartMarginRight: Dp get() = spacingXs
    val listEndMarginLeft: Dp get() = spacingMd
    val listItemBorderWidth: Dp get() = listBorderWidth
    val listItemMultilineTitleMarginBottom: Dp get() = spacing2xs
    val buttonGroupItemMarginRight: Dp get() = spacingMd
    /**
     * The item margin reads the deprecated buttonGroupButtonMarginBottom, so an override of either
     * token sets the result, which defaults to 16.dp through spacingMd.
     */
    val buttonGroupItemMarginBottom: Dp get() = buttonGroupButtonMarginBottom
    val buttonPrimaryBorderWidth: Dp get() = buttonBorderWidth
    val buttonSecondaryBorderWidth: Dp get() = borderWidthThin
    /**
     * The button focus border is black and is shared by the primary, secondary and borderless
     * focus border colours.
     */
    val buttonFocusBorderColor: Color get() = colorBlack
    val tabsTabFocusRingWidth: Dp get() = focusRingWidth
    val tabsTabBorderBottomWidth: Dp get() = borderWidthThick
    val chipBorderWidth: Dp get() = borderWidth
    val chipPaddingLeft: Dp get() = spacing2xl
    val chipPaddingRight: Dp get() = spacing2xl
    val chipMarginTop: Dp get() = 0.dp
    val chipMarginBottom: Dp get() = spacingMd
    val chipMarginLeft: Dp get() = 0.dp
    val chipMarginRight: Dp get() = spacingMd
    val chipFocusRingWidth: Dp get() = focusRingWidth
    /**
     * The minimum height aliases chipHeight, declared in the chip section, giving 32.dp.
     */
    val chipMinHeight: Dp get() = chipHeight
    /**
     * A selected chip uses 19.dp horizontal padding instead of the 32.dp of spacing2xl.
     */
    val chipSelectedPaddingLeft: Dp get() = 19.dp
    val chipSelectedPaddingRight: Dp get() = 19.dp
    val chipIconWidth: Dp get() = 18.dp
    val chipIconHeight: Dp get() = 18.dp
    /**
     * The feedback text and the focused label use the caption size of 14.sp. The resting label and
     * the input text follow the form control sizes, which are 16.sp.
     */
    val textInputFeedbackTextSize: TextUnit get() = typographyCaption1Size
    val textInputLabelTextSize: TextUnit get() = formControlLabelTextSize
    val textInputFocusLabelTextSize: TextUnit get() = typographyCaption1Size
    val textInputTextSize: TextUnit get() = formControlTextSize
    /**
     * These line heights are separate 20.sp literals, shared in value with
     * formControlTextLineHeight and snackbarTextLineHeight but not linked to them.
     */
    val textInputTextLineHeight: TextUnit get() = 20.0.sp
    val dialogTitleTextSize: TextUnit get() = typographyTitle2Size
    val dialogTitleTextWeight: FontWeight get() = typographyTitle2Weight
    val dialogTitleTextLineHeight: TextUnit get() = typographyTitle2LineHeight
    val dialogTextSize: TextUnit get() = typographyBodySize
    val dialogTextLineHeight: TextUnit get() = typographyBodyLineHeight
    val buttonTextSize: TextUnit get() = typographyBodySize
    val buttonTextLineHeight: TextUnit get() = typographyBodyLineHeight
    /**
     * The button, chip and selected tab text use Medium (500), while the unselected tab text reads
     * the body weight.
     */
    val buttonTextWeight: FontWeight get() = fontWeightMedium
    val chipTextSize: TextUnit get() = typographyBodySize
    val chipTextLineHeight: TextUnit get() = typographyBodyLineHeight
    val chipTextWeight: FontWeight get() = fontWeightMedium
    val tabsTabTextSize: TextUnit get() = typographyBodySize
    val tabsTabSelectedTextWeight: FontWeight get() = fontWeightMedium
    val formControlTextLineHeight: TextUnit get() = 20.0.sp
    val listItemTitleTextSize: TextUnit get() = typographyBodySize
    val listItemTextSize: TextUnit get() = typographyCaption1Size
    val listItemLabelTextSize: TextUnit get() = typographyBodySize
    val menuListItemTextSize: TextUnit get() = typographyBodySize
    val snackbarTextSize: TextUnit get() = typographyBodySize
    val alertTextSize: TextUnit get() = typographyBodySize
    /**
     * This is still the source of letterSpacingDefault, so its value reaches every typography
     * level despite the deprecation.
     */
    @Deprecated("Replace with 'letterSpacingDefault' token", ReplaceWith("letterSpacingDefault"))
    val letterSpacing: TextUnit get() = letterSpacingNormal

    // --- Dialog Tokens ---
    val dialogBackgroundColor: Color get() = containerBackgroundColor
    val dialogBorderColor: Color get() = containerBorderColor
    val dialogFocusRingColor: Color get() = focusRingColor
    val dialogTextColor: Color get() = colorText
    val dialogIconColor: Color get() = colorText
    /**
     * The top and bottom padding resolve to layout2xs (40.dp), and the left and right padding to
     * spacingMd (16.dp).
     */
    val dialogPaddingTop: Dp get() = layout2xs
    val dialogPaddingBottom: Dp get() = layout2xs
    val dialogPaddingLeft: Dp get() = spacingMd
    val dialogPaddingRight: Dp get() = spacingMd
    val dialogIconWidth: Dp get() = 28.dp
    val dialogIconHeight: Dp get() = 28.dp
    val dialogTitleIconWidth: Dp get() = dialogIconWidth
    val dialogTitleIconHeight: Dp get() = dialogIconHeight
    val dialogTitleIconMarginRight: Dp get() = spacingXs
    val dialogTitleMarginBottom: Dp get() = spacingMd
    val dialogScrolledElevation: Dp get() = elevation1
    /**
     * These tokens apply once a dialog's content scrolls: they add elevation1 and a top border
     * that follows borderColor and borderWidth.
     */
    val dialogScrolledBorderTopColor: Color get() = borderColor
    val dialogScrolledBorderTopWidth: Dp get() = borderWidth

    // --- Card Tokens ---
    val cardBackgroundColor: Color get() = containerBackgroundColor
    val cardBorderColor: Color get() = containerBorderColor
    val cardFocusRingColor: Color get() = focusRingColor
    /**
     * Card colours alias the container and focus ring defaults, so cards and dialogs share one
     * background unless either is overridden.
     */
    val cardTextColor: Color get() = colorText

    // --- Alert Tokens ---
    val alertTextColor: Color get() = colorText
    val alertBackgroundColor: Color get() = colorWhite
    val alertBorderColor: Color get() = colorGray20
    val alertFocusRingColor: Color get() = focusRingColor
    /**
     * The link takes colorPrimary, goes to colorDarkBlue20 when pressed and stays at the link
     * colour when focused.
     */
    val alertLinkTextColor: Color get() = colorPrimary
    val alertLinkPressTextColor: Color get() = colorDarkBlue20
    val alertLinkFocusTextColor: Color get() = alertLinkTextColor
    val alertTextWeight: FontWeight get() = typographyBodyWeight
    /**
     * Icons are identified by name strings rather than resource references, so an override changes
     * only the name that code reading these tokens receives.
     */
    val alertPositiveStatusIconName: String get() = "ki_checkmark_circle_f"
    val alertPositiveStatusIconColor: Color get() = colorPositive
    val alertNegativeStatusIconName: String get() = "ki_caution_circle_f"
    val alertNegativeStatusIconColor: Color get() = colorNegative
    val alertCautionStatusIconName: String get() = "ki_caution_alert_f"
    val alertCautionStatusIconColor: Color get() = colorCaution
    val alertNeutralStatusIconName: String get() = "ki_info_circle_f"
    val alertNeutralStatusIconColor: Color get() = colorNeutral
    val alertStatusIconMarginRight: Dp get() = spacingMd
    val alertDismissIconName: String get() = "ki_x"
    val alertDismissIconColor: Color get() = alertTextColor
    val alertDismissIconMarginLeft: Dp get() = spacingMd
    /**
     * The dismiss icon has 16.dp of space before it and none after, and it reads the alert text
     * colour.
     */
    val alertDismissIconMarginRight: Dp get() = 0.dp
    val alertPositiveBorderLeftColor: Color get() = colorPositive
    val alertNegativeBorderLeftColor: Color get() = colorNegative
    val alertCautionBorderLeftColor: Color get() = colorCaution
    val alertNeutralBorderLeftColor: Color get() = colorNeutral
    val alertPaddingTop: Dp get() = spacingMd
    val alertPaddingBottom: Dp get() = spacingMd
    /**
     * The left padding is 8.dp against 16.dp on the other sides, with the 8.dp coloured left
     * border beside it.
     */
    val alertPaddingLeft: Dp get() = spacingXs
    val alertPaddingRight: Dp get() = spacingMd
    val alertLinkMarginTop: Dp get() = spacingSm

    // --- Snackbar Tokens ---
    val snackbarBackgroundColor: Color get() = colorDarkBlue30
    /**
     * The snackbar draws white text and a white focus ring on colorDarkBlue30 and does not follow
     * colorText or focusRingColor.
     */
    val snackbarTextColor: Color get() = colorWhite
    val snackbarFocusRingColor: Color get() = colorWhite
    val snackbarTextLineHeight: TextUnit get() = 20.0.sp

    // --- Progress Indicator Tokens ---
    val progressIndicatorTrackColor: Color get() = colorGray20
    val progressIndicatorFillColor: Color get() = colorPrimary
    /**
     * The circular track is fully transparent, so only the fill shows, while the linear track is
     * colorGray20.
     */
    val progressIndicatorCircularTrackColor: Color get() = colorTransparent
    val progressIndicatorCircularHeight: Dp get() = progressIndicatorCircularWidth

    // --- Radio Tokens ---
    val radioLabelTextColor: Color get() = formControlLabelTextColor
    val radioDisabledLabelTextColor: Color get() = formControlDisabledLabelTextColor
    val radioSelectedBorderColor: Color get() = colorPrimary
    /**
     * A selected but disabled radio uses colorDisabled directly, whereas an unselected disabled
     * radio goes through formControlDisabledBorderColor. Both resolve to the same colour by
     * default.
     */
    val radioSelectedDisabledBorderColor: Color get() = colorDisabled
    val radioBorderColor: Color get() = formControlBorderColor
    val radioDisabledBorderColor: Color get() = formControlDisabledBorderColor
    val radioFocusRingColor: Color get() = formControlFocusRingColor
    val radioSelectedFocusRingColor: Color get() = radioFocusRingColor
    val radioTextColor: Color get() = colorText
    val radioLabelTextSize: TextUnit get() = formControlLabelTextSize
    val radioLabelTextWeight: FontWeight get() = formControlLabelTextWeight
    val radioInputMarginRight: Dp get() = spacingXs
    val radioFocusRingOffset: Dp get() = focusRingOffset
    /**
     * The radio ring radius follows radioBorderRadius (2.dp), while the checkbox ring below uses
     * borderRadiusMd (4.dp).
     */
    val radioFocusRingRadius: Dp get() = radioBorderRadius
    val radioSelectedFocusRingWidth: Dp get() = radioFocusRingWidth

    // --- Checkbox Tokens ---
    val checkboxLabelTextColor: Color get() = formControlLabelTextColor
    /**
     * The checkbox disabled label reads formControlDisabledTextColor, while the radio reads
     * formControlDisabledLabelTextColor. Both resolve to colorDisabled, so overriding only one of
     * them changes one control and not the other.
     */
    val checkboxDisabledLabelTextColor: Color get() = formControlDisabledTextColor
    val checkboxSelectedBackgroundColor: Color get() = colorPrimary
    /**
     * The check mark reads colorBackground (colorGray10) rather than a white token.
     */
    val checkboxSelectedIconColor: Color get() = colorBackground
    val checkboxBorderColor: Color get() = formControlBorderColor
    val checkboxDisabledBorderColor: Color get() = formControlDisabledBorderColor
    val checkboxFocusRingColor: Color get() = focusRingColor
    val checkboxLabelTextSize: TextUnit get() = formControlLabelTextSize
    val checkboxLabelTextWeight: FontWeight get() = formControlLabelTextWeight
    val checkboxInputMarginRight: Dp get() = spacingXs
    val checkboxFocusRingOffset: Dp get() = focusRingOffset
    val checkboxFocusRingRadius: Dp get() = borderRadiusMd

    // --- Link Tokens ---
    val linkTextColor: Color get() = colorPrimary
    val linkFocusTextColor: Color get() = linkTextColor
    val linkPressTextColor: Color get() = colorDarkBlue10
    val linkFocusRingColor: Color get() = focusRingColor
    val linkStandaloneTextWeight: FontWeight get() = fontWeightMedium
    /**
     * Links are underlined by default, and standalone links also use the Medium weight.
     */
    val linkTextDecoration: TextDecoration get() = TextDecoration.Underline

    // --- Switch Tokens ---
    val switchLabelMarginRight: Dp get() = spacingMd
    val switchLabelTextColor: Color get() = colorText
    val switchDisabledLabelTextColor: Color get() = colorDisabled
    val switchTextColor: Color get() = colorText
    val switchTrackBackgroundColor: Color get() = colorGray30
    val switchThumbBackgroundColor: Color get() = colorWhite
    val switchOnTrackBackgroundColor: Color get() = colorPrimary
    val switchOnThumbBackgroundColor: Color get() = colorPrimary
    val switchDisabledTrackBackgroundColor: Color get() = colorDisabled
    /**
     * The disabled thumb is colorGray10, while the selected disabled thumb is colorDisabled.
     */
    val switchDisabledThumbBackgroundColor: Color get() = colorGray10
    val switchOnDisabledThumbBackgroundColor: Color get() = colorDisabled
    val switchFocusRingColor: Color get() = focusRingColor
    val switchOnFocusRingColor: Color get() = focusRingColor
    val switchLabelTextSize: TextUnit get() = typographyBodySize
    val switchLabelTextLineHeight: TextUnit get() = typographyBodyLineHeight
    val switchFocusRingOffset: Dp get() = focusRingOffset
    val switchFocusRingRadius: Dp get() = size14
    /**
     * Opacities are Float fractions from 0 to 1, not colours. The selected and disabled tracks use
     * 0.38 and the unselected track uses 0.8.
     */
    val switchDisabledTrackOpacity: Float get() = 0.38f
    val switchOnDisabledTrackOpacity: Float get() = 0.38f
    val switchOnTrackOpacity: Float get() = 0.38f
    val switchTrackOpacity: Float get() = 0.8f

    // --- Dropdown Menu Tokens ---
    val dropdownMenuTriggerIconColor: Color get() = colorWhite
    /**
     * Each trigger background aliases the form control border colour for the same state (rest,
     * focus, error, disabled), so the trigger matches the field's border whenever those tokens are
     * overridden.
     */
    val dropdownMenuTriggerBackgroundColor: Color get() = formControlBorderColor
    val dropdownMenuFocusTriggerBackgroundColor: Color get() = formControlFocusRingColor
    val dropdownMenuNegativeTriggerBackgroundColor: Color get() = formControlErrorBorderColor
    val dropdownMenuDisabledTriggerBackgroundColor: Color get() = formControlDisabledBorderColor
    val dropdownMenuTriggerIconName: String get() = "ki_dropdown"
    val dropdownMenuFocusTriggerIconColor: Color get() = colorWhite
    val dropdownMenuNegativeTriggerIconColor: Color get() = colorWhite
    val dropdownMenuDisabledTriggerIconColor: Color get() = colorWhite

    // --- Bottom Sheet Tokens ---
    val bottomSheetDragHandleBarWidth: Dp get() = size32
    val bottomSheetDragHandleBarHeight: Dp get() = size4
    val bottomSheetDragHandleBarBackgroundColor: Color get() = colorGray30
    /**
     * A literal 28.dp, outside the size and radius scales.
     */
    val bottomSheetContainerBorderRadius: Dp get() = 28.dp
    val bottomSheetContainerBackgroundColor: Color get() = containerBackgroundColor
    val bottomSheetListItemStartMarginRight: Dp get() = spacingXl

    // --- Menu List Tokens ---
    val menuListBackgroundColor: Color get() = colorWhite
    val menuListBorderColor: Color get() = colorGray20
    val menuListItemTextColor: Color get() = colorText
    val menuListItemFocusRingColor: Color get() = focusRingColor
    val menuListItemNegativeTextColor: Color get() = colorNegative
    /**
     * A pressed menu item fills with colorGray20, the same default as its border.
     */
    val menuListItemPressBackgroundColor: Color get() = colorGray20
    val menuListItemBorderColor: Color get() = menuListBorderColor
    val menuListItemNegativeIconColor: Color get() = menuListItemNegativeTextColor
    val menuListItemDisabledTextColor: Color get() = colorDisabled
    val menuListItemIconColor: Color get() = menuListItemTextColor
    val menuListItemTextLineHeight: TextUnit get() = typographyBodyLineHeight
    val menuListItemBorderWidth: Dp get() = borderWidth

    // --- List Item Tokens ---
    val listBackgroundColor: Color get() = colorTransparent
    /**
     * The list container is transparent and its items take the container background, so the
     * background around and between items comes from whatever is behind the list.
     */
    val listBorderColor: Color get() = borderColor
    val listFocusRingColor: Color get() = focusRingColor
    val listItemBackgroundColor: Color get() = containerBackgroundColor
    val listItemTextColor: Color get() = colorText
    val listItemLabelTextColor: Color get() = listItemTextColor
    val listItemBorderColor: Color get() = listBorderColor
    val listItemIconColor: Color get() = colorDarkBlue30
    val listItemTitleTextLineHeight: TextUnit get() = typographyBodyLineHeight
    val listItemTitleTextWeight: FontWeight get() = typographyBodyWeight
    /**
     * A plain Double with no unit, unlike the Dp tokens around it.
     */
    val listItemLabelMaxWidth: Double get() = 0.4
    val listItemMultilinePaddingBottom: Dp get() = spacingMd
    val listItemTitleLabelGap: Dp get() = spacingMd

    // --- Button Group Tokens ---
    val buttonGroupMarginTop: Dp get() = spacingXl
    /**
     * Deprecated, but buttonGroupItemMarginBottom still reads it.
     */
    @Deprecated("Replace with 'buttonGroupItemMarginBottom' token", ReplaceWith("buttonGroupItemMarginBottom"))
    val buttonGroupButtonMarginBottom: Dp get() = spacingMd

    // --- Button Tokens ---
    val buttonBackgroundColor: Color get() = colorPrimary
    /**
     * The default border is transparent, and the press, disabled and borderless border colours
     * alias it.
     */
    val buttonBorderColor: Color get() = colorTransparent
    val buttonTextColor: Color get() = colorOnPrimary
    val buttonIconColor: Color get() = buttonTextColor
    /**
     * The pressed primary fill is colorDarkBlue10, not colorPrimaryPress. Overriding
     * colorPrimaryPress changes only the borderless pressed text.
     */
    val buttonPressBackgroundColor: Color get() = colorDarkBlue10
    val buttonPressBorderColor: Color get() = buttonBorderColor
    val buttonPressTextColor: Color get() = colorOnPrimary
    val buttonPressIconColor: Color get() = buttonPressTextColor
    val buttonFocusBackgroundColor: Color get() = colorPrimaryFocus
    val buttonFocusTextColor: Color get() = colorOnPrimary
    val buttonFocusIconColor: Color get() = buttonFocusTextColor
    val buttonDisabledBackgroundColor: Color get() = colorGray20
    val buttonDisabledBorderColor: Color get() = buttonBorderColor
    val buttonDisabledTextColor: Color get() = colorDisabled
    val buttonDisabledIconColor: Color get() = buttonDisabledTextColor
    /**
     * Every primary button token aliases the matching generic button token, so overriding
     * buttonBackgroundColor recolours the primary button but not the secondary or borderless ones.
     */
    val buttonPrimaryBackgroundColor: Color get() = buttonBackgroundColor
    val buttonPrimaryBorderColor: Color get() = buttonBorderColor
    val buttonPrimaryTextColor: Color get() = buttonTextColor
    val buttonPrimaryIconColor: Color get() = buttonPrimaryTextColor
    val buttonPrimaryPressBackgroundColor: Color get() = buttonPressBackgroundColor
    val buttonPrimaryPressBorderColor: Color get() = buttonPressBorderColor
    val buttonPrimaryPressTextColor: Color get() = buttonPressTextColor
    val buttonPrimaryPressIconColor: Color get() = buttonPrimaryPressTextColor
    val buttonPrimaryFocusBackgroundColor: Color get() = buttonFocusBackgroundColor
    val buttonPrimaryFocusBorderColor: Color get() = buttonFocusBorderColor
    val buttonPrimaryFocusTextColor: Color get() = buttonFocusTextColor
    val buttonPrimaryFocusIconColor: Color get() = buttonPrimaryFocusTextColor
    val buttonPrimaryDisabledBackgroundColor: Color get() = buttonDisabledBackgroundColor
    val buttonPrimaryDisabledBorderColor: Color get() = buttonDisabledBorderColor
    val buttonPrimaryDisabledTextColor: Color get() = buttonDisabledTextColor
    val buttonPrimaryDisabledIconColor: Color get() = buttonPrimaryDisabledTextColor
    /**
     * The secondary button inverts the primary one: a white fill with a primary-colour border and
     * text. When pressed it becomes a colorDarkBlue10 fill with white text.
     */
    val buttonSecondaryBackgroundColor: Color get() = colorWhite
    val buttonSecondaryBorderColor: Color get() = colorPrimary
    val buttonSecondaryTextColor: Color get() = colorPrimary
    val buttonSecondaryIconColor: Color get() = buttonSecondaryTextColor
    val buttonSecondaryPressBackgroundColor: Color get() = colorDarkBlue10
    val buttonSecondaryPressBorderColor: Color get() = colorDarkBlue10
    val buttonSecondaryPressTextColor: Color get() = colorWhite
    val buttonSecondaryPressIconColor: Color get() = buttonSecondaryPressTextColor
    /**
     * A focused secondary button keeps its rest fill and text and shows focus only through the
     * black border.
     */
    val buttonSecondaryFocusBackgroundColor: Color get() = buttonSecondaryBackgroundColor
    val buttonSecondaryFocusBorderColor: Color get() = buttonFocusBorderColor
    val buttonSecondaryFocusTextColor: Color get() = buttonSecondaryTextColor
    val buttonSecondaryFocusIconColor: Color get() = buttonSecondaryFocusTextColor
    val buttonSecondaryDisabledBackgroundColor: Color get() = buttonSecondaryBackgroundColor
    val buttonSecondaryDisabledBorderColor: Color get() = colorDisabled
    val buttonSecondaryDisabledTextColor: Color get() = buttonDisabledTextColor
    val buttonSecondaryDisabledIconColor: Color get() = buttonSecondaryDisabledTextColor
    /**
     * The borderless button is transparent in every state and signals press and focus only through
     * its text colour.
     */
    val buttonBorderlessBackgroundColor: Color get() = colorTransparent
    val buttonBorderlessBorderColor: Color get() = buttonBorderColor
    val buttonBorderlessBorderWidth: Dp get() = buttonBorderWidth
    val buttonBorderlessTextColor: Color get() = colorPrimary
    val buttonBorderlessIconColor: Color get() = buttonBorderlessTextColor
    val buttonBorderlessPressBackgroundColor: Color get() = buttonBorderlessBackgroundColor
    val buttonBorderlessPressBorderColor: Color get() = buttonPressBorderColor
    val buttonBorderlessPressTextColor: Color get() = colorPrimaryPress
    val buttonBorderlessPressIconColor: Color get() = buttonBorderlessPressTextColor
    val buttonBorderlessFocusBackgroundColor: Color get() = buttonBorderlessBackgroundColor
    val buttonBorderlessFocusBorderColor: Color get() = buttonFocusBorderColor
    val buttonBorderlessFocusTextColor: Color get() = colorPrimaryFocus
    val buttonBorderlessFocusIconColor: Color get() = buttonBorderlessFocusTextColor
    val buttonBorderlessDisabledBackgroundColor: Color get() = buttonBorderlessBackgroundColor
    val buttonBorderlessDisabledBorderColor: Color get() = buttonDisabledBorderColor
    val buttonBorderlessDisabledTextColor: Color get() = buttonDisabledTextColor
    val buttonBorderlessDisabledIconColor: Color get() = buttonBorderlessDisabledTextColor
    val buttonIconWidth: Dp get() = size24
    val buttonIconHeight: Dp get() = size24
    /**
     * The icon margin and the horizontal padding share spacingMd (16.dp).
     */
    val buttonIconMargin: Dp get() = spacingMd
    val buttonPaddingLeft: Dp get() = spacingMd
    val buttonPaddingRight: Dp get() = spacingMd
    /**
     * With zero vertical padding, the button height comes from buttonMinHeight, which is 48.dp
     * through sizeTouchTarget.
     */
    val buttonPaddingTop: Dp get() = 0.dp
    val buttonPaddingBottom: Dp get() = 0.dp
    val buttonMinHeight: Dp get() = sizeTouchTarget

    // --- Tabs Tokens ---
    val tabsTabTextColor: Color get() = colorText
    /**
     * A selected tab uses colorPrimary for both its text and its 2.dp bottom border.
     */
    val tabsTabSelectedTextColor: Color get() = colorPrimary
    val tabsTabDisabledTextColor: Color get() = colorDisabled
    val tabsTabFocusRingColor: Color get() = focusRingColor
    val tabsTabSelectedBorderBottomColor: Color get() = colorPrimary
    val tabsTabTextLineHeight: TextUnit get() = 24.0.sp
    val tabsTabTextWeight: FontWeight get() = typographyBodyWeight
    val tabsBackgroundColor: Color get() = colorTransparent

    // --- Chip Tokens ---
    val chipBackgroundColor: Color get() = colorSurface
    val chipTextColor: Color get() = colorText
    val chipBorderColor: Color get() = colorGray30
    /**
     * An Int with no unit, not a Dp length.
     */
    val chipBorderRadius: Int get() = 50
    val chipFocusRingColor: Color get() = colorBlack
    val chipFocusBackgroundColor: Color get() = chipBackgroundColor
    /**
     * A selected chip fills with colorGray30, shows white text and uses the icon named by
     * chipSelectedIconName.
     */
    val chipSelectedBackgroundColor: Color get() = colorGray30
    val chipSelectedIconName: String get() = "ki_checkmark"
    val chipSelectedTextColor: Color get() = colorWhite
    val chipSelectedDisabledBackgroundColor: Color get() = colorDisabled
    val chipSelectedDisabledTextColor: Color get() = colorOnDisabled
    val chipSelectedFocusTextColor: Color get() = chipTextColor
    val chipDisabledBackgroundColor: Color get() = colorSurface
    val chipDisabledTextColor: Color get() = colorDisabled
    val chipDisabledBorderColor: Color get() = colorDisabled
    val chipHeight: Dp get() = size32

    // --- Text Input Tokens ---
    val textInputBorderColor: Color get() = formControlBorderColor
    /**
     * The resting label reads colorGray30 directly, not formControlLabelTextColor, so overriding
     * the shared form label colour leaves text input labels unchanged.
     */
    val textInputLabelTextColor: Color get() = colorGray30
    val textInputTextColor: Color get() = formControlTextColor
    val textInputBackgroundColor: Color get() = formControlBackgroundColor
    val textInputPlaceholderTextColor: Color get() = formControlPlaceholderTextColor
    val textInputFocusRingColor: Color get() = formControlFocusRingColor
    val textInputIconColor: Color get() = colorGray30
    val textInputIconFocusRingColor: Color get() = textInputFocusRingColor
    val textInputSecureIconColor: Color get() = colorPrimary
    val textInputSecureIconFocusRingColor: Color get() = textInputFocusRingColor
    val textInputFeedbackTextColor: Color get() = colorText
    /**
     * The focused label reads colorBlue30 directly rather than colorFocus, so overriding
     * colorFocus changes the focus ring but not this label.
     */
    val textInputFocusLabelTextColor: Color get() = colorBlue30
    val textInputDisabledLabelTextColor: Color get() = formControlDisabledLabelTextColor
    val textInputDisabledBorderColor: Color get() = formControlDisabledBorderColor
    val textInputDisabledTextColor: Color get() = formControlDisabledTextColor
    val textInputDisabledIconColor: Color get() = colorDisabled
    val textInputErrorLabelTextColor: Color get() = colorNegative
    val textInputErrorBorderColor: Color get() = formControlErrorBorderColor
    val textInputErrorFeedbackTextColor: Color get() = formControlErrorFeedbackTextColor
    val textInputDisabledFeedbackTextColor: Color get() = colorDisabled
    /**
     * The clear, secure and secure-visible icons are name strings, like the alert icons, and the
     * visible variant takes its colour from textInputSecureIconColor.
     */
    val textInputClearTextIconName: String get() = "ki_x_circle"
    val textInputSecureIconName: String get() = "ki_eye_f"
    val textInputSecureVisibleIconName: String get() = "ki_eye_cross_f"
    val textInputSecureVisibleIconColor: Color get() = textInputSecureIconColor
}
