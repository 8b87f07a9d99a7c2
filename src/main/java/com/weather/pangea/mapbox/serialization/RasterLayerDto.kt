/*
 * Decodes a raster layer, made of a source and an options object, into a RasterLayer, and encodes
 * an existing RasterLayer back. Decoding runs toLayer, which hands the source to
 * createLayerWithSource along with the shared sources map and the import context. That call then
 * invokes createLayer on the options with the RasterSource it receives. Encoding through toDto
 * always writes the source as a SourceReference by id, so the output carries the source's id and
 * not its contents.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.geography.Distance
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.raster.DEFAULT_BRIGHTNESS
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.raster.RasterSource
import com.weather.pangea.visual.Interpolation
import kotlin.time.Instant
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A raster layer's options; each left out defaults as in [RasterLayer]. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal class RasterLayerOptionsDto(
    private val blendingEnabled: Boolean = true,
    @Serializable(with = NonEmptyRangeSerializer::class)
    private val brightness: DoubleRange = DEFAULT_BRIGHTNESS,
    private val contrast: Double = 0.0,
    @Serializable(with = DistanceSerializer::class)
    private val elevation: Distance = Distance(0.0),
    private val hue: Double = 0.0,
    @Serializable(with = InterpolationSerializer::class)
    private val interpolation: Interpolation = Interpolation.LINEAR,
    private val saturation: Double = 0.0,
    private val isAnimate: Boolean = true,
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
     * Copies each option into the RasterLayer constructor by name. When the id was left undefined,
     * nextId is called with the "raster-layer" prefix, so each such import gets a generated id.
     * Brightness is read by NonEmptyRangeSerializer and elevation by DistanceSerializer, and
     * elevation defaults to zero.
     */
    internal fun createLayer(source: RasterSource): RasterLayer = RasterLayer(
        source = source,
        blendingEnabled = blendingEnabled,
        id = id.value ?: nextId("raster-layer"),
        opacity = opacity,
        zoomRange = zoomRange,
        timeRange = timeRange,
        slidingEnabled = slidingEnabled,
        isAnimate = isAnimate,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        slot = slot,
        brightness = brightness,
        contrast = contrast,
        elevation = elevation,
        hue = hue,
        interpolation = interpolation,
        saturation = saturation,
    )
}

/** A [RasterLayer]: its source, a reference or one of its own, and its options. */
@Serializable
@SerialName("RasterLayer")
internal class RasterLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: RasterLayerOptionsDto = RasterLayerOptionsDto(),
) : LayerDto() {
    /**
     * Returns whatever createLayerWithSource returns, which may be null. The type arguments tell
     * it to expect a RasterSource and produce a RasterLayer, and "RasterLayerImport" is a label
     * passed with them. The sources map and the context are handed on unchanged.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer? =
        source.createLayerWithSource<RasterSource, RasterLayer>(sources, context, "RasterLayerImport") { rasterSource: RasterSource ->
            options.createLayer(rasterSource)
        }
}

/** This layer with its source written as a reference by id. */
internal fun RasterLayer.toDto(): RasterLayerDto = RasterLayerDto(
    source = SourceReference(source.id),
    options = RasterLayerOptionsDto(
        blendingEnabled = blendingEnabled,
        brightness = brightness,
        contrast = contrast,
        elevation = elevation,
        hue = hue,
        interpolation = interpolation,
        saturation = saturation,
        isAnimate = isAnimate,
        fadeIn = fadeIn,
        fadeOut = fadeOut,
        id = NullForUndefined(id),
        opacity = opacity,
        slidingEnabled = slidingEnabled,
        slot = slot,
        timeRange = timeRange,
        zoomRange = zoomRange,
    ),
)
