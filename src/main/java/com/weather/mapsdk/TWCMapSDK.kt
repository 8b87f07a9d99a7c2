/*
 * Authenticates an Android map SDK, posts an analytics event and manages marker and location
 * layers on a MapboxViewport. authenticateSDK either uses a stored provisioning response or
 * fetches one over HTTP. parseAndApplyAuthResponse then turns that response into MapOptions,
 * optionally loads local radar status and reports the outcome through the callback on the main
 * thread. All results go into the companion's synchronized optionsHolder, which isLogEnabled,
 * isAuthenticated and isWeatherDataAllowed read. register must run first, or nothing is logged.
 * The remaining methods add and remove image markers and a location layer by fixed or caller-given
 * ids.
 */
package com.weather.mapsdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.weather.mapsdk.enums.TWCLogLevel
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.interfaces.OnTWCMapSDKAuthCallback
import com.weather.mapsdk.models.auth.AuthResponse
import com.weather.mapsdk.models.auth.ErrorResponse
import com.weather.mapsdk.models.radar.RadarStatusResponse
import com.weather.mapsdk.pref.ProvisioningSecureSharedPrefs
import com.weather.mapsdk.props.MapOptions
import com.weather.mapsdk.props.MapSdkOptions
import com.weather.mapsdk.utils.SingletonHolder
import com.weather.pangea.data.PointFeature
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.layer.location.LocationLayer
import com.weather.pangea.layer.location.LocationLayerOptions
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.pangea.network.HttpClient
import com.weather.pangea.network.HttpClientOptions
import com.weather.pangea.network.createHttpClient
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.OverlayOptions
import com.weather.pangea.source.overlay.StaticOverlaySource
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.FillStyleOptions
import com.weather.pangea.visual.Image
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.ImageStyleOptions
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.StrokeStyleOptions
import com.weather.pangea.visual.add
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * The companion passes this constructor to SingletonHolder. The instance keeps only the Context,
 * used for string resources, the package name and secure prefs init; all shared state lives in the
 * companion.
 */
class TWCMapSDK(private val context: Context) {


    // -------------------------------------------------------------------------------------------
    // region Public APIs

    fun register(mapSdkOptions: MapSdkOptions) {
        // Needed before any logging: isLogEnabled returns false while no MapSdkOptions entry
        // exists. A later call replaces the earlier options.
        optionsHolder[TWCOptions.MapSdkOptions] = mapSdkOptions
    }


    // endregion

    // -------------------------------------------------------------------------------------------
    // region Internal APIs

