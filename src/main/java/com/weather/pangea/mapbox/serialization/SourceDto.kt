package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.particle.ParticleSource
import kotlinx.serialization.Serializable

/**
 * A source of an exported map, written with its type and options.
 */
@Serializable
sealed class SourceDto {
    /**
     * Creates the source; null when it cannot be made here.
     */
    internal abstract fun toSource(key: String?, context: ImportContext): Source?

    /**
     * A source built from other sources finds or creates those among [sources], and reports each
     * one it creates to [onNestedSourceCreated]. A plain source has none.
     */
    internal open fun toSource(
        key: String?,
        context: ImportContext,
        sources: Map<String, Source>,
        onNestedSourceCreated: (Source) -> Unit
    ): Source? = toSource(key, context)
}

/**
 * A particle source, built from the grid sources of its components.
 */
@Serializable
sealed class ParticleSourceDto : SourceDto() {
    /**
     * Null when any component that [sourceFactory] is asked for cannot be made.
     */
    internal abstract fun toParticleSource(
        key: String?,
        sourceFactory: (source: SourceDto) -> GridSource?,
    ): ParticleSource?

    /**
     * A particle source is no map source of its own: its layer makes it through toParticleSource.
     */
    override fun toSource(key: String?, context: ImportContext): Source? = null
}
