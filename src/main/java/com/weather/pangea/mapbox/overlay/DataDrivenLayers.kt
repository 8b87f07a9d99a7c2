package com.weather.pangea.mapbox.overlay

import com.weather.pangea.mapbox.internal.CircleLayer
import com.weather.pangea.mapbox.internal.FillExtrusionLayer
import com.weather.pangea.mapbox.internal.FillLayer
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_BOTH
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_HEIGHT
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_NONE
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_WIDTH
import com.weather.pangea.mapbox.internal.LINE_BUTT_CAP
import com.weather.pangea.mapbox.internal.LINE_ROUND_CAP
import com.weather.pangea.mapbox.internal.LINE_SQUARE_CAP
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.all
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.has
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.not
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.visual.Direction
import com.weather.pangea.visual.LineCap

/**
 * creates a new basic circle layer
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [CircleLayer]
 */
internal fun createCircleLayer(layerId: String, sourceId: String, slot: String): CircleLayer =
    mapboxFactory.createCircleLayer(layerId, sourceId).apply {
        setSlot(slot)
        // Full emissive strength keeps feature colors as given rather than shaded by map lighting.
        emissiveStrength(1.0)
        strokeColor(get("strokeColor"))
        color(get("fillColor"))
        // Draw order within the layer comes from each feature's sort property.
        sortKey(get("sort"))
        // Zero transitions on every animated paint property, so data-driven style changes appear
        // at once instead of animating.
        val transition = MapboxTransition(0L, 0L)
        blurTransition(transition)
        strokeColorTransition(transition)
        strokeWidthTransition(transition)
        strokeOpacityTransition(transition)
        colorTransition(transition)
        opacityTransition(transition)
        radiusTransition(transition)
        // Several layers share one source; the type property decides which layer draws a feature.
        setFilter(eq("type", "circle"))
    }

/**
 * creates a new basic symbol layer for text
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [SymbolLayer]
 */
internal fun createTextLayer(layerId: String, sourceId: String, slot: String) =
    createBasicTextLayer(layerId, sourceId, slot) {
        setFilter(eq("type", "text"))
    }

/**
 * creates a new basic symbol layer with placement line
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [SymbolLayer]
 */
internal fun createTextLineLayer(layerId: String, sourceId: String, slot: String) =
    createBasicTextLayer(layerId, sourceId, slot) {
        // Text follows the line geometry instead of sitting at a point.
        placement(SYMBOL_PLACEMENT_LINE)
        setFilter(eq("type", "textLine"))
    }

/**
 * creates a new basic symbol layer with properties for text and image but no specified placement
 * @param layerId layer ID
 * @param sourceId source ID
 * @param extraInit this function is called after all default properties are set (and can be used to override them and set type/placement specific properties)
 * @return the newly created [SymbolLayer]
 */
private fun createBasicTextLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: (SymbolLayer).() -> Unit
): SymbolLayer =
    mapboxFactory.createSymbolLayer(layerId, sourceId).apply {
        setSlot(slot)
        // text
        text(get("text"))
        // All text styling is read per feature, so one layer can show differently styled labels.
        textContentAnchor(get("anchor"))
        textContentColor(get("fillColor"))
        textContentEmissiveStrength(1.0.toLiteral())
        textContentHaloColor(get("strokeColor"))
        textContentHaloBlur(get("blur"))
        textContentJustify(get("alignment"))
        textContentOffset(get("offset"))
        textContentRotate(get("rotation"))
        textContentFont(get("font"))
        // image
        image(get("image"))
        // Background image properties use their own keys so they can differ from the text's
        // anchor, rotation and offset.
        imageAnchor(get("backgroundAnchor"))
        imageEmissiveStrength(1.0.toLiteral())
        imageRotate(get("backgroundRotation"))
        imageOffset(get("backgroundOffset"))
        // other
        sortKey(get("sort"))
        val transition = MapboxTransition(0L, 0L)
        textContentTranslateTransition(transition)
        textContentOpacityTransition(transition)
        textContentColorTransition(transition)
        textContentHaloWidthTransition(transition)
        textContentHaloColorTransition(transition)
        textContentHaloBlurTransition(transition)
        imageTranslateTransition(transition)
        imageOpacityTransition(transition)
    }.apply(extraInit)

