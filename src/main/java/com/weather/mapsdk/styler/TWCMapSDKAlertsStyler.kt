/*
 * Turns alert polygon features into filled, outlined map overlays whose look comes from a table
 * that updateStyles rebuilds from AlertStyle entries. style builds a lookup key from each feature.
 * For countries outside a fixed list it swaps in the shared "EU" country code, and it returns an
 * empty list when no style matches or the geometry is not a polygon. styleMap is the only state
 * shared by the two methods, so style draws nothing until updateStyles has supplied matching
 * entries.
 */
package com.weather.mapsdk.styler

import android.graphics.Color

import com.weather.mapsdk.utils.xml.AlertStyle
import com.weather.pangea.data.Feature
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.FillStyleOptions
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.StrokeStyleOptions

/**
 * Style alert polygon features. [updateStyles] lets styles of the data be changed at runtime,
 * using the correct colors for international alerts.
 */
internal class TWCMapSDKAlertsStyler: FeatureStyler {
    /**
     * Keyed by phenomena, significance and country code, holding ready-built overlay options so
     * that style only does a lookup per feature.
     */
    private val styleMap = mutableMapOf<AlertKey, OverlayOptions<ShapeStyle>>()

    fun updateStyles(styles: List<AlertStyle>) {
        // Clearing first makes the map reflect only the latest list: styles absent from it stop
        // matching, and when two entries share a key the later one wins.
        styleMap.clear()
        styles.forEach { alertStyle ->
            val alertKey = AlertKey(alertStyle.phenomena, alertStyle.significance, alertStyle.countryCode)
            // The sort index below is Int.MAX_VALUE minus priority, so a higher priority gives a
            // smaller index; priority 10 gives Int.MAX_VALUE - 10.
            val overlayOptions = OverlayOptions<ShapeStyle>()
                    .withStyle(ShapeStyle(
                            FillStyle(
                                    FillStyleOptions()
                                            .withColor(colorFromHexString(alertStyle.fillColor))
                                            .withOpacity(alertStyle.fillOpacity)
                            ),
                            StrokeStyle(
                                    StrokeStyleOptions()
                                            .withColor(colorFromHexString(alertStyle.fillColor))
                                            .withWidth(alertStyle.strokeThickness)
                                            .withOpacity(alertStyle.strokeOpacity)
                            )
                    ))
                    .withSortIndex(Int.MAX_VALUE - alertStyle.priority)
            styleMap[alertKey] = overlayOptions
        }
    }

    override fun style(feature: Feature): List<Overlay> {
        val countryCode = feature.properties["countryCode"]

        var alertKey = feature.alertKey()
        // Countries without their own styles use the EU styles
        if (countryCode !in listOf("US", "CA", "AU", "KR", "JP")) {
            // The feature's key is rebuilt with "EU" in place of its country; a feature with no
            // countryCode property gets a null key, so the lookup below finds nothing.
            alertKey = feature.alertKey()?.let {
                if (countryCode != null) {
                    AlertKey(it.phenomena, it.significance, "EU")
                } else {
                    null
                }
            }
        }

        // A feature whose key has no style yields no overlays rather than a default look.
        val style = styleMap[alertKey]
                ?: return emptyList()

        // Only GeoPolygon and MultiGeoPolygon geometries are drawn; any other geometry gives an
        // empty list.
        return when (val geometry = feature.geometry) {
            is GeoPolygon -> {
                listOf(PolygonPath(geometry, style))
            }
            is MultiGeoPolygon -> {
                listOf(MultiPolygonPath(geometry, style))
            }

            else -> emptyList()
        }
    }

    /**
     * Reads the low six hex digits as RGB and takes alpha from the alpha argument (0.0 to 1.0),
     * not from the string; "#FF8000" gives red 255, green 128, blue 0, alpha 255.
     */
    fun colorFromHexString(hex: String, alpha: Double = 1.0): Int {
        val sanitizedHexString = hex.trim()
        val colorHexString = sanitizedHexString.replace("#", "")
        try {
            // Parsing as Long lets an eight-digit value such as "80FF0000" fit; the masks below
            // keep only its low 24 bits, so a leading alpha byte is dropped.
            val color = colorHexString.toLong(radix = 16)

            val redPart = (color shr 16) and 0xFF
            val greenPart = (color shr 8) and 0xFF
            val bluePart = color and 0xFF
            // Truncates toward zero, so alpha 0.5 gives 127.
            val alphaPart = (alpha * 255.0).toInt()

            return Color.argb(
                alphaPart,
                redPart.toInt(),
                greenPart.toInt(),
                bluePart.toInt()
            )
        } catch (e: Exception) {
        }

        // Reached when parsing throws, for example on an empty string or non-hex characters, so
        // bad input renders white instead of failing.
        return Color.WHITE
    }

}
