/*
 * Declares what a particle layer's adapter must provide: the typed particle layer it serves and a
 * hook for reporting or clearing load failures.
 */
package com.weather.pangea.layer.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.layer.LayerAdapter
import com.weather.pangea.source.particle.ParticleSource

@InternalPangeaApi
interface ParticleAdapter<SourceT : ParticleSource> : LayerAdapter {

    fun attachFailureListener(listener: (Any?) -> Unit)

    override val layer: ParticleLayer<SourceT>

}
