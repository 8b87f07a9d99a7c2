package com.weather.pangea.util.measurements;

/**
 * Units of distance, each converting a value in itself to meters and nautical miles.
 */
public enum DistanceUnit {
    KILOMETER(1000.0),
    MILE(1609.344),
    NAUTICAL_MILE(1852.0);

    private final double meters;

    DistanceUnit(double meters) {
        this.meters = meters;
    }

    public double toMeters(double value) {
        return value * meters;
    }

    public double toNauticalMiles(double value) {
        return value * meters / NAUTICAL_MILE.meters;
    }
}
