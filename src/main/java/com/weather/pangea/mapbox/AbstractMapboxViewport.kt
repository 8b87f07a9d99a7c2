/*
 * Connects the platform-neutral MapViewport to a Mapbox Style. It resolves basemap values to style
 * URIs, picks a Mapbox adapter for each supported layer type, and keeps three layer groups
 * (bottom, middle, top) attached to whichever Style is current. Assigning the style property is
 * the hub: a new Style receives the projection, images, layer nodes, terrain and sky, and then
 * each Mapbox adapter is pointed at it, while null detaches everything. changeBasemap chooses
 * between keeping the basemap, reconfiguring one with the same URI, or a full reload through the
 * subclass's loadStyle; shouldUpdateTerrain and shouldUpdateSky decide whether the loaded style's
 * own terrain and sky are adopted. Terrain, sky, projection and draping changes are published
 * through event sources that dispose completes, and export and toState snapshot the current
 * fields.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.core.Maybe
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.mapbox.internal.setImportProperty
import com.weather.pangea.mapbox.internal.toMapbox
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.mapbox.geojson.Feature
import com.mapbox.maps.CanonicalTileID
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.definedOf
import com.weather.pangea.core.event
import com.weather.pangea.core.getOrDefault
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.core.localeFor
import com.weather.pangea.core.languageCode
import com.weather.pangea.core.undefined
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.layer.debug.GraticuleLayer
import com.weather.pangea.layer.debug.MeridianLayer
import com.weather.pangea.layer.debug.TileLayer
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.PackedLayer
import com.weather.pangea.layer.heatmap.HeatmapLayer
import com.weather.pangea.layer.image.ImageLayer
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.layer.particle.ParticleAdapter
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.radar.RadarLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.AutomationOptions
import com.weather.pangea.map.ExportOptions
import com.weather.pangea.map.ImportOptions
import com.weather.pangea.map.MapBehaviorsOptions
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport
import com.weather.pangea.mapbox.background.MapboxBackgroundAdapter
import com.weather.pangea.mapbox.debug.MapboxGraticuleAdapter
import com.weather.pangea.mapbox.debug.MapboxMeridianAdapter
import com.weather.pangea.mapbox.debug.MapboxTileAdapter
import com.weather.pangea.mapbox.geo.MapboxGeoAdapter
import com.weather.pangea.mapbox.geo.MapboxGeoLayer
import com.weather.pangea.mapbox.grid.ExperimentalTiledRasterGridAdapter
import com.weather.pangea.mapbox.grid.MapboxGridContourAdapter
import com.weather.pangea.mapbox.grid.MapboxTiledMultiPaletteGridAdapter
import com.weather.pangea.mapbox.grid.MapboxTiledRasterGridAdapter
import com.weather.pangea.mapbox.grid.MapboxTiledRasterPackedAdapter
import com.weather.pangea.mapbox.heatmap.MapboxHeatmapAdapter
import com.weather.pangea.mapbox.image.MapboxImageAdapter
import com.weather.pangea.mapbox.internal.MapboxSettingsService
import com.weather.pangea.mapbox.internal.addImage
import com.weather.pangea.mapbox.internal.addRasterDemSource
import com.weather.pangea.mapbox.internal.destroy
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.removeAtmosphere
import com.weather.pangea.mapbox.internal.removeImageById
import com.weather.pangea.mapbox.internal.removeTerrain
import com.weather.pangea.mapbox.internal.removeTerrainSource
import com.weather.pangea.mapbox.internal.setAtmosphere
import com.weather.pangea.mapbox.internal.setProjection
import com.weather.pangea.mapbox.internal.setTerrain
import com.weather.pangea.mapbox.internal.sky
import com.weather.pangea.mapbox.internal.terrain
import com.weather.pangea.mapbox.overlay.MapboxShapeAdapter
import com.weather.pangea.mapbox.overlay.NonThrottleSourceThrottle
import com.weather.pangea.mapbox.overlay.SourceThrottle
import com.weather.pangea.mapbox.particle.ExperimentalParticleAdapter
import com.weather.pangea.mapbox.particle.MapboxSpeedDirectionParticlePullAdapter
import com.weather.pangea.mapbox.particle.ParticleTiled
import com.weather.pangea.mapbox.radar.MapboxRadarAdapter
import com.weather.pangea.mapbox.raster.MapboxRasterAdapter
import com.weather.pangea.mapbox.serialization.AttributionDto
import com.weather.pangea.mapbox.serialization.CompassDto
import com.weather.pangea.mapbox.serialization.FontFaceDto
import com.weather.pangea.mapbox.serialization.ImportOptionsDto
import com.weather.pangea.mapbox.serialization.LogoDto
import com.weather.pangea.mapbox.serialization.NullForUndefined
import com.weather.pangea.mapbox.serialization.ScaleBarDto
import com.weather.pangea.mapbox.serialization.encode
import com.weather.pangea.mapbox.serialization.toBasemapDto
import com.weather.pangea.mapbox.serialization.toDto
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.PackedContourStyle
import com.weather.pangea.visual.PackedRasterStyle
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt
import kotlin.coroutines.CoroutineContext
import kotlin.math.nextUp
import kotlin.properties.Delegates
import kotlin.ranges.IntRange
import kotlinx.coroutines.Dispatchers

/**
 * Multiplies both ends of a sky's horizonRange before they reach setAtmosphere, so a range
 * starting at 1 is passed on as 20.
 */
