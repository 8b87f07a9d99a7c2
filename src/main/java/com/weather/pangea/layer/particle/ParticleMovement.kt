package com.weather.pangea.layer.particle

import com.weather.pangea.source.particle.ParticleSource

/**
 * How a [ParticleLayer] turns its source's values into the particles' motion; one kind for each
 * kind of particle source.
 */
abstract class ParticleMovement<SourceT : ParticleSource>
