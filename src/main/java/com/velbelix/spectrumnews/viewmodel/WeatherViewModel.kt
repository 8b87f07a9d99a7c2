/*
 * Turns the weather LiveData streams held by RavenRepository and AdobeNewsRepository into values a
 * weather screen can show: formatted strings, hourly rows grouped into days, daily forecast rows,
 * alert flags and a header gradient. The fetch methods launch coroutines in viewModelScope. Each
 * asks the repository to reload one kind of data for a "lat,long" string and a zone id, and never
 * returns data directly. Results reach the UI only through the repository LiveData captured at
 * construction and the mapped properties built on them. Failures are added to the inherited
 * exceptions set. The header gradient is chosen from the HeaderGradient tables: a weather-code
 * match first, then a sunrise or sunset window, then the time-of-day table.
 */
package com.velbelix.spectrumnews.viewmodel

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.ClosureAlert
import com.velbelix.spectrumnews.data.CurrentWeather
import com.velbelix.spectrumnews.data.DailyForecastItem
import com.velbelix.spectrumnews.data.DailyWeather
import com.velbelix.spectrumnews.data.DayWeather
import com.velbelix.spectrumnews.data.HeaderGradient
import com.velbelix.spectrumnews.data.HourlyWeather
import com.velbelix.spectrumnews.data.IntraDayWeather
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.TimeGradient
import com.velbelix.spectrumnews.data.TwilightGradient
import com.velbelix.spectrumnews.data.WeatherAlerts
import com.velbelix.spectrumnews.data.WeatherGradient
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils
import com.velbelix.spectrumnews.viewmodel.utils.safeLaunch
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter
import timber.log.Timber

/**
 * Holds no fetched data of its own. Every fetch writes into repository LiveData that the mapped
 * properties below observe.
 */
