/*
 * Combines optional speed and direction unit overrides from serialized options with grid sources
 * that have already been built, producing a speed/direction particle source. Both unit fields
 * default to a wrapper holding null, so options that omit them still deserialize.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import kotlinx.serialization.Serializable

/**
 * Options used to create a [SpeedDirectionParticleSource].
 */
@Serializable
internal class SpeedDirectionParticleSourceOptionsDto(
    val directionUnit: NullForUndefined<@Serializable(with = DirectionUnitSerializer::class) DirectionUnit?> =
        NullForUndefined(null),
    val speedUnit: NullForUndefined<@Serializable(with = SpeedUnitSerializer::class) SpeedUnit?> =
        NullForUndefined(null),
) {
    /**
     * The caller must create the speed, direction and optional style grid sources first. Each
     * wrapped unit is unwrapped here, so an omitted unit reaches the constructor as a null
     * override.
     */
    internal fun createParticleSource(
        speedSource: GridSource,
        directionSource: GridSource,
        styleSource: GridSource?,
    ): SpeedDirectionParticleSource = SpeedDirectionParticleSource(
        speedSource = speedSource,
        directionSource = directionSource,
        styleSource = styleSource,
        speedUnitsOverride = speedUnit.value,
        directionUnitsOverride = directionUnit.value
    )
}
