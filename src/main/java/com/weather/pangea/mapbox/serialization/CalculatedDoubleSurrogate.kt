package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStep
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.IntStep
import com.weather.pangea.visual.IntStepList
import com.weather.pangea.visual.LinearFunction
import com.weather.pangea.visual.StepListInterpolation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double

/**
 * Generic surrogate type for [CalculatedDouble]. Allows us to have a polymorphic serialization
 * with a sealed class and a custom serializer.
 */
@Serializable
sealed class CalculatedDoubleSurrogate {
    /**
     * Maps the decoded surrogate back to its public CalculatedDouble form.
     */
    internal abstract fun toCalculatedDouble(): CalculatedDouble
}

/** A bare number. */
@Serializable(with = DoubleLiteralSurrogate.Serializer::class)
internal class DoubleLiteralSurrogate(private val value: Double) : CalculatedDoubleSurrogate() {
    override fun toCalculatedDouble(): CalculatedDouble = DoubleLiteral(value)

    internal object Serializer : kotlinx.serialization.KSerializer<DoubleLiteralSurrogate> {
        private val delegate = JsonPrimitive.serializer()

        override val descriptor = delegate.descriptor

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder) =
            DoubleLiteralSurrogate(delegate.deserialize(decoder).double)

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DoubleLiteralSurrogate) =
            delegate.serialize(encoder, JsonPrimitive(value.value))
    }
}

/** An object of slope and offset; both default as in [LinearFunction.IDENTITY]. */
@Serializable
internal class LinearFunctionSurrogate(
    private val slope: Double = 1.0,
    private val offset: Double = 0.0,
) : CalculatedDoubleSurrogate() {
    override fun toCalculatedDouble(): CalculatedDouble = LinearFunction(slope, offset)
}

/** One step of a step list: the input [value] and the [number] it gives. */
@Serializable
internal class DoubleStepSurrogate(val value: Double, val number: Double)

/** An object with its steps and the step list's options, which default as [DoubleStepList]'s. */
@Serializable
internal class DoubleStepListSurrogate(
    private val steps: List<DoubleStepSurrogate>,
    private val minimumExtended: Boolean = true,
    private val maximumExtended: Boolean = true,
    private val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
) : CalculatedDoubleSurrogate() {
    override fun toCalculatedDouble(): CalculatedDouble = DoubleStepList(
        steps.map { DoubleStep(it.value, it.number) }, minimumExtended, maximumExtended, interpolation
    )
}

internal fun toSurrogate(stepList: DoubleStepList) = DoubleStepListSurrogate(
    stepList.steps.map { DoubleStepSurrogate(it.value, it.number) },
    stepList.minimumExtended,
    stepList.maximumExtended,
    stepList.interpolation,
)

/** Numbers are truncated toward zero, as literals are. */
internal fun toIntStepList(stepList: DoubleStepList) = IntStepList(
    stepList.steps.map { IntStep(it.value, it.number.toInt()) },
    stepList.minimumExtended,
    stepList.maximumExtended,
    stepList.interpolation,
)

internal fun toDoubleStepList(stepList: IntStepList) = DoubleStepList(
    stepList.steps.map { DoubleStep(it.value, it.number.toDouble()) },
    stepList.minimumExtended,
    stepList.maximumExtended,
    stepList.interpolation,
)
