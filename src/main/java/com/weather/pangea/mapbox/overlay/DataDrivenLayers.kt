/*
 * Builds Mapbox style layers whose colors, sizes, text and images are read per feature from
 * GeoJSON properties, and manages them as one overlay. Each builder creates a layer for one shape
 * kind, filters it on the feature "type" property (and, for patterns, on whether a pattern key is
 * present), and gives it zero-length transitions. DataDrivenLayers holds one lazily created layer
 * per kind, each inside its own LayerGroup, and nests those groups into per-shape groups.
 * updateLayerProperties configures only the layers whose has* flag is set, which creates them and
 * adds them to their groups. addLayers then attaches the per-shape groups to the outer layerGroup
 * in the requested order.
 */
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
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_SCALE
import com.weather.pangea.mapbox.internal.IMAGE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.IMAGE_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE_CENTER
import com.weather.pangea.mapbox.internal.TEXT_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.TEXT_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.zoomScale
import com.weather.pangea.overlay.ShapeType
import kotlin.LazyThreadSafetyMode.NONE
import com.weather.pangea.mapbox.internal.setSlot

/**
 * creates a new basic circle layer
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [CircleLayer]
 */
internal fun createCircleLayer(layerId: String, sourceId: String, slot: String?): CircleLayer =
    mapboxFactory.createCircleLayer(layerId, sourceId).apply {
        // The caller's slot, which may be null, is passed to setSlot before any paint property is
        // set.
        setSlot(slot)
        // A fixed emissive strength of 1.0 keeps the circle colors independent of scene lighting.
        emissiveStrength(1.0)
        // Stroke color, fill color and sort key are expressions that read each feature's
        // "strokeColor", "fillColor" and "sort" properties, so every feature can differ.
        strokeColor(get("strokeColor"))
        color(get("fillColor"))
        sortKey(get("sort"))
        // One transition with both values zero is shared by every animatable property below, so
        // property changes show at once instead of animating.
        val transition = MapboxTransition(0L, 0L)
        blurTransition(transition)
        strokeColorTransition(transition)
        strokeWidthTransition(transition)
        strokeOpacityTransition(transition)
        colorTransition(transition)
        opacityTransition(transition)
        radiusTransition(transition)
        // Only features whose "type" is "circle" are drawn here; "circlePath" features go to the
        // fill and stroke layers instead.
        setFilter(eq("type", "circle"))
    }

/**
 * creates a new basic symbol layer for text
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [SymbolLayer]
 */
internal fun createTextLayer(layerId: String, sourceId: String, slot: String?) =
    createBasicTextLayer(layerId, sourceId, slot) {
        // Runs after the shared defaults, so this filter limits the layer to "text" features.
        setFilter(eq("type", "text"))
    }

/**
 * creates a new basic symbol layer with placement line
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [SymbolLayer]
 */
