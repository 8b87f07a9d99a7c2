package com.weather.mapsdk.enums

/**
 * The alert categories that the alert layer can show; [code] names a category in the alert
 * styles ("<category>_Alert").
 */
enum class TWCMapSDKAlertLayerType(val code: String) {
    Flood("Flood_Alert"),
    Marine("Marine_Alert"),
    Other("Other_Alert"),
    Severe("Severe_Alert"),
    Tropical("Tropical_Alert"),
    Winter("Winter_Alert");

    companion object {
        /** The category with [code], or null when there is none. */
        fun fromCode(code: String): TWCMapSDKAlertLayerType? = entries.firstOrNull { it.code == code }
    }
}
