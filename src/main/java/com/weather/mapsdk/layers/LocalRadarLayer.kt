/*
 * Builds a map layer for a single local radar site: a raster layer of the site's observed
 * reflectivity frames, a marker for the site icon, and a sweep-arm image that rotates while the
 * site is active. Whenever the local or national raster sources report new times,
 * configureAnimator picks a frame set on a background dispatcher and applies it on the main thread
 * through updateUIAndCallback. What it picks depends on isActive and on whether a national radar
 * layer is present: national-only, local plus national future, or local-only. updateUIAndCallback
 * writes the storyboard and time ranges into the viewport animator, calls the parent's callback,
 * and re-runs attach. attach mirrors animator events into an AnimatorInfo state that stateChange
 * pushes to the parent layer and uses to show or hide the national radar. Call init after the
 * layer has been set up and before any animation is configured, because it stores the viewport
 * that configureAnimator, isFuture and the sweep-arm code read.
 */
package com.weather.mapsdk.layers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.weather.mapsdk.R
import com.weather.mapsdk.TWCMapSDK
import com.weather.mapsdk.TWCMapSDKInitializer
import com.weather.mapsdk.container.AnimatorData
import com.weather.mapsdk.container.AnimatorInfo
import com.weather.mapsdk.enums.AnimatorInfoStateSourceType
import com.weather.mapsdk.enums.SweepArmImageType
import com.weather.mapsdk.enums.TWCLogLevel
import com.weather.mapsdk.enums.TWCMapSDKAnimationMode
import com.weather.mapsdk.enums.TWCMapSDKRasterLayerType
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.exception.TWCMapException
import com.weather.mapsdk.models.radar.LocalRadarData
import com.weather.mapsdk.props.MapOptions
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Round
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.PointFeature
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.fromKilometers
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.map.MapRegion
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.source.overlay.StaticOverlaySource
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.source.raster.SunRasterSourceOptions
import com.weather.pangea.time.Animator
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.DoubleTransition
import com.weather.pangea.transition.Transition
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ImageStyleOptions
import java.text.DateFormat
import java.util.UUID
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * nRadar is the national radar layer that this site's frames are combined with. When it is null,
 * only local observed frames are animated. When it is present, the cast of parentLayer to
 * TWCMapSDKLocalRadarLayer in several places requires the parent to be of that type.
 */
