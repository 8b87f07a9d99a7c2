/*
 * Holds decoded automation settings and turns them into AutomationOptions, converting the nested
 * animator and location DTOs only when they are present.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.AutomationOptions
import kotlinx.serialization.Serializable

@Serializable
internal class AutomationDto(
    private val animator: NullForUndefined<AutomationAnimatorDto?> = NullForUndefined(null),
    private val location: NullForUndefined<AutomationLocationDto?> = NullForUndefined(null)
) {

    internal fun toAutomation(): AutomationOptions {
        return AutomationOptions().apply {
            // A missing field defaults to a wrapper of null, so the matching option stays null.
            this.animator = this@AutomationDto.animator.value?.toAutomation()
            this.location = this@AutomationDto.location.value?.toAutomation()
        }
    }
}
