package com.weather.pangea.geom;

import com.weather.pangea.internal.Preconditions;

/**
 * Builds the bounds of the included points by their adjusted longitudes, which run past 180 on
 * the far side of the date line, so bounds given across the date line stay across it.
 */
public class AdjustedLatLngBoundsBuilder implements LatLngBoundsBuilder {

    private double north = -90.0;
    private double south = 90.0;
    private double east = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;

    @Override
    public AdjustedLatLngBoundsBuilder include(LatLng point) {
        north = Math.max(north, point.getLatitude());
        south = Math.min(south, point.getLatitude());
        east = Math.max(east, point.getAdjustedLongitude());
        west = Math.min(west, point.getAdjustedLongitude());
        return this;
    }

    @Override
    public LatLngBounds build() {
        Preconditions.checkState(west <= east, "no points included");
        if (east - west >= 360.0) {
            return new LatLngBounds(new LatLng(north, 180.0), new LatLng(south, -180.0));
        }
        return new LatLngBounds(new LatLng(north, LatLng.normalizeLongitude(east), east),
                new LatLng(south, LatLng.normalizeLongitude(west), west));
    }
}
