/*
 * Shows an ImageLayer's current GeoImage on a Mapbox style as one raster layer fed by an image
 * source keyed to the layer id. Setting mapboxStyle either rebuilds the source and raster layer on
 * the new style or drops the layer when the style is cleared. render keeps the latest image so a
 * later style can start from it, pushes the image to the source and toggles visibility. Style
 * property changes on the layer reach the raster layer through one merged subscription, and
 * dispose ends it and tears down the layer group and source.
 */
package com.weather.pangea.mapbox.image

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.data.GeoImage
import com.weather.pangea.layer.image.ImageAdapter
import com.weather.pangea.layer.image.ImageLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.addImageSource
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.mapbox.internal.updateImageSource
import com.weather.pangea.mapbox.internal.setSlot

class MapboxImageAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: ImageLayer,
) : ImageAdapter, MapboxAdapter {
    /**
     * The raster layer made in createLayer points at this same id, so a layer with id "radar"
     * reads from "radar_source".
     */
    private val sourceId: String = "${layer.id}_source"
    override var mapboxStyle: Style? = null
        set(style) {
            // With no style, dropping rasterLayer turns render's visibility step and updateStyle's
            // restyle into no-ops until a new style arrives.
            field = style
            if (style == null) {
                rasterLayer = null
                layerGroup.clear()
            } else {
                // Layers from a previous style are dropped before a fresh one is created.
                layerGroup.clear()
                // currentImage may still be null here if render has not yet received an image, and
                // createLayer comes after so the new raster layer refers to a source already added
                // on this style.
                style.addImageSource(sourceId, currentImage)
                createLayer()
            }
        }
    /**
     * The last image given to render, read again whenever a style is attached.
     */
    private var currentImage: GeoImage? = null
    private var rasterLayer: RasterLayer? = null
    private val layerGroup: LayerGroup = LayerGroup()
    /**
     * The subscription is live from construction, but updateStyle only restyles once a style has
     * created rasterLayer.
     */
    private val disposables: Disposable = styleEvents().subscribe { updateStyle() }
    override val isDisposed: Boolean get() = disposables.isDisposed
    override val layerNode: LayerNode get() = layerGroup
    /**
     * A new slot is applied at once only when a raster layer exists; otherwise createLayer reads
     * the stored layerSlot when it builds one.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) {
        rasterLayer?.let { layer ->
            layer.setSlot(it)
            layerGroup.updateStyle()
        }
    }

    /**
     * A null image leaves the source untouched and only hides the layer, and with no style the
     * image is just stored for the next one.
     */
    override fun render(geoImage: GeoImage?) {
        currentImage = geoImage
        val style = mapboxStyle
        if (geoImage != null && style != null) {
            style.updateImageSource(sourceId, geoImage)
        }
        // The layer is only shown while there is an image to display.
        rasterLayer?.let { layer ->
            val visible = geoImage != null
            // This is the same as visible != layer.isVisible, so a second null render in a row
            // causes no layer-group style update.
            if ((!visible && layer.isVisible) || (visible && !layer.isVisible)) {
                layer.visible(visible)
                layerGroup.updateStyle()
            }
        }
    }

    /**
     * The layer id follows the source naming, and initial visibility comes from currentImage, so a
     * style attached before any image starts with the layer hidden.
     */
    private fun createLayer() {
        val rasterLayer = mapboxFactory.createRasterLayer(
            "${layer.id}_layer",
            sourceId
        ).apply {
            setSlot(layerSlot)
            emissiveStrength(1.0)
            style(this)
            visible(currentImage != null)
        }
        layerGroup.addLayer(rasterLayer)
        this.rasterLayer = rasterLayer
    }

    private fun style(rasterLayer: RasterLayer) = with(rasterLayer) {
        // One MapboxTransition(0, 0) is shared by every paint property below that accepts a
        // transition.
        val transition = MapboxTransition(0, 0)
        // The first and last ends of layer.brightness become the minimum and maximum brightness.
        brightnessMin(layer.brightness.first.toLiteral())
        brightnessMinTransition(transition)
        brightnessMax(layer.brightness.last.toLiteral())
        brightnessMaxTransition(transition)
        contrast(layer.contrast.toLiteral())
        contrastTransition(transition)
        hue(layer.hue.toLiteral())
        hueTransition(transition)
        interpolation(layer.interpolation.toMapboxRaster())
        saturation(layer.saturation.toLiteral())
        saturationTransition(transition)
        // Opacity is built from effectiveOpacity together with the fade-in and fade-out values,
        // with null passed as the last argument.
        opacity(
            createOpacityExpression(
                layer.effectiveOpacity, layer.fadeIn, layer.fadeOut, null
            )
        )
    }

    /**
     * Any of these eight change events triggers updateStyle, and the payloads are ignored, hence
     * the Any type.
     */
    private fun styleEvents(): EventSource<Any> = merge(
        layer.brightnessChanged,
        layer.contrastChanged,
        layer.hueChanged,
        layer.interpolationChanged,
        layer.saturationChanged,
        layer.effectiveOpacityChanged,
        layer.fadeInChanged,
        layer.fadeOutChanged,
    )

    /**
     * layerGroup.updateStyle runs even when there is no raster layer to restyle.
     */
    private fun updateStyle() {
        rasterLayer?.let { style(it) }
        layerGroup.updateStyle()
    }

    /**
     * The subscription is ended first so no restyle fires during teardown, and the source is
     * removed only if a style is still attached.
     */
    override fun dispose() {
        disposables.dispose()
        layerGroup.clear()
        mapboxStyle?.removeSource(sourceId)
    }
}
