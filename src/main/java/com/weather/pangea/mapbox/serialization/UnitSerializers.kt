package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.DirectionUnit
import com.weather.pangea.data.SpeedUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** A speed unit as its ordinal, as the enums of these DTOs are written. */
internal object SpeedUnitSerializer : KSerializer<SpeedUnit> by dtoSerializer(
    Int.serializer(),
    { requireNotNull(SpeedUnit.entries.getOrNull(it)) { "$it not a valid SpeedUnit" } },
    { it.ordinal },
)

/** A direction unit as its ordinal: 0 is DEGREES, 1 RADIANS. */
internal object DirectionUnitSerializer : KSerializer<DirectionUnit> by dtoSerializer(
    Int.serializer(),
    { requireNotNull(DirectionUnit.entries.getOrNull(it)) { "$it not a valid DirectionUnit" } },
    { it.ordinal },
)
