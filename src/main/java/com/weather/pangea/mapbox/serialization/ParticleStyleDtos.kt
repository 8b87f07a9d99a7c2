/*
 * Decodes the two ways of drawing particles, as trails or as images, each into its own style
 * object. Every field has a default, so an empty JSON object decodes to a style built entirely
 * from those defaults. For example, an empty trail object gives a magenta trail of width 1.0 and
 * length 0.5.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.CalculatedInt
import com.weather.pangea.visual.ColorLiteral
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.IntLiteral
import com.weather.pangea.visual.MAGENTA
import com.weather.pangea.visual.ParticleLineStyle
import com.weather.pangea.visual.ParticleSpriteStyle
import com.weather.pangea.visual.WHITE
import kotlinx.serialization.Serializable

/** Particles drawn as trails; each value left out defaults as in [ParticleLineStyle]. */
@Serializable
internal class ParticleLineStyleDto(
    private val width: Double = 1.0,
    private val length: Double = 0.5,
    @Serializable(with = CalculatedColorSerializer::class)
    private val color: CalculatedColor = ColorLiteral(MAGENTA),
) {
    /**
     * Width and length are plain Doubles and are passed unchanged; only the color is a calculated
     * value.
     */
    internal fun toParticleLineStyle(): ParticleLineStyle = ParticleLineStyle(width, length, color)
}

/** Particles drawn as images; each value left out defaults as in [ParticleSpriteStyle]. */
@Serializable
internal class ParticleSpriteStyleDto(
    @Serializable(with = ColorSerializer::class)
    private val tintBase: Int = WHITE,
    @Serializable(with = CalculatedColorSerializer::class)
    private val tint: CalculatedColor? = null,
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val rotation: CalculatedDouble = DoubleLiteral.ZERO,
    @Serializable(with = CalculatedDoubleRangeSerializer::class)
    private val rotationVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    @Serializable(with = CalculatedDoubleSerializer::class)
    private val scale: CalculatedDouble = DoubleLiteral.ONE,
    @Serializable(with = CalculatedDoubleRangeSerializer::class)
    private val scaleVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    @Serializable(with = CalculatedIntSerializer::class)
    private val imageIndex: CalculatedInt = IntLiteral.ZERO,
) {
    /**
     * The opt-in covers ParticleSpriteStyle's experimental API. Tint stays null unless the JSON
     * gives one, while tintBase defaults to WHITE. The arguments are passed positionally, so they
     * have to follow the constructor's order.
     */
    @OptIn(ExperimentalPangeaApi::class)
    internal fun toParticleSpriteStyle(): ParticleSpriteStyle =
        ParticleSpriteStyle(tintBase, tint, rotation, rotationVariance, scale, scaleVariance, imageIndex)
}
