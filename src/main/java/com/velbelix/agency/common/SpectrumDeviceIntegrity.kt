package com.velbelix.agency.common

import android.os.Build
import java.io.File

/*
    SpectrumDeviceIntegrity
    To check for root files and build tags for a device's integrity
 */
class SpectrumDeviceIntegrity {

    /*
        isDeviceRooted()
        Checks if the application is running on a rooted device based on specific file checks.
        @return true if the device is rooted, false otherwise.
     */
    fun isDeviceRooted(): Boolean {
        // Any single path that exists counts as rooted. The paths are rechecked on each call, with
        // no caching.
        val rootFiles = findFiles()
        return rootFiles.isNotEmpty()
    }

    /*
        deviceRootedString()
        Returns a string representation of all the rooted-related files found on the device.
        This method is useful for logging purposes.
        @isDebug true to return a message on debug when no root files are found
        @return A pipe-separated string of the found root files.
     */
    fun deviceRootedString(isDebug: Boolean = false): String {
        // In debug builds a fixed sample of paths is returned when nothing is found, so the
        // pipe-separated output can still be seen. Otherwise the scan runs again, and the file
        // system is checked a second time.
        if (isDebug && findFiles().isEmpty()) return "/sbin/su|/system/sd/xbin/su|/data/local/xbin/su"
        return findFiles().joinToString("|")
    }

    /*
        findFiles()
        Searches for specific file paths associated with rooted devices
        @return A list of strings containing the file paths found on the device.
     */
    private fun findFiles(): List<String> {
        val filePaths = listOf(
            "/system/app/Superuser.apk",// Standard location for the Superuser app on rooted Android devices.
            "/sbin/su",                 // Common path for the 'su' binary in older Android versions.
            "/system/bin/su",           // Common path for the 'su' binary.
            "/system/xbin/su",          // Another common path for the 'su' binary.
            "/data/local/xbin/su",      // Less common, but possible path for 'su'.
            "/data/local/bin/su",       // Another possible location for 'su'.
            "/system/sd/xbin/su",       // Alternate path for 'su'.
            "/system/bin/failsafe/su",  // Failsafe version of 'su' binary.
            "/data/local/su",           // Yet another potential path for 'su'.
            "/su/bin/su"                // Possible path for the 'su' binary in some custom builds.
        )

        // Only existence is tested. A path the app cannot stat reports as absent. The result keeps
        // the order of the list above.
        return filePaths.filter { File(it).exists() }
    }

    /*
        isDeviceSignedWithTestKeys()
        Checks if the device is signed with test keys, indicating it could be a custom or rooted build.
        @return true if the device is signed with test keys, false otherwise.
     */
    fun isDeviceSignedWithTestKeys(): Boolean {
        // This is a substring match on the build tag string, which holds comma-separated tags.
        return Build.TAGS.contains("test-keys")
    }
}
