/*
 * Converts projected map points to latitude and longitude, and gives ground meters per map point.
 * Both use a spherical Mercator world that is 2^20 tiles of 256 pixels across.
 */
package com.weather.pangea.map;

import android.graphics.PointF;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.SphericalMercatorProjection;
import com.weather.pangea.internal.Preconditions;

/**
 * Provide map coordinate space conversion functions.
 * <p>Can be used for conversions between screen and WGS coordinates.</p>
 */
public class DefaultCoordProvider implements PangeaCoordProvider {

  private static final double EARTH_RADIUS_IN_METERS = 6378137.0;
  private static final int TILE_SIZE_PIXELS = 256;
  /**
   * 2^20 × 256 = 268,435,456 points across the whole world.
   */
  private static final double WORLD_WIDTH_PIXELS = Math.pow(2, 20) * TILE_SIZE_PIXELS;
  private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(
      WORLD_WIDTH_PIXELS);

  @Override
  public LatLng getLatLngForProjectedPoint(final PointF mercatorPoint) {
    Preconditions.checkNotNull(mercatorPoint, "point cannot be null");

    return PROJECTION.toLatLng(mercatorPoint);
  }

  @Override
  public double getMetersPerMapPointAtLatitude(final double latitude) {
    // The equator circumference, 2π × 6378137 ≈ 40,075,017 m, divided by 268,435,456 gives about
    // 0.149 m per point at latitude 0. Scaling by cos(latitude) gives about 0.075 m at 60 degrees.
    return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS_IN_METERS /
        WORLD_WIDTH_PIXELS;
  }
}