/**
 * creates a new basic symbol layer
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [SymbolLayer]
 */
internal fun createImageLayer(layerId: String, sourceId: String, slot: String): SymbolLayer =
    mapboxFactory.createSymbolLayer(layerId, sourceId).apply {
        setSlot(slot)
        // image
        image(get("image"))
        // On the image-only layer the image uses the plain anchor, rotation and offset keys, not
        // the background ones used beside text.
        imageAnchor(get("anchor"))
        imageEmissiveStrength(1.0.toLiteral())
        imageRotate(get("rotation"))
        imageOffset(get("offset"))
        // other
        sortKey(get("sort"))
        val transition = MapboxTransition(0L, 0L)
        imageTranslateTransition(transition)
        imageOpacityTransition(transition)
        // empty text that never blocks placement
        text("".toLiteral())
        textContentAllowOverlap(true)
        textContentEmissiveStrength(1.0.toLiteral())
        textContentIgnorePlacement(true)
        textContentOptional(true)
        setFilter(eq("type", "image"))
    }

/**
 * creates a new basic line layer with properties for line but no specified pattern
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [LineLayer]
 */
internal fun createLineLayer(layerId: String, sourceId: String, slot: String) =
    createBasicLineLayer(layerId, sourceId, slot) {
        // Together with the textured line layer's filter, each line feature matches exactly one of
        // the two layers, chosen by whether it has a linePattern property.
        setFilter(
            all(
                eq("type", "line"),
                not(has("linePattern"))
            )
        )
    }

/**
 * creates a new basic line layer with properties for textured line
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [LineLayer]
 */
internal fun createTexturedLineLayer(layerId: String, sourceId: String, slot: String) =
    createBasicLineLayer(layerId, sourceId, slot) {
        // Only the textured layer sets a pattern; the plain layer never reads linePattern.
        pattern(get("linePattern"))
        // Mirror of the plain line filter: only line features carrying linePattern, so none are
        // drawn twice.
        setFilter(
            all(
                eq("type", "line"),
                has("linePattern")
            )
        )
    }

/**
 * creates a new basic line layer with properties for line
 * @param layerId layer ID
 * @param sourceId source ID
 * @param extraInit this function is called after all default properties are set (and can be used to override them and set type/pattern specific properties)
 * @return the newly created [LineLayer]
 */
private fun createBasicLineLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: (LineLayer).() -> Unit
): LineLayer =
    mapboxFactory.createLineLayer(layerId, sourceId).apply {
        setSlot(slot)
        color(get("strokeColor"))
        emissiveStrength(1.0)
        // Line layers take the join per feature; stroke layers use a fixed join.
        join(get("lineJoin"))
        sortKey(get("sort"))
        val transition = MapboxTransition(0L, 0L)
        blurTransition(transition)
        colorTransition(transition)
        offsetTransition(transition)
        opacityTransition(transition)
        widthTransition(transition)
    }.apply(extraInit)

/**
 * creates a new basic line layer with properties for stroke
 * @param layerId layer ID
 * @param sourceId source ID
 * @param type type of shape of the underlying geoJSON
 * @return the newly created [LineLayer]
 */
internal fun createStrokeLayer(layerId: String, sourceId: String, type: String, slot: String): LineLayer =
    mapboxFactory.createLineLayer(layerId, sourceId).apply {
        setSlot(slot)
        color(get("strokeColor"))
        emissiveStrength(1.0)
        sortKey(get("sort"))
        // Fixed join for outlines instead of the per-feature lineJoin of plain line layers.
        join("none".toLiteral())
        val transition = MapboxTransition(0L, 0L)
        blurTransition(transition)
        colorTransition(transition)
        offsetTransition(transition)
        opacityTransition(transition)
        widthTransition(transition)
        // The caller's type picks which shape's outline this layer draws, so one builder serves
        // several shape types.
        setFilter(eq("type", type))
    }

