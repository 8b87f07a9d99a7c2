/*
 * Manages a device's weather-alert subscriptions through the repository. It registers chosen
 * notification types at a location, unregisters them, reads back what is registered, and moves
 * existing subscriptions to a new location. Registering and unregistering need both the device id
 * and the address, and fetching needs the device id; these come from updateFCMIds. Without them, a
 * call logs an error and returns false, an empty list or nothing. The companion object also holds
 * the configs used to build payloads and resolve subtypes, and every instance shares all of this
 * state.
 */
package com.velbelix.spectrumnews.viewmodel.managers

import com.velbelix.spectrumnews.data.RegisterWeatherNotificationPayload
import com.velbelix.spectrumnews.data.UnregisterWeatherNotificationPayload
import com.velbelix.spectrumnews.data.WeatherNotificationCode
import com.velbelix.spectrumnews.data.WeatherNotificationType
import com.velbelix.spectrumnews.repository.WeatherNotificationRepository
import com.velbelix.spectrumnews.viewmodel.utils.equalsWithDelta

import timber.log.Timber

class WeatherRegistrationManager(private val weatherRepository: WeatherNotificationRepository) {

    /**
     * A null or empty list unregisters every WeatherNotificationCode entry. Any error, including
     * missing ids, is caught and logged, and the method returns false.
     */
    suspend fun unregisterWeatherNotifications(types: List<SubscribableWeatherNotification>? = null): Boolean {
        try {
            return if (deviceId == null || address == null)
                throw IllegalStateException("Required value was null.")
            else {
                // get unique types (eliminate duplicate subtypes)
                val uniqueTypes: List<WeatherNotificationType> = if (!types.isNullOrEmpty()) {
                    // Several subtypes of one code collapse to a single entry. For example, two
                    // NationalWeatherService subtypes become one WeatherNotificationType carrying
                    // that code's value.
                    types.map { WeatherNotificationType(it.code.value) }.distinctBy { it.type }
                } else WeatherNotificationCode.entries.map { WeatherNotificationType(it.value) }

                val payload = UnregisterWeatherNotificationPayload(
                    weatherRepository.getSiteCode(),
                    deviceId!!,
                    address!!,
                    3,
                    uniqueTypes
                )
                weatherRepository.unregisterWeatherNotification(payload)
                true
            }
        } catch (e: Exception) {
            Timber.e(e, "Unregistering for Weather Notification was not successful")
            return false
        }
    }

    /**
     * An empty list fails the check and yields false. Each type builds its own entry from the
     * shared configs and the location pair.
     */
    suspend fun registerWeatherNotifications(types: List<SubscribableWeatherNotification>, location: Pair<Double, Double>): Boolean {
        return try {
            if (deviceId == null || address == null)
                throw IllegalStateException("Required value was null.")

            if (types.isEmpty()) throw IllegalStateException("Check failed.")

            val list = types.map { it.createPayload(weatherConfigs, location) }
            val payload = RegisterWeatherNotificationPayload(
                weatherRepository.getSiteCode(),
                deviceId!!,
                address!!,
                3,
                4,
                list
            )
            weatherRepository.registerWeatherNotification(payload)
            true
        } catch (e: Exception) {
            Timber.e(e, "Registering for Weather Notification was not successful")
            false
        }
    }

