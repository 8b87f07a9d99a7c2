/*
 * Mirrors a Pangea background layer into one Mapbox background layer kept in a LayerGroup.
 * Assigning mapboxStyle builds that layer, and clearing it drops the layer. Changes to the Pangea
 * layer's color, pattern, opacity or fades restyle the layer in place, or rebuild it when the fill
 * switches between color and pattern. Slot and visibility changes are written onto the current
 * layer before the group is restyled.
 */
package com.weather.pangea.mapbox.background

import com.mapbox.maps.Style
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.merge
import com.weather.pangea.layer.background.BackgroundAdapter
import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.LayerNode
import com.weather.pangea.mapbox.MapboxAdapter
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.internal.BackgroundLayer as MapboxBackgroundLayer

public class MapboxBackgroundAdapter(
  override val map: AbstractMapboxViewport,
  override val layer: BackgroundLayer,
) : BackgroundAdapter, MapboxAdapter {
  private var backgroundLayer: MapboxBackgroundLayer? = null
  /**
   * Records whether the current Mapbox layer was styled with a pattern, so updateStyle can tell an
   * in-place restyle from a switch that needs a new layer.
   */
  private var isUsingPattern: Boolean = false

  // region Initialization

  override var layerSlot: String? by PropertyDelegates.onChanged(null) {
    backgroundLayer?.let { mapboxLayer ->
      mapboxLayer.slot = it
      layerGroup.updateStyle()
    }
  }

  override var isVisible: Boolean = true
    set(value) {
      field = value
      backgroundLayer?.visible(value)
      layerGroup.updateStyle()
    }

  override val isDisposed: Boolean
    get() = disposables.isDisposed

  override var mapboxStyle: Style? = null
    set(value) {
      field = value
      // The group is cleared in both branches, so a new style never keeps the previous layer.
      layerGroup.clear()
      if (value == null) {
        backgroundLayer = null
        layerGroup.clear()
      } else {
        createLayer()
      }
    }

  /** The mapbox map node. For the Android and iOS to use when adding layers */
  override val layerNode: LayerNode
    get() = layerGroup

  // endregion

  private fun createLayer() {
    val layer = mapboxFactory.createBackgroundLayer(this.layer.id + "_layer")
    layer.slot = layerSlot
    layer.emissiveStrength(1.0)
    layer.style()
    layer.visible(isVisible)
    layerGroup.addLayer(layer)
    backgroundLayer = layer
  }

  private fun MapboxBackgroundLayer.style() {
    // Zero duration and delay make opacity and color changes apply at once instead of using
    // Transition's 300 ms default.
    val transition = MapboxTransition(0L, 0L)
    opacity(createOpacityExpression(layer.effectiveOpacity, layer.fadeIn, layer.fadeOut, null))
    opacityTransition(transition)
    val pattern = layer.pattern
    if (pattern == null) {
      color(toLiteral(layer.color.toMapbox()))
      colorTransition(transition)
    } else {
      pattern(toLiteral(pattern))
    }
    isUsingPattern = pattern != null
  }

  private fun styleEvents(): EventSource<Any> =
    merge(
      layer.colorChanged,
      layer.patternChanged,
      layer.effectiveOpacityChanged,
      layer.fadeInChanged,
      layer.fadeOutChanged,
    )

  private fun updateStyle() {
    // Example: the layer was built with a color and a pattern is then set, so the two sides
    // differ; the group is cleared and a new layer is built styled with the pattern.
    if ((layer.pattern != null) == isUsingPattern) {
      backgroundLayer?.style()
      layerGroup.updateStyle()
    } else {
      layerGroup.clear()
      createLayer()
    }
  }

  // region Disposal

  private val layerGroup: LayerGroup = LayerGroup()
  /**
   * The subscription starts when the adapter is constructed and lasts until dispose.
   */
  private val disposables: Disposable = styleEvents().subscribe { updateStyle() }

  override fun dispose() {
    disposables.dispose()
    layerGroup.clear()
  }

  // endregion
}
