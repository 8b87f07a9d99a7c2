/*
 * Wraps the RavenApi calls for weather, alerts, region lookup, election races and push topic
 * subscriptions. Most weather calls serialize a LAT_LONG location request with Gson, run the API
 * call through the inherited tryGet with a per-call error message or exception factory, and post
 * any non-null result to a private MutableLiveData that is exposed read-only. A null response
 * returns early and leaves the previously posted value in place. Region, alert details and
 * election races are returned straight to the caller instead of being stored. Because postValue is
 * used, observers receive values on the main thread, and if several posts land before it runs only
 * the last one is delivered.
 */
package com.velbelix.spectrumnews.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.velbelix.agency.lib.common.net.ClosureWeatherException
import com.velbelix.agency.lib.common.net.CurrentWeatherException
import com.velbelix.agency.lib.common.net.DailyWeatherException
import com.velbelix.agency.lib.common.net.ElectionRaceException
import com.velbelix.agency.lib.common.net.HourlyWeatherException
import com.velbelix.agency.lib.common.net.IntraWeatherException
import com.velbelix.spectrumnews.data.AlertDetail
import com.velbelix.spectrumnews.data.AlertDetailResult
import com.velbelix.spectrumnews.data.ClosureAlert
import com.velbelix.spectrumnews.data.CurrentWeather
import com.velbelix.spectrumnews.data.DailyWeather
import com.velbelix.spectrumnews.data.ElectionRace
import com.velbelix.spectrumnews.data.ElectionRaceByID
import com.velbelix.spectrumnews.data.FirebaseSubscription
import com.velbelix.spectrumnews.data.HourlyWeather
import com.velbelix.spectrumnews.data.IntraDayWeather
import com.velbelix.spectrumnews.data.RavenRegion
import com.velbelix.spectrumnews.data.RavenResponse
import com.velbelix.spectrumnews.data.WeatherAlerts
import com.velbelix.spectrumnews.repository.api.helper.EmptyResponseException
import com.velbelix.spectrumnews.repository.api.interfaces.RavenApi

/**
 * Keeps one LiveData per feed; callers observe the getters and trigger the matching fetch method,
 * so a feed stays empty until its fetch has produced a result at least once.
 */
class RavenRepository(private val api: RavenApi, private val gson: Gson) : SpectrumRepository() {

    /**
     * Single-field body that Gson turns into the JSON string sent by getAlertDetails.
     */
    data class AlertDetailRequest(val alertDetailKey: String)

    /**
     * Serialized with Gson into the JSON body of the weather calls; every caller here passes
     * "LAT_LONG" as the type and forwards the coordinates string unchanged.
     */
    data class LocationRequest(val locationType: String, val locationValue: String)

    /**
     * Unlike the weather feeds, this one is overwritten with an empty list when the fetch yields
     * nothing, so stale closures do not linger.
     */
    private val _closureAlerts = MutableLiveData<List<ClosureAlert>?>()

    fun closureAlerts(): LiveData<List<ClosureAlert>?> = _closureAlerts

    private var _weatherAlerts = MutableLiveData<WeatherAlerts?>()

    fun getWeatherAlerts(): LiveData<WeatherAlerts?> = _weatherAlerts

    private var currentWeather = MutableLiveData<CurrentWeather?>()

    fun currentWeather(): LiveData<CurrentWeather?> {
        return currentWeather
    }

    private var hourlyWeather = MutableLiveData<HourlyWeather?>()

    fun hourlyWeather(): LiveData<HourlyWeather?> {
        return hourlyWeather
    }

    private var intraDayWeather = MutableLiveData<IntraDayWeather?>()

    fun intraDayWeather(): LiveData<IntraDayWeather?> {
        return intraDayWeather
    }

    private var dailyWeather = MutableLiveData<DailyWeather?>()

    fun dailyWeather(): LiveData<DailyWeather?> {
        return dailyWeather
    }

    private var _firebaseSubscriptions = MutableLiveData<List<FirebaseSubscription>?>()

    val firebaseSubscriptions: LiveData<List<FirebaseSubscription>?>
        get() = _firebaseSubscriptions

    /**
     * Sends the location and language as request headers rather than a JSON body, and returns the
     * region directly instead of posting it.
     */
    suspend fun getRegion(coordinates: String, language: String): RavenRegion {
        val headers = mapOf(
            "Accept-Language" to language,
            "x-location-type" to "LAT_LONG",
            "x-location-value" to coordinates
        )
        return api.getRegion(headers)
    }

    suspend fun getWeatherAlert(coordinates: String, ravenId: String, language: String) {
        val json: String = gson.toJson(LocationRequest("LAT_LONG", coordinates))
        val error = buildErrorMessage("GetWeatherAlert", ravenId, language)
        val ravenResponse: RavenResponse<WeatherAlerts>? =
            tryGet(apiRunner = { api.getWeatherAlert(json, ravenId, language) }, error)
        // Returning here when the response or its result is null keeps the last posted alerts for
        // observers.
        val result = ravenResponse?.result ?: return
        _weatherAlerts.postValue(result)
    }

    suspend fun getAlertDetails(alertId: String): AlertDetail? {
        val json: String = gson.toJson(AlertDetailRequest(alertId))
        val errorString = "GetAlertDetails was not successful for alertId $alertId"
        val ravenResponse: RavenResponse<AlertDetailResult>? =
            tryGet(apiRunner = { api.getAlertDetails(json) }, error = errorString)
        // Null when the response, its result or the nested alertDetail is missing, so callers must
        // handle an absent detail.
        return ravenResponse?.result?.alertDetail
    }

