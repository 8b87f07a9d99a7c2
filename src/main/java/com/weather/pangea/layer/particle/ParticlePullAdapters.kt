package com.weather.pangea.layer.particle

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.SpeedDirectionParticleTileset
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.source.particle.UVParticleTileset

/**
 * An adapter that draws particles moved by speed and direction tiles.
 */
@InternalPangeaApi
interface SpeedDirectionTiledParticlePullAdapter :
    ParticleTiledPullAdapter<SpeedDirectionParticleSource, SpeedDirectionParticleTileset?>

/**
 * An adapter that draws particles moved by u and v component tiles.
 */
@InternalPangeaApi
interface UVParticleTiledPullAdapter : ParticleTiledPullAdapter<UVParticleSource, UVParticleTileset?>
