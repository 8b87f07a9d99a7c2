/*
 * Turns deserialized feature-layer options into a configured FeatureLayer. createLayer resolves
 * each callback reference through the matching lookup on the ImportContext and falls back to a
 * built-in default when none is found. It passes most settings to the FeatureLayer constructor,
 * then hands the built layer to applyShapeProperties. That step applies the shape ordering and
 * sets the image, text and pitch properties on the layer as mutable properties.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.feature.DefaultClusterStyler
import com.weather.pangea.layer.feature.DefaultFeatureStyler
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.map.Surface
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.overlay.ShapeType
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Each constructor default is the value used when its key is absent from the input. Callbacks are
 * kept as references (CallbackDto) and only become live objects in createLayer; filterFeatures is
 * a plain nullable rather than NullForUndefined, so it has no default-omission annotation.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class FeatureLayerOptionsDto(
    private val blendingEnabled: Boolean = true,
    private val clusterEnabled: Boolean = false,
    private val clusterMaximumZoomLevel: Double = 25.0,
    private val clusterMinimumPoints: Int = 2,
    private val clusterSpread: Double = 50.0,
    private val declutterer: DecluttererDto? = null,
    private val dedupingEnabled: Boolean = true,
    // Undefined callbacks are left out of the output entirely
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val styleFeature: NullForUndefined<CallbackDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val sortFeatures: NullForUndefined<CallbackDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val styleCluster: NullForUndefined<CallbackDto> = NullForUndefined(null),
    private val filterFeatures: CallbackDto? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val order: NullForUndefined<List<@Serializable(with = ShapeTypeSerializer::class) ShapeType>> =
        NullForUndefined(null),
    private val imageCollisionPadding: Double = 2.0,
    private val imageOverlapEnabled: Boolean = true,
    @Serializable(with = SurfaceSerializer::class)
    private val pitchAlignment: Surface = Surface.MAP,
    private val pitchScale: Boolean = true,
    @Serializable(with = SurfaceSerializer::class)
    private val rotationAlignment: Surface = Surface.MAP,
    private val textCollisionPadding: Double = 2.0,
    private val textLineRepeat: Double = 250.0,
    private val textLineUpright: Boolean = true,
    private val textOverlapEnabled: Boolean = true,
    @Serializable(with = CircleScaleSerializer::class)
    private val circleScale: CircleScale = CircleScale.DEFAULT,
    @Serializable(with = LineScaleSerializer::class)
    private val lineScale: LineScale = LineScale.DEFAULT,
    @Serializable(with = ImageScaleSerializer::class)
    private val imageScale: ImageScale = ImageScale.DEFAULT,
    @Serializable(with = TextScaleSerializer::class)
    private val textScale: TextScale = TextScale.DEFAULT,
    @Serializable(with = PolygonScaleSerializer::class)
    private val polygonScale: PolygonScale = PolygonScale.DEFAULT,
    private val textLineCentered: Boolean = false,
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
    private val isAnimate: Boolean = true,
) {
    // Each wrapped callback is looked up only when its value is non-null, under the layer type
    // "FeatureLayerImport" and the property name, in its own lookup from context. An absent
    // reference, or a lookup that yields null, falls back through the elvis. The styler and
    // cluster styler fall back to their defaults, the comparator to newest-first, and the filterer
    // stays null. A missing id gets a fresh one from nextId("feature-layer").
    internal fun createLayer(
        source: FeatureSource,
        context: ImportContext,
    ): FeatureLayer {
        // clusterMaximumZoomLevel is a Double in the input but an Int on the layer, so toInt()
        // truncates toward zero: 25.9 becomes 25. The default comparator sorts by time descending,
        // so a feature at 11:00 comes before one at 10:00.
        val layer = FeatureLayer(
            source = source,
            featureStyler = styleFeature.value?.findCallback(
                layerType = "FeatureLayerImport",
                name = "styleFeature",
                lookup = context.featureStylerLookup,
            ) ?: DefaultFeatureStyler,
            featureFilterer = filterFeatures?.findCallback(
                layerType = "FeatureLayerImport",
                name = "filterFeatures",
                lookup = context.featureFiltererLookup,
            ),
            featureComparator = sortFeatures.value?.findCallback(
                layerType = "FeatureLayerImport",
                name = "sortFeatures",
                lookup = context.featureComparatorLookup,
            ) ?: compareByDescending { it.time },
            featureDeclutterer = declutterer?.toDeclutterer(),
            clusterEnabled = clusterEnabled,
            clusterSpread = clusterSpread,
            clusterStyler = styleCluster.value?.findCallback(
                layerType = "FeatureLayerImport",
                name = "styleCluster",
                lookup = context.clusterStylerLookup,
            ) ?: DefaultClusterStyler,
            clusterMinimumPoints = clusterMinimumPoints,
            clusterMaximumZoomLevel = clusterMaximumZoomLevel.toInt(),
            dedupingEnabled = dedupingEnabled,
            blendingEnabled = blendingEnabled,
            id = id.value ?: nextId("feature-layer"),
            opacity = opacity,
            zoomRange = zoomRange,
            timeRange = timeRange,
            slidingEnabled = slidingEnabled,
            isAnimate = isAnimate,
            fadeIn = fadeIn,
            fadeOut = fadeOut,
            slot = slot,
            circleScale = circleScale,
            lineScale = lineScale,
            imageScale = imageScale,
            textScale = textScale,
            polygonScale = polygonScale,
        )

        // These settings are not constructor arguments, so they can only be applied to an
        // already-built layer. That means this call must come after construction.
        applyShapeProperties(layer)

        // The returned layer already carries every option from this object; the caller only needs
        // to attach it.
        return layer
    }

    // Mutates the given layer in place and returns nothing. It is called only from createLayer,
    // once per created layer.
    private fun applyShapeProperties(layer: FeatureLayer) {
        // A list's position becomes the arrange index, so the first shape type gets 0 and the
        // second gets 1. An absent order makes no arrange calls, and neither does an empty list. A
        // type listed twice is arranged twice, with its later index applied last.
        order.value?.forEachIndexed { index, shapeType ->
            layer.arrange(shapeType, index)
        }

        // The remaining assignments copy values unchanged, so defaults such as the 2.0 collision
        // paddings or the 250.0 text line repeat reach the layer as given.
        layer.imageCollisionPadding = imageCollisionPadding
        layer.imageOverlapEnabled = imageOverlapEnabled
        layer.pitchAlignment = pitchAlignment
        layer.pitchScale = pitchScale
        layer.rotationAlignment = rotationAlignment
        layer.textCollisionPadding = textCollisionPadding
        layer.textLineRepeat = textLineRepeat
        layer.textLineUpright = textLineUpright
        layer.textOverlapEnabled = textOverlapEnabled
        layer.textLineCentered = textLineCentered
    }
}
