package com.weather.pangea.layer.particle

import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction

/**
 * Describes particle movement for UV sources through calculated u and v values, each defaulting to
 * the identity linear function, with DEFAULT holding both.
 */
data class UVMovement(val u: CalculatedDouble = LinearFunction.IDENTITY,
                      val v: CalculatedDouble = LinearFunction.IDENTITY) :
        ParticleMovement<UVParticleSource>() {

  companion object {
    val DEFAULT = UVMovement()
  }
}
