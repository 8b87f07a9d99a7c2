/*
 * Maps design tokens onto styling values for three button variants: primary, secondary and
 * borderless. Dimensions go through one shared builder. buttonDimensions reads eleven size tokens,
 * and each variant function copies that result, changing only the border width. Colors have no
 * shared base, so each variant reads its own sixteen color tokens directly. Every function is
 * composable, and when no tokens are passed it uses KiteTheme.tokens from the current composition.
 */
package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import com.lanrofen.kite.tokens.KiteTokens

/**
 * Holds no state; each call builds new value objects from the tokens it receives.
 */
object KiteButtonDefaults {

    /**
     * This is the base for the variant dimension functions below. Any token read here reaches all
     * three variants unless a variant overrides it with copy. Adding a field to
     * KiteButtonDimensions also means mapping its token here.
     */
    @Composable
    fun buttonDimensions(tokens: KiteTokens = KiteTheme.tokens): KiteButtonDimensions = KiteButtonDimensions(
        borderWidth = tokens.buttonBorderWidth,
        focusBorderWidth = tokens.buttonFocusBorderWidth,
        borderRadius = tokens.buttonBorderRadius,
        paddingLeft = tokens.buttonPaddingLeft,
        paddingTop = tokens.buttonPaddingTop,
        paddingRight = tokens.buttonPaddingRight,
        paddingBottom = tokens.buttonPaddingBottom,
        minHeight = tokens.buttonMinHeight,
        iconWidth = tokens.buttonIconWidth,
        iconHeight = tokens.buttonIconHeight,
        iconMargin = tokens.buttonIconMargin,
    )

    /**
     * Copy keeps the other ten fields, including focusBorderWidth, from the shared tokens. For
     * example, if buttonBorderWidth were 1 and buttonPrimaryBorderWidth 2, only borderWidth would
     * become 2.
     */
    @Composable
    fun primaryButtonDimensions(tokens: KiteTokens = KiteTheme.tokens): KiteButtonDimensions = buttonDimensions(tokens).copy(
        borderWidth = tokens.buttonPrimaryBorderWidth,
    )

    /**
     * Follows the primary variant's pattern, putting the secondary border width token in place of
     * the shared one.
     */
    @Composable
    fun secondaryButtonDimensions(tokens: KiteTokens = KiteTheme.tokens): KiteButtonDimensions = buttonDimensions(tokens).copy(
        borderWidth = tokens.buttonSecondaryBorderWidth,
    )

    /**
     * Still yields a borderWidth, taken from the borderless token, and keeps the shared
     * focusBorderWidth unchanged.
     */
    @Composable
    fun borderlessButtonDimensions(tokens: KiteTokens = KiteTheme.tokens): KiteButtonDimensions = buttonDimensions(tokens).copy(
        borderWidth = tokens.buttonBorderlessBorderWidth,
    )

    /**
     * The sixteen colors form a grid of four states (rest, press, disabled, focus) by four parts
     * (background, border, text, icon). Unlike dimensions there is no shared base, so a new color
     * field must be added to all three color functions.
     */
    @Composable
    fun primaryButtonColors(tokens: KiteTokens = KiteTheme.tokens): KiteButtonColors = KiteButtonColors(
        backgroundColor = tokens.buttonPrimaryBackgroundColor,
        borderColor = tokens.buttonPrimaryBorderColor,
        textColor = tokens.buttonPrimaryTextColor,
        iconColor = tokens.buttonPrimaryIconColor,
        pressBackgroundColor = tokens.buttonPrimaryPressBackgroundColor,
        pressBorderColor = tokens.buttonPrimaryPressBorderColor,
        pressTextColor = tokens.buttonPrimaryPressTextColor,
        pressIconColor = tokens.buttonPrimaryPressIconColor,
        disabledBackgroundColor = tokens.buttonPrimaryDisabledBackgroundColor,
        disabledBorderColor = tokens.buttonPrimaryDisabledBorderColor,
        disabledTextColor = tokens.buttonPrimaryDisabledTextColor,
        disabledIconColor = tokens.buttonPrimaryDisabledIconColor,
        focusBackgroundColor = tokens.buttonPrimaryFocusBackgroundColor,
        focusBorderColor = tokens.buttonPrimaryFocusBorderColor,
        focusTextColor = tokens.buttonPrimaryFocusTextColor,
        focusIconColor = tokens.buttonPrimaryFocusIconColor,
    )

    /**
     * Mirrors primaryButtonColors slot for slot with secondary tokens. A slot mapped to another
     * variant's token would still compile, so check the names when editing.
     */
    @Composable
    fun secondaryButtonColors(tokens: KiteTokens = KiteTheme.tokens): KiteButtonColors = KiteButtonColors(
        backgroundColor = tokens.buttonSecondaryBackgroundColor,
        borderColor = tokens.buttonSecondaryBorderColor,
        textColor = tokens.buttonSecondaryTextColor,
        iconColor = tokens.buttonSecondaryIconColor,
        pressBackgroundColor = tokens.buttonSecondaryPressBackgroundColor,
        pressBorderColor = tokens.buttonSecondaryPressBorderColor,
        pressTextColor = tokens.buttonSecondaryPressTextColor,
        pressIconColor = tokens.buttonSecondaryPressIconColor,
        disabledBackgroundColor = tokens.buttonSecondaryDisabledBackgroundColor,
        disabledBorderColor = tokens.buttonSecondaryDisabledBorderColor,
        disabledTextColor = tokens.buttonSecondaryDisabledTextColor,
        disabledIconColor = tokens.buttonSecondaryDisabledIconColor,
        focusBackgroundColor = tokens.buttonSecondaryFocusBackgroundColor,
        focusBorderColor = tokens.buttonSecondaryFocusBorderColor,
        focusTextColor = tokens.buttonSecondaryFocusTextColor,
        focusIconColor = tokens.buttonSecondaryFocusIconColor,
    )

    /**
     * Borderless also maps border and focus border colors, so every state carries all four parts,
     * as in the other variants.
     */
    @Composable
    fun borderlessButtonColors(tokens: KiteTokens = KiteTheme.tokens): KiteButtonColors = KiteButtonColors(
        backgroundColor = tokens.buttonBorderlessBackgroundColor,
        borderColor = tokens.buttonBorderlessBorderColor,
        textColor = tokens.buttonBorderlessTextColor,
        iconColor = tokens.buttonBorderlessIconColor,
        pressBackgroundColor = tokens.buttonBorderlessPressBackgroundColor,
        pressBorderColor = tokens.buttonBorderlessPressBorderColor,
        pressTextColor = tokens.buttonBorderlessPressTextColor,
        pressIconColor = tokens.buttonBorderlessPressIconColor,
        disabledBackgroundColor = tokens.buttonBorderlessDisabledBackgroundColor,
        disabledBorderColor = tokens.buttonBorderlessDisabledBorderColor,
        disabledTextColor = tokens.buttonBorderlessDisabledTextColor,
        disabledIconColor = tokens.buttonBorderlessDisabledIconColor,
        focusBackgroundColor = tokens.buttonBorderlessFocusBackgroundColor,
        focusBorderColor = tokens.buttonBorderlessFocusBorderColor,
        focusTextColor = tokens.buttonBorderlessFocusTextColor,
        focusIconColor = tokens.buttonBorderlessFocusIconColor,
    )
}
