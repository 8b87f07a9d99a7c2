/*
 * Manages a set of local radar sites on the map, each drawn by its own LocalRadarLayer, plus, in
 * smart mode, a national radar raster layer shown when no local site fits the view. init must run
 * before setupLayer, which starts loading sites asynchronously and subscribes to map load,
 * move-end, marker tap and animation-stop events. Each site's icon is fetched on the IO
 * dispatcher, then the site is appended to an observable list whose callback builds its layer and
 * adds it to the map view. Once every collected source is ready, and after each load or move, the
 * layer picks the active site: in smart mode the nearest qualifying online site, otherwise the
 * tapped or focused site. activeRadarSiteId holds that choice, with nationalRadarSiteId marking
 * national radar, and changes are reported through callRadarStatusUpdate.
 */
package com.weather.mapsdk.layers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.weather.mapsdk.TWCMapSDK
import com.weather.mapsdk.TWCMapView
import com.weather.mapsdk.container.AnimatorInfo
import com.weather.mapsdk.enums.SweepArmImageType
import com.weather.mapsdk.enums.TWCLogLevel
import com.weather.mapsdk.enums.TWCMapSDKAnimationMode
import com.weather.mapsdk.enums.TWCMapSDKRasterLayerType
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.interfaces.OnLocalRadarSiteAddedListener
import com.weather.mapsdk.interfaces.OnLocalRadarStatusChangeListener
import com.weather.mapsdk.models.radar.LocalRadar
import com.weather.mapsdk.models.radar.LocalRadarData
import com.weather.mapsdk.models.radar.RadarStatusResponse
import com.weather.mapsdk.models.radar.getBounds
import com.weather.mapsdk.models.radar.toLocalRadarData
import com.weather.mapsdk.utils.NavUtils
import com.weather.mapsdk.utils.WLatLng
import com.weather.mapsdk.utils.WLatLngBounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.time.TimeSpan
import java.net.URL
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Owns the site layers, keyed by site id. Sites listed here are loaded only when setupLayer runs,
 * and isSmart fixes the selection mode for the layer's lifetime.
 */
