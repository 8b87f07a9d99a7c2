package com.weather.pangea.source.grid

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One entry of a product's times, in epoch milliseconds: the valid times [t], and the run time
 * [rt] of a forecast.
 */
@Serializable
internal class SunGridTime(internal val t: List<Long>, internal val rt: List<Long>? = null)

/**
 * A grid product of the dimensions document, with its units.
 */
@Serializable
internal class SunGridProduct(internal val units: String? = null)

/**
 * The tiles a product has, per tile scheme.
 */
@Serializable
class SunGridTilesets(internal val webMercator: SunGridTileList)

@Serializable
class SunGridTileList internal constructor(internal val tiles: List<SunGridMercatorTile>)

/**
 * Reads a product's coverage given as [west, south, east, north].
 */
internal object SunGridCoverageSerializer : KSerializer<GeoBounds> {
    private val delegate = DoubleArraySerializer()
    override val descriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): GeoBounds {
        val (west, south, east, north) = decoder.decodeSerializableValue(delegate)
        return GeoBounds(west, south, east, north)
    }

    override fun serialize(encoder: Encoder, value: GeoBounds) {
        encoder.encodeSerializableValue(delegate, doubleArrayOf(value.west, value.south, value.east, value.north))
    }
}

/**
 * How a grid source samples between grid points.
 */
enum class SunGridInterpolation {
    NEAREST,
    BILINEAR,
    BICUBIC
}

/**
 * What the times of a packed tile stand for: the products packed side by side ([PRODUCT]) or the
 * frames of one product ([TIME]).
 */
enum class SunPackedAxis {
    PRODUCT,
    TIME
}

/**
 * One product of a packed source, with where its values lie in a packed tile.
 */
data class SunPackedProduct(
    val id: String,
    val packedFormat: SunPackedFormat,
    val units: Any?,
    val elevation: Double? = null,
)

/**
 * The packed product info document: [layers] maps a product number to its variables.
 */
@Serializable
internal class SunPackedDimensions(internal val layers: Map<String, Map<String, SunPackedProductDto>>)

/**
 * A packed product's times, with its [meta]data on the first reply.
 */
@Serializable
internal class SunPackedProductDto(
    internal val dimensions: List<SunGridTime>,
    internal val meta: SunPackedMetadata? = null,
    internal val units: String? = null,
)

/**
 * How a packed product's tiles are laid out and where they are fetched from.
 */
@Serializable
internal class SunPackedMetadata(
    internal val bytesPerPixel: Int,
    internal val packedProductType: String,
    internal val packFormat: List<SunPackFormat>,
    internal val tileset: SunPackedTileset,
    internal val dataHref: String,
    internal val attributes: SunPackedProductAttributes? = null,
    internal val productAttributes: Map<String, SunPackedProductAttributes> = emptyMap(),
)

/**
 * One product in a packed pixel: [bits] wide, raw [nanValue] for no data, else raw * [scale] +
 * [offset].
 */
@Serializable
internal class SunPackFormat(
    internal val id: String,
    internal val bits: Int,
    internal val offset: Double = 0.0,
    internal val scale: Double = 1.0,
    internal val nanValue: UInt = 0u,
)

/**
 * The zoom levels a packed product has tiles for; a missing end takes the given default.
 */
@Serializable
internal class SunPackedTileset(internal val minZoom: Int? = null, internal val maxZoom: Int? = null) {
    internal fun zoomRange(defaultMinZoom: Int, defaultMaxZoom: Int, maximumOverride: Int?): IntRange =
        (minZoom ?: defaultMinZoom)..(maximumOverride ?: maxZoom ?: defaultMaxZoom)
}

@Serializable
internal class SunPackedProductAttributes(internal val units: String? = null) {
    internal fun getUnits(): Any? = translateUnits()
}

/**
 * Puts [time]'s instant, in epoch milliseconds, in the {t} and {rt} places of [url]; {rt} takes
 * the run time where the time has one.
 */
internal fun replaceTime(url: String, time: DataTime?): String {
    val instant = time as? DataTimeInstant ?: return url
    return url.replace("{t}", "${instant.instant.toEpochMilliseconds()}")
        .replace("{rt}", "${(instant.runtime ?: instant.instant).toEpochMilliseconds()}")
}
