package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.DayWeather
import com.velbelix.spectrumnews.data.HeaderGradient
import com.velbelix.spectrumnews.data.Observation
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.utils.WeatherUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

class CurrentWeatherDetailsViewModel(
    private val preview: HeaderGradient,
    private val ravenRepository: RavenRepository
) : ExceptionHandlingViewModel() {

    // The weather server sends local times as "2024-05-01T06:42:00".
    private val localTimeParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    fun getLanguage() = WeatherUtils.getDeviceLanguage()

    fun fetch(latLong: String, zoneId: String) {
        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                ravenRepository.getCurrentWeather(latLong, zoneId, getLanguage())
                ravenRepository.getDailyWeather(latLong, zoneId, getLanguage())
            } catch (exception: Exception) {
                exceptions += setOf(exception)
            }
        }
    }

    val conditionsViewModels: LiveData<List<WeatherConditionViewModel>> = run {

        val mediator = MediatorLiveData<List<WeatherConditionViewModel>>()

        val update = { liveDate: DayWeather?, live: Observation? ->

            if (liveDate != null && live != null) {
                val list = listOf(
                    WeatherConditionViewModel.buildTemperatureFormat(
                        R.drawable.ki_billing,
                        R.string.feels_like,
                        live.temperatureFeelsLike
                    ),
                    WeatherConditionViewModel.buildSpeedFormat(
                        R.drawable.ki_a11y,
                        R.string.wind_speed,
                        live.windSpeed,
                        live.windDirectionCardinal
                    ),
                    WeatherConditionViewModel.buildDateFormat(
                        R.drawable.ki_arrow_up,
                        R.string.sunrise,
                        live.sunriseTimeLocal?.let(localTimeParser::parse)
                    ),
                    WeatherConditionViewModel.buildDateFormat(
                        R.drawable.ki_arrow_down,
                        R.string.sunset,
                        live.sunsetTimeLocal?.let(localTimeParser::parse)
                    ),
                    WeatherConditionViewModel.buildHeightFormat(
                        R.drawable.ki_activity,
                        R.string.twentyfour_hr_precip,
                        live.precip24Hour
                    ),
                    WeatherConditionViewModel.buildPercentageFormat(
                        R.drawable.ki_apple,
                        R.string.humidity,
                        live.relativeHumidity
                    ),
                    WeatherConditionViewModel.buildNoFormat(
                        R.drawable.ki_android,
                        R.string.uv_index,
                        live.uvIndex.toString(),
                        live.uvDescription
                    )
                )

                mediator.postValue(list)
            }

        }

        mediator.addSource(ravenRepository.currentWeather()) {
            val dailyWeather =
                ravenRepository.dailyWeather().value?.days?.firstOrNull()
            update(dailyWeather, it?.observation)
        }
        mediator.addSource(ravenRepository.dailyWeather()) {
            val currentWeather = ravenRepository.currentWeather().value
            update(it?.days?.firstOrNull(), currentWeather?.observation)
        }
        mediator.distinctUntilChanged()
    }
}