class TWCMapSDKLocalRadarLayer(
        val context: Context,
        val localRadarSites: List<String>,
        val isSmart: Boolean = false
) : TWCMapSDKLayer() {

    /**
     * Adds per-site sweep arm image types and color codes, keyed by site id and looked up when
     * each site layer is created.
     */
    constructor(
            context: Context,
            localRadarSites: List<String>,
            isSmart: Boolean = false,
            sweepArmImageTypes: HashMap<String, SweepArmImageType>? = null,
            sweepArmColorCodes: HashMap<String, String>? = null
    ) : this(context, localRadarSites, isSmart) {
        // The body runs after the property initializers, so these assignments replace the null
        // defaults declared below.
        this.sweepArmImageTypes = sweepArmImageTypes
        this.sweepArmColorCodes = sweepArmColorCodes
    }

    companion object{
        /**
         * Stored in activeRadarSiteId while national radar is shown, and passed to the status
         * listener in place of a site id.
         */
        const val nationalRadarSiteId = "radar"
        /**
         * Tapped map features whose feature_type property equals this value are treated as radar
         * site markers.
         */
        const val LOCAL_RADAR_LAYER = "LocalRadarLayer"
        const val SWEEPING_ARM_KEY = "SweepingArmImage"
    }

    /**
     * Set only by init; reading any of these three before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var twcMapView: TWCMapView
    internal lateinit var mapboxViewport: MapboxViewport
    internal lateinit var animationMode: TWCMapSDKAnimationMode
    var supportedAnimationMode : TWCMapSDKAnimationMode = if (isSmart) TWCMapSDKAnimationMode.COMBINED else TWCMapSDKAnimationMode.PAST
    private var onLocalRadarStatusChangeListener : OnLocalRadarStatusChangeListener? = null
    private var onLocalRadarSiteAddedListener : OnLocalRadarSiteAddedListener? = null
    /**
     * Additions and removals lock on this map. onCameraIdle copies it under the same lock because
     * it can run on Dispatchers.Default.
     */
    internal val localRadarLayers = mutableMapOf<String,LocalRadarLayer>()
    /**
     * Created only in smart mode, when the first site is added.
     */
    internal var nationalRadarLayer: TWCMapSDKRasterLayer? = null
    private var mapMovedDisposable : Disposable? = null
    private var mapFinishedLoading : Disposable? = null
    private var animationStoppedDisposable : Disposable? = null
    /**
     * Readiness subscriptions, replaced on every handleSourceReadiness call and disposed in clear.
     */
    private val sourceReady = mutableListOf<Disposable>()
    internal val nationalRadarName = "National Radar"
    /**
     * Empty until a first site or national radar is chosen; after that it holds a site id or
     * nationalRadarSiteId.
     */
    internal var activeRadarSiteId = ""
    /**
     * Used by the qualification test and by focusLocalRadar; both values start at 0.0.
     */
    private var radarPaddingKm : Double = 0.0
    private var radarVisiblePercent : Double = 0.0
    /**
     * Set by focusLocalRadar in non-smart mode, then consumed and cleared by handleNonSmartRadar.
     */
    private var focusedSiteId: String? = null
    /**
     * Last opacity set through the opacity property, reapplied when a layer is shown again.
     */
    internal var userOpacity = 1.0
    internal var callback: TWCMapSDKRasterLayer.AnimatorDataCallback? = null
    var animatorInfoState: MutableStateFlow<AnimatorInfo?> = MutableStateFlow(null)
    /**
     * Runs on the main thread. The SupervisorJob keeps one failing site coroutine from cancelling
     * the others, and clear cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var animatorProgressState: MutableStateFlow<Float> = MutableStateFlow(0.0f)
    private var sweepArmImageTypes: HashMap<String, SweepArmImageType>? = null
    private var sweepArmColorCodes: HashMap<String, String>? = null

    private fun handleAnimationStopEvent() {
        // In smart mode, stopping the animation re-picks the nearest site on the main thread and
        // activates it in place of the previous one or rotates its arm; with none, national radar
        // takes over.
        animationStoppedDisposable = mapboxViewport.animator.stopped.subscribe {
            if (isSmart) {
                val nearestLocalRadar = onCameraIdle()
                if (nearestLocalRadar != null) {
                    // An already active site keeps its state and only rotates its sweep arm.
                    if(nearestLocalRadar.isActive){
                        nearestLocalRadar.rotateSweepingArm()
                    }else{
                        // The previous site is turned off first, so the old and new sites are not
                        // both active.
                        localRadarLayers[activeRadarSiteId]?.isActive = false
                        activateLocalRadar(nearestLocalRadar)
                    }
                } else {
                    localRadarLayers[activeRadarSiteId]?.isActive = false
                    callRadarStatusUpdate(nationalRadarSiteId, nationalRadarName)
                    nationalRadarLayer?.opacity = userOpacity
                }
            } else {
                // Without smart mode the selection never changes here; the current site only
                // rotates its arm.
                localRadarLayers[activeRadarSiteId]?.rotateSweepingArm()
            }
        }
    }
    /**
     * While national radar is showing, the first site layer in insertion order configures the
     * animator; otherwise the active site does. With activeRadarSiteId empty, the lookup finds no
     * layer and nothing is configured.
     */
    internal fun reconfigureAnimator(animationMode: TWCMapSDKAnimationMode) {
        this.animationMode = animationMode
        if (activeRadarSiteId.isNotEmpty() && activeRadarSiteId == nationalRadarSiteId) {
            if (localRadarLayers.isNotEmpty()) {
                localRadarLayers.values.first().configureAnimator()
            }
        }else{
            if (localRadarLayers.isNotEmpty()) {
                localRadarLayers[activeRadarSiteId]?.configureAnimator()
            }
        }
    }


    /**
     * Cancels pending site additions and selection jobs, then disposes the event and readiness
     * subscriptions. The layers stay on the map until removeTWCMapSDKLocalRadarLayer runs.
     */
    override fun clear() {
        runCatching {
            scope.cancel()
        }.getOrElse { e ->
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapSDKLocalRadarLayer: scope cancel error: ${e.message}")
            }
        }

        mapMovedDisposable?.dispose()
        mapFinishedLoading?.dispose()
        animationStoppedDisposable?.dispose()
        sourceReady.forEach { it.dispose() }
        sourceReady.clear()
    }
    /**
     * Its sources join pangeaSources, so site selection also waits for the national layer's
     * sources to become ready.
     */
    private fun addNationalRadar() {
        nationalRadarLayer = TWCMapSDKRasterLayer(TWCMapSDKRasterLayerType.Radar).also {
            it.parentLayer = this
            twcMapView.addLayer(it)
            pangeaSources.addAll(it.pangeaSources)
        }
    }

    /**
     * Returns the online site whose qualifying distance to the view center is smallest, or null
     * when none qualifies. For example, with site A 40 km and site B 120 km from the center and
     * both qualifying, A is returned. An offline or non-qualifying site never wins.
     */
    internal fun onCameraIdle(): LocalRadarLayer? {
        val visibleRegion = WLatLngBounds(mapboxViewport.bounds.northEast, mapboxViewport.bounds.southWest)
        // Takes a snapshot, so iteration is not disturbed by sites added or removed while this
        // runs off the main thread.
        val currentMarkers = synchronized(localRadarLayers) { localRadarLayers.toMap() }
        var nearestCenterDistanceKm = Double.MAX_VALUE
        var closestMarker: LocalRadarLayer? = null

        val iterator = currentMarkers.entries.iterator()
        while (iterator.hasNext()) {
            val marker: LocalRadarLayer = iterator.next().value
            val status: LocalRadarData = marker.localRadar
            if (status.isOnline) {
                val distance: Double = getRadarVisibleCenterDistanceKm(status, visibleRegion)
                if (distance < nearestCenterDistanceKm) {
                    nearestCenterDistanceKm = distance
                    closestMarker = marker
                }
            }
        }

        // Every candidate returned Double.MAX_VALUE, or none was online, so no site qualifies.
        if (nearestCenterDistanceKm == Double.MAX_VALUE) {
            return null
        }

        return closestMarker
    }


    // Distance from the radar to the visible center, or Double.MAX_VALUE when the radar does not qualify
    private fun getRadarVisibleCenterDistanceKm(radarStatus: LocalRadarData, visBounds: WLatLngBounds): Double {
        // The range is scaled by radarVisiblePercent and rounded; the padded box below adds
        // radarPaddingKm instead.
        val radar: WLatLngBounds = radarStatus.getBounds(false, round(radarStatus.rangeOverGround * radarVisiblePercent))
        val radarWithPadding: WLatLngBounds = radarStatus.getBounds(true, radarPaddingKm)
        // With radarVisiblePercent at 0.0, a site qualifies when no corner of its padded box shows
        // in the view and the whole view lies inside that box, so zooming out until a box corner
        // enters the view drops it. Otherwise no padded corner may show, while the scaled radar
        // box must lie fully in view.
        val isCurrentRadar: Boolean = if (radarVisiblePercent == 0.0) {
            !containsPart(visBounds, radarWithPadding) && containsAll(radarWithPadding, visBounds)
        } else {
            !containsPart(visBounds, radarWithPadding) && containsAll(visBounds, radar)
        }
        return if (isCurrentRadar) NavUtils.kilometersBetweenLatLng(radarStatus.latitude, radarStatus.longitude, visBounds.center.latitude, visBounds.center.longitude) else Double.MAX_VALUE
    }

    /**
     * Tests only the four corners of inside, built from its northeast and southwest points, and is
     * true if any of them lies within outer.
     */
    private fun containsPart(outer: WLatLngBounds, inside: WLatLngBounds): Boolean {
        val nw = WLatLng(inside.northeast.latitude, inside.southwest.longitude)
        val se = WLatLng(inside.southwest.latitude, inside.northeast.longitude)
        return outer.contains(inside.northeast) || outer.contains(inside.southwest) || outer.contains(nw) || outer.contains(se)
    }

    /**
     * Uses the same corner test, but is true only when all four corners lie within outer.
     */
    private fun containsAll(outer: WLatLngBounds, inside: WLatLngBounds): Boolean {
        val nw = WLatLng(inside.northeast.latitude, inside.southwest.longitude)
        val se = WLatLng(inside.southwest.latitude, inside.northeast.longitude)
        return outer.contains(inside.northeast) && outer.contains(inside.southwest) && outer.contains(nw) && outer.contains(se)
    }

    /**
     * One-shot: the subscription disposes itself after the first load event, which triggers an
     * initial site selection.
     */
    private fun handleMapLoadedEvent() {
        mapFinishedLoading = mapboxViewport.loaded.subscribe {
            handleActiveLocalRadarLayer()
            mapFinishedLoading?.dispose()
        }
    }

    /**
     * Does nothing for an offline or already active site. The sweep arm is sized for the current
     * zoom before activation, and in smart mode national radar is hidden except in FUTURE
     * animation mode. A site with no market reports the text "null" as its market name.
     */
    internal fun activateLocalRadar(nearestLocalRadar: LocalRadarLayer) {
        if (nearestLocalRadar.localRadar.isOnline && !nearestLocalRadar.isActive) {
            nearestLocalRadar.scaleSweepArmLength(nearestLocalRadar.localRadar, mapboxViewport.zoomLevel)
            nearestLocalRadar.isActive = true
            if (isSmart && animationMode != TWCMapSDKAnimationMode.FUTURE) {
                nationalRadarLayer?.opacity = 0.0
            }
            callRadarStatusUpdate(nearestLocalRadar.localRadar.siteId, nearestLocalRadar.localRadar.market?.name.toString())
        }
    }

    private fun handleActiveLocalRadarLayer() {
        if (isSmart) {
            handleSmartRadar()
        } else {
            handleNonSmartRadar()
        }
    }

    /**
     * Acts only when a focus is pending, and runs on the main thread. A different, previously
     * active site is deactivated before the focused one is activated. focusedSiteId is cleared
     * even if the site is unknown, so later map moves do not re-run the focus.
     */
    private fun handleNonSmartRadar() {
        scope.launch(Dispatchers.Main) {
            focusedSiteId?.let { siteId ->
                    localRadarLayers[siteId]?.let {
                        if (activeRadarSiteId.isNotEmpty() && activeRadarSiteId != siteId) {
                            localRadarLayers[activeRadarSiteId]?.isActive = false
                        }
                        activateLocalRadar(it)
                    }
                    focusedSiteId = null
            }
        }
    }

    /**
     * The nearest site is computed on Dispatchers.Default, and all layer changes happen on the
     * main thread. Four cases follow: switch or re-activate when a site is active and one
     * qualifies, activate when none was active, fall back to national radar when nothing
     * qualifies, and show national radar when nothing was ever active.
     */
    private fun handleSmartRadar() {
        scope.launch {
            val nearestLocalRadar = withContext(Dispatchers.Default) { onCameraIdle() }
            // Also true while national radar is active; the lookup below then finds no layer, and
            // the nearest site is simply activated.
            val isSiteActive = activeRadarSiteId.isNotEmpty()
            withContext(Dispatchers.Main) {
                if (nearestLocalRadar != null && isSiteActive) {
                    val activeLayer = localRadarLayers[activeRadarSiteId]

                    if (activeLayer != null) {
                        if (activeLayer != nearestLocalRadar) {
                            activeLayer.isActive = false
                            activateLocalRadar(nearestLocalRadar)
                        } else {
                            // Re-activates only when this layer is currently inactive, since
                            // activateLocalRadar ignores active sites.
                            activateLocalRadar(nearestLocalRadar)
                        }
                    } else  {
                        activateLocalRadar(nearestLocalRadar)
                    }
                } else if (nearestLocalRadar != null && !isSiteActive) {
                    activateLocalRadar(nearestLocalRadar)
                } else if (nearestLocalRadar == null && isSiteActive) {
                    localRadarLayers[activeRadarSiteId]?.isActive = false
                    callRadarStatusUpdate(nationalRadarSiteId, nationalRadarName)
                    nationalRadarLayer?.opacity = userOpacity
                } else {
                    callRadarStatusUpdate(nationalRadarSiteId, nationalRadarName)
                    nationalRadarLayer?.opacity = userOpacity
                }
            }
        }
    }

    /**
     * Reports only changes: a repeated id is ignored, and nationalRadarSiteId is accepted only
     * once a national layer exists, which happens only in smart mode. A playing animation is
     * stopped before the listener hears of the new site. For example, with activeRadarSiteId
     * already "radar", a second national fallback does nothing.
     */
    internal fun callRadarStatusUpdate(radarSiteId: String, marketName: String) {
        if ((radarSiteId != nationalRadarSiteId || nationalRadarLayer != null) && activeRadarSiteId != radarSiteId) {
            activeRadarSiteId = radarSiteId
            val running = mapboxViewport.animator.isPlaying
            if (running) {
                twcMapView.stop()
            }
            onLocalRadarStatusChangeListener?.localRadarStatusChanged(radarSiteId, marketName)
        }
    }

    /**
     * Every finished camera move re-runs site selection.
     */
    private fun handleMapMoveEndedEvent() {
        mapMovedDisposable = mapboxViewport.moveEnded.subscribe {
            handleActiveLocalRadarLayer()
        }
    }

    /**
     * Each tapped marker feature is focused with animation. When several are hit, each is focused
     * in turn, and the last one's focus remains.
     */
    private fun handleMarkerTapEvent() {
        twcMapView.setInternalTouchListener { _, _, features ->
            features.forEach {
                if(it.properties["feature_type"].toString() == LOCAL_RADAR_LAYER) {
                    focusLocalRadar(it.properties["site_id"].toString(), true)
                }
            }
        }
    }

    /**
     * In non-smart mode this only records the focus and moves the camera; activation follows from
     * the move-end event through handleNonSmartRadar. An unknown site id moves nothing.
     */
    fun focusLocalRadar(siteId: String, isAnimate: Boolean) {
        if (!isSmart) {
            focusedSiteId = siteId
        }
        val localRadarLayer: LocalRadarLayer? = localRadarLayers[siteId]
        val radarStatus: LocalRadarData? = localRadarLayer?.localRadar
        // Restores the site's opacity to the user's value before the camera moves.
        localRadarLayers[siteId]?.layer?.opacity = userOpacity
        val rangeInMeters: Double? = radarStatus?.rangeOverGround

        if (radarStatus != null && rangeInMeters != null) {
            // True only when the range is zero, in which case the map is just centered on the
            // site.
            if ((rangeInMeters * 1000.0) == 0.0) {
                twcMapView.setMapCenter(radarStatus.latitude, radarStatus.longitude, isAnimate)
            } else {
                // The padded box is shrunk by the view aspect ratio, then fitted over 750 ms, or
                // at once when not animated.
                val radarBounds: WLatLngBounds = radarStatus.getBounds(true, radarPaddingKm - 13.0)
                val ratio = twcMapView.width.toDouble() / twcMapView.height
                val square = radarBounds.getOutsideBox(ratio)
                mapboxViewport.fit(square, animation = AnimationOptions(duration = TimeSpan(0,0,0,0, if (isAnimate) 750 else 0)))

            }
        }
    }


    // Shrinks the box around its center by the view's aspect ratio (always using a factor <= 1)
    private fun WLatLngBounds.getOutsideBox(viewWidthPerHeight: Double): GeoBounds {
        // The factor is width over height, or its reciprocal, so it is at most 1 for positive
        // sizes. For a 1080 by 1920 view it is 0.5625 either way, so a box 2 degrees tall around
        // latitude 40 becomes 39.4375 to 40.5625.
        var latitudeMultiplier :Double = viewWidthPerHeight
        if (latitudeMultiplier > 1) {
            latitudeMultiplier = 1 / latitudeMultiplier
        }

        val center = this.center

        val latitudeOffset = (this.northeast.latitude - center.latitude) * latitudeMultiplier
        val longitudeOffset = (this.northeast.longitude - center.longitude) * latitudeMultiplier
        val north = center.latitude + latitudeOffset
        val east = center.longitude + longitudeOffset
        val south = center.latitude - latitudeOffset
        val west = center.longitude - longitudeOffset

        // GeoBounds takes west, south, east and north, in that order.
        return GeoBounds(west, south, east, north)

    }


    /**
     * Needs an authenticated SDK and a status response in the options holder; otherwise it logs or
     * does nothing. Each site id must match exactly one entry, since singleOrNull yields null for
     * zero or several matches. Valid sites load in separate coroutines, so they may finish in a
     * different order than listed.
     */
    fun addLocalRadarSites(localRadarSites: List<String>) {
        if (TWCMapSDK.isAuthenticated()) {
            val radarStatusResponse: RadarStatusResponse? = TWCMapSDK.optionsHolder[TWCOptions.LocalRadarOptions] as RadarStatusResponse?
            if (radarStatusResponse != null) {
                localRadarSites.forEach { radarSiteId ->
                    val localRadar: LocalRadar? = radarStatusResponse.localRadars.singleOrNull { it.siteId == radarSiteId }

                    if (localRadar != null) {
                        scope.launch {
                            try {
                                val radarStatus: LocalRadarData = localRadar.toLocalRadarData()
                                val localRadarDataWithImages = withContext(Dispatchers.IO) {
                                    updateAdditionProperties(radarStatus)
                                }
                                // Adding to the observable list builds the site layer through its
                                // callback. The readiness subscriptions are then renewed to cover
                                // its sources.
                                listOfLocalRadarData.add(localRadarDataWithImages)
                                handleSourceReadiness()
                            } catch (e: Throwable) {
                                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                                    Log.e("MapSDKv2", "${CoroutineScope::class.java.simpleName}: Failed to add local radar site, Invalid site: $radarSiteId: ${e.message}")
                                }
                            }
                        }
                    } else {
                        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                            Log.e("MapSDKv2", "TWCMapSDKLocalRadarLayer: Failed to add local radar site, Invalid site: $radarSiteId")
                        }
                    }

                }
            }
        } else {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapSDKLocalRadarLayer: MapSDK is not authenticated.")
            }
        }

    }

    /**
     * Ids not present are logged and skipped.
     */
    fun removeLocalRadarSites(localRadarSites: List<String>) {
        localRadarSites.forEach { siteId ->
            if (localRadarLayers.containsKey(siteId)) {
                localRadarLayers[siteId]?.let { removeRadarLayer(radarLayer = it) }
            } else {
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapSDKLocalRadarLayer: Failed to remove local radar site: $siteId do not exist")
                }
            }
        }
    }

    /**
     * The steps run in this order: clear the child, deactivate and drop each layer's source and
     * the layer itself from the viewport, remove its sources from this parent, empty its lists,
     * detach it from the map view, and finally drop it from localRadarLayers.
     */
    private fun removeRadarLayer(radarLayer: LocalRadarLayer) {
        radarLayer.clear()
        radarLayer.pangeaLayers.forEach { layer ->
            when (layer) {
                is RasterLayer -> { layer.source }
                is FeatureLayer -> { layer.source }
                is VectorLayer -> { layer.source }
                is OverlayLayer -> { layer.source }
                else -> null
            }?.also {
                it.deactivate()
                mapboxViewport.sources.remove(it.id)
            }
            // This runs for every layer type, whether or not a source was found above.
            layer.deactivate()
            mapboxViewport.layers.remove(layer.id)
        }
        pangeaSources.removeAll(radarLayer.pangeaSources)
        radarLayer.pangeaSources.clear()
        radarLayer.pangeaLayers.clear()
        twcMapView.removeLayer(radarLayer)
        synchronized(localRadarLayers) { localRadarLayers.remove(radarLayer.localRadar.siteId) }
    }

    /**
     * Iterates over a copy because removeRadarLayer removes entries from localRadarLayers, which
     * would otherwise throw ConcurrentModificationException.
     */
    internal fun removeTWCMapSDKLocalRadarLayer() {
        localRadarLayers.values.toList().forEach { radarLayer ->
            removeRadarLayer(radarLayer = radarLayer)
        }

        nationalRadarLayer?.let { twcMapView.removeLayer(it) }
    }

    /**
     * Only additions are handled. In smart mode the national layer is created before the first
     * site layer, so it can be handed to that layer as nRadar. The new layer is registered in
     * localRadarLayers before it is added to the view and before the added listener fires.
     */
    private val listOfLocalRadarData = ObservableRadarList { localRadar, added ->
        if(added){
            if (nationalRadarLayer == null && isSmart) { addNationalRadar() }

            LocalRadarLayer(context = context,
                localRadar = localRadar,
                nRadar = nationalRadarLayer,
                sweepArmImageType = sweepArmImageTypes?.get(localRadar.siteId),
                sweepArmColorCode = sweepArmColorCodes?.get(localRadar.siteId)).also {
                it.parentLayer = this
                synchronized(localRadarLayers) { localRadarLayers[localRadar.siteId] = it }
                twcMapView.addLayer(it)
                pangeaSources.addAll(it.pangeaSources)
                onLocalRadarSiteAddedListener?.localRadarSiteAdded(localRadar.siteId)
            }

        }
    }

   /**
    * The setter records the value in userOpacity and applies it to whichever radar is currently
    * showing.
    */
   override var opacity: Double
        get() = super.opacity
        set(value) {
            userOpacity = value
            this.updateLayerOpacity(value)
        }

    internal fun handleSourceReadiness() {
        // Every call replaces the earlier subscriptions with new ones on every source. The
        // subscriptions are held in sourceReady.
        sourceReady.forEach { it.dispose() }
        sourceReady.clear()
        // Each source gets its own subscription. Any ready event checks all current sources and
        // runs site selection only when every one is ready. For example, with three sources, the
        // first two events return early and the third triggers selection.
        pangeaSources.forEach { source ->
            source.ready.subscribe {
                for (s in pangeaSources) {
                    if (!s.isReady) {
                        return@subscribe
                    }
                }
                handleActiveLocalRadarLayer()
            }.also {
                sourceReady.add(it)
            }
        }
    }

    /**
     * Fetches the icon that matches the site status, online or offline; a missing URL gives a null
     * icon. Only the matching field is set, and the same object is returned.
     */
    internal suspend fun updateAdditionProperties(localRadar: LocalRadarData): LocalRadarData {
        val image = withContext(Dispatchers.IO) {
            if (localRadar.isOnline) {
                if (localRadar.mapIconOnline != null) fetchImage(localRadar.mapIconOnline!!) else null
            } else {
                if (localRadar.mapIconOffline != null) fetchImage(localRadar.mapIconOffline!!) else null
            }

        }

        return if (localRadar.isOnline) {
            localRadar.apply { this.onlineIcon = image }
        } else {
            localRadar.apply { this.offlineIcon = image }
        }
    }

    /**
     * Any exception, or data that BitmapFactory cannot decode, yields null.
     */
    private fun fetchImage(
        imageURLString: String,
        maxWidth: Int = 80,
        maxHeight: Int = 80,
        minWidth: Int = 80,
        minHeight: Int = 80
    ): Bitmap? {
        try {
            val url = URL(imageURLString)
            with(url.openConnection()) {
                // use closes the stream, and the return inside its lambda returns from fetchImage.
                getInputStream().use { inputStream ->
                    return BitmapFactory.decodeStream(inputStream)?.let { bitmap ->

                        val scale = minOf(maxWidth / bitmap.width.toFloat(), maxHeight / bitmap.height.toFloat())
                        val minScale = maxOf(minWidth / bitmap.width.toFloat(), minHeight / bitmap.height.toFloat())
                        // Upscale to the minimum size only when it still fits the maximum size
                        val finalScale = if (minScale > 1.0f && scale >= minScale) minScale else if (scale < 1.0f) scale else 1.0f
                        // With the 80 defaults, 40 by 40 scales by 2 to 80 by 80, and 160 by 80
                        // scales by 0.5 to 80 by 40. For 40 by 100, scale is 0.8 and minScale is
                        // 2, so it shrinks to 32 by 80; 80 by 80 keeps factor 1.
                        val scaledWidth = (bitmap.width * finalScale).toInt()
                        val scaledHeight = (bitmap.height * finalScale).toInt()

                        // The original bitmap is returned when the size does not change.
                        if (scaledWidth != bitmap.width || scaledHeight != bitmap.height) {
                            Bitmap.createScaledBitmap(
                                bitmap,
                                scaledWidth,
                                scaledHeight,
                                true
                            )
                        } else {
                            bitmap
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapSDKLocalRadarLayer: fetch image error: ${e.message}")
            }
            return null
        }
    }
    /**
     * Must run before setupLayer, since the event handlers and site selection use these lateinit
     * fields.
     */
    internal fun init(
            mapView: TWCMapView,
            mapboxViewport: MapboxViewport,
            animationMode: TWCMapSDKAnimationMode
    ) {
        this.mapboxViewport = mapboxViewport
        this.animationMode = animationMode
        this.twcMapView = mapView
    }

    /**
     * Site loading starts asynchronously, so sites can finish after this returns. The returned
     * list is this layer's own pangeaLayers, while site layers are added to the map view as they
     * are built.
     */
    override fun setupLayer(): List<Layer> {
        addLocalRadarSites(localRadarSites)
        handleMapLoadedEvent()
        handleMapMoveEndedEvent()
        handleMarkerTapEvent()
        handleAnimationStopEvent()
        return pangeaLayers
    }

    /**
     * National radar receives the value while it is showing or nothing is active. Otherwise every
     * site layer receives it, not just the active one.
     */
    fun updateLayerOpacity(opacity : Double){
        if (activeRadarSiteId.isEmpty() || activeRadarSiteId == nationalRadarSiteId) {
            nationalRadarLayer?.opacity = opacity
        }
        else {
            localRadarLayers.values.forEach {
                it.layer.opacity = opacity
            }
        }
    }
    fun setAnimatorDataCallback(callback: TWCMapSDKRasterLayer.AnimatorDataCallback) {
       this.callback = callback
    }

    /**
     * The listener fires from callRadarStatusUpdate only when the active site changes.
     */
    fun setLocalRadarStatusChangeListener(listener: OnLocalRadarStatusChangeListener) {
        this.onLocalRadarStatusChangeListener = listener
    }

    /**
     * The listener is called after each site layer is added to the map view.
     */
    fun setLocalRadarSiteAddedListener(listener: OnLocalRadarSiteAddedListener) {
        this.onLocalRadarSiteAddedListener = listener
    }
}