internal class LocalRadarLayer(
    val context: Context,
    val localRadar: LocalRadarData,
    val nRadar: TWCMapSDKRasterLayer?,
    sweepArmImageType: SweepArmImageType? = null,
    sweepArmColorCode: String? = null
) : TWCMapSDKLayer() {

    /**
     * Assigned only in setupLayer. It is the raster layer drawn from observedSource.
     */
    internal lateinit var layer: RasterLayer
    /**
     * Holds the sweep-arm bitmap chosen in init. scaleSweepArmLength divides by its width to
     * derive currentScale.
     */
    internal var sweepingArmImage: Bitmap

    /**
     * The arm image is chosen in a fixed order. A non-empty color code wins and tints the white
     * arm. Otherwise the resource of sweepArmImageType is used, and otherwise the untinted white
     * arm.
     */
    init {
        sweepingArmImage =
            if (sweepArmColorCode != null && sweepArmColorCode.isNotEmpty()) {
                getTintedBitmap(
                    context,
                    R.drawable.local_radar_sweep_arm_white,
                    sweepArmColorCode
                )
            } else if (sweepArmImageType != null) {
                BitmapFactory.decodeResource(context.resources, sweepArmImageType.resourceId)
            } else {
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.local_radar_sweep_arm_white
                )
            }
    }

    /**
     * Returns a new ARGB_8888 bitmap the same size as the decoded resource. Each drawn pixel keeps
     * its own alpha but takes the parsed color, so the arm's shape is painted a single solid
     * color.
     */
    fun getTintedBitmap(
        context: Context,
        drawableRes: Int,
        colorHex: String
    ): Bitmap {
        // Decode drawable to bitmap
        val drawable = BitmapFactory.decodeResource(context.resources, drawableRes)

        // Parse user-provided color
        val color = try {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; that
            // case falls back to a fixed dark color instead of failing construction.
            android.graphics.Color.parseColor(colorHex)
        } catch (_: IllegalArgumentException) {
            android.graphics.Color.parseColor("#111111") // fallback color
        }

        // Create mutable bitmap
        val resultBitmap = Bitmap.createBitmap(drawable.width, drawable.height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(resultBitmap)
        val paint = android.graphics.Paint()

        // Apply color filter to tint
        val colorFilter = android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
        paint.colorFilter = colorFilter

        // Draw tinted drawable
        canvas.drawBitmap(drawable, 0f, 0f, paint)

        return resultBitmap
    }

    /**
     * Disposables for viewport and animator subscriptions. They are released in clear; attach and
     * stateChange also dispose and replace their own ones before subscribing again.
     */
    private var zoomObserver: Disposable? = null
    private var frameChangedListener: Disposable? = null
    private var animator: Animator? = null
    private var timesChangedObserver: Disposable? = null
    private var stateObserver: Disposable? = null
    /**
     * Subscriptions made by attach. attach clears them first, so repeated calls after each
     * reconfiguration do not stack listeners.
     */
    private val animatorObservers = mutableListOf<Disposable>()
    /**
     * One subscription per national radar source, made in setupLayer so that national time updates
     * also trigger configureAnimator.
     */
    private val nationalTimesObservers = mutableListOf<Disposable>()
    /**
     * The looping 0 to 360 degree rotation of the sweep arm. It is created once by
     * rotateSweepingArm and then only stopped or resumed.
     */
    private var transition: Transition<Double>? = null
    private var radarImageMarker: ImageMarker? = null
    private var sweepArmMarker: ImageMarker? = null
    /**
     * The site icon marker and the sweep arm each live in their own overlay source, named with a
     * random UUID, and each source gets its own OverlayLayer in setupLayer.
     */
    private val radarMarkerOverlaySource = StaticOverlaySource(UUID.randomUUID().toString())
    private val radarObservedLooping = TWCLooping(120, 0, 300, 0)

    private var observedSources: MutableList<SunRasterSource> = mutableListOf()
    private var observedLayers: MutableList<RasterLayer> = mutableListOf()
    /**
     * Switching active state moves the display between the local site and the national radar. True
     * starts the arm, lets the local source keep its times, and shows national radar at the user
     * opacity only in FUTURE mode. False hides the arm, filters every local time away, and
     * restores national radar to the user opacity.
     */
    internal var isActive: Boolean = false
        set(value) {
            field = value
            if (value) {
                rotateSweepingArm()
                observedSources.firstOrNull()?.filter = timeRangeFilter
                if (nRadar != null) {
                    if ((this.parentLayer as TWCMapSDKLocalRadarLayer).animationMode == TWCMapSDKAnimationMode.FUTURE){
                        nRadar.opacity = (this.parentLayer as TWCMapSDKLocalRadarLayer).userOpacity
                    } else {
                        nRadar.opacity = 0.0
                    }
                }
            } else {
                hideSweepingArm()
                observedSources.firstOrNull()?.filter = emptyTimesFilter
                if (nRadar != null) {
                    nRadar.opacity = (this.parentLayer as TWCMapSDKLocalRadarLayer).userOpacity
                }
            }
        }

    /**
     * Both filters start out dropping every time. setupLayer hands this drop-all lambda to the
     * source and then replaces this field with identity. The source therefore shows nothing until
     * isActive is set to true and installs the identity filter.
     */
    private var timeRangeFilter: (List<DataTime>) -> List<DataTime> = { it.filter { false } }
    private var emptyTimesFilter: (List<DataTime>) -> List<DataTime> = { it.filter { false } }

    companion object {
        private const val DEFAULT_PRODUCT_SET = "priradSiteRadarRefl"
        /**
         * Positions of the spans in the storyboards built below: observed frames, a zero-frame
         * pause between observed and future, then future frames.
         */
        private const val OBSERVED_STORYBOARD_INDEX = 0
        private const val PAUSED_STORYBOARD_INDEX = 1
        private const val FUTURE_STORYBOARD_INDEX = 2
    }

    internal lateinit var mapboxViewport: MapboxViewport

    private val sweepArmOverlaySource = StaticOverlaySource(UUID.randomUUID().toString())
    /**
     * Scale applied to the sweep-arm image. scaleSweepArmLength recomputes it on every zoom, and
     * every style built for the arm reads it.
     */
    private var currentScale = 1.0
    private var sweepArmSeconds = 10L // duration for the sweeping arm to rotate a full 360 degrees, in seconds, for local radar

    /**
     * Every assignment to state goes through the event delegate bound to stateSource. stateChanged
     * exposes that source, and stateChange subscribes to it.
     */
    private val stateSource = createEventSource<AnimatorInfo>()
    private var state: AnimatorInfo by event(
        stateSource,
        AnimatorInfo()
    )
    internal val stateChanged: EventSource<AnimatorInfo>
        get() = stateSource
    /**
     * Main-dispatcher scope for configureAnimator. The SupervisorJob keeps one failed launch from
     * cancelling later ones. clear cancels the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    /**
     * Binds the animator to state. It disposes earlier animator observers, re-subscribes the state
     * observer, fixes the play rate at 150 ms, and keeps any existing dwell rate (falling back to
     * 150 ms). It then records a full snapshot and mirrors each animator event into state, tagging
     * each copy with its source type.
     */
    internal fun attach(animator: Animator, dateFormat: DateFormat) {
        this.animator = animator
        animatorObservers.forEach { it.dispose() }
        animatorObservers.clear()
        stateChange()
        animator.playRate = TimeSpan(milliseconds = 150)
        animator.dwellRate = TimeSpan(milliseconds = animator.dwellRate?.totalMilliseconds?.toLong() ?: 150L)
        animator.slidingEnabled = false

        // frameCount excludes the frames of storyboard span 1, the pause span. Example: spans of
        // 24, 0, 8 and 0 frames with a length of 32 give a frameCount of 32.
        state = state.copy(
            time = dateFormat.format(animator.time.toEpochMilliseconds()),
            timeMillis = animator.time.toEpochMilliseconds(),
            frameNumber = animator.playhead.frame.calculateDisplayFrame(animator.storyBoard),
            frameCount = animator.length - (animator.storyBoard.getOrNull(index = 1)?.frames ?: 0),
            progress = animator.playhead.frame.frameToProgress(animator.storyBoard),
            source = AnimatorInfoStateSourceType.ATTACH,
        )

        animatorObservers += animator.timeChanged.subscribe { event ->
            state = state.copy(
                time = dateFormat.format(event.time.toEpochMilliseconds()),
                timeMillis = event.time.toEpochMilliseconds(),
                source = AnimatorInfoStateSourceType.TIME_CHANGED
            )
        }

        animatorObservers += animator.frameChanged.subscribe { frame ->
            state = state.copy(
                time = dateFormat.format(animator.time.toEpochMilliseconds()),
                timeMillis = animator.time.toEpochMilliseconds(),
                frameNumber = frame.calculateDisplayFrame(animator.storyBoard),
                progress = frame.frameToProgress(animator.storyBoard),
                source = AnimatorInfoStateSourceType.FRAME_CHANGED,
            )
        }

        // The length reported by the playhead is corrected the same way as in the initial
        // snapshot.
        animatorObservers += animator.playhead.lengthChanged.subscribe { length ->
            state = state.copy(
                frameCount = length - (animator.storyBoard.getOrNull(index = 1)?.frames ?: 0),
                source = AnimatorInfoStateSourceType.LENGTH_CHANGED
            )
        }

        animatorObservers += animator.dwellRateChanged.subscribe { event ->
            val duration = event.value
            if (duration != null) {
                state = state.copy(
                    dwellRate = duration.inWholeMilliseconds,
                    source = AnimatorInfoStateSourceType.EMPTY
                )
            }
        }

        animatorObservers += animator.started.subscribe {
            state = state.copy(
                isPlaying = true,
                source = AnimatorInfoStateSourceType.STARTED
            )
        }

        animatorObservers += animator.stopped.subscribe {
            state = state.copy(
                isPlaying = false,
                source = AnimatorInfoStateSourceType.STOPPED
            )
        }

        // state outlives each reconfiguration, so an animator that was playing before
        // configureAnimator ran is started again after its storyboard is replaced.
        if (state.isPlaying) {
            animator.play()
        }
    }

    /**
     * Maps a playhead frame to progress in 0 to 1, with observed frames on the first half and
     * future frames on the second half. Only four-span storyboards are mapped; every other size
     * gives 0. Example with spans 10, 0, 6, 0: frame 5 falls in the observed span and gives (5 - 0
     * - 1) / 9 × 0.5 ≈ 0.22, and frame 13 falls in the future span and gives (13 - 10) / 6 × 0.5 +
     * 0.5 = 0.75.
     */
    private fun Int.frameToProgress(storyboard: List<FrameSpan>): Float =
        if (storyboard.size == 4) {
            val observedRange = storyboard[OBSERVED_STORYBOARD_INDEX]
            val futureRange = storyboard[FUTURE_STORYBOARD_INDEX]

            var runningTotal = 0
            storyboard.forEachIndexed { index: Int, span: FrameSpan ->
                val previousRunningTotal = runningTotal
                runningTotal += span.frames

                if (this <= runningTotal) {
                    return when (index) {
                        // With one observed frame or none, the division by frames - 1 would be by
                        // zero, so progress is pinned to 0.
                        OBSERVED_STORYBOARD_INDEX -> if (observedRange.frames > 1) ((this - previousRunningTotal - 1) / (observedRange.frames - 1).toFloat()) * .5f else 0f
                        PAUSED_STORYBOARD_INDEX -> 0.5f
                        FUTURE_STORYBOARD_INDEX -> ((this - previousRunningTotal) / futureRange.frames.toFloat()) * .5f + 0.5f
                        else -> 0.5f
                    }
                }
            }

            0f
        } else {
            0f
        }

    /**
     * Converts a playhead frame into the frame number shown to callers by removing the pause
     * span's frames. Only four-span storyboards are converted; other sizes return the frame
     * unchanged. Example with spans 10, 2, 6, 0: frame 7 stays 7, frame 11 (inside the pause)
     * becomes 10, and frame 15 becomes 13.
     */
    private fun Int.calculateDisplayFrame(storyboard: List<FrameSpan>): Int =
        if (storyboard.size == 4) {
            var runningTotal = 0
            storyboard.forEachIndexed { index: Int, span: FrameSpan ->
                val previousRunningTotal = runningTotal
                runningTotal += span.frames

                if (this <= runningTotal) {
                    when (index) {
                        OBSERVED_STORYBOARD_INDEX -> return this
                        PAUSED_STORYBOARD_INDEX -> return previousRunningTotal
                        else -> return this - storyboard[PAUSED_STORYBOARD_INDEX].frames
                    }
                }
            }

            this
        } else {
            this
        }

    /**
     * Stores the viewport first because the icon, the arm and the zoom observer all read it. The
     * arm is hidden right after creation, so it shows only once isActive turns it on, and its
     * scale is computed before the zoom observer takes over.
     */
    internal fun init(mapboxViewport: MapboxViewport) {
        this.mapboxViewport = mapboxViewport
        initLocalRadarIconImage()
        initSweepArm()
        hideSweepingArm()
        scaleSweepArmLength(localRadar, mapboxViewport.zoomLevel)
        setZoomObserver()
        handleFrameChange()
    }

    /**
     * Throws TWCMapException when the SDK is not authenticated or MapOptions has no SUN API key.
     * Otherwise it returns the raster layer, followed by the sweep-arm overlay layer and the
     * site-marker overlay layer, all appended to pangeaLayers.
     */
    override fun setupLayer(): List<Layer> {
        if (!TWCMapSDK.isAuthenticated()) {
            throw TWCMapException("MapSDK is not authenticated.")
        }
        val sunApiKey =
            (TWCMapSDK.optionsHolder.get(TWCOptions.MapOptions) as MapOptions).sunApiKey
                ?: throw TWCMapException("Missing required SUN API KEY to add or remove layers.")

        val sunOptions = SunRasterSourceOptions().apply {
            id = localRadar.layerId
            endpoint = TWCMapSDKInitializer.tileServerUrl
            // Validity reaches back observedMinutes from radarObservedLooping and has no forward
            // window, so this source requests observed frames only.
            validity = Validity(
                TimeSpan(0L, 0L, radarObservedLooping.observedMinutes.toLong(), 0L, 0L),
                TimeSpan(0L, 0L, 0L, 0L, 0L),
            )
        }

        val observedSource = SunRasterSource(
            productKey = localRadar.layerId,
            productSet = DEFAULT_PRODUCT_SET,
            apiKey = sunApiKey,
            httpClient = TWCMapSDK.httpClient,
            options = sunOptions
        )

        observedSources.add(observedSource)

        layer = RasterLayer(source = observedSource)
        layer.slidingEnabled = false

        // This order matters. The source receives the drop-all filter while timeRangeFilter still
        // holds it, and only afterwards does the field become identity for the isActive setter to
        // install later.
        observedSource.filter = timeRangeFilter
        timeRangeFilter = { it }
        layer.opacity = (this.parentLayer as TWCMapSDKLocalRadarLayer).userOpacity
        // Both local and national source changes re-run configureAnimator, so the storyboard
        // follows whichever set of times updates last.
        timesChangedObserver = observedSource.changed.subscribe { configureAnimator() }
        nRadar?.pangeaSources?.forEach {
            nationalTimesObservers += it.changed.subscribe { configureAnimator() }
        }

        pangeaSources.add(observedSource)
        pangeaLayers.add(layer)
        observedLayers.add(layer)

        val overlayLayer = OverlayLayer(sweepArmOverlaySource)
        pangeaLayers.add(overlayLayer)

        val radarMarkerLayer = OverlayLayer(radarMarkerOverlaySource)
        radarMarkerLayer.opacity = 1.0
        pangeaLayers.add(radarMarkerLayer)

        return pangeaLayers
    }


    /**
     * Adds a marker for the site icon only when the icon for the site's online state is non-null.
     * The icon image is registered under the site's layerId, and the marker feature carries the
     * LocalRadarData under the key "LocalRadarLayer".
     */
    private fun initLocalRadarIconImage() {
        val point = GeoPoint(localRadar.longitude, localRadar.latitude)
        var icon = if (localRadar.isOnline) {
            localRadar.onlineIcon
        } else {
            localRadar.offlineIcon
        }

        if (icon != null) {
            val style = ImageStyle(
                ImageStyleOptions().withSource(localRadar.layerId)
            )

            radarImageMarker = ImageMarker(
                point,
                OverlayOptions<ImageStyle>().withStyle(style)
            )

            radarImageMarker?.feature = PointFeature(
                point,
                mapOf("LocalRadarLayer" to localRadar)
            )
            mapboxViewport.images.add(localRadar.layerId, Image(icon))
            radarImageMarker?.let { radarMarkerOverlaySource.add(it) }
        }
    }

    /**
     * The arm's scale depends on zoom because it is derived from projected pixel distance; each
     * zoom event recomputes it.
     */
    private fun setZoomObserver() {
        zoomObserver = mapboxViewport.zoomed.subscribe { region: MapRegion ->
            scaleSweepArmLength(localRadar, mapboxViewport.zoomLevel)
        }
    }

    /**
     * While the viewport animator plays, every frame hides the arm. On frames where it is paused
     * and parentLayer is null, the arm is restyled at full opacity with its current rotation and
     * scale, and its rotation resumes.
     */
    private fun handleFrameChange() {
        frameChangedListener = mapboxViewport.animator.frameChanged.subscribe { frame ->
            if (mapboxViewport.animator.isPlaying) {
                hideSweepingArm()
            } else {
                Log.e("LocalRadar-FrameChange", "true")
                if (parentLayer == null) {
                    val newStyle = ImageStyleOptions()
                        .withSource("SweepingArmImage${localRadar.siteId}")
                        .withAnchor(Anchor.BOTTOM_LEFT)
                        .withScale(currentScale)
                        .withRotation(sweepArmMarker?.style?.rotation ?: 0.0)
                        .withOpacity(1.0)
                    sweepArmMarker?.style = ImageStyle(newStyle)
                    transition?.resume()
                }
            }
        }
    }

    /**
     * Registers the bitmap under a per-site image name, which the style refers to by source, and
     * anchors the image's bottom-left corner at the site's coordinates so rotation pivots around
     * the site. The overlay source is also added to pangeaSources.
     */
    private fun initSweepArm() {
        val style = ImageStyle(
            ImageStyleOptions()
                .withSource("SweepingArmImage${localRadar.siteId}")
                .withAnchor(Anchor.BOTTOM_LEFT)
                .withScale(currentScale)
        )
        mapboxViewport.images.add("SweepingArmImage${localRadar.siteId}", Image(sweepingArmImage))

        val point = GeoPoint(localRadar.longitude, localRadar.latitude)
        sweepArmMarker = ImageMarker(
            point,
            OverlayOptions<ImageStyle>().withStyle(
                style
            )
        )

        sweepArmMarker?.let {
            sweepArmOverlaySource.add(it)
        }

        pangeaSources.add(sweepArmOverlaySource)
    }
    /**
     * True only when setupLayer has created the layer and source and every observed source has a
     * loaded time sequence. Before that, configureAnimator paths produce the empty config.
     */
    internal fun finishedLoadingTimes(): Boolean {
        if (observedLayers.isNotEmpty() && observedSources.isNotEmpty()) {
            observedSources.forEach { source ->
                if (source.currentSequence?.times == null) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * A single zero-frame span with empty callback lists. updateUIAndCallback returns early on
     * this, so the animator is left as it was.
     */
    internal fun getEmptyAnimationConfig(): AnimationConfig {
        return AnimationConfig(
            null,
            null,
            listOf(FrameSpan(0, TimeSpan())),
            emptyList(),
            emptyList()
        )
    }

    /**
     * Combines the local site's observed frames with national future frames. Observed frames are
     * the latest 24 local times thinned to 5-minute spacing. Future frames are national predicted
     * times between currentTime and currentTime plus predictedMinutes that fall after the local
     * observed times, thinned to the predicted step size. The storyboard then depends on the
     * parent's animation mode.
     */
    internal fun handleLocalRadarAndNationalRadar(currentTime: Instant): AnimationConfig {

        if (!finishedLoadingTimes()) {
            return getEmptyAnimationConfig()
        }

        val allLocalRadarObservedTimes = mutableListOf<Instant>()
        for (source in observedSources) {
            allLocalRadarObservedTimes += source.currentSequence?.times?.mapNotNull { datatime ->
                (datatime as? DataTimeInstant)?.instant
            } ?: continue
        }
        // Local times from all observed sources are pooled before thinning, so thinning applies
        // across sources rather than per source.
        val observedTimes = getLatest24EntryForObserved(allLocalRadarObservedTimes)

        if (observedTimes.isEmpty()) {
            return getEmptyAnimationConfig()
        }

        /**
         * observedTimeForFrameCount
         * */
        val observedUtcTimeForFrameCount = observedTimes.map { it.toEpochMilliseconds() }

        val observedFrameSpan =
            FrameSpan(
                frames = observedTimes.size,
                duration = if (observedTimes.isNotEmpty()) TimeSpan(observedTimes.last() - observedTimes.first()) else TimeSpan()
            )

        // Get all Future Times of NationalRadar

        val nationalRadarSource = nRadar?.pangeaLayers?.filter {
            TWCMapSDKRasterLayer.isFutureLayer(it.id)
        }?.firstOrNull() as? RasterLayer

        val sunNationalRadarSource = nationalRadarSource?.source as? SunRasterSource

        // Radar prediction window in milliseconds, applied as an offset from currentTime in both
        // directions of the filter below.
        val range = TWCMapSDKRasterLayerType.Radar.looping().predictedMinutes * 60 * 1000

        val futureTimes =
            (sunNationalRadarSource?.currentSequence?.times ?: emptyList()).mapNotNull { datatime ->
                (datatime as? DataTimeInstant)?.instant
            }.filter {
                it.toEpochMilliseconds() - currentTime.toEpochMilliseconds() <= range &&
                        it.toEpochMilliseconds() - currentTime.toEpochMilliseconds() >= 0
            }.sorted()

        val futureTimesFilter =
            if (allLocalRadarObservedTimes.isEmpty())
                futureTimes.filter { it > Instant.DISTANT_PAST }
            else
                futureTimes.filter {
                    it > allLocalRadarObservedTimes.last() && it > currentTime
                }


        val finalFutureTimes = filteredTimes(
            futureTimesFilter,
            TWCMapSDKRasterLayerType.Radar.looping().predictedStepSizeSeconds * 1000
        )

        // The future layer is limited to times from the first kept future frame onward. The
        // observed layer stops 1 ms before that frame, so at the boundary only one of them has
        // data to draw.
        val futureTimeRange = finalFutureTimes.firstOrNull()?.let {
            Pair(it, Instant.DISTANT_FUTURE)
        }

        val observedTimeRange = finalFutureTimes.firstOrNull()?.let {
            Pair(Instant.DISTANT_PAST, it - 1.milliseconds)
        }

        /**
         * futureForcallbackFrameCount
         * */
        val futureUtcTimeForFrameCount = finalFutureTimes.map { it.toEpochMilliseconds() }

        val futureFrameSpan =
            FrameSpan(
                frames = finalFutureTimes.size,
                duration = if (finalFutureTimes.isNotEmpty()) TimeSpan(finalFutureTimes.last() - finalFutureTimes.first()) else TimeSpan()
            )

        // The pause span has no frames but carries the time gap from the last observed frame to
        // the first future frame, so the animator's time axis stays continuous across the jump.
        val freezeFrameSpan =
            FrameSpan(
                0,
                duration = if (observedTimes.isNotEmpty() && finalFutureTimes.isNotEmpty()) TimeSpan(
                    finalFutureTimes.first() - observedTimes.last()
                ) else TimeSpan()
            )

        var frameForFrameCount = listOf<FrameSpan>()
        var startTime: Instant? = null
        var currTime: Instant? = null

        var finalObservedUtcTimeForFrameCount = listOf<Long>()
        var finalFutureUtcTimeForFrameCount = listOf<Long>()

        // PAST uses observed frames only and starts the playhead on the newest one. FUTURE uses
        // future frames only and starts on the first. Any other mode needs both sets and builds
        // observed, pause and future spans. In any mode, if the needed set is empty, the
        // storyboard stays empty with null times and empty callback lists.
        when ((this.parentLayer as? TWCMapSDKLocalRadarLayer)?.animationMode) {
            TWCMapSDKAnimationMode.PAST -> {
                if (observedFrameSpan.frames != 0) {
                    startTime = observedTimes.first()
                    currTime = observedTimes.last()
                    finalObservedUtcTimeForFrameCount = observedUtcTimeForFrameCount

                    frameForFrameCount = listOf(observedFrameSpan)
                }
            }

            TWCMapSDKAnimationMode.FUTURE -> {
                if (futureFrameSpan.frames != 0) {
                    startTime = finalFutureTimes.first()
                    currTime = finalFutureTimes.first()
                    finalFutureUtcTimeForFrameCount = futureUtcTimeForFrameCount

                    frameForFrameCount = listOf(futureFrameSpan)
                }
            }

            else -> { // TWCMapSDKAnimationMode.COMBINED or no mode

                if (observedFrameSpan.frames != 0 && futureFrameSpan.frames != 0) {

                    startTime = observedTimes.first()
                    currTime = observedTimes.last()
                    finalObservedUtcTimeForFrameCount = observedUtcTimeForFrameCount
                    finalFutureUtcTimeForFrameCount = futureUtcTimeForFrameCount

                    frameForFrameCount = listOf(
                        observedFrameSpan,
                        freezeFrameSpan,
                        futureFrameSpan
                    )
                }
            }
        }


        return AnimationConfig(
            startTime,
            currTime,
            frameForFrameCount,
            finalObservedUtcTimeForFrameCount,
            finalFutureUtcTimeForFrameCount,
            futureTimeRange,
            observedTimeRange
        )
    }

    /**
     * Used when the local site is inactive. Observed frames are national observed times no more
     * than observedMinutes plus one observed step before currentTime, sorted and thinned to the
     * observed step size. Future frames are built as in the combined method, except that they must
     * fall after the last national observed time.
     */
    internal fun handleNationalRadar(currentTime: Instant): AnimationConfig {

        val nationalRadarSource = nRadar?.pangeaLayers?.filter {
            TWCMapSDKRasterLayer.isObservedLayer(it.id)
        }?.firstOrNull() as? RasterLayer

        val sunNationalRadarSource = nationalRadarSource?.source as? SunRasterSource

        val range = TWCMapSDKRasterLayerType.Radar.looping().observedMinutes * 60 * 1000 + TWCMapSDKRasterLayerType.Radar.looping().observedStepSizeSeconds * 1000

        val observedTimes =
            sunNationalRadarSource?.currentSequence?.times?.mapNotNull { datatime ->
                (datatime as? DataTimeInstant)?.instant
            }?.filter {
                currentTime.toEpochMilliseconds() - it.toEpochMilliseconds() <= range
            }?.sorted()


        if (observedTimes.isNullOrEmpty()) {
            return getEmptyAnimationConfig()
        }

        val finalObservedTimes = filteredTimes(observedTimes, TWCMapSDKRasterLayerType.Radar.looping().observedStepSizeSeconds * 1000)

        /**
         * observedTimeForFrameCount
         * */
        val observedUtcTimeForFrameCount = finalObservedTimes.map { it.toEpochMilliseconds() }

        val observedFrameSpan =
            FrameSpan(
                frames = finalObservedTimes.size,
                duration = if (finalObservedTimes.isNotEmpty()) TimeSpan(finalObservedTimes.last() - finalObservedTimes.first()) else TimeSpan()
            )

        // Get all Future Times of NationalRadar

        val nationalRadarFutureSource = nRadar?.pangeaLayers?.filter {
            TWCMapSDKRasterLayer.isFutureLayer(it.id)
        }?.firstOrNull() as? RasterLayer

        val sunNationalRadarFutureSource = nationalRadarFutureSource?.source as? SunRasterSource

        val futureRange = TWCMapSDKRasterLayerType.Radar.looping().predictedMinutes * 60 * 1000

        val futureTimes =
            (sunNationalRadarFutureSource?.currentSequence?.times ?: emptyList()).mapNotNull { datatime ->
                (datatime as? DataTimeInstant)?.instant
            }.filter {
                it.toEpochMilliseconds() - currentTime.toEpochMilliseconds() <= futureRange &&
                        it.toEpochMilliseconds() - currentTime.toEpochMilliseconds() >= 0
            }.sorted()

        val futureTimesFilter =
            if (observedTimes.isEmpty())
                futureTimes.filter { it > Instant.DISTANT_PAST }
            else
                futureTimes.filter {
                    it > observedTimes.last() && it > currentTime
                }


        val finalFutureTimes = filteredTimes(
            futureTimesFilter,
            TWCMapSDKRasterLayerType.Radar.looping().predictedStepSizeSeconds * 1000
        )

        val futureTimeRange = finalFutureTimes.firstOrNull()?.let {
            Pair(it, Instant.DISTANT_FUTURE)
        }

        val observedTimeRange = finalFutureTimes.firstOrNull()?.let {
            Pair(Instant.DISTANT_PAST, it - 1.milliseconds)
        }

        /**
         * futureForcallbackFrameCount
         * */
        val futureUtcTimeForFrameCount = finalFutureTimes.map { it.toEpochMilliseconds() }

        val futureFrameSpan =
            FrameSpan(
                frames = finalFutureTimes.size,
                duration = if (finalFutureTimes.isNotEmpty()) TimeSpan(finalFutureTimes.last() - finalFutureTimes.first()) else TimeSpan()
            )

        val freezeFrameSpan =
            FrameSpan(
                0,
                duration = if (finalObservedTimes.isNotEmpty() && finalFutureTimes.isNotEmpty()) TimeSpan(
                    finalFutureTimes.first() - finalObservedTimes.last()
                ) else TimeSpan()
            )

        // The second pause span is empty and only pads the combined storyboard to four spans, the
        // size frameToProgress and calculateDisplayFrame need to compute progress and display
        // frames. With three spans both would return 0 or the raw frame.
        val freezeFrameSpan2 =
            FrameSpan(
                0,
                duration = TimeSpan()
            )


        var frameForFrameCount = listOf<FrameSpan>()
        var startTime: Instant? = null
        var currTime: Instant? = null

        var finalObservedUtcTimeForFrameCount = listOf<Long>()
        var finalFutureUtcTimeForFrameCount = listOf<Long>()

        when ((this.parentLayer as? TWCMapSDKLocalRadarLayer)?.animationMode) {
            TWCMapSDKAnimationMode.PAST -> {
                if (observedTimes.isNotEmpty()) {
                    startTime = finalObservedTimes.first()
                    currTime = finalObservedTimes.last()
                    finalObservedUtcTimeForFrameCount = observedUtcTimeForFrameCount

                    frameForFrameCount = listOf(observedFrameSpan)
                }
            }

            TWCMapSDKAnimationMode.FUTURE -> {
                if (finalFutureTimes.isNotEmpty()) {
                    startTime = finalFutureTimes.first()
                    currTime = finalFutureTimes.first()
                    finalFutureUtcTimeForFrameCount = futureUtcTimeForFrameCount

                    frameForFrameCount = listOf(futureFrameSpan)
                }
            }

            else -> { // TWCMapSDKAnimationMode.COMBINED or no mode

                if (observedTimes.isNotEmpty() && finalFutureTimes.isNotEmpty()) {

                    startTime = finalObservedTimes.first()
                    currTime = finalObservedTimes.last()
                    finalObservedUtcTimeForFrameCount = observedUtcTimeForFrameCount
                    finalFutureUtcTimeForFrameCount = futureUtcTimeForFrameCount

                    frameForFrameCount = listOf(
                        observedFrameSpan,
                        freezeFrameSpan,
                        futureFrameSpan,
                        freezeFrameSpan2
                    )
                }
            }
        }

        return AnimationConfig(
            startTime,
            currTime,
            frameForFrameCount,
            finalObservedUtcTimeForFrameCount,
            finalFutureUtcTimeForFrameCount,
            futureTimeRange,
            observedTimeRange
        )
    }


    /**
     * Local-only path, used when there is no national layer. It returns the latest observed local
     * frames, thinned as in the combined path, as a single span, with no future frames and no time
     * ranges.
     */
    internal fun handleLocalRadar(): AnimationConfig {

        if (!isActive) {
            return getEmptyAnimationConfig()
        }

        if (!finishedLoadingTimes()) {
            return getEmptyAnimationConfig()
        }

        val allLocalRadarObservedTimes = mutableListOf<Instant>()
        for (source in observedSources) {
            allLocalRadarObservedTimes += source.currentSequence?.times?.mapNotNull { datatime ->
                (datatime as? DataTimeInstant)?.instant
            } ?: continue
        }
        val observedTimes = getLatest24EntryForObserved(allLocalRadarObservedTimes)

        if (observedTimes.isEmpty()) {
            return getEmptyAnimationConfig()
        }

        /**
         * observedTimeForFrameCount
         * */
        val observedUtcTimeForFrameCount = observedTimes.map { it.toEpochMilliseconds() }

        val observedFrameSpan =
            FrameSpan(
                frames = observedTimes.size,
                duration = if (observedTimes.isNotEmpty()) TimeSpan(observedTimes.last() - observedTimes.first()) else TimeSpan()
            )


        return AnimationConfig(
            observedTimes.first(),
            observedTimes.last(),
            listOf(observedFrameSpan),
            observedUtcTimeForFrameCount,
            emptyList()
        )
    }


    /**
     * Must run on the main thread; configureAnimator calls it after returning from the background
     * dispatcher. Steps run in order: time ranges on the national layers, then start time, then
     * storyboard, then the playhead move. The move follows the storyboard because findFrame
     * resolves currTime against the current storyboard. The callback is sent before attach
     * rebuilds the state mirror.
     */
    private fun updateUIAndCallback(animationConfig: AnimationConfig) {
        val animator = mapboxViewport.animator
        if (
            animationConfig.observedForCallback.isEmpty() &&
            animationConfig.futureForCallback.isEmpty()
        ) {
            return
        }
        nRadar?.let {

            val nationalRadarFutureLayer = it.pangeaLayers?.filter {
                TWCMapSDKRasterLayer.isFutureLayer(it.id)
            }?.firstOrNull() as? RasterLayer

            // When the site is active, the observed-range limit goes to the local raster layers;
            // otherwise it goes to the national observed layers.
            val nationalRadarObservedLayer = (
                    if (this.isActive)
                        observedLayers
                    else
                        it.pangeaLayers?.filter { TWCMapSDKRasterLayer.isObservedLayer(it.id) }?.filterIsInstance<RasterLayer>()
                    )

            animationConfig.futureTimeRange?.let {
                val (first, second) = it
                nationalRadarFutureLayer?.timeRange = ComparableRange(first, second)
            }

            animationConfig.observedTimeRange?.let {
                val (first, second) = it
                nationalRadarObservedLayer?.firstOrNull()?.timeRange = ComparableRange(first, second)
            }
        }

        animationConfig.startTime?.let {
            animator.startTime = it
        }

        animator.storyBoard = animationConfig.storyBoard

        animationConfig.currTime?.let {
            val frame = animator.findFrame(it, Round.NEAREST)
            animator.playhead.move(frame)
        }

        val twcMapSDKLocalRadarLayer = (this.parentLayer as? TWCMapSDKLocalRadarLayer)

        twcMapSDKLocalRadarLayer?.callback?.onAnimatorDataCallback(
            AnimatorData(
                animationConfig.futureForCallback,
                animationConfig.observedForCallback
            )
        )


        val df = android.text.format.DateFormat.getTimeFormat(context)
        attach(animator, df)
    }


    /**
     * Walks the times from newest to oldest and keeps a time only when it is at least 300,000 ms
     * (5 minutes) older than the last kept one, stopping at 24 kept. The result is returned in
     * ascending order. Example: 10:00, 10:02, 10:05, 10:10 keeps 10:10, 10:05 and 10:00 and drops
     * 10:02, which is only 3 minutes from 10:05.
     */
    private fun getLatest24EntryForObserved(observedTimes: List<Instant>): List<Instant> {
        val times24EntryForObserved = mutableListOf<Instant>()
        var previousTime: Instant? = null

        val sortedObservedTimes = observedTimes.sortedDescending()

        for (time in sortedObservedTimes) {
            if (previousTime == null || previousTime.toEpochMilliseconds() - time.toEpochMilliseconds() >= 300_000L) {
                times24EntryForObserved.add(time)
                previousTime = time
            }

            if (times24EntryForObserved.size >= 24) {
                break
            }
        }

        return times24EntryForObserved.sorted()
    }

    /**
     * Keeps the first time, then each later time that is at least stepSizeInMillis away from the
     * last kept one. Entries equal to the first time are always kept and reset the comparison
     * point. Empty input returns the input.
     */
    private fun filteredTimes(
        timesToFilter: List<Instant>,
        stepSizeInMillis: Int
    ): List<Instant> {
        val filteredTimes = mutableListOf<Instant>()
        var previousInstant: Instant? = null

        for (instant in timesToFilter) {
            if (instant == timesToFilter.first()) {
                filteredTimes.add(timesToFilter.first())
                previousInstant = timesToFilter.first()
                continue
            }

            if (abs((previousInstant?.toEpochMilliseconds() ?: 0L) - instant.toEpochMilliseconds()) >= stepSizeInMillis) {
                filteredTimes.add(instant)
                previousInstant = instant
            }
        }

        return filteredTimes.takeIf { it.isNotEmpty() } ?: timesToFilter
    }


    /**
     * Captures now on the main thread and builds the config on Dispatchers.Default, then applies
     * it back on the main scope. An inactive site shows national radar only; an active site is
     * combined with national future frames when nRadar exists, and otherwise shown alone.
     */
    internal fun configureAnimator() {
        scope.launch {
            mapboxViewport.animator.slidingEnabled = false
            val now = currentTime
            val animationConfiguration: AnimationConfig = withContext(Dispatchers.Default) {
                when {
                    !this@LocalRadarLayer.isActive -> handleNationalRadar(now)
                    nRadar != null -> handleLocalRadarAndNationalRadar(now)
                    else -> handleLocalRadar()
                }
            }
            updateUIAndCallback(animationConfiguration)
        }
    }

    /**
     * Keeps at most one transition. Later calls only resume it if it is not playing, so repeated
     * activation neither restarts the sweep angle nor creates parallel animations.
     */
    internal fun rotateSweepingArm() {
        val duration = sweepArmSeconds
        val styleOptions = ImageStyleOptions()
            .withSource("SweepingArmImage${localRadar.siteId}")
            .withAnchor(Anchor.BOTTOM_LEFT)
            .withScale(currentScale)

        if (transition != null) {
            if (transition?.isPlaying == false) {
                transition?.resume()
            }
            return
        }

        // Each tick sets the rotation to the transition value and re-reads currentScale, so zoom
        // changes take effect on the next tick. With the default sweepArmSeconds of 10, the arm
        // turns 36 degrees per second and loops.
        transition = DoubleTransition(
            startValue = 0.0,
            keyFrames = listOf(
                KeyFrame(
                    span = TimeSpan(seconds = duration),
                    value = 360.0
                )
            ),
            isReversed = false,
            playRate = null,
            onChange = {
                sweepArmMarker?.style = ImageStyle(
                    styleOptions
                        .withRotation(
                            it
                        )
                        .withScale(currentScale)
                        .withOpacity(
                            1.0
                        )
                )
            }
        ).also {
            it.loopingEnabled = true
            it.start()
        }
    }

    /**
     * Stops the rotation but keeps the current angle and scale, setting only opacity to 0, so a
     * later resume continues from the same visual position.
     */
    private fun hideSweepingArm() {
        transition?.stop()
        val styleOptions = ImageStyleOptions()
            .withSource("SweepingArmImage${localRadar.siteId}")
            .withAnchor(Anchor.BOTTOM_LEFT)
            .withScale(currentScale)

        sweepArmMarker?.style = ImageStyle(
            styleOptions
                .withRotation(
                    sweepArmMarker?.style?.rotation ?: 0.0
                )
                .withOpacity(
                    0.0
                )
        )
    }

    /**
     * Sets currentScale so the arm's image width spans the radar's ground range on screen. It
     * projects the site and a point rangeOverGround kilometers from it, obtained via
     * calculateDestination, to pixels, then scales that pixel distance by screen density. Example:
     * 200 px at density 2.0 with a 100 px wide arm gives 4.0. This does not restyle the marker, so
     * the new scale shows on the next style update.
     */
    internal fun scaleSweepArmLength(
        localRadar: LocalRadarData,
        zoom: Double
    ) {
        val centerPoint =
            GeoPoint(
                localRadar.longitude,
                localRadar.latitude
            )
        val imgWidth =
            sweepingArmImage.width
                .toDouble()
        val centerPixel =
            MercatorProjection.convertToPixel(
                centerPoint,
                zoom
            )
        val destination =
            centerPoint.calculateDestination(
                0.0,
                fromKilometers(localRadar.rangeOverGround)
            )
        val destinationPixel =
            MercatorProjection.convertToPixel(
                destination,
                zoom
            )
        val distanceInDp =
            context.resources.displayMetrics.density *
                    hypot(
                        centerPixel.x - destinationPixel.x,
                        centerPixel.y - destinationPixel.y
                    )
        currentScale =
            (distanceInDp / imgWidth)
    }

    /**
     * Cancels pending configuration work and releases every subscription and the arm transition.
     * Scope cancellation is wrapped so that its failure does not skip the disposals that follow.
     */
    override fun clear() {
        try {
            scope.cancel()
        } catch (e: Throwable) {
            Log.e("MapSDKv2", "error cancelling scope: ${e.message}")
        }
        zoomObserver?.dispose()
        frameChangedListener?.dispose()
        timesChangedObserver?.dispose()
        transition?.stop()
        stateObserver?.dispose()
        animatorObservers.forEach { it.dispose() }
        animatorObservers.clear()
        nationalTimesObservers.forEach { it.dispose() }
        nationalTimesObservers.clear()
    }

    /**
     * Replaces any earlier state subscription with one that copies each AnimatorInfo and its
     * progress into the parent's state holders and sets national radar opacity. National radar is
     * shown at the user opacity when activeRadarSiteId equals "radar" or when the current frame is
     * a future frame; otherwise it is set to 0.
     */
    private fun stateChange() {
            stateObserver?.dispose()
            stateObserver = stateChanged.subscribe { info ->
                (this.parentLayer as? TWCMapSDKLocalRadarLayer)?.animatorInfoState?.value = info
                (this.parentLayer as? TWCMapSDKLocalRadarLayer)?.animatorProgressState?.value = info.progress

                if ((this.parentLayer as TWCMapSDKLocalRadarLayer).activeRadarSiteId == "radar") {
                    nRadar?.opacity = (this.parentLayer as TWCMapSDKLocalRadarLayer).userOpacity
                } else {
                    if (isFuture(info)){
                        nRadar?.opacity = (this.parentLayer as TWCMapSDKLocalRadarLayer).userOpacity
                    } else {
                        nRadar?.opacity = 0.0
                    }
                }

                val message = "MapAnimation -> " +
                        "TotalFrames[${info.frameCount}], " +
                        "CurrentFrame[${info.frameNumber}], " +
                        "At[${info.time}], " +
                        "HavingProgress[${info.progress}], " +
                        "Playing[${info.isPlaying}]"
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
                    Log.i("MapSDKv2", "LocalRadarLayer: $message")
                }
            }
    }

    /**
     * Decides whether the playhead is on a future frame. A storyboard of more than three spans,
     * which only the national-only path builds, always counts as future. A three-span storyboard
     * counts as future once frameNumber passes the observed and pause frames; example: spans of
     * 24, 0, 8 make frame 25 future. Shorter storyboards count as future only when national radar
     * exists and the mode is FUTURE.
     */
    private fun isFuture(info: AnimatorInfo): Boolean {
        if (mapboxViewport.animator.storyBoard.size > 3) {
            return true
        }
        if (mapboxViewport.animator.storyBoard.size > 2) {
            if (info.frameNumber > mapboxViewport.animator.storyBoard[0].frames + mapboxViewport.animator.storyBoard[1].frames) {
                return true
            }
        } else {
            if (nRadar != null){
                if ((this.parentLayer as TWCMapSDKLocalRadarLayer).animationMode == TWCMapSDKAnimationMode.FUTURE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Result of the frame-selection methods. startTime and currTime seed the animator, storyBoard
     * replaces the animator's spans, and the two Long lists are epoch-millisecond frame times sent
     * to the callback. The optional ranges bound the national future layer and the observed layer.
     */
    data class AnimationConfig(
        val startTime: Instant?,
        val currTime: Instant?,
        val storyBoard: List<FrameSpan>,
        val observedForCallback: List<Long>,
        val futureForCallback: List<Long>,
        val futureTimeRange: Pair<Instant, Instant>? = null,
        val observedTimeRange: Pair<Instant, Instant>? = null
    )
}
