/*
 * Draws each lightning point feature as an image marker whose opacity fades with the strike's age,
 * and returns nothing for other feature types. The icon bitmap is rendered once from a vector
 * drawable and cached. It is then added to the viewport's image store under LightningIconName on
 * every marker build, so the marker's source resolves by that name. Age comes from the validTime
 * property in milliseconds.
 */
package com.weather.mapsdk.styler

import android.content.Context
import android.graphics.Bitmap

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.weather.mapsdk.R
import com.weather.mapsdk.utils.toBitmap
import com.weather.pangea.data.Feature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ImageStyleOptions

import java.util.concurrent.TimeUnit

/**
 * Lightning strike image marker styler
 */
internal class TWCMapSDKLightningStyler(
        private val context: Context,
        private val mapboxViewport: MapboxViewport
): TWCMapSDKDefaultStyler() {

    /**
     * Null until the first marker is built; if the drawable fails to load it stays null and
     * creation is retried on the next call.
     */
    private var bitmap: Bitmap? = null

    private fun imageMarkerForFeature(feature: PointFeature): ImageMarker {
        if (bitmap == null) {
            val drawable = VectorDrawableCompat.create(context.resources, R.drawable.map_lightning, context.theme)
            bitmap = drawable?.toBitmap()
        }

        bitmap?.let { bitmap ->
            val image = Image(bitmap)
            mapboxViewport.images.add(LightningIconName, image)
        }

        val ageMinutes = featureAgeInMinutes(feature).toDouble()
        // Full opacity up to 5 minutes, then a step down to 0.75 that fades linearly to 0.25 at 15
        // minutes, then invisible; 10 minutes gives fraction 0.5 and opacity 0.5.
        val finalOpacity = when {
            ageMinutes > 15 -> 0.0
            ageMinutes > 5 -> {
                val fraction = (ageMinutes - 5.0) / 10.0
                0.75 - (fraction * 0.5)
            }
            else -> 1.0
        }

        val imageStylerOptions = ImageStyleOptions()
                .withSource(LightningIconName)
                .withOpacity(finalOpacity)

        val imageStyle = ImageStyle(imageStylerOptions)

        val imageMarkerOptions = OverlayOptions<ImageStyle>()
                .withStyle(imageStyle)

        val geoCoord = feature.bounds.center
        return ImageMarker(geoCoord, imageMarkerOptions)
    }

    private fun featureAgeInMinutes(feature: PointFeature): Long {
        // A missing or non-Long validTime counts as age 0, so the marker is fully opaque.
        val validTimeMs = feature.properties["validTime"] as? Long ?: return 0L
        // toMinutes truncates, so 5 minutes 59 seconds counts as 5 and stays at 1.0; a future time
        // gives negative minutes, also 1.0.
        return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - validTimeMs)
    }

    override fun style(feature: Feature): List<Overlay> {
        return when (feature) {
            is PointFeature -> listOf(imageMarkerForFeature(feature))
            else -> emptyList()
        }
    }

    companion object {
        /**
         * Serves as both the image-store key and the marker's source name, so the two uses stay in
         * step through this one constant.
         */
        const val LightningIconName = "map_lightening"
    }

}
