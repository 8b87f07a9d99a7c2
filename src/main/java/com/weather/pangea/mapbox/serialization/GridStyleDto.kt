/*
 * Decodes a grid layer's style as one of two polymorphic subclasses, chosen by the serial names
 * GridRasterStyle and GridContourStyle. toStyle then maps the decoded subclass to the matching
 * GridStyle. The nested option classes carry each kind's settings with defaults, so the options
 * object, or any field in it, may be left out of the JSON.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.GridStyle
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.IsobandStyle
import com.weather.pangea.visual.IsolineStyle
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStepList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A grid layer's style: raster or contour, told apart by its type. */
@Serializable
internal sealed class GridStyleDto {
    internal abstract fun toStyle(): GridStyle
}

/**
 * Raster options: both interpolation fields are read as unsigned integers by
 * InterpolationSerializer, and palettes stays null unless a step list is given.
 */
@Serializable
internal class GridRasterStyleOptionsDto(
    val contrast: Double = 0.0,
    val hue: Double = 0.0,
    @Serializable(with = InterpolationSerializer::class)
    val interpolation: Interpolation = Interpolation.LINEAR,
    @Serializable(with = PaletteStepListSerializer::class)
    val palettes: PaletteStepList? = null,
    @Serializable(with = InterpolationSerializer::class)
    val paletteInterpolation: Interpolation = Interpolation.LINEAR,
)

/** A [GridRasterStyle]: its palette and options. */
@Serializable
@SerialName("GridRasterStyle")
internal class GridRasterStyleDto(
    @Serializable(with = PaletteSerializer::class)
    private val palette: Palette,
    private val options: GridRasterStyleOptionsDto = GridRasterStyleOptionsDto(),
) : GridStyleDto() {
    /**
     * The options are passed positionally, so their order has to match GridRasterStyle's
     * constructor parameters.
     */
    override fun toStyle(): GridStyle = GridRasterStyle(
        palette, options.contrast, options.hue, options.interpolation, options.palettes, options.paletteInterpolation
    )
}

@Serializable
internal class IsobandStyleDto(@Serializable(with = ColorSerializer::class) val color: Int)

@Serializable
internal class IsobandDto(
    val isobandStyle: IsobandStyleDto,
    @Serializable(with = NumberRangeSerializer::class)
    val range: DoubleRange,
)

/**
 * An isoline's width defaults to 1.0 when omitted, and its color is read through ColorSerializer.
 */
@Serializable
internal class IsolineStyleDto(@Serializable(with = ColorSerializer::class) val color: Int, val width: Double = 1.0)

@Serializable
internal class IsolineDto(val isolineStyle: IsolineStyleDto, val value: Double)

@Serializable
internal class GridContourStyleOptionsDto(
    val isobands: List<IsobandDto> = emptyList(),
    val isolines: List<IsolineDto> = emptyList(),
    val resolution: Double = 1.0,
)

/** A [GridContourStyle]: its isobands, isolines and resolution. */
@Serializable
@SerialName("GridContourStyle")
internal class GridContourStyleDto(
    private val options: GridContourStyleOptionsDto = GridContourStyleOptionsDto(),
) : GridStyleDto() {
    /**
     * Turns each isoband into a range-to-style pair and each isoline into a value-to-style pair,
     * keeping the JSON order. When options are left out, both lists are empty and the resolution
     * is 1.0.
     */
    @OptIn(ExperimentalPangeaApi::class)
    override fun toStyle(): GridStyle = GridContourStyle(
        options.isobands.map { it.range to IsobandStyle(it.isobandStyle.color) },
        options.isolines.map { it.value to IsolineStyle(it.isolineStyle.color, it.isolineStyle.width) },
        options.resolution,
    )
}
