package com.weather.pangea.mapbox

/** The light of a Standard basemap; [styleValue] is the style's name for it. */
public enum class LightPreset(internal val styleValue: String) {
    CUSTOM("custom"),
    DAY("day"),
    DAWN("dawn"),
    DUSK("dusk"),
    NIGHT("night"),
}
