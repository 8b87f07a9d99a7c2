package com.weather.pangea.data

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Point
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.minus
import com.weather.pangea.time.plus
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * The properties of a feature by name.
 */
typealias FeatureProperties = Map<String, Any>

/**
 * The loading state of a [DataTile].
 */
enum class TileState {
    UNLOADED,
    LOADING,
    LOADED,
    FAILED,
}

/**
 * How long data stays valid: [forward] after its time and [backward] before it.
 */
data class Validity(val forward: TimeSpan, val backward: TimeSpan) {
    /**
     * The times at which data from [start] to [end] is valid.
     */
    fun getValidRange(start: Instant, end: Instant): ComparableRange<Instant> =
        ComparableRange(start - backward, end + forward)

    companion object {
        @JvmField
        val INFINITE = Validity(TimeSpan(Duration.INFINITE), TimeSpan(Duration.INFINITE))

        @JvmField
        val INFINITE_FORWARD = Validity(TimeSpan(Duration.INFINITE), TimeSpan.ZERO)
    }
}

/**
 * How the values of a packed tile are laid out: all times of a pixel side by side
 * ([INTERLEAVED]), or each time as a whole image after the other ([STACKED]).
 */
enum class PackedPixelAlignment {
    INTERLEAVED,
    STACKED,
}

/**
 * Where one product's values lie in a packed tile, and how its raw [bits] become values: raw
 * [nanValue] means no data, any other raw value times [scale] plus [offset].
 */
data class SunPackedFormat(
    val bytesPerPixel: Int,
    val offsetBits: Int,
    val bits: Int,
    val offsetValue: Double,
    val scaleValue: Double,
    val nanValue: UInt,
    val pixelBits: Int,
    val timeBits: Int,
    val alignment: PackedPixelAlignment,
) {
    val pixelBitsOffset: Int get() = offsetBits
    val bitsPerTime: Int get() = timeBits
    val bitsPerPixel: Int get() = pixelBits
    val scale: Double get() = scaleValue
    val offset: Double get() = offsetValue
    val pixelAlignment: PackedPixelAlignment get() = alignment
}

/**
 * An error in JSON data or in its structure.
 */
class JsonException(message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * A JSON null.
 */
object JsonNull : JsonStreamingElement {
    override fun toPrimitive(): Any? = null
}

/**
 * A point feature while it is clustered: each unvisited feature starts a cluster, and each
 * neighbour joins the closest cluster start found for it.
 */
internal class FeatureClusterInfo(val feature: PointFeature, val position: Point) {
    var visited = false
        private set

    var distanceToCluster = Double.MAX_VALUE
        private set

    private var cluster: FeatureClusterInfo? = null
    private val members = mutableListOf<FeatureClusterInfo>()

    fun startCluster() {
        cluster?.members?.remove(this)
        visited = true
        distanceToCluster = 0.0
        cluster = this
        members.add(this)
    }

    fun addToCluster(start: FeatureClusterInfo, distance: Double) {
        cluster?.members?.remove(this)
        visited = true
        distanceToCluster = distance
        cluster = start
        start.members.add(this)
    }

    /**
     * The group of a cluster start, null for the other features.
     */
    fun createCluster(): FeatureGroup<PointFeature>? =
        if (cluster !== this) null
        else FeatureGroup(feature.geometry, members.mapTo(LinkedHashSet()) { it.feature }, members.sumOf { it.feature.weight })
}

/**
 * The coordinate system in which an image server takes its bounds.
 */
enum class Epsg {
    EPSG_4326,
    EPSG_3857,
}

/**
 * The unit of direction values in gridded data.
 */
enum class DirectionUnit {
    DEGREES,
    RADIANS;

    fun toRadians(value: Double): Double = if (this == DEGREES) Math.toRadians(value) else value
}