    /**
     * Returns null when the repository returns null and an empty list on error. Registered codes
     * that don't map to a subscribable type are dropped.
     */
    suspend fun fetchRegisteredNotifications(type: WeatherNotificationCode? = null): List<SubscribableWeatherNotification>? {
        return try {
            if (deviceId == null)
                throw IllegalStateException("Required value was null.")

            // make api call
            val resultTypes = weatherRepository.getRegisteredNotifications(deviceId!!, type?.value)

            // map types to notifications with subtype
            resultTypes?.mapNotNull { mapNotificationToSubscribableWeather(it) }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * The registration result is ignored, because registerWeatherNotifications already logs its
     * own failures and returns false.
     */
    suspend fun updateRegisteredNotificationsForTestLocation() {
        try {
            // register for Lightning, Precipitation, All NWS, and Precipitation Timing to the test coordinates
            val types = listOf(
                SubscribableWeatherNotification.Lightning,
                SubscribableWeatherNotification.Precipitation,
                SubscribableWeatherNotification.NationalWeatherService.AllIncluded,
                SubscribableWeatherNotification.PrecipitationStartStop
            )
            registerWeatherNotifications(types, TEST_COORDINATES)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Moves subscriptions only when something is registered and no registered location lies near
     * the new one. Otherwise it unregisters every code and re-registers the mapped types at the
     * new location.
     */
    suspend fun updateRegisteredNotifications(location: Pair<Double, Double>) {
        try {
            if (deviceId == null)
                throw IllegalStateException("Required value was null.")

            // --- get types, determine if location is different than latest device coordinates
            val resultTypes = weatherRepository.getRegisteredNotifications(deviceId!!, null)
            // A null response ends the update without changes.
            val registered = resultTypes ?: return
            // A single matching location on any type skips the move for all types.
            if (registered.isEmpty() || subscriptionsContainLocation(registered, location))
                return

            // --- unregister user from existing locations
            Timber.d("Updating subscribed weather notifications to new location: $location")
            // Unregistering must come before registering, or the new registrations would be
            // removed. The current list was read beforehand, so it is still available for
            // re-registering.
            unregisterWeatherNotifications()

            // --- register user to new locations
            // map types to notifications with subtype
            val notifications = registered.mapNotNull { mapNotificationToSubscribableWeather(it) }
            registerWeatherNotifications(notifications, location)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    suspend fun updateRegisteredNotificationsWithTest() {
        updateRegisteredNotifications(TEST_COORDINATES)
    }

    /**
     * Returns the raw repository types without mapping them to subscribable notifications, so
     * entries with unknown codes are kept.
     */
    suspend fun fetchDetailedRegisteredNotifications(type: WeatherNotificationCode? = null): List<WeatherNotificationType>? {
        return try {
            if (deviceId == null)
                throw IllegalStateException("Required value was null.")

            // make api call
            weatherRepository.getRegisteredNotifications(deviceId!!, type?.value)
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * True when any location of any type matches within equalsWithDelta's tolerance. Types with
     * null locs never match.
     */
    private fun subscriptionsContainLocation(types: List<WeatherNotificationType>, location: Pair<Double, Double>): Boolean {
        return types.any { it.locs?.any { loc -> equalsWithDelta(loc.lat to loc.lng, location) } == true }
    }

    private fun mapNotificationToSubscribableWeather(notification: WeatherNotificationType): SubscribableWeatherNotification? {
        return when (WeatherNotificationCode.forCode(notification.type)) {
            WeatherNotificationCode.PrecipitationStartStop -> SubscribableWeatherNotification.PrecipitationStartStop
            WeatherNotificationCode.Lightning -> SubscribableWeatherNotification.Lightning
            WeatherNotificationCode.Precipitation -> SubscribableWeatherNotification.Precipitation
            // This subtype is resolved from the hex subTypes using the shared configs. Codes that
            // aren't handled map to null, and callers drop them.
            WeatherNotificationCode.NationalWeatherService -> SubscribableWeatherNotification.NationalWeatherService.getSubtypeFromHex(notification.subTypes, weatherConfigs)
            else -> null
        }
    }

    /**
     * Only reports that both ids are set, using the state shared by all instances.
     */
    val hasFCMIds: Boolean
        get() = deviceId != null && address != null

    companion object Configs {
        private var deviceId: String? = null
        private var address: String? = null

        private var weatherConfigs: WeatherNotificationConfigs = WeatherNotificationConfigs()

        fun updateConfigs(configs: WeatherNotificationConfigs) {
            weatherConfigs = configs
        }

        /**
         * Passing null for either value makes registration and unregistering fail until both are
         * set again.
         */
        fun updateFCMIds(deviceId: String?, address: String?) {
            this.deviceId = deviceId
            this.address = address
        }

        /**
         * The order is latitude then longitude, matching the lat-to-lng pairs compared in
         * subscriptionsContainLocation.
         */
        val TEST_COORDINATES = -65.09 to -88.08
    }
}
