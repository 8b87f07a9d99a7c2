/*
 * Wraps one Mapbox line layer whose kind, plain colour or pattern, is fixed when it is built, and
 * replaces it when a new LineStyle needs the other kind. Style, opacity modifier and fade ranges
 * are cached, so createLayer applies the latest values on every build or rebuild. The layer is
 * inserted at a fixed index in the shared LayerGroup. A null style keeps the layer hidden.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.nextId
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.overlay.toMapbox
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.mapbox.internal.setSlot
import com.weather.pangea.mapbox.internal.setVisible

/**
 * A line layer that contains an optional pattern. Patterns in Mapbox seem to require a different
 * layer (see [LineLayer.pattern]), so this abstracts it away.
 */
class OptionalPatternLineLayer(
    private val layerGroup: LayerGroup,
    private val index: Int,
    private val id: String,
    private val sourceId: String,
    private val filter: Expression?
) {
    /**
     * Null before createLayer and after clear; the slot, visibility and style setters then only
     * store their values.
     */
    private var layer: LineLayer? = null

    private var style: LineStyle? = null
    private var opacityModifier: Double = 1.0
    private var fadeIn: DoubleRange? = null
    private var fadeOut: DoubleRange? = null

    /**
     * Records which kind the current layer was styled as; style compares it with the incoming
     * style to choose between restyling and rebuilding.
     */
    private var isUsingPattern = false

    /**
     * Pushed to an existing layer at once, otherwise applied when createLayer runs.
     */
    internal var slot: String? by PropertyDelegates.onChanged(null) { layer?.setSlot(it) }
    internal var isVisible: Boolean = true
        set(value) {
            field = value
            // Without a style the layer stays hidden whatever isVisible is.
            layer?.visible(value && style != null)
        }

    internal fun createLayer() {
        val layer = mapboxFactory.createLineLayer(nextId(id), sourceId)

        layer.setSlot(slot)

        filter?.let(layer::setFilter)

        val style = this.style
        if (style == null) {
            layer.setVisible(false)
        } else {
            layer.setVisible(isVisible)
            styleLayer(layer, style)
        }

        layer.emissiveStrength(1.0)

        // Index must be passed because we might be inserting into a set of layers where index matters.
        layerGroup.addLayer(layer, index)
        this.layer = layer
    }

    internal fun style(style: LineStyle?, opacityModifier: Double, fadeIn: DoubleRange? = null,
              fadeOut: DoubleRange? = null) {
        this.style = style
        this.opacityModifier = opacityModifier
        this.fadeIn = fadeIn
        this.fadeOut = fadeOut
        layer?.let { layer ->
            if (style == null) {
                layer.setVisible(false)
            } else if ((style.pattern != null) == isUsingPattern) {
                layer.setVisible(isVisible)
                styleLayer(layer, style)
            } else {
                // This layer was created as a line when it needs to be a pattern (or vice-versa),
                // so we have to remove and recreate it.
                layerGroup.removeChildAt(index)
                createLayer()
            }
        }
    }

    private fun styleLayer(layer: LineLayer, style: LineStyle) {
        // Both transition values are zero, so width, opacity and colour change without animating.
        val transition = MapboxTransition(0L, 0L)
        layer.width(style.width.toLiteral())
        layer.widthTransition(transition)
        // The final opacity is the style opacity times the modifier, e.g. 0.8 × 0.5 = 0.4, with
        // the fade ranges then applied by the expression.
        layer.opacity(createOpacityExpression(
            style.opacity * opacityModifier, fadeIn, fadeOut))
        layer.opacityTransition(transition)

        layer.cap(style.cap.toMapbox())
        layer.join(style.join.name.lowercase().toLiteral())
        // A null dash array is sent as an empty list.
        layer.dashArray(style.dashArray ?: emptyList<Double>())
        layer.blur(style.blur.toLiteral())
        layer.offset(style.offset.toLiteral())

        val pattern = style.pattern
        // Pattern layers get no colour; isUsingPattern is set in both branches, so it matches what
        // was last applied.
        if (pattern == null) {
            layer.color(style.color.toMapbox().toLiteral())
            layer.colorTransition(transition)
            isUsingPattern = false
        } else {
            layer.pattern(pattern.toLiteral())
            isUsingPattern = true
        }
    }

    /**
     * Only drops the reference; removing the Mapbox layer is left to whoever clears the
     * LayerGroup.
     */
    internal fun clear() {
        layer = null
    }
}
