package com.weather.mapsdk.utils;

/**
 * Units of distance, each converting a distance in it to the others.
 */
public enum DistanceUnit {

    METER(1.0),

    KILOMETER(1000.0),

    MILE(1609.344);

    private final double meters;

    DistanceUnit(double meters) {
        this.meters = meters;
    }

    public double toMeters(double distance) {
        return distance * meters;
    }

    public double toKilometers(double distance) {
        return toMeters(distance) / KILOMETER.meters;
    }

    public double toMiles(double distance) {
        return toMeters(distance) / MILE.meters;
    }

    /**
     * The distance in this unit of {@code distance} in {@code sourceUnit}.
     */
    public double convert(double distance, DistanceUnit sourceUnit) {
        return sourceUnit.toMeters(distance) / meters;
    }
}