internal const val SKY_RANGE_FACTOR = 20
/**
 * Terrain adopted when a Standard basemap's style arrives while shouldUpdateTerrain is true. It
 * only sets the tracked terrain field; nothing here writes it into the style.
 */
internal val DEFAULT_TERRAIN = MapboxTerrain("mapbox://mapbox.mapbox-terrain-dem-v1")
/**
 * Sky adopted in the same way as DEFAULT_TERRAIN when a Standard basemap's style arrives and
 * shouldUpdateSky is true.
 */
internal val DEFAULT_SKY = MapboxSky()
/**
 * Default handed to toZoomExpression for the star intensity when updateStyleSky builds the
 * atmosphere.
 */
internal const val DEFAULT_STAR_INTENSITY = 0.15
internal const val DEFAULT_FONT_FAMILY = "Open Sans"

/**
 * Resolves the options' basemap to its style URI. A null basemap resolves to the source of a new
 * MapboxBasemapStandard.
 */
internal fun getBasemapUri(options: MapViewportOptions) = getBasemapUri(options.basemap)

/**
 * Reads options.basemap and hands it to the Any? overload, so the options form and the raw-value
 * form share one set of rules.
 */
private fun getBasemapOrDefault(options: MapViewportOptions) =
    getBasemapOrDefault(options.basemap)

/**
 * Normalizes any basemap value. Null becomes a new MapboxBasemapStandard, and a Maybe is unwrapped
 * recursively, so Maybe(null) also yields the default. Strings, Standard and Classic basemaps pass
 * through unchanged, and every other type throws IllegalArgumentException.
 */
private fun getBasemapOrDefault(value: Any?): Any {
    return when (value) {
        null -> MapboxBasemapStandard()
        is Maybe<*> -> return getBasemapOrDefault(value.value)
        is String -> value
        is MapboxBasemapStandard -> value
        is MapboxBasemapClassic -> value
        else -> throw IllegalArgumentException(
            "MapboxViewport only supports String, MapboxBasemapStandard, or MapboxClassicBasemap " +
                "basemaps"
        )
    }
}

/**
 * Normalizes first and then maps to a URI. A String is used as the URI itself, while Standard and
 * Classic basemaps give their source.
 */
private fun getBasemapUri(value: Any?): String {
    // Going through getBasemapOrDefault lets callers pass null or a Maybe and still get a URI.
    val basemap = getBasemapOrDefault(value)
    return when (basemap) {
        is String -> basemap
        is MapboxBasemapStandard -> basemap.source
        is MapboxBasemapClassic -> basemap.source
        else -> throw IllegalArgumentException(
            "MapboxViewport only supports String or MapboxBasemapStandard basemaps"
        )
    }
}

/**
 * Writes a Standard basemap's settings as config properties of the style import named "basemap".
 * Call it after the style is set, because each write goes to the Style passed in.
 */
internal fun configureStandard(style: Style, basemap: MapboxBasemapStandard) {
    // The standard style options are set on the "basemap" import
    val configKeyBasemap = "basemap"
    setImportProperty(style, configKeyBasemap, "theme", basemap.theme)
    // lightPreset is written as its styleValue rather than as the preset object.
    setImportProperty(
        style,
        configKeyBasemap,
        "lightPreset",
        basemap.lightPreset.styleValue
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showPlaceLabels",
        basemap.showPlaceLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showPointOfInterestLabels",
        basemap.showPointOfInterestLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showRoadLabels",
        basemap.showRoadLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "showTransitLabels",
        basemap.showTransitLabels
    )
    setImportProperty(
        style,
        configKeyBasemap,
        "show3dObjects",
        basemap.show3dObjects
    )
    // The label colors are optional. A null color is skipped, so the import keeps whatever value
    // it already had, and a non-null color is converted with toMapbox before being written.
    basemap.placeLabelColor?.let {
        setImportProperty(style, configKeyBasemap, "colorPlaceLabels", it.toMapbox())
    }
    basemap.roadLabelColor?.let {
        setImportProperty(style, configKeyBasemap, "colorRoadLabels", it.toMapbox())
    }
}

/**
 * Mapbox-backed viewport whose subclasses load styles, query rendered features, compute covering
 * tiles, run render-thread work and request repaints. Layer adapters reach the map through this
 * instance.
 */
