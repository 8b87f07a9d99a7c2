/*
 * Defines the Kite design tokens for Jetpack Compose as one interface in which every member is a
 * property with a default getter, so an implementation overrides only the values it wants to
 * change. The tokens form a reference graph: component tokens such as button, chip or dialog
 * values read semantic aliases and shared scales, and those in turn read the core palette and the
 * size scale. Each read dispatches to the current implementation at the moment of access and
 * nothing is cached, so overriding a base token changes every dependent token that is not itself
 * overridden. Declaration order does not matter, but the references must never form a cycle.
 */
package com.lanrofen.kite.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.ReplaceWith

/**
 * Kite design tokens for Compose.
 *
 * Every token has a default value; implementations may override any of them.
 */
@Suppress("unused")
public interface KiteTokens {

    /*
     * ============================================================================
     * SPACING TOKENS
     * ============================================================================
     */

    public val layout2xs: Dp get() = size40
    /**
     * The two smallest layout steps read size tokens declared further down. Overriding size40 or
     * size48 therefore moves them, and it also moves everything built on them, such as the
     * dialog's vertical padding.
     */
    public val layoutXs: Dp get() = size48
    /**
     * From this step up, the layout scale uses dp literals, and the size scale ends at size48.
     * Overriding a size token never moves these values; each one changes only when it is
     * overridden directly.
     */
    public val layoutSm: Dp get() = 64.dp
    public val layoutMd: Dp get() = 96.dp
    public val layoutLg: Dp get() = 128.dp
    public val layoutXl: Dp get() = 160.dp
    public val layout2xl: Dp get() = 192.dp

    /*
     * ============================================================================
     * TYPOGRAPHY TOKENS
     * ============================================================================
     */

    public val fontWeight: FontWeight get() = fontWeightRegular
    /**
     * The FontWeight constructor accepts only weights from 1 to 1000. Because this is a getter,
     * every read builds a new instance, but FontWeight compares by its numeric weight, so two
     * reads still compare equal.
     */
    public val fontWeightLight: FontWeight get() = FontWeight(300)
    /**
     * 350 sits between Light (300) and Normal (400) and has no named constant in Compose. A font
     * family with no face at this weight is matched to a nearby face by Compose's weight
     * selection.
     */
    public val fontWeightBook: FontWeight get() = FontWeight(350)
    /**
     * The base fontWeight reads this getter, and the body, body-display and caption weights read
     * fontWeight. Overriding either one changes all of that text, while the display, title and
     * eyebrow weights keep their own explicit references.
     */
    public val fontWeightRegular: FontWeight get() = FontWeight.Normal
    public val fontWeightMedium: FontWeight get() = FontWeight.Medium
    public val fontWeightSemiBold: FontWeight get() = FontWeight.SemiBold
    public val fontWeightBold: FontWeight get() = FontWeight.Bold
    /**
     * ExtraBold is the default weight for Display and for Title1 to Title3; Title4 and Title5 step
     * down to Bold.
     */
    public val fontWeightExtraBold: FontWeight get() = FontWeight.ExtraBold

    /**
     * Every ...Style token in the typography section reads this base. Overriding fontStyle to
     * fontStyleItalic italicizes all the text styles at once, unless a style token is overridden
     * on its own.
     */
    public val fontStyle: FontStyle get() = fontStyleNormal
    public val fontStyleNormal: FontStyle get() = FontStyle.Normal
    public val fontStyleItalic: FontStyle get() = FontStyle.Italic

    /**
     * Every typography letter-spacing token reads this base, except Eyebrow, which reads
     * letterSpacingLg directly. The chain for Display resolves as typographyDisplayLetterSpacing →
     * letterSpacing → letterSpacingNormal → 0.sp.
     */
    public val letterSpacing: TextUnit get() = letterSpacingNormal
    public val letterSpacingNormal: TextUnit get() = 0.sp
    /**
     * A negative tracking value pulls glyphs closer together. The parentheses make the literal
     * negative before it is converted to sp.
     */
    public val letterSpacingSm: TextUnit get() = (-1).sp
    public val letterSpacingLg: TextUnit get() = 2.sp

    /**
     * Each text style is a group of six tokens: size, weight, style, line height, letter spacing
     * and a bottom margin taken from the spacing scale. For Display, 48.sp over a 60.sp line
     * height gives a 1.25 ratio, and the margin resolves as spacingMd → size16 → 16.dp.
     */
    public val typographyDisplaySize: TextUnit get() = 48.sp
    public val typographyDisplayWeight: FontWeight get() = fontWeightExtraBold
    public val typographyDisplayStyle: FontStyle get() = fontStyle
    public val typographyDisplayLineHeight: TextUnit get() = 60.sp
    public val typographyDisplayLetterSpacing: TextUnit get() = letterSpacing
    public val typographyDisplayMarginBottom: Dp get() = spacingMd

    /**
     * Bottom margins shrink as the title level drops: Title1 uses spacingSm (12.dp), Title2 to
     * Title4 use spacingXs (8.dp), and Title5 and Title6 use spacing2xs (4.dp).
     */
    public val typographyTitle1Size: TextUnit get() = 42.sp
    public val typographyTitle1Weight: FontWeight get() = fontWeightExtraBold
    public val typographyTitle1Style: FontStyle get() = fontStyle
    public val typographyTitle1LineHeight: TextUnit get() = 52.sp
    public val typographyTitle1LetterSpacing: TextUnit get() = letterSpacing
    public val typographyTitle1MarginBottom: Dp get() = spacingSm

    public val typographyTitle2Size: TextUnit get() = 32.sp
    public val typographyTitle2Weight: FontWeight get() = fontWeightExtraBold
    public val typographyTitle2Style: FontStyle get() = fontStyle
    public val typographyTitle2LineHeight: TextUnit get() = 40.sp
    public val typographyTitle2LetterSpacing: TextUnit get() = letterSpacing
    public val typographyTitle2MarginBottom: Dp get() = spacingXs

    public val typographyTitle3Size: TextUnit get() = 28.sp
    public val typographyTitle3Weight: FontWeight get() = fontWeightExtraBold
    public val typographyTitle3Style: FontStyle get() = fontStyle
    public val typographyTitle3LineHeight: TextUnit get() = 36.sp
    public val typographyTitle3LetterSpacing: TextUnit get() = letterSpacing
    public val typographyTitle3MarginBottom: Dp get() = spacingXs

    public val typographyTitle4Size: TextUnit get() = 24.sp
    /**
     * Title4 is the first title level that is not ExtraBold, and Title6 steps further down to
     * Medium.
     */
    public val typographyTitle4Weight: FontWeight get() = fontWeightBold
    public val typographyTitle4Style: FontStyle get() = fontStyle
    public val typographyTitle4LineHeight: TextUnit get() = 32.sp
    public val typographyTitle4LetterSpacing: TextUnit get() = letterSpacing
    public val typographyTitle4MarginBottom: Dp get() = spacingXs

    public val typographyTitle5Size: TextUnit get() = 20.sp
    public val typographyTitle5Weight: FontWeight get() = fontWeightBold
    public val typographyTitle5Style: FontStyle get() = fontStyle
    public val typographyTitle5LineHeight: TextUnit get() = 28.sp
    public val typographyTitle5LetterSpacing: TextUnit get() = letterSpacing
    public val typographyTitle5MarginBottom: Dp get() = spacing2xs

    public val typographyTitle6Size: TextUnit get() = 18.sp
    /**
     * Title6 has the smallest title size (18.sp) and uses the Medium weight.
     */
    public val typographyTitle6Weight: FontWeight get() = fontWeightMedium
    public val typographyTitle6Style: FontStyle get() = fontStyle
    public val typographyTitle6LineHeight: TextUnit get() = 24.sp
    public val typographyTitle6LetterSpacing: TextUnit get() = letterSpacing
    public val typographyTitle6MarginBottom: Dp get() = spacing2xs

