/*
 * Builds the three weather map option pages once, when the adapter is constructed: layers with
 * single choice, overlays with multiple choice, and map styles with single choice. Each page is a
 * WeatherMapPageFragment fed a list of WeatherMapOption. The builders mark which options start
 * selected from the defaults passed in, and layer and overlay titles are looked up as string
 * resources by name. getItem, getCount and getPageTitle all share the fixed order in pages.
 */
package com.velbelix.spectrumnews.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.WeatherMapPageFragment
import com.velbelix.spectrumnews.viewmodel.WeatherMapOption
import com.velbelix.spectrumnews.viewmodel.WeatherMapOptionType
import com.belronor.mapsdk.map.WSIMapGeoOverlay
import com.belronor.mapsdk.map.WSIMapRasterLayer
import com.belronor.mapsdk.map.WSIMapType

/**
 * Pages the layer, overlay and map style options of the weather map
 */
class WeatherMapPagerAdapter(
    manager: FragmentManager,
    context: Context,
    overlays: List<WSIMapGeoOverlay>,
    layers: List<WSIMapRasterLayer>,
    defaultLayer: String,
    defaultOverlay: String?,
    previousOverlays: List<String>?,
    defaultType: String?
) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Page 1: map layer options, a single selection
    private val layerOptionsFragment = WeatherMapPageFragment.newInstance(
        false,
        buildLayerViewModels(
            layers,
            defaultLayer,
            context
        )
    )
    // Page 2: overlay options, multiple selections allowed
    private val overlayOptionsFragment = WeatherMapPageFragment.newInstance(
        true,
        buildOverlayViewModels(
            overlays,
            defaultOverlay,
            previousOverlays,
            context
        )
    )
    // Page 3: map type options (light, satellite light)
    private val typeOptionsFragment = WeatherMapPageFragment.newInstance(
        false,
        buildTypeViewModels(
            defaultType,
            context
        )
    )

    /**
     * These titles must stay in the same order as getItem's cases. getCount is taken from this
     * list, so adding a page means changing both places.
     */
    private val pages = listOf(
        context.getString(R.string.layer),
        context.getString(R.string.overlays),
        context.getString(R.string.map_style)
    )

    /**
     * Any index above 1 returns the map style page, including an index that is out of range.
     */
    override fun getItem(page: Int): Fragment = when (page) {
        0 -> layerOptionsFragment
        1 -> overlayOptionsFragment
        else -> typeOptionsFragment
    }

    override fun getCount(): Int = pages.size

    /**
     * A position outside 0..2 throws from the list lookup.
     */
    override fun getPageTitle(position: Int): CharSequence? = pages[position]

    private fun buildLayerViewModels(layers: List<WSIMapRasterLayer>, defaultId: String, context: Context):
            List<WeatherMapOption> {
        val models = mutableListOf<WeatherMapOption>()
        layers.forEach {
            // Selection matches on layerIdentifier while the title uses name, so defaultLayer must
            // be an identifier. If no layer matches, none starts selected.
            val selected = it.layerIdentifier == defaultId
            val editable = true
            // The title resource is found by the name "layer_" plus the layer's name. If there is
            // no such string, getIdentifier returns 0 and getString throws
            // Resources.NotFoundException.
            val title = context.getString(
                context.resources.getIdentifier(
                    "layer_${it.name}",
                    "string",
                    context.packageName
                )
            )
            val id = it.layerIdentifier
            val type = WeatherMapOptionType.LAYER
            models.add(WeatherMapOption(title, id, selected, editable, type))
        }
        return models
    }

    private fun buildOverlayViewModels(
        overlays: List<WSIMapGeoOverlay>,
        defaultOverlayId: String?,
        overlaysWasSavedFor: List<String>?,
        context: Context
    ):
            List<WeatherMapOption> {
        val models = mutableListOf<WeatherMapOption>()

        overlays.forEach {
            var selected = it.name == defaultOverlayId
            // A non-empty saved list replaces the default rule completely. For example, with
            // default "radar" and saved ["roads"], only "roads" is selected. A null or empty saved
            // list falls back to the default.
            if (overlaysWasSavedFor != null && overlaysWasSavedFor.isNotEmpty()) {
                selected = overlaysWasSavedFor.contains(it.name)
            }
            // Overlay options are created with editable false, while layer and map type options
            // get true.
            val editable = false
            val title = context.getString(
                context.resources.getIdentifier(
                    "overlay_${it.name}",
                    "string",
                    context.packageName
                )
            )
            // Overlays are identified by name, but layers use layerIdentifier.
            val id = it.name
            val type = WeatherMapOptionType.GEO_OVERLAY
            models.add(WeatherMapOption(title, id, selected, editable, type))
        }
        return models
    }

    private fun buildTypeViewModels(previous: String?, context: Context): List<WeatherMapOption> {
        // Styles are matched by comparing the enum's toString with previous. A null or unknown
        // previous leaves both styles unselected.
        val weatherLightMapTypeModel = WeatherMapOption(
            context.getString(R.string.style_Light),
            WSIMapType.LIGHT.toString(),
            WSIMapType.LIGHT.toString() == previous,
            true,
            WeatherMapOptionType.MAP_TYPE
        )
        val weatherSateliteLightMapTypeModel = WeatherMapOption(
            context.getString(R.string.style_SatelliteLight),
            WSIMapType.SATELLITE_LIGHT.toString(),
            WSIMapType.SATELLITE_LIGHT.toString() == previous,
            true,
            WeatherMapOptionType.MAP_TYPE
        )

        return listOf(weatherLightMapTypeModel, weatherSateliteLightMapTypeModel)
    }
}
