/*
 * Holds one frame's camera values, viewport size and matrices. The two derived matrices multiply
 * the model or transition matrix with the projection matrix through multiplyMatrices. They are
 * recomputed and returned as a new array on every read.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * Data container class for OpenGL-based computations
 */
@InternalPangeaApi
class MapScene(
    val fieldOfView: Double,
    val width: Double,
    val height: Double,
    val latitude: Double,
    val longitude: Double,
    val bearing: Double,
    val pitch: Double,
    val zoomLevel: Double,
    val projectionMatrix: FloatArray,
    val modelMatrix: FloatArray,
    val transitionMatrix: FloatArray,
    val transitionPhase: Double,
    val depthRangeMinimum: Float,
    val depthRangeMaximum: Float,
) {
  /**
   * Callers reading these several times per frame pay one 4×4 multiply per read.
   */
  internal val globeWorldViewProjection: FloatArray
    get() = multiplyMatrices(modelMatrix, projectionMatrix)

  internal val mercatorWorldViewProjection: FloatArray
    get() = multiplyMatrices(transitionMatrix, projectionMatrix)
}
