/*
 * Builds a three-tab pager for weather map settings: layer, overlays and map style. Each tab is a
 * WeatherMapPageFragment created once in the constructor from a list of WeatherMapOption values
 * made by a private builder. Only the overlay tab passes true as the first argument. Tab titles
 * come from pages, and getItem hands back the stored fragments by position. Option labels are
 * looked up by string resource name at runtime.
 */
package com.velbelix.spectrumnews.weather.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.weather.WeatherMapOption
import com.velbelix.spectrumnews.viewmodel.WeatherMapOptionType
import com.velbelix.spectrumnews.weather.WeatherMapPageFragment
import com.belronor.mapsdk.map.WSIMapGeoOverlay
import com.belronor.mapsdk.map.WSIMapRasterLayer
import com.belronor.mapsdk.map.WSIMapType

class WeatherMapPagerAdapter(
    manager: FragmentManager,
    context: Context,
    overlays: List<WSIMapGeoOverlay>,
    layers: List<WSIMapRasterLayer>,
    defaultLayer: String,
    defaultOverlay: String?,
    previousOverlays: List<String>?,
    defaultType: String?
) :
    FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // the weather layer fragment
    private val layerOptionsFragment = WeatherMapPageFragment.newInstance(
        false,
        buildLayerViewModels(layers, defaultLayer, context)
    )

    // the weather overlay fragment
    private val overlayOptionsFragment = WeatherMapPageFragment.newInstance(
        true,
        buildOverlayViewModels(overlays, defaultOverlay, previousOverlays, context)
    )

    // the weather map type fragment
    private val typeOptionsFragment =
        WeatherMapPageFragment.newInstance(
            false,
            buildTypeViewModels(defaultType, context)
        )

    // the list of strings to be displayed in the tab bar
    private val pages = listOf(
        context.getString(R.string.layer),
        context.getString(R.string.overlays),
        context.getString(R.string.map_style)
    )

    /**
     * Each call returns the same stored instance: 0 is layers, 1 is overlays, and any other
     * position falls to map style.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> layerOptionsFragment
        1 -> overlayOptionsFragment
        else -> typeOptionsFragment
    }

    /**
     * Always 3, so positions 0 to 2 line up with the branches in getItem.
     */
    override fun getCount() = pages.size
    override fun getPageTitle(position: Int) = pages[position]

    private fun buildOverlayViewModels(
        geoOverlays: List<WSIMapGeoOverlay>,
        currentOverlayId: String?,
        currentOverlayIds: List<String>?,
        context: Context
    ): List<WeatherMapOption> {
        // Example: with currentOverlayId "a" and currentOverlayIds ["b", "c"], only "b" and "c"
        // are selected. With a null or empty list, only the overlay named "a" is selected.
        return geoOverlays.map {
            var isSelected = it.name == currentOverlayId
            // previously selected overlays take precedence over the single selection
            if (!currentOverlayIds.isNullOrEmpty()) {
                isSelected = it.name in currentOverlayIds
            }
            // The overlay name must match a string resource called overlay_<name>. If it does not,
            // getIdentifier returns 0 and getString throws Resources.NotFoundException.
            val resId = context.resources.getIdentifier(
                "overlay_${it.name}",
                "string",
                context.packageName
            )

            // Overlay options pass false as the fourth argument, while layer and map type options
            // pass true.
            WeatherMapOption(
                context.getString(resId),
                it.name,
                isSelected,
                false,
                WeatherMapOptionType.GEO_OVERLAY
            )
        }
    }

    private fun buildTypeViewModels(
        currentTypeId: String?,
        context: Context
    ): List<WeatherMapOption> {
        // A fixed pair of styles. Each is selected only when currentTypeId equals that enum's
        // toString, so a null or unknown id selects neither.
        return listOf(
            WeatherMapOption(
                context.getString(R.string.style_Light),
                WSIMapType.LIGHT.toString(),
                WSIMapType.LIGHT.toString() == currentTypeId,
                true,
                WeatherMapOptionType.MAP_TYPE
            ),
            WeatherMapOption(
                context.getString(R.string.style_SatelliteLight),
                WSIMapType.SATELLITE_LIGHT.toString(),
                WSIMapType.SATELLITE_LIGHT.toString() == currentTypeId,
                true,
                WeatherMapOptionType.MAP_TYPE
            )
        )
    }

    private fun buildLayerViewModels(
        weatherLayers: List<WSIMapRasterLayer>,
        currentLayerId: String,
        context: Context
    ): List<WeatherMapOption> {
        return weatherLayers.map {
            // Selection and the stored id use layerIdentifier, but the label resource is found by
            // name, as layer_<name>.
            val layerId = it.layerIdentifier == currentLayerId
            val resId = context.resources.getIdentifier(
                "layer_${it.name}",
                "string",
                context.packageName
            )
            WeatherMapOption(
                context.getString(resId),
                it.layerIdentifier,
                layerId,
                true,
                WeatherMapOptionType.LAYER
            )
        }
    }
}
