/*
 * Wraps the engine's style layers in interfaces whose typed setters each write one
 * style-specification property through the single `set` method, with reads going back through
 * `property`. AndroidStyleLayer implements those two methods on the engine's Layer with
 * setProperty and getProperty, so a call such as `width(2.0)` on a line layer becomes
 * `setProperty("line-width", 2.0)`. Zoom range, slot and visibility use the same property table,
 * under "minzoom", "maxzoom", "slot" and "visibility". The concrete Android classes only pair each
 * generated engine layer class with its interface. The string constants are values callers hand to
 * the enum-valued setters.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.types.StyleTransition
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer as GeneratedBackgroundLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer as GeneratedCircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayer as GeneratedFillExtrusionLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer as GeneratedFillLayer
import com.mapbox.maps.extension.style.layers.generated.HeatmapLayer as GeneratedHeatmapLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer as GeneratedLineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer as GeneratedRasterLayer
import com.mapbox.maps.extension.style.layers.generated.SkyLayer as GeneratedSkyLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer as GeneratedSymbolLayer

// Values of the engine's layer property enums, as the style specification names them.
internal const val LINE_BUTT_CAP: String = "butt"
/**
 * Values for "line-cap", passed to LineLayer.cap.
 */
internal const val LINE_ROUND_CAP: String = "round"
internal const val LINE_SQUARE_CAP: String = "square"
/**
 * Values for "icon-text-fit", passed to SymbolLayer.imageTextFit; "none" leaves the icon at its
 * own size and the others stretch it around the text on one or both axes.
 */
internal const val IMAGE_TEXT_FIT_NONE: String = "none"
internal const val IMAGE_TEXT_FIT_WIDTH: String = "width"
internal const val IMAGE_TEXT_FIT_HEIGHT: String = "height"
internal const val IMAGE_TEXT_FIT_BOTH: String = "both"
/**
 * Values for "symbol-placement", passed to SymbolLayer.placement; the line values place symbols
 * along line geometry instead of at points.
 */
internal const val SYMBOL_PLACEMENT_POINT: String = "point"
internal const val SYMBOL_PLACEMENT_LINE: String = "line"
internal const val SYMBOL_PLACEMENT_LINE_CENTER: String = "line-center"
/**
 * Value for "symbol-z-order", passed to SymbolLayer.zOrder.
 */
internal const val SYMBOL_Z_ORDER_SOURCE: String = "source"
/**
 * Values for "raster-resampling", passed to RasterLayer.interpolation.
 */
internal const val RASTER_RESAMPLING_LINEAR: String = "linear"
internal const val RASTER_RESAMPLING_NEAREST: String = "nearest"

/**
 * A Mapbox style layer whose properties are set by their style-specification names. Values are
 * expressions, or plain numbers, strings, booleans and lists.
 */
public interface StyleLayer : MapboxLayer {
  /**
   * Every typed setter below ends here with a fixed property name, so an implementation only has
   * to map names onto the engine; a null value is handed on as given, as the zoom and slot setters
   * do to clear a property.
   */
  public fun set(name: String, value: Any?)

  /**
   * Returns whatever the implementation stores, which may be a plain value or an engine Value
   * wrapper; number() unwraps both forms.
   */
  public fun property(name: String): Any?

  public fun setFilter(filter: Any) = set("filter", filter)

  /**
   * Same as assigning isVisible; in AndroidStyleLayer this writes "visibility" as "visible" or
   * "none".
   */
  public fun visible(value: Boolean) {
    isVisible = value
  }

  /** The number set under [name], whether given plain or as a literal expression. */
  public fun number(name: String): Double? = when (val value = property(name)) {
    is Value -> (value.contents as? Number)?.toDouble()
    else -> (value as? Number)?.toDouble()
  }
}

