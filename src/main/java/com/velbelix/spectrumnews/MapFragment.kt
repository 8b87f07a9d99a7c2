/*
 * Abstract fragment base that hosts a map view taken from WSIMapProvider, attaches it to a
 * container supplied by the subclass, and forwards fragment lifecycle calls to it. A location
 * LiveData is mapped to map coordinates and observed; each new value recenters the camera, moves a
 * single location marker and sets the lightning location. Map data failures are sent to analytics
 * through a delegate. Subclasses supply the zoom, the container and onMapStarted, which runs both
 * from onMapReady and from getMapAsync on each resume. mapView is assigned in onViewCreated, and
 * the later lifecycle methods read it directly.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ConnectivityServiceManager
import com.velbelix.spectrumnews.utils.SmartRadarUtils
import com.velbelix.spectrumnews.utils.enableSmartRadar
import com.weather.pangea.model.overlay.Icon
import com.belronor.mapsdk.map.OnWSIMapViewReadyCallback
import com.belronor.mapsdk.map.WSIMap
import com.belronor.mapsdk.map.WSIMapDelegate
import com.belronor.mapsdk.map.WSIMapGeoOverlay
import com.belronor.mapsdk.map.WSIMapRasterLayer
import com.belronor.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.belronor.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.belronor.mapsdk.map.WSIMapSelectMode
import com.belronor.mapsdk.map.WSIMapType
import com.belronor.mapsdk.map.WSIMapView
import com.belronor.mapsdk.map.WSIRasterLayerLoopTimes
import com.belronor.mapsdk.markers.WSIMarkerView
import com.belronor.mapsdk.markers.WSIMarkerViewOptions
import com.belronor.mapsdk.utils.DrawUtils
import com.belronor.mapsdk.utils.WCameraPosition
import com.belronor.mapsdk.utils.WLatLng

import java.util.Calendar
import java.util.concurrent.TimeUnit

import timber.log.Timber

abstract class MapFragment : LocationRequiredFragment(), OnWSIMapViewReadyCallback {

    /**
     * Zoom level used for every camera move in moveMapToPosition.
     */
    abstract val defaultMapZoom : Double
    /**
     * addMap attaches the shared map view to this container; onDestroyView compares the view's
     * parent with it to decide whether this fragment still owns the view, then clears it.
     */
    abstract var mapContainer: FrameLayout?
    abstract fun onMapStarted(map: WSIMap)

    /**
     * Only onSaveInstanceState checks isInitialized, because state can be saved when no view has
     * been created.
     */
    protected lateinit var mapView: WSIMapView
    /**
     * Built from latLong in onCreate by destructuring each pair into a WLatLng.
     */
    private lateinit var position: LiveData<WLatLng>
    private lateinit var icon: Icon
    protected var smartRadarListener: SmartRadarUtils.SmartRadarListener? = null
    override var showLocationRequest: Boolean = true


    /**
     * Sends the three failure callbacks to trackAdobeError and ignores all the others. Geo overlay
     * failures pass no text, so the default message is recorded.
     */
    private val errorTrackingDelegate = object: WSIMapDelegate {
        override fun onDataStartLoading() {}
        override fun onDataCompleted() {}
        override fun onDataFailed(error: String?) {
            trackAdobeError(error)
        }

        override fun onTimeChanged(time: String?, timeMills: Long) {}
        override fun onActiveRasterLayerChanged(map: WSIMapRasterLayer?) {}
        override fun onActiveRasterLayerDataDisplayModeChanged(mode: WSIMapRasterLayerDataDisplayMode?) {}
        override fun onActiveRasterLayerTimeDisplayModeChanged(mode: WSIMapRasterLayerTimeDisplayMode?) {}
        override fun onActiveRasterLayerTilesUpdateFailed(error: String?) {
            trackAdobeError(error)
        }
        override fun onActiveRasterLayerTilesFrameChanged(index: Int, count: Int, time: Long, nextTime: Long, days: WSIRasterLayerLoopTimes) {}
        override fun onActveRasterLayerLoopTimesChanged(texts: WSIRasterLayerLoopTimes?) {}
        override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) {}
        override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) {
            trackAdobeError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        icon =
            DrawUtils.getMarkerIconFromDrawableSized(requireContext(), R.drawable.map_marker, null)
        position = latLong.map { (lat, lon) -> WLatLng(lat, lon) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view comes from WSIMapProvider and is not built here; addMap later moves it into
        // mapContainer.
        mapView = WSIMapProvider.getInstance(requireContext())
        mapView.onCreate(savedInstanceState)

        // The observer is tied to the view lifecycle, so updates stop after onDestroyView.
        position.observe(
            viewLifecycleOwner,
            { updateMapToPosition(it, mapView.wsiMap) }
        )
    }

    override fun onPause() {
        super.onPause()
        // The smart radar listener is cleared before the view pauses, and looping is turned off by
        // switching the data display to STATIC.
        mapView.smartRadarManager?.onSmartRadarListener = null
        smartRadarListener = null
        startLooping(false)
        mapView.onPause()
    }

    override fun onStart() {
        super.onStart()
        // The view is attached to this fragment's container before its own onStart runs.
        addMap()
        mapView.onStart()
    }
    override fun onResume() {
        super.onResume()
        smartRadarListener = SmartRadarUtils.setListener(mapView)

        // onMapStarted runs again on each resume, so subclasses may get it more than once.
        mapView.getMapAsync {
            onMapStarted(mapView.wsiMap)
        }
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mapView.isInitialized) mapView.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Tear down only if the shared view is still in this fragment's container; if another
        // fragment has already moved it, leave it as it is.
        if (mapView.parent == mapContainer) {
            mapView.onMapReadyCallback = null
            mapView.smartRadarManager?.stop()
            removeMap()
            mapContainer = null
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * The parameter shadows the mapView property, so the listener and the calls below use the view
     * passed in. After each camera move, the lightning location follows the camera target.
     */
    override fun onMapReady(mapView: WSIMapView) {
        Timber.d("WSIMapView Ready")
        mapView?.enableSmartRadar(false)
        mapView?.wsiMap?.setOnCameraMoveListener {
            WSIMapView.setLightningLocation(
                mapView.wsiMap.cameraPosition.target.latitude,
                mapView.wsiMap.cameraPosition.target.longitude
            )
        }
        if (mapView != null) {
            // Connection speed is read once, when the map becomes ready.
            mapView.dataManager.isFastConnection =
                ConnectivityServiceManager.isFastConnection(context)

            mapView.wsiMap.mapType = WSIMapType.LIGHT
            // Applies a position that arrived before the map was ready.
            position.value?.let { updateMapToPosition(it, mapView.wsiMap) }
            mapView.wsiMap.delegate = errorTrackingDelegate
            onMapStarted(mapView.wsiMap)
        }
    }

    protected fun addMap() {
        mapContainer?.let { WSIMapProvider.updateParentView(this, it) }
    }

    private fun removeMap() {
        WSIMapProvider.removeMap()
    }

    // region MARKER HELPERS
    private fun updateMapToPosition(position: WLatLng, map : WSIMap?) {
        // The camera moves first, then the marker, then the lightning location, all to the same
        // point.
        moveMapToPosition(position)
        setLocationMarker(map, position)
        WSIMapView.setLightningLocation(position.latitude, position.longitude)
    }

    private fun setLocationMarker(map: WSIMap?, position: WLatLng) {
        // Returns when a map exists but is not ready. With a null map, addMarker cannot run, so
        // only an existing marker is moved.
        if (map != null && !map.isReady) {
            return
        }
        // The marker is created once. It lives in the companion object, so every MapFragment
        // instance shares it and it survives fragment recreation.
        if (marker == null) {
            marker = map?.addMarker(WSIMarkerViewOptions().icon(icon).position(position))
        }
        marker?.position = position
    }

    protected fun updateTimePlayback(map: WSIMap, displayMode: WSIMapRasterLayerTimeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE) {
        // set time point to current to make it as default
        val currentMid = Calendar.getInstance().time.time
        map.setActiveRasterLayerTilesTime(currentMid, WSIMapSelectMode.NEAREST)

        map.activeRasterLayerTimeDisplayMode = displayMode


        // The 12-hour window applies only when no raster layer is active. With an active layer it
        // becomes 3 hours each way, which is 10,800,000 ms.
        var pastHours = TimeUnit.HOURS.toMillis(12)
        var futureHours = TimeUnit.HOURS.toMillis(12)

        if (map.activeRasterLayer != null) {
            pastHours = TimeUnit.HOURS.toMillis(PAST_HOURS_RANGE)
            futureHours = TimeUnit.HOURS.toMillis(FUTURE_HOURS_RANGE)
        }

        map.setTimeLimitsForLooping(pastHours, futureHours)

        val wsiMapController = mapView.wsiMapViewController
        // In milliseconds these are 1,800,000 for the step, 8000 for the total play time and 2000
        // for each of the last two arguments.
        wsiMapController.setRasterLayerFrameLoopingSpeed(
            TimeUnit.MINUTES.toMillis(STEPS_INCREMENTS),
            TimeUnit.SECONDS.toMillis(TOTAL_PLAY_TIME),
            TimeUnit.SECONDS.toMillis(DWELL_END),
            TimeUnit.SECONDS.toMillis(DWELL_END)
        )
        // On Wi-Fi the limit is ALL_AVAILABLE_FRAMES (0); on other connections it is 20.
        wsiMapController.setRasterLayerFrameLoopingLimit(MAX_LOOP_LIMIT_WIFI, MAX_LOOP_LIMIT_OTHER)
    }

    private fun moveMapToPosition(position: WLatLng) {
        mapView.apply {
            // When the view is not ready, the position is dropped; onMapReady later reapplies the
            // latest value.
            if (isReady())
                wsiMap.moveCamera(WCameraPosition.newLatLngZoom(position, defaultMapZoom))
        }
    }

    protected fun centerMap() {
        position.value?.let { moveMapToPosition(it) }
    }


    protected fun startLooping(isLooping: Boolean) {
        // Does nothing before the view is ready.
        if (mapView.isReady()) {
            val wsiMap = mapView.wsiMap

            // A fast connection gives 0, meaning all frames; otherwise the limit is 20.
            val maxLoops = if (ConnectivityServiceManager.isFastConnection(context)) MAX_LOOP_LIMIT_WIFI else MAX_LOOP_LIMIT_OTHER
            wsiMap.setFrameLimitForLooping(maxLoops)
            wsiMap.activeRasterLayerDataDisplayMode = if (isLooping) {
                WSIMapRasterLayerDataDisplayMode.LOOPING
            } else {
                WSIMapRasterLayerDataDisplayMode.STATIC
            }

        }

    }
    // endregion

    protected fun trackAdobeError(errorMessage: String? = null) {
        // A null message falls back to the fixed SDK error text.
        val message = errorMessage?.let { it } ?: "Traffic And Weather Map SDK Error"
        AdobeAnalyticsManager.trackAction(
            "errorEvent",
            mapOf(
                "actionPageName" to adobePageName,
                "errorDescription" to message,
                "errorType" to "sdk error",
                "event" to "trafficWeatherMapSDKError"
            )
        )
    }
    /**
     * Turns the layer's legend name for the current time display mode into a drawable resource id.
     * Returns 0 when the layer is null, the name is empty, the context is gone, or no drawable has
     * that name.
     */
    fun getLegend(mapRaster: WSIMapRasterLayer?): Int {
        if (mapRaster != null) {
            val legend =
                mapRaster.getLegendName(mapView.wsiMap.activeRasterLayerTimeDisplayMode, true)
            if (!TextUtils.isEmpty(legend)) {
                context?.let {
                    return resources.getIdentifier(legend, "drawable", it.packageName)
                }
            }
        }
        return 0
    }

    protected fun isPlaying(): Boolean {
        // True only while the data display mode is LOOPING.
        return  mapView.wsiMap.activeRasterLayerDataDisplayMode == WSIMapRasterLayerDataDisplayMode.LOOPING
    }

    companion object {
        /**
         * A single marker is shared by all MapFragment instances.
         */
        var marker: WSIMarkerView? = null

        private const val PAST_HOURS_RANGE: Long = 3
        private const val FUTURE_HOURS_RANGE: Long = 3
        /**
         * A limit of 0 places no cap on the number of frames.
         */
        private const val ALL_AVAILABLE_FRAMES = 0
        private const val MAX_LOOP_LIMIT_OTHER = 20
        private const val MAX_LOOP_LIMIT_WIFI = ALL_AVAILABLE_FRAMES

        // step between looped frames, in minutes
        private const val STEPS_INCREMENTS: Long = 30

        private const val SLOW_LOOP_LIMIT = 20

        // total play time of one loop, in seconds
        private const val TOTAL_PLAY_TIME: Long = 8

        // dwell time in seconds
        private const val DWELL_END: Long = 2
    }

}
