/*
 * Immutable style values that describe how fills, shapes, extrusions, text, boundaries, contours
 * and particles are drawn. FillStyle, TextStyle and the contour styles hold fixed numbers. The
 * boundary, scale and particle styles hold Calculated values that are resolved against an input
 * later, so one style can vary with zoom or data. Almost every class has a secondary constructor
 * that copies the same fields, in order, from an options object, and many expose a DEFAULT built
 * from the primary constructor's defaults. Composite styles nest these parts and use null to leave
 * one out.
 */
package com.weather.pangea.visual

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Padding
import com.weather.pangea.core.Point
import com.weather.pangea.geography.Distance

/**
 * The look of an overlay or feature.
 */
interface Style

/**
 * The look of gridded data; see [GridRasterStyle] and [GridContourStyle].
 */
abstract class GridStyle

/**
 * The look of radar data; see [RadarRasterStyle].
 */
abstract class RadarStyle

/**
 * Fixed fill for shapes: the default is magenta at half opacity, and copy() changes single fields
 * while keeping the rest.
 */
data class FillStyle(
    val color: Int = MAGENTA,
    val opacity: Double = 0.5,
    val pattern: String? = null,
) : Style {
    /**
     * Copies color, opacity and pattern from the options as they are; nothing in this class checks
     * the opacity against the 0 to 1 range.
     */
    constructor(options: FillStyleOptions) : this(options.color, options.opacity, options.pattern)

    companion object {
        // @JvmField makes DEFAULT a static field, so Java callers read FillStyle.DEFAULT without
        // going through Companion.
        @JvmField
        val DEFAULT = FillStyle()
    }
}

/**
 * A shape's inside and its outline; either may be left out.
 */
data class ShapeStyle(
    val fill: FillStyle? = FillStyle.DEFAULT,
    val stroke: StrokeStyle? = StrokeStyle.DEFAULT,
) : Style {
    /**
     * DEFAULT carries both the default fill and the default stroke.
     */
    companion object {
        @JvmField
        val DEFAULT = ShapeStyle()
    }
}

/**
 * A polygon raised from [base] to [height] above the ground.
 */
data class FillExtrusionStyle(
    val fill: FillStyle = FillStyle.DEFAULT,
    val height: Distance = MINIMUM_DISTANCE,
    val base: Distance = MINIMUM_DISTANCE,
) : Style {
    /**
     * The fill comes in separately; only height and base are read from the extrusion options.
     */
    constructor(fill: FillStyle, options: ExtrusionStyleOptions) : this(fill, options.height, options.base)

    /**
     * Both distances default to MINIMUM_DISTANCE, a zero distance, so DEFAULT lies flat on the
     * ground.
     */
    companion object {
        @JvmField
        val DEFAULT = FillExtrusionStyle()
    }
}

data class TextStyle(
    val size: Double = 14.0,
    val color: Int = DEFAULT_TEXT_COLOR,
    val stroke: StrokeStyle? = null,
    val opacity: Double = 1.0,
    val rotation: Double = 0.0,
    val offset: Point = DEFAULT_OFFSET,
    val anchor: Anchor = Anchor.CENTER,
    val alignment: Alignment = Alignment.CENTER,
    val font: Font = DEFAULT_FONT,
    val maximumWidth: Double = 10.0,
    val lineHeight: Double = 1.2,
    val letterSpacing: Double = 0.0,
    val background: ImageStyle? = null,
    val fit: Direction = Direction.NONE,
    val padding: Padding = Padding.NONE,
) : Style {
    /**
     * Passes all fifteen options positionally, so the argument order must follow the primary
     * constructor. Size, opacity, rotation, maximumWidth, lineHeight and letterSpacing are all
     * Doubles, and a swap among them would still compile.
     */
    constructor(options: TextStyleOptions) : this(
        options.size, options.color, options.stroke, options.opacity, options.rotation, options.offset,
        options.anchor, options.alignment, options.font, options.maximumWidth, options.lineHeight,
        options.letterSpacing, options.background, options.fit, options.padding
    )

    companion object {
        @JvmField
        val DEFAULT = TextStyle()
    }
}

/**
 * Color and opacity are calculated, so each is resolved per input. Unlike FillStyle, it defaults
 * to full opacity, and it does not implement Style.
 */
data class BoundaryFillStyle(
    val color: CalculatedColor = ColorLiteral(MAGENTA),
    val opacity: CalculatedDouble = DoubleLiteral(1.0),
    val pattern: String? = null,
) {
    constructor(options: BoundaryFillStyleOptions) : this(options.color, options.opacity, options.pattern)

    companion object {
        @JvmField
        val DEFAULT = BoundaryFillStyle()
    }
}

/**
 * Width is calculated like color and opacity and defaults to a literal 1.0 for every input.
 */
data class BoundaryStrokeStyle(
    val color: CalculatedColor = ColorLiteral(MAGENTA),
    val opacity: CalculatedDouble = DoubleLiteral(1.0),
    val width: CalculatedDouble = DoubleLiteral(1.0),
) {
    constructor(options: BoundaryStrokeStyleOptions) : this(options.color, options.opacity, options.width)

    companion object {
        @JvmField
        val DEFAULT = BoundaryStrokeStyle()
    }
}

/**
 * The look of administrative boundaries; either part may be left out.
 */
