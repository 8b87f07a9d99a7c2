package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Anchor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An ornament's anchor as the style spec writes anchors: "center", "top", "bottom", "left",
 * "right", "top-left", "top-right", "bottom-left" or "bottom-right".
 */
internal object OrnamentAnchorSerializer : KSerializer<Anchor> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): Anchor {
        val name = decoder.decodeString()
        return Anchor.entries.firstOrNull { it.styleName == name }
            ?: throw IllegalArgumentException("$name not a valid anchor")
    }

    override fun serialize(encoder: Encoder, value: Anchor) = encoder.encodeString(value.styleName)

    private val Anchor.styleName: String
        get() = name.lowercase().replace('_', '-')
}

/**
 * A [Point] as the array of its coordinates, [x, y].
 */
internal object PointSerializer : KSerializer<Point> {
    private val delegate = DoubleArraySerializer()

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Point) = delegate.serialize(encoder, doubleArrayOf(value.x, value.y))

    override fun deserialize(decoder: Decoder): Point {
        val coordinates = delegate.deserialize(decoder)
        require(coordinates.size == 2) { "A point is an array of two numbers, was ${coordinates.size}" }
        return Point(coordinates[0], coordinates[1])
    }
}

/**
 * An offset given in density-independent pixels, in the screen's pixels.
 */
internal fun Point.convertDpToPixel(density: Double): Point = Point(x * density, y * density)
