package com.weather.pangea.util.measurements;

/**
 * Units of speed, each converting a value in itself to meters per second.
 */
public enum SpeedUnit {
    KNOTS(1852.0 / 3600.0);

    private final double metersPerSecond;

    SpeedUnit(double metersPerSecond) {
        this.metersPerSecond = metersPerSecond;
    }

    public double toMetersPerSecond(double value) {
        return value * metersPerSecond;
    }
}
