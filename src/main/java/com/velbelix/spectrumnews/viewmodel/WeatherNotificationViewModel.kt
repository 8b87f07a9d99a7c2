package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.viewmodel.managers.SubscribableWeatherNotification
import com.velbelix.spectrumnews.viewmodel.managers.WeatherRegistrationManager
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

import kotlinx.coroutines.launch

import timber.log.Timber

class WeatherNotificationViewModel(
    private val manager: WeatherRegistrationManager
) : ExceptionHandlingViewModel() {

    private var pendingSubscriptions: HashSet<SubscribableWeatherNotification>? = null

    private val _originalSubscriptions = MutableLiveData<List<SubscribableWeatherNotification>?>(null)
    var originalSubscriptions = _originalSubscriptions as LiveData<List<SubscribableWeatherNotification>?>

    private var _lastSelectedOption: SubscribableWeatherNotification.NationalWeatherService? = null
    val lastSelectedNWSOption: SubscribableWeatherNotification.NationalWeatherService?
        get() = _lastSelectedOption

    val showProgressBar = MutableLiveData(false)

    fun updatePendingSubscription(type: SubscribableWeatherNotification, isSubscribed: Boolean) {
        _originalSubscriptions.value ?: let {
            Timber.w("No original subscriptions available: Did you refreshWithRemoteSubscriptions first?")
        }

        pendingSubscriptions = pendingSubscriptions ?: _originalSubscriptions.value?.toHashSet()
        pendingSubscriptions?.also {
            if (isSubscribed) {
                it.add(type)
            } else {
                it.remove(type)
            }
        }
    }

    fun pushUpdatesToRemoteWithTest() = pushUpdatesToRemote(WeatherRegistrationManager.Configs.TEST_COORDINATES)

    fun pushUpdatesToRemote(latLong: Pair<Double, Double>) {
        val original = _originalSubscriptions.value ?: return
        val updated = pendingSubscriptions ?: emptySet()

        val unsub = original - updated
        val sub = (updated - original.toHashSet()).toList()

        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                if (unsub.isNotEmpty()) {
                    manager.unregisterWeatherNotifications(unsub)
                }

                if (sub.isNotEmpty()) {
                    manager.registerWeatherNotifications(sub, latLong)
                }

                pendingSubscriptions = null
                _originalSubscriptions.postValue(null)
            } catch (e: Exception) {
                exceptions += setOf(e)
            }
        }
    }

    fun unsubscribeToAllNotifications() {
        viewModelScope.launch {
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                manager.fetchRegisteredNotifications()?.takeIf { it.isNotEmpty() }?.let {
                    manager.unregisterWeatherNotifications()
                }
            } catch (e: Exception) {
                exceptions += setOf(e)
            } finally {
                pendingSubscriptions = null
                _originalSubscriptions.postValue(null)
            }
        }
    }

    fun hasPendingChanges() = pendingSubscriptions != null

    fun hasNWSSubscription() = run {
        if (hasPendingChanges()) {
            pendingSubscriptions?.any { it is SubscribableWeatherNotification.NationalWeatherService }
        } else {
            originalSubscriptions.value?.any { it is SubscribableWeatherNotification.NationalWeatherService }
        }
    } ?: false

    fun updatePendingNWS(
        selectedOption: SubscribableWeatherNotification.NationalWeatherService? = null
    ) {
        updatePendingSubscription(SubscribableWeatherNotification.NationalWeatherService.AllIncluded, false)
        updatePendingSubscription(SubscribableWeatherNotification.NationalWeatherService.Balanced, false)
        updatePendingSubscription(SubscribableWeatherNotification.NationalWeatherService.Critical, false)
        if (selectedOption != null) {
            updatePendingSubscription(selectedOption, isSubscribed = true)
            _lastSelectedOption = selectedOption
        }
    }

    fun refreshWithRemoteSubscriptions() {
        viewModelScope.launch {
            showProgressBar.postValue(true)
            try {
                // Network calls are refused on rooted devices
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                manager.fetchRegisteredNotifications()
                    .orEmpty()
                    .also {
                        _originalSubscriptions.postValue(it)
                    }.filterIsInstance<SubscribableWeatherNotification.NationalWeatherService>().let {
                        _lastSelectedOption = it.firstOrNull()
                    }
            } catch (e: Exception) {
                exceptions += setOf(e)
            } finally {
                showProgressBar.postValue(false)
            }
        }
    }

    fun buildTrackActionToggleAnalytics(
        pageName: String,
        toggleLabel: String,
        toggle: String,
        areAlertsAllowed: Boolean,
        notificationSettingsString: String
    ): Map<String, String> {
        return mapOf(
            "actionPageName" to pageName,
            "toggleLabel" to toggleLabel,
            "toggled" to toggle,
            "notificationsSettings" to notificationSettingsString
        )
    }

    fun buildManageNotificationsAnalyticsRequirements(): TrackStateRequirements {
        val trackAction = TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SETTINGS,
            "manage_notifications",
            "preferences",
            null
        )
        return trackAction
    }

    fun buildWeatherNotificationsAnalyticsRequirements(): TrackStateRequirements {
        val trackAction = TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SETTINGS,
            "weather_notifications",
            "preferences",
            null
        )
        return trackAction
    }

    fun buildWeatherSafetyNotificationsAnalyticsRequirements(): TrackStateRequirements {
        val trackAction = TrackStateRequirements(
            AnalyticsConstants.AnalyticsAppSection.SETTINGS,
            "weather_safety_alerts",
            "preferences",
            null
        )
        return trackAction
    }

    enum class ToggleTitles(val analyticsName: String) {
        EnableNotifications("notifications-all"),
        NewsNotifications("notifications-news"),
        LightningNotifications("notifications-lightning"),
        PrecipNotifications("notifications-precip"),
        AlertNotifications("notifications-alerts")
    }
}
