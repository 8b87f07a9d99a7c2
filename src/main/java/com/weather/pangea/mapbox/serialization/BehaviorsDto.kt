/*
 * Converts the map's gesture switches in both directions. A switch that is undefined or null reads
 * as enabled. When writing with defaults excluded, only the disabled switches are kept.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.map.MapBehaviorsOptions
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The map's gestures; each left out is enabled, as in [MapBehaviorsOptions].
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class BehaviorsDto(
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val isEnabled: NullForUndefined<Boolean> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val dragging: NullForUndefined<Boolean> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val zooming: NullForUndefined<Boolean> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val rotating: NullForUndefined<Boolean> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER) private val tilting: NullForUndefined<Boolean> = NullForUndefined(null),
) {
    /**
     * Both undefined and an explicit null fall back to true.
     */
    internal fun toMapBehaviorsOptions(): MapBehaviorsOptions = MapBehaviorsOptions()
        .withIsEnabled(isEnabled.value ?: true)
        .withDragging(dragging.value ?: true)
        .withZooming(zooming.value ?: true)
        .withRotating(rotating.value ?: true)
        .withTilting(tilting.value ?: true)
}

/**
 * With [excludeDefaults], the enabled behaviors are left out.
 */
internal fun MapBehaviorsOptions.toDto(excludeDefaults: Boolean): BehaviorsDto {
    // With excludeDefaults, a true value becomes null and is therefore treated as undefined. A
    // false value is always kept, so dragging false with excludeDefaults writes false, and
    // dragging true writes nothing.
    fun field(value: Boolean) = NullForUndefined(value.takeUnless { excludeDefaults && it })
    // The arguments are positional and must stay in the constructor's order: isEnabled, dragging,
    // zooming, rotating, tilting.
    return BehaviorsDto(field(isEnabled), field(dragging), field(zooming), field(rotating), field(tilting))
}
