/*
 * Maps style types to serializable DTOs and back through dtoSerializer, which pairs a DTO
 * serializer with one lambda that builds the value from a decoded DTO and another that builds the
 * DTO from a value. Image and shape styles are copied field by field, and the bearing source goes
 * through its ordinal as a plain Int.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/** An [ImageStyle]; each value left out defaults as there, the anchor named as the style names it. */
@Serializable
internal class ImageStyleDto(
    val source: String = ImageStyle.TRANSPARENT_SOURCE,
    @Serializable(with = OrnamentAnchorSerializer::class)
    val anchor: Anchor = Anchor.CENTER,
    @Serializable(with = PointSerializer::class)
    val offset: Point = Point(0.0, 0.0),
    @Serializable(with = OpacitySerializer::class)
    val opacity: Double = 1.0,
    val rotation: Double = 0.0,
    val scale: Double = 1.0,
)

/**
 * Each field is copied straight across in both directions, so a decoded image style takes the
 * DTO's defaults for any field the input leaves out.
 */
internal object ImageStyleSerializer : KSerializer<ImageStyle> by dtoSerializer(
    ImageStyleDto.serializer(),
    { ImageStyle(it.source, it.anchor, it.offset, it.opacity, it.rotation, it.scale) },
    { ImageStyleDto(it.source, it.anchor, it.offset, it.opacity, it.rotation, it.scale) },
)

/**
 * Fill part of a shape style; color has no default, so it must be present whenever the fill is.
 */
@Serializable
internal class FillStyleDto(
    @Serializable(with = ColorSerializer::class)
    val color: Int,
    @Serializable(with = OpacitySerializer::class)
    val opacity: Double = 0.5,
    val pattern: String? = null,
)

@Serializable
internal class StrokeStyleDto(
    @Serializable(with = ColorSerializer::class)
    val color: Int,
    val width: Double = 1.0,
    @Serializable(with = OpacitySerializer::class)
    val opacity: Double = 1.0,
    val blur: Double = 0.0,
)

/** A [ShapeStyle]: its fill and stroke, each null when the shape has none. */
@Serializable
internal class ShapeStyleDto(val fill: FillStyleDto?, val stroke: StrokeStyleDto?)

/**
 * A null fill or stroke stays null in both directions, and a present one is copied member by
 * member.
 */
internal object ShapeStyleSerializer : KSerializer<ShapeStyle> by dtoSerializer(
    ShapeStyleDto.serializer(),
    {
        ShapeStyle(
            it.fill?.let { fill -> FillStyle(fill.color, fill.opacity, fill.pattern) },
            it.stroke?.let { stroke -> StrokeStyle(stroke.color, stroke.width, stroke.opacity, stroke.blur) },
        )
    },
    {
        ShapeStyleDto(
            it.fill?.let { fill -> FillStyleDto(fill.color, fill.opacity, fill.pattern) },
            it.stroke?.let { stroke -> StrokeStyleDto(stroke.color, stroke.width, stroke.opacity, stroke.blur) },
        )
    },
)

/** A location layer's bearing source as its ordinal: 0 is HEADING, 1 COURSE. */
internal object BearingSourceSerializer : KSerializer<LocationLayer.BearingSource> by dtoSerializer(
    Int.serializer(),
    {
        // getOrNull turns an out-of-range ordinal into null, which requireNotNull turns into an
        // IllegalArgumentException; an input of 2 fails with "2 not a valid BearingSource".
        requireNotNull(LocationLayer.BearingSource.entries.getOrNull(it)) { "$it not a valid BearingSource" }
    },
    { it.ordinal },
)