    suspend fun getCurrentWeather(coordinates: String, ravenId: String, language: String) {
        val json: String = gson.toJson(LocationRequest("LAT_LONG", coordinates))
        val error = buildErrorMessage("GetCurrentWeather", ravenId, language)
        // The lambda receives an exception and wraps it in a CurrentWeatherException carrying the
        // ravenID and language message, which lets failures be told apart by feed.
        val ravenResponse: RavenResponse<CurrentWeather>? =
            tryGet(apiRunner = { api.getCurrentWeather(json, ravenId, language) }, { exception ->
                CurrentWeatherException(
                    error,
                    exception
                )
            })
        val weather = ravenResponse?.result ?: return
        currentWeather.postValue(weather)
    }

    suspend fun getHourlyWeather(coordinates: String, ravenId: String, language: String) {
        val json: String = gson.toJson(LocationRequest("LAT_LONG", coordinates))
        val error = buildErrorMessage("GetHourlyWeather", ravenId, language)
        val ravenResponse: RavenResponse<HourlyWeather>? =
            tryGet(apiRunner = {
                api.getHourlyWeather(json, ravenId, language)
            }, { exception ->
                HourlyWeatherException(error, exception)
            })
        val weather = ravenResponse?.result ?: return
        // A result that fails isValid is dropped, so observers keep the last valid hourly forecast
        // rather than seeing a partial one.
        if (weather.isValid()) {
            hourlyWeather.postValue(weather)
        }
    }

    suspend fun getIntraDayWeather(coordinates: String, ravenId: String, language: String) {
        val json: String = gson.toJson(LocationRequest("LAT_LONG", coordinates))
        val error = buildErrorMessage("GetIntraDayWeather", ravenId, language)
        val ravenResponse: RavenResponse<IntraDayWeather>? =
            tryGet(apiRunner = { api.getIntraDayWeather(json, ravenId, language) }, { exception ->
                IntraWeatherException(
                    error,
                    exception
                )
            })
        val weather = ravenResponse?.result ?: return
        intraDayWeather.postValue(weather)
    }

    suspend fun getClosureAlert(ravenId: String) {
        val closureAlerts: List<ClosureAlert>? =
            tryGet(apiRunner = { api.getClosureAlert(ravenId) },
                { exception ->
                    ClosureWeatherException("GetClosureAlert was not successful for ravenId: $ravenId", exception)
                })
        // A null result becomes an empty list, which clears any earlier closures instead of
        // keeping them.
        _closureAlerts.postValue(closureAlerts ?: emptyList())
    }

    suspend fun getDailyWeather(coordinates: String, ravenId: String, language: String) {
        val json: String = gson.toJson(LocationRequest("LAT_LONG", coordinates))
        val error = buildErrorMessage("GetDailyWeather", ravenId, language)
        val ravenResponse: RavenResponse<DailyWeather>? =
            tryGet(apiRunner = {
                api.getDailyWeather(json, ravenId, language)
            }, { exception -> DailyWeatherException(error, exception) })
        val weather = ravenResponse?.result ?: return
        dailyWeather.postValue(weather)
    }

    suspend fun getElectionRaces(zoneId: String): List<ElectionRace> {
        val errorString = "GetElectionRaces was not successful for zoneId: $zoneId"
        // A null result is turned into a thrown ElectionRaceException, so callers get either a
        // list or an exception; an empty list is still returned as is.
        val races = tryGet(apiRunner = {
            api.getElectionRaces(zoneId)
        }, { exception -> ElectionRaceException(errorString, exception) })
            ?: throw ElectionRaceException(
                errorString,
                EmptyResponseException("Races was null")
            )
        return races
    }

    suspend fun getElectionRaceById(raceId: String): ElectionRaceByID {
        val errorString = "GetElectionRaceById was not successful for raceId: $raceId"
        val race: ElectionRaceByID? = tryGet(apiRunner = { api.getElectionRaceById(raceId) },
            { exception -> ElectionRaceException(errorString, exception) }
        )
        if (race == null) {
            throw ElectionRaceException(
                errorString,
                EmptyResponseException("Race was null")
            )
        } else if (race.status == "failure") {
            throw ElectionRaceException(
                errorString,
                EmptyResponseException("Race status was failure")
            )
        }
        return race
    }

    suspend fun getFirebaseSubscriptions(deviceId: String) {
        // This call passes a plain message instead of an exception factory; a null result returns
        // without posting, keeping the old subscriptions.
        val results =
            tryGet(apiRunner = { api.getFirebaseSubscriptions(deviceId) }, "GetTopics was not successful")
                ?: return
        // Each topic entry maps to FirebaseSubscription(key, addDate); a missing rel or topics map
        // posts an empty list.
        val subs =
            results.rel?.topics?.map { FirebaseSubscription(it.key, it.value.addDate) }
                ?: emptyList()
        _firebaseSubscriptions.postValue(subs)
    }

    /**
     * For example, ("GetDailyWeather", "abc", "en") yields "GetDailyWeather was not successful for
     * ravenID: abc, language: en".
     */
    private fun buildErrorMessage(
        callName: String,
        identifier: String,
        languageCode: String
    ) = "$callName was not successful for ravenID: $identifier, language: $languageCode"
}
