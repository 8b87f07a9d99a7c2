package com.weather.pangea.geom;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a run of points continuous across the date line: each longitude is moved by whole
 * circles to lie within 180 degrees of the one before, so a line from 179 to -179 goes 2 degrees
 * east instead of 358 degrees west.
 */
public class InternationalDateLineAdjuster {

    public List<LatLng> adjust(List<LatLng> points) {
        List<LatLng> adjusted = new ArrayList<>(points.size());
        Double previous = null;
        for (LatLng point : points) {
            double longitude = point.getLongitude();
            if (previous != null) {
                while (longitude - previous > 180.0) {
                    longitude -= 360.0;
                }
                while (previous - longitude > 180.0) {
                    longitude += 360.0;
                }
            }
            adjusted.add(longitude == point.getLongitude() ? point : new LatLng(point.getLatitude(), longitude));
            previous = longitude;
        }
        return adjusted;
    }
}
