/*
 * Draws each earthquake feature as one image marker at the center of its bounds, choosing the icon
 * by the quake's age and the icon scale by its magnitude. Each time a marker is built, the four
 * age icons are rendered from vector drawables and added to the viewport's image store under the
 * names the age binning returns, so the marker's image source resolves by name. Magnitude and
 * valid time are read from the feature's properties, and missing or wrongly typed values count as
 * 0.
 */
package com.weather.mapsdk.styler

import android.content.Context

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.weather.mapsdk.R
import com.weather.mapsdk.utils.toBitmap
import com.weather.pangea.data.Feature
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ImageStyleOptions

import java.util.Date

import kotlin.math.max

/**
 * Earthquake image marker styler
 */
internal class TWCMapSDKEarthquakeStyler(
        private val context: Context,
        private val mapboxViewport: MapboxViewport
): TWCMapSDKDefaultStyler() {

    override fun style(feature: Feature): List<Overlay> {
        return listOf(imageMarkerForFeature(feature))
    }

    private fun imageMarkerForFeature(feature: Feature): ImageMarker {
        val iconName = getIconNameForFeature(feature)

        // Each entry pairs an icon name from the companion object with its drawable; a drawable
        // that fails to load or convert is skipped, leaving that name unregistered.
        mapOf(
            EarthquakeIconNameDate1 to R.drawable.map_earthquake_date1,
            EarthquakeIconNameDate2 to R.drawable.map_earthquake_date2,
            EarthquakeIconNameDate3 to R.drawable.map_earthquake_date3,
            EarthquakeIconNameDate4 to R.drawable.map_earthquake_date4).entries.forEach()

        {
            val drawable = VectorDrawableCompat.create(context.resources, it.value, context.theme)
            val bitmap = drawable?.toBitmap()
            bitmap?.let { bitmap ->
                val image = Image(bitmap)
                mapboxViewport.images.add(it.key, image)
            }
        }

        val radiusScale = getRadiusForFeature(feature, RadiusMinIcon, RadiusMaxIcon)

        val imageStylerOptions = ImageStyleOptions()
            .withSource(iconName)
            .withScale(radiusScale)

        val imageStyle = ImageStyle(imageStylerOptions)

        val imageMarkerOptions = OverlayOptions<ImageStyle>()
            .withStyle(imageStyle)

        // The marker is anchored at the center of the feature's bounds whatever the geometry type.
        val geoCoord = feature.bounds.center
        return ImageMarker(geoCoord, imageMarkerOptions)
    }

    private fun getMagnitude(feature: Feature) : Double {
        // Any Number type is accepted; a missing or non-numeric property gives 0.0, which the
        // clamp below raises to MagnitudeMin.
        return (feature.properties[Magnitude] as? Number)?.toDouble() ?: 0.0
    }

    private fun getRadiusForFeature(feature: Feature, radiusMin: Double, radiusMax: Double): Double {

        val magnitude = getMagnitude(feature)
        // Only the lower end is clamped: magnitudes below 1.5 map to 0.6, but above 10 the scale
        // keeps growing past 1.4.
        val magnitudeClamped = max(MagnitudeMin, magnitude)

        // with magnitude
        val scale = (radiusMax - radiusMin) / (MagnitudeMax - MagnitudeMin)
        // Linear map from 1.5..10 onto 0.6..1.4; magnitude 5.75 gives (5.75 - 1.5) * (0.8 / 8.5) +
        // 0.6 = 1.0.
        return (magnitudeClamped - MagnitudeMin) * scale + radiusMin
    }

    private fun getValidTimeMS(feature: Feature): Long {
        // Only a boxed Long matches; an Int, a Double or a missing value gives 0, the epoch, so
        // the quake counts as very old and gets the oldest icon.
        return feature.properties[ValidTime] as? Long ?: 0L
    }

    private fun getAgeHoursForValidTimeMS(validTimeMS: Long): Double {
        // Both times are truncated to whole seconds before subtracting; a valid time in the future
        // gives a negative age.
        val validTimeSeconds = validTimeMS / 1000L
        val nowTimeSeconds = Date().time / 1000L
        val ageSeconds = nowTimeSeconds - validTimeSeconds
        return ageSeconds * SecondsToHours
    }

    private fun getAgeHours(feature: Feature) : Double {
        val validTimeMS = getValidTimeMS(feature)
        return getAgeHoursForValidTimeMS(validTimeMS)
    }

    private fun getIconNameForFeature(feature: Feature) : String {
        val ageHours = getAgeHours(feature)

        // Bin by age in hours
        return when {
            // Bins are half-open: 9 hours falls in [6, 12) and gets date2, exactly 24 hours gets
            // date4, and negative ages get date1.
            ageHours < 6 -> EarthquakeIconNameDate1
            ageHours < 12 -> EarthquakeIconNameDate2
            ageHours < 24 -> EarthquakeIconNameDate3
            else -> EarthquakeIconNameDate4
        }
    }

    /**
     * The icon names double as keys in the viewport's image store, so the map in
     * imageMarkerForFeature and the binning must use the same constants.
     */
    companion object {
        const val Magnitude = "mag"
        const val MagnitudeMin = 1.5
        const val MagnitudeMax = 10.0
        const val RadiusMinIcon = 0.6
        const val RadiusMaxIcon = 1.4
        const val ValidTime = "validTime"
        const val SecondsToHours = 1.0 / 3600.0

        const val EarthquakeIconNameDate1 = "earthquake_date1"
        const val EarthquakeIconNameDate2 = "earthquake_date2"
        const val EarthquakeIconNameDate3 = "earthquake_date3"
        const val EarthquakeIconNameDate4 = "earthquake_date4"
    }
}
