package com.weather.pangea.geom;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the narrowest bounds around the included points: the box leaves out the widest gap
 * between their longitudes, so points on both sides of the date line give a box across it.
 */
public class ShortestDistanceLatLngBoundsBuilder implements LatLngBoundsBuilder {

    private final List<Double> longitudes = new ArrayList<>();

    private double north = -90.0;

    private double south = 90.0;

    @Override
    public ShortestDistanceLatLngBoundsBuilder include(LatLng point) {
        north = Math.max(north, point.getLatitude());
        south = Math.min(south, point.getLatitude());
        longitudes.add(point.getLongitude());
        return this;
    }

    @Override
    public LatLngBounds build() {
        Preconditions.checkState(!longitudes.isEmpty(), "no points included");
        Collections.sort(longitudes);
        int last = longitudes.size() - 1;
        // The gap from the last longitude round to the first one.
        double widestGap = longitudes.get(0) + 360.0 - longitudes.get(last);
        double east = longitudes.get(last);
        double west = longitudes.get(0);
        for (int i = 0; i < last; i++) {
            double gap = longitudes.get(i + 1) - longitudes.get(i);
            if (gap > widestGap) {
                widestGap = gap;
                east = longitudes.get(i);
                west = longitudes.get(i + 1);
            }
        }
        return new LatLngBounds(new LatLng(north, east), new LatLng(south, west));
    }
}
