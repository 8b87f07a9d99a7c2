/*
 * Holds a decoded automation location; toAutomation builds AutomationLocationOptions from the
 * required position and adds the optional animation.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AutomationLocationOptions
import kotlinx.serialization.Serializable

@Serializable
internal class AutomationLocationDto(
    private val position: PositionDto,
    private val animation: NullForUndefined<AnimationDto?> = NullForUndefined(null)
) {

    internal fun toAutomation(): AutomationLocationOptions {
        // When no animation was given, withAnimation receives null.
        return AutomationLocationOptions(position.toOptions()).withAnimation(animation.value?.toOptions())
    }
}