class WeatherViewModel(
    private val preview: HeaderGradient,
    private val ravenRepository: RavenRepository,
    internal val adobeNewsRepository: AdobeNewsRepository,
    private val notificationManager: WeatherRegistrationManager
) : ExceptionHandlingViewModel() {

    companion object {
        /**
         * Lives in the companion, so every instance shares it. postValue lets any thread set it,
         * and the value is applied later on the main thread.
         */
        private val tempLocation = MutableLiveData<Location?>(null)

        fun useTempCoordinates(location: Location) {
            tempLocation.postValue(location)
        }

        fun clearTempCoordinates() {
            // Always posts, so a location that is still waiting to be applied is cleared as well.
            tempLocation.postValue(null)
        }

        /**
         * Example: (40.7, -74.0) gives "40.7,-74.0", the same format that updateGradient builds
         * inline.
         */
        fun formatLatLong(lat: Double, long: Double) = "$lat,$long"

        fun getTemporaryLocation(): LiveData<Location?> {
            return tempLocation
        }
    }

    /**
     * Used only to name the day in daily forecast rows. Spanish devices keep the default locale,
     * and every other language is forced to en-US.
     */
    private val locale: Locale = if (language == "es") {
        Locale.getDefault()
    } else {
        Locale("en", "US")
    }

    private val _hasFailedToLoadWeather = MutableLiveData(false)
    @Deprecated("use exceptions array from ExceptionHandlingViewModel")
    val hasFailedToLoadWeather: LiveData<Boolean> = _hasFailedToLoadWeather.distinctUntilChanged()

    /**
     * Parses local timestamps that carry no offset, such as sunrise, sunset and forecast valid
     * times. timeFormatter then renders them as, for example, "6:42 AM".
     */
    private val simpleFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    private val timeFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
    /**
     * Carries an offset pattern and is handed to WeatherUtils together with each day's
     * validTimeLocal.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    val language: String
        get() = WeatherUtils.getDeviceLanguage()

    /**
     * Each of these streams is refreshed by one fetch method below, so they stay empty until the
     * matching fetch succeeds.
     */
    val currentWeather: LiveData<CurrentWeather> = ravenRepository.currentWeather() as LiveData<CurrentWeather>
    val hourlyWeather: LiveData<HourlyWeather> = ravenRepository.hourlyWeather() as LiveData<HourlyWeather>
    internal val dailyWeather: LiveData<DailyWeather> = ravenRepository.dailyWeather() as LiveData<DailyWeather>
    val intraDayWeather: LiveData<IntraDayWeather> = ravenRepository.intraDayWeather() as LiveData<IntraDayWeather>
    val weatherAlert: LiveData<WeatherAlerts> = ravenRepository.getWeatherAlerts() as LiveData<WeatherAlerts>
    val closureAlert: LiveData<List<ClosureAlert>> = ravenRepository.closureAlerts() as LiveData<List<ClosureAlert>>

    /**
     * Seeded from the injected preview and not changed in this class. getWeatherColors reads the
     * weather table and timeOfDayColors reads the time-of-day table.
     */
    private val timeOfDay = MutableLiveData<List<TimeGradient>>(preview.timeOfDay)
    private val weather = MutableLiveData<List<WeatherGradient>>(preview.weather)

    var isGPS = MutableLiveData<Boolean>(null)
    var shouldHideLocationNagView = MutableLiveData<Boolean>(false)
    var locationGreeting = MutableLiveData<String>(null)

    private val _currentLocationIsNotDefault = MutableLiveData(false)
    val currentLocationIsNotDefault: LiveData<Boolean>
        get() = _currentLocationIsNotDefault

    // Strings
    val overnightString: Int = R.string.weather_intraday_forecast_overnight
    val defaultForecastString: Int = R.string.weather_intraday_forecast
    val eveningForecastString: Int = R.string.weather_intraday_forecast_evening

    /**
     * Picks the heading resource from the second forecast entry, which is the next day part.
     * Overnight wins when the language is English and the first two entries have different
     * day-of-week values. Otherwise it is evening when the next part's valid time today is after
     * 13:00, and the default heading in every other case. With a single entry the dow comparison
     * matches the entry against itself, and the empty time string becomes midnight, so the default
     * heading is used. Example: a valid time of 18:00 today is after 13:00, so the evening heading
     * is chosen.
     */
    val intradayForecastString: LiveData<Int> = intraDayWeather.map {
        val fcstValidLocal =
            if (it.forecasts.size > 1) it.forecasts[1].forecastValidLocal else ""
        stringToTime(fcstValidLocal).let { time ->
            val afternoonTime = Time.valueOf("13:00:00")

            val enOvernightRequirements =
                it.forecasts[0].dow != (if (it.forecasts.size > 1) it.forecasts[1].dow else it.forecasts[0].dow) &&
                        language == "en"

            when {
                enOvernightRequirements -> overnightString
                isEvening(time, afternoonTime) -> eveningForecastString
                else -> defaultForecastString
            }
        }
    }

    /**
     * Copies only hour and minute of both times onto today's calendar, so dates and seconds are
     * ignored. 13:00 itself is not evening, but 13:01 is.
     */
    private fun isEvening(time: Time, afternoonTime: Time): Boolean {
        val tempTime = Calendar.getInstance()
        tempTime.time = time
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, tempTime[Calendar.HOUR_OF_DAY])
        cal.set(Calendar.MINUTE, tempTime[Calendar.MINUTE])
        val timeObject = cal.time
        tempTime.time = afternoonTime
        cal.set(Calendar.HOUR_OF_DAY, tempTime[Calendar.HOUR_OF_DAY])
        cal.set(Calendar.MINUTE, tempTime[Calendar.MINUTE])
        val afternoonObject = cal.time
        return timeObject.after(afternoonObject)
    }

    /**
     * True only when a next day part exists and it has a non-empty name.
     */
    val intradayForecastVisibility: LiveData<Boolean> = intraDayWeather.map {
        it.forecasts.size > 1 && !(it.forecasts[1].dayPartName.isNullOrEmpty())
    }

    /**
     * A null region does nothing, and the region's name must be non-null. The articles arrive
     * later through weatherArticle and forecastArticle.
     */
    fun fetchWeatherArticles(regionConfig: SpectrumRegion?) {
        regionConfig?.let { config ->
            viewModelScope.launch {
                adobeNewsRepository.fetchWeatherArticles(
                    config.tag,
                    config.name!!,
                    config.forecastTopicPath,
                    config.weatherTopicPath
                )
            }
        }
    }

    /**
     * Null when the feed holds only one entry, so the UI can tell that no next day part exists.
     */
    val forecast = intraDayWeather.map {
        if (it.forecasts.size > 1) it.forecasts[1].phrase32char else null
    }
    /**
     * Spanish day-part names are lowercased, while English names are kept as delivered.
     */
    val dayPart = intraDayWeather.map { intraDay ->
        if (intraDay.forecasts.size > 1) {
            if (language == "es") {
                intraDay.forecasts[1].dayPartName.lowercase()
            } else {
                intraDay.forecasts[1].dayPartName
            }
        } else {
            null
        }
    }
    /**
     * Falls back to the first entry when there is no next part. For example, a pop of 40 gives
     * "40%".
     */
    val chanceOfPrecip = intraDayWeather.map { intraDay ->
        (if (intraDay.forecasts.size > 1) intraDay.forecasts[1] else intraDay.forecasts[0])
            .pop.toString() + "%"
    }
    val currentDescription = currentWeather.map { it.observation.wxPhraseLong }
    /**
     * The degree sign and the "mph" label are appended to the raw numbers with no unit conversion.
     */
    val currentTemp = currentWeather.map { it.observation.temperature.toString() + "\u00B0" }
    val feelsLike = currentWeather.map { it.observation.temperatureFeelsLike.toString() + "\u00B0" }
    val humidity = currentWeather.map { "${it.observation.relativeHumidity}%" }
    val windSpeed = currentWeather.map { it.observation.windSpeed.toString() + " mph" }
    val windSpeedAccessibility = currentWeather.map { weather ->
        weather.observation.windSpeed.toString() + " miles per hour"
    }
    val windDirectionAccessibility = currentWeather.map { weather ->
        "wind direction ${weather.observation.windDirectionCardinal}"
    }
    val currentWeatherIconCode = currentWeather.map { it.observation.iconCode.toString() }

    /**
     * Rebuilt from scratch on every hourly emission.
     */
    val dayWeatherViewModels: LiveData<List<DayWeatherViewModel>> = hourlyWeather.map { dayWeather ->
        dayWeatherViewModels(dayWeather)
    }

    val dailyWeatherViewModels: LiveData<List<DailyForecastItemViewModel>> = dailyWeather.map { dailyWeather ->
        dailyForecaseItemViewModels(dailyWeather)
    }

    /**
     * Fixed resources wrapped in LiveData so layouts can bind to them like the other values.
     */
    val hourlyTitle: LiveData<Int> = MutableLiveData(R.string.weather_hourly)
    val radarTitle: LiveData<Int> = MutableLiveData(R.string.weather_radar)
    val forecastArticleTitle: LiveData<Int> = MutableLiveData(R.string.weather_explained)

    /**
     * True for any non-empty closure list.
     */
    val isClosure: LiveData<Boolean> = closureAlert.map { isClosureAlert(it) }
    /**
     * isWeatherAlert returns false only when the alerts object is present and its list is empty.
     */
    val isAlert: LiveData<Boolean> = weatherAlert.map { isWeatherAlert(it) }

    /**
     * A null WeatherAlerts is treated as no alerts and emits an empty list.
     */
    val alerts: LiveData<List<Alert>> = weatherAlert.map {
        it?.alerts ?: emptyList()
    }

    /**
     * Emits the first article with a non-empty headline, or null when none qualifies.
     */
    val weatherArticle: LiveData<ArticlePreview?> = adobeNewsRepository.weatherArticles().map {
        it.firstOrNull { article -> article.headline.isNotEmpty() }
    }

    val forecastArticle: LiveData<ArticlePreview?> = adobeNewsRepository.forecastArticles().map {
        it.firstOrNull { article -> article.headline.isNotEmpty() }
    }

    private fun isClosureAlert(closures: List<ClosureAlert>): Boolean {
        return closures.isNotEmpty()
    }

    private fun isWeatherAlert(alerts: WeatherAlerts?): Boolean {
        return !(alerts?.alerts?.isEmpty() ?: false)
    }

    fun buildTrackActionApiErrorAnalytics(
        pageName: String,
        errorDescription: String,
        event: String
    ): Map<String, String> {
        // The errorType is fixed, so this map only describes API failures.
        return mapOf(
            "actionPageName" to pageName,
            "errorDescription" to errorDescription,
            "errorType" to "api failure",
            "event" to event
        )
    }

    /**
     * Produces the page-view tracking payload.
     */
    fun buildAnalyticsRequirements(
        region: SpectrumRegion?,
        section: AnalyticsConstants.AnalyticsAppSection,
        pageId: String,
        pageType: String,
        weatherLocation: String?,
        event: String? = null,
        layer: String? = null,
        overlaysDisplay: String? = null,
        radarStyleDisplayed: String? = null
    ): TrackStateRequirements {
        val dictionary: MutableMap<String, String> = HashMap()
        // A null location is stored as the text "null", because Kotlin's toString on null returns
        // that string.
        dictionary["weatherLocation"] = weatherLocation.toString()
        if (layer != null) {
            dictionary["radarLayerDisplayed"] = layer
        }
        if (overlaysDisplay != null) {
            dictionary["overlaysDisplayed"] = overlaysDisplay
        }
        if (radarStyleDisplayed != null) {
            dictionary["radarStyleDisplayed"] = radarStyleDisplayed
        }
        // The event defaults to the combined page, weather and content view events when none is
        // passed.
        dictionary["event"] = event ?: "pageView, weatherView, contentView"

        // Without a region the adobe key stays blank and neither topic-path key is added.
        var adobeKey = ""
        if (region != null) {
            dictionary["weatherForecastTopicPath"] = region.forecastTopicPath ?: "not set"
            dictionary["weatherTopicPath"] = region.weatherTopicPath ?: "not set"
            adobeKey = region.tag ?: ""
        }

        return TrackStateRequirements(section, pageId, pageType, adobeKey, dictionary)
    }

    /**
     * Returns true when no FCM ids are set or when the fetch throws. Only a successful fetch that
     * returns null or an empty result yields false.
     */
    suspend fun fetchHasSubscribedWeatherNotifications(): Boolean {
        if (!notificationManager.hasFCMIds) return true

        return try {
            val fetchResponse = notificationManager.fetchRegisteredNotifications()
            !(fetchResponse.isNullOrEmpty())
        } catch (e: Exception) {
            Timber.e(e)
            true
        }
    }

    /**
     * Groups hourly rows by day-of-week value in order of first appearance. The first day is
     * labelled "Today", the second "Tomorrow" and the third with its uppercased day name, and any
     * later days are dropped. Example: hours running from Monday evening through Thursday give
     * Today (Monday), Tomorrow (Tuesday) and the third group for Wednesday, while Thursday is
     * omitted. groupBy keeps the hour order inside each day.
     */
    private fun dayWeatherViewModels(model: HourlyWeather): List<DayWeatherViewModel> {
        val weatherViewModels = model.hours.map {
            val iconName = "ic_${it.iconCode}"
            HourlyWeatherViewModel(
                it.validTimeLocal,
                iconName,
                it.temperature,
                it.precipChance,
                it.dayOfWeek
            )
        }

        val dayOfTheWeekList = weatherViewModels
            .map { it.dayOfTheWeek.value }
            .distinct()

        val days = mutableListOf<DayWeatherViewModel>()
        val groupedByDay = weatherViewModels.groupBy { it.dayOfTheWeek.value }

        groupedByDay[dayOfTheWeekList.first()]?.let {
            days.add(DayWeatherViewModel("Today", it, WeatherDayHeadersType.TODAY))
        }

        groupedByDay[dayOfTheWeekList.getOrNull(1)]?.let {
            days.add(DayWeatherViewModel("Tomorrow", it, WeatherDayHeadersType.TOMORROW))
        }

        dayOfTheWeekList.getOrNull(2)?.let { subsequentDayOfWeek ->
            groupedByDay[subsequentDayOfWeek]?.let {
                days.add(
                    DayWeatherViewModel(subsequentDayOfWeek.uppercase(),
                        it,
                        WeatherDayHeadersType.SUBSEQUENT_DAY
                    )
                )
            }
        }

        return days
    }

    /**
     * Builds one row per day whose first day part has a dayOrNight value. Each row holds min and
     * max temperature, the first part's precipitation chance, and the sunrise and sunset formatted
     * as "h:mm a", which are null when missing. Example: a sunrise of "…T06:42:00" becomes "6:42
     * AM".
     */
    private fun dailyForecaseItemViewModels(model: DailyWeather): List<DailyForecastItemViewModel> {
        val dailyForecastItemViewModels = mutableListOf<DailyForecastItemViewModel>()
        model.days.forEach {
            // return@forEach skips this day, like continue in a loop.
            if (it.dayPart.first().dayOrNight == null) return@forEach

            val iconName = "ic_${it.dayPart.first().iconCode}"

            val sunriseTimeDate = it.sunriseTimeLocal?.let { sunriseLocal -> simpleFormatter.parse(sunriseLocal) }
            val sunriseTime = sunriseTimeDate?.let { date -> timeFormatter.format(date) }

            // Only the first row that is kept can be marked as today, and only if its sunrise
            // falls on the device's current date.
            val isToday = if (dailyForecastItemViewModels.isNotEmpty() || sunriseTimeDate == null) {
                false
            } else {
                DateUtils.isToday(sunriseTimeDate.time)
            }

            val sunsetTime = it.sunsetTimeLocal
                ?.let { sunsetLocal -> simpleFormatter.parse(sunsetLocal) }
                ?.let { date -> timeFormatter.format(date) }

            val dayOfWeek = WeatherUtils.getShorthandDayOfWeek(
                it.validTimeLocal,
                dateTimeFormatter,
                locale
            )
            val item = DailyForecastItem(
                dayOfWeek,
                "${it.temperatureMin}\u00B0",
                "${it.temperatureMax}\u00B0",
                "${it.dayPart.first().precipChance}%",
                sunriseTime,
                sunsetTime,
                iconName,
                isToday
            )
            dailyForecastItemViewModels.add(DailyForecastItemViewModel(item))
        }
        return dailyForecastItemViewModels.toList()
    }

    /**
     * Resets the deprecated failure flag. It then starts three independent fetches for daily,
     * current and intraday weather, which may finish in any order. No gradient is computed here;
     * getUpdatedBackground reads the results once they arrive.
     */
    fun updateGradient(lat: Double, long: Double, zoneId: String) {
        _hasFailedToLoadWeather.postValue(false)
        getTwilightTimes("$lat,$long", zoneId)
        getWeatherIconCode("$lat,$long", zoneId)
        fetchIntraDayWeather("$lat,$long", zoneId)
    }

    /**
     * By default it uses the latest current and daily values, and takes sunrise and sunset from
     * the first daily day only. The passed drawable is changed in place and returned. When no
     * colors are found it is returned unchanged. The color lists are stored as end then start, so
     * the swap gives the drawable start then end.
     */
    fun getUpdatedBackground(
        current: CurrentWeather? = currentWeather.value,
        daily: DailyWeather? = dailyWeather.value,
        background: GradientDrawable?
    ): Drawable? {
        val daily = daily?.days?.first()
        return background?.apply {
            getGradient(current, daily)?.let { gradientColors ->
                colors = intArrayOf(gradientColors.get(1), gradientColors.get(0))
            }
        }
    }

    /**
     * All four fetch methods share this pattern. The rooted check throws before any request, and
     * the same catch records that exception in exceptions just like a network failure. The
     * repository call's result is not used here; it reaches the UI through the LiveData.
     */
    fun fetchWeatherAlert(latlong: String, zoneId: String) {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getWeatherAlert(latlong, zoneId, language)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun fetchHourlyWeather(latlong: String, zoneId: String) {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getHourlyWeather(latlong, zoneId, language)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun fetchIntraDayWeather(latlong: String, zoneId: String) {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getIntraDayWeather(latlong, zoneId, language)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun getWeatherIconCode(latlong: String, zoneId: String) {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getCurrentWeather(latlong, zoneId, language)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    /**
     * Priority order: a weather-code gradient, then the sunrise window, then the sunset window,
     * then the time-of-day table. A null icon code skips the weather match, and the result is null
     * only when no time-of-day range contains the current time.
     */
    fun fetchColors(
        weatherIconCode: Int?,
        sunriseTime: Time?,
        sunsetTime: Time?
    ): List<Int>? {
        return getWeatherColors(weatherIconCode)
            ?: if (isInTwilight(sunriseTime, preview.sunrise)) {
                getTwilightColors(preview.sunrise)
            } else if (isInTwilight(sunsetTime, preview.sunset)) {
                getTwilightColors(preview.sunset)
            } else {
                timeOfDayColors()
            }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun displayLocationGreeting(location: String?) {
        locationGreeting.value = location
    }

    fun isRegistrationManagerFCMIdsSet(): Boolean {
        return notificationManager.hasFCMIds
    }

    /**
     * Goes through WeatherRegistrationManager.Configs rather than the injected
     * notificationManager.
     */
    fun updateFCMIds(deviceId: String, address: String) {
        WeatherRegistrationManager.Configs.updateFCMIds(deviceId, address)
    }

    /**
     * Registers against the fixed TEST_COORDINATES instead of a device location.
     */
    fun registerToDefaultWeatherNotificationsWithTest() {
        registerToDefaultWeatherNotifications(WeatherRegistrationManager.Configs.TEST_COORDINATES)
    }

    /**
     * A null location is logged and nothing is launched. Otherwise it registers the precipitation
     * start/stop, lightning and balanced National Weather Service notifications for the pair.
     */
    fun registerToDefaultWeatherNotifications(location: Pair<Double, Double>?) {
        if (location == null) {
            Timber.e("Cannot register to notifications without a location")
            return
        }

        viewModelScope.launch {
            notificationManager.registerWeatherNotifications(
                listOf(
                    SubscribableWeatherNotification.PrecipitationStartStop,
                    SubscribableWeatherNotification.Lightning,
                    SubscribableWeatherNotification.NationalWeatherService.Balanced
                ), location
            )
        }
    }

    fun updateRegisteredWeatherNotificationsLocation(location: Pair<Double, Double>?) {
        if (location == null) {
            Timber.e("Cannot update notifications without a location")
            return
        }

        // The update is skipped without a log when no FCM ids are set.
        viewModelScope.safeLaunch({
            if (notificationManager.hasFCMIds) {
                notificationManager.updateRegisteredNotifications(location)
            }
        })
    }

    /**
     * Loads daily weather. Its first day supplies the sunrise and sunset that getGradient uses.
     */
    private fun getTwilightTimes(latlong: String, zoneId: String) {
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getDailyWeather(latlong, zoneId, language)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    /**
     * Without daily data the icon code is still used. The twilight checks then get null times and
     * return false.
     */
    private fun getGradient(current: CurrentWeather?, daily: DayWeather?): List<Int>? {
        return if (current != null && daily != null) {
            val sunrise = daily.sunriseTimeLocal?.let { stringToTime(it) }
            val sunset = daily.sunsetTimeLocal?.let { stringToTime(it) }
            fetchColors(current.observation.iconCode, sunrise, sunset)
        } else {
            fetchColors(current?.observation?.iconCode, null, null)
        }
    }

    /**
     * Keeps the parsed moment only when it falls on today's date. An empty string or any other day
     * becomes midnight, and malformed text makes parse throw ParseException.
     */
    private fun stringToTime(time: String): Time {
        if (time.isEmpty()) return Time.valueOf("00:00:00")
        val date = simpleFormatter.parse(time)
        if (date != null && DateUtils.isToday(date.time)) return Time(date.time)
        return Time.valueOf("00:00:00")
    }

    /**
     * The window is the given clock time plus offsetStart through plus offsetEnd minutes, both on
     * today's date, and its ends are excluded. Example: sunrise 06:30 with offsets -30 and 45
     * gives 06:00 to 07:15, so a current time of 06:50 is inside. Hour and minute are reset before
     * the second add, so the end offset is not stacked on the start. A null time is never in
     * twilight.
     */
    fun isInTwilight(time: Time?, gradient: TwilightGradient): Boolean {
        return time?.let {
            val tempTime = Calendar.getInstance()
            tempTime.time = it
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, tempTime[Calendar.HOUR_OF_DAY])
            cal.set(Calendar.MINUTE, tempTime[Calendar.MINUTE])
            cal.add(Calendar.MINUTE, gradient.offsetStart)
            val start = cal.time
            cal.set(Calendar.HOUR_OF_DAY, tempTime[Calendar.HOUR_OF_DAY])
            cal.set(Calendar.MINUTE, tempTime[Calendar.MINUTE])
            cal.add(Calendar.MINUTE, gradient.offsetEnd)
            val end = cal.time
            // "now" is read at the time of the call.
            val now = Calendar.getInstance().time
            now.after(start) && now.before(end)
        } ?: false
    }

    fun setCurrentLocationIsNotDefault(isNotDefault: Boolean) {
        _currentLocationIsNotDefault.postValue(isNotDefault)
    }

    // Emits the current and daily weather together once both are available
    val weatherData: LiveData<Pair<CurrentWeather, DailyWeather>> =
        MediatorLiveData<Pair<CurrentWeather, DailyWeather>>().apply {
            // Emits only when both values exist, so the UI never sees a half-filled pair.
            fun update(current: CurrentWeather?, daily: DailyWeather?) {
                if (current != null && daily != null) {
                    value = Pair(current, daily)
                }
            }
            // Each source pairs its new value with the other stream's latest value.
            // distinctUntilChanged then drops pairs equal to the previous one.
            addSource(currentWeather) { update(it, dailyWeather.value) }
            addSource(dailyWeather) { update(currentWeather.value, it) }
        }.distinctUntilChanged()

    /**
     * Expects decimal "r, g, b" text. For example, "255, 128, 0" gives Color.rgb(255, 128, 0),
     * which is fully opaque. Fewer than three parts or non-numeric text throws.
     */
    private fun convertToColor(color: String): Int {
        val parts = color.split(",")
        val r = parts[0].trim().toInt()
        val g = parts[1].trim().toInt()
        val b = parts[2].trim().toInt()

        return Color.rgb(r, g, b)
    }

    /*
     * Returns the gradient whose time range contains the current time,
     * or null if none matches
     */
    private fun timeOfDayColors(): List<Int>? {
        // The current time is truncated to whole seconds. Starts and ends get ":00" appended, so
        // the table holds "HH:mm" values. The comparisons are strict, so an exact boundary matches
        // no range, and a range whose start is later than its end never matches. Example:
        // 06:00–12:00 contains 09:15:00. The first matching entry in list order wins.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val calendar = Calendar.getInstance()
        val timeObject = Time.valueOf(simpleDateFormat.format(calendar.time))
        timeOfDay.value?.forEach { time ->
            val startTime = "${time.timeStart}:00"
            val endTime = "${time.timeEnd}:00"
            if (timeObject > Time.valueOf(startTime) && timeObject < Time.valueOf(endTime)) {
                val start = convertToColor(time.colorStart)
                return listOf(convertToColor(time.colorEnd), start)
            }
        }
        return null
    }

    /*
     * Returns the stored gradient for the given weather icon code,
     * or null if there is no code or no gradient matches
     */
    private fun getWeatherColors(weatherConditionNumber: Int?): List<Int>? {
        // Codes are stored as text and parsed with toInt, so a non-numeric code throws. The first
        // gradient listing the code wins.
        if (weatherConditionNumber == null) {
            return null
        } else {
            weather.value?.forEach { weather ->
                weather.codes.forEach { code ->
                    val numericCode = code.toInt()
                    if (weatherConditionNumber == numericCode) {
                        val start = convertToColor(weather.colorStart)
                        return listOf(convertToColor(weather.colorEnd), start)
                    }
                }
            }
            return null
        }
    }

    /*
     * Returns the gradient for a sunrise or sunset twilight
     */
    private fun getTwilightColors(sunset: TwilightGradient): List<Int> {
        // Returned in the same end-then-start order as the other gradient helpers, so
        // getUpdatedBackground's swap applies to every source.
        val sunsetStart = convertToColor(sunset.colorStart)
        return listOf(convertToColor(sunset.colorEnd), sunsetStart)
    }

}