    /**
     * BodyDisplay has the same 20.sp size as Title5 but uses the regular base weight, a taller
     * 32.sp line height, and the largest bottom margin of any style: spacingXl, which resolves to
     * 24.dp.
     */
    public val typographyBodyDisplaySize: TextUnit get() = 20.sp
    public val typographyBodyDisplayWeight: FontWeight get() = fontWeight
    public val typographyBodyDisplayStyle: FontStyle get() = fontStyle
    public val typographyBodyDisplayLineHeight: TextUnit get() = 32.sp
    public val typographyBodyDisplayLetterSpacing: TextUnit get() = letterSpacing
    public val typographyBodyDisplayMarginBottom: Dp get() = spacingXl

    /**
     * Many component tokens read the body size and line height (16.sp over 24.sp): the button,
     * chip, dialog, list item, menu list, alert, snackbar, switch and form-control text sizes all
     * resolve through this group. Changing it here resizes all of them.
     */
    public val typographyBodySize: TextUnit get() = 16.sp
    public val typographyBodyWeight: FontWeight get() = fontWeight
    public val typographyBodyStyle: FontStyle get() = fontStyle
    public val typographyBodyLineHeight: TextUnit get() = 24.sp
    public val typographyBodyLetterSpacing: TextUnit get() = letterSpacing
    public val typographyBodyMarginBottom: Dp get() = spacingMd

    public val typographyCaption1Size: TextUnit get() = 14.sp
    public val typographyCaption1Weight: FontWeight get() = fontWeight
    public val typographyCaption1Style: FontStyle get() = fontStyle
    public val typographyCaption1LineHeight: TextUnit get() = 20.sp
    public val typographyCaption1LetterSpacing: TextUnit get() = letterSpacing
    public val typographyCaption1MarginBottom: Dp get() = spacingSm

    public val typographyCaption2Size: TextUnit get() = 12.sp
    public val typographyCaption2Weight: FontWeight get() = fontWeight
    public val typographyCaption2Style: FontStyle get() = fontStyle
    public val typographyCaption2LineHeight: TextUnit get() = 16.sp
    public val typographyCaption2LetterSpacing: TextUnit get() = letterSpacing
    public val typographyCaption2MarginBottom: Dp get() = spacingSm

    /**
     * Eyebrow has the same 14.sp size and 20.sp line height as Caption1, but it is Bold and uses
     * letterSpacingLg (2.sp) instead of the base letter spacing.
     */
    public val typographyEyebrowSize: TextUnit get() = 14.sp
    public val typographyEyebrowWeight: FontWeight get() = fontWeightBold
    public val typographyEyebrowStyle: FontStyle get() = fontStyle
    public val typographyEyebrowLineHeight: TextUnit get() = 20.sp
    public val typographyEyebrowLetterSpacing: TextUnit get() = letterSpacingLg
    public val typographyEyebrowMarginBottom: Dp get() = spacingXs

    /*
     * ============================================================================
     * BORDER RADIUS TOKENS
     * ============================================================================
     */

    public val sizePercent50: Int get() = 50
    /**
     * The radius scale reads the size scale: Sm resolves to 2.dp, Md to 4.dp and Lg to 8.dp. The
     * borderRadius... tokens add one more layer on top, so overriding either layer is enough to
     * change a component radius.
     */
    public val sizeRadiusSm: Dp get() = size2
    public val sizeRadiusMd: Dp get() = size4
    public val sizeRadiusLg: Dp get() = size8
    /**
     * Circle and pill are typed Int, not Dp, so they cannot be passed where a Dp is expected. They
     * carry the plain number 50 from sizePercent50 and must go to an API that takes an integer,
     * such as a percent-based corner size.
     */
    public val sizeRadiusCircle: Int get() = sizePercent50
    public val sizeRadiusPill: Int get() = sizePercent50

    /*
     * ============================================================================
     * COLOR TOKENS — Core Palette
     * ============================================================================
     */

    public val colorBlue30: Color get() = Color(0xFF0062B2) // blue-30
    /**
     * Eight-digit literals exceed the Int range, so they become Long and select Compose's
     * Color(Long) overload. That overload reads the value as ARGB, and the leading FF byte gives
     * full opacity.
     */
    public val colorBlue20: Color get() = Color(0xFF0073D1) // blue-20
    public val colorBlue10: Color get() = Color(0xFF31A2FF) // blue-10

    public val colorRed20: Color get() = Color(0xFFD6312B) // "red-20"
    public val colorRed10: Color get() = Color(0xFFFF4D4A) // "red-10"

    public val colorGreen20: Color get() = Color(0xFF008516) // "green-20"
    public val colorGreen10: Color get() = Color(0xFF00BF1F) // "green-10"

    public val colorYellow20: Color get() = Color(0xFFFAA41A) // "yellow-20"
    public val colorYellow10: Color get() = Color(0xFFFFD400) // "yellow-10"

    public val colorGray10: Color get() = Color(0xFFF8F8F8) // gray-10
    public val colorGray20: Color get() = Color(0xFFD8DDE6) // gray-20
    public val colorGray25: Color get() = Color(0xFF9BA9BD) // gray-25
    public val colorGray30: Color get() = Color(0xFF63738A) // gray-30

    public val colorLightBlue20: Color get() = Color(0xFF5DB8FC) // "light-blue-20"
    public val colorLightBlue10: Color get() = Color(0xFFB7CEE5) // "light-blue-10"

    public val colorDarkBlue30: Color get() = Color(0xFF001221) // "dark-blue-30"
    public val colorDarkBlue20: Color get() = Color(0xFF002747) // "dark-blue-20"
    public val colorDarkBlue10: Color get() = Color(0xFF003561) // "dark-blue-10"

    public val colorWhite: Color get() = Color(0xFFFFFFFF) // white
    public val colorBlack: Color get() = Color(0xFF000000) // black
    /**
     * This literal has only six hex digits, so it fits in an Int and the alpha byte is zero. The
     * result is a fully transparent color with white channels, which is what every ...Transparent
     * and borderless background token in this interface resolves to.
     */
    public val colorTransparent: Color get() = Color(0xFFFFFF) // transparent

    /*
     * ============================================================================
     * COLOR TOKENS — Semantic Aliases
     * ============================================================================
     */

    public val colorPrimary: Color get() = colorBlue20
    /**
     * The semantic aliases pair each role with an On... color meant for content drawn on top of
     * it. Primary, positive and negative carry white content, while neutral and caution carry
     * black content.
     */
    public val colorOnPrimary: Color get() = colorWhite
    public val colorPositive: Color get() = colorGreen20
    public val colorOnPositive: Color get() = colorWhite
    /**
     * The Hover, Focus and Press variants of positive, neutral, caution, negative and disabled all
     * default to their base color. Overriding the base retints every state, unless a state token
     * is overridden separately.
     */
    public val colorPositiveHover: Color get() = colorPositive
    public val colorPositiveFocus: Color get() = colorPositive
    public val colorPositivePress: Color get() = colorPositive
    public val colorNeutral: Color get() = colorLightBlue20
    public val colorOnNeutral: Color get() = colorBlack
    public val colorNeutralHover: Color get() = colorNeutral
    public val colorNeutralFocus: Color get() = colorNeutral
    public val colorNeutralPress: Color get() = colorNeutral
    public val colorCaution: Color get() = colorYellow20
    public val colorOnCaution: Color get() = colorBlack
    public val colorCautionHover: Color get() = colorCaution
    public val colorCautionFocus: Color get() = colorCaution
    public val colorCautionPress: Color get() = colorCaution
    public val colorNegative: Color get() = colorRed20
    public val colorOnNegative: Color get() = colorWhite
    public val colorNegativeHover: Color get() = colorNegative
    public val colorNegativeFocus: Color get() = colorNegative
    public val colorNegativePress: Color get() = colorNegative
    public val colorDisabled: Color get() = colorGray25
    /**
     * Disabled content uses gray-20 on a gray-25 disabled fill. The disabled state tokens below
     * follow colorDisabled, not colorOnDisabled.
     */
    public val colorOnDisabled: Color get() = colorGray20
    public val colorDisabledHover: Color get() = colorDisabled
    public val colorDisabledFocus: Color get() = colorDisabled
    public val colorDisabledPress: Color get() = colorDisabled
    /**
     * Primary is the only role whose states differ by default: hover reads blue-30, focus reads
     * colorPrimary itself, and press reads dark-blue-10.
     */
    public val colorPrimaryHover: Color get() = colorBlue30
    public val colorPrimaryFocus: Color get() = colorPrimary
    public val colorPrimaryPress: Color get() = colorDarkBlue10
    /**
     * focusColor feeds focusRingColor, and most component focus rings read that. A few components
     * pick their own ring color instead (alert, chip, snackbar), so overriding focusColor does not
     * reach those.
     */
    public val focusColor: Color get() = colorBlue30
    public val colorText: Color get() = colorBlack
    public val colorTextSecondary: Color get() = colorGray30
    public val colorBackground: Color get() = colorGray10
    public val colorSurface: Color get() = colorWhite

