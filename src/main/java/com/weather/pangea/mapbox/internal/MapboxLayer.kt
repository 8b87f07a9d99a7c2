/*
 * Common properties of a Mapbox style layer: identifier, optional zoom bounds, slot and
 * visibility.
 */
package com.weather.pangea.mapbox.internal

public interface MapboxLayer {
  public val identifier: String

  public var minZoomLevel: Double?
  public var maxZoomLevel: Double?

  /**
   * The layer's slot name.
   */
  public var slot: String?

  public var isVisible: Boolean
}
