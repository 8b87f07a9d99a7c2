package com.weather.pangea.map

import android.graphics.Bitmap
import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ActivatableReference
import com.weather.pangea.core.Cache
import com.weather.pangea.core.CompositeDisposable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Padding
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Point
import com.weather.pangea.core.Severity
import com.weather.pangea.core.Size
import com.weather.pangea.core.Stack
import com.weather.pangea.core.StackArrangedEvent
import com.weather.pangea.core.StackEntry
import com.weather.pangea.core.Tile
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.eventSourceOf
import com.weather.pangea.core.optionalEvent
import com.weather.pangea.core.plusAssign
import com.weather.pangea.data.createTransparentBitmap
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.geography.toMeters
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.source.Source
import com.weather.pangea.time.Animator
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.add
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MapViewport(
    initialRegion: MapRegion,
    options: MapViewportOptions,
    density: Double = 1.0
) : Activatable {

    /**
     * This must be declared before animator, whose initializer assigns it. It is only assigned
     * when the animator is created from the options, so a supplied animator is never put into it.
     */
    private val animatorReference = ActivatableReference()

    /**
     * The animator used by this viewport. When the options provide none, one is created
     * from the options and its lifecycle is managed by this viewport.
     */
    val animator: Animator = options.animator ?: options.createAnimator().also {
        animatorReference.setReference(it)
    }

    private val activeSource = createEventSource<Boolean>()

    /**
     * Determines if the viewport is active or not.
     */
    final override var isActive by event(activeSource, true)
        private set

    val activated get() = activeSource.becameTrue()

    val deactivated get() = activeSource.becameFalse()

    private val loadingTimeoutSource = createEventSource<TimeSpan>()

    /**
     * The time the animator is delayed while layers are loading a frame.
     * A negative value disables the delay.
     */
    var loadingTimeout by event(loadingTimeoutSource, options.loadingTimeout)

    val loadingTimeoutChanged: EventSource<TimeSpan> get() = loadingTimeoutSource

    abstract val size: Size

    /** @return the pixel x/y position of the center, point, of this viewport **/
    val screenCenter get() = Point(size.width / 2.0, size.height / 2.0)

    abstract val engine: Any

    private val regionChangedSource = createEventSource<MapRegion>()

    private val loadingSource = createEventSource<Boolean>()

    /**
     * This is derived from sources and layers by the handlers in init and onAdd; subclasses cannot
     * set it.
     */
    var isLoading by event(loadingSource, false)
        private set

    private val movingSource = createEventSource<Boolean>()

    var isMoving by event(movingSource, false)
        private set

    var region by event(regionChangedSource, initialRegion)
        private set

    /**
     * The scale factor of the current viewport, derived from the zoom level.
     *
     * @see zoomLevel
     */
    open val scale: Double get() = MercatorProjection.convertToScale(zoomLevel, tileDimensionSize)

    /**
     * Tile edge in pixels: 256 dp times density, truncated. A density of 2.0 gives 512, and 1.33
     * gives 340 (340.48 truncated). Used by scale and by every Mercator conversion in this class.
     */
    private val tileDimensionSize = (TILE_DIMENSION_DP * density).toInt()

    /**
     * Emits when the viewport starts loading sources or layers.
     */
    val loading get() = loadingSource.becameTrue()

    val loaded get() = loadingSource.becameFalse()

    val movedStarted get() = movingSource.becameTrue()

    val moved: EventSource<MapRegion> get() = regionChangedSource

    val moveEnded get() = movingSource.becameFalse()

    val bounds get() = region.bounds

    val geoCenter get() = region.geoCenter

    abstract var maximumBounds: GeoBounds?

    val isAntimeridianVisible get() = bounds.isCrossingAntimeridian

    val zoomLevel get() = region.zoomLevel

    /**
     * These change trackers subscribe to moved and moveEnded, so regionChangedSource and
     * movingSource must be declared above them.
     */
    private val zoomRegionChanges = RegionPropertyChangeEvents<Double>(initialRegion, moved, moveEnded) {
        it.zoomLevel
    }

    val zoomStarted get() = zoomRegionChanges.started

    val zoomed get() = zoomRegionChanges.changed

    val zoomEnded get() = zoomRegionChanges.ended

    val isZooming get() = zoomRegionChanges.isChanging

    val bearing get() = region.bearing

    private val rotateRegionChanges = RegionPropertyChangeEvents<Double>(initialRegion, moved, moveEnded) {
        it.bearing
    }

    val rotateStarted get() = rotateRegionChanges.started

    val rotated get() = rotateRegionChanges.changed

    val rotateEnded get() = rotateRegionChanges.ended

    val isRotating get() = rotateRegionChanges.isChanging

    val pitch get() = region.pitch

    private val tiltChangeEvents = RegionPropertyChangeEvents<Double>(initialRegion, moved, moveEnded) {
        it.pitch
    }

    val tiltStarted get() = tiltChangeEvents.started

    val tilted get() = tiltChangeEvents.changed

    val tiltEnded get() = tiltChangeEvents.ended

    val isTilting get() = tiltChangeEvents.isChanging

    abstract var zoomRange: DoubleRange

    abstract var pitchRange: DoubleRange

    /**
     * Gets the [CameraOptions] describing the viewport camera, looking at the [geoCenter] from an altitude of zero.
     */
    @ExperimentalPangeaApi
    open val camera: CameraOptions
        get() = CameraOptions(0.toMeters(), geoCenter, geoCenter)

    abstract val behaviors: MapBehaviors

    abstract val touch: MapTouch

    /**
     * The current basemap of this map.
     */
    var basemap: Any = Any()
        private set

    private val basemapChangingSource = createEventSource<Boolean>()

    var isBasemapChanging by event(basemapChangingSource, false)
        private set

    val basemapChanging = basemapChangingSource.becameTrue()

    val basemapChanged = basemapChangingSource.becameFalse()

    private val localeSource = createEventSource<Maybe<Locale>>()

    var locale by optionalEvent(localeSource, options.locale)

    private val worldViewSource = createEventSource<Maybe<WorldView>>()

    var worldView by optionalEvent(worldViewSource, options.worldView)
        private set

    open val projectionChanged: EventSource<MapProjection> = eventSourceOf()

    open val projection: MapProjection get() = MapProjection.MERCATOR

    /**
     * @return true if this viewport has been disposed
     */
    final override var isDisposed = false
        private set

    /**
     * The 1x1 transparent image is registered under "__empty" only when creating it produced a
     * bitmap. It is created once, in the companion object.
     */
    val images: Cache<String, Image> = Cache<String, Image>().also { cache ->
        EMPTY_IMAGE?.let { cache.add("__empty", it) }
    }

    val layers = Stack<Layer>()

    private val bottomLayers = mutableListOf<Layer>()
    private val middleLayers = mutableListOf<Layer>()
    private val topLayers = mutableListOf<Layer>()

    val sources = Cache<String, Source>()

    // subscriptions owned by this viewport
    private val disposables = CompositeDisposable()

    init {
        log(Severity.Debug) { "$this created" }
        applyAutomation(options)

        disposables += layers.added.subscribe(::onAdd)

        disposables += layers.removed.subscribe(::onRemove)

        disposables += layers.arranged.subscribe(::onArrange)

        disposables += sources.added.subscribe { events ->
            events
                    .filter { it.previous !== it.value }
                    .forEach {
                        log(Severity.Debug) { "Source ${it.value} was replaced in $this" }

                        it.previous?.dispose()

                        setActive(it.value, isActive)
                    }

            log(Severity.Debug) {
                "Sources ${events.map { it.key }} added to $this for a total of ${sources.size} sources"
            }

            // Every added source gets a ready subscription that recomputes isLoading. A source
            // that is not yet ready turns isLoading on straight away.
            events.forEach { event ->
                event.value.ready.subscribeAndAutoDispose(disposables) {
                    isLoading = sourcesAndLayersLoading
                }

                if (event.value.isReady.not()) isLoading = true
            }
        }

        disposables += sources.removed.subscribe { events ->
            log(Severity.Debug) {
                "Sources ${events.map { it.key }} removed from $this reducing the total to ${sources.size} sources"
            }

            // This is recomputed before disposal. The removed sources are no longer in sources, so
            // they no longer count as loading.
            isLoading = sourcesAndLayersLoading

            events.forEach {
                it.value.dispose()
            }
        }

        disposables += animator.frameChanging.subscribe { event ->
            layers.items.values.forEach { it.onFrameChanging(this, event) }

            // delay animator if loading timeout value is set, and there are layers loading
            if (loadingTimeout.isNegative().not() && layers.items.values.isAnimationLoading()) {
                animator.delay(loadingTimeout)
            }
        }
    }

    /**
     * True when any source is not ready or any layer is loading. With no sources and no layers it
     * is false.
     */
    private val sourcesAndLayersLoading get() = sources.entries.any { !it.value.isReady }
            || layers.items.values.any { it.isLoading }

    /**
     * The function is inline with a lambda, so the message string is only built when the severity
     * reaches PangeaLogConfig.minSeverity.
     */
    private inline fun log(severity: Severity, message: () -> String) {
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = message()
            val tag = "${PangeaLogConfig.tag}: $TAG"
            PangeaLogConfig.logWriterList.forEach { it.log(severity, text, tag, null) }
        }
    }

    protected abstract fun jumpCamera(camera: CameraState, callback: (Boolean) -> Unit)

    protected abstract fun flyCamera(
        camera: CameraState,
        animation: AnimationOptions,
        callback: (Boolean) -> Unit
    )

    protected abstract fun moveCamera(
        camera: CameraState,
        animation: AnimationOptions,
        callback: (Boolean) -> Unit
    )

    private fun setActive(target: Activatable, active: Boolean) {
        if (active) target.activate() else target.deactivate()
    }

    private fun applyAutomation(options: MapViewportOptions) {
        options.automation?.animator?.apply {
            startTime?.also { animator.startTime = it }

            // The automation frame is truncated, so 2.7 moves the playhead to frame 2.
            frame?.toInt()?.also { animator.playhead.move(it) }
        }
    }

    /**
     * Executes when a layer changes its position in the stack; its position within its slot is recalculated.
     */
    private fun onArrange(event: StackArrangedEvent<Layer>) {
        val item = event.item
        // The layer must be removed before it is inserted. It leaves its slot list at its old
        // position and is then reinserted at the index slottedIndexOf reports from the already
        // rearranged stack. Both steps use item.slot, so this assumes the slot itself did not
        // change; slot changes go through changeLayerSlot.
        val previousSlotIndex = removeLayerFromSlot(item, item.slot)
        val slotIndex = insertLayerIntoSlot(item)
        arrangeLayer(item, event.previousIndex, event.index)
        arrangeLayer(item, previousSlotIndex, slotIndex, item.slot)
    }

    private fun onRemove(stackEntries: List<StackEntry<Layer>>) {
        log(Severity.Debug) {
            "Layers ${stackEntries.map { it.id }} removed from $this reducing the total to ${layers.size} layers"
        }

        // This is recomputed before the loop. The removed layers are already gone from the stack
        // and do not count.
        isLoading = sourcesAndLayersLoading

        stackEntries.forEach {
            val item = it.item
            val slotIndex = removeLayerFromSlot(item, item.slot)
            removeLayer(item, it.index)
            removeLayer(item, slotIndex, item.slot)
            // The layer is disposed only after both removeLayer callbacks, so subclasses detach a
            // layer that has not yet been disposed.
            item.dispose()
        }
    }

    /**
     * Called when a layer is added to the stack at [index]; no-op by default.
     */
    protected open fun addLayer(layer: Layer, index: Int) {
        // Intentionally a no-op
    }

    /**
     * Called when a layer is added at [index] within its [slot]; no-op by default.
     */
    protected open fun addLayer(layer: Layer, index: Int, slot: LayerSlot) {
        // Intentionally a no-op
    }

    /**
     * Subclasses should implement this if they have the ability to raise or lower the position
     * of elements in their view hierarchies.
     */
    protected open fun arrangeLayer(
        layer: Layer,
        previousIndex: Int,
        newIndex: Int,
    ) {
        // Intentionally a no-op
    }

    /**
     * Called when a layer changes position within its [slot]; no-op by default.
     */
    protected open fun arrangeLayer(
        layer: Layer,
        previousIndex: Int,
        newIndex: Int,
        slot: LayerSlot,
    ) {
        // Intentionally a no-op
    }

    /**
     * Called when a layer moves from one slot to another; no-op by default.
     */
    protected open fun moveLayer(
        layer: Layer,
        fromSlot: LayerSlot,
        fromIndex: Int,
        toSlot: LayerSlot,
        toIndex: Int,
    ) {
        // Intentionally a no-op
    }

    /**
     * Subclasses should implement the remove() counterpart of addLayer().
     *
     * @param layer The layer to remove.
     */
    protected open fun removeLayer(layer: Layer, index: Int) {
        // Intentionally a no-op
    }

    /**
     * Called when a layer is removed from [index] within its [slot]; no-op by default.
     */
    protected open fun removeLayer(layer: Layer, index: Int, slot: LayerSlot) {
        // Intentionally a no-op
    }

    private fun removeLayerFromSlot(layer: Layer, layerSlot: LayerSlot): Int {
        val layers = layersForSlot(layerSlot)
        // indexOf returns -1 for a layer that is not in the list, and removeAt(-1) then throws
        // IndexOutOfBoundsException. The layer must therefore be in the list for this slot.
        return layers.indexOf(layer).also { layers.removeAt(it) }
    }

    /**
     * The layer should already be inserted into the map's visual stack before calling this method
     */
    private fun insertLayerIntoSlot(layer: Layer): Int {
        val slotLayers = layersForSlot(layer.slot)

        // The index comes from the stack, which must already hold the layer. List.add throws
        // IndexOutOfBoundsException if that index is larger than the slot list's size.
        return layers.slottedIndexOf(layer).also {
            slotLayers.add(it, layer)
        }
    }

    private fun onAdd(stackEntries: List<StackEntry<Layer>>) {
        log(Severity.Debug) {
            "Layers ${stackEntries.map { it.id }} added to $this for a total of ${layers.size} layers"
        }

        // handle individual layers added
        stackEntries.forEach { entry ->
            val layer = entry.item

            if (layer is LocationLayer) {
                // The count includes the layer just added, so a second LocationLayer fails here
                // with IllegalStateException. None of its subscriptions or callbacks below are set
                // up in that case.
                check(layers.items.values.count { it is LocationLayer } <= 1) {
                    "A map may only have a single LocationLayer"
                }
            }

            // This is paired with the delay in the frameChanging handler. The animator is resumed
            // only once no layer reports animation loading.
            layer.loaded.subscribeAndAutoDispose(disposables) {
                isLoading = sourcesAndLayersLoading

                // resume animator if loading timeout value is set, and no layers are loading
                if (loadingTimeout.isNegative().not() && !layers.items.values.isAnimationLoading()) {
                    animator.resume()
                }
            }

            layer.loading.subscribeAndAutoDispose(disposables) {
                isLoading = true
            }

            // A layer that is already loading when added counts immediately.
            if (layer.isLoading) isLoading = true

            layer.slotChanged.subscribeAndAutoDispose(disposables) { changeLayerSlot(layer) }

            // The layer matches the viewport's active state before it is attached to the map.
            setActive(layer, isActive)

            initializeLayerForMap(layer)

            addLayer(layer, entry.index)
            // The stack-index callback runs first, then the slot callback. insertLayerIntoSlot
            // computes the slot index as it inserts the layer.
            addLayer(layer, insertLayerIntoSlot(layer), layer.slot)
        }
    }

    private fun changeLayerSlot(layer: Layer) {
        // When slotChanged fires, layer.slot already names the new slot, so the old slot is found
        // by searching the three lists. This throws IllegalArgumentException if the layer is in
        // none of them.
        val previousSlot = slotForLayer(layer)
        val previousIndex = removeLayerFromSlot(layer, previousSlot)

        val currentIndex = insertLayerIntoSlot(layer)

        moveLayer(layer, previousSlot, previousIndex, layer.slot, currentIndex)
    }

    private fun slotForLayer(layer: Layer): LayerSlot {
        return when {
            bottomLayers.contains(layer) -> LayerSlot.BOTTOM
            middleLayers.contains(layer) -> LayerSlot.MIDDLE
            topLayers.contains(layer) -> LayerSlot.TOP
            else -> {
                throw IllegalArgumentException("${layer.id} is not any the viewport")
            }
        }
    }

    private fun layersForSlot(layerSlot: LayerSlot): MutableList<Layer> {
        return when (layerSlot) {
            LayerSlot.BOTTOM -> bottomLayers
            LayerSlot.MIDDLE -> middleLayers
            LayerSlot.TOP -> topLayers
        }
    }

    /**
     * Attaches a newly added layer to this map. Subclasses may extend this with their own setup.
     */
    protected open fun initializeLayerForMap(layer: Layer) {
        layer.addToMap(this)
    }

    abstract fun convertToGeo(screenPoint: Point): GeoPoint

    abstract fun convertToScreen(geoPoint: GeoPoint): Point

    /**
     * Changes the basemap.
     * @param callback A callback for the time the basemap has changed.
     */
    abstract fun changeBasemap(basemap: Any, callback: () -> Unit)

    /**
     * Changes the basemap.
     */
    fun changeBasemap(basemap: Any) {
        changeBasemap(basemap) {}
    }

    /**
     * Changes the basemap and suspends until it has changed.
     */
    suspend fun awaitChangeBasemap(basemap: Any): Unit = suspendCoroutine { continuation ->
        changeBasemap(basemap) {
            // The same rule as awaitCompletion applies: the wait is not cancellable, and the
            // callback must run exactly once.
            continuation.resume(Unit)
        }
    }

    protected fun setBasemapChangingState(isBasemapChanging: Boolean) {
        this.isBasemapChanging = isBasemapChanging
    }

    val localeChanged: EventSource<Maybe<Locale>> get() = localeSource

    val worldViewChanged: EventSource<Maybe<WorldView>> get() = worldViewSource

    /**
     * Changes the [worldView] of the [MapViewport].
     */
    fun changeWorldView(worldView: WorldView?) {
        this.worldView = worldView
    }

    /**
     * @return an undisposed [List] of [Tile]s, in the given zoom level, for the [bounds].
     */
    open fun <TileT : Tile> calculateTiles(
        bounds: GeoBounds = region.bounds,
        zoomLevel: Double = region.zoomLevel,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (col: Int, row: Int, zoomLevel: Int, size: Size) -> TileT,
    ): List<TileT> =
        MercatorProjection.calculateTiles(bounds, zoomLevel.roundToInt(), tileSize.width.toInt(), tileScheme, factory)

    /**
     * @return an undisposed [List] of [Tile]s for the map [region] that is limited to the specified [zoomRange]
     */
    open fun <TileT : Tile> calculateTiles(
        region: MapRegion,
        zoomRange: IntRange,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (col: Int, row: Int, zoomLevel: Int, size: Size) -> TileT,
    ): List<TileT> =
        if (region.zoomLevel.roundToInt() < zoomRange.first) {
            // This is reached when the passed region's zoomLevel, rounded, is below
            // zoomRange.first.
            emptyList()
        } else {
            // Otherwise the region's rounded zoom is clamped into the range. With 2..8, a zoom of
            // 10.2 gives tiles at 8, and so does 8.5, which rounds to 9 and is clamped to 8. Only
            // the tile width is passed on.
            MercatorProjection.calculateTiles(
                region.bounds,
                region.zoomLevel.roundToInt().coerceIn(zoomRange),
                tileSize.width.toInt(),
                tileScheme,
                factory
            )
        }

    /**
     * @return an undisposed [List] of [Tile]s for the map [region]
     */
    fun <TileT : Tile> calculateTiles(
        region: MapRegion,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (col: Int, row: Int, zoomLevel: Int, size: Size) -> TileT,
    ): List<TileT> =
        calculateTiles(region, zoomRange.first.roundToInt()..zoomRange.last.roundToInt(), tileSize, tileScheme, factory)

    /**
     * @return an undisposed [List] of [Tile]s for the map [region] that is limited to the specified [zoomRange]
     */
    fun <TileT : Tile> calculateTiles(
        zoomRange: IntRange,
        tileSize: Size = Tile.SIZE_256,
        tileScheme: TileScheme = TileScheme.WMTS,
        factory: (col: Int, row: Int, zoomLevel: Int, size: Size) -> TileT,
    ): List<TileT> = calculateTiles(region, zoomRange, tileSize, tileScheme, factory)

    /**
     * @return an undisposed [List] of [Tile]s for the options defined in the [CalculateTilesOptions]
     */
    fun <TileT : Tile> calculateTiles(
        options: CalculateTilesOptions,
        factory: (col: Int, row: Int, zoomLevel: Int, size: Size) -> TileT,
    ): List<TileT> = calculateTiles(
        options.region ?: region,
        options.zoomRange ?: zoomRange.first.roundToInt()..zoomRange.last.roundToInt(),
        options.tileSize,
        options.tileScheme,
        factory
    )

    fun move(view: ViewOptions) {
        move(view, AnimationOptions()) {}
    }

    fun move(view: ViewOptions, animation: AnimationOptions) {
        move(view, animation) {}
    }

    /**
     * Move the map to a fully defined or partially defined view. You may optionally specify
     * an offset and origin to specify where exactly on the screen to reposition the location to.
     * By default the location will be positioned at the center of the map's viewport.
     *
     * @param view The set of optional parameters for the view change (center point, zoom level, bearing and/or pitch). Any fields not set will default to the current view's values.
     * @param animation The options for the view change.
     * @param callback A callback for the time the move has possibly completed or immediately if not animating.
     */
    fun move(
        view: ViewOptions,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit,
    ) {
        moveView(convertViewOptions(view), animation, callback)
    }

    /**
     * Move the map to a fully defined or partially defined view and suspend until the move completes.
     *
     * @return the result of the callback
     */
    suspend fun awaitMove(
        view: ViewOptions,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING
    ): Boolean = awaitCompletion {
        move(view, animation, it)
    }

    /**
     * Converts the ViewOptions to the view values to be set on the map. Requested zoom level and pitch
     * are limited to the map's ranges; missing values default to the current view's values.
     */
    protected open fun convertViewOptions(view: ViewOptions): CameraState {
        return if (view.offset == null && view.origin == null) {
            CameraState(
                geoCenter = view.geoCenter ?: geoCenter,
                zoomLevel = view.zoomLevel?.coerceIn(zoomRange) ?: zoomLevel,
                bearing = view.bearing ?: bearing,
                pitch = view.pitch?.coerceIn(pitchRange) ?: pitch
            )
        } else {
            val origin = screenCenter

            val originPositionOffset = view.origin?.let {
                Point(origin.x - it.x, origin.y - it.y)
            } ?: Point(0.0, 0.0)

            val offsetDiff = view.offset?.let {
                Point(originPositionOffset.x - it.x, originPositionOffset.y - it.y)
            } ?: originPositionOffset

            // In this branch the zoom is always clamped to zoomRange, even when no zoom was
            // requested. The branch above clamps only a requested zoom and keeps the current zoom
            // unchanged.
            val zoom = (view.zoomLevel ?: zoomLevel).coerceIn(zoomRange)

            val flyTo = view.geoCenter ?: geoCenter
            // Offset branch example: a 400x300 view has its center at (200,150). Origin (100,50)
            // gives originPositionOffset (100,100), and offset (20,30) turns that into offsetDiff
            // (80,70). The camera center therefore sits 80,70 pixels right of and below the
            // target, so the target shows at (120,80), which is origin plus offset. This shift is
            // done in Mercator pixels at the clamped zoom, and bearing and pitch take no part in
            // it.
            val pixelViewCenter = MercatorProjection.convertToPixel(flyTo, zoom, tileDimensionSize)
            val viewCenter = Point(pixelViewCenter.x + offsetDiff.x, pixelViewCenter.y + offsetDiff.y)

            CameraState(
                geoCenter = MercatorProjection.convertToGeo(viewCenter, zoom, tileDimensionSize),
                zoomLevel = zoom,
                bearing = view.bearing ?: bearing,
                pitch = view.pitch?.coerceIn(pitchRange) ?: pitch
            )
        }
    }

    private fun moveView(
        change: CameraState,
        animation: AnimationOptions,
        callback: (Boolean) -> Unit,
    ) {
        // An unanimated request that exactly matches the current view (Double equality) calls back
        // true at once without touching the engine. Animated requests always go to the engine,
        // even when nothing would change.
        if (animation.enabled.not()) {
            if (geoCenter == change.geoCenter &&
                zoomLevel == change.zoomLevel &&
                bearing == change.bearing &&
                pitch == change.pitch
            ) {
                callback(true)
            } else jumpCamera(change, callback)
        } else {
            if (animation.flying) {
                flyCamera(change, animation, callback)
            } else {
                moveCamera(change, animation, callback)
            }
        }
    }

    fun center(geoPoint: GeoPoint) {
        center(geoPoint, AnimationOptions.NOT_ANIMATING) {}
    }

    fun center(geoPoint: GeoPoint, animation: AnimationOptions) {
        center(geoPoint, animation) {}
    }

    fun center(
        geoPoint: GeoPoint,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = move(ViewOptions(geoCenter = geoPoint), animation, callback)

    suspend fun awaitCenter(
        geoPoint: GeoPoint,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING
    ): Boolean = awaitCompletion { center(geoPoint, animation, it) }

    fun zoom(level: Double) {
        zoom(level, AnimationOptions.NOT_ANIMATING) {}
    }

    fun zoom(level: Double, animation: AnimationOptions) {
        zoom(level, animation) {}
    }

    fun zoom(
        level: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = move(ViewOptions(zoomLevel = level), animation, callback)

    suspend fun awaitZoom(
        level: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING
    ): Boolean = awaitCompletion { zoom(level, animation, it) }

    fun zoomIn() {
        zoomIn(AnimationOptions.NOT_ANIMATING) {}
    }

    fun zoomIn(animation: AnimationOptions) {
        zoomIn(animation) {}
    }

    /**
     * This goes one level up from the current zoom. The upper end is limited only by the zoomRange
     * clamp in convertViewOptions.
     */
    fun zoomIn(
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = zoom(zoomLevel + 1.0, animation, callback)

    suspend fun awaitZoomIn(animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { zoomIn(animation, it) }

    fun zoomOut() {
        zoomOut(AnimationOptions.NOT_ANIMATING) {}
    }

    fun zoomOut(animation: AnimationOptions) {
        zoomOut(animation) {}
    }

    /**
     * The zoom never goes below 0 here, and convertViewOptions also clamps it into zoomRange.
     */
    fun zoomOut(
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = zoom((zoomLevel - 1.0).coerceAtLeast(0.0), animation, callback)

    suspend fun awaitZoomOut(animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { zoomOut(animation, it) }

    fun pan(offset: Point) {
        pan(offset, AnimationOptions.NOT_ANIMATING) {}
    }

    fun pan(offset: Point, animation: AnimationOptions) {
        pan(offset, animation) {}
    }

    /**
     * The point offset pixels from the screen center becomes the new center. On a 400x300 view, an
     * offset of (50,0) centers on what is currently shown at (250,150).
     */
    fun pan(
        offset: Point,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = convertToGeo(Point(size.width / 2.0 + offset.x, size.height / 2.0 + offset.y)).let { centerTarget ->
        move(ViewOptions(geoCenter = centerTarget), animation, callback)
    }

    suspend fun awaitPan(offset: Point, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { pan(offset, animation, it) }

    fun tilt(pitch: Double) {
        tilt(pitch, AnimationOptions.NOT_ANIMATING) {}
    }

    fun tilt(pitch: Double, animation: AnimationOptions) {
        tilt(pitch, animation) {}
    }

    fun tilt(
        pitch: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = move(ViewOptions(pitch = pitch), animation, callback)

    suspend fun awaitTilt(pitch: Double, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { tilt(pitch, animation, it) }

    fun rotate(bearing: Double) {
        rotate(bearing, AnimationOptions.NOT_ANIMATING) {}
    }

    fun rotate(bearing: Double, animation: AnimationOptions) {
        rotate(bearing, animation) {}
    }

    fun rotate(
        bearing: Double,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit
    ) = move(ViewOptions(bearing = bearing), animation, callback)

    suspend fun awaitRotate(bearing: Double, animation: AnimationOptions = AnimationOptions.NOT_ANIMATING): Boolean =
        awaitCompletion { rotate(bearing, animation, it) }

    fun fit(bounds: GeoBounds) {
        fit(bounds, Padding.NONE, AnimationOptions.NOT_ANIMATING) {}
    }

    fun fit(bounds: GeoBounds, padding: Padding) {
        fit(bounds, padding, AnimationOptions.NOT_ANIMATING) {}
    }

    fun fit(bounds: GeoBounds, padding: Padding, animation: AnimationOptions) {
        fit(bounds, padding, animation) {}
    }

    /**
     * Adjust the map region to the passed bounds and padding.
     */
    open fun fit(
        bounds: GeoBounds,
        padding: Padding = Padding.NONE,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING,
        callback: (Boolean) -> Unit = {}
    ) {
        val paddedWidth = size.width - padding.left - padding.right
        val paddedHeight = size.height - padding.top - padding.bottom

        // Negative padded sizes are clamped to zero only for the zoom calculation. The origin
        // below still uses the unclamped values.
        val zoom = calculateZoomForBounds(
            bounds,
            Size(paddedWidth.coerceAtLeast(0.0), paddedHeight.coerceAtLeast(0.0))
        )
        val offsetX = paddedWidth / 2.0
        val offsetY = paddedHeight / 2.0
        val pitch = 0.0
        val bearing = 0.0
        val origin = Point(offsetX, offsetY)
        val offset = Point(padding.left, padding.top)
        // The origin is the middle of the padded area and the offset is its top-left corner, so
        // bounds.center lands in the middle of the padded rectangle. Example: a 400x300 view with
        // left 40, top 20 and no right or bottom padding gives a 360x280 area, origin (180,140)
        // and offset (40,20), so the center lands at (220,160). Bearing and pitch are reset to
        // zero.
        val options = ViewOptions(bounds.center, zoom, bearing, pitch, origin, offset)

        move(options, animation, callback)
    }

    /**
     * Adjust the map region to the passed bounds and padding.
     */
    suspend fun awaitFit(
        bounds: GeoBounds,
        padding: Padding = Padding.NONE,
        animation: AnimationOptions = AnimationOptions.NOT_ANIMATING
    ): Boolean = awaitCompletion {
        fit(bounds, padding, animation, it)
    }

    /**
     * @return the zoom level at which the [bounds] fit into the [size].
     */
    protected open fun calculateZoomForBounds(bounds: GeoBounds, size: Size): Double {
        return MercatorProjection.convertToZoom(bounds, size, tileDimensionSize)
    }

    /**
     * Adjust the orientation of the map camera. Not supported by default; a warning is logged.
     */
    @ExperimentalPangeaApi
    open fun orient(camera: CameraOptions) {
        log(Severity.Warn) { "Orient is not supported by this engine" }
    }

    protected fun setMovingState(isMoving: Boolean) {
        this.isMoving = isMoving
    }

    protected fun setRegionTo(region: MapRegion) {
        this.region = region
    }

    protected fun setBasemapTo(basemap: Any) {
        this.basemap = basemap
    }

    /**
     * Takes a snapshot of this map.
     */
    abstract fun capture(callback: (Bitmap) -> Unit): Disposable

    /**
     * Takes a snapshot of this map and suspends until it is available.
     */
    suspend fun awaitCapture(): Bitmap = suspendCancellableCoroutine { continuation ->
        val disposable = capture { continuation.resume(it) }
        // Cancelling the waiting coroutine disposes the pending capture.
        continuation.invokeOnCancellation { disposable.dispose() }
    }

    /**
     * This uses suspendCoroutine, so the wait cannot be cancelled. The callback must run exactly
     * once: a second resume throws IllegalStateException, and no call leaves the caller suspended
     * forever.
     */
    private suspend inline fun awaitCompletion(crossinline work: ((Boolean) -> Unit) -> Unit): Boolean =
        suspendCoroutine { continuation ->
            work { success -> continuation.resume(success) }
        }

    /**
     * Applies the behaviors, sources and layers of the options; the animator is slid when it was created here.
     */
    protected fun processOptions(options: MapViewportOptions) {
        options.behaviors?.let { behaviors.change(it) }

        addSourcesAndLayers(options)

        // Only an animator created by this viewport is slid here; a supplied one keeps its timing.
        // import slides in either case.
        if (options.animator == null) {
            slideAnimator(options, options.automation)
        }
    }

    /**
     * Slides the animator when the options were exported.
     */
    private fun slideAnimator(options: MapViewportOptions, automation: AutomationOptions?) {
        // An automation start time takes precedence over the animator options' start time. slideBy
        // receives null when neither is set.
        val startTime = automation?.animator?.startTime ?: options.animatorOptions?.startTime
        val exported = options.exported
        // Nothing slides unless the options were exported and the animator allows sliding.
        if (exported != null && animator.slidingEnabled) {
            animator.slideBy(startTime, exported)
        }
    }

    private fun addSourcesAndLayers(options: MapViewportOptions) {
        sources.add(options.sources)

        options.layers.forEach { layers += it }
    }

    @ExperimentalPangeaApi
    protected open fun importBasemap(options: MapViewportOptions, automation: AutomationOptions?) {
        changeBasemap(options.basemap ?: Maybe(null)) { applyAutomationAfterLoad(automation) }
    }

    @ExperimentalPangeaApi
    protected fun applyAutomationAfterLoad(automation: AutomationOptions?) {
        // A null autoPlay counts as false.
        if (automation?.animator?.autoPlay == true) {
            animator.play()
        }

        // A ViewOptions position is moved to without animation unless one is given. A
        // CameraOptions position goes to orient, which by default only logs a warning.
        automation?.location?.apply {
            when (val position = position) {
                is ViewOptions -> {
                    move(position, animation ?: AnimationOptions.NOT_ANIMATING)
                }
                is CameraOptions -> orient(position)
            }
        }
    }

    /**
     * Replaces the state of this map with the [options].
     */
    @ExperimentalPangeaApi
    fun import(options: MapViewportOptions) {
        import(options, null)
    }

    /**
     * Replaces the state of this map with the [options].
     */
    @ExperimentalPangeaApi
    open fun import(options: MapViewportOptions, importOptions: ImportOptions? = null) {
        sources.clear()
        layers.clear()
        animator.stop()

        val automation = importOptions?.automation ?: options.automation

        setProjection(options.projection)
        loadingTimeout = options.loadingTimeout
        maximumBounds = options.maximumBounds
        zoomRange = options.zoomRange
        pitchRange = options.pitchRange
        locale = options.locale
        worldView = options.worldView

        options.behaviors?.let { behaviors.change(it) }

        val animatorOptions = options.animatorOptions

        animator.dwellRate = animatorOptions?.dwellRate
        // Missing animator options fall back to defaults here: looping and sliding on, and
        // tweening off unless it is explicitly true.
        animator.loopingEnabled = animatorOptions?.loopingEnabled ?: true
        animator.storyBoard = animatorOptions?.storyBoard ?: listOf(FrameSpan(1, TimeSpan.ZERO))
        // Frame precedence is the automation frame, then frameTween, then 1.0. The result is
        // capped at animator.length, which already reflects the storyboard set above.
        animator.playhead.tween(
            (automation?.animator?.frame?.toDouble()
                ?: animatorOptions?.frameTween
                ?: 1.0)
                .coerceAtMost(animator.length.toDouble())
        )
        animator.playRate = animatorOptions?.playRate ?: TimeSpan(0, 0, 0, 0, 150)
        animator.slidingEnabled = animatorOptions?.slidingEnabled ?: true
        animator.slidingRate = animatorOptions?.slidingRate ?: TimeSpan(0, 0, 0, 1, 0)
        animator.tweeningEnabled = animatorOptions?.tweeningEnabled == true
        animator.tweeningRate = animatorOptions?.tweeningRate
        // Start time precedence is automation, then the animator options, then currentTime.
        animator.startTime = automation?.animator?.startTime ?: animatorOptions?.startTime ?: currentTime

        // The view is moved without animation before sources and layers are added. The basemap is
        // imported last, and automation runs only once it has changed.
        move(ViewOptions(
            options.geoCenter,
            options.zoomLevel,
            options.bearing,
            options.pitch
        ))

        addSourcesAndLayers(options)

        // Unlike processOptions, this slides regardless of options.animator.
        slideAnimator(options, automation)

        importBasemap(options, automation)
    }

    /**
     * Export settings of the map.
     *
     * @return a generated definition of the map's settings, or null when exporting is not supported
     */
    @ExperimentalPangeaApi
    open fun export(options: ExportOptions): String? {
        log(Severity.Info) { "Exporting is not supported by this MapViewport, $this" }
        return null
    }

    /**
     * Export settings of the map.
     *
     * @return a generated definition of the map's settings, or null when exporting is not supported
     */
    @ExperimentalPangeaApi fun export() = export(ExportOptions())

    open fun setProjection(projection: MapProjection) {}

    override fun dispose() {
        log(Severity.Debug) { "$this disposed" }

        // This is set first so that deactivated subscribers hear of it before anything is
        // disposed. Layers and sources are disposed directly without being deactivated.
        isActive = false

        isDisposed = true
        layers.dispose()
        sources.dispose()
        images.dispose()
        behaviors.dispose()
        touch.dispose()
        animatorReference.dispose()
        disposables.dispose()

        loadingSource.complete()
        movingSource.complete()
        regionChangedSource.complete()
        zoomRegionChanges.complete()
        tiltChangeEvents.complete()
        rotateRegionChanges.complete()
        localeSource.complete()
        worldViewSource.complete()
    }

    override fun activate() {
        // This guard makes a repeated activate a no-op. deactivate has no such guard and runs
        // every time.
        if (isActive.not()) {
            log(Severity.Debug) { "$this activated" }

            isActive = true
            // The animator is activated before layers and sources; deactivate reverses this order.
            animatorReference.activate()

            layers.items.values.forEach { it.activate() }

            sources.entries.forEach { it.value.activate() }
        }
    }

    override fun deactivate() {
        log(Severity.Debug) { "$this deactivated" }

        isActive = false

        layers.items.values.forEach { it.deactivate() }

        sources.entries.forEach { it.value.deactivate() }

        // The animator is deactivated last, after layers and sources.
        animatorReference.deactivate()
    }

    /**
     * The target position of the map camera.
     * @param geoCenter The geographic point at the center of the view.
     * @param zoomLevel The zoom level of the view.
     * @param bearing Controls how much the map is rotated.
     * @param pitch The tilt of the view.
     */
    data class CameraState(
        val geoCenter: GeoPoint,
        val zoomLevel: Double,
        val bearing: Double,
        val pitch: Double
    )

    companion object {

        private const val TAG = "MapViewport"

        // Zoom
        const val ZOOM_LOWER_LIMIT = 0.0
        const val ZOOM_UPPER_LIMIT = 25.0
        private const val TILE_DIMENSION_DP = 256

        // Pitch
        const val PITCH_LOWER_LIMIT = 0.0
        const val PITCH_UPPER_LIMIT = 85.0

        private val EMPTY_IMAGE = createTransparentBitmap(1, 1)
    }
}