    /**
     * The ReplaceWith argument gives IDEs an automatic replacement. The getter still reads
     * colorSurface, so an implementation that overrides colorSurface also changes this deprecated
     * token.
     */
    @Deprecated("Use colorSurface.", ReplaceWith("colorSurface"))
    public val colorBackgroundSecondary: Color get() = colorSurface

    /*
     * ============================================================================
     * BORDER & ELEVATION TOKENS
     * ============================================================================
     */

    public val borderWidthNone: Dp get() = 0.dp
    /**
     * The thin and thick widths read the size scale (1.dp and 2.dp). borderWidth defaults to thin,
     * and most component borders resolve through it.
     */
    public val borderWidthThin: Dp get() = size1
    public val borderWidthThick: Dp get() = size2
    public val borderWidth: Dp get() = borderWidthThin
    public val borderColor: Color get() = colorGray20
    /**
     * This reads borderRadiusSm, which is declared further down. That works because getters are
     * evaluated only when read, never in declaration order. The chain resolves as borderRadius →
     * borderRadiusSm → sizeRadiusSm → size2 → 2.dp.
     */
    public val borderRadius: Dp get() = borderRadiusSm
    public val elevation0: Dp get() = 0.dp
    /**
     * The elevation steps read the size scale: 2, 4, 8 and 24 dp. The dialog, alert and snackbar
     * elevations use elevation0, elevation1 and elevation3 respectively.
     */
    public val elevation1: Dp get() = size2
    public val elevation2: Dp get() = size4
    public val elevation3: Dp get() = size8
    public val elevation4: Dp get() = size24

    /*
     * Default focus ring color, width and offset from the element
     */
    public val focusRingColor: Color get() = focusColor
    /**
     * The 2.dp ring width is read by the button focus border and by the focus rings of the card,
     * checkbox, chip, dialog, list, menu list, tabs, link, alert, snackbar, switch and form
     * controls.
     */
    public val focusRingWidth: Dp get() = size2
    public val focusRingOffset: Dp get() = size2

    /*
     * ============================================================================
     * OVERRIDABLE TOKENS — Spacing & Sizing
     * ============================================================================
     */

    public val size1: Dp get() = 1.dp
    /**
     * Nearly every Dp token resolves to one of these literals. A size token's default never reads
     * another token, but an override must keep it that way: if size16 were overridden to return
     * spacingMd, a read would loop spacingMd → size16 → spacingMd until it throws
     * StackOverflowError.
     */
    public val size2: Dp get() = 2.dp
    public val size4: Dp get() = 4.dp
    public val size8: Dp get() = 8.dp
    public val size12: Dp get() = 12.dp
    public val size14: Dp get() = 14.dp
    public val size16: Dp get() = 16.dp
    public val size20: Dp get() = 20.dp
    public val size24: Dp get() = 24.dp
    public val size32: Dp get() = 32.dp
    public val size40: Dp get() = 40.dp
    public val size48: Dp get() = 48.dp
    /**
     * The borderRadius family re-exports the sizeRadius values, and components read the
     * borderRadius names. The circle and pill variants stay Int because their sources are Int.
     */
    public val borderRadiusSm: Dp get() = sizeRadiusSm
    public val borderRadiusMd: Dp get() = sizeRadiusMd
    public val borderRadiusLg: Dp get() = sizeRadiusLg
    public val borderRadiusCircle: Int get() = sizeRadiusCircle
    public val borderRadiusPill: Int get() = sizeRadiusPill

    /**
     * The spacing scale maps onto the size scale as 4, 8, 12, 16, 20, 24 and 32 dp, from 2xs up to
     * 2xl. Typography margins and most component paddings and margins resolve through it.
     */
    public val spacing2xs: Dp get() = size4
    public val spacingXs: Dp get() = size8
    public val spacingSm: Dp get() = size12
    public val spacingMd: Dp get() = size16
    public val spacingLg: Dp get() = size20
    public val spacingXl: Dp get() = size24
    public val spacing2xl: Dp get() = size32

    /*
     * Button content padding
     */
    public val buttonPaddingLeft: Dp get() = spacingMd
    /**
     * Vertical padding is zero, so with these defaults the only height token for a button is
     * buttonMinHeight, which resolves to 48.dp.
     */
    public val buttonPaddingRight: Dp get() = spacingMd
    public val buttonPaddingTop: Dp get() = 0.dp
    public val buttonPaddingBottom: Dp get() = 0.dp

    /*
     * Default button colors
     */
    public val buttonBackgroundColor: Color get() = colorPrimary
    /**
     * The primary background goes through two layers, buttonBackgroundColor and then colorPrimary,
     * before reaching blue-20. Overriding any one of the three changes the primary button.
     */
    public val buttonPrimaryBackgroundColor: Color get() = buttonBackgroundColor
    public val buttonTextColor: Color get() = colorOnPrimary
    public val buttonIconColor: Color get() = buttonTextColor
    /**
     * This reads buttonBorderColor, which is declared further down and resolves to
     * colorTransparent. The primary border still has a width of buttonBorderWidth (1.dp), so only
     * its color is invisible.
     */
    public val buttonPrimaryBorderColor: Color get() = buttonBorderColor

    /*
     * Secondary button colors (default and press state)
     */
    public val buttonSecondaryBackgroundColor: Color get() = colorWhite
    /**
     * A secondary button inverts the primary one: a white fill with primary-colored border, text
     * and icon. Its icon follows its text color, so overriding the text color alone retints both.
     */
    public val buttonSecondaryBorderColor: Color get() = colorPrimary
    public val buttonSecondaryBorderWidth: Dp get() = buttonBorderWidth
    public val buttonSecondaryTextColor: Color get() = colorPrimary
    public val buttonSecondaryIconColor: Color get() = buttonSecondaryTextColor
    /**
     * On press, the secondary background and border both become dark-blue-10 and the text and icon
     * turn white, so the pressed secondary matches the primary press background.
     */
    public val buttonSecondaryPressBackgroundColor: Color get() = colorDarkBlue10
    public val buttonSecondaryPressBorderColor: Color get() = colorDarkBlue10
    public val buttonSecondaryPressTextColor: Color get() = colorWhite
    public val buttonSecondaryPressIconColor: Color get() = buttonSecondaryPressTextColor

