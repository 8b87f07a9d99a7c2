/*
 * Enumerates position levels and maps incoming strings to constants, with a fallback so an
 * unrecognised value never throws.
 */
package com.velbelix.spectrumnews.data.politicshub

enum class PositionLevel(val rawValue: String) {
    CITY("CITY"),
    COUNTY("COUNTY"),
    FEDERAL("FEDERAL"),
    LOCAL("LOCAL"),
    REGIONAL("REGIONAL"),
    STATE("STATE"),
    TOWNSHIP("TOWNSHIP"),

    /** Fallback for values that match no known constant */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matches on the constant name ignoring case, so "federal" gives FEDERAL and "MAYOR" gives
         * UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): PositionLevel = values().find { it.name.equals(rawValue, true) } ?: UNKNOWN__
        fun knownValues(): Array<PositionLevel> = arrayOf(
            CITY,
            COUNTY,
            FEDERAL,
            LOCAL,
            REGIONAL,
            STATE,
            TOWNSHIP
        )
    }
}
