/*
 * Keeps the hourly detail state in one StateFlow. On creation it collects the repository's hourly
 * weather LiveData as a flow and turns each forecast hour into a display item. fetchHourlyWeather
 * asks the repository to load a forecast for a location. onEvent moves the selected index and
 * keeps it within the items. Items are rebuilt on every emission, and the index given at
 * construction stays until an event changes it.
 */
package com.velbelix.spectrumnews.viewmodel.weather

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.velbelix.spectrumnews.data.HourlyWeather
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.exceptionAppend
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Parses each hour's validTimeLocal. A value not in this shape gives a null time, so the hour text
 * is empty and the hour counts as neither today nor tomorrow.
 */
private const val DAILY_WEATHER_SIMPLE_DATE_TIME_FORMATTER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
/**
 * Display form of the hour: in an English locale, hour 15 gives 3 PM.
 */
private const val HOURLY_FORECAST_SIMPLE_DATE_TIME_FORMAT_PATTERN = "h a"

/**
 * The hourly detail: the forecast's hours at the weather location, one shown at a time, starting
 * at the hour picked in the hourly strip.
 */
class HourlyWeatherViewModel(
    selectedIndex: Int,
    weatherLocationName: String,
    private val ravenRepository: RavenRepository
) : ExceptionHandlingViewModel() {

    private val _viewState = MutableStateFlow(
        HourlyWeatherViewState(selectedIndex = selectedIndex, weatherLocationName = weatherLocationName)
    )
    val viewState: StateFlow<HourlyWeatherViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emission replaces the whole list, and null weather or null hours gives an empty
            // list. The index is not re-clamped here, so the state's getters may return null until
            // the next event.
            ravenRepository.hourlyWeather().asFlow().collect { weather ->
                _viewState.update { it.copy(hourlyWeatherItems = weather?.hours.orEmpty().mapIndexed(::hourlyWeatherItem)) }
            }
        }
    }

    /**
     * Coordinates go out as "lat,long" text, and failures are passed to exceptionAppend with the
     * inherited exceptions. This call never updates the state itself.
     */
    fun fetchHourlyWeather(latLong: Pair<Double, Double>, ravenId: String) {
        viewModelScope.launch {
            exceptionAppend(exceptions) {
                ravenRepository.getHourlyWeather("${latLong.first},${latLong.second}", ravenId, WeatherUtils.getDeviceLanguage())
            }
        }
    }

    /**
     * The arrows step an hour and a swipe goes to its page, within the forecast's hours.
     */
    fun onEvent(event: HourlyWeatherViewEvent) = _viewState.update {
        val index = when (event) {
            HourlyWeatherViewEvent.OnPreviousHourlyDetailClicked -> it.selectedIndex - 1
            HourlyWeatherViewEvent.OnNextHourlyDetailClicked -> it.selectedIndex + 1
            is HourlyWeatherViewEvent.OnSwipedToPage -> event.pageIndex
        }
        // The upper bound is at least 0, so an empty list pins the index to 0. With five items,
        // Next at 4 gives 5, which is kept at 4. Previous at 0 gives -1, which is kept at 0.
        it.copy(selectedIndex = index.coerceIn(0, it.hourlyWeatherItems.lastIndex.coerceAtLeast(0)))
    }

    /**
     * The first hour is now; the others read as their hour today, tomorrow or on their day.
     * What the hour's data doesn't hold stays empty.
     */
    private fun hourlyWeatherItem(index: Int, hour: HourlyWeather.Hour): HourlyWeatherItem {
        val time = runCatching {
            LocalDateTime.parse(hour.validTimeLocal, DateTimeFormatter.ofPattern(DAILY_WEATHER_SIMPLE_DATE_TIME_FORMATTER_PATTERN))
        }.getOrNull()
        val hourText = time?.format(DateTimeFormatter.ofPattern(HOURLY_FORECAST_SIMPLE_DATE_TIME_FORMAT_PATTERN)).orEmpty()
        // Read once per item. An hour is today or tomorrow only when its parsed date equals this
        // date or the next one.
        val today = LocalDate.now()
        // Only index 0 is marked as now, whatever its parsed time.
        return HourlyWeatherItem(
            dayHourText = DayHourText.from(
                hour.dayOfWeek, hourText, isNow = index == 0,
                isToday = time?.toLocalDate() == today, isTomorrow = time?.toLocalDate() == today.plusDays(1)
            ),
            hourText = HourText.from(hourText, isNow = index == 0),
            weatherIconCode = hour.iconCode,
            currentTemp = hour.temperature,
            wxPhraseLong = "",
            precipitationChance = hour.precipChance,
            temperatureFeelsLike = null,
            uvIndex = null,
            uvDescription = null,
            windDirectionCardinal = null,
            windSpeed = null,
            relativeHumidity = null,
            pressureMeanSeaLevel = null,
            visibility = null,
            temperatureDewPoint = null,
            cloudCover = null
        )
    }
}
