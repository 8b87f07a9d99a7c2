package com.weather.mapsdk.enums

/** The units the map's callouts use; [value] is how the map settings store them. */
enum class TWCMapSDKUnits(val value: Int) {
    Imperial(1),
    Metric(2);

    companion object {
        /** The units stored as [value]; anything else reads as [Imperial], the stored default. */
        fun fromInt(value: Int): TWCMapSDKUnits = entries.firstOrNull { it.value == value } ?: Imperial
    }
}
