package com.weather.pangea.internal.graphics.particle

/**
 * All fields are mutable; every one except tile has a default value.
 */
class TileInfo(
    internal var tile: ParticleTile,
    internal var prevPosTexture: Int = 0,
    internal var particleUpdater: ParticleUpdatePosition = ParticleUpdatePosition(),
    internal var tileIndex: Int = 0,
    // The tile's first position texture, read once by the first update and deleted at destroy.
    internal var initialPosTexture: Int = 0
)
