/*
 * Holds particle style settings read from serialized input and turns them into a ParticleStyle by
 * filling a fresh ParticleStyleOptions. Nested line and sprite objects are converted only when
 * present and stay null otherwise, while both variances fall back to a zero-width 0.0..0.0 literal
 * range when absent from the input.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.ParticleStyle
import com.weather.pangea.visual.ParticleStyleOptions
import kotlinx.serialization.Serializable

/**
 * Data transfer object for [ParticleStyle].
 */
@Serializable
internal class ParticleStyleDto(
    private val lines: ParticleLineStyleDto? = null,
    private val sprites: ParticleSpriteStyleDto? = null,
    @Serializable(CalculatedDoubleRangeSerializer::class)
    private val directionVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
    @Serializable(CalculatedDoubleRangeSerializer::class)
    private val speedVariance: CalculatedDoubleRange = DoubleRangeLiteral(DoubleRange(0.0, 0.0)),
) {

    internal fun toParticleStyle(): ParticleStyle = ParticleStyle(
        ParticleStyleOptions().apply {
            // A missing lines or sprites entry leaves the matching option null rather than
            // building a default style.
            lines = this@ParticleStyleDto.lines?.toParticleLineStyle()
            sprites = this@ParticleStyleDto.sprites?.toParticleSpriteStyle()
            // The this@ParticleStyleDto qualifier is needed because the apply receiver has
            // properties with the same names, so unqualified names would assign each option to
            // itself.
            directionVariance = this@ParticleStyleDto.directionVariance
            speedVariance = this@ParticleStyleDto.speedVariance
        },
    )
}
