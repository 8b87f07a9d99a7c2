package com.weather.pangea.util.measurements;

/**
 * Temperature scales, converting a value in this scale to Celsius.
 */
public enum TemperatureUnit {
    FAHRENHEIT;

    public double toCelsius(double value) {
        return (value - 32.0) * 5.0 / 9.0;
    }
}
