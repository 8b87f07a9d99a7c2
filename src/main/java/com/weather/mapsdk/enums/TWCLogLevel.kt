package com.weather.mapsdk.enums

/**
 * How much the SDK logs: a message is logged when its level's [currentLevel] is at or above the
 * registered one's, so [Debug] logs everything and [Error] only errors.
 */
enum class TWCLogLevel(val currentLevel: Int) {
    Debug(0),
    Info(1),
    Error(2),
}
