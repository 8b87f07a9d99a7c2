/*
 * Holds mutable particle styling settings: optional line and sprite styles, plus direction and
 * speed variance ranges that default to zero. Each with-method assigns one property and returns
 * the same instance, so calls chain in any order.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
class ParticleStyleOptions {
    var lines: ParticleLineStyle? = null
    var sprites: ParticleSpriteStyle? = null

    /**
     * Variation to direction.
     */
    var directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    /**
     * Variation to speed.
     */
    var speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    /**
     * Null is accepted and overwrites any style set earlier.
     */
    fun withLines(lines: ParticleLineStyle?): ParticleStyleOptions = apply { this.lines = lines }
    fun withSprites(sprites: ParticleSpriteStyle?): ParticleStyleOptions = apply { this.sprites = sprites }
    fun withDirectionVariance(directionVariance: CalculatedDoubleRange): ParticleStyleOptions = apply {
        this.directionVariance = directionVariance
    }

    fun withSpeedVariance(speedVariance: CalculatedDoubleRange): ParticleStyleOptions = apply {
        this.speedVariance = speedVariance
    }

}
