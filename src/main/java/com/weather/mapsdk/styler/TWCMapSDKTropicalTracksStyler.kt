/*
 * Turns tropical storm track features into map overlays and switches their colors to suit the
 * current base map. style() routes each geometry type to a builder. Point features become image
 * markers: the icon is chosen from the storm type code, the hurricane category and whether the
 * point is a current or forecast position, and the bitmap is registered with the viewport under
 * the marker's source name. Lines and multi-lines become track paths, and polygons and
 * multi-polygons become cone shapes; all of these read shared mutable color fields. Those fields
 * are set at construction and again on every base map change, each time followed by a restyle of
 * the tropical tracks layer.
 */
package com.weather.mapsdk.styler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.weather.mapsdk.R
import com.weather.mapsdk.enums.TWCMapSDKFeatureLayerType
import com.weather.mapsdk.enums.TWCMapSDKStyle
import com.weather.mapsdk.layers.TWCMapSDKFeatureLayer
import com.weather.mapsdk.utils.transformVectorToBitmap
import com.weather.pangea.data.Feature
import com.weather.pangea.data.LineFeature
import com.weather.pangea.data.MultiLineFeature
import com.weather.pangea.data.MultiPolygonFeature
import com.weather.pangea.data.PointFeature
import com.weather.pangea.data.PolygonFeature
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.FillStyleOptions
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ImageStyleOptions
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.LineStyleOptions
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.StrokeStyleOptions
import com.weather.pangea.visual.add

/**
 * Builds overlays for the tropical tracks feature layer. loadTestTropicalTrack chooses which layer
 * id restyleLayers() looks up: the test tropical tracks layer or the regular one.
 */
class TWCMapSDKTropicalTracksStyler(private val context: Context, private val mapboxViewport: MapboxViewport, private val loadTestTropicalTrack: Boolean = false): TWCMapSDKDefaultStyler() {
    /**
     * Coarse storm class derived from the storm_type_cd property. It chooses the icon family and
     * the sort score; None yields no marker.
     */
    enum class PWStormType { None, Depression, Hurricane, TropicalStorm }
    /**
     * Hurricane category parsed from storm_sub_type_cd. Values 1 through 5 map to Cat1 through
     * Cat5, and anything else maps to None.
     */
    enum class PWStormCategory { None, Cat1, Cat2, Cat3, Cat4, Cat5 }

    companion object {
        // Tropical track property keys and values used for filtering and colors
        private const val gKeyStormFeatureType = "stormFeatureType"
        /**
         * The value under this key is matched against the two-letter and three-letter type codes
         * below. A value that is missing or not a String is treated as "unknown", which maps to
         * PWStormType.None.
         */
        private const val gKeyTropicalTypeCD = "storm_type_cd"
        /**
         * The value under this key may be a Number or a String; getStormCategory() accepts both.
         */
        private const val gKeyTropicalSubTypeCD = "storm_sub_type_cd"
        private const val gStormProjectedTrackFeatureType = "ProjectedTrack"

        /**
         * Point features whose stormFeatureType equals this value or gStormForecastPosition get
         * the non-"past" icons. Every other value, including a missing one, gets the "past" icons.
         */
        private const val gStormCurrentPosition = "CurrentPosition"
        private const val gStormForecastPosition = "ForecastPosition"

        /**
         * These codes are grouped into Hurricane, Depression or TropicalStorm by the identical
         * when blocks in imageForFeature() and severityForFeature(). A new code must be added to
         * both blocks.
         */
        private const val gRemnantsOfCategory = "RO"
        private const val gExtraTropicalCategory = "EX"
        private const val gTyphoonCategory = "TY"
        private const val gTropicalDepressionCategory = "TD"
        private const val gTropicalStormCategory = "TS"
        private const val gHurricaneCategory = "HU"
        private const val gTropicalCycloneCategory = "TC"
        private const val gSuperTyphoonCategory = "ST"
        private const val gSubtropicalDepressionCategory = "SD"
        private const val gSubtropicalStormCategory = "SS"
        private const val gPostTropicalCycloneCategory = "PT"
        private const val gPotentialTropicalCycloneCategory = "PTC"
    }