internal fun createTextLineLayer(layerId: String, sourceId: String, slot: String?) =
    createBasicTextLayer(layerId, sourceId, slot) {
        // Line placement lays the text along the feature's line geometry; updateTextProperties
        // later replaces it with line or line-center placement.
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
    slot: String?,
    extraInit: (SymbolLayer).() -> Unit
): SymbolLayer =
    mapboxFactory.createSymbolLayer(layerId, sourceId).apply {
        // No filter is set here; each caller's extraInit supplies one, because apply(extraInit)
        // runs only after all these defaults are in place.
        setSlot(slot)
        // text
        text(get("text"))
        // Text anchor, justification, offset, rotation and font are all read from the feature,
        // using the plain keys "anchor", "offset" and "rotation".
        textContentAnchor(get("anchor"))
        // The text fill uses the feature's "fillColor", and the halo below uses "strokeColor" and
        // "blur", matching the keys used by the shape layers.
        textContentColor(get("fillColor"))
        // Symbol emissive strength is passed as a literal expression, unlike the Double used by
        // the circle, line and fill builders.
        textContentEmissiveStrength(1.0.toLiteral())
        textContentHaloColor(get("strokeColor"))
        textContentHaloBlur(get("blur"))
        textContentJustify(get("alignment"))
        textContentOffset(get("offset"))
        textContentRotate(get("rotation"))
        textContentFont(get("font"))
        // image
        image(get("image"))
        // The background image uses "background"-prefixed keys so its anchor, rotation and offset
        // can differ from the text's own.
        imageAnchor(get("backgroundAnchor"))
        imageEmissiveStrength(1.0.toLiteral())
        imageRotate(get("backgroundRotation"))
        imageOffset(get("backgroundOffset"))
        // other
        sortKey(get("sort"))
        // Zero-length transitions are applied to the text and image properties that
        // updateTextProperties changes later.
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
internal fun createImageLayer(layerId: String, sourceId: String, slot: String?): SymbolLayer =
    mapboxFactory.createSymbolLayer(layerId, sourceId).apply {
        // Icon-only symbol layer; the caller's slot is applied first.
        setSlot(slot)
        // image
        image(get("image"))
        // Image features reuse the plain "anchor", "rotation" and "offset" keys because this layer
        // holds no real text that would compete for them.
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
        // Overlap, ignore placement and optional are all set so that a missing or colliding text
        // part never hides the icon.
        textContentAllowOverlap(true)
        textContentEmissiveStrength(1.0.toLiteral())
        textContentIgnorePlacement(true)
        textContentOptional(true)
        // Limits the layer to "image" features.
        setFilter(eq("type", "image"))
    }

/**
 * creates a new basic line layer with properties for line but no specified pattern
 * @param layerId layer ID
 * @param sourceId source ID
 * @return the newly created [LineLayer]
 */
internal fun createLineLayer(layerId: String, sourceId: String, slot: String?) =
    createBasicLineLayer(layerId, sourceId, slot) {
        // This filter and the textured line filter below are exact opposites on "linePattern", so
        // each "line" feature is drawn by exactly one of the two layers.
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
internal fun createTexturedLineLayer(layerId: String, sourceId: String, slot: String?) =
    createBasicLineLayer(layerId, sourceId, slot) {
        // The pattern image name comes from the feature's "linePattern" property; only features
        // that have that key reach this layer.
        pattern(get("linePattern"))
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
    slot: String?,
    extraInit: (LineLayer).() -> Unit
): LineLayer =
    mapboxFactory.createLineLayer(layerId, sourceId).apply {
        // Line color is read from "strokeColor", since a line has no fill, and the join style from
        // the feature's "lineJoin".
        setSlot(slot)
        color(get("strokeColor"))
        emissiveStrength(1.0)
        join(get("lineJoin"))
        sortKey(get("sort"))
        // Zero-length transitions for every line paint property that updateLineProperties sets.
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
internal fun createStrokeLayer(layerId: String, sourceId: String, type: String, slot: String?): LineLayer =
    mapboxFactory.createLineLayer(layerId, sourceId).apply {
        // Outline layer for polygons and circle paths.
        setSlot(slot)
        color(get("strokeColor"))
        emissiveStrength(1.0)
        sortKey(get("sort"))
        // The join is a fixed literal here, not read from the feature as in createBasicLineLayer.
        join("none".toLiteral())
        val transition = MapboxTransition(0L, 0L)
        blurTransition(transition)
        colorTransition(transition)
        offsetTransition(transition)
        opacityTransition(transition)
        widthTransition(transition)
        // The filter checks only the type and not "fillPattern", so plain and patterned shapes of
        // that type both get an outline.
        setFilter(eq("type", type))
    }

/**
 * creates a new basic fill layer with properties for fill but no specified pattern
 * @param layerId layer ID
 * @param sourceId source ID
 * @param type type of shape of the underlying geoJSON
 * @return the newly created [FillLayer]
 */
internal fun createFillLayer(layerId: String, sourceId: String, type: String, slot: String?) =
    createBasicFillLayer(layerId, sourceId, slot) {
        // This filter and the textured fill filter are opposites on "fillPattern", so each shape
        // of the given type is filled by exactly one fill layer.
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
internal fun createTexturedFillLayer(layerId: String, sourceId: String, type: String, slot: String?) =
    createBasicFillLayer(layerId, sourceId, slot) {
        // The pattern name comes from the feature's "fillPattern"; only features that have it
        // match this layer.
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
    slot: String?,
    extraInit: (FillLayer).() -> Unit
): FillLayer =
    mapboxFactory.createFillLayer(layerId, sourceId).apply {
        // Shared fill defaults: the color is read from "fillColor", and color and opacity changes
        // are not animated.
        setSlot(slot)
        color(get("fillColor"))
        emissiveStrength(1.0)
        sortKey(get("sort"))
        val transition = MapboxTransition(0L, 0L)
        colorTransition(transition)
        opacityTransition(transition)
    }.apply(extraInit)

/**
 * Flat-colored extrusions: "extrusion" features that have no "fillPattern".
 */
internal fun createFillExtrusionLayer(layerId: String, sourceId: String, slot: String?) =
    createBasicFillExtrusionLayer(layerId, sourceId, slot) {
        setFilter(
            all(
                eq("type", "extrusion"),
                not(has("fillPattern"))
            )
        )
    }

/**
 * Patterned extrusions: the "extrusion" features that the plain layer above excludes.
 */
internal fun createFillExtrusionPatternLayer(layerId: String, sourceId: String, slot: String?) =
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
 * Shared extrusion defaults; extraInit runs afterwards to add the filter and, if needed, the
 * pattern.
 */
private fun createBasicFillExtrusionLayer(
    layerId: String,
    sourceId: String,
    slot: String?,
    extraInit: FillExtrusionLayer.() -> Unit
): FillExtrusionLayer =
    mapboxFactory.createFillExtrusionLayer(layerId, sourceId).apply {
        // Base and height are read from each feature's "base" and "height"; unlike the other
        // builders, no sort key is set.
        setSlot(slot)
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
 * The when covers every LineCap, so adding an enum value fails to compile until a mapping is added
 * here.
 */
fun LineCap.toMapbox(): Any = when (this) {
    LineCap.BUTT -> LINE_BUTT_CAP
    LineCap.ROUND -> LINE_ROUND_CAP
    LineCap.SQUARE -> LINE_SQUARE_CAP
}

/**
 * HORIZONTAL maps to the width fit and VERTICAL to the height fit, so the background stretches
 * only along that axis of the text.
 */
fun Direction.toMapbox(): Any = when (this) {
    Direction.BOTH -> IMAGE_TEXT_FIT_BOTH
    Direction.HORIZONTAL -> IMAGE_TEXT_FIT_WIDTH
    Direction.VERTICAL -> IMAGE_TEXT_FIT_HEIGHT
    Direction.NONE -> IMAGE_TEXT_FIT_NONE
}

/**
 * Group of layers that are driven by properties in the feature object.
 */
internal class DataDrivenLayers(
    private val layerGroup: LayerGroup,
    idRoot: String,
    sourceId: String,
    order: List<ShapeType>,
    layerProperties: OverlayLayerProperties,
    slot: String?
) {
    /**
     * Changes the slot for the layers in the overlay.
     */
    internal var slot: String? by PropertyDelegates.onChanged(slot) { value -> layerGroup.layers.forEach { it.slot = value } }

    // Polygon feature layers
    private val polygonLayerGroup = LayerGroup()
    /**
     * Created on first access by lazy(NONE), with no locking, so access must stay on one thread;
     * the also call adds the layer to its group as soon as it is created.
     */
    private val polygonLayer: FillLayer by lazy(NONE) {
        createFillLayer(
            "${idRoot}_polygons",
            sourceId,
            "polygon",
            this.slot
        ).also(polygonLayerGroup::addLayer)
    }
    /**
     * Each lazy layer has its own group, so the group exists and can be ordered even while the
     * layer has not yet been created.
     */
    private val polygonPatternLayerGroup = LayerGroup()
    private val polygonPatternLayer: FillLayer by lazy(NONE) {
        createTexturedFillLayer(
            "${idRoot}_polygons_pattern",
            sourceId,
            "polygon",
            this.slot
        ).also(polygonPatternLayerGroup::addLayer)
    }
    /**
     * Outline for all polygon features, patterned or not.
     */
    private val polygonStrokeLayerGroup = LayerGroup()
    private val polygonStrokeLayer: LineLayer by lazy(NONE) {
        createStrokeLayer(
            "${idRoot}_polygons_stroke",
            sourceId,
            "polygon",
            this.slot
        ).also(polygonStrokeLayerGroup::addLayer)
    }
    /**
     * Extrusion layers are nested inside the polygon block, so they move with it when the shape
     * order changes.
     */
    private val fillExtrusionLayerGroup = LayerGroup()
    private val fillExtrusionLayer: FillExtrusionLayer by lazy(NONE) {
        createFillExtrusionLayer(
            "${idRoot}_extrusion",
            sourceId,
            this.slot
        ).also(fillExtrusionLayerGroup::addLayer)
    }
    private val fillExtrusionPatternLayerGroup = LayerGroup()
    private val fillExtrusionPatternLayer: FillExtrusionLayer by lazy(NONE) {
        createFillExtrusionPatternLayer(
            "${idRoot}_extrusion_pattern",
            sourceId,
            this.slot
        ).also(fillExtrusionPatternLayerGroup::addLayer)
    }
    /**
     * The order of these addChild calls fixes the order of the five polygon groups inside the
     * polygon block.
     */
    private val polygonLayers = LayerGroup().apply {
        addChild(polygonLayerGroup)
        addChild(polygonPatternLayerGroup)
        addChild(polygonStrokeLayerGroup)
        addChild(fillExtrusionLayerGroup)
        addChild(fillExtrusionPatternLayerGroup)
    }

    // Line feature layers
    private val lineLayerGroup = LayerGroup()
    /**
     * Plain line layer, created only when updateLineProperties sees hasLine.
     */
    private val lineLayer: LineLayer by lazy(NONE) {
        createLineLayer(
            "${idRoot}_lines",
            sourceId,
            this.slot
        ).also(lineLayerGroup::addLayer)
    }
    private val linePatternLayerGroup = LayerGroup()
    /**
     * Patterned line layer, created only when hasLinePattern is set.
     */
    private val linePatternLayer: LineLayer by lazy(NONE) {
        createTexturedLineLayer(
            "${idRoot}_lines_pattern",
            sourceId,
            this.slot
        ).also(linePatternLayerGroup::addLayer)
    }
    /**
     * The plain line group comes before the pattern group inside the line block.
     */
    private val lineLayers = LayerGroup().apply {
        addChild(lineLayerGroup)
        addChild(linePatternLayerGroup)
    }

    // Circle feature layers
    private val circlePathPatternLayerGroup = LayerGroup()
    /**
     * Circle paths are "circlePath" polygons drawn with fill layers, separate from the point
     * circle layer.
     */
    private val circlePathPatternLayer: FillLayer by lazy(NONE) {
        createTexturedFillLayer(
            "${idRoot}_circle_paths_pattern",
            sourceId,
            "circlePath",
            this.slot
        ).also(circlePathPatternLayerGroup::addLayer)
    }
    private val circlePathLayerGroup = LayerGroup()
    private val circlePathLayer: FillLayer by lazy(NONE) {
        createFillLayer(
            "${idRoot}_circle_paths",
            sourceId,
            "circlePath",
            this.slot
        ).also(circlePathLayerGroup::addLayer)
    }
    private val circlePathStrokeLayerGroup = LayerGroup()
    /**
     * Outline for circle paths, sharing the stroke builder with polygons.
     */
    private val circlePathStrokeLayer: LineLayer by lazy(NONE) {
        createStrokeLayer(
            "${idRoot}_circle_paths_stroke",
            sourceId,
            "circlePath",
            this.slot
        ).also(circlePathStrokeLayerGroup::addLayer)
    }
    private val circleMarkerLayerGroup = LayerGroup()
    /**
     * Point circles, filtered on type "circle"; this group is added last inside the circle block.
     */
    private val circleMarkerLayer: CircleLayer by lazy(NONE) {
        createCircleLayer(
            "${idRoot}_circles",
            sourceId,
            this.slot
        ).also(circleMarkerLayerGroup::addLayer)
    }
    /**
     * Path fill, path pattern, path stroke and markers are grouped as one circle block for
     * addLayers.
     */
    private val circleLayers = LayerGroup().apply {
        addChild(circlePathLayerGroup)
        addChild(circlePathPatternLayerGroup)
        addChild(circlePathStrokeLayerGroup)
        addChild(circleMarkerLayerGroup)
    }

    // Image feature layers
    private val imageLayers = LayerGroup()
    /**
     * imageLayers is itself the image block, so the image layer is added to it directly with no
     * inner group.
     */
    private val imageLayer: SymbolLayer by lazy(NONE) {
        createImageLayer(
            "${idRoot}_images",
            sourceId,
            this.slot
        ).also(imageLayers::addLayer)
    }

    // Text line feature layers
    private val textLineLayerGroup = LayerGroup()
    private val textLineLayer: SymbolLayer by lazy(NONE) {
        // Along-line text layer; its placement is reset on every updateTextProperties call.
        createTextLineLayer(
            "${idRoot}_text_lines",
            sourceId,
            this.slot
        ).also(textLineLayerGroup::addLayer)
    }

    // Composite Text layers
    private val textLayerGroup = LayerGroup()
    /**
     * Point text layer for "text" features.
     */
    private val textLayer: SymbolLayer by lazy(NONE) {
        createTextLayer(
            "${idRoot}_text",
            sourceId,
            this.slot
        ).also(textLayerGroup::addLayer)
    }
    /**
     * Text-line and point-text groups form the block that addLayers uses for ShapeType.TEXT.
     */
    private val textLayers = LayerGroup().apply {
        addChild(textLineLayerGroup)
        addChild(textLayerGroup)
    }

    /**
     * Properties are applied first so that every enabled layer is created and placed in its group
     * before addLayers attaches the groups; slot is declared above, so the lazy builders read an
     * initialized value.
     */
    init {
        updateLayerProperties(layerProperties)
        addLayers(order)
    }

    /** Change the shape draw order. */
    internal fun reorderLayers(order: List<ShapeType>) {
        // The outer group is cleared and refilled, while the created layers stay in their own
        // groups, so reordering keeps existing layers without rebuilding them.
        layerGroup.clear()
        addLayers(order)
    }

    /** Update the overlay properties */
    internal fun updateLayerProperties(layerProperties: OverlayLayerProperties) {
        // Each helper touches only layers whose has* flag is true; once created, a layer stays in
        // its group even if its flag later becomes false.
        updatePolygonProperties(layerProperties)
        updateLineProperties(layerProperties)
        updateCircleProperties(layerProperties)
        updateImageProperties(layerProperties)
        updateTextProperties(layerProperties)
        // The style is updated once, after all five shape kinds have been configured.
        layerGroup.updateStyle()
    }

    private fun updatePolygonProperties(layerProperties: OverlayLayerProperties) {
        // Fill opacity combines the layer opacity and fade with each feature's "fillOpacity"
        // through createOpacityExpression.
        if (layerProperties.hasPolygonFill) {
            polygonLayer.apply {
                opacity(layerProperties.createOpacityExpression("fillOpacity"))
            }
        }
        if (layerProperties.hasPolygonPattern) {
            polygonPatternLayer.apply {
                opacity(layerProperties.createOpacityExpression("fillOpacity"))
            }
        }
        if (layerProperties.hasPolygonStroke) {
            polygonStrokeLayer.apply {
                opacity(layerProperties.createOpacityExpression("strokeOpacity"))
                // Stroke width and blur are per-feature values scaled by zoom with the polygon
                // stroke scales.
                width(zoomScale(get("strokeWidth"), layerProperties.polygonScale.strokeWidth))
                blur(zoomScale(get("blur"), layerProperties.polygonScale.strokeBlur))
            }
        }
        if (layerProperties.hasPolygonExtrusionFill) {
            fillExtrusionLayer.apply {
                // Extrusion opacity is a plain product with no fade and no per-feature factor; for
                // example 0.8 extrusion opacity times 0.5 layer opacity gives 0.4.
                opacity(layerProperties.extrusionOpacity * layerProperties.layerOpacity)
            }
        }
        if (layerProperties.hasPolygonExtrusionPattern) {
            fillExtrusionPatternLayer.apply {
                opacity(layerProperties.extrusionOpacity * layerProperties.layerOpacity)
            }
        }
    }

    private fun updateLineProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasLine) {
            // The plain and patterned line layers get identical settings and differ only in
            // pattern and filter.
            lineLayer.apply {
                opacity(layerProperties.createOpacityExpression("strokeOpacity"))
                // The shared LineCap is converted with toMapbox, and the same cap applies to every
                // line.
                cap(layerProperties.lineCap.toMapbox())
                // A null dash array becomes an empty list.
                dashArray(layerProperties.lineDashArray ?: emptyList<Double>())
                // Offset, width and blur read "lineOffset", "strokeWidth" and "blur" per feature
                // and scale them by zoom with the line scales.
                offset(zoomScale(get("lineOffset"), layerProperties.lineScale.offset))
                width(zoomScale(get("strokeWidth"), layerProperties.lineScale.width))
                blur(zoomScale(get("blur"), layerProperties.lineScale.blur))
            }
        }
        if (layerProperties.hasLinePattern) {
            linePatternLayer.apply {
                opacity(layerProperties.createOpacityExpression("strokeOpacity"))
                cap(layerProperties.lineCap.toMapbox())
                dashArray(layerProperties.lineDashArray ?: emptyList<Double>())
                offset(zoomScale(get("lineOffset"), layerProperties.lineScale.offset))
                width(zoomScale(get("strokeWidth"), layerProperties.lineScale.width))
                blur(zoomScale(get("blur"), layerProperties.lineScale.blur))
            }
        }
    }

    private fun updateCircleProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasCircleFill) {
            // Circle-path fill opacity follows the same rule as polygon fill, using the feature's
            // "fillOpacity".
            circlePathLayer.apply {
                opacity(layerProperties.createOpacityExpression("fillOpacity"))
            }
        }
        if (layerProperties.hasCirclePattern) {
            circlePathPatternLayer.apply {
                opacity(layerProperties.createOpacityExpression("fillOpacity"))
            }
        }
        if (layerProperties.hasCircleStroke) {
            circlePathStrokeLayer.apply {
                opacity(layerProperties.createOpacityExpression("strokeOpacity"))
                // Path stroke width and blur use the circle scales, not the polygon ones.
                width(zoomScale(get("strokeWidth"), layerProperties.circleScale.stroke))
                blur(zoomScale(get("blur"), layerProperties.circleScale.strokeBlur))
            }
        }
        if (layerProperties.hasCircleMarker) {
            circleMarkerLayer.apply {
                opacity(layerProperties.createOpacityExpression("fillOpacity"))
                // Markers have separate fill and stroke opacity, read from "fillOpacity" and
                // "strokeOpacity".
                strokeOpacity(layerProperties.createOpacityExpression("strokeOpacity"))
                pitchAlignment(CIRCLE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
                pitchScale(
                    if (layerProperties.pitchScale) {
                        CIRCLE_PITCH_SCALE.map
                    } else {
                        CIRCLE_PITCH_SCALE.viewport
                    }
                )
                // The radius goes through circleRadiusZoomScale, which leaves it unscaled and logs
                // a warning when the scale is a DoubleStepList.
                radius(get("radius").circleRadiusZoomScale(layerProperties.circleScale.radius))
                // Marker blur reuses circleScale.strokeBlur, the same scale used for the path
                // outline blur.
                blur(zoomScale(get("blur"), layerProperties.circleScale.strokeBlur))
                strokeWidth(
                    zoomScale(
                        get("strokeWidth"),
                        layerProperties.circleScale.stroke
                    )
                )
            }
        }
    }

    private fun updateImageProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasImageMarker) {
            imageLayer.apply {
                // Image opacity uses the feature's "opacity" key, not fill or stroke opacity.
                imageOpacity(layerProperties.createOpacityExpression("opacity"))
                // imageOverlapEnabled drives both allow-overlap and ignore-placement, so one flag
                // decides whether icons can collide.
                imageAllowOverlap(layerProperties.imageOverlapEnabled)
                imagePadding(layerProperties.imageCollisionPadding)
                imageIgnorePlacement(layerProperties.imageOverlapEnabled)
                // Text overlap flags are set on this layer too, even though its text is the empty
                // literal set at creation.
                textContentAllowOverlap(layerProperties.textOverlapEnabled)
                textContentIgnorePlacement(layerProperties.textOverlapEnabled)
                imagePitchAlignment(
                    IMAGE_PITCH_ALIGNMENT.valueFor(
                        layerProperties.pitchAlignment
                    )
                )
                textContentPitchAlignment(TEXT_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
                imageRotationAlignment(
                    IMAGE_ROTATION_ALIGNMENT.valueFor(
                        layerProperties.rotationAlignment
                    )
                )
                textContentRotationAlignment(TEXT_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
                // Icon size is the feature's "scale" scaled by zoom with the image scale.
                imageSize(
                    zoomScale(
                        get("scale"),
                        layerProperties.imageScale.scale
                    )
                )
            }
        }
    }

    private fun updateTextProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasTextLine) {
            textLineLayer.apply {
                // Shared text settings are applied first, then placement replaces the line
                // placement set when the layer was created.
                applyTextProperties(layerProperties)
                placement(
                    if (layerProperties.textLineCentered) {
                        // textLineCentered chooses line-center placement; otherwise labels use
                        // line placement.
                        SYMBOL_PLACEMENT_LINE_CENTER
                    } else {
                        SYMBOL_PLACEMENT_LINE
                    }
                )
            }
        }
        if (layerProperties.hasTextMarker) {
            textLayer.apply {
                // Point text gets the shared settings and keeps the placement it was created with.
                applyTextProperties(layerProperties)
            }
        }
    }

    /** Layer opacity faded in and out, scaled by the feature property [opacityKey]. */
    private fun OverlayLayerProperties.createOpacityExpression(opacityKey: String): Expression =
        createOpacityExpression(layerOpacity, layerFadeIn, layerFadeOut, get(opacityKey))

    /**
     * Shared by the text-line and point-text layers, so any change here affects both.
     */
    private fun SymbolLayer.applyTextProperties(layerProperties: OverlayLayerProperties) {
        // The same collision padding is used for the background image and the text.
        imagePadding(layerProperties.textCollisionPadding)
        textContentPadding(layerProperties.textCollisionPadding)
        // Text opacity has no per-feature factor (null), while the background image below is also
        // scaled by the feature's "opacity".
        textContentOpacity(
            createOpacityExpression(
                layerProperties.layerOpacity,
                layerProperties.layerFadeIn,
                layerProperties.layerFadeOut,
                null
            )
        )
        imageOpacity(layerProperties.createOpacityExpression("opacity"))
        textContentAllowOverlap(layerProperties.textOverlapEnabled)
        textContentIgnorePlacement(layerProperties.textOverlapEnabled)
        textContentKeepUpright(layerProperties.textKeepUpright)
        // Line height is one value from the properties, not a per-feature key, and is then scaled
        // by zoom.
        textContentLineHeight(
            zoomScale(
                layerProperties.textLineHeight.toLiteral(),
                layerProperties.textScale.lineHeight
            )
        )
        // In text layers, image overlap follows textOverlapEnabled, so the background collides
        // exactly like its text.
        imageAllowOverlap(layerProperties.textOverlapEnabled)
        imageIgnorePlacement(layerProperties.textOverlapEnabled)
        imagePitchAlignment(IMAGE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
        textContentPitchAlignment(TEXT_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
        imageRotationAlignment(IMAGE_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
        textContentRotationAlignment(TEXT_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
        // textFit selects which axes of the text the background image stretches to cover.
        imageTextFit(layerProperties.textFit.toMapbox())
        // Padding is passed as top, right, bottom, left, the order used by Mapbox text-fit
        // padding.
        imageTextFitPadding(
            layerProperties.textBackgroundPadding.run { listOf(top, right, bottom, left) }
        )
        // Spacing sets the distance between repeated labels along a line.
        spacing(layerProperties.textLineRepeat)
        // The background image size uses "scale" with the background scale, and the text size uses
        // "textSize".
        imageSize(zoomScale(get("scale"), layerProperties.textScale.backgroundScale))
        textContentSize(zoomScale(get("textSize"), layerProperties.textScale.size))
        textContentLetterSpacing(
            zoomScale(
                get("letterSpacing"),
                layerProperties.textScale.letterSpacing
            )
        )
        // Maximum width and halo width are also per-feature values scaled by zoom; the halo width
        // reads "strokeWidth".
        textContentMaxWidth(zoomScale(get("textMaxWidth"), layerProperties.textScale.maximumWidth))
        textContentHaloWidth(
            zoomScale(
                get("strokeWidth"),
                layerProperties.textScale.strokeWidth
            )
        )
    }

    /**
     * Appends one block per entry in order, so list position sets the draw order, a missing shape
     * type is never added, and a repeated type is added again.
     */
    private fun addLayers(order: List<ShapeType>) {
        order.forEach {
            when (it) {
                ShapeType.POLYGON -> layerGroup.addChild(polygonLayers)
                ShapeType.LINE -> layerGroup.addChild(lineLayers)
                ShapeType.CIRCLE -> layerGroup.addChild(circleLayers)
                ShapeType.IMAGE -> layerGroup.addChild(imageLayers)
                ShapeType.TEXT -> layerGroup.addChild(textLayers)
            }
        }
    }
}
