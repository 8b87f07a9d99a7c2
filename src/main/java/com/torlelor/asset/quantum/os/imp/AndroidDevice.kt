/*
 * Implements DeviceProvider by querying the Android framework each time a property is read:
 * configuration, display metrics, Build fields, storage stats, the accessibility manager and the
 * Settings tables. Because nearly every property is a getter, values follow changes while the app
 * runs. Only the resolver and the accessibility manager are fetched once, at construction. Shared
 * helpers turn Settings flags into booleans and turn nullable booleans into ENABLED, DISABLED or
 * UNKNOWN.
 */
package com.torlelor.asset.quantum.os.imp

import android.content.Context
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import com.torlelor.asset.quantum.os.DeviceProvider

/**
 * Reads device facts and accessibility settings from the Android framework.
 */
class AndroidDevice(private val context: Context) : DeviceProvider {
    /**
     * Fetched once and reused by every Settings read below.
     */
    private val resolver = context.contentResolver
    /**
     * Obtained once at construction and shared by the touch-exploration and audio-description
     * checks.
     */
    private val accessibility = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    /**
     * This is a getter, so each read sees the current configuration, for example after the user
     * changes the font scale.
     */
    private val configuration: Configuration get() = context.resources.configuration

    /**
     * A missing setting defaults to 0 and reads false. Only the exact value 1 counts as on.
     */
    private fun secure(key: String): Boolean = Settings.Secure.getInt(resolver, key, 0) == 1