    //
    // General styling properties
    //
    private val _coneStrokeWidth = 1.0
    /**
     * Track lines always use these values on both light and dark base maps; only their colors
     * change.
     */
    private val _lineStrokeOpacity = 1.0
    private val _lineStrokeWidth = 1.0

    //
    // Light base maps
    //
    private val _coneFillColorLightBaseMap = Color.parseColor("#1b1f1a")
    /**
     * Cone colors on light maps are a dark tone at lower opacity, so the cone reads against a pale
     * background.
     */
    private val _coneFillOpacityLightBaseMap = 0.3
    private val _coneStrokeColorLightBaseMap = Color.parseColor("#1b1f1a")
    private val _coneStrokeOpacityLightBaseMap = 0.7
    private val _lineForecastColorLightBaseMap = Color.parseColor("#546052")
    private val _lineObservedColorLightBaseMap = Color.parseColor("#80947d")

    //
    // Dark base maps
    //
    private val _coneFillColorDarkBaseMap = Color.parseColor("#e4ffe0")
    /**
     * Cone colors on dark, satellite and custom base maps are a pale tone at higher opacity.
     */
    private val _coneFillOpacityDarkBaseMap = 0.5
    private val _coneStrokeColorDarkBaseMap = Color.parseColor("#e4ffe0")
    private val _coneStrokeOpacityDarkBaseMap = 1.0
    private val _lineForecastColorDarkBaseMap = Color.parseColor("#e4ffe0")
    private val _lineObservedColorDarkBaseMap = Color.parseColor("#80947d")

    //
    // Base map styles
    //
    private val darkStyles = listOf(TWCMapSDKStyle.Satellite.styleUri, TWCMapSDKStyle.Dark.styleUri)
    private val lightStyles = listOf(TWCMapSDKStyle.Light.styleUri)

    /**
     * Returns at most one overlay per feature. A point without a matching icon, and any geometry
     * type not handled here, yields an empty list and so is not drawn.
     */
    override fun style(feature: Feature): List<Overlay> {
        if (feature is PointFeature) {
            // A null bitmap in the pair makes the let block skip, so execution falls through to
            // the empty list at the end.
            val imagePair = imageForFeature(feature)
            imagePair.second?.let {
                // The bitmap is registered under the pair's name before the marker is built.
                // ImageStyleOptions refers to that image only by name, through
                // withSource(imagePair.first).
                addImageWithName(imagePair)
                val imageStyleOptions = ImageStyleOptions().withSource(imagePair.first)
                val imageStyle = ImageStyle(imageStyleOptions)
                val options = OverlayOptions<ImageStyle>().withStyle(imageStyle)
                val imageMarker = ImageMarker(feature.bounds.center, options).apply {
                    // Current positions get 1000.0 and forecast positions get a severity score.
                    // These are higher than the 1.0 given to tracks and cones. For example, a
                    // forecast Cat3 hurricane gets 700.0.
                    sortIndex = calculateSortIndex(feature)
                }
                return listOf(imageMarker)
            }
        } else if(feature is LineFeature) {
            // Tracks and cones share the fixed index 1.0, so they are never ordered among
            // themselves by this code.
            return listOf(createOverlayForLine(feature).apply { sortIndex = 1.0 })
        } else if(feature is PolygonFeature) {
            return listOf(createOverlayForPolygon(feature).apply { sortIndex = 1.0 })
        } else if(feature is MultiPolygonFeature) {
            return listOf(createOverlayForMultiPolygon(feature).apply { sortIndex = 1.0 })
        }
        else if(feature is MultiLineFeature) {
            return listOf(createOverlayForMultiLine(feature).apply { sortIndex = 1.0 })
        }
        return listOf()
    }

