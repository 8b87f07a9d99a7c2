package com.weather.pangea.util.measurements;

/**
 * Units of distance, each converting a value in itself to the others.
 */
public enum DistanceUnit {
    METER(1.0),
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

    public double toKilometers(double value) {
        return value * meters / KILOMETER.meters;
    }

    public double toMiles(double value) {
        return value * meters / MILE.meters;
    }

    /**
     * The distance in this unit of {@code value} in {@code sourceUnit}.
     */
    public double convert(double value, DistanceUnit sourceUnit) {
        return sourceUnit.toMeters(value) / meters;
    }
}
