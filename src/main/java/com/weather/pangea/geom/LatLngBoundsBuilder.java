/*
 * Points are added through chained include calls, then build produces a LatLngBounds.
 */
package com.weather.pangea.geom;

public interface LatLngBoundsBuilder {

    LatLngBounds build();

    LatLngBoundsBuilder include(LatLng point);
}
