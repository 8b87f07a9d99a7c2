/*
 * Converts speeds among six units. Each constant implements one toX method per target unit,
 * starting from its own unit. convert is called on the target unit and hands off to the source
 * unit's method for that target. For example, KILOMETERS_PER_HOUR.convert(10.0, MILES_PER_HOUR)
 * calls MILES_PER_HOUR.toKilometersPerHour(10.0) and returns 16.09344.
 */
package com.weather.pangea.data

enum class SpeedUnit {
  MILES_PER_HOUR {
    override fun convert(value: Double, sourceUnit: SpeedUnit): Double = sourceUnit.toMilesPerHour(value)
    // A mile is 160,934.4 cm and an hour is 3,600 s, so 60 mph gives 2,682.24 cm/s.
    override fun toCentimetersPerSecond(value: Double): Double = value * 160934.4 / 3600.0
    override fun toFeetPerSecond(value: Double): Double = value * 5280.0 / 3600.0
    override fun toKilometersPerHour(value: Double): Double = value * 1.609344
    // 1.1507794480235425 is 1.852 / 1.609344, the miles-per-hour value of one knot.
    override fun toKnots(value: Double): Double = value / 1.1507794480235425
    override fun toMetersPerSecond(value: Double): Double = value * 1609.344 / 3600.0
    override fun toMilesPerHour(value: Double): Double = value
  },
  KILOMETERS_PER_HOUR {
    override fun convert(value: Double, sourceUnit: SpeedUnit): Double = sourceUnit.toKilometersPerHour(value)
    override fun toCentimetersPerSecond(value: Double): Double = value * 100000.0 / 3600.0
    // 0.00030480000000000004 is the number of kilometres in a foot, so 10 km/h gives about 9.113
    // ft/s.
    override fun toFeetPerSecond(value: Double): Double = value / 0.00030480000000000004 / 3600.0
    override fun toKilometersPerHour(value: Double): Double = value
    override fun toKnots(value: Double): Double = value / 1.852
    override fun toMetersPerSecond(value: Double): Double = value * 1000.0 / 3600.0
    override fun toMilesPerHour(value: Double): Double = value / 1.609344
  },
  KNOTS {
    override fun convert(value: Double, sourceUnit: SpeedUnit): Double = sourceUnit.toKnots(value)
    override fun toCentimetersPerSecond(value: Double): Double = value * 185200.0 / 3600.0
    // 6076.115485564304 is 1852 / 0.3048, the number of feet in a nautical mile.
    override fun toFeetPerSecond(value: Double): Double = value * 6076.115485564304 / 3600.0
    override fun toKilometersPerHour(value: Double): Double = value * 1.852
    override fun toKnots(value: Double): Double = value
    override fun toMetersPerSecond(value: Double): Double = value * 1852.0 / 3600.0
    override fun toMilesPerHour(value: Double): Double = value * 1.1507794480235425
  },
  FEET_PER_SECOND {
    override fun convert(value: Double, sourceUnit: SpeedUnit): Double = sourceUnit.toFeetPerSecond(value)
    override fun toCentimetersPerSecond(value: Double): Double = value * 30.48
    override fun toFeetPerSecond(value: Double): Double = value
    override fun toKilometersPerHour(value: Double): Double = value * 0.00030480000000000004 * 3600.0
    // For example, 10 ft/s gives 36,000 / 6076.1155, or about 5.925 knots.
    override fun toKnots(value: Double): Double = value / 6076.115485564304 * 3600.0
    override fun toMetersPerSecond(value: Double): Double = value * 0.3048
    override fun toMilesPerHour(value: Double): Double = value / 5280.0 * 3600.0
  },
  CENTIMETERS_PER_SECOND {
    override fun convert(value: Double, sourceUnit: SpeedUnit): Double = sourceUnit.toCentimetersPerSecond(value)
    override fun toCentimetersPerSecond(value: Double): Double = value
    override fun toFeetPerSecond(value: Double): Double = value / 30.48
    override fun toKilometersPerHour(value: Double): Double = value / 100000.0 * 3600.0
    override fun toKnots(value: Double): Double = value / 185200.0 * 3600.0
    override fun toMetersPerSecond(value: Double): Double = value * 0.01
    // 160934.4 is the number of centimetres in a mile, and multiplying by 3,600 turns per-second
    // values into per-hour values.
    override fun toMilesPerHour(value: Double): Double = value / 160934.4 * 3600.0
  },
  METERS_PER_SECOND {
    override fun convert(value: Double, sourceUnit: SpeedUnit): Double = sourceUnit.toMetersPerSecond(value)
    // Dividing by 0.01 is the same as multiplying by 100 centimetres per metre.
    override fun toCentimetersPerSecond(value: Double): Double = value / 0.01
    override fun toFeetPerSecond(value: Double): Double = value / 0.3048
    override fun toKilometersPerHour(value: Double): Double = value / 1000.0 * 3600.0
    override fun toKnots(value: Double): Double = value / 1852.0 * 3600.0
    override fun toMetersPerSecond(value: Double): Double = value
    override fun toMilesPerHour(value: Double): Double = value / 1609.344 * 3600.0
  };

  /**
   * Returns the value expressed in this unit. When sourceUnit is this unit, the value passes
   * through unchanged.
   */
  abstract fun convert(value: Double, sourceUnit: SpeedUnit): Double
  abstract fun toCentimetersPerSecond(value: Double): Double
  abstract fun toFeetPerSecond(value: Double): Double
  abstract fun toKilometersPerHour(value: Double): Double
  abstract fun toKnots(value: Double): Double
  abstract fun toMetersPerSecond(value: Double): Double
  abstract fun toMilesPerHour(value: Double): Double
}
