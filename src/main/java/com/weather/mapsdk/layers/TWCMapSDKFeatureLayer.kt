/*
 * Wraps one weather feature product as a map layer that shows the product's items as styled
 * features. initStyler must run before setupLayer, because setupLayer passes the styler stored in
 * mapStyler to the layer, and that styler is null until initStyler sets it. setupLayer checks
 * authentication and the SUN API key, builds a SunFeatureSource and a single FeatureLayer, and
 * records that layer in the pangeaLayers list it inherits. refresh and resetLightningLocation then
 * work on that shared list, either restyling its layers or replacing their circle filter.
 */
package com.weather.mapsdk.layers

import android.content.Context

import com.weather.mapsdk.TWCMapSDK
import com.weather.mapsdk.TWCMapSDKInitializer
import com.weather.mapsdk.enums.TWCMapSDKFeatureLayerType
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.exception.TWCMapException
import com.weather.mapsdk.filter.TWCMapSDKFeatureFilter
import com.weather.mapsdk.props.MapOptions
import com.weather.mapsdk.styler.TWCMapSDKDefaultStyler
import com.weather.mapsdk.styler.TWCMapSDKEarthquakeStyler
import com.weather.mapsdk.styler.TWCMapSDKLightningStyler
import com.weather.mapsdk.styler.TWCMapSDKStormCellsStyler
import com.weather.mapsdk.styler.TWCMapSDKTempPlotsStyler
import com.weather.mapsdk.styler.TWCMapSDKTropicalTracksStyler
import com.weather.mapsdk.utils.LocationHelper
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.toMiles
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.feature.FeatureLayerOptions
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.feature.SunFeatureSourceOptions

class TWCMapSDKFeatureLayer(val type: TWCMapSDKFeatureLayerType) : TWCMapSDKLayer() {
    companion object {
        private const val FEATURE_LAYER_PREFIX = "feature_"
        private const val UNDERSCORE = "_"
        internal fun getFeatureLayerId(layerType: TWCMapSDKFeatureLayerType): String {
            // Joins the prefix, the type's product key and the enum constant name, so key K with
            // type Lightning gives feature_K_Lightning.
            return FEATURE_LAYER_PREFIX + layerType.productKey() + UNDERSCORE + layerType.name
        }
    }

    /**
     * Stays null until initStyler runs; setupLayer hands whatever it holds to the FeatureLayer as
     * its styler.
     */
    private var mapStyler: TWCMapSDKDefaultStyler? = null

    internal fun initStyler(context: Context, mapboxViewport: MapboxViewport) {
        // The when covers every enum constant, so a new layer type needs a new branch here; both
        // storm-cell types share one styler class.
        mapStyler = when (type) {
            TWCMapSDKFeatureLayerType.Earthquakes -> TWCMapSDKEarthquakeStyler(context, mapboxViewport)
            TWCMapSDKFeatureLayerType.Lightning -> TWCMapSDKLightningStyler(context, mapboxViewport)
            TWCMapSDKFeatureLayerType.StormCells -> TWCMapSDKStormCellsStyler(context, mapboxViewport)
            TWCMapSDKFeatureLayerType.TestStormCells -> TWCMapSDKStormCellsStyler(context, mapboxViewport)
            TWCMapSDKFeatureLayerType.TemperaturePlots -> TWCMapSDKTempPlotsStyler(context, mapboxViewport)
            TWCMapSDKFeatureLayerType.TropicalTracks -> TWCMapSDKTropicalTracksStyler(context, mapboxViewport)
            TWCMapSDKFeatureLayerType.TestTropicalTracks -> TWCMapSDKTropicalTracksStyler(context, mapboxViewport, true)
        }
    }

    override fun setupLayer(): List<Layer> {
        // Both checks throw before any source or layer is built, so a failed call leaves
        // pangeaLayers unchanged.
        TWCMapSDK.isAuthenticated().let { if (!it) throw TWCMapException("MapSDK is not authenticated.") }
        // A null sunApiKey in the stored MapOptions raises TWCMapException instead of building a
        // source with no key.
        val sunApiKey = (TWCMapSDK.optionsHolder[TWCOptions.MapOptions] as MapOptions).sunApiKey
            ?: throw TWCMapException("Missing required SUN API KEY to add or remove layers.")
        // The filter keeps only the first element of what it receives, and infinite validity is
        // set on the source.
        val sunFeatureSourceOptions = SunFeatureSourceOptions()
            .withFilter { it.take(1) }
            .withValidity(Validity.INFINITE)
            .withEndpoint(TWCMapSDKInitializer.tileServerUrl)
        val sunFeatureSource = SunFeatureSource(type.productKey(), sunApiKey, TWCMapSDK.httpClient, sunFeatureSourceOptions)
        val featureLayerOptions = FeatureLayerOptions()
            .withIsAnimate(false)
            .withId(getFeatureLayerId(type))
            .withFeatureStyler(mapStyler as FeatureStyler?)
        // Only Lightning gets a filter, a 100-mile circle around the type's geoPoint;
        // resetLightningLocation can later replace it.
        if (type == TWCMapSDKFeatureLayerType.Lightning) {
            GeoCircle(type.geoPoint, 100.0.toMiles()).let {
                featureLayerOptions.withFeatureFilterer(TWCMapSDKFeatureFilter(it) as FeatureFilterer)
            }
        }
        // Image overlap is turned off only for the two tropical-track types and stays on for every
        // other type.
        val pangeaFeatureLayers = mutableListOf<Layer>(FeatureLayer(sunFeatureSource, featureLayerOptions).apply {
            imageOverlapEnabled = type != TWCMapSDKFeatureLayerType.TropicalTracks &&
                    type != TWCMapSDKFeatureLayerType.TestTropicalTracks
        })
        // Each call appends to the shared list, so refresh, the zoom setter and the other list
        // readers reach every layer built so far.
        pangeaLayers.addAll(pangeaFeatureLayers)
        return pangeaFeatureLayers
    }

    override fun clear() {
        // No-op.
    }

    fun refresh() {
        pangeaLayers.forEach {
            if (it is FeatureLayer) it.restyle()
        }
    }

    /**
     * Reset Lightning layer location
     */
    fun resetLightningLocation(lat: Double, long: Double) {
        // Invalid coordinates are ignored silently and the current filter stays in place.
        if (LocationHelper.isValidLatLong(lat, long)) {
            pangeaLayers.forEach {
                if (it is FeatureLayer) {
                    // GeoPoint takes longitude first, so the arguments are swapped relative to
                    // this method's parameters.
                    GeoCircle(GeoPoint(long, lat), 100.0.toMiles()).let { geoCircle ->
                        it.featureFilterer = TWCMapSDKFeatureFilter(geoCircle)
                    }
                }
            }
        }
    }

    /**
     * This override has its own backing field, so assigning it does not run the base setter that
     * pushes opacity to pangeaLayers.
     */
    override var opacity: Double = 1.0
}
