package com.velbelix.spectrumnews.managers

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.velbelix.spectrumnews.data.WeatherNotificationCode

/**
 * LOCATION_REQUEST_CODE and EXT_REQUEST_CODE have different values, so a permission result can be
 * matched to the request that asked for it.
 */
object PermissionManager {
    const val LOCATION_REQUEST_CODE: Int = 7777
    const val EXT_REQUEST_CODE: Int = 8888
    private const val GRANTED = PackageManager.PERMISSION_GRANTED

    fun checkReadPermission(activity: Activity?, callingFragment: Fragment? = null): Boolean =
        DevicePermissionManager.checkReadPermission(activity, callingFragment)
    fun isReadPermissionGranted(context: Context): Boolean =
        DevicePermissionManager.isReadPermissionGranted(context)

    fun isFineLocationResultsGranted(context: Context) =
        DevicePermissionManager.isFineLocationResultsGranted(context)

    fun isLocationPermissionDoNotAskAgain(
        activity: Activity?,
    ): Boolean = activity?.let { DevicePermissionManager.isLocationPermissionDoNotAskAgain(it) } ?: false

    /**
     * An empty result array counts as denied. Android returns an empty array when the permission
     * request is interrupted, so this case cannot be treated as granted.
     */
    fun isPermissionResultsGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == GRANTED }

    /**
     * Called when we want to ask the user for location permissions
     */
    fun checkLocationDevicePermission(activity: Activity?, callingFragment: Fragment? = null): Boolean =
        DevicePermissionManager.checkLocationPermission(activity, callingFragment)

    /**
     * Summary of device level & app level location permissions granted
     */
    fun isLocationServicesAllowed(context: Context): Boolean {
        // Both the device permission and the app-level preference must hold. The device result is
        // also passed to the preference lookup.
        val fineLocationGranted = DevicePermissionManager.isFineLocationResultsGranted(context)
        val locationServicesAllowed = SharedPreferenceManager.isLocationServicesAllowed(fineLocationGranted, context)
        return fineLocationGranted && locationServicesAllowed
    }

    /**
     * Update the location based permissions on the app level and return the updated value.
     * @param allow Sets the location services app level preference to true/false if provided.
     * @return if location services are allowed on device level and app level
     */
    fun updateAllowAppLocation(context: Context, allow: Boolean? = null): Boolean =
        allow?.let {
            // The preference is written only when allow is given. With allow null, nothing is
            // stored and the current combined state is read.
            updateAppPreference(
                context,
                it,
                DevicePermissionManager::isFineLocationResultsGranted,
                SharedPreferenceManager::setAllowGpsLocationServices
            )
        } ?: isLocationServicesAllowed(context)

    //region Picture in Picture
    fun isPictureInPicturePermissionGranted(context: Context?): Boolean {
        // Below Android O this always returns true. From O on, a null context or a missing
        // AppOpsManager gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.let {
                val packageName = it.applicationContext.packageName
                // checkOpNoThrow takes the app's uid together with its package name. It returns a
                // mode rather than throwing, and only MODE_ALLOWED counts.
                val packageUid = it.applicationInfo.uid
                val appOpsManager = it.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                appOpsManager?.let { opsManager ->
                    opsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        packageUid,
                        packageName
                    ) == AppOpsManager.MODE_ALLOWED
                } ?: false
            } ?: false
        } else {
            true
        }
    }
    //endregion Picture in Picture

    fun isDeviceNotificationGranted(context: Context): Boolean =
        DevicePermissionManager.isDeviceNotificationGranted(context)

    fun updateAllowAppNotifications(isSubscribed: Boolean, context: Context) {
        updateAppPreference(
            context,
            isSubscribed,
            DevicePermissionManager::isDeviceNotificationGranted,
            SharedPreferenceManager::setAppNotificationsAllow
        )
    }
    /**
     * Update a preference on the app level, limited by its state on the device level
     * @param shouldAllow the preference state to update
     * @param deviceLevelCheck Lambda to retrieve the state of the preference on the device level
     * @param appLevelUpdate Lambda to update the state of the preference on the app level
     * @return the state stored on the app level
     */
    private fun updateAppPreference(
        context: Context,
        shouldAllow: Boolean,
        deviceLevelCheck: (Context) -> Boolean,
        appLevelUpdate: (Boolean, Context) -> Unit
    ): Boolean {
        // The device level caps the app level. For example, shouldAllow = true while the device
        // denies stores false and returns false. The stored value is never true while the device
        // denies.
        val updatedState = if (deviceLevelCheck(context)) {
            shouldAllow
        } else {
            false
        }
        appLevelUpdate(updatedState, context)
        return updatedState
    }

    /**
     * Checks the notification permission on the device.
     *
     * If notifications are granted, the app level preference is enabled and
     * [onNotificationAllowed] is invoked. Otherwise, below TIRAMISU, the user
     * is directed to the device settings.
     *
     * @param context Android context
     */
    fun checkNotificationPermission(context: Context, onNotificationAllowed: () -> Unit): AlertDialog? {
        var dialog: AlertDialog? = null

        // The app preference is stored before the callback runs, so the callback already sees
        // notifications enabled.
        if (isDeviceNotificationGranted(context)) {
            updateAllowAppNotifications(true, context)
            onNotificationAllowed()
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            dialog = DevicePermissionManager.displayGoToDeviceSettingsDialog(context)
        }

        // Null is returned when notifications are granted, and on TIRAMISU and above even when
        // they are denied. A dialog is only returned below TIRAMISU.
        return dialog
    }

    /**
     * Summary of device + app notification preferences
     */
    fun areNotificationsReceivable(context: Context): Boolean {
        val deviceNotificationGranted = isDeviceNotificationGranted(context)
        val appNotificationsAllowed =
            SharedPreferenceManager.areAppNotificationsAllowed(deviceNotificationGranted, context)
        return deviceNotificationGranted && appNotificationsAllowed
    }

    /**
     * Checks if NWS has been toggled
     *
     * @param context Android context
     * @param code WeatherNotificationCode
     * @return Boolean
     */
    fun isWeatherNotificationReceivable(context: Context, code: WeatherNotificationCode): Boolean =
        when (code) {
            // These three codes are always receivable, and only NWS depends on a preference.
            // Because `when` is used as an expression, it must stay exhaustive, so a new code will
            // not compile until it is handled here.
            WeatherNotificationCode.PrecipitationStartStop,
            WeatherNotificationCode.Precipitation,
            WeatherNotificationCode.Lightning -> true
            WeatherNotificationCode.NationalWeatherService ->
                SharedPreferenceManager.areNWSNotificationsAllowed(context)
        }

    /**
     * Check if background location permission on device is granted
     *
     * @param activity current activity
     */
    fun checkBackgroundLocationDevicePermission(activity: Activity?, callingFragment: Fragment? = null): Boolean =
        DevicePermissionManager.checkBackgroundLocationPermission(activity, callingFragment)

    fun isBackgroundLocationGranted(context: Context): Boolean =
        DevicePermissionManager.isBackgroundLocationGranted(context)
}
