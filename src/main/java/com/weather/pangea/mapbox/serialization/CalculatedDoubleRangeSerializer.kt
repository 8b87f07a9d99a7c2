package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.DoubleRangeLiteral
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A literal range, the array [first, last]. */
@Serializable(with = DoubleRangeLiteralSurrogate.Serializer::class)
internal class DoubleRangeLiteralSurrogate(val value: DoubleRange) : CalculatedDoubleRangeSurrogate() {
    override fun toCalculatedDoubleRange(): CalculatedDoubleRange = DoubleRangeLiteral(value)

    internal object Serializer : KSerializer<DoubleRangeLiteralSurrogate> by dtoSerializer(
        NumberRangeSerializer,
        { DoubleRangeLiteralSurrogate(it) },
        { it.value },
    )
}

/**
 * A range whose ends are each calculated from the input; pangea has no such type, so it resolves
 * here, to null where either end does.
 */
@Serializable
internal class DoubleRangeResolverSurrogate(
    @Serializable(with = CalculatedDoubleSerializer::class)
    val first: CalculatedDouble,
    @Serializable(with = CalculatedDoubleSerializer::class)
    val last: CalculatedDouble,
) : CalculatedDoubleRangeSurrogate(), CalculatedDoubleRange {
    override fun resolve(input: Double): DoubleRange? {
        val first = first.resolve(input) ?: return null
        return last.resolve(input)?.let { DoubleRange(first, it) }
    }

    override fun toCalculatedDoubleRange(): CalculatedDoubleRange = this
}

/**
 * A [CalculatedDoubleRange]: a literal as its array, a range of calculated ends as an object.
 */
internal object CalculatedDoubleRangeSerializer : KSerializer<CalculatedDoubleRange> {
    private val surrogateSerializer = CalculatedDoubleRangeSurrogateSerializer()

    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): CalculatedDoubleRange =
        surrogateSerializer.deserialize(decoder).toCalculatedDoubleRange()

    override fun serialize(encoder: Encoder, value: CalculatedDoubleRange) = when (value) {
        is DoubleRangeResolverSurrogate -> DoubleRangeResolverSurrogate.serializer().serialize(encoder, value)
        else -> NumberRangeSerializer.serialize(encoder, (value as DoubleRangeLiteral).value)
    }
}