    /**
     * The primary, disabled, press and borderless border colors all resolve here. Overriding this
     * one token makes all of those borders visible at the shared 1.dp width.
     */
    public val buttonBorderColor: Color get() = colorTransparent
    /**
     * A disabled button shows gray-25 text on a gray-20 fill. The primary disabled tokens chain to
     * these generic ones, so both variants follow an override here.
     */
    public val buttonDisabledBackgroundColor: Color get() = colorGray20
    public val buttonDisabledTextColor: Color get() = colorDisabled
    public val buttonDisabledIconColor: Color get() = buttonDisabledTextColor
    public val buttonDisabledBorderColor: Color get() = buttonBorderColor
    public val buttonPrimaryBorderWidth: Dp get() = buttonBorderWidth
    public val buttonPrimaryTextColor: Color get() = buttonTextColor
    public val buttonPrimaryIconColor: Color get() = buttonPrimaryTextColor
    public val buttonPrimaryDisabledBackgroundColor: Color get() = buttonDisabledBackgroundColor
    public val buttonPrimaryDisabledTextColor: Color get() = buttonDisabledTextColor
    public val buttonPrimaryDisabledIconColor: Color get() = buttonPrimaryDisabledTextColor
    public val buttonPrimaryDisabledBorderColor: Color get() = buttonDisabledBorderColor
    /**
     * The press background reads colorPrimaryPress, which is dark-blue-10, while the press text
     * stays colorOnPrimary.
     */
    public val buttonPressBackgroundColor: Color get() = colorPrimaryPress
    public val buttonPressTextColor: Color get() = colorOnPrimary
    public val buttonPressIconColor: Color get() = buttonPressTextColor
    public val buttonPressBorderColor: Color get() = buttonBorderColor
    /**
     * The focus background reads colorPrimaryFocus, which defaults to colorPrimary, so a focused
     * button has the same fill as a resting one. Focus shows only through the black border color
     * and the 2.dp buttonFocusBorderWidth.
     */
    public val buttonFocusBackgroundColor: Color get() = colorPrimaryFocus
    public val buttonFocusTextColor: Color get() = colorOnPrimary
    public val buttonFocusIconColor: Color get() = buttonFocusTextColor
    public val buttonFocusBorderColor: Color get() = colorBlack
    /**
     * A disabled secondary button keeps the secondary white fill and shows its disabled state
     * through a gray-25 border and gray-25 text.
     */
    public val buttonSecondaryDisabledBackgroundColor: Color get() = buttonSecondaryBackgroundColor
    public val buttonSecondaryDisabledTextColor: Color get() = buttonDisabledTextColor
    public val buttonSecondaryDisabledIconColor: Color get() = buttonSecondaryDisabledTextColor
    public val buttonSecondaryDisabledBorderColor: Color get() = colorDisabled
    public val buttonSecondaryFocusBackgroundColor: Color get() = buttonSecondaryBackgroundColor
    public val buttonSecondaryFocusTextColor: Color get() = buttonSecondaryTextColor
    public val buttonSecondaryFocusIconColor: Color get() = buttonSecondaryFocusTextColor
    /**
     * The secondary, primary and borderless focus border colors all read buttonFocusBorderColor,
     * so a single override changes the focus border of every button variant.
     */
    public val buttonSecondaryFocusBorderColor: Color get() = buttonFocusBorderColor
    public val buttonPrimaryFocusBackgroundColor: Color get() = buttonFocusBackgroundColor
    public val buttonPrimaryFocusTextColor: Color get() = buttonFocusTextColor
    public val buttonPrimaryFocusIconColor: Color get() = buttonPrimaryFocusTextColor
    public val buttonPrimaryFocusBorderColor: Color get() = buttonFocusBorderColor
    public val buttonPrimaryPressBackgroundColor: Color get() = buttonPressBackgroundColor
    public val buttonPrimaryPressTextColor: Color get() = buttonPressTextColor
    public val buttonPrimaryPressIconColor: Color get() = buttonPrimaryPressTextColor
    public val buttonPrimaryPressBorderColor: Color get() = buttonPressBorderColor
    /**
     * Borderless buttons never get a visible fill: all four background tokens resolve to
     * colorTransparent. Their states differ only by text and icon color, with focus using
     * colorPrimaryFocus and press using colorPrimaryPress.
     */
    public val buttonBorderlessTextColor: Color get() = colorPrimary
    public val buttonBorderlessIconColor: Color get() = buttonBorderlessTextColor
    public val buttonBorderlessDisabledTextColor: Color get() = buttonDisabledTextColor
    public val buttonBorderlessDisabledIconColor: Color get() = buttonBorderlessDisabledTextColor
    public val buttonBorderlessFocusTextColor: Color get() = colorPrimaryFocus
    public val buttonBorderlessFocusIconColor: Color get() = buttonBorderlessFocusTextColor
    public val buttonBorderlessPressTextColor: Color get() = colorPrimaryPress
    public val buttonBorderlessPressIconColor: Color get() = buttonBorderlessPressTextColor
    public val buttonBorderlessBackgroundColor: Color get() = colorTransparent
    public val buttonBorderlessDisabledBackgroundColor: Color get() = buttonBorderlessBackgroundColor
    public val buttonBorderlessFocusBackgroundColor: Color get() = buttonBorderlessBackgroundColor
    public val buttonBorderlessPressBackgroundColor: Color get() = buttonBorderlessBackgroundColor
    public val buttonBorderlessBorderColor: Color get() = buttonBorderColor
    public val buttonBorderlessBorderWidth: Dp get() = buttonBorderWidth
    public val buttonBorderlessDisabledBorderColor: Color get() = buttonDisabledBorderColor
    public val buttonBorderlessFocusBorderColor: Color get() = buttonFocusBorderColor
    public val buttonBorderlessPressBorderColor: Color get() = buttonPressBorderColor

    /*
     * ============================================================================
     * COMPONENT TOKENS — Button
     * ============================================================================
     */

    public val buttonMinHeight: Dp get() = sizeTouchTarget
    /**
     * Declaring this after buttonMinHeight is fine, because it is read lazily. It resolves as
     * size48 → 48.dp.
     */
    public val sizeTouchTarget: Dp get() = size48
    /**
     * Buttons use the Md radius (4.dp), twice the 2.dp base borderRadius.
     */
    public val buttonBorderRadius: Dp get() = borderRadiusMd
    public val buttonBorderWidth: Dp get() = borderWidthThin
    public val buttonIconHeight: Dp get() = size24
    public val buttonIconWidth: Dp get() = size24
    public val buttonIconMargin: Dp get() = spacingMd
    /**
     * Button text reads the body typography, so changing the body size or line height resizes
     * buttons unless these tokens are overridden.
     */
    public val buttonTextSize: TextUnit get() = typographyBodySize
    public val buttonTextWeight: FontWeight get() = fontWeightMedium
    public val buttonTextLineHeight: TextUnit get() = typographyBodyLineHeight
    /**
     * The focus border is 2.dp, wider than the 1.dp resting border, because it reads
     * focusRingWidth and not buttonBorderWidth.
     */
    public val buttonFocusBorderWidth: Dp get() = focusRingWidth
    public val buttonGroupButtonMarginBottom: Dp get() = spacingMd
    public val buttonGroupMarginTop: Dp get() = spacingXl

    /*
     * ============================================================================
     * COMPONENT TOKENS — Card
     * ============================================================================
     */

    public val cardBackgroundColor: Color get() = containerBackgroundColor
    public val cardBorderColor: Color get() = containerBorderColor
    public val cardBorderWidth: Dp get() = 0.dp
    public val cardBorderRadius: Dp get() = borderRadiusMd
    public val cardTextColor: Color get() = colorText
    public val cardFocusRingColor: Color get() = focusRingColor
    public val cardFocusRingWidth: Dp get() = focusRingWidth

    /*
     * ============================================================================
     * COMPONENT TOKENS — Checkbox
     * ============================================================================
     */

