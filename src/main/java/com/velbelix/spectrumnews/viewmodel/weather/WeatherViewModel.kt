/*
 * Holds the state of the weather screens as several state flows. The repository's LiveData streams
 * feed those flows through collectors started in init. The fetch methods only start repository
 * requests and switch loading flags, and the results come back through those collectors. The
 * header gradient is chosen from the current weather code, then from sunrise or sunset, then from
 * the time of day. A location picked in search is kept in a companion LiveData that every instance
 * shares.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.DayWeather
import com.velbelix.spectrumnews.data.HeaderGradient
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.Observation
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.TwilightGradient
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.exceptionAppend
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The weather screens' shared state, as state flows: current conditions with the header's
 * gradient, the weather alerts and the closings at the region's or the picked location.
 */
class WeatherViewModel(
    private val headerGradient: HeaderGradient,
    private val region: SpectrumRegion?,
    private val coordinates: Pair<Double, Double>,
    private val ravenRepository: RavenRepository
) : ExceptionHandlingViewModel() {

    /**
     * A location picked in the weather location search; every instance shares it.
     */
    companion object {
        /**
         * Lives in the companion, so it outlasts any one view model. Setting it goes through
         * LiveData, which expects the main thread.
         */
        private val tempLocation = MutableLiveData<Location?>(null)

        /**
         * A read-only view of the picked location, so only useTempCoordinates can change it.
         */
        val temporaryLocation: LiveData<Location?>
            get() = tempLocation
    }

    /**
     * Read again on every request, so a change in the device language applies to the next fetch.
     */
    private val language: String
        get() = WeatherUtils.getDeviceLanguage()

    /**
     * Starts from the gradient configuration, so the header has colours before any weather
     * arrives.
     */
    private val _currentWeatherViewState = MutableStateFlow(
        CurrentWeatherViewState(timeOfDay = headerGradient.timeOfDay, weather = headerGradient.weather)
    )
    val currentWeatherViewState: StateFlow<CurrentWeatherViewState> = _currentWeatherViewState.asStateFlow()

    private val _alertViewState = MutableStateFlow(AlertViewState())
    val alertViewState: StateFlow<AlertViewState> = _alertViewState.asStateFlow()

    private val _weatherAlertsViewState = MutableStateFlow(WeatherAlertsViewState())
    val weatherAlertsViewState: StateFlow<WeatherAlertsViewState> = _weatherAlertsViewState.asStateFlow()

    private val _weatherClosuresViewState = MutableStateFlow(WeatherClosuresViewState())
    val weatherClosuresViewState: StateFlow<WeatherClosuresViewState> = _weatherClosuresViewState.asStateFlow()

    private val _dailyWeatherViewState = MutableStateFlow(DailyWeatherViewState())
    val dailyWeatherViewState: StateFlow<DailyWeatherViewState> = _dailyWeatherViewState.asStateFlow()

    /**
     * The repository posts what each fetch brings; the states follow it.
     */
    init {
        // Each collector runs for the life of viewModelScope and reapplies every value the
        // repository posts, so a refetch refreshes the screens without further calls.
        viewModelScope.launch {
            ravenRepository.currentWeather().asFlow().collect { weather ->
                _currentWeatherViewState.update { it.copy(currentWeather = weather?.observation) }
            }
        }
        // Only the first day of the daily forecast goes into the current conditions.
        viewModelScope.launch {
            ravenRepository.dailyWeather().asFlow().collect { weather ->
                _currentWeatherViewState.update { it.copy(dayWeather = weather?.days?.firstOrNull()) }
            }
        }
        viewModelScope.launch {
            // Collects the same daily stream a second time and maps every day for the daily
            // screen. A null forecast gives an empty list.
            ravenRepository.dailyWeather().asFlow().collect { weather ->
                _dailyWeatherViewState.update { it.copy(dailyForecastItems = weather?.days.orEmpty().map(::dailyForecastItem)) }
            }
        }
        viewModelScope.launch {
            ravenRepository.intraDayWeather().asFlow().collect { weather ->
                _currentWeatherViewState.update { it.copy(intraDayWeather = weather) }
            }
        }
        viewModelScope.launch {
            // A null value is skipped, so the alerts already shown stay until a non-null value
            // replaces them.
            ravenRepository.getWeatherAlerts().asFlow().collect { alerts ->
                alerts ?: return@collect
                _alertViewState.update { it.copy(weatherAlert = alerts) }
                // Builds a new alerts state instead of copying the old one, so isLoading returns
                // to its default. The list comes from the alert state just stored.
                _weatherAlertsViewState.update { WeatherAlertsViewState(isInitialized = true, alerts = _alertViewState.value.alerts) }
            }
        }
        viewModelScope.launch {
            ravenRepository.closureAlerts().asFlow().collect { closures ->
                closures ?: return@collect
                _alertViewState.update { it.copy(closureAlert = closures) }
                // Closings from every closure entry are flattened into one list.
                _weatherClosuresViewState.update { WeatherClosuresViewState(isInitialized = true, closures = closures.flatMap { it.closings }) }
            }
        }
    }

    /**
     * Shows the weather of [location] instead of the device's until another is picked.
     */
    fun useTempCoordinates(location: Location) {
        // Every instance sees the picked location through temporaryLocation.
        tempLocation.value = location
        _currentWeatherViewState.update { it.copy(isTemporaryWeatherLocation = true) }
    }

    fun updateGps(isGps: Boolean) = _currentWeatherViewState.update { it.copy(isGps = isGps) }

    fun updateGeocodedLocation(geocodedLocation: String) =
        _currentWeatherViewState.update { it.copy(geocodedLocation = geocodedLocation) }

    /**
     * Joins the coordinates with a comma and no space, such as 40.5 and -73.25 into "40.5,-73.25".
     */
    fun formatLatLong(lat: Double, long: Double) = "$lat,$long"

    /**
     * The day of the daily forecast whose details show.
     */
    fun selectDailyPosition(position: Int) = _dailyWeatherViewState.update { it.copy(selectedPosition = position) }

    /**
     * A day of the forecast as the daily screen lists it; what the day's data doesn't hold stays empty.
     */
    private fun dailyForecastItem(day: DayWeather): DailyForecastItem {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        // A null time, or one the pattern fails to parse, shows as "--" and does not throw.
        val time = { local: String? -> local?.let { runCatching { LocalTime.parse(it, formatter).format(DateTimeFormatter.ofPattern("h:mm a")) }.getOrNull() } ?: "--" }
        // Gson leaves what an answer lacks null, whatever the field's type.
        val dayPart = day.dayPart.orEmpty().firstOrNull()
        // A missing date becomes an empty string before it reaches the WeatherUtils helpers.
        val validTime = day.validTimeLocal.orEmpty()
        // isToday depends on this label being exactly "Today".
        val relativeDay = WeatherUtils.getAnalyticsRelativeDay(validTime, formatter)
        return DailyForecastItem(
            shortDayOfWeek = WeatherUtils.getShorthandDayOfWeek(validTime, formatter),
            fullDayOfWeek = WeatherUtils.getFullDayOfWeek(validTime, formatter),
            dayDate = null,
            weatherIcon = "ic_${dayPart?.iconCode}",
            forecastPhrase = null,
            description = day.narrative,
            highTemperature = day.temperatureMax,
            lowTemperature = day.temperatureMin,
            sunrise = time(day.sunriseTimeLocal),
            sunset = time(day.sunsetTimeLocal),
            moonrise = time(day.moonriseTimeLocal),
            moonset = time(day.moonsetTimeLocal),
            moonPhase = day.moonPhase,
            chanceOfPrecip = dayPart?.precipChance,
            windSpeed = null,
            windDirection = null,
            cloudCover = null,
            uvIndex = null,
            uvDescription = null,
            humidity = null,
            isToday = relativeDay == "Today",
            analyticsRelativeDay = relativeDay,
            analyticsRelativeDayId = WeatherUtils.getAnalyticsRelativeDay(validTime, formatter, analytics = true)
        )
    }

    /**
     * Fetches the current, daily and intraday weather at [latLong] from the region's weather
     * service.
     */
    fun fetchRegion(latLong: Pair<Double, Double> = coordinates) {
        // Only the current-weather request clears the loading flag. The daily and intraday
        // requests run at the same time and do not touch it.
        _currentWeatherViewState.update { it.copy(isLoading = true) }
        val location = formatLatLong(latLong.first, latLong.second)
        fetch(done = { _currentWeatherViewState.update { it.copy(isLoading = false) } }) {
            ravenRepository.getCurrentWeather(location, ravenId, language)
        }
        fetch { ravenRepository.getDailyWeather(location, ravenId, language) }
        fetch { ravenRepository.getIntraDayWeather(location, ravenId, language) }
    }

    /**
     * Takes the location already formatted, unlike fetchRegion, which formats its pair itself.
     */
    fun fetchWeatherAlert(latLong: String) {
        _weatherAlertsViewState.update { it.copy(isLoading = true) }
        // isInitialized is set even when the request fails, so the screen can tell that a load was
        // tried.
        fetch(done = { _weatherAlertsViewState.update { it.copy(isInitialized = true, isLoading = false) } }) {
            ravenRepository.getWeatherAlert(latLong, ravenId, language)
        }
    }

    /**
     * Closures are requested by region id alone, with no location.
     */
    fun fetchClosureAlert() {
        _weatherClosuresViewState.update { it.copy(isLoading = true) }
        fetch(done = { _weatherClosuresViewState.update { it.copy(isInitialized = true, isLoading = false) } }) {
            ravenRepository.getClosureAlert(ravenId)
        }
    }

    /**
     * Empty when no region was given.
     */
    private val ravenId: String
        get() = region?.ravenId.orEmpty()

    /**
     * Rooted devices never reach the weather service; failures land in the exceptions. [done] runs
     * either way, so a failed load stops loading rather than asking again.
     */
    private fun fetch(done: () -> Unit = {}, block: suspend () -> Unit) {
        viewModelScope.launch {
            exceptionAppend(exceptions) { block() }
            // Runs after block in the same coroutine, so a flag is cleared only once the request
            // is over.
            done()
        }
    }

    /**
     * Changes the given drawable in place and returns it. getGradient gives [end, start], and the
     * swap stores them as [start, end]. When no gradient matches, the drawable keeps its old
     * colours.
     */
    fun getUpdatedBackground(current: Observation?, daily: DayWeather?, background: GradientDrawable?): Drawable? =
        background?.apply {
            getGradient(current, daily)?.let { colors = intArrayOf(it[1], it[0]) }
        }

    /**
     * The header's colours as [end, start]: the current weather's, else sunrise's or sunset's
     * around those times, else the time of day's; null when none matches.
     */
    fun getGradient(current: Observation?, daily: DayWeather?, now: LocalDateTime = LocalDateTime.now()): List<Int>? {
        // Icon codes are stored as strings and compared as integers. The first gradient that lists
        // the code wins.
        val weather = current?.iconCode?.let { code ->
            headerGradient.weather.firstOrNull { gradient -> gradient.codes.any { it.toInt() == code } }
        }
        // A weather match takes priority over twilight and time of day.
        if (weather != null) return listOf(toColor(weather.colorEnd), toColor(weather.colorStart))
        // Sunrise is checked before sunset, so if both windows held now, sunrise would win.
        val twilight = listOf(daily?.sunriseTimeLocal to headerGradient.sunrise, daily?.sunsetTimeLocal to headerGradient.sunset)
            .firstOrNull { (time, gradient) -> isInTwilight(time, gradient, now) }?.second
        if (twilight != null) return listOf(toColor(twilight.colorEnd), toColor(twilight.colorStart))
        val time = now.toLocalTime()
        // Both bounds are strict, so a time exactly at a range's start or end matches nothing
        // there.
        return headerGradient.timeOfDay.firstOrNull {
            time.isAfter(LocalTime.parse(it.timeStart)) && time.isBefore(LocalTime.parse(it.timeEnd))
        }?.let { listOf(toColor(it.colorEnd), toColor(it.colorStart)) }
    }

    /**
     * Whether [now] falls within the gradient's offsets, in minutes, around today's [time].
     */
    private fun isInTwilight(time: String?, gradient: TwilightGradient, now: LocalDateTime): Boolean {
        // Keeps the first 19 characters, which is the date and time to the second, and drops any
        // zone suffix. A missing or empty time means no twilight.
        val at = time?.takeIf { it.isNotEmpty() }?.let { LocalDateTime.parse(it.take(19)) } ?: return false
        // A sunrise or sunset from another day never counts.
        if (at.toLocalDate() != now.toLocalDate()) return false
        // With sunrise at 6:40 and offsets of -30 and 30, the window runs from 6:10 to 7:10,
        // excluding both ends.
        return now.isAfter(at.plusMinutes(gradient.offsetStart.toLong())) && now.isBefore(at.plusMinutes(gradient.offsetEnd.toLong()))
    }

    /**
     * "r,g,b" as an opaque colour.
     */
    private fun toColor(rgb: String): Int {
        // "255, 128, 0" gives 255, 128 and 0 after trimming. Fewer than three parts, or a part
        // that is not a number, throws.
        val (r, g, b) = rgb.split(",").map { it.trim().toInt() }
        return Color.rgb(r, g, b)
    }

    fun buildCurrentConditionsAnalyticsRequirements() = buildAnalyticsRequirements(
        AnalyticsConstants.AnalyticsValues.PAGE_ID_WEATHER_CURRENT_CONDITIONS,
        AnalyticsConstants.AnalyticsValues.WEATHER_CURRENT_CONDITIONS_VIEW_VALUE
    )

    fun buildWeatherAlertsAnalyticsRequirements() = buildAnalyticsRequirements(
        AnalyticsConstants.AnalyticsValues.PAGE_ID_WEATHER_ALERTS_LIST,
        AnalyticsConstants.AnalyticsValues.WEATHER_ALERTS_VIEW_VALUE
    )

    /**
     * An empty geocoded location is reported as "missing". The event value joins "pageView" with
     * the given event.
     */
    private fun buildAnalyticsRequirements(pageId: String, event: String) = TrackStateRequirements(
        section = AnalyticsConstants.AnalyticsAppSection.WEATHER,
        pageID = pageId,
        pageType = "weather",
        regionTag = region?.tag,
        customData = mapOf(
            "event" to "pageView, $event",
            "weatherLocation" to (_currentWeatherViewState.value.geocodedLocation.ifEmpty { "missing" })
        )
    )
}
