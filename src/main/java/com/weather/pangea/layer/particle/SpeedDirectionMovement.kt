package com.weather.pangea.layer.particle

import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction

/**
 * Describes particle movement for speed-and-direction sources as two calculated values, each
 * defaulting to the identity linear function; DEFAULT is an instance with both defaults.
 */
data class SpeedDirectionMovement(val speed: CalculatedDouble = LinearFunction.IDENTITY,
                                  val direction: CalculatedDouble = LinearFunction.IDENTITY) :
        ParticleMovement<SpeedDirectionParticleSource>() {

  companion object {
    val DEFAULT = SpeedDirectionMovement()
  }
}
