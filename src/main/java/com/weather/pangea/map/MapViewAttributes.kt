/*
 * Turns the app-namespace attributes of a layout's map view into MapViewportOptions, starting from
 * a default instance. Each attribute is read as text, and numbers are parsed from it. A missing
 * attribute keeps the default value, and normalize runs after every attribute has been read.
 */
package com.weather.pangea.map

import android.content.Context
import android.util.AttributeSet
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.time.TimeSpan
import java.util.Locale

/**
 * The standard Android namespace for app-defined layout attributes.
 */
private const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"

/**
 * Reads the options of a [MapView] declared in a layout: the attributes of `pangea_MapView` in the
 * app's namespace, times in milliseconds. Attributes left out keep the option's default.
 */
internal fun mapOptionsFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int): MapViewportOptions {
    val options = MapViewportOptions()
    // Without attributes, the default options are returned without being normalized.
    if (attrs == null) return options
    fun text(name: String): String? = attrs.getAttributeValue(APP_NAMESPACE, name)
    fun number(name: String): Double? = text(name)?.toDouble()
    options.bearing = number("bearing") ?: options.bearing
    options.pitch = number("pitch") ?: options.pitch
    options.zoomLevel = number("zoomLevel") ?: options.zoomLevel
    // Each coordinate falls back on its own: setting only latitude keeps the default longitude.
    options.geoCenter = GeoPoint(number("longitude") ?: options.geoCenter.longitude, number("latitude") ?: options.geoCenter.latitude)
    options.zoomRange = DoubleRange(number("minimumZoom") ?: options.zoomRange.start, number("maximumZoom") ?: options.zoomRange.endInclusive)
    options.pitchRange = DoubleRange(number("minimumPitch") ?: options.pitchRange.start, number("maximumPitch") ?: options.pitchRange.endInclusive)
    // The timeouts are set only when given, and the value is used as milliseconds, so 2000 means
    // two seconds.
    number("loadingTimeout")?.let { options.loadingTimeout = TimeSpan(milliseconds = it) }
    number("moveIdleTimeout")?.let { options.mapMoveIdleTimeout = TimeSpan(milliseconds = it) }
    text("basemap")?.let { options.basemap = it }
    text("locale")?.let { options.locale = Locale.forLanguageTag(it) }
    // Only the exact text "globe" picks GLOBE; any other value, "Globe" included, picks MERCATOR.
    text("projection")?.let { options.projection = if (it == "globe") MapProjection.GLOBE else MapProjection.MERCATOR }
    // An unrecognised code, such as "FR", picks ALL.
    text("worldView")?.let { code ->
        options.worldView = when (code) {
            "US" -> WorldView.UNITED_STATES
            "CN" -> WorldView.CHINA
            "JP" -> WorldView.JAPAN
            "IN" -> WorldView.INDIA
            else -> WorldView.ALL
        }
    }
    options.normalize()
    return options
}
