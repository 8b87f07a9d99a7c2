package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStep
import com.weather.pangea.visual.PaletteStepList
import com.weather.pangea.visual.StepListInterpolation
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One step of a palette: the input [value] and its [color] as hexadecimal text. */
@Serializable
internal class ColorStepDto(
    val value: Double,
    @Serializable(with = ColorSerializer::class)
    val color: Int,
)

/** A [Palette]: its steps, and its options defaulting as the palette's. */
@Serializable
internal class PaletteDto(
    private val colors: List<ColorStepDto>,
    private val minimumExtended: Boolean = true,
    private val maximumExtended: Boolean = true,
    private val interpolation: StepListInterpolation = StepListInterpolation.LINEAR,
    private val precision: Int = 0,
) {
    internal fun toPalette(): Palette = Palette(
        colors.map { ColorStep(it.value, it.color) }, minimumExtended, maximumExtended, interpolation, precision
    )
}

internal object PaletteSerializer : KSerializer<Palette> by dtoSerializer(
    PaletteDto.serializer(),
    { it.toPalette() },
    {
        PaletteDto(
            it.colors.map { step -> ColorStepDto(step.value, step.color) },
            it.minimumExtended,
            it.maximumExtended,
            it.interpolation,
            it.precision,
        )
    },
)

/** One step of a palette step list: the input [value] and the [palette] it selects. */
@Serializable
internal class PaletteStepDto(
    val value: Double,
    @Serializable(with = PaletteSerializer::class)
    val palette: Palette,
)

/** A [PaletteStepList]: its steps, and whether its first and last steps extend. */
@Serializable
internal class PaletteStepListDto(
    private val palettes: List<PaletteStepDto>,
    private val minimumExtended: Boolean = true,
    private val maximumExtended: Boolean = true,
) {
    internal fun toPaletteStepList(): PaletteStepList =
        PaletteStepList(palettes.map { PaletteStep(it.value, it.palette) }, minimumExtended, maximumExtended)
}

internal object PaletteStepListSerializer : KSerializer<PaletteStepList> by dtoSerializer(
    PaletteStepListDto.serializer(),
    { it.toPaletteStepList() },
    {
        PaletteStepListDto(
            it.palettes.map { step -> PaletteStepDto(step.value, step.palette) },
            it.minimumExtended,
            it.maximumExtended,
        )
    },
)
