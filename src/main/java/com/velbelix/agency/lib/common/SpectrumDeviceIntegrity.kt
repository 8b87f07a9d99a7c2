package com.velbelix.agency.lib.common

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
        // Any single path that exists counts as rooted. The file system is rechecked on each call.
        val rootFiles = findFiles()
        return rootFiles.isNotEmpty()
    }

    /*
        deviceRootedString()
        Returns a string representation of all the rooted-related files found on the device.
        This method is useful for logging purposes.
        @return A pipe-separated string of the found root files.
     */
    fun deviceRootedString(): String {
        // Returns an empty string when no path is found.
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

        // Only existence is tested. A path the app cannot stat reports as absent. The order of the
        // list is kept.
        return filePaths.filter { File(it).exists() }
    }

    /*
        isDeviceSignedWithTestKeys()
        Checks if the device is signed with test keys, indicating it could be a custom or rooted build.
        @return true if the device is signed with test keys, false otherwise.
     */
    fun isDeviceSignedWithTestKeys(): Boolean {
        // This is a substring match on the comma-separated build tag string.
        return Build.TAGS.contains("test-keys")
    }
}