data class BoundaryStyle(
    val fill: BoundaryFillStyle? = BoundaryFillStyle.DEFAULT,
    val stroke: BoundaryStrokeStyle? = BoundaryStrokeStyle.DEFAULT,
) {
    constructor(options: BoundaryStyleOptions) : this(options.fill, options.stroke)
}

/**
 * Factors by which circles grow with the zoom level.
 */
data class CircleScale(
    val radius: CalculatedDouble = DoubleLiteral.ONE,
    val stroke: CalculatedDouble = DoubleLiteral.ONE,
    val strokeBlur: CalculatedDouble = DoubleLiteral.ONE,
) {
    constructor(options: CircleScaleOptions) : this(options.radius, options.stroke, options.strokeBlur)

    /**
     * Every factor defaults to DoubleLiteral.ONE, which resolves to 1.0 whatever the input. A
     * radius of LinearFunction(0.25, 0.0) instead resolves to 0.25 * 8 + 0 = 2.0 at input 8.
     */
    companion object {
        @JvmField
        val DEFAULT = CircleScale()
    }
}

data class ImageScale(val scale: CalculatedDouble = DoubleLiteral.ONE) {
    constructor(options: ImageScaleOptions) : this(options.scale)

    companion object {
        @JvmField
        val DEFAULT = ImageScale()
    }
}

data class LineScale(
    val width: CalculatedDouble = DoubleLiteral.ONE,
    val offset: CalculatedDouble = DoubleLiteral.ONE,
    val blur: CalculatedDouble = DoubleLiteral.ONE,
) {
    constructor(options: LineScaleOptions) : this(options.width, options.offset, options.blur)

    companion object {
        @JvmField
        val DEFAULT = LineScale()
    }
}

data class PolygonScale(
    val strokeWidth: CalculatedDouble = DoubleLiteral.ONE,
    val strokeBlur: CalculatedDouble = DoubleLiteral.ONE,
) {
    constructor(options: PolygonScaleOptions) : this(options.strokeWidth, options.strokeBlur)

    companion object {
        @JvmField
        val DEFAULT = PolygonScale()
    }
}

/**
 * Six factors, five named after TextStyle's numeric properties. backgroundScale has no same-named
 * number there, because TextStyle's background is an ImageStyle.
 */
data class TextScale(
    val size: CalculatedDouble = DoubleLiteral.ONE,
    val lineHeight: CalculatedDouble = DoubleLiteral.ONE,
    val strokeWidth: CalculatedDouble = DoubleLiteral.ONE,
    val maximumWidth: CalculatedDouble = DoubleLiteral.ONE,
    val letterSpacing: CalculatedDouble = DoubleLiteral.ONE,
    val backgroundScale: CalculatedDouble = DoubleLiteral.ONE,
) {
    /**
     * Positional like TextStyle's constructor, and all six values share one type, so their order
     * must match the primary constructor.
     */
    constructor(options: TextScaleOptions) : this(
        options.size, options.lineHeight, options.strokeWidth, options.maximumWidth, options.letterSpacing,
        options.backgroundScale
    )

    companion object {
        @JvmField
        val DEFAULT = TextScale()
    }
}

/**
 * The fill between two contour levels.
 */
data class IsobandStyle(val color: Int = CYAN) {
    /**
     * The contour styles have no DEFAULT; their no-argument forms give cyan, and isolines also get
     * a width of 1.0.
     */
    constructor(options: IsoBandStyleOptions) : this(options.color)
}

/**
 * The line at one contour level.
 */
data class IsolineStyle(val color: Int = CYAN, val width: Double = 1.0) {
    constructor(options: IsolineStyleOptions) : this(options.color, options.width)
}

/**
 * Particles drawn as trails [length] (0 to 1) of their path long.
 */
@ExperimentalPangeaApi
data class ParticleLineStyle(
    val width: Double = 1.0,
    val length: Double = 0.5,
    val color: CalculatedColor = MAGENTA_LITERAL,
) {
    /**
     * The default color is the shared MAGENTA_LITERAL. It equals a fresh ColorLiteral(MAGENTA),
     * because data classes compare by value.
     */
    constructor(options: ParticleLineStyleOptions) : this(options.width, options.length, options.color)
}

/**
 * Particles drawn as the map's [images] (by their ids), picked by [imageIndex].
 */
@ExperimentalPangeaApi
data class ParticleSpriteStyle(
    val tintBase: Int = WHITE,
    val tint: CalculatedColor? = null,
    val rotation: CalculatedDouble = DoubleLiteral.ZERO,
    val rotationVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    val scale: CalculatedDouble = DoubleLiteral.ONE,
    val scaleVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    val imageIndex: CalculatedInt = IntLiteral.ZERO,
    val images: List<String> = emptyList(),
) {
    /**
     * Passes seven of the eight properties in order; images is not read from the options and keeps
     * its empty default.
     */
    constructor(options: ParticleSpriteStyleOptions) : this(
        options.tintBase, options.tint, options.rotation, options.rotationVariance, options.scale,
        options.scaleVariance, options.imageIndex
    )
}

/**
 * Lines and sprites both default to null, and both variances default to the range 0 to 0.
 */
@ExperimentalPangeaApi
data class ParticleStyle(
    val lines: ParticleLineStyle? = null,
    val sprites: ParticleSpriteStyle? = null,
    val directionVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
    val speedVariance: CalculatedDoubleRange = DoubleRangeLiteral.ZERO,
) {
    constructor(options: ParticleStyleOptions) : this(
        options.lines, options.sprites, options.directionVariance, options.speedVariance
    )
}
