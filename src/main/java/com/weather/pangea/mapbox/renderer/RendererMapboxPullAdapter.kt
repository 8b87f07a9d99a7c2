/*
 * Connects a tiled source to a Mapbox custom layer whose drawing is done by a renderer layer that
 * a subclass supplies. Tileset requests from bind, prefetch and changeSequence go to a
 * RendererDataBinder. When the binder reports a new display tileset, the adapter reconfigures zoom
 * range and bounds if they differ, then shows or hides the renderer layer and asks the map to
 * repaint. Opacity and fade values are copied from layer and kept in step through subscriptions
 * held until dispose, which also cancels the shared coroutine scope and destroys the binder.
 */
package com.weather.pangea.mapbox.renderer

import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.layer.PullAdapter
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.CustomLayer
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.mapboxZoomOffset
import com.weather.pangea.mapbox.internal.RendererLayer
import com.weather.pangea.mapbox.internal.RendererTileLayer
import com.weather.pangea.source.Source
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.Tileset
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class RendererMapboxPullAdapter<RendererLayerT, SourceT>(
  final override val map: AbstractMapboxViewport,
  source: SourceT,
  private val mapboxLayerId: String,
  mainCoroutineContext: CoroutineContext,
  dataProcessor: ((DataBuffer) -> Unit)? = null
) : MapboxAdapter, PullAdapter where
      RendererLayerT : RendererLayer,
      RendererLayerT : RendererTileLayer,
      SourceT : Source,
      SourceT : Tiled {

  // The SupervisorJob keeps one failed child coroutine from cancelling its siblings, and the
  // scope's active state doubles as isDisposed.
  protected val scope = CoroutineScope(SupervisorJob() + mainCoroutineContext)
  protected val dataBinder = RendererDataBinder(map, source, dataProcessor, scope)

  // Until layerNode is first read, customLayer is null, so a slot set here is only stored and is
  // passed to the CustomLayer when it is built.
  override var layerSlot: String? by PropertyDelegates.onChanged(null) { customLayer?.slot = it }

  // Built on first access, which reads the abstract rendererLayer and records the CustomLayer so
  // later slot changes reach it.
  override val layerNode: LayerGroup by lazy(LazyThreadSafetyMode.NONE) {
    LayerGroup().apply {
      CustomLayer(mapboxLayerId, rendererLayer, layerSlot)
        .also { addChild(it) }
        .also { customLayer = it }
    }
  }
  private var customLayer: CustomLayer? = null

  override val isDisposed: Boolean
    get() = !scope.isActive

  override val isLoadingChanged: EventSource<Boolean>
    get() = dataBinder.isLoadingChanged()

  protected abstract val rendererLayer: RendererLayerT

  private val disposables = CompositeDisposable()

  private var previousTileSet: Tileset? = null

  // Starts true, and on a change the value goes both to the binder and to the renderer's
  // placeholder switch.
  protected var blendingEnabled by PropertyDelegates.onChanged(true, ::onBlendingChanged)

  override var refreshed: (() -> Unit)?
    get() = super<PullAdapter>.refreshed
    set(value) {
      super<PullAdapter>.refreshed = value
    }

  protected open fun onBlendingChanged(it: Boolean) {
    dataBinder.changeBlending(it)
    rendererLayer.setPlaceholdersEnabled(it)
  }

  // Current opacity and fade values are applied before subscribing, so the renderer is correct
  // even if no change event ever arrives.
  protected fun configureStandardLayerProperties() {
    rendererLayer.setPlaceholdersEnabled(blendingEnabled)

    rendererLayer.opacity = layer.effectiveOpacity.toFloat()
    disposables += layer.effectiveOpacityChanged.subscribe { opacity ->
      rendererLayer.opacity = opacity.toFloat()
      map.triggerRepaint()
    }

    setupFade()
  }

  private fun setupFade() {
    rendererLayer.fadeIn = layer.fadeIn
    disposables += layer.fadeInChanged.subscribe {
      rendererLayer.fadeIn = it.value
      map.triggerRepaint()
    }

    rendererLayer.fadeOut = layer.fadeOut
    disposables += layer.fadeOutChanged.subscribe {
      rendererLayer.fadeOut = it.value
      map.triggerRepaint()
    }
  }

  override fun changeSequence(sequence: TimeSequence?) {
    dataBinder.changeSequence(sequence)
  }

  override fun bind(displayTileset: Tileset?, loadingTileset: Tileset?) {
    dataBinder.bindLoading(loadingTileset)
    bindDisplay(displayTileset)
  }

  protected fun bindDisplay(displayTileset: Tileset?, forceUpdate: Boolean = false) {
    // forceUpdate lets a caller re-run show or hide even when the binder reports the display
    // tileset unchanged.
    if (dataBinder.bindDisplay(displayTileset) || forceUpdate) {
      if (displayTileset == null) {
        hide()
      } else {
        show(displayTileset)
      }
    }
  }

  override fun prefetch(tileset: Tileset?) {
    dataBinder.prefetch(tileset)
  }

  private fun show(tileset: Tileset) {
    configure(tileset)

    // Epoch milliseconds for an instant time, otherwise 0.
    val dataTime = tileset.dataTime
    rendererLayer.timeMs = dataTime
    rendererLayer.show()

    map.triggerRepaint()
  }

  protected fun configure(tileset: Tileset) {
    // With no previous tileset the null comparison is unequal, so the first tileset always
    // reconfigures; a later tileset with zoom range 0..8 and the same bounds as before skips it.
    if (tileset.zoomRange != previousTileSet?.zoomRange ||
        tileset.maximumBounds != previousTileSet?.maximumBounds
    ) {
      previousTileSet = tileset
      reconfigureLayer(tileset)
    }
  }

  protected open fun reconfigureLayer(tileset: Tileset) {
    rendererLayer.zoomOffset = tileset.mapboxZoomOffset
    rendererLayer.changeZoomRange(tileset.zoomRange.first, tileset.zoomRange.last)
    rendererLayer.changeBoundingBox(
      tileset.maximumBounds.west,
      tileset.maximumBounds.south,
      tileset.maximumBounds.east,
      tileset.maximumBounds.north
    )
  }

  private fun hide() {
    rendererLayer.hide()
    map.triggerRepaint()
  }

  override fun retry() {
    dataBinder.retry()
  }

  // Subscriptions are released first, then cancelling the scope makes isDisposed true, and the
  // binder is destroyed last.
  override fun dispose() {
    disposables.dispose()
    scope.cancel()
    dataBinder.destroy()
  }
}