    public val checkboxLabelTextWeight: FontWeight get() = formControlLabelTextWeight
    /**
     * Checkbox label weight, size and colors come from the formControl tokens, which in turn read
     * the body typography and colorText or colorDisabled.
     */
    public val checkboxLabelTextSize: TextUnit get() = formControlLabelTextSize
    public val checkboxDisabledLabelTextColor: Color get() = formControlDisabledTextColor
    public val checkboxLabelTextColor: Color get() = formControlLabelTextColor
    public val checkboxInputMarginRight: Dp get() = spacingXs
    public val checkboxFocusRingWidth: Dp get() = focusRingWidth
    /**
     * The checkbox ring radius reads borderRadiusMd (4.dp), while the radio ring radius follows
     * radioBorderRadius (2.dp).
     */
    public val checkboxFocusRingRadius: Dp get() = borderRadiusMd
    public val checkboxFocusRingOffset: Dp get() = focusRingOffset
    public val checkboxFocusRingColor: Color get() = focusRingColor
    public val checkboxSelectedBackgroundColor: Color get() = colorPrimary
    public val checkboxBorderColor: Color get() = formControlBorderColor
    public val checkboxDisabledBorderColor: Color get() = formControlDisabledBorderColor
    /**
     * The checkmark color reads colorBackground, which is gray-10, not colorWhite. Overriding the
     * page background color therefore also changes the checkmark.
     */
    public val checkboxSelectedIconColor: Color get() = colorBackground

    /*
     * ============================================================================
     * COMPONENT TOKENS — Chip
     * ============================================================================
     */

    public val chipTextWeight: FontWeight get() = buttonTextWeight
    /**
     * A selected chip draws white text on a gray-30 fill. An unselected chip draws colorText on
     * colorSurface with a gray-30 border.
     */
    public val chipSelectedTextColor: Color get() = colorWhite
    public val chipSelectedBackgroundColor: Color get() = colorGray30
    public val chipDisabledTextColor: Color get() = colorDisabled
    public val chipSelectedDisabledTextColor: Color get() = colorOnDisabled
    public val chipDisabledBorderColor: Color get() = colorDisabled
    public val chipDisabledBackgroundColor: Color get() = colorSurface
    public val chipSelectedDisabledBackgroundColor: Color get() = colorDisabled
    public val chipTextColor: Color get() = colorText
    public val chipSelectedFocusTextColor: Color get() = chipTextColor
    public val chipFocusBackgroundColor: Color get() = chipBackgroundColor
    public val chipFocusRingColor: Color get() = colorBlack
    public val chipFocusRingWidth: Dp get() = focusRingWidth
    /**
     * Icon names are plain strings, so nothing in this interface checks that an icon with this
     * name exists.
     */
    public val chipSelectedIconName: String get() = "ki_checkmark"
    /**
     * The selected paddings are dp literals of 19.dp, not values from the spacing scale, and they
     * are smaller than the 32.dp unselected paddings.
     */
    public val chipSelectedPaddingLeft: Dp get() = 19.dp
    public val chipSelectedPaddingRight: Dp get() = 19.dp
    public val chipIconWidth: Dp get() = 18.dp
    public val chipIconHeight: Dp get() = 18.dp
    public val chipIconMargin: Dp get() = spacingXs
    public val chipBackgroundColor: Color get() = colorSurface
    public val chipBorderColor: Color get() = colorGray30
    /**
     * The radius reads borderRadiusPill and stays an Int with the value 50, so it has to be
     * applied through an integer-based corner size.
     */
    public val chipBorderRadius: Int get() = borderRadiusPill
    public val chipBorderWidth: Dp get() = borderWidth
    public val chipHeight: Dp get() = size32
    /**
     * The unselected horizontal padding reads spacing2xl, which resolves to size32 → 32.dp.
     */
    public val chipPaddingLeft: Dp get() = spacing2xl
    public val chipPaddingRight: Dp get() = spacing2xl
    public val chipMarginTop: Dp get() = 0.dp
    public val chipMarginRight: Dp get() = spacingMd
    public val chipMarginBottom: Dp get() = spacingMd
    public val chipMarginLeft: Dp get() = 0.dp
    public val chipTextSize: TextUnit get() = typographyBodySize
    public val chipTextLineHeight: TextUnit get() = typographyBodyLineHeight
    /**
     * The minimum height follows chipHeight (32.dp), so overriding chipHeight moves both tokens,
     * while overriding chipMinHeight alone separates them.
     */
    public val chipMinHeight: Dp get() = chipHeight

    /*
     * ============================================================================
     * COMPONENT TOKENS — Dialog
     * ============================================================================
     */

    public val dialogTextColor: Color get() = colorText
    public val dialogIconColor: Color get() = colorText
    /**
     * The dialog title reuses Title2: 32.sp over a 40.sp line height at ExtraBold. Changing the
     * Title2 tokens restyles dialog titles too.
     */
    public val dialogTitleTextSize: TextUnit get() = typographyTitle2Size
    public val dialogTitleTextWeight: FontWeight get() = typographyTitle2Weight
    public val dialogTitleTextLineHeight: TextUnit get() = typographyTitle2LineHeight
    public val dialogTextSize: TextUnit get() = typographyBodySize
    public val dialogTextLineHeight: TextUnit get() = typographyBodyLineHeight
    /**
     * The title icon size follows dialogIconWidth and dialogIconHeight, which are declared at the
     * end of this group and default to 28.dp literals.
     */
    public val dialogTitleIconWidth: Dp get() = dialogIconWidth
    public val dialogTitleIconHeight: Dp get() = dialogIconHeight
    public val dialogTitleIconMarginRight: Dp get() = spacingXs
    public val dialogTitleMarginBottom: Dp get() = spacingMd
    public val dialogBackgroundColor: Color get() = containerBackgroundColor
    /**
     * A resting dialog has no elevation. Once scrolled, it uses elevation1 (2.dp) plus a 1.dp
     * gray-20 top border from borderWidth and borderColor.
     */
    public val dialogElevation: Dp get() = elevation0
    public val dialogBorderColor: Color get() = containerBorderColor
    public val dialogBorderWidth: Dp get() = 0.dp
    public val dialogBorderRadius: Dp get() = borderRadiusMd
    /**
     * The vertical padding reads layout2xs, which resolves through size40 to 40.dp. The horizontal
     * padding reads spacingMd (16.dp).
     */
    public val dialogPaddingTop: Dp get() = layout2xs
    public val dialogPaddingRight: Dp get() = spacingMd
    public val dialogPaddingBottom: Dp get() = layout2xs
    public val dialogPaddingLeft: Dp get() = spacingMd
    public val dialogScrolledElevation: Dp get() = elevation1
    public val dialogScrolledBorderTopWidth: Dp get() = borderWidth
    public val dialogScrolledBorderTopColor: Color get() = borderColor
    public val dialogFocusRingWidth: Dp get() = focusRingWidth
    public val dialogFocusRingColor: Color get() = focusRingColor
    public val dialogIconWidth: Dp get() = 28.dp
    public val dialogIconHeight: Dp get() = 28.dp

    /*
     * ============================================================================
     * COMPONENT TOKENS — Text Input
     * ============================================================================
     */

