/*
 * Pairs a sweep with its render representation; retain and release pass straight through to the
 * representation.
 */
package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.RefCounted
import com.weather.pangea.data.RadarSweep

@InternalPangeaApi
internal class RadarSweepRepresentation(
    val sweep: RadarSweep,
    val representation: RadarRenderRepresentation
) : RefCounted {
    override fun retain() = representation.retain()
    override fun release() = representation.release()
}
