/*
 * Connects a raster layer to a Mapbox style. One RasterFetcher fetches the loading tileset and
 * hands each result to TilesetRenderer, which feeds a custom source. A second fetcher preloads
 * tilesets without blending. The Mapbox raster layer is created only once a style is set and the
 * custom source exists, and it is restyled whenever one of the layer's visual properties changes.
 * activate and deactivate start and stop both fetchers, while dispose also cancels the coroutine
 * scope and drops layers, subscriptions and the source.
 */
package com.weather.pangea.mapbox.raster

import com.mapbox.maps.Style
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.layer.raster.RasterAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.RasterLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.setSlot
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapboxRaster
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

public class MapboxRasterAdapter(
    override val map: AbstractMapboxViewport,
    override val layer: com.weather.pangea.layer.raster.RasterLayer,
    mainCoroutineContext: CoroutineContext
) : PullAdapter, MapboxAdapter, RasterAdapter {
    /**
     * SupervisorJob keeps a failing prefetch coroutine from cancelling the scope for later
     * launches; dispose ends all of them with scope.cancel.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
    /**
     * createLayer builds the same "<id>_source" string as the layer's sourceId, so these two ids
     * must stay in step.
     */
    private val customSource = CustomRasterSource(
        sourceId = "${layer.id}_source",
        blendingEnabled = layer.blendingEnabled
    )

    private val tilesetRenderer = TilesetRenderer(customSource)

    /**
     * Display fetcher: every result is drawn against the current displayTileset, not the tileset
     * it was fetched for. The first result after the source exists also creates the Mapbox layer
     * if none is present.
     */
    private val fetcher = RasterFetcher(
        map = map,
        source = layer.source,
        preload = false,
        blend = layer.blendingEnabled,
        callback = { tileset, tiles ->
            tilesetRenderer.show(displayTileset, tileset, tiles)

            if (customSource.sourceExists && mapboxLayer == null) {
                createLayer()
            }
        }
    )
    /**
     * Uses the default no-op callback, so nothing it fetches is drawn here; it only differs by
     * preload = true and never blends.
     */
    private val prefetcher = RasterFetcher(
        map = map,
        source = layer.source,
        preload = true,
        blend = false
    )
    private var prefetchActivateJob: Job? = null
    private var mapboxLayer: RasterLayer? = null
    private val layerGroup = LayerGroup()
    private var displayTileset: Tileset? = null
    private val disposables = CompositeDisposable().apply {
        this += fetcher
        // A blend change updates the custom source and makes the fetcher refetch its current
        // tileset with the new flag.
        this += layer.blendingEnabledChanged.subscribe { blend ->
            customSource.updateBlendingEnabled(blend)
            fetcher.changeBlend(blend)
        }

        this += merge(
            layer.brightnessChanged,
            layer.contrastChanged,
            layer.elevationChanged,
            layer.hueChanged,
            layer.interpolationChanged,
            layer.saturationChanged,
            layer.effectiveOpacityChanged,
            layer.fadeInChanged,
            layer.fadeOutChanged,
        ).subscribe {
            // If the layer hasn't been created don't care. It will be created from defaults
            // and any style updates will happen too early to have an effect.
            mapboxLayer?.style()
            // Runs even when no Mapbox layer exists yet.
            layerGroup.updateStyle()
        }
    }
    override var mapboxStyle: Style? = null
        set(value) {
            // Setting the same style again is ignored, so an existing layer is not torn down and
            // rebuilt.
            if (field != value) {
                field = value
                customSource.updateMapboxStyle(value)

                if (value == null) {
                    layerGroup.clear()
                    mapboxLayer = null
                } else {
                    // Layers from a previous style are dropped before a fresh one is created.
                    layerGroup.clear()
                    mapboxLayer = null
                    if (customSource.sourceExists) {
                        createLayer()
                    }
                }
            }
        }
    /**
     * Only an existing layer is updated; a layer created later reads layerSlot in createLayer.
     */
    override var layerSlot: String? by PropertyDelegates.onChanged(null) { slot ->
        mapboxLayer?.let {
            it.setSlot(slot)
            layerGroup.updateStyle()
        }
    }
    /**
     * Activity and loading state come from the display fetcher alone; the prefetcher is not
     * reflected.
     */
    override val isActive: Boolean
        get() = fetcher.isActive

    override val isLoadingChanged: EventSource<Boolean>
        get() = fetcher.isLoadingChanged

    override val isDisposed: Boolean
        get() = disposables.isDisposed

    override val layerNode: LayerNode
        get() = layerGroup

    /**
     * Time sequences are ignored; the tilesets to show come only through bind.
     */
    override fun changeSequence(sequence: TimeSequence?) = Unit

    private fun createLayer() {
        // In this argument list `layer` still refers to the adapter's layer property, because the
        // local val is not in scope until it is declared.
        val layer = mapboxFactory.createRasterLayer(
            layerId = "${layer.id}_layer",
            sourceId = "${layer.id}_source"
        )

        layer.emissiveStrength(1.0)
        layer.style()
        layer.setSlot(layerSlot)

        layerGroup.addLayer(layer)
        mapboxLayer = layer
    }

    private fun RasterLayer.style() {
        // The same zero-valued transition is attached to every property below that has a
        // transition setter; interpolation and opacity get none.
        val transition = MapboxTransition(0L, 0L)

        // Brightness is a range: its first value sets the minimum and its last value sets the
        // maximum.
        brightnessMin(layer.brightness.first.toLiteral())
        brightnessMinTransition(transition)
        brightnessMax(layer.brightness.last.toLiteral())
        brightnessMaxTransition(transition)
        contrast(layer.contrast.toLiteral())
        contrastTransition(transition)
        elevation(layer.elevation.meters.toLiteral())
        elevationTransition(transition)
        hue(layer.hue.toLiteral())
        hueTransition(transition)
        interpolation(layer.interpolation.toMapboxRaster())
        saturation(layer.saturation.toLiteral())
        saturationTransition(transition)
        // Effective opacity and the fade-in and fade-out values go into one expression, with null
        // as the fourth argument.
        opacity(
            createOpacityExpression(
                layer.effectiveOpacity,
                layer.fadeIn,
                layer.fadeOut,
                null,
            )
        )
    }

    override fun activate() {
        fetcher.activate()

        // The prefetcher is activated inside a launched job, so deactivate can cancel the job if
        // it has not run yet.
        prefetchActivateJob = scope.launch {
            prefetcher.activate()
        }
    }

    override fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
        // When only the display tileset changes, notify forces a callback, so the renderer redraws
        // with the new displayTileset even if the loading tileset is the same.
        val notify = (displayTileset != this.displayTileset)

        this.displayTileset = displayTileset

        fetcher.fetch(loadingTileset, notify)
    }

    override fun prefetch(tileset: Tileset?) {
        // These jobs are not tracked, so only scope.cancel in dispose stops a pending prefetch.
        scope.launch {
            prefetcher.fetch(tileset, false)
        }
    }

    override fun attachFailureListener(failureListener: (Any?) -> Unit) {
        fetcher.attachFailureListener(failureListener)
    }

    override fun retry() {
        fetcher.retry()
    }

    override fun deactivate() {
        // The pending prefetch activation is cancelled before both fetchers deactivate, so it
        // cannot reactivate the prefetcher afterwards.
        prefetchActivateJob?.cancel()
        prefetchActivateJob = null
        fetcher.deactivate()
        prefetcher.deactivate()
    }

    override fun dispose() {
        // Fetchers stop before the scope is cancelled. Disposing disposables also disposes the
        // display fetcher, which completes its loading event source.
        deactivate()
        scope.cancel()
        layerGroup.clear()
        disposables.dispose()
        customSource.dispose()
    }
}