    public val textInputTextSize: TextUnit get() = formControlTextSize
    public val textInputTextColor: Color get() = formControlTextColor
    /**
     * A literal 20.sp equal to formControlTextLineHeight, but not linked to it; overriding the
     * form-control value leaves this one unchanged.
     */
    public val textInputTextLineHeight: TextUnit get() = 20.sp
    public val textInputPlaceholderTextColor: Color get() = formControlPlaceholderTextColor
    public val textInputIconWidth: Dp get() = size24
    public val textInputIconHeight: Dp get() = size24
    public val textInputLabelTextSize: TextUnit get() = formControlLabelTextSize
    public val textInputBackgroundColor: Color get() = formControlBackgroundColor
    public val textInputBorderColor: Color get() = formControlBorderColor
    /**
     * Reads sizeRadiusMd (4.dp) directly and bypasses formControlBorderRadius, which is 0.dp, so
     * the two differ by default.
     */
    public val textInputBorderRadius: Dp get() = sizeRadiusMd
    public val textInputDisabledBorderColor: Color get() = formControlDisabledBorderColor
    public val textInputDisabledTextColor: Color get() = formControlDisabledTextColor
    public val textInputErrorBorderColor: Color get() = formControlErrorBorderColor
    /**
     * The label and icon colors are gray-30 literals, and the focused label is blue-30, chosen
     * directly rather than through focusColor. Overriding focusColor does not recolor the focused
     * label.
     */
    public val textInputLabelTextColor: Color get() = colorGray30
    public val textInputIconColor: Color get() = colorGray30
    public val textInputFocusLabelTextColor: Color get() = colorBlue30
    public val textInputErrorLabelTextColor: Color get() = colorNegative
    public val textInputDisabledLabelTextColor: Color get() = formControlDisabledLabelTextColor
    public val textInputDisabledIconColor: Color get() = colorDisabled
    public val textInputFeedbackTextSize: TextUnit get() = typographyCaption1Size
    public val textInputFeedbackTextColor: Color get() = colorText
    public val textInputErrorFeedbackTextColor: Color get() = formControlErrorFeedbackTextColor
    public val textInputDisabledFeedbackTextColor: Color get() = colorDisabled
    public val textInputFeedbackMarginTop: Dp get() = formControlFeedbackMarginTop
    /**
     * The focused label reads Caption1 (14.sp), smaller than the 16.sp resting label from
     * formControlLabelTextSize.
     */
    public val textInputFocusLabelTextSize: TextUnit get() = typographyCaption1Size
    public val textInputFocusRingWidth: Dp get() = formControlFocusRingWidth
    public val textInputFocusRingColor: Color get() = formControlFocusRingColor
    /**
     * The icon and secure-icon focus rings chain through textInputFocusRing... to
     * formControlFocusRing... and then to focusRing..., so one override high in that chain reaches
     * all three rings.
     */
    public val textInputIconFocusRingWidth: Dp get() = textInputFocusRingWidth
    public val textInputIconFocusRingColor: Color get() = textInputFocusRingColor
    public val textInputSecureIconFocusRingWidth: Dp get() = textInputFocusRingWidth
    public val textInputSecureIconFocusRingColor: Color get() = textInputFocusRingColor
    public val textInputPaddingLeft: Dp get() = formControlPaddingLeft
    public val textInputPaddingRight: Dp get() = formControlPaddingRight
    /**
     * The two secure icon names hold separate icons for the hidden and the visible state. Their
     * colors and sizes chain together below.
     */
    public val textInputSecureIconName: String get() = "ki_eye_f"
    public val textInputSecureVisibleIconName: String get() = "ki_eye_cross_f"
    public val textInputSecureIconColor: Color get() = colorPrimary
    public val textInputSecureVisibleIconColor: Color get() = textInputSecureIconColor
    public val textInputSecureIconHeight: Dp get() = size24
    /**
     * The width follows the height, so overriding textInputSecureIconHeight keeps the icon square
     * at the new size, while overriding the width alone breaks that link. The visible-state size
     * tokens follow these two in turn.
     */
    public val textInputSecureIconWidth: Dp get() = textInputSecureIconHeight
    public val textInputSecureVisibleIconHeight: Dp get() = textInputSecureIconHeight
    public val textInputSecureVisibleIconWidth: Dp get() = textInputSecureIconWidth
    public val textInputClearTextIconName: String get() = "ki_x_circle"

    /*
     * ============================================================================
     * COMPONENT TOKENS — List Item
     * ============================================================================
     */

    public val listItemTitleTextWeight: FontWeight get() = typographyBodyWeight
    public val listItemTitleTextSize: TextUnit get() = typographyBodySize
    public val listItemTitleTextLineHeight: TextUnit get() = typographyBodyLineHeight
    public val listItemLabelTextSize: TextUnit get() = typographyBodySize
    /**
     * The label color follows listItemTextColor, declared a few lines below, which resolves to
     * colorText.
     */
    public val listItemLabelTextColor: Color get() = listItemTextColor
    public val listItemPaddingLeft: Dp get() = spacingMd
    public val listItemPaddingRight: Dp get() = spacingSm
    public val listItemPaddingTop: Dp get() = spacingSm
    public val listItemPaddingBottom: Dp get() = spacingSm
    /**
     * The secondary text uses Caption1 (14.sp), below the 16.sp body-sized title and label.
     */
    public val listItemTextSize: TextUnit get() = typographyCaption1Size
    public val listItemTextColor: Color get() = colorText
    public val listItemMultilinePaddingBottom: Dp get() = spacingMd
    public val listItemMultilineTitleMarginBottom: Dp get() = spacing2xs
    public val listItemIconWidth: Dp get() = size20
    public val listItemIconHeight: Dp get() = size20
    public val listItemIconColor: Color get() = colorDarkBlue30
    public val listItemBackgroundColor: Color get() = containerBackgroundColor
    /**
     * The item border chain resolves as listBorderWidth → borderWidth → borderWidthThin → 1.dp,
     * with the color following listBorderColor → borderColor → gray-20.
     */
    public val listItemBorderWidth: Dp get() = listBorderWidth
    public val listItemBorderColor: Color get() = listBorderColor

    /*
     * ============================================================================
     * COMPONENT TOKENS — List
     * ============================================================================
     */

    public val listEndMarginLeft: Dp get() = spacingMd
    public val listStartMarginRight: Dp get() = spacingXs
    /**
     * The list itself has a transparent background, while each item reads
     * containerBackgroundColor, which is white.
     */
    public val listBackgroundColor: Color get() = colorTransparent
    public val listBorderWidth: Dp get() = borderWidth
    public val listBorderColor: Color get() = borderColor
    public val listFocusRingColor: Color get() = focusRingColor
    public val listFocusRingWidth: Dp get() = focusRingWidth

    /*
     * ============================================================================
     * COMPONENT TOKENS — Menu List
     * ============================================================================
     */

    public val menuListItemTextSize: TextUnit get() = typographyBodySize
    public val menuListItemTextLineHeight: TextUnit get() = typographyBodyLineHeight
    public val menuListItemDisabledTextColor: Color get() = colorDisabled
    /**
     * The icon color follows menuListItemTextColor, declared further down as colorText. The
     * negative icon likewise follows the negative text color.
     */
    public val menuListItemIconColor: Color get() = menuListItemTextColor
    public val menuListItemSlotStartMarginRight: Dp get() = spacingSm
    public val menuListItemIconWidth: Dp get() = size24
    /**
     * Only the press state has its own background color, gray-20. The menu list background is
     * white.
     */
    public val menuListItemPressBackgroundColor: Color get() = colorGray20

    public val menuListItemIconHeight: Dp get() = size24
    public val menuListItemPaddingTop: Dp get() = spacingSm
    public val menuListItemPaddingRight: Dp get() = spacingMd
    public val menuListItemPaddingLeft: Dp get() = spacingMd
    public val menuListItemPaddingBottom: Dp get() = spacingSm
    public val menuListItemSlotEndMarginLeft: Dp get() = spacingSm
    public val menuListBackgroundColor: Color get() = colorWhite
    public val menuListBorderColor: Color get() = colorGray20
    public val menuListItemBorderWidth: Dp get() = borderWidth
    public val menuListItemBorderColor: Color get() = menuListBorderColor
    public val menuListItemTextColor: Color get() = colorText
    public val menuListItemFocusRingWidth: Dp get() = focusRingWidth
    public val menuListItemFocusRingColor: Color get() = focusRingColor

    public val menuListItemNegativeTextColor: Color get() = colorNegative

    public val menuListItemNegativeIconColor: Color get() = menuListItemNegativeTextColor

    /*
     * ============================================================================
     * COMPONENT TOKENS — Tabs
     * ============================================================================
     */

    public val tabsTextColor: Color get() = colorText

