/*
 * Serializers for time values: instants as ISO-8601 text, ranges of instants as two-element arrays
 * built on the instant serializer, and time spans as a count of milliseconds.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.time.TimeSpan
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An [Instant] as its ISO-8601 text, such as "2024-05-01T12:00:00Z".
 */
internal object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())

    /**
     * Text that Instant.parse cannot read makes it throw, which fails the decode.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}

/**
 * A time range as the array of its two ends, [start, end], each an ISO-8601 text.
 */
internal object TimeRangeSerializer : KSerializer<ComparableRange<Instant>> {
    private val delegate = ListSerializer(InstantSerializer)

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    /**
     * Writes the inclusive end, so a decoded range ends at exactly the instant that was written.
     */
    override fun serialize(encoder: Encoder, value: ComparableRange<Instant>) =
        delegate.serialize(encoder, listOf(value.start, value.endInclusive))

    override fun deserialize(decoder: Decoder): ComparableRange<Instant> {
        val ends = delegate.deserialize(decoder)
        // An array of one or three times fails here with an IllegalArgumentException; the order of
        // the two ends is not checked.
        require(ends.size == 2) { "A time range is an array of two times, was ${ends.size}" }
        return ComparableRange(ends[0], ends[1])
    }
}

/**
 * A [TimeSpan] as its number of milliseconds.
 */
internal object TimeSpanSerializer : KSerializer<TimeSpan> {
    override val descriptor: SerialDescriptor = Double.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TimeSpan) = encoder.encodeDouble(value.totalMilliseconds)

    /**
     * Read as a Double so fractions survive: 1.5 becomes a span of 1.5 ms, and a span of 2 s is
     * written as 2000.0.
     */
    override fun deserialize(decoder: Decoder): TimeSpan = TimeSpan(decoder.decodeDouble().milliseconds)
}
