/*
 * Alert feature that uses its detail key to download the alert's detail record from the
 * weather.com alerts API and reshape it into a small JSON string. getAlertDetail drives the flow.
 * fetchDetails makes the authenticated HTTP call on the IO dispatcher, cleanJsonArray keeps only
 * the language code and description of each text entry, and the end-time fields are copied across.
 * Parceling writes the inherited property map first and the detail key last, and Creator reads
 * them back in that same order.
 */
package com.weather.mapsdk

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.weather.mapsdk.enums.TWCLogLevel
import com.weather.mapsdk.enums.TWCOptions
import com.weather.mapsdk.exception.TWCMapException
import com.weather.mapsdk.props.MapOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedHashMap
import java.util.Locale

class TWCMapSDKAlertFeature(
    override var properties: MutableMap<String, Serializable>,
    var detailKey: String
) : TWCMapSDKFeature(properties),
    Parcelable {
    /**
     * Returns the "alertDetail" object, or null when the request fails with an IOException. The
     * not-authenticated and missing-key cases throw TWCMapException instead, and JSON parse errors
     * are not caught here.
     */
    private suspend fun fetchDetails(): JSONObject? = withContext(Dispatchers.IO) {
        if (!TWCMapSDK.isAuthenticated()) throw TWCMapException("MapSDK is not authenticated.")
        val mapOptions =
            TWCMapSDK.optionsHolder[TWCOptions.MapOptions] as MapOptions
        val sunApiKey = mapOptions.sunApiKey
            ?: throw TWCMapException("Missing required SUN API KEY to get alert details")
        val locale: Locale = Locale.getDefault()
        var connection: HttpURLConnection? = null
        try {
            var url =
                URL("https://api.weather.com/v3/alerts/detail?alertId=$detailKey&format=json&language=${locale.toLanguageTag()}&apiKey=$sunApiKey")
            // Redirects are followed by hand until a final response arrives
            while (true) {
                connection = url.openConnection() as HttpURLConnection
                // With automatic following turned off, 3xx responses reach the branches below;
                // reading responseCode is what opens the connection.
                connection.instanceFollowRedirects = false
                val responseCode = connection.responseCode

                if (responseCode in 300..399) {
                    val newUrl = connection.getHeaderField("Location")
                    // Each redirected connection is closed before the next URL is opened, so only
                    // the final connection is left for the finally block to close.
                    connection.disconnect()
                    url = URL(newUrl)
                } else if (responseCode == HttpURLConnection.HTTP_OK) {
                    break
                } else {
                    throw IOException("Failed to get alert detail: $responseCode")
                }
            }

            // connection here is the one that answered 200, because the loop exits only through
            // the break.
            val reader = BufferedReader(InputStreamReader(connection?.inputStream))

            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line)
            }
            // as? gives null when "alertDetail" is not an object, but a missing key makes get
            // throw JSONException.
            return@withContext JSONObject(sb.toString()).get("alertDetail") as? JSONObject
        } catch (e: IOException) {
            if (TWCMapSDK.isLogEnabled(TWCLogLevel.Error)) Log.e("MapSDKv2","${CoroutineScope::class.java.simpleName}: Failed to get alert detail: ${e.message}")
            return@withContext null
        } finally {
            connection?.disconnect()
        }
    }

    @Throws(JSONException::class)
    suspend fun getAlertDetail(): String {
        // A null result still yields output: texts stays null, cleanJsonArray returns an empty
        // array, so details becomes "[]" and both end times become JSONObject.NULL. A non-null
        // object lacking "texts" or an end-time key makes get throw the declared JSONException.
        val detailObject = fetchDetails()
        var alertDetails: JSONArray? = null
        detailObject.let {
            alertDetails = it?.get("texts") as? JSONArray
        }
        var details: String? = null
        cleanJsonArray(alertDetails).let {
            details = it.toString()
        }
        var endTimeLocal: String? = null
        detailObject.let {
            endTimeLocal = it?.get("endTimeLocal") as? String
        }
        var endTimeLocalTimeZone: String? = null
        detailObject.let {
            endTimeLocalTimeZone = it?.get("endTimeLocalTimeZone") as? String
        }
        return JSONObject().apply {
            put(TWCMapSDKFeature.END_TIME_LOCAL, endTimeLocal ?: JSONObject.NULL)
            put(TWCMapSDKFeature.END_TIME_LOCAL_TIMEZONE, endTimeLocalTimeZone ?: JSONObject.NULL)
            // details is stored as a string holding the serialized array, so readers must parse it
            // a second time.
            put(TWCMapSDKFeature.DETAILS, details)
        }.toString()
    }

    @Throws(JSONException::class)
    fun cleanJsonArray(inputArray: JSONArray?): JSONArray {
        val cleanedArray = JSONArray()

        if (inputArray != null) {
            if (inputArray.length() > 0) {
                for (i in 0 until inputArray.length()) {
                    val currentObject = inputArray.getJSONObject(i)

                    val newObject = JSONObject()

                    if (currentObject.has("languageCode")) {
                        newObject.put(TWCMapSDKFeature.DESCRIPTION_LANGUAGE_CODE, currentObject.getString("languageCode"))
                    }
                    if (currentObject.has("description")) {
                        newObject.put(TWCMapSDKFeature.DESCRIPTION, currentObject.getString("description"))
                    }
                    cleanedArray.put(newObject)
                }
            }
        }
        return cleanedArray
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        super.writeToParcel(dest, flags)
        // Written after the property map that super writes, which matches the read order in
        // Creator.
        dest.writeString(detailKey)
    }

    class Creator : Parcelable.Creator<TWCMapSDKAlertFeature> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): TWCMapSDKAlertFeature {
            val size = source.readInt()
            val properties = LinkedHashMap<String?, Serializable?>(size)
            for (i in 0 until size) {
                val key = source.readString()
                val value = source.readSerializable()
                properties[key] = value
            }
            // The !! throws NullPointerException if the parcel holds a null string in this slot.
            val detailKey = source.readString()
            return TWCMapSDKAlertFeature(
                properties as MutableMap<String, Serializable>,
                detailKey!!
            )
        }

        override fun newArray(size: Int): Array<TWCMapSDKAlertFeature?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This subclass needs its own CREATOR so that unparceling yields a TWCMapSDKAlertFeature
         * with its detail key, not the base type.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TWCMapSDKAlertFeature> = Creator()
    }
}