    /*
     * Selected tab text color
     */
    public val tabsTabSelectedTextColor: Color get() = colorPrimary

    /**
     * tabsTextColor and tabsTabTextColor both default to colorText but do not read each other, so
     * each has to be overridden separately.
     */
    public val tabsTabTextWeight: FontWeight get() = typographyBodyWeight
    public val tabsTabTextSize: TextUnit get() = typographyBodySize
    public val tabsTabTextColor: Color get() = colorText
    public val tabsTabTextLineHeight: TextUnit get() = 24.sp
    public val tabsBackgroundColor: Color get() = colorTransparent
    public val tabsTabSelectedBorderBottomColor: Color get() = colorPrimary
    /**
     * The selected tab's bottom border is 2.dp, from borderWidthThick, and is colored
     * colorPrimary.
     */
    public val tabsTabBorderBottomWidth: Dp get() = borderWidthThick
    public val tabsTabSelectedTextWeight: FontWeight get() = fontWeightMedium
    public val tabsTabDisabledTextColor: Color get() = colorDisabled
    public val tabsTabFocusRingWidth: Dp get() = focusRingWidth
    public val tabsTabFocusRingColor: Color get() = focusRingColor

    /*
     * ============================================================================
     * COMPONENT TOKENS — Progress Indicator
     * ============================================================================
     */

    public val progressIndicatorTrackColor: Color get() = colorGray20
    public val progressIndicatorTrackSize: Dp get() = size4
    public val progressIndicatorFillColor: Color get() = colorPrimary
    public val progressIndicatorCircularWidth: Dp get() = 40.dp
    /**
     * The height follows the width, so the circular indicator stays a 40.dp square unless the
     * height is overridden on its own.
     */
    public val progressIndicatorCircularHeight: Dp get() = progressIndicatorCircularWidth
    public val progressIndicatorCircularTrackColor: Color get() = colorTransparent

    /*
     * ============================================================================
     * COMPONENT TOKENS — Radio
     * ============================================================================
     */

    public val radioFocusRingColor: Color get() = formControlFocusRingColor
    public val radioBorderColor: Color get() = formControlBorderColor
    public val radioSelectedBorderColor: Color get() = colorPrimary
    public val radioBorderRadius: Dp get() = borderRadiusSm
    public val radioFocusRingWidth: Dp get() = focusRingWidth
    public val radioFocusRingOffset: Dp get() = focusRingOffset
    /**
     * The ring radius follows radioBorderRadius, which resolves as borderRadiusSm → 2.dp.
     * Overriding the radio radius moves the ring with it.
     */
    public val radioFocusRingRadius: Dp get() = radioBorderRadius
    public val radioLabelTextSize: TextUnit get() = formControlLabelTextSize
    public val radioLabelTextColor: Color get() = formControlLabelTextColor
    public val radioInputMarginRight: Dp get() = spacingXs
    public val radioDisabledLabelTextColor: Color get() = formControlDisabledLabelTextColor
    public val radioDisabledBorderColor: Color get() = formControlDisabledBorderColor
    public val radioLabelTextWeight: FontWeight get() = formControlLabelTextWeight
    /**
     * The selected-state ring color and width follow the unselected radio ring tokens.
     */
    public val radioSelectedFocusRingColor: Color get() = radioFocusRingColor
    public val radioSelectedDisabledBorderColor: Color get() = colorDisabled
    public val radioSelectedFocusRingWidth: Dp get() = radioFocusRingWidth

    /*
     * ============================================================================
     * COMPONENT TOKENS — Form Control Border, Link & Radio Text
     * ============================================================================
     */

    public val formControlBorderColor: Color get() = colorGray30
    public val linkTextColor: Color get() = colorPrimary
    public val linkTextDecoration: TextDecoration get() = TextDecoration.Underline
    public val linkStandaloneTextWeight: FontWeight get() = fontWeightMedium
    /**
     * A pressed link turns dark-blue-10, while a pressed alert link uses dark-blue-20; the two are
     * set independently.
     */
    public val linkPressTextColor: Color get() = colorDarkBlue10
    public val linkFocusTextColor: Color get() = linkTextColor
    public val linkFocusRingWidth: Dp get() = focusRingWidth
    public val linkFocusRingColor: Color get() = focusRingColor
    public val radioTextColor: Color get() = colorText

    /*
     * ============================================================================
     * COMPONENT TOKENS — Alert
     * ============================================================================
     */

    public val alertNeutralBorderLeftColor: Color get() = colorNeutral
    /**
     * Each alert status has three tokens: a left-border color and an icon color, both equal to the
     * role color, plus an icon name string. Overriding a role color such as colorCaution recolors
     * its alert.
     */
    public val alertNeutralStatusIconName: String get() = "ki_info_circle_f"
    public val alertNeutralStatusIconColor: Color get() = colorNeutral
    public val alertPositiveBorderLeftColor: Color get() = colorPositive
    public val alertPositiveStatusIconName: String get() = "ki_checkmark_circle_f"
    public val alertPositiveStatusIconColor: Color get() = colorPositive
    public val alertCautionBorderLeftColor: Color get() = colorCaution
    public val alertCautionStatusIconName: String get() = "ki_caution_alert_f"
    public val alertCautionStatusIconColor: Color get() = colorCaution
    public val alertNegativeBorderLeftColor: Color get() = colorNegative
    public val alertNegativeStatusIconName: String get() = "ki_caution_circle_f"
    public val alertNegativeStatusIconColor: Color get() = colorNegative
    public val alertPaddingTop: Dp get() = spacingMd
    public val alertPaddingRight: Dp get() = spacingMd
    public val alertPaddingBottom: Dp get() = spacingMd
    /**
     * The left padding is 8.dp, smaller than the 16.dp on the other sides. The left border is 8.dp
     * wide (size8), against 1.dp on the other edges.
     */
    public val alertPaddingLeft: Dp get() = spacingXs
    public val alertStatusIconHeight: Dp get() = size24
    public val alertStatusIconWidth: Dp get() = size24
    public val alertStatusIconMarginRight: Dp get() = spacingMd
    public val alertTextSize: TextUnit get() = typographyBodySize
    public val alertTextWeight: FontWeight get() = typographyBodyWeight
    public val alertTextColor: Color get() = colorText
    public val alertLinkTextColor: Color get() = colorPrimary
    public val alertLinkPressTextColor: Color get() = colorDarkBlue20
    public val alertLinkFocusTextColor: Color get() = alertLinkTextColor
    public val alertLinkMarginTop: Dp get() = spacingSm
    public val alertDismissIconName: String get() = "ki_x"
    public val alertDismissIconHeight: Dp get() = size24
    public val alertDismissIconWidth: Dp get() = size24
    public val alertDismissIconMarginLeft: Dp get() = spacingMd
    public val alertDismissIconColor: Color get() = alertTextColor
    public val alertBorderRadius: Dp get() = borderRadiusMd
    public val alertBorderWidth: Dp get() = borderWidth
    public val alertBorderColor: Color get() = colorGray20
    public val alertBorderLeftWidth: Dp get() = size8
    public val alertBackgroundColor: Color get() = colorWhite
    public val alertElevation: Dp get() = elevation1
    public val alertDismissIconMarginRight: Dp get() = 0.dp
    /**
     * Uses blue-20 directly rather than focusRingColor, so overriding focusColor or focusRingColor
     * leaves alert focus rings unchanged.
     */
    public val alertFocusRingColor: Color get() = colorBlue20
    public val alertFocusRingWidth: Dp get() = focusRingWidth

    /*
     * ============================================================================
     * COMPONENT TOKENS — Bottom Sheet
     * ============================================================================
     */

