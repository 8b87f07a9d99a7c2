/*
 * The time ranges an animation can cover.
 */
package com.weather.mapsdk.enums

enum class TWCMapSDKAnimationMode {
    PAST,
    COMBINED,
    FUTURE
}
