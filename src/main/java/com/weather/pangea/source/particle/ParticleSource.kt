/*
 * Combines the grid sources behind a particle layer. It counts as ready only when every inner
 * source is ready. Its ready and changed events merge the inner ones and pass an event on only
 * while all are ready.
 */
package com.weather.pangea.source.particle

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.merge
import com.weather.pangea.source.Source
import kotlin.time.Instant

public sealed class ParticleSource(
    private val innerSources: List<Source>,
) {
    public val isReady: Boolean
        get() = innerSources.all { it.isReady }

    public val ready: EventSource<Unit> =
        merge(*innerSources.map { it.ready }.toTypedArray()).filter { isReady }

    public val changed: EventSource<Unit> =
        merge(*innerSources.map { it.changed }.toTypedArray()).filter { isReady }

    public abstract fun findTileset(time: Instant): Any?
}
