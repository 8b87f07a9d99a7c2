package com.weather.mapsdk.utils;

import com.weather.pangea.util.measurements.DistanceUnit;

import java.util.concurrent.TimeUnit;

/**
 * A unit of speed, hiding the details of the underlying representation.
 * This class allows converting between different speed units.
 *
 *<pre><code>
 * double mph = SpeedUnit.KILOMETERS_PER_HOUR.toMilesPerHour(32.0);
 * double km_h = SpeedUnit.MILES_PER_HOUR.toKilometersPerHour(20.0);
 *</code>
 *</pre>
 */
public enum SpeedUnit {

    /** The kilometers per hour unit return speed in KPH */
    KILOMETERS_PER_HOUR {
        @Override
        public double convert(double speed, SpeedUnit sourceUnit) {
            // Each convert hands off to the source unit's method for this target, so a new unit
            // needs a matching to-method on every constant.
            return sourceUnit.toKilometersPerHour(speed);
        }

        @Override
        public double toMilesPerHour(double speed) {
            return DistanceUnit.KILOMETER.toMiles(speed);
        }

        @Override
        public double toKilometersPerHour(double speed) {
            // The identity keeps convert exact when the source and target units are the same.
            return speed;
        }

        @Override
        public double toMetersPerSecond(double speed) {
            // SECONDS.convert(1L, HOURS) is 3600, so 36 km/h becomes 36000 m / 3600 = 10 m/s.
            return DistanceUnit.KILOMETER.toMeters(speed) / TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        }

        @Override
        public double toKnots(double speed) {
            // Goes through m/s so the knot factor is applied in one place: 36 km/h gives 10 m/s,
            // about 19.44 knots.
            return toMetersPerSecond(speed) * METERS_PER_SECOND_IN_KNOT;
        }
    },

    /** The miles per hour unit return speed in MPH */
    MILES_PER_HOUR {

        @Override
        public double convert(double speed, SpeedUnit sourceUnit) {
            return sourceUnit.toMilesPerHour(speed);
        }

        @Override
        public double toKilometersPerHour(double speed) {
            return DistanceUnit.MILE.toKilometers(speed);
        }

        @Override
        public double toMilesPerHour(double speed) {
            return speed;
        }

        @Override
        public double toMetersPerSecond(double speed) {
            return DistanceUnit.MILE.toMeters(speed) / TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        }

        @Override
        public double toKnots(double speed) {
            return toMetersPerSecond(speed) * METERS_PER_SECOND_IN_KNOT;
        }

    },

    /** The metres per second unit return speed in M/S */
    METERS_PER_SECOND {

        @Override
        public double convert(double speed, SpeedUnit sourceUnit) {
            return sourceUnit.toMetersPerSecond(speed);
        }

        @Override
        public double toMilesPerHour(double speed) {
            return DistanceUnit.METER.toMiles(speed) * TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        }

        @Override
        public double toKilometersPerHour(double speed) {
            return DistanceUnit.METER.toKilometers(speed) * TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        }

        @Override
        public double toMetersPerSecond(double speed) {
            return speed;
        }

        @Override
        public double toKnots(double speed) {
            return speed * METERS_PER_SECOND_IN_KNOT;
        }
    },

    /** The knots unit return speed in knots (nm/h) */
    KNOTS {

        @Override
        public double convert(double speed, SpeedUnit sourceUnit) {
            return sourceUnit.toKnots(speed);
        }

        @Override
        public double toMilesPerHour(double speed) {
            // Dividing by the knot factor gives m/s. The miles from meters are per second, so
            // multiplying by 3600 gives per hour.
            return DistanceUnit.METER.toMiles(speed / METERS_PER_SECOND_IN_KNOT)
                    * TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        }

        @Override
        public double toKilometersPerHour(double speed) {
            return DistanceUnit.METER.toKilometers(speed / METERS_PER_SECOND_IN_KNOT)
                    * TimeUnit.SECONDS.convert(1L, TimeUnit.HOURS);
        }

        @Override
        public double toMetersPerSecond(double speed) {
            // This is the inverse of METERS_PER_SECOND.toKnots, so a round trip returns the input
            // up to rounding.
            return speed / METERS_PER_SECOND_IN_KNOT;
        }

        @Override
        public double toKnots(double speed) {
            return speed;
        }

    };

    // Knots in one meter per second
    private static final double METERS_PER_SECOND_IN_KNOT = 1.943844492;

    /**
     * Converts a speed given in one distance and time unit to another distance and time unit
     *
     * @param fromDistanceUnit {@link DistanceUnit} for the speed measurement
     * @param fromTimeUnit {@link TimeUnit} for the speed measurement
     * @param toDistanceUnit {@link DistanceUnit} result of the conversion
     * @param toTimeUnit {@link TimeUnit} result of the conversion
     * @param speed source speed measurement
     * @return Measurement converted to the target distance and time units
     */
    public static double getSpeedFrom(double speed, DistanceUnit fromDistanceUnit, TimeUnit fromTimeUnit, DistanceUnit toDistanceUnit, TimeUnit toTimeUnit) {
        // The distance is converted first, and the time part then only scales it by a whole number
        // of units.
        double convertedDistance = toDistanceUnit.convert(speed, fromDistanceUnit);

        // TimeUnit constants run from finest to coarsest, so this branch runs when the source time
        // unit is as long as the target or longer. Both branches convert one coarser unit into
        // finer ones, because TimeUnit.convert truncates and one finer unit in a coarser one gives
        // 0.
        if (fromTimeUnit.compareTo(toTimeUnit) >= 0) {
            // Per hour to per second: SECONDS.convert(1, HOURS) is 3600, so 36000 m/h becomes 10
            // m/s. Equal units divide by 1.
            return convertedDistance / toTimeUnit.convert(1L, fromTimeUnit);
        }
        // Per second to per hour: 10 km/s times 3600 gives 36000 km/h.
        return convertedDistance * fromTimeUnit.convert(1L, toTimeUnit);
    }

    /**
     * Converts a speed of a sourceSpeedUnit measure to this SpeedUnit
     *
     * @param speed speed in sourceSpeedUnit
     * @param sourceSpeedUnit unit of the given speed
     * @return The speed in this SpeedUnit
     */
    public abstract double convert(double speed, SpeedUnit sourceSpeedUnit);

    /**
     * Queries this SpeedUnit to obtain the speed in miles per hour
     *
     * @param speed speed in this SpeedUnit
     * @return The speed In MPH
     */
    public abstract double toMilesPerHour(double speed);

    /**
     * Queries this SpeedUnit to obtain the speed in kilometers per hour
     *
     * @param speed speed in this SpeedUnit
     * @return The speed In KPH
     */
    public abstract double toKilometersPerHour(double speed);

    /**
     * Queries this SpeedUnit to obtain the speed in m/s
     *
     * @param speed speed in this SpeedUnit
     * @return The speed In M/S
     */
    public abstract double toMetersPerSecond(double speed);

    /**
     * Queries this SpeedUnit to obtain the speed in knots
     *
     * @param speed speed in this SpeedUnit
     * @return the speed in knots
     */
    public abstract double toKnots(double speed);

}