/** Moves the layer to [slot]; null puts it in no slot, on top of the style. */
internal fun StyleLayer.setSlot(slot: String?) {
  // Goes through the slot property, which AndroidStyleLayer writes to the "slot" property.
  this.slot = slot
}

/**
 * Internal twin of visible(), writing the same visibility property.
 */
internal fun StyleLayer.setVisible(visible: Boolean) {
  isVisible = visible
}

/**
 * Each setter writes one "background-" property; the transition setters write the matching
 * "-transition" property, so a value and the timing of its animation are set separately.
 */
public interface BackgroundLayer : StyleLayer {
  public fun emissiveStrength(value: Any) = set("background-emissive-strength", value)
  public fun color(value: Any) = set("background-color", value)
  public fun colorTransition(value: StyleTransition) = set("background-color-transition", value)
  public fun opacity(value: Any) = set("background-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("background-opacity-transition", value)
  public fun pattern(value: Any) = set("background-pattern", value)
}

/**
 * pitchAlignment and pitchScale take "map" or "viewport", the pair held by CIRCLE_PITCH_ALIGNMENT
 * and CIRCLE_PITCH_SCALE.
 */
public interface CircleLayer : StyleLayer {
  public fun emissiveStrength(value: Any) = set("circle-emissive-strength", value)
  public fun sortKey(value: Any) = set("circle-sort-key", value)
  public fun blur(value: Any) = set("circle-blur", value)
  public fun blurTransition(value: StyleTransition) = set("circle-blur-transition", value)
  public fun color(value: Any) = set("circle-color", value)
  public fun colorTransition(value: StyleTransition) = set("circle-color-transition", value)
  public fun opacity(value: Any) = set("circle-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("circle-opacity-transition", value)
  public fun radius(value: Any) = set("circle-radius", value)
  public fun radiusTransition(value: StyleTransition) = set("circle-radius-transition", value)
  public fun strokeColor(value: Any) = set("circle-stroke-color", value)
  public fun strokeColorTransition(value: StyleTransition) = set("circle-stroke-color-transition", value)
  public fun strokeOpacity(value: Any) = set("circle-stroke-opacity", value)
  public fun strokeOpacityTransition(value: StyleTransition) = set("circle-stroke-opacity-transition", value)
  public fun strokeWidth(value: Any) = set("circle-stroke-width", value)
  public fun strokeWidthTransition(value: StyleTransition) = set("circle-stroke-width-transition", value)
  public fun pitchAlignment(value: Any) = set("circle-pitch-alignment", value)
  public fun pitchScale(value: Any) = set("circle-pitch-scale", value)
}

/**
 * sortKey writes "fill-sort-key", which orders features within this one layer.
 */
public interface FillLayer : StyleLayer {
  public fun emissiveStrength(value: Any) = set("fill-emissive-strength", value)
  public fun sortKey(value: Any) = set("fill-sort-key", value)
  public fun color(value: Any) = set("fill-color", value)
  public fun colorTransition(value: StyleTransition) = set("fill-color-transition", value)
  public fun opacity(value: Any) = set("fill-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("fill-opacity-transition", value)
  public fun pattern(value: Any) = set("fill-pattern", value)
}

/**
 * base and height write "fill-extrusion-base" and "fill-extrusion-height", the bottom and top of
 * the extruded shape.
 */
public interface FillExtrusionLayer : StyleLayer {
  public fun emissiveStrength(value: Any) = set("fill-extrusion-emissive-strength", value)
  public fun base(value: Any) = set("fill-extrusion-base", value)
  public fun baseTransition(value: StyleTransition) = set("fill-extrusion-base-transition", value)
  public fun color(value: Any) = set("fill-extrusion-color", value)
  public fun colorTransition(value: StyleTransition) = set("fill-extrusion-color-transition", value)
  public fun height(value: Any) = set("fill-extrusion-height", value)
  public fun heightTransition(value: StyleTransition) = set("fill-extrusion-height-transition", value)
  /**
   * Reads back through number(), so it returns null when the stored value is neither a number nor
   * a Value wrapping one, for example a data-driven expression.
   */
  public fun opacity(): Double? = number("fill-extrusion-opacity")
  public fun opacity(value: Any) = set("fill-extrusion-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("fill-extrusion-opacity-transition", value)
  public fun pattern(value: Any) = set("fill-extrusion-pattern", value)
}

/**
 * Only the intensity, opacity and radius setters have transition setters here; color and weight
 * take their value alone.
 */
public interface HeatmapLayer : StyleLayer {
  public fun color(value: Any) = set("heatmap-color", value)
  public fun intensity(value: Any) = set("heatmap-intensity", value)
  public fun intensityTransition(value: StyleTransition) = set("heatmap-intensity-transition", value)
  public fun opacity(value: Any) = set("heatmap-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("heatmap-opacity-transition", value)
  public fun radius(value: Any) = set("heatmap-radius", value)
  public fun radiusTransition(value: StyleTransition) = set("heatmap-radius-transition", value)
  public fun weight(value: Any) = set("heatmap-weight", value)
}

/**
 * cap takes one of the LINE_*_CAP constants.
 */
public interface LineLayer : StyleLayer {
  public fun emissiveStrength(value: Any) = set("line-emissive-strength", value)
  public fun sortKey(value: Any) = set("line-sort-key", value)
  public fun cap(value: Any) = set("line-cap", value)
  public fun join(value: Any) = set("line-join", value)
  public fun blur(value: Any) = set("line-blur", value)
  public fun blurTransition(value: StyleTransition) = set("line-blur-transition", value)
  public fun color(value: Any) = set("line-color", value)
  public fun colorTransition(value: StyleTransition) = set("line-color-transition", value)
  /**
   * The property name is spelled "line-dasharray" with no hyphen inside it.
   */
  public fun dashArray(value: Any) = set("line-dasharray", value)
  public fun offset(value: Any) = set("line-offset", value)
  public fun offsetTransition(value: StyleTransition) = set("line-offset-transition", value)
  public fun opacity(value: Any) = set("line-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("line-opacity-transition", value)
  public fun pattern(value: Any) = set("line-pattern", value)
  public fun width(value: Any) = set("line-width", value)
  public fun widthTransition(value: StyleTransition) = set("line-width-transition", value)
}

/**
 * Each setter writes one "raster-" property; brightnessMin and brightnessMax bound the brightness
 * the raster is mapped into.
 */
public interface RasterLayer : StyleLayer {
  public fun emissiveStrength(value: Any) = set("raster-emissive-strength", value)
  public fun opacity(value: Any) = set("raster-opacity", value)
  public fun opacityTransition(value: StyleTransition) = set("raster-opacity-transition", value)
  public fun contrast(value: Any) = set("raster-contrast", value)
  public fun contrastTransition(value: StyleTransition) = set("raster-contrast-transition", value)
  /**
   * Writes "raster-hue-rotate", a rotation of hue in degrees.
   */
  public fun hue(value: Any) = set("raster-hue-rotate", value)
  public fun hueTransition(value: StyleTransition) = set("raster-hue-rotate-transition", value)
  public fun saturation(value: Any) = set("raster-saturation", value)
  public fun saturationTransition(value: StyleTransition) = set("raster-saturation-transition", value)
  public fun brightnessMin(value: Any) = set("raster-brightness-min", value)
  public fun brightnessMinTransition(value: StyleTransition) = set("raster-brightness-min-transition", value)
  public fun brightnessMax(value: Any) = set("raster-brightness-max", value)
  public fun brightnessMaxTransition(value: StyleTransition) = set("raster-brightness-max-transition", value)
  public fun elevation(value: Any) = set("raster-elevation", value)
  public fun elevationTransition(value: StyleTransition) = set("raster-elevation-transition", value)
  /**
   * Writes "raster-resampling"; takes RASTER_RESAMPLING_LINEAR or RASTER_RESAMPLING_NEAREST.
   */
  public fun interpolation(value: Any) = set("raster-resampling", value)
}

/**
 * Has no typed setters; its properties are written by name through set.
 */
public interface SkyLayer : StyleLayer

/**
 * The image setters write "icon-" properties and the textContent setters write "text-" properties;
 * text itself writes "text-field".
 */
public interface SymbolLayer : StyleLayer {
  public fun sortKey(value: Any) = set("symbol-sort-key", value)
  /**
   * Takes one of the SYMBOL_PLACEMENT_* constants.
   */
  public fun placement(value: Any) = set("symbol-placement", value)
  public fun spacing(value: Any) = set("symbol-spacing", value)
  /**
   * Takes SYMBOL_Z_ORDER_SOURCE, which draws symbols in the order of the source data.
   */
  public fun zOrder(value: Any) = set("symbol-z-order", value)
  public fun image(value: Any) = set("icon-image", value)
  public fun imageAnchor(value: Any) = set("icon-anchor", value)
  public fun imageOffset(value: Any) = set("icon-offset", value)
  public fun imageRotate(value: Any) = set("icon-rotate", value)
  public fun imageSize(value: Any) = set("icon-size", value)
  public fun imageOpacity(value: Any) = set("icon-opacity", value)
  public fun imageOpacityTransition(value: StyleTransition) = set("icon-opacity-transition", value)
  public fun imageEmissiveStrength(value: Any) = set("icon-emissive-strength", value)
  public fun imageTranslateTransition(value: StyleTransition) = set("icon-translate-transition", value)
  public fun imageAllowOverlap(value: Any) = set("icon-allow-overlap", value)
  public fun imageIgnorePlacement(value: Any) = set("icon-ignore-placement", value)
  public fun imagePadding(value: Any) = set("icon-padding", value)
  public fun imagePitchAlignment(value: Any) = set("icon-pitch-alignment", value)
  public fun imageRotationAlignment(value: Any) = set("icon-rotation-alignment", value)
  /**
   * Takes one of the IMAGE_TEXT_FIT_* constants; imageTextFitPadding then pads the stretched icon.
   */
  public fun imageTextFit(value: Any) = set("icon-text-fit", value)
  public fun imageTextFitPadding(value: Any) = set("icon-text-fit-padding", value)
  public fun text(value: Any) = set("text-field", value)
  public fun textContentFont(value: Any) = set("text-font", value)
  public fun textContentSize(value: Any) = set("text-size", value)
  public fun textContentColor(value: Any) = set("text-color", value)
  public fun textContentColorTransition(value: StyleTransition) = set("text-color-transition", value)
  public fun textContentOpacity(value: Any) = set("text-opacity", value)
  public fun textContentOpacityTransition(value: StyleTransition) = set("text-opacity-transition", value)
  public fun textContentAnchor(value: Any) = set("text-anchor", value)
  public fun textContentOffset(value: Any) = set("text-offset", value)
  public fun textContentRotate(value: Any) = set("text-rotate", value)
  public fun textContentJustify(value: Any) = set("text-justify", value)
  public fun textContentOptional(value: Any) = set("text-optional", value)
  public fun textContentPadding(value: Any) = set("text-padding", value)
  public fun textContentMaxWidth(value: Any) = set("text-max-width", value)
  public fun textContentLineHeight(value: Any) = set("text-line-height", value)
  public fun textContentLetterSpacing(value: Any) = set("text-letter-spacing", value)
  public fun textContentKeepUpright(value: Any) = set("text-keep-upright", value)
  public fun textContentAllowOverlap(value: Any) = set("text-allow-overlap", value)
  public fun textContentIgnorePlacement(value: Any) = set("text-ignore-placement", value)
  public fun textContentPitchAlignment(value: Any) = set("text-pitch-alignment", value)
  public fun textContentRotationAlignment(value: Any) = set("text-rotation-alignment", value)
  public fun textContentEmissiveStrength(value: Any) = set("text-emissive-strength", value)
  public fun textContentHaloColor(value: Any) = set("text-halo-color", value)
  public fun textContentHaloColorTransition(value: StyleTransition) = set("text-halo-color-transition", value)
  public fun textContentHaloWidth(value: Any) = set("text-halo-width", value)
  public fun textContentHaloWidthTransition(value: StyleTransition) = set("text-halo-width-transition", value)
  public fun textContentHaloBlur(value: Any) = set("text-halo-blur", value)
  public fun textContentHaloBlurTransition(value: StyleTransition) = set("text-halo-blur-transition", value)
  public fun textContentTranslateTransition(value: StyleTransition) = set("text-translate-transition", value)
}

/** A style layer over the engine's own layer object, which keeps each property. */
internal abstract class AndroidStyleLayer(internal val layer: Layer) : StyleLayer {
  /**
   * The engine's layer id, which doubles as this wrapper's identity.
   */
  override val identifier: String get() = layer.layerId

