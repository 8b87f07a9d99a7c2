/*
 * Mirrors a heatmap layer's heat points onto a Mapbox style as one GeoJSON source plus one heatmap
 * layer. Setting mapboxStyle builds the source from the last rendered points and creates the
 * styled layer, while clearing it drops the layer. render stores the points and pushes fresh
 * GeoJSON only when a style is present. Events from the layer's palette, intensity, radius,
 * opacity, visibility and fades re-apply the paint properties, and dispose stops those events
 * before clearing the layers and removing the source.
 */
package com.weather.pangea.mapbox.heatmap

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.data.HeatPoint
import com.weather.pangea.layer.heatmap.HeatmapAdapter
import com.weather.pangea.layer.heatmap.HeatmapLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.HeatmapLayer as MapboxHeatmapLayer
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.updateGeoJson
import com.weather.pangea.mapbox.overlay.JsonObjectDsl
import com.weather.pangea.mapbox.overlay.appendEndArray
import com.weather.pangea.mapbox.overlay.appendEndObject
import com.weather.pangea.mapbox.overlay.appendStartArray
import com.weather.pangea.mapbox.overlay.appendStartObject
import com.weather.pangea.mapbox.toHeatmapDensityExpression
import com.weather.pangea.mapbox.toZoomExpression
import com.weather.pangea.visual.BLACK
import com.weather.pangea.mapbox.internal.setSlot

/**
 * Displays the heat points of a [HeatmapLayer] on a Mapbox map.
 */
class MapboxHeatmapAdapter(override val map: AbstractMapboxViewport, override val layer: HeatmapLayer) : HeatmapAdapter, MapboxAdapter {

    companion object {
        // radius used when the layer does not set one
        private const val DEFAULT_RADIUS: Double = 30.0

        /**
         * Written into each feature's properties by convertToGeoJson and read back by the layer's
         * weight expression, so both sides must use this same key.
         */
        private const val WEIGHT_KEY = "weight"
    }

    /**
     * Null whenever no style is set, so restyling and slot changes do nothing until a style
     * creates the layer.
     */
    private var heatmapLayer: MapboxHeatmapLayer? = null

    /**
     * Derived from the layer id, for example "rain" gives "rain_source", and createLayer names the
     * layer "rain_layer".
     */
    private val sourceId: String = "${layer.id}_source"

    private val layerGroup: LayerGroup = LayerGroup()

    override val layerNode: LayerNode
        get() = layerGroup

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    /**
     * A slot set before any layer exists is not lost, because createLayer reads layerSlot when it
     * builds the layer.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { slot ->
        heatmapLayer?.let {
            it.setSlot(slot)
            layerGroup.updateStyle()
        }
    }

    override var mapboxStyle: Style? by PropertyDelegates.onChanged(null) { style ->
        if (style != null) {
            // Layers from a previous style are dropped before a fresh one is created.
            layerGroup.clear()
            // The source is filled from currentHeatPoints, so points rendered before the style
            // arrived show up at once.
            style.addGeoJsonSource(sourceId, convertToGeoJson(currentHeatPoints))
            createLayer()
            layerGroup.updateStyle()
        } else {
            layerGroup.clear()
            heatmapLayer = null
        }
    }

    /**
     * Last points passed to render, empty until the first call, and reused whenever a new style is
     * set.
     */
    private var currentHeatPoints: List<HeatPoint> = listOf()

    /**
     * Renders the heat points, keeping them for when the style is set again.
     */
    override fun render(heatPoints: List<HeatPoint>) {
        currentHeatPoints = heatPoints
        // With no style the points are only stored, and the next style built from them carries
        // them over.
        mapboxStyle?.updateGeoJson(sourceId, convertToGeoJson(heatPoints))
    }

    private fun createLayer() {
        val heatmapLayer = mapboxFactory.createHeatmapLayer(
                "${layer.id}_layer",
                sourceId
        ).apply {
            setSlot(layerSlot)
            style()
            layerGroup.addLayer(this)
        }
        heatmapLayer.also {
            this.heatmapLayer = it
        }
    }

    /**
     * Sets every paint property from the layer's current values, and runs both at creation and on
     * each style event.
     */
    private fun MapboxHeatmapLayer.style() {
        // Style changes are applied without transitions
        val transitionOptions = MapboxTransition(0, 0)

        color(
                layer.palette
                        .toHeatmapDensityExpression(BLACK)
        )
        intensity(layer.intensity.toZoomExpression(defaultValue = 1.0))
        intensityTransition(transitionOptions)

        // The layer's radius becomes a zoom expression, with DEFAULT_RADIUS passed as its default
        // value.
        radius(layer.radius.toZoomExpression(defaultValue = DEFAULT_RADIUS))
        radiusTransition(transitionOptions)

        opacity(
                createOpacityExpression(
                        layer.effectiveOpacity,
                        layer.fadeIn,
                        layer.fadeOut,
                        null
                )
        )
        opacityTransition(transitionOptions)

        weight(get(WEIGHT_KEY))
        visible(layer.isVisible)
    }

    /**
     * Builds the FeatureCollection text by hand, one Point feature per heat point with its id and
     * value as properties. For example, a point at longitude 10 and latitude 50 with value 3 gives
     * coordinates [10, 50] and weight 3.
     */
    private fun convertToGeoJson(heatPoints: List<HeatPoint>): String {
        val featureCollection = JsonObjectDsl()
        featureCollection.with("type", "FeatureCollection")
        featureCollection.appendFieldName("features").appendStartArray()
        val features = featureCollection.arrayDsl
        for (heatPoint in heatPoints) {
            features.resultBuilder.appendStartObject()
            val feature = features.objectDsl
            feature.with("type", "Feature")
            feature.appendFieldName("geometry").appendStartObject()
            feature.with("type", "Point")
            feature.appendFieldName("coordinates").appendStartArray()
            val coordinates = feature.arrayDsl
            // GeoJSON puts longitude before latitude, so this order must stay.
            coordinates.append(heatPoint.feature.geometry.longitude)
            coordinates.append(heatPoint.feature.geometry.latitude)
            feature.resultBuilder.appendEndArray().append(',')
            feature.resultBuilder.appendEndObject().append(',')
            feature.appendFieldName("properties").appendStartObject()
            feature.with("id", heatPoint.feature.id)
            feature.with(WEIGHT_KEY, heatPoint.value)
            feature.resultBuilder.appendEndObject().append(',')
            features.resultBuilder.appendEndObject().append(",")
        }
        featureCollection.resultBuilder.appendEndArray().append(',')
        return featureCollection.create()
    }

    private fun styleEvents() = merge(
            layer.paletteChanged,
            layer.intensityChanged,
            layer.radiusChanged,
            layer.effectiveOpacityChanged,
            layer.isVisibleChanged,
            layer.fadeInChanged,
            layer.fadeOutChanged
    )

    /**
     * The subscription starts when the adapter is built. Events that arrive before a layer exists
     * only refresh the layer group.
     */
    private val disposables: Disposable = styleEvents().subscribe { updateStyle() }

    private fun updateStyle() {
        heatmapLayer?.style()
        layerGroup.updateStyle()
    }

    /**
     * Events are stopped first so that no restyle runs while the layers are being cleared. The
     * source is removed only if a style is still set.
     */
    override fun dispose() {
        disposables.dispose()
        layerGroup.clear()
        mapboxStyle?.removeSource(sourceId)
    }

}
