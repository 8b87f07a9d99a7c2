package com.weather.mapsdk.layers

import android.content.Context
import com.weather.mapsdk.R
import com.weather.mapsdk.TWCMapSDK
import com.weather.mapsdk.TWCMapSDKInitializer
import com.weather.mapsdk.enums.TWCMapSDKAlertLayerType
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.exception.TWCMapException
import com.weather.mapsdk.props.MapOptions
import com.weather.mapsdk.styler.TWCMapSDKAlertsStyler
import com.weather.mapsdk.utils.xml.TWCMapSDKAlertStyleXMLParser
import com.weather.pangea.data.Validity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.feature.FeatureLayerOptions
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.feature.SunFeatureSourceOptions
import java.util.UUID

/**
 * An abstracted alert layer that can be added directly
 * onto [TWCMap] to display weather alerts data. This
 * [TWCMapSDKAlertLayer] is already setup to fetch
 * Weather Alerts from our back-end API.
 */

class TWCMapSDKAlertLayer(val context: Context): TWCMapSDKLayer() {

    /**
     * Static object for constants
     */
    companion object {
        /**
         * [String] representing the name of the layer.
         */
        const val LAYER_NAME_SUFFIX: String = "Alerts Layer"
    }

    /**
     * [SunFeatureSource] retrieved from our API.
     */
    private lateinit var pangeaSource: SunFeatureSource

    /**
     * [MutableSet] of the current [TWCMapSDKAlertLayerType] types
     * that should be displayed.
     */
    private val types: MutableSet<TWCMapSDKAlertLayerType> = mutableSetOf()

    /* Unique id of the alerts [FeatureLayer].
    */
    private val uuid = "${UUID.randomUUID()}_$LAYER_NAME_SUFFIX"
    /**
     * The [TWCMapSDKAlertsStyler] used to provide custom [FeatureStyler].
     */
    private val styler = TWCMapSDKAlertsStyler()

    /**
     * Class initializer.
     */
    init {
        // The source must be added first. setupLayer returns early unless pangeaSources already
        // holds a SunFeatureSource.
        setupSource()
        setupLayer()
    }

    /**
     * Methods that sets up the [Layer] based on the
     * current [TWCMapSDKAlertLayerType] types requested
     * to be displayed.
     */
    override fun setupLayer(): MutableList<Layer> {
        // If the first source is not a SunFeatureSource, the layers are returned unchanged and
        // nothing is restyled.
        pangeaSource = pangeaSources.firstOrNull()
                ?.let { it as? SunFeatureSource } ?: return pangeaLayers

        // Styles are updated before restyle so an existing layer picks up the current type set.
        setupAlertLayerOptions()

        val layer = pangeaLayers.firstOrNull() as? FeatureLayer
        // Only one feature layer is ever created. Later calls just restyle it.
        if (layer != null) {
            layer.restyle()
            return pangeaLayers
        }

        val options = FeatureLayerOptions()
                .withIsAnimate(false)
                .withId(uuid)
                .withFeatureStyler(styler)
        val newLayer = FeatureLayer(pangeaSource, options)
        this.pangeaLayers.add(newLayer)
        return pangeaLayers
    }

    /**
     * Methods that sets up the [SunFeatureSource]
     * used to retrieve and display the requested alerts.
     */
    private fun setupSource() {
        // Construction fails with TWCMapException when the SDK is not authenticated.
        if (!TWCMapSDK.isAuthenticated()) {
            throw TWCMapException("MapSDK is not authenticated.")
        }

        // This cast is unchecked, so construction throws if the entry is missing or is not
        // MapOptions.
        val mapOptions: MapOptions = TWCMapSDK.optionsHolder[TWCOptions.MapOptions] as MapOptions
        val sunToken: String = mapOptions.sunApiKey
                ?: throw TWCMapException("Missing required SUN API KEY to add or remove layers.")

        // Only the first event from each fetch is kept, and the data never expires.
        val options = SunFeatureSourceOptions()
                .withFilter { events -> events.take(1) }
                .withValidity(Validity.INFINITE)
                .withEndpoint(TWCMapSDKInitializer.tileServerUrl)

        pangeaSource = SunFeatureSource(
                productKey = "648",
                apiKey = sunToken,
                httpClient = TWCMapSDK.httpClient,
                options = options)

        this.pangeaSources.add(pangeaSource)
    }

    /**
     * Add a [TWCMapSDKAlertLayerType] to the list of types to display.
     * @param type [TWCMapSDKAlertLayerType] typed data to add to the
     * list of types to display.
     */
    fun addAlertType(type: TWCMapSDKAlertLayerType) {
        // Adding a type already present leaves the set unchanged but still re-runs setupLayer.
        this.types.add(type)
        setupLayer()
    }

    /**
     * Remove a [TWCMapSDKAlertLayerType] from the list of types to display.
     * @param type [TWCMapSDKAlertLayerType] typed data to remove from the
     * list of types to display.
     */
    fun removeAlertType(type: TWCMapSDKAlertLayerType) {
        // Removing an absent type is a no-op on the set, but the layer is still restyled.
        this.types.remove(type)
        setupLayer()
    }

    /**
     * Method to provide the current types requested
     * to an styler that will render the corresponding
     * alert icons.
     */
    private fun setupAlertLayerOptions() {
        // Parse the XML to get the default styles
        val parser = TWCMapSDKAlertStyleXMLParser(context)
        // Styles are ordered by descending priority and then limited to the selected types. With
        // no types selected, no styles are applied.
        val styles = parser.loadAlertStyles(R.raw.map_alert_styles)
                .sortedByDescending { it.priority }
                .filter { types.contains(it.category) }
        // Requires styler and list of styles
        styler.updateStyles(styles)
    }

    /**
     * Clear data used to clean references and
     * processes that will leak memory.
     */
    override fun clear() { /* noop */ }
}
