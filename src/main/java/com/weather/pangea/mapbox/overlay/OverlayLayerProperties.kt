/*
 * Gathers the rendering settings for a whole layer into one mutable record, built up from the
 * overlays that the layer draws. The constructor supplies the layer options, and then
 * processOverlay is called once per overlay. Each call checks the overlay's concrete type and
 * either raises a has-flag for the kind of geometry or paint it uses, or copies values from its
 * style into shared fields. Nothing here sets a flag back to false, so the flags cover every
 * overlay processed so far. Value fields such as lineCap, lineDashArray, textFit and
 * extrusionOpacity keep whatever the most recent overlay of that kind set.
 */
package com.weather.pangea.mapbox.overlay

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Padding
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.overlay.MultiImageMarker
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonExtrusion
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.PolygonExtrusion
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.Direction
import com.weather.pangea.visual.FillExtrusionStyle
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineCap
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.TextScale
import com.weather.pangea.visual.TextStyle

/**
 * Parameters without defaults are the layer options. The defaulted ones are filled in by
 * processOverlay, and each keeps its default when no overlay of the matching kind has been
 * processed.
 */
internal data class OverlayLayerProperties(
    internal var layerOpacity: Double,
    internal var layerFadeIn: DoubleRange?,
    internal var layerFadeOut: DoubleRange?,
    internal var imageOverlapEnabled: Boolean,
    internal var textOverlapEnabled: Boolean,
    internal var imageCollisionPadding: Double,
    internal var textCollisionPadding: Double,
    internal var pitchAlignment: Surface,
    internal var pitchScale: Boolean,
    internal var rotationAlignment: Surface,
    internal var textKeepUpright: Boolean,
    internal var textLineRepeat: Double,
    internal var textLineCentered: Boolean,
    internal var circleScale: CircleScale,
    internal var lineScale: LineScale,
    internal var imageScale: ImageScale,
    internal var textScale: TextScale,
    internal var polygonScale: PolygonScale,
    internal var extrusionOpacity: Double = 1.0,
    internal var lineCap: LineCap = LineCap.BUTT,
    internal var lineDashArray: List<Double>? = null,
    internal var textFit: Direction = Direction.NONE,
    internal var textBackgroundPadding: Padding = Padding.NONE,
    internal var textLineHeight: Double = 1.2,
    internal var hasPolygonPattern: Boolean = false,
    internal var hasPolygonFill: Boolean = false,
    internal var hasPolygonStroke: Boolean = false,
    internal var hasPolygonExtrusionPattern: Boolean = false,
    internal var hasPolygonExtrusionFill: Boolean = false,
    internal var hasLinePattern: Boolean = false,
    internal var hasLine: Boolean = false,
    internal var hasCirclePattern: Boolean = false,
    internal var hasCircleFill: Boolean = false,
    internal var hasCircleStroke: Boolean = false,
    internal var hasCircleMarker: Boolean = false,
    internal var hasImageMarker: Boolean = false,
    internal var hasTextLine: Boolean = false,
    internal var hasTextMarker: Boolean = false
) {

    // The single and multi variants of a kind share one update path, so a LinePath and a
    // MultiLinePath change the same fields. Any Overlay subtype not listed reaches the else branch
    // and throws NoWhenBranchMatchedException instead of being ignored.
    internal fun processOverlay(overlay: Overlay) {
        when (overlay) {
            is CircleMarker,
            is MultiCircleMarker -> hasCircleMarker = true
            is CirclePath -> updateCirclePathProperties(overlay.style)
            is ImageMarker,
            is MultiImageMarker -> hasImageMarker = true
            is LinePath -> updateLinePathProperties(overlay.style)
            is MultiCirclePath -> updateCirclePathProperties(overlay.style)
            is MultiLinePath -> updateLinePathProperties(overlay.style)
            is MultiPolygonExtrusion -> updatePolygonExtrusionProperties(overlay.style)
            is MultiPolygonPath -> updatePolygonProperties(overlay.style)
            is MultiTextLine -> updateTextLineProperties(overlay.style)
            is MultiTextMarker -> updateTextMarkerProperties(overlay.style)
            is PolygonExtrusion -> updatePolygonExtrusionProperties(overlay.style)
            is PolygonPath -> updatePolygonProperties(overlay.style)
            is TextLine -> updateTextLineProperties(overlay.style)
            is TextMarker -> updateTextMarkerProperties(overlay.style)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun updateTextMarkerProperties(style: TextStyle) {
        hasTextMarker = true
        updateTextStyleProperties(style)
    }

    private fun updateTextLineProperties(style: TextStyle) {
        hasTextLine = true
        updateTextStyleProperties(style)
    }

    // Text markers and text lines share these fields, so a later text overlay of either kind
    // replaces the values from an earlier one.
    private fun updateTextStyleProperties(style: TextStyle) {
        textFit = style.fit
        textBackgroundPadding = style.padding
        textLineHeight = style.lineHeight
    }

    private fun updateLinePathProperties(style: LineStyle) {
        lineCap = style.cap
        // Dash lengths are divided by the line width, so dashArray [4.0, 2.0] with width 2.0
        // becomes [2.0, 1.0]. A null dashArray sets the field back to null, which drops an array
        // left by an earlier line.
        lineDashArray = style.dashArray?.map { it / style.width }
        // Patterned and plain lines raise separate flags, so a layer with both kinds ends with
        // hasLinePattern and hasLine both true.
        if (style.pattern != null) {
            hasLinePattern = true
        } else {
            hasLine = true
        }
    }

    private fun updatePolygonExtrusionProperties(style: FillExtrusionStyle) {
        // The opacity comes from the extrusion fill and overwrites the value from any earlier
        // extrusion.
        extrusionOpacity = style.fill.opacity
        if (style.fill.pattern != null) {
            hasPolygonExtrusionPattern = true
        } else {
            hasPolygonExtrusionFill = true
        }
    }

    private fun updatePolygonProperties(style: ShapeStyle) {
        // A null fill raises neither fill flag. The stroke check below does not depend on the
        // fill, so a shape with only a stroke sets only hasPolygonStroke.
        style.fill?.run {
            if (pattern != null) {
                hasPolygonPattern = true
            } else {
                hasPolygonFill = true
            }
        }
        if (style.stroke != null) {
            hasPolygonStroke = true
        }
    }

    private fun updateCirclePathProperties(style: ShapeStyle) {
        // These are the same fill and stroke rules as for polygons, but they set the circle flags.
        // CirclePath overlays come here, while CircleMarker overlays only set hasCircleMarker.
        style.fill?.run {
            if (pattern != null) {
                hasCirclePattern = true
            } else {
                hasCircleFill = true
            }
        }
        if (style.stroke != null) {
            hasCircleStroke = true
        }
    }
}
