/*
 * Base fragment for map screens, where subclasses supply the map view, zoom and cleanup. initMap
 * hides the view and starts the SDK with this fragment as the ready callback. onMapReady then
 * stores the view, positions it on the current location, fades it in and passes it to
 * onMapStarted. getMapView returns a view only after the SDK reports it initialized, and
 * onDestroyView clears subclass resources and drops the stored view.
 */
package com.velbelix.spectrumnews.location

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import com.mapbox.geojson.Point
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.weather.mapsdk.TWCMapView
import com.weather.mapsdk.enums.CustomAttributionAnchor
import com.weather.mapsdk.enums.TWCMapSDKStyle
import com.weather.mapsdk.interfaces.OnTWCMapReadyCallback
import com.weather.mapsdk.models.Offset

abstract class MapFragment : LocationRequiredFragment(), OnTWCMapReadyCallback {
    private var mapView: TWCMapView? = null

    override var showLocationRequest: Boolean = true

    abstract fun getDefaultMapZoom(): Double

    abstract fun getMapViewFromBinding(): TWCMapView?

    abstract fun onMapStarted(map: TWCMapView)

    abstract fun clearMapViewResources()

    override fun onDestroyView() {
        super.onDestroyView()
        clearMapViewResources()
        mapView = null
    }

    override fun onMapReady(mapView: TWCMapView) {
        // The callback can arrive after the fragment has detached, and requireActivity below would
        // throw in that case.
        if (!isAdded) return

        this.mapView = mapView

        mapView.setZoomLevel(getDefaultMapZoom())

        mapView.setAttributionLogoPosition(
            requireActivity(),
            CustomAttributionAnchor.BOTTOM_LEFT,
            Offset(10, 10),
            true
        )

        // The pair holds latitude first, while Point.fromLngLat takes longitude first, so the
        // order is swapped. For example, (40.7, -74.0) becomes fromLngLat(-74.0, 40.7).
        val latLong = getCurrentLatLong()
        if (latLong != null) {
            val location = Point.fromLngLat(latLong.second, latLong.first)
            mapView.updateMapToPosition(location)
        }

        mapView.animateWithBlur()
        this.onMapStarted(mapView)
    }

    private fun TWCMapView.animateWithBlur() {
        // The view starts fully transparent and fades to opaque over 300 ms. RenderEffect exists
        // only from API 31 (S), so older devices get the plain fade.
        alpha = 0.0f

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val renderEffect =
                RenderEffect.createBlurEffect(10.0f, 10.0f, Shader.TileMode.CLAMP);
            this.setRenderEffect(renderEffect)

            this.animate().alpha(1.0f).setDuration(300L).withEndAction {
                // Removing the blur in the end action keeps the map from staying blurred once the
                // fade finishes.
                this.setRenderEffect(null)
            }.start();
        } else {
            this.animate().alpha(1.0f).setDuration(300L).start();
        }
    }

    /**
     * Returns null when there is no current position or no initialized map, and Unit when it
     * centred the map, so callers can chain on the result.
     */
    protected fun centerMap(): Unit? {
        val latLong = getCurrentLatLong() ?: return null
        val map = getMapView() ?: return null
        map.setMapCenter(
            latLong.first,
            latLong.second,
            getDefaultMapZoom(),
            true
        )
        return Unit
    }

    protected fun getDefaultMapStyle(): TWCMapSDKStyle = TWCMapSDKStyle.Light

    fun getMapView(): TWCMapView? {
        // Before onMapReady stores a view, this falls back to the one from the binding, but that
        // view is returned only if the SDK has initialized it.
        val result = mapView ?: getMapViewFromBinding()
        return if (result?.isMapViewInitialized() == true) {
            result
        } else {
            null
        }
    }

    protected fun TWCMapView.initMap() {
        // The view stays hidden until the fade in onMapReady raises alpha back to 1.
        alpha = 0.0f
        initMap(getDefaultMapStyle(), this@MapFragment)
    }

    protected fun isPlaying(): Boolean = mapView?.isPlaying() == true

    protected fun TWCMapView.updateMapToPosition(
        position: Point,
        animate: Boolean = false,
    ) {
        if (!isMapViewInitialized()) return
        moveMapToPosition(position, animate)
        setLocationMarker(position)
    }

    protected fun TWCMapView.setLocationMarker(point: Point) {
        if (!isMapViewInitialized()) return
        setUserLocationImage(R.drawable.map_marker)
        setUserLocation(point.latitude(), point.longitude(), true)
    }

    protected fun startAnimation() {
        mapView?.play()
    }

    protected fun stopAnimation() {
        // stop is called only while the map is playing.
        if (isPlaying()) {
            mapView?.stop()
        }
    }

    private fun TWCMapView.moveMapToPosition(
        position: Point,
        animate: Boolean = false,
    ) {
        if (!isMapViewInitialized()) return
        setMapCenter(position.latitude(), position.longitude(), animate)
    }

    // track SDK error
    protected fun trackAdobeError(error: String? = null) {
        // A null error is reported with a generic map SDK description.
        val data = mapOf(
            "actionPageName" to getAdobePageName(),
            "errorDescription" to (error ?: "Traffic And Weather Map SDK Error"),
            "errorType" to "sdk error",
            "event" to "trafficWeatherMapSDKError"
        )
        AdobeAnalyticsManager.trackAction("errorEvent", data)
    }
}
