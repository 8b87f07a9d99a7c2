/*
 * Decodes overlay layer settings and turns them into a configured OverlayLayer.
 * kotlinx.serialization fills the constructor, using each parameter's default when its key is
 * absent and the named custom serializers for surfaces, scales, ranges, opacity, slot and time
 * range. createLayer builds the layer from the source and the constructor-level settings, then
 * passes it to applyShapeProperties, which assigns the remaining shape and text settings to that
 * same instance before it is returned.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.ShapeType
import com.weather.pangea.source.overlay.OverlaySource
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Every property is private and read-only, so the decoded values reach a layer only through
 * createLayer.
 */
@OptIn(ExperimentalTime::class)
@Serializable
class OverlayLayerOptionsDto(
    private val order: NullForUndefined<List<ShapeType>> = NullForUndefined(null),
    private val imageCollisionPadding: Double = 2.0,
    private val imageOverlapEnabled: Boolean = true,
    @Serializable(with = SurfaceSerializer::class) private val pitchAlignment: Surface = Surface.MAP,
    private val pitchScale: Boolean = true,
    @Serializable(with = SurfaceSerializer::class) private val rotationAlignment: Surface = Surface.MAP,
    private val textCollisionPadding: Double = 2.0,
    private val textLineRepeat: Double = 250.0,
    private val textLineUpright: Boolean = true,
    private val textOverlapEnabled: Boolean = true,
    @Serializable(with = CircleScaleSerializer::class) private val circleScale: CircleScale = CircleScale.DEFAULT,
    @Serializable(with = LineScaleSerializer::class) private val lineScale: LineScale = LineScale.DEFAULT,
    @Serializable(with = ImageScaleSerializer::class) private val imageScale: ImageScale = ImageScale.DEFAULT,
    @Serializable(with = TextScaleSerializer::class) private val textScale: TextScale = TextScale.DEFAULT,
    @Serializable(with = PolygonScaleSerializer::class) private val polygonScale: PolygonScale = PolygonScale.DEFAULT,
    private val textLineCentered: Boolean = false,
    @Serializable(with = ZoomRangeSerializer::class) private val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class) private val fadeOut: DoubleRange? = null,
    private val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class) private val opacity: Double = 1.0,
    private val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class) private val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class) private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class) private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
) {
    // Builds the layer around the given source; when the decoded id holds no value, nextId is
    // called with the "overlay-layer" prefix to supply one.
    internal fun createLayer(source: OverlaySource) =
        OverlayLayer(
            source = source,
            id = id.value ?: nextId("overlay-layer"),
            opacity = opacity,
            zoomRange = zoomRange,
            timeRange = timeRange,
            slidingEnabled = slidingEnabled,
            fadeIn = fadeIn,
            fadeOut = fadeOut,
            slot = slot,
            circleScale = circleScale,
            lineScale = lineScale,
            imageScale = imageScale,
            textScale = textScale,
            polygonScale = polygonScale
        ).also {
            // The remaining settings are assigned to the constructed layer here, so they are
            // already set when createLayer returns it.
            applyShapeProperties(it)
        }

    // A null or empty order skips arranging altogether. Otherwise each type is arranged at its
    // list position, so a two-item list arranges the first type at 0 and the second at 1.
    private fun applyShapeProperties(layer: OverlayLayer) {
        // Shape types are arranged in the order they are listed
        order.value?.takeIf(Collection<*>::isNotEmpty)?.forEachIndexed { index, type -> layer.arrange(type, index) }
        // Both collision paddings are copied through as decoded; neither has a custom serializer,
        // unlike opacity.
        layer.imageCollisionPadding = imageCollisionPadding
        layer.imageOverlapEnabled = imageOverlapEnabled
        // Both alignments decode through SurfaceSerializer and fall back to Surface.MAP when
        // absent from the input.
        layer.pitchAlignment = pitchAlignment
        layer.pitchScale = pitchScale
        layer.rotationAlignment = rotationAlignment
        layer.textCollisionPadding = textCollisionPadding
        // textLineRepeat falls back to 250.0 when the input omits it.
        layer.textLineRepeat = textLineRepeat
        layer.textLineUpright = textLineUpright
        layer.textOverlapEnabled = textOverlapEnabled
        layer.textLineCentered = textLineCentered
    }
}
