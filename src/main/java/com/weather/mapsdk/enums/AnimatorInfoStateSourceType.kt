package com.weather.mapsdk.enums

/**
 * What made the map's animation state change.
 */
enum class AnimatorInfoStateSourceType {
    EMPTY,
    ATTACH,
    TIME_CHANGED,
    FRAME_CHANGED,
    LENGTH_CHANGED,
    STARTED,
    STOPPED
}
