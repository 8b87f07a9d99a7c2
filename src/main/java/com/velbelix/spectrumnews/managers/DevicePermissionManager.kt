package com.velbelix.spectrumnews.managers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.extension.applyAccessibilityHeaderToTitle
import com.velbelix.spectrumnews.helpers.IntentHelper

object DevicePermissionManager {
    /**
     * The permission result callback must match on this code to recognise the location request.
     */
    const val LOCATION_REQUEST_CODE = 7777

    private const val GRANTED = PackageManager.PERMISSION_GRANTED

    private const val FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
    private const val BACKGROUND_LOCATION_PERMISSION = Manifest.permission.ACCESS_BACKGROUND_LOCATION
    private val READ_PERMISSION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    /**
     * Checks if the user has the location permission granted
     * @param activity is the reference to the activity
     * @param callingFragment is option if this was called inside of a fragment, if so passed it in
     * @return true if permissions are granted, false if permissions were not granted, returns the result in [onRequestPermissionsResult]
     * */
    fun checkLocationPermission(
        activity: Activity?,
        callingFragment: Fragment? = null
    ): Boolean {
        // Only on API 29 is background location requested together with fine location. On other
        // versions it is left out, since from Android 11 it must be asked for separately.
        val alwaysPermission = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // on Q the background location permission is requested along with fine location
            listOf(BACKGROUND_LOCATION_PERMISSION)
        } else {
            listOf()
        }
        val onThisDevicePermission = listOf(FINE_LOCATION_PERMISSION)
        return checkForPermission(
            requiredPermissions = onThisDevicePermission,
            optionalPermissions = alwaysPermission,
            code = LOCATION_REQUEST_CODE,
            activity = activity,
            callingFragment = callingFragment
        )
    }

    /**
     * Checks if fine location permission is granted after [LOCATION_REQUEST_CODE].
     * @return true if permissions are granted, false if permissions were not granted.
     * */
    fun isFineLocationResultsGranted(context: Context): Boolean {
        // This only reads the current grant state and never triggers a request.
        val permissionResult = ContextCompat.checkSelfPermission(
            context, FINE_LOCATION_PERMISSION
        )
        return permissionResult == GRANTED
    }

    /**
     * Asks for the photo library (external storage before Android 13) when it isn't granted;
     * the answer comes back with [PermissionManager.EXT_REQUEST_CODE].
     */
    fun checkReadPermission(activity: Activity?, callingFragment: Fragment? = null): Boolean = checkForPermission(
        requiredPermissions = listOf(READ_PERMISSION),
        code = PermissionManager.EXT_REQUEST_CODE,
        activity = activity,
        callingFragment = callingFragment
    )

    fun isReadPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, READ_PERMISSION) == GRANTED

    /**
     * True once the user has refused location and asked not to be asked again. Before the first
     * request no rationale is due either, so a request must have been recorded.
     */
    fun isLocationPermissionDoNotAskAgain(activity: Activity): Boolean =
        SharedPreferenceManager.isLocationPermissionRequested(activity) != null &&
            !isFineLocationResultsGranted(activity) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, FINE_LOCATION_PERMISSION)

    /**
     * Asks for location all the time, which comes with fine location before Android 10.
     */
    fun checkBackgroundLocationPermission(activity: Activity?, callingFragment: Fragment? = null): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) checkLocationPermission(activity, callingFragment)
        else checkForPermission(
            requiredPermissions = listOf(BACKGROUND_LOCATION_PERMISSION),
            code = LOCATION_REQUEST_CODE,
            activity = activity,
            callingFragment = callingFragment
        )

    fun isBackgroundLocationGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) isFineLocationResultsGranted(context)
        else ContextCompat.checkSelfPermission(context, BACKGROUND_LOCATION_PERMISSION) == GRANTED

    /**
     * Checks if the user has alerts permission granted
     * @param context is used to check the permission
     * @return true if permissions are granted, false if permissions were not granted
     * */
    fun isDeviceNotificationGranted(context: Context): Boolean =
        NotificationManagerCompat
            .from(context).areNotificationsEnabled()

    /**
     * Optional permissions are never checked themselves. They are only added to the request when
     * some required permission is missing.
     */
    private fun checkForPermission(
        requiredPermissions: List<String>,
        optionalPermissions: List<String> = listOf(),
        code: Int,
        activity: Activity?,
        callingFragment: Fragment? = null
    ): Boolean {
        // A null activity returns false without requesting anything.
        if (activity == null) return false
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != GRANTED) {
                // The whole set is requested at once, including permissions that are already
                // granted.
                val listForRequestingPermissions = requiredPermissions.toMutableList().apply {
                    addAll(optionalPermissions)
                }.toTypedArray()
                if (code == LOCATION_REQUEST_CODE) SharedPreferenceManager.setIsLocationPermissionRequested(true, activity)
                if (callingFragment != null) {
                    // A fragment request delivers the result to that fragment's
                    // onRequestPermissionsResult, not the activity's.
                    callingFragment.requestPermissions(
                        listForRequestingPermissions,
                        code
                    )
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        listForRequestingPermissions,
                        code
                    )
                }
                // false means a request is pending; the answer arrives asynchronously in the
                // result callback.
                return false
            }
        }
        return true
    }

    fun displayGoToDeviceSettingsDialog(context: Context): AlertDialog {
        val alertDialog =
            MaterialAlertDialogBuilder(context).apply {
                setTitle(context.getString(R.string.notifications_dialog_title))
                setMessage(context.getString(R.string.notifications_dialog_description))
                setNegativeButton(context.getString(R.string.notification_dialog_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                setPositiveButton(context.getString(R.string.notification_dialog_open_settings)) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is closed before the system settings screen opens.
                    IntentHelper.openPermissionSettings(context)
                }
            }.create()
        // Back press and outside taps do not close it; the user must choose one of the two
        // buttons.
        alertDialog.setCancelable(false)
        alertDialog.show()
        alertDialog.applyAccessibilityHeaderToTitle()
        return alertDialog
    }
}