@Suppress("EXPERIMENTAL_IS_NOT_ENABLED")
public abstract class AbstractMapboxViewport(
    initialRegion: MapRegion,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    density: Double,
) : MapViewport(initialRegion, mapOptions, density) {

    /**
     * Coroutine context handed to the adapters that take one. It falls back to Dispatchers.Main
     * when the options give none.
     */
    internal val mainCoroutineContext: CoroutineContext = mapOptions.coroutineContext ?: Dispatchers.Main

    /**
     * Created lazily through mapboxFactory on first use, which is when the locale or world-view
     * listeners first call it.
     */
    private val settingsService: MapboxSettingsService by lazy {
        mapboxFactory.createMapboxSettingsService()
    }

    /**
     * The bottom, middle and top groups are added in that order as children of allLayersGroup.
     * findLayerGroup maps each LayerSlot to one of them.
     */
    private val bottomLayerGroup = LayerGroup()
    private val middleLayerGroup = LayerGroup()

    private val topLayerGroup = LayerGroup()

    /**
     * Root group that addToStyle, clearStyle and findFirstLayerId act on. That covers the layers
     * of all three slots at once.
     */
    internal val allLayersGroup: LayerGroup = LayerGroup().apply {
        addChild(bottomLayerGroup)
        addChild(middleLayerGroup)
        addChild(topLayerGroup)
    }

    /**
     * True when the options leave terrain undefined, so the next style that arrives supplies the
     * terrain. When terrain is defined, that style load skips the update and sets the flag back to
     * true for later loads.
     */
    internal var shouldUpdateTerrain: Boolean = mapboxOptions.terrain.undefined
    internal var shouldUpdateSky: Boolean = mapboxOptions.sky.undefined

    private val crossSourceCollisions: Boolean = mapboxOptions.crossSourceCollisions
    /**
     * Records whether the sky was given explicitly or set later. toDto and toState export the sky
     * only while this is true.
     */
    internal var isSkySet: Boolean = mapboxOptions.sky.defined

    /**
     * Zoom range as given in the options. toDto and toState export this value.
     */
    protected var zoomRangeField: DoubleRange = mapOptions.zoomRange
    /**
     * Font mapping exported by toDto and toState. import replaces it from the Mapbox options.
     */
    public var fonts: Map<Font, String> = mapboxOptions.fonts
        private set

    internal val backgroundContext: CoroutineContext = mapboxOptions.backgroundContext

    private val projectSource = createEventSource<MapProjection>()
    /**
     * Assignments go through the event delegate on projectSource. projectionDisposable listens to
     * that source and keeps the style and the draping flag in step with the projection.
     */
    private var projectionValue: MapProjection by event(projectSource, mapOptions.projection)
    final override val projection: MapProjection
        get() = projectionValue

    /** Changes [projection]; import sets it through here. */
    final override fun setProjection(projection: MapProjection) {
        projectionValue = projection
    }
    final override val projectionChanged: EventSource<MapProjection>
        get() = projectSource

    private val drapingRequiredSource = createEventSource<Boolean>()
    /**
     * True when the projection is GLOBE or terrain is present. It is recomputed after style,
     * projection and terrain changes, and each assignment goes through drapingRequiredSource.
     */
    internal var isDrapingRequired: Boolean by event(drapingRequiredSource, false)
    internal val drapingRequiredChanged: EventSource<Boolean>
        get() = drapingRequiredSource

    /**
     * Terrain events carry a Maybe, so removing terrain is published as Maybe(null) rather than
     * being indistinguishable from no event.
     */
    private val changedTerrainSource = createEventSource<Maybe<MapboxTerrain?>>()
    /**
     * Starts from the options' terrain, or null when the options leave it undefined.
     */
    public var terrain: MapboxTerrain? = mapboxOptions.terrain.getOrDefault(null)
        private set
    public val terrainChanged: EventSource<Maybe<MapboxTerrain?>>
        get() = changedTerrainSource

    private val skySource = createEventSource<Maybe<MapboxSky?>>()
    /**
     * Starts from the options' sky, or null when undefined. isSkySet separately records whether
     * that null was explicit.
     */
    public var  sky: MapboxSky? = mapboxOptions.sky.getOrDefault(null)
        private set
    public val skyChanged: EventSource<Maybe<MapboxSky?>>
        get() = skySource

    /**
     * Runs only when the reference actually changes. Setting null recomputes draping, removes
     * every layer node from the old style and clears adapters. A new style is wired in a fixed
     * order, and the old style is destroyed last in both cases.
     */
    protected var style: Style? by Delegates.observable<Style?>(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            val definedStyle = newValue
            if (definedStyle == null) {
                // Recomputed before the adapters are cleared, so draping listeners see the state
                // that matches no style.
                isDrapingRequired = determineDrapingNeed()
                allLayersGroup.clearStyle()
                updateAllLayers()
            } else {
                // The projection and images go in before the layer nodes are added, so layers that
                // need them can find them.
                definedStyle.setProjection(MapboxViewportCommon.toMapbox(projection))
                for ((id, image) in images.entries) {
                    definedStyle.addImage(id, image)
                }
                // Adds all layer nodes from the three groups, so layers added while no style
                // existed appear now.
                allLayersGroup.addToStyle(definedStyle, null)
                // With shouldUpdateTerrain set, a Standard basemap gets DEFAULT_TERRAIN and any
                // other basemap takes the terrain its style declares. Either value only updates
                // the field and the event. When the flag is false, this load keeps the terrain
                // given in options and resets the flag for later loads.
                if (shouldUpdateTerrain) {
                    updateTerrain(
                        if (basemap is MapboxBasemapStandard) {
                            DEFAULT_TERRAIN
                        } else {
                            definedStyle.terrain
                        }
                    )
                } else shouldUpdateTerrain = true
                // Same rule as terrain. isSkySet becomes true only when updateSky finds the new
                // sky differs, because the callback runs only then.
                if (shouldUpdateSky) {
                    updateSky( if (basemap is MapboxBasemapStandard) DEFAULT_SKY else definedStyle.sky) {
                        isSkySet = true
                    }
                } else shouldUpdateSky = true
                // Computed after terrain is settled, since determineDrapingNeed reads terrain.
                isDrapingRequired = determineDrapingNeed()
                // Adapters receive the style only after the nodes, terrain and sky are in place.
                updateAllLayers()
                // Copied into a local so the is-check can smart cast the property value.
                val basemap1 = basemap
                if (basemap1 is MapboxBasemapStandard) {
                    configureStandard(definedStyle, basemap1)
                }
            }
            // The old style is destroyed only after the new one is wired up, or right after
            // clearing when the new value is null.
            oldValue?.let { destroy(it) }
        }
    }

    // Ids of the style layers that lie below the first layer managed here
    public val basemapLayerIds: List<String>
        get() {
            // takeWhile stops at the first managed layer. With style ids [a, b, x, c] and x as the
            // first managed layer, the result is [a, b]. With no style, the result is empty.
            val firstLayerId = allLayersGroup.findFirstLayerId()
            return style?.layerIds?.takeWhile { it != firstLayerId } ?: emptyList()
        }

    /**
     * The subscription is kept so dispose can release it. Each projection change is pushed to the
     * current style and the draping need is recomputed.
     */
    private val projectionDisposable = projectionChanged.subscribe { nextProjection ->
        style?.setProjection(MapboxViewportCommon.toMapbox(nextProjection))
        isDrapingRequired = determineDrapingNeed()
    }

    /**
     * The basemap is configured before the listeners are attached, so the groups' topIds are
     * already set. The listener subscriptions created here are not stored.
     */
    init {
        configureBasemap(getBasemapOrDefault(mapOptions))
        initializeImageListeners()
        initializeLocaleListener()
        initializeWorldViewListener()
    }

    /**
     * Delegates to convertToGeo. Subclasses can override it.
     */
    @InternalPangeaApi
    public open fun convertToGeoPoint(screenPoint: Point): GeoPoint? = convertToGeo(screenPoint)

    /**
     * Mirrors the images collection into the current style. Changes that arrive with no style are
     * not applied here, but the style observer adds every image when a style arrives.
     */
    private fun initializeImageListeners() {
        images.added.subscribe { addChanges ->
            style?.let { definedStyle ->
                addChanges.forEach { (id, image) ->
                    definedStyle.addImage(id, image)
                }
            }
        }
        images.removed.subscribe { removeChanges ->
            style?.let { definedStyle ->
                removeChanges.forEach { (id, _) ->
                    definedStyle.removeImageById(id)
                }
            }
        }
    }
    /**
     * A null locale is replaced with a locale built by localeFor, so setLocale never receives
     * null.
     */
    private fun initializeLocaleListener() {
        localeChanged.nullableSubscribe { locale ->
           settingsService.setLocale(locale ?: localeFor("", ""))
        }
    }

    /**
     * A null world view is ignored, so clearing it leaves the last world view on the settings
     * service.
     */
    private fun initializeWorldViewListener() {
        worldViewChanged.nullableSubscribe {
            if (it != null) {
                settingsService.setWorldView(it)
            }
        }
    }

    /**
     * Points each Mapbox adapter at the current style, assigning only where the adapter holds a
     * different one. Layers with any other adapter type are skipped.
     */
    internal fun updateAllLayers() {
        layers.items.values.forEach { layer ->
            val adapter =
                layer.adapter as? MapboxAdapter
            if (adapter != null && adapter.mapboxStyle != style) {
                adapter.mapboxStyle = style
            }
        }
    }

    /**
     * Assigns an adapter by layer type. Types not listed get no adapter here. super runs after the
     * assignment in every case.
     */
    @OptIn(InternalPangeaApi::class)
    override fun initializeLayerForMap(layer: Layer) {
        when (layer) {
            is ShapeLayer -> layer.adapter = MapboxShapeAdapter(this, layer)
            is VectorLayer -> layer.adapter = MapboxVectorAdapter(this, layer)
            is RasterLayer -> layer.adapter = MapboxRasterAdapter(this, layer, mainCoroutineContext)
            is GridLayer<*> -> initializeGridLayerForMap(layer)
            is PackedLayer<*> -> initializePackedLayerForMap(layer)
            is MapboxGeoLayer -> layer.adapter = MapboxGeoAdapter(this, layer)
            is TileLayer -> layer.adapter = MapboxTileAdapter(this, layer, mainCoroutineContext)
            is GraticuleLayer -> layer.adapter = MapboxGraticuleAdapter(this, layer)
            is MeridianLayer -> layer.adapter = MapboxMeridianAdapter(this, layer)
            is ParticleLayer<*> -> initializeParticleLayerForMap(layer)
            is ImageLayer -> layer.adapter = MapboxImageAdapter(this, layer)
            is BackgroundLayer -> layer.adapter = MapboxBackgroundAdapter(this, layer)
            is HeatmapLayer -> layer.adapter = MapboxHeatmapAdapter(this, layer)
            is RadarLayer -> layer.adapter = MapboxRadarAdapter(this, layer, mainCoroutineContext)
        }
        super.initializeLayerForMap(layer)
    }

    /**
     * Only GridRasterStyle layers and GridContourStyle layers on a TiledGridSource get adapters.
     * The unchecked casts rely on the style check just above them.
     */
    private fun initializeGridLayerForMap(layer: GridLayer<*>) {
        val style = layer.style
        val source = layer.source
        when (style) {
            is GridRasterStyle -> initializeRasterGridLayerForMap(source, layer as GridLayer<GridRasterStyle>)
            is GridContourStyle -> {
                val contourLayer = layer as GridLayer<GridContourStyle>
                when (source) {
                    is TiledGridSource -> layer.adapter = MapboxGridContourAdapter(
                        this,
                        contourLayer,
                        source,
                        mainCoroutineContext
                    )
                }
            }
        }
    }

    /**
     * Packed raster styles get MapboxTiledRasterPackedAdapter. Packed contour styles get no
     * adapter.
     */
    private fun initializePackedLayerForMap(layer: PackedLayer<*>) {
        when (layer.style) {
            is PackedRasterStyle -> (layer as PackedLayer<PackedRasterStyle>).adapter = MapboxTiledRasterPackedAdapter(
                this,
                layer
            )
            is PackedContourStyle -> Unit
        }
    }

    /**
     * Only tiled sources get an adapter. A tiled palette source selects the multi-palette adapter.
     * Otherwise experimentalRender picks between the experimental and the regular raster adapter.
     */
    private fun initializeRasterGridLayerForMap(
        source: GridSource,
        gridLayer: GridLayer<GridRasterStyle>
    ) {
        when (source) {
            is TiledGridSource -> {
                gridLayer.adapter = when (val paletteSource = gridLayer.paletteSource) {
                    is TiledGridSource -> MapboxTiledMultiPaletteGridAdapter(
                        this,
                        gridLayer,
                        source,
                        paletteSource,
                        mainCoroutineContext
                    )
                    else -> {
                        if(gridLayer.experimentalRender) {
                            ExperimentalTiledRasterGridAdapter(
                                this,
                                gridLayer,
                                source,
                                mainCoroutineContext
                            )
                        } else {
                            MapboxTiledRasterGridAdapter(
                                this,
                                gridLayer,
                                source,
                                mainCoroutineContext
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only speed/direction sources whose speed and direction are both Tiled get an adapter. In the
     * non-experimental path a style source that is not Tiled is dropped to null.
     */
    private fun initializeParticleLayerForMap(layer: ParticleLayer<*>) {
        val source = layer.source
        if (source is SpeedDirectionParticleSource) {
            val speedSource = source.speedSource
            val directionSource = source.directionSource
            val styleSource = source.styleSource
            if (speedSource is Tiled && directionSource is Tiled) {
                val adapter: ParticleAdapter<SpeedDirectionParticleSource> =
                    if(layer.experimentalRender) {
                        ExperimentalParticleAdapter(
                            this,
                            layer as ParticleLayer<SpeedDirectionParticleSource>,
                            source
                        )
                    } else {
                        val particle = ParticleTiled(
                            speedSource = speedSource,
                            directionSource = directionSource,
                            styleSource = if(styleSource is Tiled) styleSource else null
                        )
                        MapboxSpeedDirectionParticlePullAdapter(this, layer as ParticleLayer<SpeedDirectionParticleSource>, particle)
                    }
                layer.adapter = adapter
            }
        }
    }

    /**
     * For example, a non-globe projection without terrain gives false, while GLOBE or any non-null
     * terrain gives true.
     */
    internal fun determineDrapingNeed(): Boolean {
        return projection == MapProjection.GLOBE || terrain != null
    }

    /**
     * Changes the basemap with no completion work.
     */
    public fun changeBasemap(basemap: Any, options: MapboxBasemapOptions): Unit =
        changeBasemap(basemap, options) {}

    /**
     * Changes the basemap with default MapboxBasemapOptions, so terrain and sky stay undefined and
     * the loaded style supplies them.
     */
    final override fun changeBasemap(basemap: Any, callback: () -> Unit): Unit =
        changeBasemap(basemap, MapboxBasemapOptions(), callback)

    /**
     * Takes one of three paths: same basemap, same URI with different settings, or a full style
     * reload. The callback runs synchronously on the first two paths and after the load on the
     * third.
     */
    public fun changeBasemap(basemap: Any, options: MapboxBasemapOptions, callback: () -> Unit) {
        val newBasemap = getBasemapOrDefault(basemap)
        // An equal basemap needs no style work, so only terrain or sky given in the options is
        // applied. Both go through changeTerrain and changeSky, which also update the live style.
        if (this.basemap == newBasemap) {
            val newTerrain = options.terrain
            if (newTerrain.defined) {
                changeTerrain(newTerrain.get())
            }
            val newSky = options.sky
            if (newSky.defined) {
                changeSky(newSky.get())
            }
            callback()
            return
        }
        // While this state is set, changeTerrain and changeSky do nothing.
        setBasemapChangingState(true)

        val uri = getBasemapUri(newBasemap)
        val currentUri = getBasemapUri(this.basemap)
        // The URIs match when, for example, two Standard basemaps differ only in lightPreset. Such
        // basemaps are reconfigured on the current style without a reload, and the changing state
        // is cleared before terrain and sky are applied.
        if (uri == currentUri) {
            configureBasemap(newBasemap)
            (newBasemap as? MapboxBasemapStandard)?.let { standardBasemap ->
                style?.let { definedStyle ->
                    configureStandard(definedStyle, standardBasemap)
                }
            }
            setBasemapChangingState(false)
            val newTerrain = options.terrain
            if (newTerrain.defined) {
                changeTerrain(newTerrain.get())
            }
            val newSky = options.sky
            if (newSky.defined) {
                changeSky(newSky.get())
            }
            callback()
            return
        }
        // Clearing the style detaches all layers and destroys the old style before the new one
        // loads.
        style = null
        configureBasemap(newBasemap)
        // Undefined values let the style observer adopt the loaded style's terrain and sky.
        // Defined values make the observer skip that step, and the callback below sets the fields
        // from the options instead.
        shouldUpdateTerrain = options.terrain.undefined
        shouldUpdateSky = options.sky.undefined
        // After the load, defined terrain and sky go through updateTerrain and updateSky without
        // style callbacks. They change the fields and fire events but write nothing to the style
        // here.
        loadStyle(uri, options) {
            val newTerrain = options.terrain
            if (newTerrain.defined) {
                updateTerrain(newTerrain.get())
            }
            val newSky = options.sky
            if (newSky.defined) {
                updateSky(newSky.get()) {
                    isSkySet = true
                }
            }
            callback()
        }
    }

    /**
     * Implemented by subclasses to load the style at uri. changeBasemap passes its follow-up work
     * as the callback.
     */
    protected abstract fun loadStyle(uri: String, options: MapboxBasemapOptions, callback: () -> Unit)

    /**
     * Records the basemap and sets each group's topId. Classic basemaps supply the ids that bound
     * each group, and every other basemap clears them to null.
     */
    private fun configureBasemap(basemap: Any) {
        setBasemapTo(basemap)
        when (basemap) {
            is MapboxBasemapClassic -> {
                topLayerGroup.topId = basemap.topEndId
                middleLayerGroup.topId = basemap.middleEndId
                bottomLayerGroup.topId = basemap.bottomEndId
            }
            else -> {
                topLayerGroup.topId = null
                middleLayerGroup.topId = null
                bottomLayerGroup.topId = null
            }
        }
    }

    /**
     * Ignored while a basemap change is in progress. Otherwise, when the terrain differs, the
     * style's terrain source and terrain are removed before a new raster-dem source is added, so
     * re-adding the same source id does not collide.
     */
    public fun changeTerrain(terrain: MapboxTerrain?) {
        if (!isBasemapChanging) {
            updateTerrain(terrain) {
                clearStyleTerrain()
                if (terrain != null) updateStyleTerrain(terrain)
            }
        }
    }

    /**
     * Does nothing when the value is equal. Otherwise the callback runs before draping is
     * recomputed and before the event fires, so listeners see the style already updated.
     */
    private fun updateTerrain(terrain: MapboxTerrain?, onTerrainChanged: () -> Unit = {}) {
        if (terrain != this.terrain) {
            this.terrain = terrain
            onTerrainChanged()
            isDrapingRequired = determineDrapingNeed()
            changedTerrainSource.trigger(Maybe(terrain))
        }
    }

    /**
     * Does nothing when there is no style.
     */
    private fun clearStyleTerrain() {
        style?.let {
            it.removeTerrainSource()
            it.removeTerrain()
        }
    }

    /**
     * Uses the same source id that clearStyleTerrain removes. The zoom range ends become the
     * source's minimum and maximum zoom, and exaggeration is applied through setTerrain.
     */
    private fun updateStyleTerrain(terrain: MapboxTerrain) {
        style?.let {
            it.addRasterDemSource(
                source = "terrain_raster_dem_source",
                url = terrain.source,
                tileSize = terrain.tileSize,
                minimumZoom = terrain.zoomRange.first,
                maximumZoom = terrain.zoomRange.last
            )
            it.setTerrain("terrain_raster_dem_source", terrain.exaggeration)
        }
    }

    /**
     * Ignored during a basemap change. A null sky removes the atmosphere, and isSkySet still
     * becomes true, so export writes an explicit null sky.
     */
    public fun changeSky(sky: MapboxSky?) {
        if (!isBasemapChanging) {
            updateSky(sky) {
                if (sky == null) {
                    style?.removeAtmosphere()
                } else {
                    updateStyleSky(sky)
                }
                isSkySet = true
            }
        }
    }

    /**
     * Equal values skip both the callback and the event.
     */
    internal fun updateSky(sky: MapboxSky?, onSkyChanged: () -> Unit = {}) {
        if (sky != this.sky) {
            this.sky = sky
            onSkyChanged()
            skySource.trigger(Maybe(sky))
        }
    }

    /**
     * Each sky property becomes a zoom expression with its own default. Both horizon range ends
     * are scaled by SKY_RANGE_FACTOR.
     */
    private fun updateStyleSky(sky: MapboxSky) {
        style?.let {
            val horizonColorExpression = sky.horizonColor.toZoomExpression(WHITE)
            val skyColorExpression = sky.skyColor.toZoomExpression(colorOfInt(0xff245cdf.toInt()))
            val horizonBlendExpression = sky.horizonBlend.toZoomExpression(0.5)
            val spaceColorExpression = sky.spaceColor.toZoomExpression(BLACK)
            val starIntensityExpression = sky.starIntensity.toZoomExpression(DEFAULT_STAR_INTENSITY)
            it.setAtmosphere(
                horizonColorExpression,
                skyColorExpression,
                horizonBlendExpression,
                sky.horizonRange.first * SKY_RANGE_FACTOR,
                SKY_RANGE_FACTOR * sky.horizonRange.last,
                spaceColorExpression,
                starIntensityExpression
            )
        }
    }

    /**
     * Imports with default Mapbox options, which leave terrain and sky undefined.
     */
    @ExperimentalPangeaApi
    override fun import(options: MapViewportOptions, importOptions: ImportOptions?) =
        import(options, MapboxViewportOptions(), importOptions)

    @ExperimentalPangeaApi
    public fun import(options: MapViewportOptions, mapboxOptions: MapboxViewportOptions) =
        import(options, mapboxOptions, null)

    /**
     * Fonts are replaced first, then the base import runs. importOptions' automation takes
     * precedence over the options' automation. A missing basemap becomes Maybe(null), which
     * resolves to the default Standard basemap. Automation runs only in the callback, so it waits
     * until the basemap change completes.
     */
    @ExperimentalPangeaApi
    public open fun import(
        options: MapViewportOptions,
        mapboxOptions: MapboxViewportOptions,
        importOptions: ImportOptions?
    ) {
        fonts = mapboxOptions.fonts
        super.import(options, importOptions)
        val automation = importOptions?.automation ?: options.automation
        val basemap = options.basemap ?: Maybe(null)
        changeBasemap(basemap, MapboxBasemapOptions().apply {
            terrain = mapboxOptions.terrain
            sky = mapboxOptions.sky
        }) {
            applyAutomationAfterLoad(automation)
        }
    }

    @ExperimentalPangeaApi
    override fun export(options: ExportOptions): String = toDto(options.excludeDefaults).encode(options.excludeDefaults)

    /**
     * With excludeDefaults, values equal to their defaults are left out: the default Standard
     * basemap, the default behaviors and DEFAULT_FONTS. A bearing of -0.0 is written as 0.0. The
     * sky is exported only when isSkySet. Sources are keyed by id, so a later source with the same
     * id replaces an earlier one.
     */
    @ExperimentalPangeaApi
    @OptIn(InternalPangeaApi::class)
    internal fun toDto(excludeDefaults: Boolean): ImportOptionsDto =
        ImportOptionsDto(
            animator = NullForUndefined(animator.export(excludeDefaults)?.toDto()),
            exported = NullForUndefined(currentTime),
            basemap = if (excludeDefaults && basemap == MapboxBasemapStandard()) {
                undefined()
            } else {
                // A basemap equal to the empty string is exported as a defined null rather than as
                // a basemap DTO.
                definedOf(basemap.takeUnless { it == "" }?.toBasemapDto())
            },
            behaviors = NullForUndefined(
                behaviors.toOptions().takeIf { !excludeDefaults || it != MapBehaviorsOptions() }?.toDto(excludeDefaults)
            ),
            bearing = bearing.takeUnless { it == -0.0 } ?: 0.0,
            geoCenter = geoCenter,
            pitch = pitch,
            pitchRange = pitchRange,
            projection = projection,
            zoomLevel = zoomLevel,
            zoomRange = zoomRangeField,
            maximumBounds = maximumBounds,
            worldView = worldView,
            crossSourceCollision = crossSourceCollisions,
            fonts = NullForUndefined(
                fonts.takeIf { !excludeDefaults || it != DEFAULT_FONTS }
                    ?.entries
                    ?.groupBy({ it.key.family.orEmpty() }) {
                        // Fonts are grouped by family, with a null family grouped under the empty
                        // string. Two weights of one family therefore give one key with two
                        // FontFaceDto entries.
                        FontFaceDto(
                            url = it.value,
                            weight = it.key.weight,
                            style = it.key.style
                        )
                    }
            ),
            loadingTimeout = loadingTimeout.inWholeMilliseconds.toULong(),
            language = locale?.languageCode,
            sky = if (isSkySet) definedOf(sky?.toDto()) else undefined(),
            attribution = NullForUndefined(getAttributionDto(excludeDefaults)),
            logo = NullForUndefined(getLogoDto(excludeDefaults)),
            compass = NullForUndefined(getCompassDto(excludeDefaults)),
            scaleBar = NullForUndefined(getScaleDto(excludeDefaults)),
            sources = layers.items.values.flatMap { layer ->
                layer.sources.mapNotNull { source ->
                    source.toDto(excludeDefaults)?.let { source.id to it }
                }
            }.toMap(),
            layers = layers.items.values.mapNotNull { it.toDto(excludeDefaults) }
        )

    /**
     * Copies the live viewport values into fresh options objects. The sky stays undefined unless
     * isSkySet.
     */
    @ExperimentalPangeaApi
    public open fun toState(): MapState {
        val options = MapViewportOptions()
        options.animatorOptions = animator.toOptions()
        options.behaviors = behaviors.toOptions()
        options.bearing = bearing
        options.geoCenter = geoCenter
        options.pitch = pitch
        options.zoomLevel = zoomLevel
        options.zoomRange = zoomRangeField
        options.maximumBounds = maximumBounds
        options.pitchRange = pitchRange
        options.projection = projection
        options.loadingTimeout = loadingTimeout
        options.locale = locale
        options.worldView = worldView
        options.exported = currentTime
        options.basemap = basemap
        val mapboxOptions = MapboxViewportOptions()
        mapboxOptions.crossSourceCollisions = crossSourceCollisions
        mapboxOptions.fonts = fonts
        mapboxOptions.sky = if (isSkySet) definedOf(sky) else undefined()
        return MapState(options, mapboxOptions)
    }

    /**
     * The default throttle is NonThrottleSourceThrottle. Subclasses can supply a different
     * SourceThrottle.
     */
    internal open fun geojsonSourceThrottle(style: Style, sourceId: String, features: String): SourceThrottle =
        NonThrottleSourceThrottle(
            style = style,
            sourceId = sourceId,
            features = features
        )

    internal abstract fun queryVisibleFeatures(
        left: Double,
        bottom: Double,
        right: Double,
        top: Double,
        ids: Sequence<String>,
        callback: (List<Feature>) -> Unit
    ): Disposable

    /**
     * Keeps the query box from collapsing. For example, with top and bottom both at 10, bottom
     * becomes the next double above 10. right is widened past left in the same way.
     */
    internal fun queryVisibleFeatures(
        bounds: Bounds,
        ids: Sequence<String>,
        callback: (List<Feature>) -> Unit
    ): Disposable =
        queryVisibleFeatures(
            left = bounds.left,
            bottom = bounds.bottom.coerceAtLeast(bounds.top.nextUp()),
            right = bounds.right.coerceAtLeast(bounds.left.nextUp()),
            top = bounds.top,
            ids = ids,
            callback = callback
        )

    /**
     * Zoom bounds are coerced into the Mapbox range before tiles are computed.
     */
    override fun <TileT : Tile> calculateTiles(
        region: MapRegion,
        zoomRange: IntRange,
        tileSize: Size,
        tileScheme: TileScheme,
        factory: (Int, Int, Int, Size) -> TileT
    ): List<TileT> = coveringTiles(
        tileSize = tileSize.width.toInt(),
        minimumZoom = zoomRange.first.coerceToMapboxZoomRange(),
        maximumZoom = zoomRange.last.coerceToMapboxZoomRange(),
        roundZoom = true
    ).map { id ->
        val zoom = id.z.toInt()
        // For TMS the row is flipped. At zoom 2, y = 0 becomes 4 - 0 - 1 = 3. Other schemes keep
        // y.
        factory(id.x, if (tileScheme == TileScheme.TMS) (1 shl zoom) - id.y - 1 else id.y, zoom, tileSize)
    }

    internal abstract fun runOnRenderThread(task: () -> Unit)

    internal abstract fun coveringTiles(
        tileSize: Int,
        minimumZoom: Int,
        maximumZoom: Int,
        roundZoom: Boolean
    ): List<CanonicalTileID>

    internal abstract fun triggerRepaint()

    /**
     * The base class records the layer first. The deprecated BOTTOM and MIDDLE slots pass the
     * names "bottom" and "middle", and TOP passes null.
     */
    final override fun addLayer(layer: Layer, index: Int, slot: LayerSlot) {
        super.addLayer(layer, index, slot)
        when (slot) {
            @Suppress("DEPRECATION")
            LayerSlot.BOTTOM -> onLayerAdded(bottomLayerGroup, layer, index, "bottom")
            @Suppress("DEPRECATION")
            LayerSlot.MIDDLE -> onLayerAdded(middleLayerGroup, layer, index, "middle")
            LayerSlot.TOP -> onLayerAdded(topLayerGroup, layer, index, null)
        }
    }

    /**
     * A layer without a Mapbox adapter still gets an empty LayerGroup at the same index, so group
     * indices stay aligned with the base class's layer order.
     */
    private fun onLayerAdded(group: LayerGroup, layer: Layer, index: Int, slot: String?) {
        (layer.adapter as? MapboxAdapter)?.let {
            it.layerSlot = slot
            group.addChild(it.layerNode, index)
            it.mapboxStyle = style
        } ?: group.addChild(LayerGroup(), index)
    }

    /**
     * Moves the child at the same indices the base class used, then requests a repaint.
     */
    final override fun arrangeLayer(layer: Layer, previousIndex: Int, newIndex: Int, slot: LayerSlot) {
        super.arrangeLayer(layer, previousIndex, newIndex, slot)
        findLayerGroup(slot).arrangeChild(previousIndex, newIndex)
        triggerRepaint()
    }

    /**
     * Removes by index, which relies on each layer having a child in its group.
     */
    final override fun removeLayer(layer: Layer, index: Int, slot: LayerSlot) {
        super.removeLayer(layer, index, slot)
        findLayerGroup(slot).removeChildAt(index)
    }

    /**
     * The slot name is updated before the node moves between groups. Both indices refer to the
     * same positions the base class used.
     */
    final override fun moveLayer(layer: Layer, fromSlot: LayerSlot, fromIndex: Int, toSlot: LayerSlot, toIndex: Int) {
        super.moveLayer(layer, fromSlot, fromIndex, toSlot, toIndex)
        (layer.adapter as? MapboxAdapter)?.layerSlot =
            when(toSlot) {
                @Suppress("DEPRECATION")
                LayerSlot.BOTTOM -> "bottom"
                @Suppress("DEPRECATION")
                LayerSlot.MIDDLE -> "middle"
                LayerSlot.TOP -> null
            }
        findLayerGroup(fromSlot).transferChild(fromIndex, findLayerGroup(toSlot), toIndex)
        triggerRepaint()
    }

    /**
     * The two deprecated slots are suppressed only for the warning and still map to their own
     * groups.
     */
    private fun findLayerGroup(fromSlot: LayerSlot) : LayerGroup =
        when(fromSlot) {
            @Suppress("DEPRECATION")
            LayerSlot.BOTTOM -> bottomLayerGroup
            @Suppress("DEPRECATION")
            LayerSlot.MIDDLE -> middleLayerGroup
            LayerSlot.TOP -> topLayerGroup
        }

    /**
     * Applies the creation options' automation once the map has been created.
     */
    @OptIn(ExperimentalPangeaApi::class)
    internal fun completeCreate(options: MapViewportOptions) {
        applyAutomationAfterLoad(options.automation)
    }

    /**
     * Left empty because import applies the basemap through changeBasemap.
     */
    @ExperimentalPangeaApi
    override fun importBasemap(options: MapViewportOptions, automation: AutomationOptions?) {
        // The basemap is applied by import through changeBasemap.
    }

    // DTO functions

    internal open fun getAttributionDto(excludeDefaults: Boolean): AttributionDto? = null
    /**
     * Subclasses override these hooks to export their controls. These defaults return null.
     */
    internal open fun getLogoDto(excludeDefaults: Boolean): LogoDto? = null
    internal open fun getCompassDto(excludeDefaults: Boolean): CompassDto? = null
    internal open fun getScaleDto(excludeDefaults: Boolean): ScaleBarDto? = null

    /**
     * The base class is disposed first, then the event sources are completed and the projection
     * listener is released.
     */
    override fun dispose() {
        super.dispose()
        projectSource.complete()
        projectionDisposable.dispose()
        drapingRequiredSource.complete()
        changedTerrainSource.complete()
        skySource.complete()
    }
}
