/*
 * Property delegate that exposes one reused TextureDetails only while available is set. configure
 * fills in the texture and the tile transform and then sets the flag. reset restores the defaults
 * and clears the flag, and reading the property then yields null.
 */
package com.weather.pangea.internal.graphics

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class TexturePresent : ReadOnlyProperty<Any, TextureDetails?> {
    internal var available: Boolean = false
    internal var details = TextureDetails()

    override fun getValue(thisRef: Any, property: KProperty<*>): TextureDetails? {
        return details.takeIf { available }
    }

    internal fun configure(
        texture: Texture,
        targetX: Int,
        targetY: Int,
        targetZ: Int,
        actualZ: Int
    ) {
        details.texture = texture
        details.adjustDetailsForTile(
            targetX,
            targetY,
            targetZ,
            actualZ
        )
        available = true
    }

    internal fun reset() {
        details.resetDetails()
        available = false
    }
}
