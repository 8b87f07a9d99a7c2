package com.weather.pangea.source.radar

import com.weather.pangea.data.RadarUnit

/**
 * Identifiers for well-known SUN radar products.
 */
enum class RadarProduct(
    // The name under which this product is known by the Suns.
    internal val sunName: String,
    // If true, this product is derived from other products.
    internal val derived: Boolean,
    // The units for this product.
    internal val units: RadarUnit? = null
) {
    /** The maximum or average power returned from the volume. */
    REFLECTIVITY("reflectivity", false),

    /** The mean velocity of detected targets toward or away from the radar. */
    VELOCITY("velocity", false),

    /** A measure of the variation in velocity of the detected targets. */
    SPECTRUM_WIDTH("sw", false),

    /** Correlation coefficient. */
    CORRELATION_COEFFICIENT("cc", false),

    /** Differential reflectivity. */
    DIFFERENTIAL_REFLECTIVITY("zdr", false),

    /** Storm relative velocity. */
    STORM_RELATIVE_VELOCITY("srv", true),

    /** Vertically integrated liquid. */
    VERTICALLY_INTEGRATED_LIQUID("vil", true),

    /** Enhanced echo tops. */
    ENHANCED_ECHO_TOPS("eetops", true),

    /** Digital hydrometeor classification. */
    DIGITAL_HYDROMETEOR_CLASSIFICATION("dhc", true),

    /** High-resolution storm relative velocity. */
    HIGH_RESOLUTION_STORM_RELATIVE_VELOCITY("srsrv", false),

    /** Typed reflectivity. */
    TYPED_REFLECTIVITY("typedreflectivity", false, RadarUnit.TYPED_REFLECTIVITY),

    /** Digital hybrid scan reflectivity. */
    DIGITAL_HYBRID_SCAN_REFLECTIVITY("dhsref", true),

    /** Digital Accumulation Array (one-hour). */
    DIGITAL_ACCUMULATION_ONE_HOUR("daa1hr", true),

    /** Digital User-Selectable Accumulation (up to 3 hr). */
    DIGITAL_ACCUMULATION_THREE_HOURS("dusa3hr", true),

    /** Digital User-Selectable Accumulation (up to 24 hr). */
    DIGITAL_ACCUMULATION_TWENTY_FOUR_HOURS("dusa24hr", true),

    /** Digital Storm-Total Accumulation. */
    DIGITAL_STORM_TOTAL_ACCUMULATION("dsta", true),
}
