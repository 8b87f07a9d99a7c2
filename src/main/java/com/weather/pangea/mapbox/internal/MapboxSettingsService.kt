package com.weather.pangea.mapbox.internal

import com.mapbox.common.MapboxOptions
import com.weather.pangea.map.WorldView
import java.util.Locale

/**
 * The engine-wide settings of the Mapbox maps: the language of their labels and the borders they
 * show.
 */
public interface MapboxSettingsService {
    public fun setLocale(locale: Locale)

    public fun setWorldView(worldView: WorldView)
}

/**
 * Keeps the settings in the engine's process-wide options, as language tag and ISO country code.
 */
internal class AndroidMapboxSettingsService : MapboxSettingsService {
    override fun setLocale(locale: Locale) {
        MapboxOptions.language = if (locale.language.isEmpty()) "" else locale.toLanguageTag()
    }

    override fun setWorldView(worldView: WorldView) {
        MapboxOptions.worldview = when (worldView) {
            WorldView.ALL -> null
            WorldView.UNITED_STATES -> "US"
            WorldView.CHINA -> "CN"
            WorldView.JAPAN -> "JP"
            WorldView.INDIA -> "IN"
        }
    }
}