    /**
     * Authenticates the SDK with the provisioning response (cached if available, otherwise fetched
     * from the features endpoint) and stores the resulting map options in optionsHolder.
     */
    internal fun authenticateSDK(apiKey: String, localRadarKey: String = "", onTWCMapSDKAuthCallback: OnTWCMapSDKAuthCallback) {
        // 1) Init secure prefs
        ProvisioningSecureSharedPrefs.init(context)

        // A stored response skips the network entirely: it is parsed on an IO coroutine and the
        // method returns at once, so the caller never waits and results arrive only through the
        // callback.
        val cachedResponse = ProvisioningSecureSharedPrefs.getProvisioningResponse()

        if (cachedResponse != null) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Any exception from parsing, such as malformed JSON, becomes an onAuthFailure
                    // call on the main thread; a null message falls back to a fixed text.
                    parseAndApplyAuthResponse(cachedResponse,onTWCMapSDKAuthCallback,apiKey,localRadarKey)
                } catch (e: Exception) {
                    val errorMessage = e.message ?: "MapSDK Authentication Failed: Unexpected error occurred"
                    withContext(Dispatchers.Main) {
                        onTWCMapSDKAuthCallback.onAuthFailure(errorMessage)
                    }
                    if (isLogEnabled(TWCLogLevel.Error)) {
                        Log.e("MapSDKv2", "${CoroutineScope::class.java.simpleName}: $errorMessage")
                    }
                }
            }
            return
        }

        // Declared outside the try so the finally block can disconnect whatever connection
        // openConnection returned, even after an exception.
        var connection: HttpURLConnection? = null
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 1. Build Auth URL
                val uri = Uri.parse("${TWCMapSDKInitializer.configServiceUrl}api/v1/features?").buildUpon()
                    .appendQueryParameter("key", apiKey)
                    .appendQueryParameter("type", "MobileMapSDK")
                    .build()

                // 2. Perform network call
                connection = openConnection(uri.toString())
                // openConnection has already followed 301/302/303 redirects, so this is the status
                // of the final URL.
                val responseCode = connection.responseCode


                // Success bodies come from inputStream. For error statuses errorStream may be
                // null, giving empty text, and the ErrorResponse parse below then yields no error
                // description.
                val responseText = if (responseCode in 200..299) {
                    connection.inputStream.bufferedReader().use { it.readText() }
                } else {
                    connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                }
                var responseBody = responseText

                when (responseCode) {
                    in 200..299 -> responseBody = responseText
                    // A 400 is treated as a rejected key: it fails at once without trying the
                    // cache, using the server's error field when the body parses as ErrorResponse.
                    400 -> {
                        val errorResponse = runCatching { Gson().fromJson(responseText, ErrorResponse::class.java) }.getOrNull()

                        val errorDesc = errorResponse?.error ?: "Invalid or Unauthorized API Key"
                        withContext(Dispatchers.Main) {
                            onTWCMapSDKAuthCallback.onAuthFailure(errorDesc.toString())
                        }
                        val mapSDKError = "MapSDK Authentication Failed: $errorDesc"
                        if (isLogEnabled(TWCLogLevel.Error)){
                            Log.e("MapSDKv2","${CoroutineScope::class.java.simpleName}: $mapSDKError")
                        }
                        return@launch
                    }
                    else -> {
                        //read from local cache if available
                        val cachedResponse = ProvisioningSecureSharedPrefs.getProvisioningResponse()
                        // Any other status, e.g. 404 or 500, falls back to a stored response read
                        // again here. Only when none exists does it fail with the server's error
                        // field or a generic text.
                        if (cachedResponse != null) {
                            responseBody = cachedResponse
                        } else {
                            val errorResponse = runCatching { Gson().fromJson(responseText, ErrorResponse::class.java) }.getOrNull()

                            val errorDesc = errorResponse?.error ?: "Unknown server error"
                            withContext(Dispatchers.Main) {
                                onTWCMapSDKAuthCallback.onAuthFailure(errorDesc.toString())
                            }
                            val mapSDKError = "MapSDK Authentication Failed: $errorDesc"
                            if (isLogEnabled(TWCLogLevel.Error)){
                                Log.e("MapSDKv2","${CoroutineScope::class.java.simpleName}: $mapSDKError")
                            }
                            return@launch
                        }
                    }
                }

                // Saved before parsing, so the stored copy is replaced even if it then fails to
                // parse. On the fallback path this rewrites the same cached text.
                ProvisioningSecureSharedPrefs.saveProvisioningResponse(responseBody)

                // 4. Parse JSON
                parseAndApplyAuthResponse(responseBody,onTWCMapSDKAuthCallback,apiKey,localRadarKey)
            } catch (e: Exception) {
                // Catches failures from building the URL, connecting, reading and
                // parseAndApplyAuthResponse alike. Unknown host and timeout map to a localized
                // no-network message, and other exceptions use their own message. Here, unlike the
                // other branches, the log call also runs inside the main-thread block.
                withContext(Dispatchers.Main) {
                    val errorMessage = when (e) {
                        is UnknownHostException, is SocketTimeoutException -> {
                            context.getString(R.string.no_internet_server_not_available)
                        }
                        else -> {
                            e.message ?: "MapSDK Authentication Failed: Unexpected error occurred"
                        }
                    }
                    onTWCMapSDKAuthCallback.onAuthFailure(errorMessage)
                    if (isLogEnabled(TWCLogLevel.Error)) {
                        Log.e("MapSDKv2", "${CoroutineScope::class.java.simpleName}: $errorMessage")
                    }
                }
            } finally {
                // connection stays null if URL building or openConnection threw, so ?. skips
                // disconnect.
                connection?.disconnect()
            }
        }
    }

    /**
     * Runs on its caller's IO coroutine and, on normal return, sends exactly one callback on
     * Dispatchers.Main. Success requires that weather data is not "false" and that gen2Settings
     * has a non-empty mapboxKey.
     */
    private suspend fun parseAndApplyAuthResponse(json: String, onTWCMapSDKAuthCallback: OnTWCMapSDKAuthCallback, apiKey: String, localRadarKey: String) {
        val jsonObject = Gson().fromJson(json, AuthResponse::class.java)

        //data definitions
        val features = jsonObject.features.firstOrNull()
        // Only the first feature and its first setting are read; a missing entry at any level
        // makes every value derived from it null.
        val setting = features?.settings?.firstOrNull()
        val gen2Settings = setting?.gen2Settings
        val ampKey = gen2Settings?.ampKey
        val hasWeatherData = gen2Settings?.weatherData
        // When serviceId is absent, the analytics call below sends apiKey in its place.
        val clientId = jsonObject.serviceId?.toString()
        val serviceName = jsonObject.serviceName

        // Analytics
        if (ampKey!=null && ampKey.isNotEmpty()){
            // Analytics runs on its own coroutine without being awaited, and before the
            // weather-data check, so the event is posted even when access is then denied.
            postToAmplitudeAnalytics(ampKey,clientId?.toString() ?: apiKey,serviceName,hasWeatherData)
        }

        // Only the exact string "false" denies access. A null value, as when gen2Settings is
        // missing, continues and then fails on the missing mapbox key.
        if (hasWeatherData != "false") {
            // Caching Start
            // Set Cache for Weather Data API Provisioning Response
            val crossInit = gen2Settings?.cacheAgeHours?.toInt() ?: 24
            // Converts hours to milliseconds. With no cacheAgeHours, 24 gives 24 * 3,600,000 =
            // 86,400,000 ms; a value of 6 gives 21,600,000.
            val durationInMillis = crossInit * 60 * 60 * 1000
            ProvisioningSecureSharedPrefs.setCacheExpiryTime(durationInMillis)
            // Caching End

            val mapboxKey = gen2Settings?.mapboxKey
            if (gen2Settings != null && !mapboxKey.isNullOrEmpty()) {
                // MapOptions carries the mapbox key plus the sun key, the product set and the
                // weatherData string that isWeatherDataAllowed later compares with "true".
                val sdkOptions = MapOptions.Builder(mapboxKey).apply {
                    sunApiKey = gen2Settings.sunAPIKey
                    sunProductSet = gen2Settings.productSet
                    weatherData = gen2Settings.weatherData
                }.build()

                // Storing MapOptions is what makes isAuthenticated return true; it happens before
                // the radar load and the success callback.
                optionsHolder[TWCOptions.MapOptions] = sdkOptions // store map options

                // Call local radar load if enabled
                if (TWCMapSDKInitializer.enableLocalRadar) {
                    // coroutineScope suspends until its child finishes. The blocking loadRadarInfo
                    // therefore completes on the caller's IO dispatcher, and any LocalRadarOptions
                    // is stored before onAuthSuccess is sent.
                    coroutineScope {
                        launch {
                            loadRadarInfo(localRadarKey, apiKey)
                        }
                    }
                } else {
                    // Local radar being off does not fail authentication; it is only logged, and
                    // success still follows.
                    if (isLogEnabled(TWCLogLevel.Error)) {
                        Log.e("MapSDKv2", "TWCMapSDK: $LOCAL_RADAR_NOT_ENABLED")
                    }
                }

                withContext(Dispatchers.Main) {
                    onTWCMapSDKAuthCallback.onAuthSuccess(sdkOptions)
                }
                if (isLogEnabled(TWCLogLevel.Info)) {
                    Log.i("MapSDKv2", "TWCMapSDK: MapSDK Authentication Successful")
                }
            } else {
                // Reached when gen2Settings is null or its mapboxKey is null or empty. No
                // MapOptions is stored, though the cache expiry above has already been set.
                withContext(Dispatchers.Main) {
                    onTWCMapSDKAuthCallback.onAuthFailure("MapSDK Authentication Failed: Missing MAPBOX API Key")
                }
                if (isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapSDK: MapSDK Authentication Failed: Missing MAPBOX API Key")
                }
            }
        } else {
            // The failure text and the log line both use the no_data_access string resource;
            // optionsHolder is left unchanged.
            withContext(Dispatchers.Main) {
                onTWCMapSDKAuthCallback.onAuthFailure(context.getString(R.string.no_data_access))
            }
            val errorMessage = context.getString(R.string.no_data_access)
            if (isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapSDK: $errorMessage")
            }
        }

    }

    /**
     * Joins the current milliseconds and the first 8 characters of a random UUID (its first hex
     * group) with an underscore; a time of 1234 gives something like "1234_9f3a01bc". Each event
     * gets a fresh one as insert_id.
     */
    private fun generateUniqueId(): String {
        val timestamp = System.currentTimeMillis() // Current time in milliseconds
        val uuidPart = UUID.randomUUID().toString().take(8) // First 8 characters of a UUID
        return "${timestamp}_${uuidPart}"
    }

    /**
     * Builds an object holding api_key and a one-element events array. The single map_load event
     * carries the device id, time, platform, insert id and nested event_properties.
     */
    private fun getJsonBodyForAmplitude(ampKey: String, serviceId: String?, serviceName: String?, hasWeatherData: String?): String {
        // device_id is a full random UUID generated once and persisted, so later calls reuse it;
        // an empty stored value counts as missing.
        var fallbackId = ProvisioningSecureSharedPrefs.getUniqueIdForAmplitude()
        if (fallbackId.isNullOrEmpty()) {
            fallbackId = UUID.randomUUID().toString()
            ProvisioningSecureSharedPrefs.saveUniqueIdForAmplitude(fallbackId)
        }

        val currentTime = System.currentTimeMillis()
        val insertId = generateUniqueId()

        // Android's org.json put removes the key when the value is null, so a missing service name
        // or weather flag is simply absent from event_properties.
        val eventProps = JSONObject().apply {
            put("service_id", serviceId)
            put("service_name", serviceName)
            put("pangea_version", "5.10.5")
            put("app_id", context.packageName)
            put("has_weather", hasWeatherData)
        }

        val event = JSONObject().apply {
            put("device_id", fallbackId)
            put("event_type", "map_load")
            put("time", currentTime)
            put("app_version", "6.4.6")
            put("platform", "Android")
            put("insert_id", insertId)
            put("event_properties", eventProps)
        }

        val root = JSONObject().apply {
            put("api_key", ampKey)
            put("events", JSONArray().put(event))
        }

        return root.toString()
    }

    /**
     * Never reports back to the caller: the status only selects which Info line is logged, and
     * every exception just prints its stack trace.
     */
    private fun postToAmplitudeAnalytics(ampKey: String, serviceId: String, serviceName: String?, hasWeatherData: String?= "") {
        CoroutineScope(Dispatchers.IO).launch {
            var connection: HttpURLConnection? = null
            try {
                val url = Uri.parse("https://api2.amplitude.com/2/httpapi").toString()
                connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")

                val body = getJsonBodyForAmplitude(ampKey,serviceId,serviceName, hasWeatherData)
                // use closes the output stream after the UTF-8 bytes are written; reading
                // responseCode afterwards completes the exchange.
                connection.outputStream.use {
                    it.write(body.toByteArray(Charsets.UTF_8))
                }

                val responseCode = connection.responseCode
                if (responseCode in 200..299) {
                    if (isLogEnabled(TWCLogLevel.Info)){
                        Log.i("MapSDKv2","${CoroutineScope::class.java.simpleName}: Event registered")
                    }
                } else {
                    if (isLogEnabled(TWCLogLevel.Info)){
                        Log.i("MapSDKv2","${CoroutineScope::class.java.simpleName}: Event not registered")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
        }
    }

    /**
     * Any non-empty cached radar response wins over the network. The API is queried only when
     * there is no cache or it fails to parse. On any exception, including any non-200 status, the
     * separate fallback cache is tried.
     */
    private fun loadRadarInfo(apiKey: String, mapId: String) {
        // Check for cached response first
        val cachedResponseJson = ProvisioningSecureSharedPrefs.getCachedRadarInfoResponse()
        
        // A null or empty cache falls through to the network. A cache that parses is stored and
        // returns without any request.
        if (!cachedResponseJson.isNullOrEmpty()) {
            // Use cached response if available
            try {
                val cachedResponse = Gson().fromJson(cachedResponseJson, RadarStatusResponse::class.java)
                optionsHolder[TWCOptions.LocalRadarOptions] = cachedResponse
                return
            } catch (e: Exception) {
                val errorMessage = "Failed to parse cached radar info: ${e.message}"
                if (isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapSDK: $errorMessage")
                }
                // Continue to fetch from API if cache parsing fails
            }
        }
        
        // No cache or cache parsing failed - fetch from API
        var connection: HttpURLConnection? = null
        try {
            // Builds the radars/status URL on the configured service base, with this method's
            // apiKey as key and mapId as map_id.
            val uri = Uri.parse("${TWCMapSDKInitializer.configServiceUrl}api/v1/radars/status?").buildUpon()
                .appendQueryParameter("key",apiKey)
                .appendQueryParameter("map_id",mapId)
                .build()
            val url = uri.toString()

            connection = openConnection(url)

            val responseCode = connection.responseCode
            // Only exactly 200 counts. Any other status, including 201 or 204, is thrown as
            // IOException so the catch below goes to the fallback cache.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Lines are joined without separators
                val reader = BufferedReader(InputStreamReader(connection.inputStream))
                val responseBuilder = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    responseBuilder.append(line)
                }
                val responseText = responseBuilder.toString()
                val radarInfoResponse =
                    Gson().fromJson(responseText, RadarStatusResponse::class.java)
                // Stored before caching, so a failed save still leaves the fresh radar info in
                // optionsHolder.
                optionsHolder[TWCOptions.LocalRadarOptions] = radarInfoResponse
                
                // Cache the successful response
                try {
                    // The joined text is saved unparsed, so a later call can parse it in the
                    // cached branch above.
                    ProvisioningSecureSharedPrefs.saveRadarInfoResponse(responseText)
                    if (isLogEnabled(TWCLogLevel.Info)) {
                        Log.i("MapSDKv2", "TWCMapSDK: Radar info cached successfully")
                    }
                } catch (e: Exception) {
                    val errorMessage = "Failed to cache radar info: ${e.message}"
                    if (isLogEnabled(TWCLogLevel.Error)) {
                        Log.e("MapSDKv2", "TWCMapSDK: $errorMessage")
                    }
                    // Don't fail the operation if caching fails
                }
            } else {
                throw IOException("Failed: $responseCode")
            }
        } catch (e: Exception) {
            // Also reached for connection errors and for a 200 body that fails to parse; each of
            // these ends in useFallbackRadarCache.
            val errorMessage = "Failed to load radar info from API: ${e.message}"
            if (isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2", "TWCMapSDK: $errorMessage")
            }
            
            // Final fallback - try to use any cached response even if it's old
            useFallbackRadarCache()
        } finally {
            connection?.disconnect()
        }
    }
    
    /**
     * Reads a separate fallback entry and, when it parses, stores it as LocalRadarOptions.
     * Otherwise it only logs, leaving any earlier LocalRadarOptions value in place.
     */
    private fun useFallbackRadarCache() {
        // Try to get any cached response from fallback storage
        val fallbackCache = ProvisioningSecureSharedPrefs.getFallbackRadarInfoResponse()
        
        if (!fallbackCache.isNullOrEmpty()) {
            try {
                val cachedResponse = Gson().fromJson(fallbackCache, RadarStatusResponse::class.java)
                optionsHolder[TWCOptions.LocalRadarOptions] = cachedResponse
                if (isLogEnabled(TWCLogLevel.Info)) {
                    Log.i("MapSDKv2", "TWCMapSDK: Using fallback cached radar info due to API failure")
                }
            } catch (e: Exception) {
                val errorMessage = "Failed to parse fallback cached radar info: ${e.message}"
                if (isLogEnabled(TWCLogLevel.Error)) {
                    Log.e("MapSDKv2", "TWCMapSDK: $errorMessage")
                }
            }
        } else {
            if (isLogEnabled(TWCLogLevel.Error)) {
                Log.e("MapSDKv2","TWCMapSDK: No fallback cache available for radar info")
            }
        }
    }

    /**
     * Follows 301, 302 and 303 by reopening the URL from the Location header and disconnecting the
     * previous connection. Any other status is returned with the response already fetched, because
     * reading responseCode sends the request, so callers' later reads reuse that status.
     */
    private fun openConnection(uriString: String): HttpURLConnection {
        var url = uriString
        while (true) {
            val connection = URL(url).openConnection() as HttpURLConnection
            val responseCode = connection.responseCode

            if (responseCode in intArrayOf(
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER
                )
            ) {
                url = connection.getHeaderField("Location")
                connection.disconnect()
            } else {
                return connection
            }
        }
    }

    /**
     * Draws one image marker at location on a static overlay layer with the fixed
     * CUSTOM_LOCATION_LAYER_ID. With a null bitmap no image is registered, so the style refers to
     * whatever image was added earlier under CUSTOM_LOCATION_IMAGE_ID.
     */
    internal fun addCustomLocationLayer(map: MapboxViewport, location: GeoPoint, userLocationImage: Bitmap?) {
        // Add Image if provided
        if (userLocationImage != null) {
            map.images.add(CUSTOM_LOCATION_IMAGE_ID, Image(userLocationImage))
        }

        // Image Style
        val style = ImageStyle(ImageStyleOptions().withSource(CUSTOM_LOCATION_IMAGE_ID))
        val marker = ImageMarker(location, OverlayOptions<ImageStyle>().withStyle(style))
        val markers = buildSet { add(marker) }

        // Add Source
        val source = StaticOverlaySource()
        // Source and layer are registered on the map before source.change supplies the
        // single-marker set.
        val layer = OverlayLayer(source, CUSTOM_LOCATION_LAYER_ID)

        // Add Source to Map
        map.sources.add(source.id, source)

        // Add Layer to Map
        map.layers.add(layer.id, layer)

        // Add Marker to Source
        source.change(markers)

    }

    /**
     * Removes the layer by the fixed id that addCustomLocationLayer used.
     */
    internal fun removeCustomLocationLayer(map: MapboxViewport) {
        map.layers.remove(CUSTOM_LOCATION_LAYER_ID)
    }


    /**
     * addMarker registers each marker layer under the marker id itself, so the same id removes it;
     * the Boolean is whatever layers.remove reports.
     */
    internal fun removeMarker(map: MapboxViewport, id: String): Boolean {
        return map.layers.remove(id)
    }

    internal fun addMarker(map: MapboxViewport, location: GeoPoint, userLocationImage: Bitmap?, id: String) {
        // Per-marker image key: id "home" gives "home_image", so markers with different ids keep
        // separate images.
        val imageId = "${id}_image"

        // Add Image if provided
        if (userLocationImage != null) {
            map.images.add(imageId, Image(userLocationImage))
        }

        // Image Style & Marker
        val style = ImageStyle(ImageStyleOptions().withSource(imageId))
        // The same id is given to the overlay options here and to the layer below, which is how
        // removeMarker finds it.
        val overlayOptions = OverlayOptions<ImageStyle>().withStyle(style).withId(id)

        // Add Feature to Overlay Options
        val marker = ImageMarker(location, overlayOptions).apply {
            // Add Marker Latitude Longitude
            val properties = mutableMapOf<String, Any>().apply {
                put("latitude", location.latitude)
                put("longitude", location.longitude)
            }
            // Sets the marker's feature to a PointFeature at the same point whose properties carry
            // latitude and longitude, so the coordinates travel with the feature.
            feature = PointFeature(location, properties)

        }

        val markers = buildSet { add(marker) }

        // Add Source
        val source = StaticOverlaySource()
        val layer = OverlayLayer(source, id)

        // Add Source to Map
        map.sources.add(source.id, source)

        // Add Layer to Map
        map.layers.add(layer.id, layer)

        // Add Marker to Source
        source.change(markers)

    }

    /**
     * Builds the location layer under GPS_LOCATION_LAYER_ID in one of two modes. Precise mode
     * shows a puck, using the given image when there is one. General mode hides the puck and draws
     * a blue accuracy ring with a 40% opaque fill and a fully opaque stroke of width 2.0. Bearing
     * is off in both modes.
     */
    internal fun addLocationLayer(map: MapboxViewport, isPrecise: Boolean, puckImage: Bitmap?) {
        val options = LocationLayerOptions().apply {
            if (isPrecise) {
                // Precise Mode: Enable puck
                puckEnabled = true
                if (puckImage != null) {
                    // Add Puck Image to Map
                    map.images.add(GPS_LOCATION_IMAGE_ID, puckImage)

                    // Add Puck Image Style
                    val style = ImageStyle(ImageStyleOptions().withSource(GPS_LOCATION_IMAGE_ID))
                    // this. is needed because the Bitmap parameter puckImage shadows the options
                    // property; the property gets the style referring to the image registered just
                    // above.
                    this.puckImage = style
                }
            } else {
                // General Mode: Disable puck
                puckEnabled = false

                // Add Accuracy Ring
                accuracyRing =
                    ShapeStyle(
                        fill = FillStyle(
                            FillStyleOptions()
                                .withColor(Color.BLUE)
                                .withOpacity(.4)
                        ),
                        stroke = StrokeStyle(
                            StrokeStyleOptions()
                                .withColor(Color.BLUE)
                                .withOpacity(1.0)
                                .withWidth(2.0)
                        )
                    )
            }

            // Add Location Layer ID
            id = GPS_LOCATION_LAYER_ID
            bearingEnabled = false // Disable Orientation Direction
        }

        // Add Location Layer to Map
        val locationLayer = LocationLayer(options)
        // Added under the same id as options.id, which removeLocationLayer and
        // updateLocationLayerImageStyle look up.
        map.layers.add(GPS_LOCATION_LAYER_ID, locationLayer)
    }

    /**
     * Acts only when the current layer is a LocationLayer with the puck enabled: it is removed and
     * re-added in precise mode with the new image. A missing layer or one in general mode is left
     * unchanged.
     */
    internal fun updateLocationLayerImageStyle(map: MapboxViewport, image: Bitmap) {

        // Get the location layer from the map
        val locationLayer = map.layers[TWCMapSDK.GPS_LOCATION_LAYER_ID]
        // Update the existing location layer
        if (locationLayer != null && locationLayer is LocationLayer) {
            // Update options by removing and adding layer with new config
            if (locationLayer.puckEnabled){
                removeLocationLayer(map)
                addLocationLayer(map, true, image)
            }
        }
    }

    internal fun removeLocationLayer(map: MapboxViewport) {
        map.layers.remove(GPS_LOCATION_LAYER_ID)
    }


    // endregion

    // -------------------------------------------------------------------------------------------
    // region Companion Object

    companion object : SingletonHolder<TWCMapSDK, Context>(::TWCMapSDK) {

        /** Unified storage for SDK-wide configuration options. */
        internal val optionsHolder: MutableMap<TWCOptions, Any> = Collections.synchronizedMap(mutableMapOf<TWCOptions, Any>())

        internal const val LOCAL_RADAR_NOT_ENABLED = "Local Radar is not enabled."
        /**
         * Fixed ids shared by the add and remove methods above; changing one changes where
         * existing layers and images are looked up.
         */
        internal const val GPS_LOCATION_LAYER_ID = "LocationLayer"
        internal const val GPS_LOCATION_IMAGE_ID = "puckImageName"
        internal const val CUSTOM_LOCATION_LAYER_ID = "CustomLocationLayer"
        internal const val CUSTOM_LOCATION_IMAGE_ID = "puckUserLocationImage"

        /**
         * Created once, with a new OkHttpClient and default HttpClientOptions, when the companion
         * initializes.
         */
        internal val httpClient: HttpClient = createHttpClient(OkHttpClient(), HttpClientOptions())

        /**
         * Returns false until register has stored MapSdkOptions. After that, a message is logged
         * when its level's currentLevel is at least the configured level's currentLevel.
         */
        fun isLogEnabled(logLevel: TWCLogLevel): Boolean {
            val sdkOptions : MapSdkOptions? = optionsHolder[TWCOptions.MapSdkOptions] as? MapSdkOptions
            return sdkOptions != null && (logLevel.currentLevel >= sdkOptions.logLevel.currentLevel)
        }

        fun isAuthenticated() : Boolean {
            // True once parseAndApplyAuthResponse has stored MapOptions; a later failed attempt
            // does not remove an earlier success.
            val mapOptions = optionsHolder[TWCOptions.MapOptions] as? MapOptions
            return mapOptions != null
        }

        fun isWeatherDataAllowed() : Boolean {
            val mapOptions = optionsHolder[TWCOptions.MapOptions] as? MapOptions
            // Exact, case-sensitive match on "true", so null weatherData or no MapOptions gives
            // false, whereas the auth check rejects only "false".
            return mapOptions?.weatherData == "true"
        }

    }

    // endregion

}
