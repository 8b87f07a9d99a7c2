/*
 * Connects a radar layer to a Mapbox map. It builds a rendering host from the layer's style,
 * opacity, fade ranges and the map projection, and places the host in a custom layer inside a
 * one-child layer group. Later changes to those values are pushed to the host, and each push is
 * followed by a repaint request. The bind method sorts converted sweeps and hands them to the
 * host. The inspect method converts a screen point to geographic coordinates, reads values on the
 * render thread and delivers them through a coroutine scope on the main context. The dispose
 * method tears all of this down, and a second call does nothing.
 */
package com.weather.pangea.mapbox.radar

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.Point
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.internal.graphics.radar.RadarSweepRepresentation
import com.weather.pangea.layer.radar.RadarAdapter
import com.weather.pangea.layer.radar.RadarLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.visual.RadarRasterStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * An implementation of [RadarAdapter] that renders the radar through a Mapbox custom layer.
 */
internal class MapboxRadarAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: RadarLayer,
    mainCoroutineContext: CoroutineContext
) : RadarAdapter<RadarSweepRepresentation>, MapboxAdapter {
    override val layerNode: LayerGroup
    override var mapboxStyle: Style? = null
    /**
     * Kept so that later changes to layerSlot reach the custom layer; the setter's null-safe call
     * does nothing before this is assigned.
     */
    private var customLayer: CustomLayer?
    override var isDisposed: Boolean = false
        private set
    /**
     * With a SupervisorJob, one failed callback launch does not cancel the scope for later inspect
     * results.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
    private val disposables = CompositeDisposable()
    /**
     * For example, layer id "storm" gives the Mapbox layer id "storm_radar".
     */
    private val mapboxLayerId = "${layer.id}_radar"
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { customLayer?.slot = it }

    private val host: RadarRasterRenderingHost

    init {
        // The cast throws if the layer's style is not a RadarRasterStyle; the styleChanged handler
        // casts the same way.
        val style = layer.style as RadarRasterStyle

        val layerOpacity = layer.effectiveOpacity
        val fadeOut = layer.fadeOut
        val fadeIn = layer.fadeIn
        // The host starts from a snapshot of the current values, and the subscriptions below keep
        // it up to date.
        host = RadarRasterRenderingHost(style, OpacitySettings(layerOpacity, fadeIn, fadeOut), map.projection)
        val radarCustomLayer = CustomLayer(
            mapboxLayerId,
            host,
            layerSlot
        )
        layerNode = LayerGroup().apply {
            addChild(radarCustomLayer)
        }
        customLayer = radarCustomLayer

        // The host takes up pending values only while rendering, so each change is followed by a
        // repaint request.
        disposables += layer.styleChanged.subscribe {
            host.changeStyle(it as RadarRasterStyle)
            map.triggerRepaint()
        }

        disposables += layer.effectiveOpacityChanged.subscribe {
            host.changeOpacity(it)
            map.triggerRepaint()
        }

        // A null fade range is passed through, and the host stores it as "no fade".
        disposables += layer.fadeInChanged.nullableSubscribe {
            host.changeFadeIn(it)
            map.triggerRepaint()
        }

        disposables += layer.fadeOutChanged.nullableSubscribe {
            host.changeFadeOut(it)
            map.triggerRepaint()
        }

        disposables += map.projectionChanged.subscribe {
            host.changeProjection(it)
            map.triggerRepaint()
        }
    }

    override suspend fun convertToRenderer(sweep: RadarSweep): RadarSweepRepresentation {
        val representation = mapboxFactory.createRadarResource(sweep)
        return RadarSweepRepresentation(sweep, representation)
    }

    override fun bind(sweeps: List<RadarSweepRepresentation>, unit: RadarUnit?) {
        // Sweeps are sorted by ascending elevation because the host renders them in list order.
        // Inspect results follow the same order.
        val sorted = sweeps.sortedBy { it.sweep.elevation }
        host.render(sorted, unit)
        map.triggerRepaint()
    }

    override fun inspect(
        launchPoint: Point,
        unit: RadarUnit?,
        callback: (DoubleArray) -> Unit
    ): Disposable {
        // The wrapper is also the Disposable returned to the caller.
        val launchCallback = DisposableCallback1(callback)

        // The point is converted on the calling thread, before the work is posted to the render
        // thread.
        val mapboxPoint = map.convertToGeo(launchPoint)
        map.runOnRenderThread {
            // Holds one value per bound sweep, in the sweeps' ascending-elevation order.
            val result = host.inspect(mapboxPoint, unit)

            //Inspect runs on the render thread, so the callback is dispatched
            //through the main coroutine scope
            scope.launch {
                launchCallback.invoke(result)
            }
        }
        return launchCallback
    }

    override fun dispose() {
        if (isDisposed) {
            return
        }
        isDisposed = true

        // Cancelling first stops inspect callbacks that are still queued from being delivered
        // after disposal.
        scope.cancel()
        disposables.dispose()
        // The sweeps the host holds are handed back, so deinitialize releases them.
        host.render(emptyList(), null)
        layerNode.clear()
    }
}
