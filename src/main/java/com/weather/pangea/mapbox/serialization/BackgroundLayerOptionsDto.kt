/*
 * Holds background layer settings read from JSON and turns them into a BackgroundLayerOptions.
 * Every property has a default, so a missing key falls back to a transparent color, full opacity,
 * the top slot, sliding on, and the Layer default time and zoom ranges. Custom serializers convert
 * color, opacity, slot and the ranges. toOptions builds a fresh options object and copies each
 * field across.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.background.BackgroundLayerOptions
import com.weather.pangea.visual.TRANSPARENT
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
internal class BackgroundLayerOptionsDto(
  @Serializable(with = ColorSerializer::class)
  private val color: Int = TRANSPARENT,
  private val pattern: String? = null,
  @Serializable(with = ZoomRangeSerializer::class)
  private val fadeIn: DoubleRange? = null,
  @Serializable(with = ZoomRangeSerializer::class)
  private val fadeOut: DoubleRange? = null,
  private val id: NullForUndefined<String> = NullForUndefined(null),
  @Serializable(with = OpacitySerializer::class)
  private val opacity: Double = 1.0,
  private val slidingEnabled: Boolean = true,
  @Serializable(with = LayerSlotSerializer::class)
  private val slot: LayerSlot = LayerSlot.TOP,
  @Serializable(with = LayerTimeRangeSerializer::class)
  private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
  @Serializable(with = ZoomRangeSerializer::class)
  private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {
  internal fun toOptions(): BackgroundLayerOptions =
    BackgroundLayerOptions().also {
      it.color = color
      it.pattern = pattern
      it.fadeIn = fadeIn
      it.fadeOut = fadeOut
      // Only the wrapped value is copied, which is null when the key is absent because of the
      // default wrapper.
      it.id = id.value
      it.opacity = opacity
      it.slidingEnabled = slidingEnabled
      it.slot = slot
      it.timeRange = timeRange
      it.zoomRange = zoomRange
    }
}
