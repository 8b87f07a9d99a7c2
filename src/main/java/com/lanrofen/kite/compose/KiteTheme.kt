package com.lanrofen.kite.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.lanrofen.kite.tokens.KiteTokens

/** The tokens of the enclosing [KiteTheme]; the light tokens outside one. */
public val LocalKiteTokens: ProvidableCompositionLocal<KiteTokens> =
    staticCompositionLocalOf { KiteTokensLight() }

/** The typography of the enclosing [KiteTheme], built from its tokens. */
public val LocalKiteTypography: ProvidableCompositionLocal<KiteTypography> =
    staticCompositionLocalOf { KiteTypography.from(KiteTokensLight()) }

/**
 * Provides [tokens] and the typography built from them to [content], where [KiteTheme.tokens] and
 * [KiteTheme.typography] read them.
 */
@Composable
public fun KiteTheme(tokens: KiteTokens, content: @Composable () -> Unit) {
    val typography = remember(tokens) { KiteTypography.from(tokens) }
    CompositionLocalProvider(
        LocalKiteTokens provides tokens,
        LocalKiteTypography provides typography,
        content = content,
    )
}

/** Each style takes its size, line height, letter spacing, weight and style from the tokens. */
internal fun KiteTypography.Companion.from(tokens: KiteTokens): KiteTypography = with(tokens) {
    fun style(size: TextUnit, lineHeight: TextUnit, letterSpacing: TextUnit, weight: FontWeight, style: FontStyle) =
        TextStyle(
            fontFamily = SpectrumSans,
            fontSize = size,
            lineHeight = lineHeight,
            letterSpacing = letterSpacing,
            fontWeight = weight,
            fontStyle = style,
        )
    KiteTypography(
        display = style(typographyDisplaySize, typographyDisplayLineHeight, typographyDisplayLetterSpacing, typographyDisplayWeight, typographyDisplayStyle),
        title1 = style(typographyTitle1Size, typographyTitle1LineHeight, typographyTitle1LetterSpacing, typographyTitle1Weight, typographyTitle1Style),
        title2 = style(typographyTitle2Size, typographyTitle2LineHeight, typographyTitle2LetterSpacing, typographyTitle2Weight, typographyTitle2Style),
        title3 = style(typographyTitle3Size, typographyTitle3LineHeight, typographyTitle3LetterSpacing, typographyTitle3Weight, typographyTitle3Style),
        title4 = style(typographyTitle4Size, typographyTitle4LineHeight, typographyTitle4LetterSpacing, typographyTitle4Weight, typographyTitle4Style),
        title5 = style(typographyTitle5Size, typographyTitle5LineHeight, typographyTitle5LetterSpacing, typographyTitle5Weight, typographyTitle5Style),
        title6 = style(typographyTitle6Size, typographyTitle6LineHeight, typographyTitle6LetterSpacing, typographyTitle6Weight, typographyTitle6Style),
        bodyDisplay = style(typographyBodyDisplaySize, typographyBodyDisplayLineHeight, typographyBodyDisplayLetterSpacing, typographyBodyDisplayWeight, typographyBodyDisplayStyle),
        body = style(typographyBodySize, typographyBodyLineHeight, typographyBodyLetterSpacing, typographyBodyWeight, typographyBodyStyle),
        eyebrow = style(typographyEyebrowSize, typographyEyebrowLineHeight, typographyEyebrowLetterSpacing, typographyEyebrowWeight, typographyEyebrowStyle),
        caption1 = style(typographyCaption1Size, typographyCaption1LineHeight, typographyCaption1LetterSpacing, typographyCaption1Weight, typographyCaption1Style),
        caption2 = style(typographyCaption2Size, typographyCaption2LineHeight, typographyCaption2LetterSpacing, typographyCaption2Weight, typographyCaption2Style),
        button = style(buttonTextSize, buttonTextLineHeight, typographyBodyLetterSpacing, buttonTextWeight, fontStyle),
    )
}

/**
 * Contains functions to access the current theme values provided at the call site's position in
 * the hierarchy.
 */
public object KiteTheme {

    /**
     * Retrieves the current [KiteTokens] at the call site's position in the hierarchy.
     */
    public val tokens: KiteTokens
        /**
         * ReadOnlyComposable is allowed because the getter only reads a composition local and
         * writes nothing to the composition.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalKiteTokens.current

    /**
     * Retrieves the current [KiteTypography] at the call site's position in the hierarchy.
     */
    public val typography: KiteTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalKiteTypography.current
}