    public val bottomSheetListItemStartMarginRight: Dp get() = spacingXl
    public val bottomSheetContainerBackgroundColor: Color get() = containerBackgroundColor
    /**
     * A 28.dp literal outside the radius and size scales, far larger than the 4.dp used by cards
     * and dialogs.
     */
    public val bottomSheetContainerBorderRadius: Dp get() = 28.dp
    public val bottomSheetDragHandleBarBackgroundColor: Color get() = colorGray30
    public val bottomSheetDragHandleBarWidth: Dp get() = size32
    public val bottomSheetDragHandleBarHeight: Dp get() = size4

    /*
     * ============================================================================
     * COMPONENT TOKENS — Container
     * ============================================================================
     */

    public val containerBackgroundColor: Color get() = colorWhite
    /**
     * The card, dialog, list item and bottom-sheet backgrounds all resolve here, so overriding
     * containerBackgroundColor changes every one of them.
     */
    public val containerBorderColor: Color get() = borderColor
    public val containerBorderWidth: Dp get() = borderWidth
    /**
     * The container radius reads the base borderRadius, which is 2.dp, while the card, dialog,
     * alert and snackbar radii read borderRadiusMd (4.dp).
     */
    public val containerBorderRadius: Dp get() = borderRadius
    public val containerHoverBackgroundColor: Color get() = colorSurface

    /*
     * ============================================================================
     * COMPONENT TOKENS — Dropdown Menu
     * ============================================================================
     */

    public val dropdownMenuTriggerBackgroundColor: Color get() = formControlBorderColor
    /**
     * Each trigger fill mirrors a form-control border color by state: default gray-30, negative
     * red-20 through colorNegative, focus blue-30 through focusRingColor, and disabled gray-25
     * through colorDisabled. The trigger icons stay white in every state.
     */
    public val dropdownMenuNegativeTriggerBackgroundColor: Color get() = formControlErrorBorderColor
    public val dropdownMenuFocusTriggerBackgroundColor: Color get() = formControlFocusRingColor
    public val dropdownMenuDisabledTriggerBackgroundColor: Color get() = formControlDisabledBorderColor
    public val dropdownMenuTriggerIconName: String get() = "ki_dropdown"
    public val dropdownMenuTriggerIconColor: Color get() = colorWhite
    public val dropdownMenuNegativeTriggerIconColor: Color get() = colorWhite
    public val dropdownMenuFocusTriggerIconColor: Color get() = colorWhite
    public val dropdownMenuDisabledTriggerIconColor: Color get() = colorWhite
    /**
     * The trigger is a 56.dp literal width holding a 24.dp icon.
     */
    public val dropdownMenuTriggerWidth: Dp get() = 56.dp
    public val dropdownMenuTriggerIconWidth: Dp get() = size24
    public val dropdownMenuTriggerIconHeight: Dp get() = size24

    /*
     * ============================================================================
     * COMPONENT TOKENS — Form Control
     * ============================================================================
     */

    public val formControlLabelTextWeight: FontWeight get() = typographyBodyWeight
    public val formControlLabelTextSize: TextUnit get() = typographyBodySize
    public val formControlLabelTextColor: Color get() = colorText

    /**
     * Form controls default to square corners, but the text input overrides that with its own 4.dp
     * radius.
     */
    public val formControlBorderRadius: Dp get() = 0.dp
    public val formControlPlaceholderTextColor: Color get() = colorGray30
    public val formControlBackgroundColor: Color get() = colorWhite
    public val formControlDisabledBorderColor: Color get() = colorDisabled
    /**
     * The disabled background equals the resting white background, so a disabled control shows its
     * state only through border, text and label colors.
     */
    public val formControlDisabledBackgroundColor: Color get() = formControlBackgroundColor
    public val formControlDisabledTextColor: Color get() = colorDisabled
    public val formControlDisabledLabelTextColor: Color get() = colorDisabled
    public val formControlErrorBorderColor: Color get() = colorNegative
    public val formControlErrorFeedbackTextColor: Color get() = colorNegative
    public val formControlPaddingLeft: Dp get() = spacingMd
    public val formControlPaddingRight: Dp get() = spacingMd
    public val formControlPaddingTop: Dp get() = spacingSm
    public val formControlPaddingBottom: Dp get() = spacingSm
    public val formControlFocusRingWidth: Dp get() = focusRingWidth
    public val formControlFocusRingColor: Color get() = focusRingColor
    /**
     * The focus border and the focus ring both read the shared ring width and color (2.dp,
     * blue-30), so changing focusRingWidth thickens both.
     */
    public val formControlFocusBorderWidth: Dp get() = focusRingWidth
    public val formControlFocusBorderColor: Color get() = focusRingColor
    public val formControlFeedbackMarginTop: Dp get() = spacing2xs
    public val formControlLabelMarginBottom: Dp get() = spacing2xs
    public val formControlBorderWidth: Dp get() = borderWidth
    /**
     * A 288.dp literal that caps the width of form controls.
     */
    public val formControlMaxWidth: Dp get() = 288.dp

    public val formControlTextLineHeight: TextUnit get() = 20.sp
    public val formControlTextSize: TextUnit get() = typographyBodySize
    public val formControlTextColor: Color get() = colorText

    /*
     * ============================================================================
     * COMPONENT TOKENS — Snackbar
     * ============================================================================
     */

    public val snackbarBackgroundColor: Color get() = colorDarkBlue30
    public val snackbarBorderRadius: Dp get() = borderRadiusMd
    public val snackbarElevation: Dp get() = elevation3
    /**
     * A white focus ring, unlike the shared blue-30 ring, matching the white text on the
     * dark-blue-30 snackbar background.
     */
    public val snackbarFocusRingColor: Color get() = colorWhite
    public val snackbarFocusRingWidth: Dp get() = focusRingWidth
    public val snackbarTextColor: Color get() = colorWhite
    public val snackbarTextLineHeight: TextUnit get() = 20.sp
    public val snackbarTextSize: TextUnit get() = typographyBodySize

    /*
     * ============================================================================
     * COMPONENT TOKENS — Switch
     * ============================================================================
     */

    public val switchTrackBackgroundColor: Color get() = colorGray30
    public val switchThumbBackgroundColor: Color get() = colorWhite
    public val switchTextColor: Color get() = colorText
    public val switchLabelTextSize: TextUnit get() = typographyBodySize
    public val switchLabelTextLineHeight: TextUnit get() = typographyBodyLineHeight
    public val switchLabelTextColor: Color get() = colorText
    /**
     * When the switch is on, the track and thumb are both colorPrimary. They differ through
     * switchOnTrackOpacity (0.38) applied to the track.
     */
    public val switchOnTrackBackgroundColor: Color get() = colorPrimary
    public val switchOnThumbBackgroundColor: Color get() = colorPrimary
    public val switchOnDisabledThumbBackgroundColor: Color get() = colorDisabled
    public val switchOnFocusRingColor: Color get() = focusRingColor
    public val switchDisabledTrackBackgroundColor: Color get() = colorDisabled
    /**
     * A disabled thumb is gray-10 on a gray-25 track.
     */
    public val switchDisabledThumbBackgroundColor: Color get() = colorGray10
    public val switchDisabledLabelTextColor: Color get() = colorDisabled
    public val switchFocusRingWidth: Dp get() = focusRingWidth
    public val switchFocusRingColor: Color get() = focusRingColor
    /**
     * The ring radius reads size14, the only token in this interface that uses 14.dp.
     */
    public val switchFocusRingRadius: Dp get() = size14
    public val switchFocusRingOffset: Dp get() = focusRingOffset
    /**
     * Opacities are plain floats on the 0 to 1 alpha scale, not colors. The on, off-disabled and
     * on-disabled track states all use 0.38.
     */
    public val switchDisabledTrackOpacity: Float get() = 0.38f
    public val switchOnDisabledTrackOpacity: Float get() = 0.38f
    public val switchOnTrackOpacity: Float get() = 0.38f
    /**
     * The off track is much more opaque than the other track states: 0.8 against 0.38.
     */
    public val switchTrackOpacity: Float get() = 0.8f
}
