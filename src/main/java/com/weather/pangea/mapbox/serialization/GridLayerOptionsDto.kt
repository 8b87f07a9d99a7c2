/*
 * Holds a grid layer's decoded options and turns them into a GridLayer once the caller supplies
 * the resolved source and style. Each field takes a default when it is absent from the JSON. The
 * id is a NullForUndefined whose default is never encoded, so a missing id is not written and is
 * replaced by a generated one when the layer is created. The optional palette source is resolved
 * only through the callback passed to createLayer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.visual.GridStyle
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A grid layer's options; each left out defaults as in [GridLayer]. The palette source is a
 * reference or a source of its own, found or made through createLayer's onNewSource.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class GridLayerOptionsDto(
    private val blendingEnabled: Boolean = true,
    private val tweeningEnabled: Boolean = false,
    private val animate: Boolean = true,
    @Serializable(with = LayerSourceSerializer::class)
    private val paletteSource: SourceDto? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeOut: DoubleRange? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class)
    private val opacity: Double = 1.0,
    private val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class)
    private val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class)
    private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
) {
    /**
     * Builds the layer from the stored options; with no id given, nextId is called with the
     * "grid-layer" prefix. A palette source goes to onNewSource only when present, and when it is
     * absent or the callback returns null the layer gets a null palette source.
     */
    internal fun createLayer(
        source: GridSource,
        style: GridStyle,
        onNewSource: (SourceDto) -> GridSource?,
    ): GridLayer<*> = GridLayer(
        source = source,
        style = style,
        blendingEnabled = blendingEnabled,
        id = id.value ?: nextId("grid-layer"),
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        isAnimate = animate,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        slot = slot,
        paletteSource = paletteSource?.let(onNewSource),
        tweeningEnabled = tweeningEnabled,
    )
}
