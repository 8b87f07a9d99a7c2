/*
 * Draws a shape layer's overlays on a Mapbox style. Each visible overlay is turned into a GeoJSON
 * feature string, cached in overlayMap, and joined into one FeatureCollection that goes to a
 * GeometrySource. The style-dependent layers are built when a style is attached and take their
 * settings from a shared OverlayLayerProperties object. Subscriptions made in init keep that
 * object in step with the ShapeLayer. renderOverlays replaces the active set, and processUpdates
 * and processZoomChange rebuild the features from that set.
 */
package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.Style
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.layer.overlay.ShapeAdapter
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.overlay.Overlay
import kotlin.properties.Delegates

internal class MapboxShapeAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: ShapeLayer
) :
    ShapeAdapter, MapboxAdapter, Disposable {

    private val disposables = CompositeDisposable()

    /**
     * The source id comes from the layer id, so a layer with id "storms" gets the source
     * "storms_geometries".
     */
    private val source = GeometrySource("${layer.id}_geometries", map)
    private val layerGroup = LayerGroup()

    /**
     * This is null while no style is attached, so each layers?. call elsewhere does nothing until
     * then.
     */
    private var layers: DataDrivenLayers? = null

    override var layerSlot: String? by PropertyDelegates.onChanged(null) {
        layers?.slot = it
    }

    // Data driven layers are rebuilt against each newly attached style
    override var mapboxStyle: Style? by Delegates.observable<Style?>(null) { _, _, style ->
        source.style = style
        // The layers are built from the current layerProperties and layerSlot, so changes recorded
        // while no style was attached are applied here; a null style drops the layers.
        layers = style?.let { DataDrivenLayers(layerGroup, layer.id, source.id, layer.order, layerProperties, layerSlot) }
    }

    override val layerNode: LayerNode get() = layerGroup

    /**
     * This only evicts the cached JSON, so the overlay is converted again the next time
     * processOverlays runs. Nothing is redrawn until processUpdates or another trigger calls it.
     */
    override fun updateOverlay(overlay: Overlay) {
        overlayMap.remove(overlay)
    }

    override fun removeOverlay(overlay: Overlay) {
        overlayMap.remove(overlay)
    }

    override fun processUpdates() {
        processOverlays()
    }

    override var isDisposed: Boolean = false; private set

    /**
     * findOverlays also reads this set to map the feature ids that Mapbox returns back to Overlay
     * objects.
     */
    private var activeOverlays: Collection<Overlay> = emptyList()
    override fun renderOverlays(overlays: Set<Overlay>) {
        activeOverlays = overlays
        processOverlays()
    }

    override fun processZoomChange() {
        processOverlays()
    }

    override fun findOverlays(bounds: Bounds, callback: (List<Overlay>) -> Unit): Disposable {
        // The query covers only this adapter's layer ids. Repeated feature ids are collapsed, and
        // ids with no matching active overlay are dropped.
        return map.queryVisibleFeatures(bounds, layerGroup.layers.map { it.identifier }) { features ->
            callback(features.asSequence().map { it.id() }.distinct().mapNotNull { id -> activeOverlays.find { it.id == id } }.toList()) }
    }

    private fun processOverlays() {
        // Snapshot used to detect property changes made while processing the overlays
        val overrides = layerProperties.copy()

        // The zoom is truncated, so a zoom of 5.9 is tested against each overlay's zoomRange as 5.
        val zoomLevel = map.zoomLevel.toInt()

        val overlays = activeOverlays.asSequence().filter { it.isVisible && zoomLevel in it.zoomRange }

        // This becomes true only when at least one overlay passes the visibility and zoom filter.
        var emitAll = false

        val dsl = JsonObjectDsl()
        dsl.with("type", "FeatureCollection")
        dsl.appendFieldName("features").appendStartArray()
        val arrayDsl = dsl.arrayDsl
        overlays.forEach {
            layerProperties.processOverlay(it)
            // A cached string is reused until updateOverlay or removeOverlay evicts it. "Open
            // Sans" is passed to toMapbox together with the map's fonts.
            arrayDsl.appendLiteral(overlayMap.getOrPut(it) { it.toMapbox(map.fonts, "Open Sans") })
            emitAll = true
        }
        dsl.resultBuilder.appendEndArray().append(',')
        val features = dsl.create()

        // The layers are pushed only when processing an overlay changed a property, which avoids a
        // layer update on every pass.
        if (overrides != layerProperties) {
            layers?.updateLayerProperties(layerProperties)
        }
        // When no overlay passes the filter, null is sent instead of the built collection.
        source.updateFeatures(features.takeIf { emitAll })
    }

    /**
     * The cache is keyed by Overlay, so lookups depend on Overlay's equals and hashCode.
     */
    private val overlayMap: MutableMap<Overlay, String> = mutableMapOf()

    private val layerProperties = OverlayLayerProperties(
        layerOpacity = layer.opacity,
        layerFadeIn = layer.fadeIn,
        layerFadeOut = layer.fadeOut,
        imageOverlapEnabled = layer.imageOverlapEnabled,
        textOverlapEnabled = layer.textOverlapEnabled,
        imageCollisionPadding = layer.imageCollisionPadding,
        textCollisionPadding = layer.textCollisionPadding,
        pitchAlignment = layer.pitchAlignment,
        pitchScale = layer.pitchScale,
        rotationAlignment = layer.rotationAlignment,
        textKeepUpright = layer.textLineUpright,
        textLineRepeat = layer.textLineRepeat,
        textLineCentered = layer.textLineCentered,
        circleScale = layer.circleScale,
        lineScale = layer.lineScale,
        imageScale = layer.imageScale,
        textScale = layer.textScale,
        polygonScale = layer.polygonScale
    )

    init {
        // Order changes on the ShapeLayer are forwarded so the Mapbox layers are re-stacked to
        // match.
        disposables += layer.arranged.subscribe { layers?.reorderLayers(it) }

        disposables += layer.effectiveOpacityChanged.subscribe {
            layerProperties.layerOpacity = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.fadeInChanged.nullableSubscribe {
            layerProperties.layerFadeIn = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.fadeOutChanged.nullableSubscribe {
            layerProperties.layerFadeOut = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.imageOverlapEnabledChanged.subscribe {
            layerProperties.imageOverlapEnabled = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.textOverlapEnabledChanged.subscribe {
            layerProperties.textOverlapEnabled = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.textCollisionPaddingChanged.subscribe {
            layerProperties.textCollisionPadding = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.imageCollisionPaddingChanged.subscribe {
            layerProperties.imageCollisionPadding = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.pitchAlignmentChanged.subscribe {
            layerProperties.pitchAlignment = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.pitchScaleChanged.subscribe {
            layerProperties.pitchScale = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.rotationAlignmentChanged.subscribe {
            layerProperties.rotationAlignment = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.textLineUprightChanged.subscribe {
            layerProperties.textKeepUpright = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.textLineRepeatChanged.subscribe {
            layerProperties.textLineRepeat = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.textLineCenteredChanged.subscribe {
            layerProperties.textLineCentered = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.circleScaleChanged.subscribe {
            layerProperties.circleScale = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.lineScaleChanged.subscribe {
            layerProperties.lineScale = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.imageScaleChanged.subscribe {
            layerProperties.imageScale = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.textScaleChanged.subscribe {
            layerProperties.textScale = it
            layers?.updateLayerProperties(layerProperties)
        }

        disposables += layer.polygonScaleChanged.subscribe {
            layerProperties.polygonScale = it
            layers?.updateLayerProperties(layerProperties)
        }
    }

    /**
     * Subscriptions stop before the layers are dropped, so no property change can reach the layers
     * while they are torn down.
     */
    override fun dispose() {
        isDisposed = true
        disposables.dispose()
        layerGroup.clear()
        layers = null
        source.dispose()
    }
}
