package com.weather.pangea.mapbox.overlay

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.mapbox.LayerGroup
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_SCALE
import com.weather.pangea.mapbox.internal.CircleLayer
import com.weather.pangea.mapbox.internal.FillExtrusionLayer
import com.weather.pangea.mapbox.internal.FillLayer
import com.weather.pangea.mapbox.internal.IMAGE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.IMAGE_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE_CENTER
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.TEXT_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.TEXT_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.zoomScale
import com.weather.pangea.overlay.ShapeType
import kotlin.LazyThreadSafetyMode.NONE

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
     * Created on first access only, which happens in updateLayerProperties when the matching flag
     * is set. It reads the current slot at that moment, so a layer made after a slot change still
     * gets the new slot. Like every lazy layer here, it joins its own group, so it lands wherever
     * that group already sits in the draw order.
     */
    private val polygonLayer: FillLayer by lazy(NONE) {
        createFillLayer(
            "${idRoot}_polygons",
            sourceId,
            "polygon",
            this.slot
        ).also(polygonLayerGroup::addLayer)
    }
    private val polygonPatternLayerGroup = LayerGroup()
    /**
     * NONE mode does no locking, so all lazy layers in this class must be first touched on one
     * thread.
     */
    private val polygonPatternLayer: FillLayer by lazy(NONE) {
        createTexturedFillLayer(
            "${idRoot}_polygons_pattern",
            sourceId,
            "polygon",
            this.slot
        ).also(polygonPatternLayerGroup::addLayer)
    }
    private val polygonStrokeLayerGroup = LayerGroup()
    private val polygonStrokeLayer: LineLayer by lazy(NONE) {
        createStrokeLayer(
            "${idRoot}_polygons_stroke",
            sourceId,
            "polygon",
            this.slot
        ).also(polygonStrokeLayerGroup::addLayer)
    }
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
     * The order of these addChild calls fixes the order of the polygon sub-groups inside
     * polygonLayers. An empty sub-group keeps its place until its lazy layer is created.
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
    private val lineLayer: LineLayer by lazy(NONE) {
        createLineLayer(
            "${idRoot}_lines",
            sourceId,
            this.slot
        ).also(lineLayerGroup::addLayer)
    }
    private val linePatternLayerGroup = LayerGroup()
    private val linePatternLayer: LineLayer by lazy(NONE) {
        createTexturedLineLayer(
            "${idRoot}_lines_pattern",
            sourceId,
            this.slot
        ).also(lineLayers::addLayer)
    }
    private val lineLayers = LayerGroup().apply {
        addChild(lineLayerGroup)
        addChild(linePatternLayerGroup)
    }

    // Circle feature layers
    private val circlePathPatternLayerGroup = LayerGroup()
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
    private val circlePathStrokeLayer: LineLayer by lazy(NONE) {
        createStrokeLayer(
            "${idRoot}_circle_paths_stroke",
            sourceId,
            "circlePath",
            this.slot
        ).also(circlePathStrokeLayerGroup::addLayer)
    }
    private val circleMarkerLayerGroup = LayerGroup()
    private val circleMarkerLayer: CircleLayer by lazy(NONE) {
        createCircleLayer(
            "${idRoot}_circles",
            sourceId,
            this.slot
        ).also(circleMarkerLayerGroup::addLayer)
    }
    /**
     * Here the plain fill group comes before the pattern group. This is the reverse of the polygon
     * group order.
     */
    private val circleLayers = LayerGroup().apply {
        addChild(circlePathLayerGroup)
        addChild(circlePathPatternLayerGroup)
        addChild(circlePathStrokeLayerGroup)
        addChild(circleMarkerLayerGroup)
    }

    // Image feature layers
    private val imageLayers = LayerGroup()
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
        createTextLineLayer(
            "${idRoot}_text_lines",
            sourceId,
            this.slot
        ).also(textLineLayerGroup::addLayer)
    }

    // Composite Text layers
    private val textLayerGroup = LayerGroup()
    private val textLayer: SymbolLayer by lazy(NONE) {
        createTextLayer(
            "${idRoot}_text",
            sourceId,
            this.slot
        ).also(textLayerGroup::addLayer)
    }
    private val textLayers = LayerGroup().apply {
        addChild(textLineLayerGroup)
        addChild(textLayerGroup)
    }

    /**
     * Properties run first, so every layer the flags ask for exists inside its group before
     * addLayers attaches the groups.
     */
    init {
        updateLayerProperties(layerProperties)
        addLayers(order)
    }

    /** Change the shape draw order. */
    internal fun reorderLayers(order: List<ShapeType>) {
        // The groups and their layers are fields, so clearing only detaches them. addLayers
        // reattaches the same instances in the new order.
        layerGroup.clear()
        addLayers(order)
    }

    /** Update the overlay properties */
    internal fun updateLayerProperties(layerProperties: OverlayLayerProperties) {
        // A flag that is false skips its layer. A layer created by an earlier call is left in
        // place with its previous settings.
        updatePolygonProperties(layerProperties)
        updateLineProperties(layerProperties)
        updateCircleProperties(layerProperties)
        updateImageProperties(layerProperties)
        updateTextProperties(layerProperties)
        // Pushes the property changes to the map for the layers under layerGroup.
        layerGroup.updateStyle()
    }

    private fun updatePolygonProperties(layerProperties: OverlayLayerProperties) {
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
                width(zoomScale(get("strokeWidth"), layerProperties.polygonScale.strokeWidth))
                blur(zoomScale(get("blur"), layerProperties.polygonScale.strokeBlur))
            }
        }
        if (layerProperties.hasPolygonExtrusionFill) {
            fillExtrusionLayer.apply {
                // A fixed value rather than an expression, so extrusions get no per-feature
                // opacity and no fade. For example, 0.8 × 0.5 gives 0.4.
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
            lineLayer.apply {
                opacity(layerProperties.createOpacityExpression("strokeOpacity"))
                cap(layerProperties.lineCap.toMapbox())
                // A null dash array becomes empty, which draws a solid line.
                dashArray(layerProperties.lineDashArray ?: emptyList())
                offset(zoomScale(get("lineOffset"), layerProperties.lineScale.offset))
                width(zoomScale(get("strokeWidth"), layerProperties.lineScale.width))
                blur(zoomScale(get("blur"), layerProperties.lineScale.blur))
            }
        }
        if (layerProperties.hasLinePattern) {
            linePatternLayer.apply {
                opacity(layerProperties.createOpacityExpression("strokeOpacity"))
                cap(layerProperties.lineCap.toMapbox())
                dashArray(layerProperties.lineDashArray ?: emptyList())
                offset(zoomScale(get("lineOffset"), layerProperties.lineScale.offset))
                width(zoomScale(get("strokeWidth"), layerProperties.lineScale.width))
                blur(zoomScale(get("blur"), layerProperties.lineScale.blur))
            }
        }
    }

    private fun updateCircleProperties(layerProperties: OverlayLayerProperties) {
        if (layerProperties.hasCircleFill) {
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
                width(zoomScale(get("strokeWidth"), layerProperties.circleScale.stroke))
                blur(zoomScale(get("blur"), layerProperties.circleScale.strokeBlur))
            }
        }
        if (layerProperties.hasCircleMarker) {
            circleMarkerLayer.apply {
                opacity(layerProperties.createOpacityExpression("fillOpacity"))
                strokeOpacity(layerProperties.createOpacityExpression("strokeOpacity"))
                // The properties' pitch alignment is mapped to the circle-specific value.
                pitchAlignment(CIRCLE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
                pitchScale(
                    if (layerProperties.pitchScale) {
                        CIRCLE_PITCH_SCALE.map
                    } else {
                        CIRCLE_PITCH_SCALE.viewport
                    }
                )
                // The radius uses its own zoom scaling, not the zoomScale used for the other
                // sizes.
                radius(circleRadiusZoomScale(get("radius"), layerProperties.circleScale.radius))
                // Marker blur uses the strokeBlur scale, the same scale the circle path stroke
                // uses.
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
                imageOpacity(layerProperties.createOpacityExpression("opacity"))
                // Image overlap and placement follow imageOverlapEnabled, while the text content
                // settings below follow textOverlapEnabled.
                imageAllowOverlap(layerProperties.imageOverlapEnabled)
                imagePadding(layerProperties.imageCollisionPadding)
                imageIgnorePlacement(layerProperties.imageOverlapEnabled)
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
                applyTextProperties(layerProperties)
                // With textLineCentered the label is placed once at the line centre; otherwise it
                // repeats along the line.
                placement(
                    if (layerProperties.textLineCentered) {
                        SYMBOL_PLACEMENT_LINE_CENTER
                    } else {
                        SYMBOL_PLACEMENT_LINE
                    }
                )
            }
        }
        if (layerProperties.hasTextMarker) {
            textLayer.apply {
                applyTextProperties(layerProperties)
            }
        }
    }

    /** Layer opacity faded in and out, scaled by the feature property [opacityKey]. */
    private fun OverlayLayerProperties.createOpacityExpression(opacityKey: String): Expression =
        createOpacityExpression(layerOpacity, layerFadeIn, layerFadeOut, get(opacityKey))

    /**
     * Shared by the text line and text marker layers, so both always get identical text styling.
     */
    private fun SymbolLayer.applyTextProperties(layerProperties: OverlayLayerProperties) {
        imagePadding(layerProperties.textCollisionPadding)
        textContentPadding(layerProperties.textCollisionPadding)
        // The null key means text opacity is only the layer opacity with fade. No feature property
        // scales it.
        textContentOpacity(
            createOpacityExpression(
                layerProperties.layerOpacity,
                layerProperties.layerFadeIn,
                layerProperties.layerFadeOut,
                null
            )
        )
        // The background image still uses the per-feature "opacity" property.
        imageOpacity(layerProperties.createOpacityExpression("opacity"))
        textContentAllowOverlap(layerProperties.textOverlapEnabled)
        textContentIgnorePlacement(layerProperties.textOverlapEnabled)
        textContentKeepUpright(layerProperties.textKeepUpright)
        // The line height is one literal for every feature, scaled only by zoom.
        textContentLineHeight(
            zoomScale(
                layerProperties.textLineHeight.toLiteral(),
                layerProperties.textScale.lineHeight
            )
        )
        // For text layers, the background image obeys the text overlap setting so that image and
        // label collide together.
        imageAllowOverlap(layerProperties.textOverlapEnabled)
        imageIgnorePlacement(layerProperties.textOverlapEnabled)
        imagePitchAlignment(IMAGE_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
        textContentPitchAlignment(TEXT_PITCH_ALIGNMENT.valueFor(layerProperties.pitchAlignment))
        imageRotationAlignment(IMAGE_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
        textContentRotationAlignment(TEXT_ROTATION_ALIGNMENT.valueFor(layerProperties.rotationAlignment))
        imageTextFit(layerProperties.textFit.toMapbox())
        // The padding is passed in top, right, bottom, left order.
        imageTextFitPadding(
            layerProperties.textBackgroundPadding.run { listOf(top, right, bottom, left) }
        )
        // Sets the symbol spacing that controls how often text repeats along a line.
        spacing(layerProperties.textLineRepeat)
        imageSize(zoomScale(get("scale"), layerProperties.textScale.backgroundScale))
        textContentSize(zoomScale(get("textSize"), layerProperties.textScale.size))
        textContentLetterSpacing(
            zoomScale(
                get("letterSpacing"),
                layerProperties.textScale.letterSpacing
            )
        )
        textContentMaxWidth(zoomScale(get("textMaxWidth"), layerProperties.textScale.maximumWidth))
        textContentHaloWidth(
            zoomScale(
                get("strokeWidth"),
                layerProperties.textScale.strokeWidth
            )
        )
    }

    /**
     * Each entry attaches one group, in list order. A ShapeType missing from order leaves its
     * group detached. A duplicate entry adds the same group again.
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
