/*
 * Holds the GL texture names of speed and direction data, with an offset pair and a scale for
 * each.
 */
package com.weather.pangea.internal.graphics.particle

class ParticleRealData(
  internal var speedTexture: Int = 0,
  internal var directionTexture: Int = 0,
  internal var speedOffset: FloatArray = floatArrayOf(0f,0f),
  internal var speedScale: Float = 1.0f,
  internal var directionOffset: FloatArray = floatArrayOf(0f,0f),
  internal var directionScale: Float = 1.0f,
)
