/*
 * Each method copies latitude and longitude into a new object of the other library's LatLng type,
 * so every call allocates a fresh point.
 */
package com.weather.pangea.mapbox;

import com.weather.pangea.geom.LatLng;

/**
 * Converts coordinates between Pangea and Mapbox.
 */
final class LatLngConverter {

  private LatLngConverter() {
  }

  static com.mapbox.mapboxsdk.geometry.LatLng convertToMapbox(LatLng latLng) {
    return new com.mapbox.mapboxsdk.geometry.LatLng(latLng.getLatitude(), latLng.getLongitude());
  }

  static LatLng convertToPangea(com.mapbox.mapboxsdk.geometry.LatLng latLng) {
    return new LatLng(latLng.getLatitude(), latLng.getLongitude());
  }
}
