/*
 * Declares the device facts and accessibility flags the library reports, as read-only properties
 * plus a suspending advertising-id lookup. AndroidDevice implements each property as a getter that
 * reads the framework on every access.
 */
package com.torlelor.asset.quantum.os

/**
 * Device facts and accessibility settings reported with the visit.
 */
interface DeviceProvider {
    /**
     * In AndroidDevice, type and formFactor come from the same tablet check, so they always agree.
     */
    val type: Type
    val formFactor: FormFactor
    val model: String
    val operatingSystem: String
    val screenResolution: String
    val manufacturer: String
    val availableStorage: Long
    val displayRefreshRate: Double
    /**
     * This is a process heap figure in MiB, not device-wide memory.
     */
    val memoryUsageMB: Double
    /**
     * AndroidDevice fills this with the screen density in dpi.
     */
    val displaySize: Long
    val textSize: Float
    val voiceAssistServices: List<String>
    val isVoiceOverEnabled: Boolean
    val isLargeText: Boolean
    val isBoldText: Boolean
    val isHighContrastEnabled: Boolean
    val isZoomEnabled: Boolean
    val isInvertedColors: Boolean
    val isGrayScaleEnabled: Boolean
    val isReduceMotionEnabled: Boolean
    val isTalkBackEnabled: Boolean
    val isClosedCaptionsEnabled: Boolean
    val isLiveCaptionsEnabled: Boolean
    val isMonoAudioEnabled: Boolean
    val isSwitchControlEnabled: Boolean
    val isVoiceAccessEnabled: Boolean
    val isAudioDescriptionEnabled: Boolean
    val locationStatus: PermissionStatus
    val bluetoothLeStatus: PermissionStatus
    val gpsLocationStatus: PermissionStatus
    val networkLocationStatus: PermissionStatus

    /**
     * Reads the advertising id; adId is null and errorMessage says why when it is unavailable.
     */
    suspend fun getAdvertisingIdV2(): AdvertisingId

    /**
     * Both fields are nullable. Check adId before use, because errorMessage is set only when the
     * id is unavailable.
     */
    class AdvertisingId(val adId: String?, val errorMessage: String?)

    /**
     * value is the lowercase string that is reported.
     */
    enum class Type(val value: String) { PHONE("phone"), TABLET("tablet"), TV("tv") }

    enum class FormFactor(val value: String) { HANDHELD("handheld"), TABLET("tablet"), TV("tv") }

    /**
     * UNKNOWN covers answers that could not be read, such as a null location manager or an API
     * level that is too old.
     */
    enum class PermissionStatus(val value: String) { ENABLED("enabled"), DISABLED("disabled"), UNKNOWN("unknown") }
}
