package com.weather.pangea.source.particle

import com.weather.pangea.source.Tileset

/**
 * The tilesets of a [SpeedDirectionParticleSource] for one time.
 */
data class SpeedDirectionParticleTileset(
    val speedTileset: Tileset,
    val directionTileset: Tileset,
    val styleTileset: Tileset?,
)

/**
 * The tilesets of a [UVParticleSource] for one time.
 */
data class UVParticleTileset(
    val uTileset: Tileset,
    val vTileset: Tileset,
    val styleTileset: Tileset?,
)