/**
 * creates a new basic fill layer with properties for fill but no specified pattern
 * @param layerId layer ID
 * @param sourceId source ID
 * @param type type of shape of the underlying geoJSON
 * @return the newly created [FillLayer]
 */
internal fun createFillLayer(layerId: String, sourceId: String, type: String, slot: String) =
    createBasicFillLayer(layerId, sourceId, slot) {
        // Paired with the textured fill layer's has("fillPattern") filter, so each feature of the
        // given type lands in exactly one fill layer.
        setFilter(
            all(
                eq("type", type),
                not(has("fillPattern"))
            )
        )
    }

/**
 * creates a new basic fill layer with properties for textured fill
 * @param layerId layer ID
 * @param sourceId source ID
 * @param type type of shape of the underlying geoJSON
 * @return the newly created [FillLayer]
 */
internal fun createTexturedFillLayer(layerId: String, sourceId: String, type: String, slot: String) =
    createBasicFillLayer(layerId, sourceId, slot) {
        // Pattern is set only on the textured fill layer, matching its has("fillPattern") filter.
        pattern(get("fillPattern"))
        setFilter(
            all(
                eq("type", type),
                has("fillPattern")
            )
        )
    }

/**
 * creates a new basic fill layer with properties for fill
 * @param layerId layer ID
 * @param sourceId source ID
 * @param extraInit this function is called after all default properties are set (and can be used to override them and set type/pattern specific properties)
 * @return the newly created [FillLayer]
 */
private fun createBasicFillLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: (FillLayer).() -> Unit
): FillLayer =
    mapboxFactory.createFillLayer(layerId, sourceId).apply {
        setSlot(slot)
        color(get("fillColor"))
        emissiveStrength(1.0)
        sortKey(get("sort"))
        val transition = MapboxTransition(0L, 0L)
        colorTransition(transition)
        opacityTransition(transition)
    }.apply(extraInit)

internal fun createFillExtrusionLayer(layerId: String, sourceId: String, slot: String) =
    createBasicFillExtrusionLayer(layerId, sourceId, slot) {
        // Extrusions split the same way as fills: features without fillPattern go here, those with
        // it go to the pattern layer.
        setFilter(
            all(
                eq("type", "extrusion"),
                not(has("fillPattern"))
            )
        )
    }

internal fun createFillExtrusionPatternLayer(layerId: String, sourceId: String, slot: String) =
    createBasicFillExtrusionLayer(layerId, sourceId, slot) {
        pattern(get("fillPattern"))
        setFilter(
            all(
                eq("type", "extrusion"),
                has("fillPattern")
            )
        )
    }

/**
 * Shared setup for extrusion layers: base and height come from feature properties, and extraInit
 * runs last so it can override these defaults.
 */
private fun createBasicFillExtrusionLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: FillExtrusionLayer.() -> Unit
): FillExtrusionLayer =
    mapboxFactory.createFillExtrusionLayer(layerId, sourceId).apply {
        setSlot(slot)
        // Base and height are read per feature, so each extrusion can start and end at its own
        // level.
        base(get("base"))
        height(get("height"))
        color(get("fillColor"))
        emissiveStrength(1.0)
        val transition = MapboxTransition(0L, 0L)
        baseTransition(transition)
        heightTransition(transition)
        colorTransition(transition)
        opacityTransition(transition)
    }.apply(extraInit)

/**
 * Exhaustive when over the enum without else, so adding a LineCap entry fails to compile until it
 * is mapped here.
 */
fun LineCap.toMapbox(): Any = when (this) {
    LineCap.BUTT -> LINE_BUTT_CAP
    LineCap.ROUND -> LINE_ROUND_CAP
    LineCap.SQUARE -> LINE_SQUARE_CAP
}

fun Direction.toMapbox(): Any = when (this) {
    // HORIZONTAL maps to width and VERTICAL to height; a new Direction entry must be added here to
    // compile.
    Direction.BOTH -> IMAGE_TEXT_FIT_BOTH
    Direction.HORIZONTAL -> IMAGE_TEXT_FIT_WIDTH
    Direction.VERTICAL -> IMAGE_TEXT_FIT_HEIGHT
    Direction.NONE -> IMAGE_TEXT_FIT_NONE
}
