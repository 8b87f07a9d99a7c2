/*
 * Fetches one weather alert through the repository and holds it in a single MutableLiveData. Every
 * public LiveData is a map over that source, so a single post updates all the derived fields at
 * once. Clearing posts null, which turns each derived value to null. Failures from the fetch,
 * including the rooted-device check, go into the inherited exceptions collection rather than being
 * thrown to the caller.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.AlertDetail
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Houses business logic & view data for alert details
 */
class AlertDetailViewModel(private val ravenRepository: RavenRepository) :
    ExceptionHandlingViewModel() {

    // region Private member variables

    private val alertFormatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    /**
     * Parses the alert's local timestamps, which include a numeric zone offset (the Z pattern);
     * parse throws on text that doesn't match this pattern.
     */
    private val simpleFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    private val timeFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())

    // endregion

    // region Private observers & data

    private val weatherAlertDetails = MutableLiveData<AlertDetail?>()

    // endregion

    // region Localized data

    val severity: LiveData<String?> = weatherAlertDetails.map { it?.severity }

    /**
     * Only the first text entry's description is shown; no texts or an empty list gives null.
     */
    val alertDescription: LiveData<String?> = weatherAlertDetails.map {
        it?.texts?.firstOrNull()?.description
    }

    /**
     * A plain string resource id for the label, not LiveData, so it never changes.
     */
    val alertEffectiveStart = R.string.weather_alert_start

    /**
     * Effective (or else issue) time formatted as "h:mm a"
     */
    val alertEffectiveTime: LiveData<String?> = weatherAlertDetails.map {
        // The issue time is used only when the effective time is null; if both are null the value
        // is null.
        val time = it?.effectiveTimeLocal ?: it?.issueTimeLocal
        time?.run {
            val date = simpleFormatter.parse(this)
            date?.let {
                timeFormatter.format(it)
            }
        }
    }
    /**
     * Uses the same effective-then-issue fallback as the time, but formats the result as
     * MM/dd/yyyy.
     */
    val alertEffectiveDate: LiveData<String?> = weatherAlertDetails.map {
        val date = it?.effectiveTimeLocal ?: it?.issueTimeLocal
        date?.run {
            val oneDate = simpleFormatter.parse(this)
            oneDate?.let {
                alertFormatter.format(it)
            }
        }
    }

    /**
     * A plain string resource id for the expiry label.
     */
    val alertExpireStart = R.string.weather_alert_end

    /**
     * Expire time formatted as "h:mm a"
     */
    val alertExpireTime: LiveData<String?> = weatherAlertDetails.map {
        // Unlike the effective fields, expiry has no fallback, so a null expireTimeLocal gives
        // null.
        it?.expireTimeLocal?.run {
            val date = simpleFormatter.parse(this)
            date?.let {
                timeFormatter.format(it)
            }
        }
    }
    val alertExpireDate: LiveData<String?> = weatherAlertDetails.map {
        it?.expireTimeLocal?.run {
            val oneDate = simpleFormatter.parse(this)
            oneDate?.let {
                alertFormatter.format(it)
            }
        }
    }
    val alertTitle: LiveData<String?> = weatherAlertDetails.map { it?.eventDescription }

    val weatherAlertDetailKey: LiveData<String?> = weatherAlertDetails.map { it?.detailKey }

    // endregion

    // region Public functions

    fun buildAnalyticsRequirements(
        region: SpectrumRegion?,
        weatherLocation: String?
    ): TrackStateRequirements {
        // A null weather location is reported as "missing", and a null region passes a null tag.
        return TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.WEATHER,
            "weather_alert_detail", "alerts",
                region?.tag,
            hashMapOf(
                "weatherLocation" to (weatherLocation ?: "missing"),
                "event" to "pageView, alertsView, contentView"
            )
        )
    }

    /**
     * Resets [weatherAlertDetails] observable to null
     */
    fun clearAlertDetails() =
        weatherAlertDetails.postValue(null)

    /**
     * Fetches details for weather alert with details @param [alertId] & posts to [weatherAlertDetails]
     *
     * Note: Result is ultimately handled by [alertDescription], [alertEffectiveTime],
     * [alertExpireTime], & [alertTitle]
     *
     * @param alertId Id of the alert to fetch
     */
    fun fetchWeatherAlertDetails(alertId: String) {
        // Runs on viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                // The check runs before any network call, and the thrown exception is caught below
                // and recorded like any other failure.
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                val alertDetail = ravenRepository.getAlertDetails(alertId)
                // postValue delivers on the main thread asynchronously, so observers may see the
                // update after this coroutine moves on.
                weatherAlertDetails.postValue(alertDetail)
                // Incomplete details are still posted; missing texts, severity or event
                // description are only logged.
                if (alertDetail?.texts.isNullOrEmpty() || alertDetail?.severity.isNullOrBlank() || alertDetail?.eventDescription.isNullOrBlank()) {
                    Timber.e("Alert details missing key information for alertId: $alertId")
                }
            } catch (exception: Exception) {
                // Every exception type is caught here, including the rooted-device one thrown
                // above.
                exceptions += setOf(exception)
            }
        }
    }

    // endregion
}
