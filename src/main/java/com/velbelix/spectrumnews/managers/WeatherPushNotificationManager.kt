/*
 * Parses the string map of a weather push into one of four notification classes, then builds that
 * notification's title, message and deep link. mapToNotification comes first: it picks the class
 * from the numeric "typ" code, reads the numbers that class needs, and returns null when the push
 * cannot be used. getTitle and getMessage fill string resources from the parsed fields.
 * getDeepLink adds the location key to the weather link, plus the alert id for NWS alerts.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.LightningNotification
import com.velbelix.spectrumnews.data.NationalWeatherServiceNotification
import com.velbelix.spectrumnews.data.PrecipitationNotification
import com.velbelix.spectrumnews.data.PrecipitationStartStopNotification
import com.velbelix.spectrumnews.data.PrecipitationType
import com.velbelix.spectrumnews.data.WeatherNotificationCode
import com.velbelix.spectrumnews.data.WeatherPushNotification

/**
 * Turns a weather push's data into a [WeatherPushNotification] and gives the text and deep link
 * that its notification shows.
 */
object WeatherPushNotificationManager {
    /**
     * Base link; getDeepLink appends a query that starts with locKey.
     */
    const val WEATHER_DEEP_LINK = "spectrumnews://weather"

    /**
     * Null when "typ" names no [WeatherNotificationCode] or a number that its kind needs is missing.
     */
    fun mapToNotification(data: Map<String, String>): WeatherPushNotification? {
        // A missing or non-numeric typ, or a code that forCode does not match, ends the parse with
        // null.
        val type = data["typ"]?.toIntOrNull()?.let { WeatherNotificationCode.forCode(it) } ?: return null
        // Text fields fall back to empty rather than failing the parse.
        val locKey = data["locKey"].orEmpty()
        val locAlias = data["locAlias"].orEmpty()
        val sound = data["sound"].orEmpty()
        // Parsed for every push, but only the two precipitation kinds use it.
        val precipitationType = PrecipitationType.mapPrecipType(data["precipitationType"].orEmpty())
        // The when covers every code without an else, so a new WeatherNotificationCode will not
        // compile until it gets a branch here. A return null inside an argument list leaves the
        // whole function.
        return when (type) {
            // An NWS alert needs no numbers, so only a bad typ can make it null.
            WeatherNotificationCode.NationalWeatherService -> NationalWeatherServiceNotification(
                type, locKey, locAlias, sound,
                data["endDate"].orEmpty(), data["endTime"].orEmpty(), data["ibmId"].orEmpty()
            )
            // For example, distanceMiles "2.5" with timeSinceLastStrike "3" parses, while "far" in
            // either field gives null.
            WeatherNotificationCode.Lightning -> LightningNotification(
                type, locKey, locAlias, sound,
                data["distanceMiles"]?.toDoubleOrNull() ?: return null,
                data["timeSinceLastStrike"]?.toIntOrNull() ?: return null
            )
            // Radius and dbz must both be whole numbers, or the push is dropped.
            WeatherNotificationCode.Precipitation -> PrecipitationNotification(
                type, locKey, locAlias, sound,
                data["radius"]?.toIntOrNull() ?: return null,
                data["dbz"]?.toIntOrNull() ?: return null,
                precipitationType
            )
            // startMin must be a whole number, or the push is dropped.
            WeatherNotificationCode.PrecipitationStartStop -> PrecipitationStartStopNotification(
                type, locKey, locAlias, sound,
                data["startMin"]?.toIntOrNull() ?: return null,
                precipitationType
            )
        }
    }

    /**
     * The else branch covers any other WeatherPushNotification subtype by showing its location
     * alias.
     */
    fun getTitle(notification: WeatherPushNotification, context: Context): String =
        when (notification) {
            is NationalWeatherServiceNotification -> context.getString(R.string.weather_push_nws_title)
            is LightningNotification -> context.getString(R.string.weather_push_lightning_title)
            is PrecipitationNotification ->
                context.getString(R.string.weather_push_precipitation_title, precipitationName(notification.precipitationType, context))
            is PrecipitationStartStopNotification ->
                context.getString(R.string.weather_push_precipitation_start_title, precipitationName(notification.precipitationType, context))
            else -> notification.locAlias
        }

    /**
     * Arguments follow each resource's placeholder order, so changing a format string means
     * changing the order here too.
     */
    fun getMessage(notification: WeatherPushNotification, context: Context): String =
        when (notification) {
            is NationalWeatherServiceNotification -> context.getString(
                R.string.weather_push_nws_message, notification.locAlias, notification.endDate, notification.endTime
            )
            is LightningNotification -> context.getString(
                R.string.weather_push_lightning_message, notification.distanceMiles, notification.locAlias, notification.timeSinceLastStrike
            )
            is PrecipitationNotification -> context.getString(
                R.string.weather_push_precipitation_message, notification.radius, notification.locAlias
            )
            is PrecipitationStartStopNotification -> context.getString(
                R.string.weather_push_precipitation_start_message, notification.locAlias, notification.startMin
            )
            else -> notification.locAlias
        }

    /** Opens the weather screen for the push's location; an NWS alert also names its alert. */
    fun getDeepLink(notification: WeatherPushNotification): String =
        "$WEATHER_DEEP_LINK?locKey=${notification.locKey}" +
            if (notification is NationalWeatherServiceNotification) "&alertId=${notification.ibmId}" else ""

    /**
     * Exhaustive over PrecipitationType, so a new type needs a string resource here before it
     * compiles.
     */
    private fun precipitationName(type: PrecipitationType, context: Context): String =
        context.getString(
            when (type) {
                PrecipitationType.Rain -> R.string.precipitation_type_rain
                PrecipitationType.Sleet -> R.string.precipitation_type_sleet
                PrecipitationType.FreezingRain -> R.string.precipitation_type_freezing_rain
                PrecipitationType.Snow -> R.string.precipitation_type_snow
            }
        )
}
