package com.weather.mapsdk

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.drawToBitmap
import com.weather.mapsdk.enums.CustomAttributionAnchor
import com.weather.mapsdk.enums.TWCLogLevel
import com.weather.mapsdk.enums.TWCMapSDKAnimationMode
import com.weather.mapsdk.enums.TWCMapSDKFeatureLayerType
import com.weather.mapsdk.enums.TWCMapSDKStyle
import com.weather.mapsdk.enums.TWCMapSDKUnits
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.exception.TWCMapException
import com.weather.mapsdk.interfaces.OnTWCMapMarkerTapCallback
import com.weather.mapsdk.interfaces.OnTWCMapMoveEndListener
import com.weather.mapsdk.interfaces.OnTWCMapReadyCallback
import com.weather.mapsdk.interfaces.OnTWCMapSDKAuthCallback
import com.weather.mapsdk.interfaces.OnTWCMapStyleResolveCallback
import com.weather.mapsdk.interfaces.OnTWCMapTouchEventCallback
import com.weather.mapsdk.interfaces.TWCMapSDKEventCallbacks
import com.weather.mapsdk.layers.LocalRadarLayer
import com.weather.mapsdk.layers.TWCMapSDKAlertLayer
import com.weather.mapsdk.layers.TWCMapSDKFeatureLayer
import com.weather.mapsdk.layers.TWCMapSDKLayer
import com.weather.mapsdk.layers.TWCMapSDKLocalRadarLayer
import com.weather.mapsdk.layers.TWCMapSDKRasterLayer
import com.weather.mapsdk.models.Offset
import com.weather.mapsdk.models.radar.LocalRadar
import com.weather.mapsdk.models.radar.LocalRadarSiteInfo
import com.weather.mapsdk.models.radar.RadarStatusResponse
import com.weather.mapsdk.props.MapOptions
import com.weather.mapsdk.props.MapSdkOptions
import com.weather.mapsdk.utils.LocationHelper
import com.weather.mapsdk.utils.WLatLng
import com.weather.mapsdk.utils.getLayerIdsBetween
import com.weather.mapsdk.utils.loadBitmapFrom
import com.weather.mapsdk.utils.replace
import com.weather.pangea.core.Point
import com.weather.pangea.core.Round
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.AnimationOptions
import com.weather.pangea.map.MapView
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.mapbox.geo.MapboxGeoLayer
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.time.Animator
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.visual.add
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlin.ReplaceWith
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TWCMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var mapView: MapView
    internal lateinit var mapboxViewport: MapboxViewport
    /**
     * Holds raster layers added through addLayer until removeLayer. Only these layers are
     * reconfigured when animationMode changes.
     */
    private val activeRasterLayers = mutableListOf<TWCMapSDKRasterLayer>()
    private var mapOptions: MapOptions? = null
    private var twcMapSDKEventCallbacks: TWCMapSDKEventCallbacks? = null
    private var mapMoveEndCallback: OnTWCMapMoveEndListener? = null
    /**
     * The internal listener receives tapped features. The public one is told only about taps that
     * found nothing.
     */
    internal var mapTouchEventCallbackInternal: OnTWCMapTouchEventCallback? = null
    internal var mapTouchEventCallback: OnTWCMapTouchEventCallback? = null
    internal var mapMarkerTapEventCallback: OnTWCMapMarkerTapCallback? = null

    internal val MARKER_PREFIX = "user_"
    internal val MARKER_POSTFIX = "_marker"
    private var gpsLocationBitmap: Bitmap? = null
    private var userLocationBitmap: Bitmap? = null
    private var _animationMode: TWCMapSDKAnimationMode = TWCMapSDKAnimationMode.COMBINED

    init {
        // Both images start as the same default drawable, and the setters below replace them.
        gpsLocationBitmap = context.loadBitmapFrom(R.drawable.current_selected_location)
        userLocationBitmap = context.loadBitmapFrom(R.drawable.current_selected_location)
    }

    @Deprecated("This property is deprecated. Use setGPSLocationImage() instead.", ReplaceWith("setGPSLocationImage(value)"))
    var puckLocationImage: Int = R.drawable.current_selected_location
        set(value) {
            // The field keeps the resource id, while the bitmap setter does the work. Like that
            // setter, this throws if the map is not ready yet.
            field = value
            setGPSLocationImage(value)
        }

    @Deprecated("This property is deprecated. Use setUserLocationImage() instead.", ReplaceWith("setUserLocationImage(value)"))
    var puckUserLocationImage: Int = R.drawable.current_selected_location
        set(value) {
            field = value
            setUserLocationImage(value)
        }

    /**
     * The method updates the GPS location image to a drawable resource ID.
     */
    fun setGPSLocationImage(image: Int) {
        // The bitmap is stored before the viewport is read. mapboxViewport is lateinit, so calling
        // this before the map is ready throws UninitializedPropertyAccessException. A resource
        // that yields no bitmap changes nothing.
        context.loadBitmapFrom(image)?.let { bitmap ->
            gpsLocationBitmap = bitmap
            // Update the style with the new bitmap
            gpsLocationBitmap?.let { img ->
                TWCMapSDKInitializer.get(context).updateLocationLayerImageStyle(mapboxViewport, img)
            }
        }
    }

    /**
     * The method updates the GPS location image to a bitmap.
     */
    fun setGPSLocationImage(image: Bitmap?) {
        image?.let {
            gpsLocationBitmap = it
            // Update the style with the new bitmap
            gpsLocationBitmap?.let { img ->
                TWCMapSDKInitializer.get(context).updateLocationLayerImageStyle(mapboxViewport, img)
            }
        }
    }

    /**
     * The method updates the GPS location image to a view.
     */
    fun setGPSLocationImage(image: View?) {
        image?.let {
            val bitmap = it.drawToBitmap()
            bitmap?.let { img ->
                gpsLocationBitmap = img
                // Update the style with the new bitmap
                gpsLocationBitmap?.let { bmp ->
                    TWCMapSDKInitializer.get(context).updateLocationLayerImageStyle(mapboxViewport, bmp)
                }
            }
        }
    }

    /**
     * The method updates the user location image to a drawable resource ID.
     * @param image: Int - The resource ID of the image to set as the user location image.
     */
    fun setUserLocationImage(image: Int) {
        val bitmap = context.loadBitmapFrom(image)
        bitmap?.let {
            userLocationBitmap = it
            // Update the style with the new bitmap
            mapboxViewport.images.remove("puckUserLocationImage")
            mapboxViewport.images.add("puckUserLocationImage", it)
        }
    }

    /**
     * The method updates the user location image to a bitmap.
     * @param image: Bitmap? - The bitmap to set as the user location image.
     */
    fun setUserLocationImage(image: Bitmap?) {
        image?.let {
            userLocationBitmap = it
            // Update the style with the new bitmap
            mapboxViewport.images.remove("puckUserLocationImage")
            mapboxViewport.images.add("puckUserLocationImage", it)
        }
    }

    /**
     * The method updates the user location image to a view.
     * @param image: View? - The view to draw and set as the user location image.
     */
    fun setUserLocationImage(image: View?) {
        image?.let {
            val bitmap = it.drawToBitmap()
            bitmap?.let { img ->
                userLocationBitmap = img
                // Update the style with the new bitmap
                mapboxViewport.images.remove("puckUserLocationImage")
                mapboxViewport.images.add("puckUserLocationImage", img)
            }
        }
    }

    /**
     * The method enables the user current GPS location on the map.
     * @param enabled: Boolean - Indicates whether the GPS location should be enabled or disabled.
     * @param isPrecise: Boolean - Indicates whether the GPS location should be precise or not.
     */
    fun setGPSLocation(enabled: Boolean, isPrecise: Boolean) {
        if (enabled) {
            // The location layer is built with the bitmap held at this moment. A later
            // setGPSLocationImage updates the style through the initializer.
            TWCMapSDKInitializer.get(context).addLocationLayer(mapboxViewport, isPrecise, gpsLocationBitmap)
        } else {
            TWCMapSDKInitializer.get(context).removeLocationLayer(mapboxViewport)
        }
    }

    /**
     * The method adds a marker on the user current location to the map or removes it when disabled.
     * @param latitude: Double - The latitude of the location to add the marker to.
     * @param longitude: Double - The longitude of the location to add the marker to.
     * @param enabled: Boolean - Indicates whether the marker should be enabled or disabled.
     */
    fun setUserLocation(
        latitude: Double = Double.NaN,
        longitude: Double = Double.NaN,
        enabled: Boolean = true
    ) {
        val sdk = TWCMapSDKInitializer.get(context)
        if (enabled) {
            if (!LocationHelper.isValidLatLong(latitude, longitude)) {
                return
            }else {
                // The layer is removed before being added, so at most one custom location layer
                // exists. With enabled true and the default NaN coordinates, validation fails and
                // the existing marker is left in place.
                sdk.removeCustomLocationLayer(mapboxViewport)
                sdk.addCustomLocationLayer(mapboxViewport, GeoPoint(longitude, latitude), userLocationBitmap)
            }
        } else {
            // Disabling ignores the coordinates.
            sdk.removeCustomLocationLayer(mapboxViewport)
        }
    }

    /**
     * The method adds a marker to the map by given latitude and longitude.
     * @param markerId: String - The ID of the marker to add.
     * @param latitude: Double - The latitude of the location to add the marker.
     * @param longitude: Double - The longitude of the location to add the marker.
     * @param image: Bitmap? - The image to use for the marker.
     * @return Boolean - Indicates if the marker was added successfully.
     */
    private fun addMarkerLayer(markerId: String, latitude: Double = Double.NaN, longitude: Double = Double.NaN, image: Bitmap? = null):Boolean {
        val sdk = TWCMapSDKInitializer.get(context)

        // Empty ids are rejected here. removeMarker performs no such check.
        if (markerId.isEmpty()) {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapView: Error: Invalid markerId")
            }
            return false
        }

        if (!LocationHelper.isValidLatLong(latitude, longitude)) {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapView: Error: Invalid coordinates: ($latitude, $longitude). Coordinates must be between -85 and 85 for latitude and -180 and 180 for longitude.")
            }
            return false
        }

        // A null image falls back to the default location drawable.
        val markerImage = image ?: context.loadBitmapFrom(R.drawable.current_selected_location)
        // Id "home" becomes layer id "user_home_marker". Removing it first lets the same markerId
        // replace an existing marker.
        sdk.removeMarker(mapboxViewport, "$MARKER_PREFIX$markerId$MARKER_POSTFIX")
        sdk.addMarker(mapboxViewport, GeoPoint(longitude, latitude), markerImage, "$MARKER_PREFIX$markerId$MARKER_POSTFIX")

        // Arrange location layer to top
        arrangeLocationLayerToTop()

        return true
    }

    /**
     * The method adds a marker to the map by given latitude and longitude.
     * @param markerId: String - The ID of the marker to add.
     * @param latitude: Double - The latitude of the location to add the marker.
     * @param longitude: Double - The longitude of the location to add the marker.
     * @param image: View? - The view to use as the marker image.
     * @return Boolean - Indicates if the marker was added successfully.
     */
    fun addMarker(markerId: String, latitude: Double = Double.NaN, longitude: Double = Double.NaN, image: View?): Boolean {
        // drawToBitmap throws IllegalStateException if the view has not been laid out yet.
        return addMarkerLayer(markerId, latitude = latitude, longitude = longitude, image = image?.drawToBitmap())
    }

    /**
     * The method adds a marker to the map by given latitude and longitude.
     * @param markerId: String - The ID of the marker to add.
     * @param latitude: Double - The latitude of the location to add the marker.
     * @param longitude: Double - The longitude of the location to add the marker.
     * @param image: Bitmap? - The image to use for the marker.
     * @return Boolean - Indicates if the marker was added successfully.
     */
    fun addMarker(markerId: String, latitude: Double = Double.NaN, longitude: Double = Double.NaN, image: Bitmap?): Boolean {
        return addMarkerLayer(markerId, latitude = latitude, longitude = longitude, image = image)
    }

    /**
     * The method adds a marker to the map by given latitude and longitude.
     * @param markerId: String - The ID of the marker to add.
     * @param latitude: Double - The latitude of the location to add the marker.
     * @param longitude: Double - The longitude of the location to add the marker.
     * @param image: Int - The resource ID of the image to use for the marker.
     * @return Boolean - Indicates if the marker was added successfully.
     */
    fun addMarker(markerId: String, latitude: Double = Double.NaN, longitude: Double = Double.NaN, @DrawableRes image: Int = R.drawable.current_selected_location): Boolean {
        // A call with only an id and coordinates resolves to this overload, because the View and
        // Bitmap overloads have no default for image.
        val bitmap = context.loadBitmapFrom(image)
        return addMarkerLayer(markerId, latitude = latitude, longitude = longitude, image = bitmap)
    }

    /**
     * The method removes a marker from the map by markerId.
     * @param markerId: String - The ID of the marker to remove.
     * @return Boolean - Indicates if the marker was removed successfully.
     */
    fun removeMarker(markerId: String): Boolean {
        val isRemoved = TWCMapSDKInitializer.get(context).removeMarker(mapboxViewport, "$MARKER_PREFIX$markerId$MARKER_POSTFIX")
        if (!isRemoved) {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapView: Error: Invalid markerId: $markerId")
            }
        }
        return isRemoved
    }

    /**
     * Built from MARKER_PREFIX and MARKER_POSTFIX, which must stay declared above this property,
     * because instance initializers run in declaration order. For "user_home_marker" the pattern
     * matches and group 1 is "home". On tap, any layer id that starts with "user_" and ends with
     * "_marker" counts as a marker.
     */
    val validMarkerPattern = "^${MARKER_PREFIX}(.*)$MARKER_POSTFIX\$".toRegex()

    companion object {
        private const val ANIMATION_DURATION = 750L

        private const val ROADS_GROUP_ID = "Basemap Road Layers"
        private const val LABELS_GROUP_ID = "Basemap Labels Layers"

        const val DEFAULT_ZOOM_LEVEL = 7.0
        const val DEFAULT_DWELL_TIME = 150L
        const val DEFAULT_PLAY_RATE = 150L
        const val DEFAULT_ATTRIBUTION_LOGO_OFFSET = 10

        internal const val TEMP_UNIT = "TEMP_UNIT"
        internal const val MAP_SETTINGS = "MAP_SETTINGS"

        // GeoPoint takes longitude first, as the named calls elsewhere show, so this center has
        // latitude 42.5 and longitude -71.2.
        internal val defaultMapCenter = GeoPoint(-71.2, 42.5)
    }


    fun initMap(onTWCMapReadyCallback: OnTWCMapReadyCallback) {
        val mapSDKOptions = TWCMapSDK.optionsHolder.get(TWCOptions.MapSdkOptions) as? MapSdkOptions
        // Throws synchronously when no MapSdkOptions are registered, when the registered value has
        // another type, or when its apiKey is null.
        val apiKey = mapSDKOptions?.apiKey ?: throw TWCMapException("Missing required API KEY for MapSDK.")
        val localRadarKey = mapSDKOptions?.localRadarKey.orEmpty()
        TWCMapSDK.getInstance(context).authenticateSDK(
            apiKey, localRadarKey,
            object : OnTWCMapSDKAuthCallback {
                override fun onAuthSuccess(mapOptions: MapOptions) {
                    this@TWCMapView.mapOptions = mapOptions
                    prepareMap(mapOptions, onTWCMapReadyCallback)
                }

                // On failure only a log line is written. onTWCMapReadyCallback is never called,
                // and the viewport stays uninitialized.
                override fun onAuthFailure(message: String) {
                    if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                        Log.e("MapSDKv2", ": $message")
                    }
                }
            })
    }

    fun initMap(style: TWCMapSDKStyle, onTWCMapReadyCallback: OnTWCMapReadyCallback) {
        val mapSDKOptions = TWCMapSDK.optionsHolder.get(TWCOptions.MapSdkOptions) as? MapSdkOptions
        val apiKey = mapSDKOptions?.apiKey ?: throw TWCMapException("Missing required API KEY for MapSDK.")
        val localRadarKey = mapSDKOptions?.localRadarKey.orEmpty()
        TWCMapSDK.getInstance(context).authenticateSDK(
            apiKey, localRadarKey,
            object : OnTWCMapSDKAuthCallback {
                override fun onAuthSuccess(mapOptions: MapOptions) {
                    this@TWCMapView.mapOptions = mapOptions
                    prepareMap(mapOptions, onTWCMapReadyCallback, style )
                }

                override fun onAuthFailure(message: String) {
                    if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                        Log.e("MapSDKv2", ": $message")
                    }
                }
            })
    }

    fun getLocalRadarSiteInfo(): List<LocalRadarSiteInfo> {
        // Returns an empty list when not authenticated, when local radar is disabled, or when no
        // LocalRadarOptions are stored.
        if (!TWCMapSDK.isAuthenticated()) {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapView: MapSDK is not authenticated.")
            }
        }else {
            if (TWCMapSDKInitializer.enableLocalRadar) {
                TWCMapSDK.optionsHolder.get(TWCOptions.LocalRadarOptions)?.let {
                    // The stored option is cast without a check, so a value of any other type
                    // throws ClassCastException.
                    val localRadarStatusResponse = it as RadarStatusResponse
                    return flatLocalRadarSiteInfo(localRadarStatusResponse.localRadars)
                }
            }else{
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapView: Local Radar is not enabled.")
                }
            }
        }
        return emptyList()
    }

    /**
     * The method converts a list of LocalRadar objects into a list of LocalRadarSiteInfo objects.
     * @param radarsList: ArrayList<LocalRadar> - The list of LocalRadar objects to convert.
     * @return List<LocalRadarSiteInfo> - The list of LocalRadarSiteInfo objects.
     */
    private fun flatLocalRadarSiteInfo(radarsList: ArrayList<LocalRadar>): List<LocalRadarSiteInfo> {
        // A radar without a market yields a null name and null icons. The order follows the input
        // list.
        return radarsList.map { radar ->
            LocalRadarSiteInfo(
                siteId = radar.siteId,
                status = radar.status,
                name = radar.market?.name,
                menuIcon = radar.market?.menuIcon,
                mapIconOnline = radar.market?.mapIconOnline,
                mapIconOffline = radar.market?.mapIconOffline,
                latitude = radar.latitude,
                longitude = radar.longitude
            )
        }
    }

    private fun prepareMap(
        mapOptions: MapOptions,
        onTWCMapReadyCallback: OnTWCMapReadyCallback,
        style: TWCMapSDKStyle = TWCMapSDKStyle.Satellite,

    ) {
        val options = MapViewportOptions()
        options.animator = Animator()
        mapView = MapView(context, options = options)
        MapboxViewport.create(mapView, mapOptions.apiKey) { mapboxViewport ->
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
                Log.i("MapSDKv2", "TWCMapView: Map loaded successfully.")
            }
            // Assigned before any step below, since those steps read the lateinit viewport.
            // setAttributionLogoPosition acts only once isMapViewInitialized is true.
            this.mapboxViewport = mapboxViewport
            addView(mapView)
            changeBasemap(this.mapboxViewport, style.styleUri)
            setZoomLevel(DEFAULT_ZOOM_LEVEL, false) //Initial Zoom Level
            setMapCenter(defaultMapCenter.latitude, defaultMapCenter.longitude)
            mapboxViewport.behaviors.rotating = false
            mapboxViewport.behaviors.tilting = false
            setAttributionLogoPosition(null,
                anchor = CustomAttributionAnchor.TOP_RIGHT,
                offset = Offset(DEFAULT_ATTRIBUTION_LOGO_OFFSET, DEFAULT_ATTRIBUTION_LOGO_OFFSET))
            // Tap and move-end handling is subscribed only after onMapReady returns, so taps
            // during that callback are not handled.
            onTWCMapReadyCallback.onMapReady(this)
            handleTapEvent()
            handleMapMoveEndEvent()
        }
    }

    private fun handleMapMoveEndEvent() {
        // Subscribed once from prepareMap. The listener field is read on each event, so
        // setMapMoveEndListener can be called before or after the map is ready and replaces any
        // earlier listener.
        mapboxViewport.moveEnded.subscribe {
            mapMoveEndCallback?.onMapMoved()
        }
    }

    fun setMapMoveEndListener(onTWCMapMoveEndEventCallback: OnTWCMapMoveEndListener) {
        mapMoveEndCallback = onTWCMapMoveEndEventCallback
    }

    /**
     * The property returns the current camera position.
     * @return WLatLng - The current camera position.
     */
    @Deprecated("Use getMapCenter instead", ReplaceWith("getMapCenter()"))
    fun getCameraPosition(): WLatLng {
        return getMapCenter()
    }

    /**
     * The property returns the current MapCenter.
     * @return WLatLng - The current MapCenter.
     */
    fun getMapCenter(): WLatLng {
        return WLatLng(mapboxViewport.geoCenter.latitude, mapboxViewport.geoCenter.longitude)
    }

    private fun addGeoLayer(map: MapboxViewport) {
        map.engine.getStyle { style ->
            val bottomLayerIds = style.getLayerIdsBetween("Bottom Data Group", "Middle Data Group")
            val geoLayerBottom = MapboxGeoLayer(bottomLayerIds, id = ROADS_GROUP_ID)
            val topLayerIds = style.getLayerIdsBetween("Middle Data Group", "Top Data Group")
            val geoLayerTop = MapboxGeoLayer(topLayerIds, id = LABELS_GROUP_ID)
            map.layers.replace(geoLayerBottom)
            map.layers.replace(geoLayerTop)
        }
    }

    /**
     * Changes the basemap of the map view to the given basemap, replacing any existing layers.
     * @param map: MapViewport - The map view whose basemap will be changed.
     * @param basemap: Any - The new basemap to be used for the map view.
     */
    private fun changeBasemap(map: MapViewport, basemap: Any) {
        // Re-applying the current basemap returns here and leaves the existing road and label
        // groups untouched.
        if (map.basemap == basemap) return
        // These placeholder groups have no style layers. They keep ROADS_GROUP_ID and
        // LABELS_GROUP_ID in the stack while the new basemap loads, so addLayer can still find the
        // road group's index. addGeoLayer fills them in once the style is ready.
        map.layers.replace(MapboxGeoLayer(emptyList(), id = ROADS_GROUP_ID))
        map.layers.replace(MapboxGeoLayer(emptyList(), id = LABELS_GROUP_ID))
        map.changeBasemap(basemap) {
            if (map is MapboxViewport) {
                addGeoLayer(map)
            }
        }
    }

    /**
     * Sets the callbacks for the TWCMapSDKEventCallbacks.
     * @param twcMapSDKEventCallbacks: TWCMapSDKEventCallbacks - The callbacks to be set.
     */
    fun setTWCMapSDKEventCallbacks(twcMapSDKEventCallbacks: TWCMapSDKEventCallbacks) {
        this.twcMapSDKEventCallbacks = twcMapSDKEventCallbacks
    }

    /**
     * Sets the style of the map to the new value
     * onStyleChanged callbacks return the style to be set
     *
     * @param style: TWCMapSDKStyle - new SDK layer
     * @param onTWCMapStyleResolveCallback: OnTWCMapStyleResolveCallback - Callback to get custom style URI.
     */
    fun setStyle(style: TWCMapSDKStyle, onTWCMapStyleResolveCallback: OnTWCMapStyleResolveCallback? = null) {
        // Ensure that the map view is initialized
        if (!isMapViewInitialized()) return

        // If the style is a custom style, ensure that the onTWCMapStyleResolveCallback is not null
        if (style in listOf(TWCMapSDKStyle.Custom1, TWCMapSDKStyle.Custom2, TWCMapSDKStyle.Custom3)) {
            // Custom styles need a callback that returns a non-null value. A missing callback or a
            // null value throws TWCMapException. styleValue() is called up to three times here:
            // for the basemap, the event and the log.
            onTWCMapStyleResolveCallback?.styleValue()?.let { customStyleValue ->
                changeBasemap(mapboxViewport, customStyleValue)
                twcMapSDKEventCallbacks?.onStyleChanged(onTWCMapStyleResolveCallback.styleValue())
                val message = "Style updated to: ${onTWCMapStyleResolveCallback.styleValue()}"
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
                    Log.i("MapSDKv2", "TWCMapView: $message")
                }
            } ?: run {
                throw TWCMapException("Custom Style requires [OnTWCMapStyleResolveCallback] to be passed as an argument")
            }
        } else {
            // If the style is not a custom style, change the basemap to the default style value
            changeBasemap(mapboxViewport, style.styleUri)
            twcMapSDKEventCallbacks?.onStyleChanged(style.styleUri)
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
                Log.i("MapSDKv2", "TWCMapView: Style updated to: ${style.styleUri}")
            }
        }
    }

    /**
     * Sets the center coordinates of the map view to the given location.
     * @param geoPoint: GeoPoint - The location to center the map view on.
     * @param animated: Boolean? - Whether or not to animate the transition (default is false).
     */
    internal fun setGeoCenter(geoPoint: GeoPoint, animated: Boolean? = false) {
        setMapCenter(latitude = geoPoint.latitude, longitude = geoPoint.longitude, animated = animated)
    }

    /**
     * The method sets the map center to the provided latitude and longitude values.
     * @param latitude: Double - The latitude value to set as the map center.
     * @param longitude: Double - The longitude value to set as the map center.
     * @param animated: Boolean? - Whether the map should animate to the new center.
     */
    @Deprecated("Use setMapCenter instead", ReplaceWith("setMapCenter(latitude, longitude, animated)"))
    fun setCenter(latitude: Double, longitude: Double, animated: Boolean? = false) {
        setMapCenter(latitude = latitude, longitude = longitude, animated = animated)
    }

    /**
     * The method sets the map center to the provided latitude and longitude values.
     * @param latitude: Double - The latitude value to set as the map center.
     * @param longitude: Double - The longitude value to set as the map center.
     * @param animated: Boolean? - Whether the map should animate to the new center.
     */
    fun setMapCenter(latitude: Double, longitude: Double, animated: Boolean? = false) {
        // Only true animates, and null behaves like false. An animated move takes
        // ANIMATION_DURATION, 750 ms, on a curved, eased path.
        if (animated == true) {
            val animationOptions = AnimationOptions(
                duration = TimeSpan(milliseconds = ANIMATION_DURATION),
                flying = true, easing = true
            )
            mapboxViewport.center(geoPoint = GeoPoint(longitude = longitude, latitude = latitude), animation = animationOptions)
        } else {
            mapboxViewport.center(geoPoint = GeoPoint(longitude = longitude, latitude = latitude))
        }
        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
            Log.i("MapSDKv2", "TWCMapView: Center updated to: [$latitude,$longitude]")
        }
    }

    /**
     * Sets the center coordinates and zoom level of the map view to the given location and level.
     * @param geoPoint: GeoPoint - The location to center the map view on.
     * @param zoomLevel: Double - The zoom level to set the map view to.
     * @param animated: Boolean? - Whether or not to animate the transition (default is false).
     */
    internal fun setGeoCenter(geoPoint: GeoPoint, zoomLevel: Double, animated: Boolean? = false) {
        setMapCenter(
            latitude = geoPoint.latitude,
            longitude = geoPoint.longitude,
            zoomLevel = zoomLevel,
            animated = animated
        )
    }

    /**
     * The method sets the map center to the provided latitude and longitude values.
     * @param latitude: Double - The latitude value to set as the map center.
     * @param longitude: Double - The longitude value to set as the map center.
     * @param zoomLevel: Double - The zoom level value to set as the map zoom level.
     * @param animated: Boolean? - Whether the map should animate to the new center.
     */
    @Deprecated("Use setMapCenter instead", ReplaceWith("setMapCenter(latitude, longitude, zoomLevel, animated)"))
    fun setCenter(latitude: Double, longitude: Double, zoomLevel: Double, animated: Boolean? = false) {
        setMapCenter(latitude = latitude, longitude = longitude, zoomLevel = zoomLevel, animated = animated)
    }

    /**
     * The method sets the map center to the provided latitude and longitude values and the zoom level to the given zoom level value
     * @param latitude: Double - The latitude value to set as the map center.
     * @param longitude: Double - The longitude value to set as the map center.
     * @param zoomLevel: Double - The zoom level value to set as the map zoom level.
     * @param animated: Boolean? - Whether the map should animate to the new center. Default is false.
     */
    fun setMapCenter(
        latitude: Double,
        longitude: Double,
        zoomLevel: Double,
        animated: Boolean? = false
    ) {
        // Center and zoom go into a single move, so an animated call pans and zooms together.
        val viewOptions = ViewOptions()
            .withGeoCenter(GeoPoint(longitude = longitude, latitude = latitude))
            .withZoomLevel(zoomLevel = zoomLevel)

        if (animated == true) {
            val animationOptions = AnimationOptions(
                duration = TimeSpan(milliseconds = ANIMATION_DURATION),
                flying = true, easing = true
            )
            mapboxViewport.move(view = viewOptions, animation = animationOptions)
        } else {
            mapboxViewport.move(view = viewOptions)
        }

        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
            Log.i("MapSDKv2", "TWCMapView: Center updated to: [$latitude,$longitude] with ZoomLevel: $zoomLevel")
        }
    }

    /**
     * The method sets the zoom level of the map view and performs an optional animation.
     * @param zoomLevel: Double - The new zoom level to set.
     * @param animated: Boolean - Whether to animate the zoom level change.
     */
    fun setZoomLevel(zoomLevel: Double, animated: Boolean = false) {
        if (animated) {
            val animationOptions = AnimationOptions(
                duration = TimeSpan(milliseconds = ANIMATION_DURATION), flying = true,
                easing = true
            )
            mapboxViewport.zoom(zoomLevel, animation = animationOptions)
        } else {
            mapboxViewport.zoom(zoomLevel)
        }
        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
            Log.i("MapSDKv2", "TWCMapView: Zoom-level updated to: $zoomLevel")
        }
    }

    /**
     * The method returns the current zoom level of the mapboxViewport.
     * @return Double - the current zoom level.
     */
    fun getZoomLevel(): Double {
        return mapboxViewport.zoomLevel
    }

    /**
     * Check for valid subscriptions for layers
     * @param layer - TWCMapSDKLayer
     * @return Boolean
     */
    private fun isSupportedLayerType(layer: TWCMapSDKLayer): Boolean {
        // Without authentication no layer type is accepted. Local radar types skip the
        // weather-data check that the other three types need, and any other type is refused.
        if (!TWCMapSDK.isAuthenticated()) {
            return false
        }

        val weatherDataAllowed = TWCMapSDK.isWeatherDataAllowed()

        return when (layer) {
            is TWCMapSDKFeatureLayer, is TWCMapSDKRasterLayer, is TWCMapSDKAlertLayer -> weatherDataAllowed
            is TWCMapSDKLocalRadarLayer -> true
            is LocalRadarLayer -> true
            else -> false
        }
    }

    /**
     * Add any of the available layer on the map view
     *
     * @param twcMapSDKLayer TWCMapSDKLayer
     * @return Boolean - Success/Failure
     */
    fun addLayer(twcMapSDKLayer: TWCMapSDKLayer): Boolean {
        if (!isSupportedLayerType(twcMapSDKLayer)) {
            val message = context.getString(R.string.no_layer_access)
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapView: $message")
            }
            return false
        }

        val isLocalRadarLayer = twcMapSDKLayer is TWCMapSDKLocalRadarLayer
        val isFeatureLayer = twcMapSDKLayer is TWCMapSDKFeatureLayer

        // Specific validations for different layer types
        if (isLocalRadarLayer) {
            if (!TWCMapSDKInitializer.enableLocalRadar) {
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapView: Local Radar is not enabled.")
                }
                return false
            }

            val localRadarLayer = twcMapSDKLayer
            if (localRadarLayer.localRadarSites.isEmpty()) {
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapView: Add layer failed, No valid local radar sites found")
                }
                return false
            }
        }

        if (isFeatureLayer) {
            val featureLayer = twcMapSDKLayer
            // Lightning layers carry a location on their type. They are refused, without logging,
            // when that location fails the same lat/long check that markers use.
            if (featureLayer.type == TWCMapSDKFeatureLayerType.Lightning) {
                val lat = featureLayer.type.geoPoint.latitude
                val lng = featureLayer.type.geoPoint.longitude
                if (!LocationHelper.isValidLatLong(lat, lng)) {
                    return false
                }
            }
        }

        if (twcMapSDKLayer is LocalRadarLayer) {
            if (!TWCMapSDKInitializer.enableLocalRadar) {
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapView: Local Radar is not enabled.")
                }
                return false
            }
        }

        // Initialize layer if FeatureLayer
        if (isFeatureLayer) {
            twcMapSDKLayer.initStyler(context, mapboxViewport)
        }

        // Initialize LocalRadarLayer if LocalRadarLayer
        if (twcMapSDKLayer is LocalRadarLayer) {
            twcMapSDKLayer.init(mapboxViewport)
        }

        // Initialize TWCMapSDKLocalRadarLayer if TWCMapSDKLocalRadarLayer
        if (isLocalRadarLayer) {
            // Local radar layers receive the current animationMode here. Later mode changes reach
            // them through reconfigureAnimator.
            twcMapSDKLayer.init(mapView = this, mapboxViewport, animationMode)
        }

        // This is overwritten for every pangea layer, so the returned value reflects only the last
        // one in listLayers. An empty list leaves it false and adds nothing.
        var isLayerAdded = false
        var listLayers = twcMapSDKLayer.setupLayer().filterNotNull()

        listLayers.forEach { pangeaLayer ->
            val source = when (pangeaLayer) {
                is RasterLayer -> pangeaLayer.source
                is FeatureLayer -> pangeaLayer.source
                is VectorLayer -> pangeaLayer.source
                is OverlayLayer -> pangeaLayer.source
                else -> null
            }

            source?.let {
                // Each source is registered before its layer and is activated only if the layer
                // add succeeds.
                mapboxViewport.sources.add(it.id, it)
            }
            // Add the pangeaLayer to the viewport
            if (isFeatureLayer || pangeaLayer is OverlayLayer) {
                isLayerAdded = mapboxViewport.layers.add(pangeaLayer.id, pangeaLayer)
            } else {
                // Layers that are neither feature nor overlay layers are inserted at the road
                // group's index, which places them beneath both the road and label groups.
                isLayerAdded = mapboxViewport.layers.insert(
                    pangeaLayer.id,
                    pangeaLayer,
                    mapboxViewport.layers.indexOf(ROADS_GROUP_ID)
                )
            }
            // If the pangeaLayer was successfully added, activate it
            if (isLayerAdded) {
                source?.activate()
                pangeaLayer.activate()
                // This runs after every successful add so the location layers stay above what was
                // just added.
                arrangeLocationLayerToTop()
            }
        }

        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
            Log.i("MapSDKv2", "TWCMapView: Layer added -> [$isLayerAdded]")
        }

        val isRasterLayer = twcMapSDKLayer is TWCMapSDKRasterLayer
        if (isRasterLayer) {
            // Tracked here so a later animationMode change can reconfigure it. removeLayer takes
            // it out again.
            activeRasterLayers.add(twcMapSDKLayer)
            
            twcMapSDKLayer.setMapViewReference(this)
            // Observed and future frames are picked by layer id, and only the first layer of each
            // kind is passed on. A source that is not a SunRasterSource yields null.
            val observedLayers = listLayers.filter { l -> TWCMapSDKRasterLayer.isObservedLayer(l.id) }
            val futureLayers = listLayers.filter { l -> TWCMapSDKRasterLayer.isFutureLayer(l.id) }
            val firstObservedLayer = observedLayers.firstOrNull() as? RasterLayer
            val observedRasterSource = firstObservedLayer?.source as? SunRasterSource 
            val observedLayer = observedLayers.firstOrNull() as? RasterLayer
            val firstFutureLayer = futureLayers.firstOrNull() as? RasterLayer
            val futureRasterSource = firstFutureLayer?.source as? SunRasterSource 
            addAnimator(
                twcMapSDKLayer, observedRasterSource, observedLayer, futureRasterSource,
                futureLayers.firstOrNull() as? RasterLayer
            )

            // Attach the layer to the map animator with the device time format
            twcMapSDKLayer.attach(mapboxViewport.animator, android.text.format.DateFormat.getTimeFormat(context))
            
            // Mirrors every animator state into the layer's state holders. Progress is copied
            // separately for observers that need only the position.
            twcMapSDKLayer.stateChanged.subscribe { state ->
                twcMapSDKLayer.animatorInfoState.value = state
                twcMapSDKLayer.animatorProgressState.value = state.progress
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
                    Log.i("MapSDKv2", "TWCMapView: MapAnimation -> TotalFrames[${state.frameCount}], CurrentFrame[${state.frameNumber}], At[${state.time}], HavingProgress[${state.progress}], Playing[${state.isPlaying}]")
                }
            }
        }
        return isLayerAdded
    }

    /**
     * The method re-arranges the Map Location layer to the top of layer stack
     */
    private fun arrangeLocationLayerToTop() {
        // The later call wins, so "LocationLayer" ends up above "CustomLocationLayer", and both
        // end up above everything added before.
        mapboxViewport.layers.arrangeToTop("CustomLocationLayer")
        mapboxViewport.layers.arrangeToTop("LocationLayer")
    }

    /**
     * The method removes a specified layer from the map view
     *
     * @param twcMapSDKLayer TWCMapSDKLayer - The layer to be removed
     */
    fun removeLayer(twcMapSDKLayer: TWCMapSDKLayer) {
        // If layer is a TWCMapSDKLocalRadarLayer, remove it from the view
        if (twcMapSDKLayer is TWCMapSDKLocalRadarLayer) {
            twcMapSDKLayer.removeTWCMapSDKLocalRadarLayer()
        }

        // Remove from activeRasterLayers if it's a raster layer
        if (twcMapSDKLayer is TWCMapSDKRasterLayer) {
            // Removed before clearing so that a later animationMode change no longer reconfigures
            // this layer.
            activeRasterLayers.remove(twcMapSDKLayer)
        }

        // Clear the layer
        twcMapSDKLayer.clear()
        var isRemoved = false
        // Iterate through each layer in the TWCMapSDKLayer
        twcMapSDKLayer.pangeaLayers.forEach { pangeaLayer ->
            // Deactivate and remove the source for the specific layer type
            val source = when (pangeaLayer) {
                is RasterLayer -> pangeaLayer.source
                is FeatureLayer -> pangeaLayer.source
                is VectorLayer -> pangeaLayer.source
                is OverlayLayer -> pangeaLayer.source
                else -> null
            }
            source?.deactivate()
            source?.let {
                mapboxViewport.sources.remove(it.id)
            }

            // Deactivate and remove the layer from the viewport
            pangeaLayer.deactivate()
            // This is overwritten per layer, so the log reports only the last removal. After the
            // lists below are cleared, a second removeLayer on the same object iterates nothing
            // and logs false.
            isRemoved = mapboxViewport.layers.remove(pangeaLayer.id) 
        }

        // Clear the layer's sources and layers lists
        twcMapSDKLayer.pangeaSources.clear()
        twcMapSDKLayer.pangeaLayers.clear()

        // Log the status of the layer removal
        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
            Log.i("MapSDKv2", "TWCMapView: Layer removed -> [$isRemoved]")
        }
    }

    /**
     * The method adds an animator to the radar layer.
     *
     * @param twcRasterLayer TWCMapSDKRasterLayer
     * @param observedSource RasterSource
     * @param observedLayer RasterLayer
     * @param futureSource RasterSource
     * @param futureLayer RasterLayer
     */
    private fun addAnimator(
        twcRasterLayer: TWCMapSDKRasterLayer, observedSource: SunRasterSource?,
        observedLayer: RasterLayer?, futureSource: SunRasterSource?, futureLayer: RasterLayer?
    ) {
        // Each source re-runs configureAnimator whenever it changes, so the frames follow newly
        // loaded data. The direct call below configures the animator once with what is already
        // loaded.
        observedSource?.changed?.plusAssign {
             twcRasterLayer.configureAnimator(twcRasterLayer.type, observedSource, observedLayer, futureSource, futureLayer)
        }
        futureSource?.changed?.plusAssign {
             twcRasterLayer.configureAnimator(twcRasterLayer.type, observedSource, observedLayer, futureSource, futureLayer)
        }

        twcRasterLayer.configureAnimator(twcRasterLayer.type, observedSource, observedLayer, futureSource, futureLayer)
    }

    /**
     * Re-configures all active raster layers when animator mode changes.
     * This ensures that existing layers use the new animation mode's filtering logic.
     */
    private fun reconfigureRasterLayersForAnimationMode(newAnimationMode: TWCMapSDKAnimationMode) {
        // Only reconfigure if map view is initialized and we have active raster layers
        if (!isMapViewInitialized() || activeRasterLayers.isEmpty()) return

        if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
            Log.i("MapSDKv2", "TWCMapView: Reconfiguring ${activeRasterLayers.size} raster layers for animation mode: $newAnimationMode")
        }

        activeRasterLayers.forEach { activeLayer ->
            if (activeLayer.parentLayer is TWCMapSDKLocalRadarLayer) {
                // The local radar parent reconfigures its own animator; move on to the next layer
                (activeLayer.parentLayer as TWCMapSDKLocalRadarLayer).reconfigureAnimator(animationMode = animationMode)
                return@forEach
            } else {
                // Get the current layers from the active raster layer
                val layers = activeLayer.pangeaLayers
                // This is the same observed/future selection as in addLayer, taken from the
                // layer's current pangeaLayers. The new mode is passed explicitly instead of being
                // read from the field.
                val observedLayers = layers.filter { l -> TWCMapSDKRasterLayer.isObservedLayer(l.id) }
                val futureLayers = layers.filter { l -> TWCMapSDKRasterLayer.isFutureLayer(l.id) }

                // Get the source references needed for configureAnimator
                val firstObservedLayer = observedLayers.firstOrNull() as? RasterLayer
                val observedRasterSource = firstObservedLayer?.source as? SunRasterSource
                val observedLayer = observedLayers.firstOrNull() as? RasterLayer
                val firstFutureLayer = futureLayers.firstOrNull() as? RasterLayer
                val futureRasterSource = firstFutureLayer?.source as? SunRasterSource
                val futureLayer = futureLayers.firstOrNull() as? RasterLayer

                // Call configureAnimator with the new animation mode
                activeLayer.configureAnimator(
                    layerInfo = activeLayer.type,
                    observedSource = observedRasterSource,
                    observedLayer = observedLayer,
                    futureSource = futureRasterSource,
                    futureLayer = futureLayer,
                    animationMode = newAnimationMode,
                    isAnimationModeChangeEvent = true
                )
            }
        }
    }

    /**
     * The method returns the playing status of the radar animation.
     *
     * @return Boolean - true if the animation is playing, false otherwise.
     */
    fun isPlaying(): Boolean {
        return mapboxViewport.animator.isPlaying
    }

    /**
     * The method starts the animation of the radar
     */
    fun play() {
        // Guarded so that repeated play or stop calls do nothing.
        if (!mapboxViewport.animator.isPlaying) mapboxViewport.animator.play()
    }

    /**
     * The method stops the animation of the radar
     */
    fun stop() {
        if (mapboxViewport.animator.isPlaying) mapboxViewport.animator.stop()
    }

    fun setAnimationProgress(progress: Float) {
        // Progress maps to the nearest frame. The playhead moves only when that frame differs from
        // the current one.
        val position = mapboxViewport.animator.findFrame(progress.toDouble(), Round.NEAREST)
        if (position != mapboxViewport.animator.playhead.frame) {
           mapboxViewport.animator.playhead.move(position)
        }
    }

    fun setDwellRate(dwellRate: Long) {
        // dwellRate is in milliseconds.
        mapboxViewport.animator.dwellRate = TimeSpan(milliseconds = dwellRate)
    }

    fun setTouchListener(onTWCMapTouchEventCallback: OnTWCMapTouchEventCallback) {
        mapTouchEventCallback = onTWCMapTouchEventCallback
    }

    fun setMarkerTapEventListener(onTWCMapMarkerTapCallback: OnTWCMapMarkerTapCallback) {
        mapMarkerTapEventCallback = onTWCMapMarkerTapCallback
    }

    internal fun setInternalTouchListener(listener: OnTWCMapTouchEventCallback) {
        mapTouchEventCallbackInternal = listener
    }

    /**
     * This method handles tap events on the map.
     * It subscribes to the tap event and processes the features that are touched.
     * It converts the features into TWCMapSDKFeature objects and sorts them.
     * If the touched features are valid, it calls the mapTouchEventCallbackInternal.
     * If the touched features are not valid, it checks for user markers and calls the mapTouchEventCallback.
     */
    private fun handleTapEvent() {
        mapboxViewport.touch.tap.subscribe { touchInput ->
            CoroutineScope(Dispatchers.Main).launch {
                handleTapCompletion(this@TWCMapView, touchInput.screenPoint, mutableListOf(), Ref.BooleanRef(), mutableSetOf())
            }
        }
    }

    /**
     * This method makes sure that alert features are always at the top of the list.
     * @param mapSDKFeatures ArrayList<TWCMapSDKFeature> - The list of features to be sorted
     * @return ArrayList<TWCMapSDKFeature> - The sorted list of features
     */
    internal fun ArrayList<TWCMapSDKFeature>.makeAlertsInTop(): ArrayList<TWCMapSDKFeature> {
        return if (this.isNotEmpty()) {
            // partition keeps relative order, so [storm, alert1, quake, alert2] becomes [alert1,
            // alert2, storm, quake]. An empty list is returned as is.
            val (alertFeatures, nonAlertFeatures) = this.partition { it is TWCMapSDKAlertFeature }
            ArrayList(alertFeatures + nonAlertFeatures)
        } else this
    }

    /**
     * This method returns the country code based on the provided PangeaCountryCode.
     * If the PangeaCountryCode is null or empty, it returns null.
     * If the PangeaCountryCode is not in the set of known country codes, it returns "EU".
     *
     * @param pangeaCountryCode The PangeaCountryCode to get the country code for.
     * @return The country code for the provided PangeaCountryCode, or null if the PangeaCountryCode is null or empty, or "EU" if the PangeaCountryCode is not in the set of known country codes.
     */
    internal fun getCountryCode(pangeaCountryCode: String?) : String? {
        // Get country from Pangea
        return if(!pangeaCountryCode.isNullOrEmpty()) {
            // Only "AU", "CA", "JP", "KR" and "US" pass through unchanged. Every other non-empty
            // code, for example "DE", becomes "EU".
            when (pangeaCountryCode) {
                "AU", "CA", "JP", "KR", "US" -> pangeaCountryCode
                else -> "EU"
            }
        }else null
    }

    /**
     * This method checks if the properties contains the LocalRadarLayer key.
     * @param properties The properties to check.
     * @return True if the properties contains the LocalRadarLayer key, false otherwise.
     */
    internal fun isLocalRadar(properties: Map<String, Any?>) : Boolean {
        return properties.containsKey("LocalRadarLayer")
    }

    /**
     * The method checks whether the part of `id` after its last "_" (or the whole `id` if it has none)
     * is exactly one of "TropicalTracks", "StormCells", "TestTropicalTracks", "Earthquakes" or "Alerts Layer".
     * @param id The string to be checked.
     * @return True if that part matches one of the supported types, false otherwise.
     */
    internal fun isValidType(id: String): Boolean {
        // Only the text after the last "_" is compared, so "region_StormCells" matches. An id with
        // no "_" is compared whole, and "Alerts Layer" must include its space.
        return when(id.substringAfterLast("_")) {
            "TropicalTracks", "StormCells", "TestTropicalTracks", "Earthquakes", "Alerts Layer" -> true
            else -> false
        }
    }

    /**
     * The method returns a boolean value indicating whether the mapView and mapboxViewport are initialized.
     * @return Boolean - true if both the mapView and mapboxViewport are initialized, false otherwise.
     */
    fun isMapViewInitialized():Boolean = ::mapView.isInitialized && ::mapboxViewport.isInitialized

    /**
     * Converts dp to pixels based on the current display density.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        // For example, 26 dp at density 3.0 gives 78 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    /**
     * Retrieves the width and height of the device screen in pixels.
     *
     * @param activity The activity to retrieve the window metrics from.
     * @return A pair of integers representing the width and height of the device screen in pixels.
     */
    private fun getDeviceWidthAndHeight(activity: Activity): Pair<Int, Int> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Use WindowMetrics API for API 30+
            val metrics = activity.windowManager.currentWindowMetrics
            // On API 30 and above, system bar insets are subtracted from the window bounds. The
            // fallback uses display metrics without that subtraction, so the two branches can
            // report different sizes.
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            val width = metrics.bounds.width() - insets.left - insets.right
            val height = metrics.bounds.height() - insets.top - insets.bottom
            Pair(width, height)
        } else {
            // Fallback for devices below API 30
            val displayMetrics = android.util.DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            Pair(width, height)
        }
    }

    /**
    * Sets the position of the attribution logo on the map.
    * @param activity The activity to retrieve the window metrics from.
    * @param anchor The position of the attribution logo.
    * @param offset The offset of the attribution logo.
    * @param isReversed Whether to reverse the order Logo and Attribution.
    */
    fun setAttributionLogoPosition(
        activity: Activity?,
        anchor: CustomAttributionAnchor,
        offset: Offset,
        isReversed: Boolean = false
    ) {
        // Before the map is ready this only logs. The anchor and offset are not kept for later.
        if (isMapViewInitialized()) {
            mapboxViewport.attribution.anchor = anchor.toPangea()
            mapboxViewport.logo.anchor = anchor.toPangea()

            // Convert the fixed spacing values from dp to px
            val logoWidth = dpToPx(context, 26F)
            // The spacing widths are converted to pixels, while the caller's offset is used
            // unchanged. At density 2.0 the logo width is 52 px and the attribution width is 176
            // px.
            val attributionWidth = dpToPx(context, 88F)

            var offsetX = offset.xPosition
            var offsetY = offset.yPosition

            // Ensure offset X and Y does not exceed device width/height
            activity?.let { act ->
                val (deviceWidth, deviceHeight) = getDeviceWidthAndHeight(act)
                // Clamping happens only when an activity is passed. prepareMap passes null, so the
                // default offset is used as given. An offset beyond the window is reset to half
                // the dimension by integer division: 1500 on a 1080 px wide window becomes 540.
                if (offsetX > deviceWidth) {
                    offsetX = deviceWidth / 2
                }
                if (offsetY > deviceHeight) {
                    offsetY = deviceHeight / 2
                }
            }

            // Reversed, the logo sits at the offset and the attribution is shifted by the
            // attribution width: 10 becomes 186 px at density 2.0. Otherwise the attribution sits
            // at the offset and the logo moves right by the logo width: 10 becomes 62 px.
            if (isReversed) {
                mapboxViewport.attribution.offset = Point(
                    offsetX.toDouble() + attributionWidth,
                    offsetY.toDouble()
                )
                mapboxViewport.logo.offset = Point(offsetX.toDouble(), offsetY.toDouble())
            } else {
                mapboxViewport.attribution.offset = Point(offsetX.toDouble(), offsetY.toDouble())
                mapboxViewport.logo.offset = Point(offsetX.toDouble() + logoWidth, offsetY.toDouble())
            }
        } else {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapView: MapView not initialized")
            }
        }
    }

    /**
     * Sets the internal playhead of the Animator to a provided UTC timestamp
     * @param timeStamp long Unix Epoch time in Milliseconds
     */
    fun setAnimatorPlayHead(timeStamp: Long) {
        // timeStamp is in epoch milliseconds. The nearest frame is chosen, and the playhead moves
        // even when it is already there.
        val position = mapboxViewport.animator.findFrame(Instant.fromEpochMilliseconds(timeStamp), Round.NEAREST)
        mapboxViewport.animator.playhead.move(position)
    }

    var units: TWCMapSDKUnits
        get() {
            val preferences = context.getSharedPreferences(MAP_SETTINGS, Context.MODE_PRIVATE)
            // Stored in the app's private "MAP_SETTINGS" preferences, so the unit is shared by
            // every TWCMapView in the app and survives restarts. 1 is used when nothing has been
            // saved.
            val preference = preferences?.getInt(TEMP_UNIT, 1) ?: 1
            return TWCMapSDKUnits.fromInt(preference)
        }
        set(value) {
            val editor = context.getSharedPreferences(MAP_SETTINGS, Context.MODE_PRIVATE).edit()
            editor?.putInt(TEMP_UNIT, value.value)?.apply()
            editor?.apply()
        }

    /**
     * Sets/gets the animation mode for the map view. This will affect all raster layers added to the map.
     * If the animation mode changes, all existing raster layers will be re-configured for the new mode.
     */
    var animationMode: TWCMapSDKAnimationMode
        get() = _animationMode
        set(value) {
            // The new value is stored before reconfiguring because the local radar branch of
            // reconfigureRasterLayersForAnimationMode reads the animationMode getter rather than
            // its argument. Setting the same mode again does nothing.
            if (_animationMode != value) {
                val oldMode = _animationMode
                _animationMode = value
                if (TWCMapSDK.isLogEnabled(TWCLogLevel.Info)) {
                    Log.i("MapSDKv2", "TWCMapView: Animation mode changed from $oldMode to $value")
                }
                reconfigureRasterLayersForAnimationMode(value)
            }
        }
}
