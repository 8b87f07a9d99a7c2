/*
 * Holds a texture plus the scale and offset that map a tile's texture coordinates into a texture
 * from another zoom level. Example: actualZ 3 and targetZ 5 give scale 0.25; targetX 6 gives 1.5,
 * so offsetX 0.5 selects the second half of that texture.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi
import kotlin.math.pow
import kotlin.math.truncate

@InternalPangeaApi
class TextureDetails {
    lateinit var texture: Texture
    var scale: Double = 1.0
        private set
    var offsetX: Double = 0.0
        private set
    var offsetY: Double = 0.0
        private set

    internal constructor()
    constructor(texture: Texture) {
        this.texture = texture
    }

    fun adjustDetailsForTile(
        targetX: Int,
        targetY: Int,
        targetZ: Int,
        actualZ: Int
    ) {
        scale = 2.0.pow(actualZ - targetZ)
        offsetX = mod(targetX * scale)
        offsetY = mod(targetY * scale)
    }

    fun resetDetails() {
        scale = 1.0
        offsetX = 0.0
        offsetY = 0.0
    }

    /**
     * Keeps only the fractional part; truncate goes toward zero, so a negative input gives a
     * negative result.
     */
    private fun mod(input: Double): Double {
        return input - truncate(input)
    }
}
