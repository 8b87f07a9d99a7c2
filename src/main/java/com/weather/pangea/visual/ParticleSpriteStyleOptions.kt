package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi

/**
 * Options for configuring a [ParticleSpriteStyle].
 *
 * This class provides a Java-friendly, fluent API for defining the sprite-specific
 * styling of particles in a particle system visualization. Use this class to customize
 * sprite appearance parameters like tinting, rotation, and scaling.
 */
@ExperimentalPangeaApi
class ParticleSpriteStyleOptions {
    /**
     * Base tint color, defaulting to WHITE. Unlike the other properties here, it is a plain Int
     * rather than an expression, and any Int is accepted.
     */
    var tintBase: Int = WHITE

    /** Tint color expression. */
    var tint: CalculatedColor? = null

    /** Rotation expression. */
    var rotation: CalculatedDouble = DoubleLiteral.ZERO

    /** In form of variance to rotation. */
    var rotationVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    /** Scale expression. */
    var scale: CalculatedDouble = DoubleLiteral.ONE

    /** In form of variance to scale. */
    var scaleVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO

    /** Image index expression. */
    var imageIndex: CalculatedInt = IntLiteral.ZERO

    /** Sets the base tint color. */
    fun withTintBase(tintBase: Int): ParticleSpriteStyleOptions = apply { this.tintBase = tintBase }

    /** Sets the tint color expression. */
    fun withTint(tint: CalculatedColor?): ParticleSpriteStyleOptions = apply { this.tint = tint }

    /** Sets the rotation expression. */
    fun withRotation(rotation: CalculatedDouble): ParticleSpriteStyleOptions = apply { this.rotation = rotation }

    /** Sets the rotation variance. */
    fun withRotationVariance(rotationVariance: CalculatedDoubleRange): ParticleSpriteStyleOptions = apply {
        // Like every with-setter here, this returns the same instance so calls can be chained. The
        // range is stored as given, with no check on its bounds.
        this.rotationVariance = rotationVariance
    }

    /** Sets the scale expression. */
    fun withScale(scale: CalculatedDouble): ParticleSpriteStyleOptions = apply { this.scale = scale }

    /** Sets the scale variance. */
    fun withScaleVariance(scaleVariance: CalculatedDoubleRange): ParticleSpriteStyleOptions = apply {
        this.scaleVariance = scaleVariance
    }

    /** Sets the image index expression. */
    fun withImageIndex(imageIndex: CalculatedInt): ParticleSpriteStyleOptions = apply { this.imageIndex = imageIndex }

}