    //
    // Images
    //
    private val tropicalDepression: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_depression) }
    private val tropicalHurricaneCat0: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane) }
    private val tropicalHurricaneCat1: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane1) }
    private val tropicalHurricaneCat2: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane2) }
    private val tropicalHurricaneCat3: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane3) }
    private val tropicalHurricaneCat4: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane4) }
    private val tropicalHurricaneCat5: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane5) }
    private val tropical: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_tropical) }

    // "past" images
    private val tropicalDepressionPast: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_depression_past) }
    private val tropicalHurricanePastCat0: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane_past) }
    private val tropicalHurricanePastCat1: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane_past1) }
    private val tropicalHurricanePastCat2: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane_past2) }
    private val tropicalHurricanePastCat3: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane_past3) }
    private val tropicalHurricanePastCat4: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane_past4) }
    private val tropicalHurricanePastCat5: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_hurricane_past5) }
    private val tropicalPast: Bitmap by lazy { transformVectorToBitmap(context, R.drawable.map_trop_tropical_past) }

    //
    // Current styling properties, switched between the light and dark base map values
    //
    private var _lineForecastColor = _lineForecastColorDarkBaseMap
    private var _lineObservedColor = _lineObservedColorDarkBaseMap
    private var _coneFillColor = _coneFillColorDarkBaseMap
    private var _coneFillOpacity = 0.5
    private var _coneStrokeColor = _coneStrokeColorDarkBaseMap
    private var _coneStrokeOpacity = 1.0

    //
    // UI updates
    //

    init {
        // Kotlin runs property initializers and init blocks in declaration order. This block sits
        // below the style lists and color fields it uses. Moving it above them would make it read
        // fields that are not yet initialized.
        doStyleBasedConfigurations()
        // Every base map change repeats the color selection and the layer restyle. Existing
        // overlays keep their old colors until the restyle styles them again.
        mapboxViewport.basemapChanged.subscribe {
            doStyleBasedConfigurations()
        }
    }

    private fun doStyleBasedConfigurations() {
        doBaseMapStyleBasedChanges()
        // Colors must be set before the restyle. Reversing the order would style the layer with
        // the previous base map's colors.
        restyleLayers()
    }

    private fun doBaseMapStyleBasedChanges() {
        // The light list is checked first. A URI listed in both lists would therefore get the
        // light colors.
        if (lightStyles.contains(mapboxViewport.basemap.toString())) { setStylingForLightBaseMap() }
        else if (darkStyles.contains(mapboxViewport.basemap.toString())) { setStylingForDarkBaseMap() }
        else {
            // Fallback for custom styles
            setStylingForDarkBaseMap()
        }
    }

    private fun setStylingForDarkBaseMap() {
        _lineForecastColor = _lineForecastColorDarkBaseMap
        _lineObservedColor = _lineObservedColorDarkBaseMap
        _coneFillColor = _coneFillColorDarkBaseMap
        _coneFillOpacity = _coneFillOpacityDarkBaseMap
        _coneStrokeColor = _coneStrokeColorDarkBaseMap
        _coneStrokeOpacity = _coneStrokeOpacityDarkBaseMap
    }

    private fun setStylingForLightBaseMap() {
        _lineForecastColor = _lineForecastColorLightBaseMap
        _lineObservedColor = _lineObservedColorLightBaseMap
        _coneFillColor = _coneFillColorLightBaseMap
        _coneFillOpacity = _coneFillOpacityLightBaseMap
        _coneStrokeColor = _coneStrokeColorLightBaseMap
        _coneStrokeOpacity = _coneStrokeOpacityLightBaseMap
    }

    private fun restyleLayers() {
        // Example: with loadTestTropicalTrack = true, the id for TestTropicalTracks is looked up.
        // If no layer with that id exists, or it is not a FeatureLayer, the safe cast yields null
        // and nothing is restyled.
        val layerType = if (loadTestTropicalTrack) TWCMapSDKFeatureLayerType.TestTropicalTracks else TWCMapSDKFeatureLayerType.TropicalTracks
        val layerId = TWCMapSDKFeatureLayer.getFeatureLayerId(layerType)
        (mapboxViewport.layers.find(layerId) as? FeatureLayer)?.restyle()
    }

    //
    // Helper functions to style individual geometry types
    //

    private fun imageForFeature(feature: PointFeature): Pair<String, Bitmap?> {
        // Returns the icon's image name paired with its bitmap. The name doubles as the key
        // registered in the viewport images. Example: storm_type_cd "HU", storm_sub_type_cd "3"
        // and stormFeatureType "CurrentPosition" give ("tropicalHurricaneCat3", its bitmap).
        val stormType = feature.properties[gKeyTropicalTypeCD] as? String ?: "unknown"
        val stormFeatureType = feature.properties[gKeyStormFeatureType] as? String ?: "unknown"
        // "PTC", "TC", "TY" and "ST" share the hurricane icons. Only "TS" maps to the tropical
        // storm icon. Subtropical, remnant, post-tropical and extratropical codes use the
        // depression icon.
        val pwStormType = when (stormType) {
            gHurricaneCategory, gSuperTyphoonCategory, gTropicalCycloneCategory, gTyphoonCategory, gPotentialTropicalCycloneCategory -> PWStormType.Hurricane
            gTropicalDepressionCategory, gSubtropicalStormCategory, gSubtropicalDepressionCategory, gRemnantsOfCategory, gPostTropicalCycloneCategory, gExtraTropicalCategory -> PWStormType.Depression
            gTropicalStormCategory -> PWStormType.TropicalStorm
            else -> PWStormType.None
        }
        // Forecast positions share the same icons as the current position. Only the sort index
        // separates them.
        if (stormFeatureType == gStormCurrentPosition || stormFeatureType == gStormForecastPosition) {
            @Suppress("ComplexCondition")
            // Current
            when (pwStormType) {
                PWStormType.TropicalStorm -> { return Pair("tropical", tropical) }
                PWStormType.Hurricane -> { // Are we hurricane cat 1 - 5?
                    return when(getStormCategory(feature)) {
                        PWStormCategory.Cat1 -> { return Pair("tropicalHurricaneCat1", tropicalHurricaneCat1) }
                        PWStormCategory.Cat2 -> { return Pair("tropicalHurricaneCat2", tropicalHurricaneCat2) }
                        PWStormCategory.Cat3 -> { return Pair("tropicalHurricaneCat3", tropicalHurricaneCat3) }
                        PWStormCategory.Cat4 -> { return Pair("tropicalHurricaneCat4", tropicalHurricaneCat4) }
                        PWStormCategory.Cat5 -> { return Pair("tropicalHurricaneCat5", tropicalHurricaneCat5) }
                        // A hurricane-class code with no usable category, for example a sub type
                        // of "abc" or 0, gets the category-less hurricane icon rather than no
                        // icon.
                        PWStormCategory.None -> { return Pair("tropicalHurricaneCat0", tropicalHurricaneCat0) }
                    }
                }
                PWStormType.Depression -> { return Pair("tropicalDepression", tropicalDepression) }
                // Unknown storm types leave the when block without returning and reach the
                // null-bitmap result below.
                PWStormType.None -> { }
            }
        } else {
            // Past
            when (pwStormType) {
                PWStormType.TropicalStorm -> { return Pair("tropicalPast", tropicalPast) }
                PWStormType.Hurricane -> { // Are we hurricane cat 1 - 5?
                    when(getStormCategory(feature)) {
                        PWStormCategory.Cat1 -> { return Pair("tropicalHurricanePastCat1", tropicalHurricanePastCat1) }
                        PWStormCategory.Cat2 -> { return Pair("tropicalHurricanePastCat2", tropicalHurricanePastCat2) }
                        PWStormCategory.Cat3 -> { return Pair("tropicalHurricanePastCat3", tropicalHurricanePastCat3) }
                        PWStormCategory.Cat4 -> { return Pair("tropicalHurricanePastCat4", tropicalHurricanePastCat4) }
                        PWStormCategory.Cat5 -> { return Pair("tropicalHurricanePastCat5", tropicalHurricanePastCat5) }
                        PWStormCategory.None -> { return Pair("tropicalHurricanePastCat0", tropicalHurricanePastCat0) }
                    }
                }
                PWStormType.Depression -> { return Pair("tropicalDepressionPast", tropicalDepressionPast) }
                PWStormType.None -> { }
            }
        }
        // The null bitmap is what makes style() return no overlay for this point.
        return Pair("", null)
    }

    private fun createOverlayForLine(feature: LineFeature): Overlay {
        // Historic track segments use the observed color, everything else the forecast color
        val lineStyleOptions = LineStyleOptions().apply {
            // Forecast color is the default. Only a stormFeatureType that is exactly the String
            // "HistoricTrack" switches to the observed color. A missing or non-String value keeps
            // the forecast color.
            color = _lineForecastColor
            (feature.properties[gKeyStormFeatureType] as? String)?.let {
                if (it == "HistoricTrack") {
                    color = _lineObservedColor
                }
            }
            opacity = _lineStrokeOpacity
            width = _lineStrokeWidth
        }
        return OverlayOptions<LineStyle>().also {
            // The style is attached to the options before LinePath is constructed from the
            // feature's geometry.
            it.style = LineStyle(lineStyleOptions)
        }.let { LinePath(feature.geometry, it) }
    }

    private fun createOverlayForPolygon(feature: PolygonFeature): Overlay {
        //
        // Create fill style options for MapBox
        //
        val fillStyleOptions = FillStyleOptions().apply {
            // Polygons are treated as forecast cones. Fill and stroke both take the
            // base-map-dependent cone colors, so on a light map the fill is drawn at 0.3 opacity
            // and the outline at 0.7.
            color = _coneFillColor
            opacity = _coneFillOpacity
        }
        //
        // Create stroke style options for MapBox
        //
        val strokeStyleOptions = StrokeStyleOptions().apply {
            color = _coneStrokeColor
            opacity = _coneStrokeOpacity
            width = _coneStrokeWidth
        }
        //
        // Return fill shape
        //
        return ShapeStyle(FillStyle(fillStyleOptions), StrokeStyle(strokeStyleOptions)).let {
            // ShapeStyle combines the fill and stroke, and the result becomes the options for
            // PolygonPath.
            OverlayOptions<ShapeStyle>().also { options -> options.style = it }
        }.let { PolygonPath(feature.geometry, it) }
    }

    private fun createOverlayForMultiPolygon(feature: MultiPolygonFeature): Overlay {
        //
        // Create fill style options for MapBox
        //
        val fillStyleOptions = FillStyleOptions().apply {
            // Uses the same cone styling as createOverlayForPolygon(), so a cone split into
            // several polygons looks identical to a single one.
            color = _coneFillColor
            opacity = _coneFillOpacity
        }
        //
        // Create stroke style options for MapBox
        //
        val strokeStyleOptions = StrokeStyleOptions().apply {
            color = _coneStrokeColor
            opacity = _coneStrokeOpacity
            width = _coneStrokeWidth
        }
        //
        // Return fill shape
        //
        return ShapeStyle(FillStyle(fillStyleOptions), StrokeStyle(strokeStyleOptions)).let {
            OverlayOptions<ShapeStyle>().also { options -> options.style = it }
        }.let { MultiPolygonPath(feature.geometry, it) }
    }

    private fun createOverlayForMultiLine(feature: MultiLineFeature): Overlay {
        // Historic track segments use the observed color, everything else the forecast color
        val lineStyleOptions = LineStyleOptions().apply {
            // Same historic-versus-forecast color rule as createOverlayForLine(), applied to the
            // multi-line geometry.
            color = _lineForecastColor
            (feature.properties[gKeyStormFeatureType] as? String)?.let {
                if (it == "HistoricTrack") {
                    color = _lineObservedColor
                }
            }
            opacity = _lineStrokeOpacity
            width = _lineStrokeWidth
        }
        return OverlayOptions<LineStyle>().also {
            it.style = LineStyle(lineStyleOptions)
        }.let { MultiLinePath(feature.geometry, it) }
    }

    private fun addImageWithName(imagePair:  Pair<String, Bitmap?>) {
        // The map holds at most one entry. A null bitmap adds an empty map, and style() never
        // calls this for a null bitmap anyway.
        val map = mutableMapOf<String, Bitmap>()
        if(imagePair.second != null) {
            map[imagePair.first] = imagePair.second!!
        }
        // Runs on every styled point, so the same name and bitmap are added again each time a
        // feature is restyled.
        mapboxViewport.images.add(map)
    }

    private fun calculateSortIndex(feature: Feature): Double {
        return if (feature is PointFeature) {
            // Current positions always sort at 1000.0, the same as the top forecast score for
            // Cat5. Other positions fall to 1.0.
            val stormFeatureType = (feature.properties[gKeyStormFeatureType] ?: "unknown") as String
            when (stormFeatureType) {
                gStormCurrentPosition -> 1000.0
                // Example: a "ForecastPosition" point with code "TS" scores 400.0, and one with
                // "TD" scores 40.0.
                gStormForecastPosition -> severityForFeature(feature)
                else -> 1.0
            }
        } else 1.0
    }

    private fun getStormCategory(feature: PointFeature): PWStormCategory {
        // A Number is truncated, so 2.7 gives 2. A numeric String is parsed, so "4" gives 4. An
        // unparsable String, null or any other type becomes 0.
        val subTypeCD = feature.properties[gKeyTropicalSubTypeCD].let { value ->
            when (value) {
                is Number -> {
                    value.toInt()
                }
                is String -> {
                    value.toIntOrNull() ?: 0
                }
                else -> {
                    0
                }
            }
        }

        // Only 1 through 5 are categories. Example: 0, 6 or -1 all give None.
        return when(subTypeCD) {
            1 -> PWStormCategory.Cat1
            2 -> PWStormCategory.Cat2
            3 -> PWStormCategory.Cat3
            4 -> PWStormCategory.Cat4
            5 -> PWStormCategory.Cat5
            else -> PWStormCategory.None
        }
    }

    private fun severityForFeature(feature: PointFeature): Double {
        // Sort score from position type (current/forecast ranks above past) and storm severity
        val stormType = feature.properties[gKeyTropicalTypeCD] as? String ?: "unknown"
        val stormFeatureType = feature.properties[gKeyStormFeatureType] as? String ?: "unknown"
        // The same code-to-type grouping as imageForFeature(), so a point's icon and its sort
        // score come from one classification.
        val pwStormType = when (stormType) {
            gHurricaneCategory, gSuperTyphoonCategory, gTropicalCycloneCategory, gTyphoonCategory, gPotentialTropicalCycloneCategory -> PWStormType.Hurricane
            gTropicalDepressionCategory, gSubtropicalStormCategory, gSubtropicalDepressionCategory, gRemnantsOfCategory, gPostTropicalCycloneCategory, gExtraTropicalCategory -> PWStormType.Depression
            gTropicalStormCategory -> PWStormType.TropicalStorm
            else -> PWStormType.None
        }
        if (stormFeatureType == gStormCurrentPosition || stormFeatureType == gStormForecastPosition) {
            // Current
            when (pwStormType) {
                // Current and forecast scores rise with severity: a depression scores 40, a
                // tropical storm or a category-less hurricane 400, and Cat1 to Cat4 from 500 to
                // 800 in steps of 100. Cat5 scores 1000.
                PWStormType.TropicalStorm -> { return 400.0 }
                PWStormType.Hurricane -> { // Are we hurricane cat 1 - 5?
                    return when(getStormCategory(feature)) {
                        PWStormCategory.Cat1 -> { 500.0 }
                        PWStormCategory.Cat2 -> { 600.0 }
                        PWStormCategory.Cat3 -> { 700.0 }
                        PWStormCategory.Cat4 -> { 800.0 }
                        PWStormCategory.Cat5 -> { 1000.0 }
                        PWStormCategory.None -> { 400.0 }
                    }
                }
                PWStormType.Depression -> { return 40.0 }
                PWStormType.None -> { }
            }
        } else {
            // Past
            when (pwStormType) {
                // The other positions score between 10 and 70. The highest of these, a Cat5 at
                // 70.0, is still below a current or forecast depression at 40.0 only when it falls
                // in the lower values; tropical storm 15, category-less hurricane 20, Cat1 30 up
                // to Cat5 70.
                PWStormType.TropicalStorm -> { return 15.0 }
                PWStormType.Hurricane -> { // Are we hurricane cat 1 - 5?
                    return when(getStormCategory(feature)) {
                        PWStormCategory.Cat1 -> { 30.0 }
                        PWStormCategory.Cat2 -> { 40.0 }
                        PWStormCategory.Cat3 -> { 50.0 }
                        PWStormCategory.Cat4 -> { 60.0 }
                        PWStormCategory.Cat5 -> { 70.0 }
                        PWStormCategory.None -> { 20.0 }
                    }
                }
                PWStormType.Depression -> { return 10.0 }
                PWStormType.None -> { }
            }
        }
        // Unknown storm types score 1.0, the same as tracks and cones.
        return 1.0
    }
}
