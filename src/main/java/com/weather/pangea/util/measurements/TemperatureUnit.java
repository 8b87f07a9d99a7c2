package com.weather.pangea.util.measurements;

/**
 * Temperature scales, converting a value in this scale to another.
 */
public enum TemperatureUnit {
    CELSIUS {
        @Override
        public double toCelsius(double value) {
            return value;
        }
    },
    FAHRENHEIT {
        @Override
        public double toCelsius(double value) {
            return (value - 32.0) * 5.0 / 9.0;
        }
    };

    public abstract double toCelsius(double value);
}
