package com.weather.pangea.mapbox.particle

import com.weather.pangea.core.Size
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.particle.SpeedDirectionMovement
import com.weather.pangea.layer.particle.SpeedDirectionTiledParticlePullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset

/**
 * Draws a speed and direction particle layer with the renderer's wind layer: each tile's speed,
 * direction and style are combined into one buffer, on the grid of the speed tileset.
 */
internal class MapboxSpeedDirectionParticlePullAdapter(
    map: AbstractMapboxViewport,
    layer: ParticleLayer<SpeedDirectionParticleSource>,
    source: ParticleTiled,
) : MapboxParticlePullAdapter<SpeedDirectionParticleSource, SpeedDirectionParticleTileset?>(map, layer, source),
    SpeedDirectionTiledParticlePullAdapter {

    private var tileSize: Size? = null

    init {
        layer.movementChanged.subscribe { tileSize?.let(::updateCombiner) }
    }

    /** A combiner for tiles of [size], with the layer's units and movement. */
    private fun updateCombiner(size: Size) {
        downloader.dataCombiner = SpeedDirectionDataCombiner(
            size.width.toInt(),
            layer.source.speedUnits,
            layer.source.directionUnits,
            layer.movement as SpeedDirectionMovement,
        )
    }

    override fun bind(displayTileset: SpeedDirectionParticleTileset?, loadingTileset: SpeedDirectionParticleTileset?) {
        val size = (displayTileset ?: loadingTileset)?.speedTileset?.tileSize
        if (size != null && size != tileSize) {
            tileSize = size
            updateCombiner(size)
        }
        bind(displayTileset?.speedTileset, loadingTileset?.speedTileset)
    }

    override fun prefetch(tileset: SpeedDirectionParticleTileset?) = prefetch(tileset?.speedTileset)
}
