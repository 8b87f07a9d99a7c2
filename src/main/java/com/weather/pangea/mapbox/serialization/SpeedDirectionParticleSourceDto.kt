package com.weather.pangea.mapbox.serialization

import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.ParticleSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data transfer object corresponding to [SpeedDirectionParticleSource].
 *
 * [speedSource] the speed source.
 * [directionSource] the direction source.
 * [styleSource] the optional source used to style the particles.
 * [options] additional options.
 */
@SerialName("SpeedDirectionParticleSource")
@Serializable
internal class SpeedDirectionParticleSourceDto(
    @Serializable(with = LayerSourceSerializer::class)
    val speedSource: SourceDto,
    @Serializable(with = LayerSourceSerializer::class)
    val directionSource: SourceDto,
    val styleSource: NullForUndefined<@Serializable(with = LayerSourceSerializer::class) SourceDto?> =
        NullForUndefined(null),
    val options: SpeedDirectionParticleSourceOptionsDto = SpeedDirectionParticleSourceOptionsDto(),
) : ParticleSourceDto() {

    /**
     * Returns null when any referenced source cannot be created. Speed and direction are always
     * required; style is required only when defined.
     */
    override fun toParticleSource(
        key: String?,
        sourceFactory: (source: SourceDto) -> GridSource?,
    ): ParticleSource? {
        // Speed is created first, so a failing speed source returns null without ever calling the
        // factory for direction.
        val speed = sourceFactory(speedSource) ?: return null
        val direction = sourceFactory(directionSource) ?: return null
        // A defined style source that cannot be created makes the whole source unavailable
        val style = styleSource.value?.let { sourceFactory(it) ?: return null }

        // An undefined style source reaches here as null.
        return options.createParticleSource(speed, direction, style)
    }
}
