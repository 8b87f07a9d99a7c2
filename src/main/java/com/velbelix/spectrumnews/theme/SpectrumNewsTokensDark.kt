/*
 * Builds the dark Kite token set, taking its blue palette from Beam4ColorTokens and its display,
 * title, body, eyebrow and caption type metrics from SpectrumTokens. Every other token keeps its
 * KiteTokensDark value. The super<Beam4ColorTokens> qualifier selects the interface's value over
 * any inherited from KiteTokensDark.
 */
package com.velbelix.spectrumnews.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import com.lanrofen.kite.compose.KiteTokensDark

/**
 * Kite dark tokens with Beam 4 colors and Spectrum typography.
 */
class SpectrumNewsTokensDark : KiteTokensDark(), Beam4ColorTokens {
    /**
     * The blue colors, from here through colorLightBlue20, take the Beam 4 interface values
     * instead of Kite's dark ones.
     */
    override val colorBlue10: Color
        get() = super<Beam4ColorTokens>.colorBlue10

    override val colorBlue20: Color
        get() = super<Beam4ColorTokens>.colorBlue20

    override val colorBlue30: Color
        get() = super<Beam4ColorTokens>.colorBlue30

    /**
     * The dark blue shades follow the same pattern, so changing Beam4ColorTokens changes them here
     * too.
     */
    override val colorDarkBlue10: Color
        get() = super<Beam4ColorTokens>.colorDarkBlue10

    override val colorDarkBlue20: Color
        get() = super<Beam4ColorTokens>.colorDarkBlue20

    override val colorDarkBlue30: Color
        get() = super<Beam4ColorTokens>.colorDarkBlue30

    /**
     * Light blue has only two shades here, 10 and 20. Any further shade keeps the Kite value.
     */
    override val colorLightBlue10: Color
        get() = super<Beam4ColorTokens>.colorLightBlue10

    override val colorLightBlue20: Color
        get() = super<Beam4ColorTokens>.colorLightBlue20

    /**
     * Typography from here down reads SpectrumTokens on each access, so the type metrics do not
     * depend on the dark color scheme.
     */
    override val typographyDisplaySize: TextUnit
        get() = SpectrumTokens.typographyDisplaySize

    override val typographyDisplayLineHeight: TextUnit
        get() = SpectrumTokens.typographyDisplayLineHeight

    override val typographyTitle1Size: TextUnit
        get() = SpectrumTokens.typographyTitle1Size

    override val typographyTitle1LineHeight: TextUnit
        get() = SpectrumTokens.typographyTitle1LineHeight

    override val typographyTitle2Size: TextUnit
        get() = SpectrumTokens.typographyTitle2Size

    /**
     * Only title 2 and title 3 also override weight. The other styles keep Kite's weights.
     */
    override val typographyTitle2Weight: FontWeight
        get() = SpectrumTokens.typographyTitle2Weight

    override val typographyTitle2LineHeight: TextUnit
        get() = SpectrumTokens.typographyTitle2LineHeight

    override val typographyTitle3Size: TextUnit
        get() = SpectrumTokens.typographyTitle3Size

    override val typographyTitle3Weight: FontWeight
        get() = SpectrumTokens.typographyTitle3Weight

    override val typographyTitle3LineHeight: TextUnit
        get() = SpectrumTokens.typographyTitle3LineHeight

    /**
     * Body overrides only line height and keeps Kite's body size.
     */
    override val typographyBodyLineHeight: TextUnit
        get() = SpectrumTokens.typographyBodyLineHeight

    override val typographyEyebrowSize: TextUnit
        get() = SpectrumTokens.typographyEyebrowSize

    override val typographyEyebrowLineHeight: TextUnit
        get() = SpectrumTokens.typographyEyebrowLineHeight

    /**
     * Caption 2 is the last override. Other caption and text styles keep their KiteTokensDark
     * values.
     */
    override val typographyCaption2Size: TextUnit
        get() = SpectrumTokens.typographyCaption2Size

    override val typographyCaption2LineHeight: TextUnit
        get() = SpectrumTokens.typographyCaption2LineHeight
}