    /**
     * Returns the colon-separated list of enabled accessibility services, or an empty string when
     * the setting is null. The TalkBack, switch-access and voice-access checks match names in it
     * case-insensitively.
     */
    private fun enabledServices(): String =
        Settings.Secure.getString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES).orEmpty()

    /**
     * smallestScreenWidthDp does not change with rotation, so a device gets the same class in
     * portrait and landscape. A value of 600 or more counts as a tablet.
     */
    private val isTablet: Boolean
        get() = configuration.smallestScreenWidthDp >= 600

    /**
     * Only PHONE or TABLET is returned here.
     */
    override val type: DeviceProvider.Type
        get() = if (isTablet) DeviceProvider.Type.TABLET else DeviceProvider.Type.PHONE
    override val formFactor: DeviceProvider.FormFactor
        get() = if (isTablet) DeviceProvider.FormFactor.TABLET else DeviceProvider.FormFactor.HANDHELD
    override val model: String get() = Build.MODEL
    override val operatingSystem: String get() = "Android ${Build.VERSION.RELEASE}"
    /**
     * Gives width then height in pixels, for example "1080x2400". The order follows the current
     * orientation.
     */
    override val screenResolution: String
        get() = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
    override val manufacturer: String get() = Build.MANUFACTURER
    /**
     * Free bytes available to the app on the data partition, not the partition's total size.
     */
    override val availableStorage: Long get() = StatFs(Environment.getDataDirectory().path).availableBytes
    /**
     * Read from the default display, with the float widened to Double.
     */
    override val displayRefreshRate: Double
        get() = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate.toDouble()
    /**
     * Heap in use by this process's Java runtime, in MiB. For example, a total of 64 MiB with 16
     * MiB free gives 48.0.
     */
    override val memoryUsageMB: Double
        get() = Runtime.getRuntime().let { (it.totalMemory() - it.freeMemory()) / (1024.0 * 1024.0) }
    /**
     * This is screen density in dpi, not a physical screen size.
     */
    override val displaySize: Long get() = configuration.densityDpi.toLong()
    /**
     * The user's font scale factor, where 1.0 is the default.
     */
    override val textSize: Float get() = configuration.fontScale
    /**
     * Empty entries from the split are dropped, so an empty setting yields an empty list.
     */
    override val voiceAssistServices: List<String>
        get() = enabledServices().split(':').filter { it.isNotEmpty() }
    /**
     * True whenever touch exploration is on, whichever service turned it on.
     */
    override val isVoiceOverEnabled: Boolean get() = accessibility.isTouchExplorationEnabled
    /**
     * For example, a font scale of 1.15 counts as large, but exactly 1.0 does not.
     */
    override val isLargeText: Boolean get() = configuration.fontScale > 1f
    /**
     * fontWeightAdjustment exists only from Android 12 (S). The version check comes first, so
     * older devices return false without reading it.
     */
    override val isBoldText: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment > 0
    /**
     * This and the following secure flags are read by raw key name, so a key the device lacks
     * reads false.
     */
    override val isHighContrastEnabled: Boolean get() = secure("high_text_contrast_enabled")
    override val isZoomEnabled: Boolean get() = secure("accessibility_display_magnification_enabled")
    override val isInvertedColors: Boolean get() = secure("accessibility_display_inversion_enabled")
    override val isGrayScaleEnabled: Boolean get() = secure("accessibility_display_daltonizer_enabled")
    /**
     * True only when the animator duration scale is exactly 0. A missing setting defaults to 1 and
     * reads false.
     */
    override val isReduceMotionEnabled: Boolean
        get() = Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
    /**
     * Any enabled service whose component name contains "talkback", in any case, counts.
     */
    override val isTalkBackEnabled: Boolean get() = enabledServices().contains("talkback", true)
    override val isClosedCaptionsEnabled: Boolean get() = secure("accessibility_captioning_enabled")
    override val isLiveCaptionsEnabled: Boolean get() = secure("odi_captions_enabled")
    /**
     * Read from the System table rather than Secure, with the same missing-means-off rule.
     */
    override val isMonoAudioEnabled: Boolean get() = Settings.System.getInt(resolver, "master_mono", 0) == 1
    override val isSwitchControlEnabled: Boolean get() = enabledServices().contains("switchaccess", true)
    override val isVoiceAccessEnabled: Boolean get() = enabledServices().contains("voiceaccess", true)
    /**
     * isAudioDescriptionRequested exists from Android 13 (TIRAMISU), so earlier devices report
     * false.
     */
    override val isAudioDescriptionEnabled: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && accessibility.isAudioDescriptionRequested
    /**
     * isLocationEnabled needs Android 9 (P). Before that, or when there is no location manager,
     * the status is UNKNOWN.
     */
    override val locationStatus: DeviceProvider.PermissionStatus
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) status(locationManager()?.isLocationEnabled) else DeviceProvider.PermissionStatus.UNKNOWN
    /**
     * This never returns UNKNOWN, because a missing setting reads 0 and becomes DISABLED.
     */
    override val bluetoothLeStatus: DeviceProvider.PermissionStatus
        get() = status(Settings.Global.getInt(resolver, Settings.Global.BLUETOOTH_ON, 0) == 1)
    /**
     * A null location manager yields null here, which becomes UNKNOWN.
     */
    override val gpsLocationStatus: DeviceProvider.PermissionStatus
        get() = status(locationManager()?.isProviderEnabled(LocationManager.GPS_PROVIDER))
    override val networkLocationStatus: DeviceProvider.PermissionStatus
        get() = status(locationManager()?.isProviderEnabled(LocationManager.NETWORK_PROVIDER))

    /**
     * Cast to a nullable type, so a missing service flows into status as UNKNOWN.
     */
    private fun locationManager() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    private fun status(enabled: Boolean?) = when (enabled) {
        // The status helper maps true to ENABLED, false to DISABLED and null to UNKNOWN.
        true -> DeviceProvider.PermissionStatus.ENABLED
        false -> DeviceProvider.PermissionStatus.DISABLED
        null -> DeviceProvider.PermissionStatus.UNKNOWN
    }

    /**
     * No advertising-id service is part of this build, so the id is reported as unavailable.
     */
    override suspend fun getAdvertisingIdV2(): DeviceProvider.AdvertisingId =
        DeviceProvider.AdvertisingId(null, "advertising id not available")
}
