package com.velbelix.spectrumnews.viewmodel.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.viewmodel.ExceptionHandlingViewModel
import com.velbelix.spectrumnews.viewmodel.debugForceIsRooted
import com.velbelix.spectrumnews.viewmodel.plusAssign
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

	private val _originalSubscriptions =
		MutableLiveData<List<SubscribableWeatherNotification>?>(null)
	var originalSubscriptions: LiveData<List<SubscribableWeatherNotification>?> = _originalSubscriptions

	private var _lastSelectedOption: SubscribableWeatherNotification.NationalWeatherService? = null
	val lastSelectedNWSOption: SubscribableWeatherNotification.NationalWeatherService? get() = _lastSelectedOption

	val showProgressBar = MutableLiveData(false)

	fun updatePendingSubscription(type: SubscribableWeatherNotification, isSubscribed: Boolean) {
		val value = _originalSubscriptions.value
		if (value == null) {
			Timber.w("No original subscriptions available: Did you refreshWithRemoteSubscriptions first?")
		}
		if (pendingSubscriptions == null) {
			// The pending set is copied from the originals on the first edit only. Later edits
			// change that copy. If the originals are still null, pending stays null and the edit
			// is not recorded.
			pendingSubscriptions = value?.toHashSet()
		}

		pendingSubscriptions?.apply {
			if (isSubscribed) add(type)
			else remove(type)
		}
	}

	fun pushUpdatesToRemoteWithTest() {
		pushUpdatesToRemote(WeatherRegistrationManager.Configs.TEST_COORDINATES)
	}

	/**
	 * Performs the network calls for subscribing and unsubscribing to weather notifications based
	 * upon the [pendingSubscriptions] and [originalSubscriptions]
	 */
	fun pushUpdatesToRemote(latLong: Pair<Double, Double>) {
		// Nothing is pushed until the original subscriptions have been loaded. The diff below is
		// taken against them. For example, originals {A, B} and pending {B, C} unregister A and
		// register C.
		_originalSubscriptions.value?.let { originalSubs ->
			val pendingSubs = pendingSubscriptions ?: setOf()

			//to be unsubscribed are anything originally subscribed that aren't in the new list
			val toBeUnsubscribed = originalSubs - pendingSubs
			//to be subscribed are anything that was added that wasn't originally subscribed
			val toBeSubscribed = (pendingSubs - originalSubs.toHashSet()).toList()

			viewModelScope.launch {
				try {
					// The rooted check comes before any network call. Its exception is collected
					// like any other failure.
					if (debugForceIsRooted || isRooted) {
						Timber.e(Exception("Unable to make network call: Device is rooted"))
						throw SpectrumNewsException.RootedDeviceException
					}

					//Unsubscribe to anything that's no longer registered
					if (toBeUnsubscribed.isNotEmpty()) {
						// Unregistering runs before registering. If either call throws, the
						// pending set is kept, so the same diff can be pushed again.
						manager.unregisterWeatherNotifications(toBeUnsubscribed)
					}

					//Subscribe to anything that was added
					if (toBeSubscribed.isNotEmpty()) {
						manager.registerWeatherNotifications(toBeSubscribed, latLong)
					}

					//When theres no exceptions at this point, reset pending and original subscriptions
					//So that pending becomes original
					pendingSubscriptions = null
					// Clearing both leaves no pending changes. The originals must be fetched again
					// before the next edit can be recorded.
					_originalSubscriptions.postValue(null)
				} catch (e: Exception) {
					exceptions += setOf(e)
				}
			}
		}
	}

	fun unsubscribeToAllNotifications() {
		viewModelScope.launch {
			try {
				if (debugForceIsRooted || isRooted) {
					Timber.e(Exception("Unable to make network call: Device is rooted"))
					throw SpectrumNewsException.RootedDeviceException
				}

				val currentSubs = manager.fetchRegisteredNotifications() ?: listOf()

				// The unregister call is skipped when nothing is registered.
				if (currentSubs.isNotEmpty()) {
					manager.unregisterWeatherNotifications()
				}
			} catch (e: Exception) {
				exceptions += setOf(e)
			} finally {
				// Local state is cleared even when the calls fail, so the screen has to refresh
				// from remote again.
				pendingSubscriptions = null
				_originalSubscriptions.postValue(null)
			}
		}
	}

	/**
	 * Determine if the viewmodel has updated pending subscriptions that haven't been pushed to remote.
	 */
	fun hasPendingChanges(): Boolean {
		return pendingSubscriptions != null
	}

	/**
	 * Whether weather notifications are enabled or not
	 */
	fun hasNWSSubscription(): Boolean {
		// Pending edits take precedence over the fetched originals. Once an edit has been made,
		// removing the level makes this false even if the originals still hold it.
		val subscriptions = if (hasPendingChanges()) pendingSubscriptions else originalSubscriptions.value

		return subscriptions?.any { it is SubscribableWeatherNotification.NationalWeatherService } ?: false
	}

	fun updatePendingNWS(selectedOption: SubscribableWeatherNotification.NationalWeatherService? = null) {
		// All three levels are removed first, so at most one level remains pending. With a null
		// selection the level is turned off and the last selected option is kept.
		updatePendingSubscription(SubscribableWeatherNotification.NationalWeatherService.AllIncluded, false)
		updatePendingSubscription(SubscribableWeatherNotification.NationalWeatherService.Balanced, false)
		updatePendingSubscription(SubscribableWeatherNotification.NationalWeatherService.Critical, false)

		if (selectedOption != null) {
			updatePendingSubscription(selectedOption, true)
			_lastSelectedOption = selectedOption
		}
	}

	fun refreshWithRemoteSubscriptions() {
		viewModelScope.launch {
			showProgressBar.postValue(true)

			try {
				if (debugForceIsRooted || isRooted) {
					Timber.e(Exception("Unable to make network call: Device is rooted"))
					throw SpectrumNewsException.RootedDeviceException
				}

				// A null result becomes an empty list. The originals are then non-null and edits
				// can start.
				val subscribedTypes = manager.fetchRegisteredNotifications() ?: listOf()
				_originalSubscriptions.postValue(subscribedTypes)

				//set the last selected NWS type
				_lastSelectedOption = subscribedTypes.firstOrNull {
					it is SubscribableWeatherNotification.NationalWeatherService
				} as? SubscribableWeatherNotification.NationalWeatherService

			} catch (e: Exception) {
				exceptions += setOf(e)
			} finally {
				showProgressBar.postValue(false)
			}
		}
	}

	//region Analytics

	fun buildTrackActionToggleAnalytics(pageName: String, toggleLabel: String, toggle: String, areAlertsAllowed: Boolean, notificationSettingsString: String): Map<String, String> = mapOf(
		"actionPageName" to pageName,
		"toggleLabel" to toggleLabel,
		"toggled" to toggle,
		"notificationsSettings" to notificationSettingsString
	)

	fun buildManageNotificationsAnalyticsRequirements(): TrackStateRequirements = TrackStateRequirements(AnalyticsConstants.AnalyticsAppSection.SETTINGS, "manage_notifications", "preferences", null)
	fun buildWeatherNotificationsAnalyticsRequirements(): TrackStateRequirements = TrackStateRequirements(AnalyticsConstants.AnalyticsAppSection.SETTINGS, "weather_notifications", "preferences", null)
	fun buildWeatherSafetyNotificationsAnalyticsRequirements(): TrackStateRequirements = TrackStateRequirements(AnalyticsConstants.AnalyticsAppSection.SETTINGS, "weather_safety_alerts", "preferences", null)

	enum class ToggleTitles(val analyticsName: String) {
		EnableNotifications("notifications-all"),
		NewsNotifications("notifications-news"),
		LightningNotifications("notifications-lightning"),
		PrecipNotifications("notifications-precip"),
		AlertNotifications("notifications-alerts")
	}
	//endregion
}
