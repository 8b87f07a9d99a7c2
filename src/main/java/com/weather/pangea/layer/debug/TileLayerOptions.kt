/*
 * A mutable builder that collects the arguments for TileLayer(options). Each with method sets one
 * field and returns the same instance so calls can be chained. The defaults match the primary
 * TileLayer constructor, except that lines and id start as null and are resolved when the layer is
 * built. TileLayer reads each value once in its constructor, so changing the options afterwards
 * affects only layers built later.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.TextStyle
import kotlin.time.Instant

public class TileLayerOptions {

    public var size: Size = Tile.SIZE_256
    public var scheme: TileScheme = TileScheme.WMTS
    /**
     * Left null, TileLayer substitutes LineStyle(GREEN), the same default as its primary
     * constructor.
     */
    public var lines: LineStyle? = null
    /**
     * Set to null to pass null labels through to the layer; the constructor does not replace null
     * here.
     */
    public var labels: TextStyle? = TextStyle(color = GREEN, stroke = StrokeStyle(BLACK))
    public var position: Anchor = Anchor.CENTER
    /**
     * Left null, TileLayer generates one with nextId("tile-layer") at construction, so each layer
     * built from these options gets its own call to nextId.
     */
    public var id: String? = null
    public var opacity: Double = 1.0
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    /**
     * Both fades default to null. withFadeIn and withFadeOut accept only non-null ranges, so
     * setting a fade back to null goes through the property.
     */
    public var fadeIn: DoubleRange? = null
    public var fadeOut: DoubleRange? = null
    public var slot: LayerSlot = LayerSlot.TOP
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true
    public var source: TileLayer.TileSource = TileLayer.TileSource.MAP

    /**
     * Mutates this instance and returns it, so a chain such as withSize(s).withScheme(t) builds up
     * one object rather than copies.
     */
    public fun withSize(size: Size): TileLayerOptions {
        this.size = size
        return this
    }

    public fun withScheme(scheme: TileScheme): TileLayerOptions {
        this.scheme = scheme
        return this
    }

    public fun withLines(lines: LineStyle?): TileLayerOptions {
        this.lines = lines
        return this
    }

    public fun withLabels(labels: TextStyle?): TileLayerOptions {
        this.labels = labels
        return this
    }

    public fun withPosition(position: Anchor): TileLayerOptions {
        this.position = position
        return this
    }

    public fun withId(id: String?): TileLayerOptions {
        this.id = id
        return this
    }

    public fun withOpacity(opacity: Double): TileLayerOptions {
        this.opacity = opacity
        return this
    }

    public fun withZoomRange(zoomRange: DoubleRange): TileLayerOptions {
        this.zoomRange = zoomRange
        return this
    }

    public fun withFadeIn(fadeIn: DoubleRange): TileLayerOptions {
        this.fadeIn = fadeIn
        return this
    }

    public fun withFadeOut(fadeOut: DoubleRange): TileLayerOptions {
        this.fadeOut = fadeOut
        return this
    }

    public fun withSlot(slot: LayerSlot): TileLayerOptions {
        this.slot = slot
        return this
    }

    public fun withTimeRange(timeRange: ComparableRange<Instant>): TileLayerOptions {
        this.timeRange = timeRange
        return this
    }

    public fun withSlidingEnabled(slidingEnabled: Boolean): TileLayerOptions {
        this.slidingEnabled = slidingEnabled
        return this
    }

    /**
     * The value is handed to the TileLayer constructor, which passes it on to the layer's source
     * property.
     */
    public fun withSource(source: TileLayer.TileSource): TileLayerOptions {
        this.source = source
        return this
    }
}
