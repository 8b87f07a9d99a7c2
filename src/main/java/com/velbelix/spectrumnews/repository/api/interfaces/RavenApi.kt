/*
 * Declares Retrofit calls to the region, weather, closure, election and subscription service. Each
 * weather call posts a JSON string the caller has already built, with the `Content-Type` header
 * fixed by annotation. All but the alert-details call name the region's raven id and the language
 * in the query. Closures, races and subscriptions are fetched by an id in the path. Every call
 * except `getRegion` returns a `Response`, so the caller checks the status. `getRegion` returns
 * the body and throws on failure.
 */
package com.velbelix.spectrumnews.repository.api.interfaces

import com.velbelix.spectrumnews.data.AlertDetailResult
import com.velbelix.spectrumnews.data.ClosureAlert
import com.velbelix.spectrumnews.data.CurrentWeather
import com.velbelix.spectrumnews.data.DailyWeather
import com.velbelix.spectrumnews.data.ElectionRace
import com.velbelix.spectrumnews.data.ElectionRaceByID
import com.velbelix.spectrumnews.data.FirebaseAppInstanceInfo
import com.velbelix.spectrumnews.data.HourlyWeather
import com.velbelix.spectrumnews.data.IntraDayWeather
import com.velbelix.spectrumnews.data.RavenRegion
import com.velbelix.spectrumnews.data.RavenResponse
import com.velbelix.spectrumnews.data.WeatherAlerts
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The region, weather and election service. Weather calls post the location as a JSON body and
 * name the region's raven id and the language.
 */
interface RavenApi {
    /**
     * Every header comes from the caller's map, so each request carries only what that map holds.
     */
    @GET("region")
    suspend fun getRegion(@HeaderMap headers: Map<String, String>): RavenRegion

    /**
     * The location is in the body; the raven id and language choose the region and wording of the
     * alerts.
     */
    @POST("weather/alerts")
    @Headers("Content-Type: application/json")
    suspend fun getWeatherAlert(@Body json: String, @Query("ravenId") ravenId: String, @Query("language") language: String): Response<RavenResponse<WeatherAlerts>>

    /**
     * The body alone picks the alert; there is no raven id or language query here.
     */
    @POST("weather/alert-details")
    @Headers("Content-Type: application/json")
    suspend fun getAlertDetails(@Body json: String): Response<RavenResponse<AlertDetailResult>>

    /**
     * The current, hourly, intraday and daily calls share one shape: JSON body, raven id and
     * language, each with its own result type.
     */
    @POST("weather/current")
    @Headers("Content-Type: application/json")
    suspend fun getCurrentWeather(@Body json: String, @Query("ravenId") ravenId: String, @Query("language") language: String): Response<RavenResponse<CurrentWeather>>

    @POST("weather/hourly")
    @Headers("Content-Type: application/json")
    suspend fun getHourlyWeather(@Body json: String, @Query("ravenId") ravenId: String, @Query("language") language: String): Response<RavenResponse<HourlyWeather>>

    @POST("weather/intraday")
    @Headers("Content-Type: application/json")
    suspend fun getIntraDayWeather(@Body json: String, @Query("ravenId") ravenId: String, @Query("language") language: String): Response<RavenResponse<IntraDayWeather>>

    @POST("weather/daily")
    @Headers("Content-Type: application/json")
    suspend fun getDailyWeather(@Body json: String, @Query("ravenId") ravenId: String, @Query("language") language: String): Response<RavenResponse<DailyWeather>>

    /**
     * Here the raven id is a path segment, not a query parameter as in the weather calls.
     */
    @GET("closures/{ravenId}")
    suspend fun getClosureAlert(@Path("ravenId") ravenId: String): Response<List<ClosureAlert>>

    /**
     * Races are listed for a zone id, which is used as given in the path.
     */
    @GET("elections/zones/{zoneId}/races")
    suspend fun getElectionRaces(@Path("zoneId") zoneId: String): Response<List<ElectionRace>>

    /**
     * This fetches a single race by its id, unlike the zone listing above.
     */
    @GET("elections/races/{raceId}")
    suspend fun getElectionRaceById(@Path("raceId") raceId: String): Response<ElectionRaceByID>

    /**
     * Subscriptions are looked up by a device id placed in the path.
     */
    @GET("subscriptions/{deviceId}")
    suspend fun getFirebaseSubscriptions(@Path("deviceId") deviceId: String): Response<FirebaseAppInstanceInfo>
}