  /**
   * Read back from getProperty and cast to Double?; written through set, so every write from this
   * class reaches the engine through that one method.
   */
  override var minZoomLevel: Double?
    get() = layer.getProperty("minzoom") as Double?
    set(value) = set("minzoom", value)

  override var maxZoomLevel: Double?
    get() = layer.getProperty("maxzoom") as Double?
    set(value) = set("maxzoom", value)

  /**
   * Null clears the slot, which leaves the layer on top of the style.
   */
  override var slot: String?
    get() = layer.getProperty("slot") as String?
    set(value) = set("slot", value)

  /**
   * Any stored value other than "none" counts as visible, including an unset one; the setter only
   * ever writes "visible" or "none".
   */
  override var isVisible: Boolean
    get() = layer.getProperty("visibility") != "none"
    set(value) = set("visibility", if (value) "visible" else "none")

  /**
   * Passes the name and value to the engine layer unchanged; the wrapper keeps no copy, so
   * property() always reads what the engine holds.
   */
  override fun set(name: String, value: Any?) {
    layer.setProperty(name, value)
  }

  /**
   * Returns the engine's raw value, which number() may still need to unwrap.
   */
  override fun property(name: String): Any? = layer.getProperty(name)

  /**
   * For a fill layer with id "water" this gives "fill layer water".
   */
  override fun toString(): String = "${layer.getType()} layer $identifier"
}

/**
 * Each constructor takes only the matching generated engine class, so a wrapper cannot pair one
 * layer kind with another's interface; all behavior comes from AndroidStyleLayer and the interface
 * defaults.
 */
internal class AndroidBackgroundLayer(layer: GeneratedBackgroundLayer) : AndroidStyleLayer(layer), BackgroundLayer
internal class AndroidCircleLayer(layer: GeneratedCircleLayer) : AndroidStyleLayer(layer), CircleLayer
internal class AndroidFillLayer(layer: GeneratedFillLayer) : AndroidStyleLayer(layer), FillLayer
internal class AndroidFillExtrusionLayer(layer: GeneratedFillExtrusionLayer) : AndroidStyleLayer(layer), FillExtrusionLayer
internal class AndroidHeatmapLayer(layer: GeneratedHeatmapLayer) : AndroidStyleLayer(layer), HeatmapLayer
internal class AndroidLineLayer(layer: GeneratedLineLayer) : AndroidStyleLayer(layer), LineLayer
internal class AndroidRasterLayer(layer: GeneratedRasterLayer) : AndroidStyleLayer(layer), RasterLayer
internal class AndroidSkyLayer(layer: GeneratedSkyLayer) : AndroidStyleLayer(layer), SkyLayer
internal class AndroidSymbolLayer(layer: GeneratedSymbolLayer) : AndroidStyleLayer(layer), SymbolLayer
