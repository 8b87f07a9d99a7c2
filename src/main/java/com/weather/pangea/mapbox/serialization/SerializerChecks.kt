package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * This serializer, with every decoded value passed to [check] first; a failed check throws
 * IllegalArgumentException.
 */
internal fun <T> KSerializer<T>.verify(check: (T) -> Unit): KSerializer<T> {
    val delegate = this
    return object : KSerializer<T> {
        override val descriptor: SerialDescriptor
            get() = delegate.descriptor

        override fun serialize(encoder: Encoder, value: T) = delegate.serialize(encoder, value)

        override fun deserialize(decoder: Decoder): T = delegate.deserialize(decoder).also(check)
    }
}

/**
 * Throws IllegalArgumentException, naming [name], when [value] is outside [minimum]..[maximum].
 */
internal fun requireInRange(value: Double, name: String, minimum: Double, maximum: Double) {
    require(value in minimum..maximum) { "$name must be between $minimum and $maximum, was $value" }
}

/**
 * A [DoubleRange] as the array of its two ends, [first, last].
 */
internal object NumberRangeSerializer : KSerializer<DoubleRange> {
    private val delegate = DoubleArraySerializer()

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: DoubleRange) =
        delegate.serialize(encoder, doubleArrayOf(value.first, value.last))

    override fun deserialize(decoder: Decoder): DoubleRange {
        val ends = delegate.deserialize(decoder)
        require(ends.size == 2) { "A range is an array of two numbers, was ${ends.size}" }
        return DoubleRange(ends[0], ends[1])
    }
}

/**
 * Writes and reads a value through its serializable DTO, [dtoSerializer]; [toValue] and [toDto]
 * convert between the two.
 */
internal fun <DtoT, ValueT> dtoSerializer(
    dtoSerializer: KSerializer<DtoT>,
    toValue: (DtoT) -> ValueT,
    toDto: (ValueT) -> DtoT,
): KSerializer<ValueT> = object : KSerializer<ValueT> {
    override val descriptor: SerialDescriptor
        get() = dtoSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ValueT) = dtoSerializer.serialize(encoder, toDto(value))

    override fun deserialize(decoder: Decoder): ValueT = toValue(dtoSerializer.deserialize(decoder))
}
