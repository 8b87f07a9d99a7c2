/*
 * Fills in a Visit when a "startSession" event arrives. handleState first sets the visit id
 * according to the configured format, the start time and the session id. It then builds each
 * missing section (application details, device, connection, analytics, technician) from the
 * event's data map, falling back to DeviceProvider values. After that it rewrites referrer and
 * campaign, first-launch, permission, notification, accessibility and user-category fields on
 * every call. Storage carries state between sessions under the keys previousVisitId,
 * backgroundedTimestamp and isFirstLaunchKey. The advertising id arrives later from a background
 * coroutine that writes into the same Device object.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.constants.network.NetworkStatus
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.AccessibilitySetting
import com.torlelor.asset.quantum.core.model.visit.Analytics
import com.torlelor.asset.quantum.core.model.visit.ApplicationDetails
import com.torlelor.asset.quantum.core.model.visit.Connection
import com.torlelor.asset.quantum.core.model.visit.Device
import com.torlelor.asset.quantum.core.model.visit.Technician
import com.torlelor.asset.quantum.core.model.visit.User
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.Campaign
import com.torlelor.asset.quantum.core.utils.asListOf
import com.torlelor.asset.quantum.os.DeviceProvider
import com.torlelor.asset.quantum.os.IdProvider
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.Storage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the event named "startSession". data and options go straight to EventHandler, whose
 * data, message, timestamp and elapsedRealtime members this class reads and writes.
 */
class StartSessionHandler(
    data: Map<String, Any?>,
    options: Map<EventOptions, Any>?,
    private val idProvider: IdProvider,
    private val androidDevice: DeviceProvider,
    private val storage: Storage
) : EventHandler("startSession", data, options) {

    companion object {
        /**
         * Log tag shared by every Logger call in this handler.
         */
        private const val TAG = "StartSessionHandler"

        /**
         * For example, name "UI Adjustment", level "device" and setting "Bold Text" give
         * "UI Adjustment:device:Bold Text".
         */
        private fun settingKey(setting: AccessibilitySetting): String =
            "${setting.name}:${setting.setLevel}:${setting.setting}"
    }

    /**
     * The order of steps matters: the visit id must be settled before it is written to storage,
     * and applicationDetails must exist before the campaign block runs. populateApplicationDetails
     * guarantees that when the details were null.
     */
    override fun handleState(visit: Visit, state: State) {
        message.category = "application"
        message.triggeredBy = "user"

        val settings = ServiceLocator.instance().settings()
        // With any format other than "legacy" or "extended", the existing visitId is kept and must
        // already be non-null for the storage write below. Legacy ids are date/time, then domain,
        // then "-", then a UUID, so parts D, X and U give "DX-U".
        if (settings.visitIdFormat == "legacy") {
            visit.visitId = "${idProvider.currentDateAndTime}${idProvider.currentDomain}-${idProvider.generateUuid()}"
            visit.visitIdObserver.postValue(visit.visitId)
        } else if (settings.visitIdFormat == "extended") {
            // The name and type prefer the existing applicationDetails over the event data, and
            // fall back to "unknown". For example, name "Portal" and type "web" give "Portal@web",
            // which is hashed into the id between the environment and the UUID.
            val appName = visit.applicationDetails?.applicationName
                ?: data["appName"] ?: "unknown"
            val appType = visit.applicationDetails?.applicationType
                ?: data["appType"] ?: "unknown"
            val appData = "$appName@$appType"
            visit.visitId =
                idProvider.currentDateAndTime +
                        idProvider.currentDomain +
                        idProvider.currentEnvironment + "-" +
                        idProvider.generateHashAppName(appData) + "-" +
                        idProvider.generateUuid()
            visit.visitIdObserver.postValue(visit.visitId)
        }

        Logger.d(TAG, "visit.visitId: ${visit.visitId}")

        // Defaults to in focus only when nothing has set the flag yet, so an earlier value is
        // kept.
        if (visit.inFocus == null) {
            visit.inFocus = true
        }
        // The start time is the event's own timestamp from EventHandler, not the time this code
        // runs.
        visit.visitStartTimestamp = timestamp

        // set previous visit id
        val previousVisitId = storage.getString("previousVisitId")
        // The read happens before the write below, so the visit gets the id of the session started
        // before it. On a fresh install nothing is stored and previousVisitId stays as it was.
        if (previousVisitId != null) {
            visit.previousVisitId = previousVisitId
        }
        // Throws if visitId is still null, which can happen only when the format branch above did
        // not assign it.
        storage.putString("previousVisitId", visit.visitId!!)

        // visit specific information
        if (visit.appSessionId == null) {
            // An existing session id is reused, so several visits can share one app session.
            visit.appSessionId = idProvider.generateSessionId()
        }

        Logger.d(TAG, "visit.appSessionId: ${visit.appSessionId}")

        // populate application details data
        if (visit.applicationDetails == null) {
            // The details are built only when absent. Existing details are not refreshed from
            // data, but their referrer fields are cleared so the campaign block below sets them
            // from this event alone.
            populateApplicationDetails(visit)
        } else {
            visit.applicationDetails?.referrerLink = null
            visit.applicationDetails?.referrerLocation = null
        }

        // populate device data
        if (visit.device == null) {
            populateDevice(visit)
        }

        // populate connection data
        if (visit.connection == null) {
            populateConnection(visit)
        }

        // populate analytics data
        if (visit.analytics?.libraryInitTimeMs == null) {
            populateAnalytics(visit)
        }

        // populate technician data
        if (visit.technician == null) {
            populateTechnician(visit)
        }

        //campaign
        visit.applicationDetails?.let { appDetails ->
            // Campaign Data On Application Details Object
            appDetails.referrerLink = data["appRefLink"] as String?
            appDetails.referrerLocation = data["appRefLocation"] as String?
            appDetails.campaign = if (data.containsKey("campaignId")) Campaign(data) else null
        }

        // first launch
        populateFistLaunch(visit)

        // permission with location status
        populatePermissionSettings(visit)

        // Populate User Notification Settings Data
        if (data.containsKey("billingNotificationsEnabled") ||
            data.containsKey("outageNotificationsEnabled") ||
            data.containsKey("appointmentNotificationsEnabled")
        ) {
            // The map is created only when at least one notification key is present. Values are
            // stored as strings, so true becomes "true", and a key whose value is null is skipped.
            if (visit.settings == null) {
                visit.settings = mutableMapOf()
            }
            data["billingNotificationsEnabled"]?.let {
                visit.settings?.set("billingNotificationsEnabled", it.toString())
            }
            data["outageNotificationsEnabled"]?.let {
                visit.settings?.set("outageNotificationsEnabled", it.toString())
            }
            data["appointmentNotificationsEnabled"]?.let {
                visit.settings?.set("appointmentNotificationsEnabled", it.toString())
            }
        }

        // Populate User Accessibility Settings Data
        populateAccessibilitySettings(data, visit)

        // Creates a User only when a category is supplied. Any other User fields are left
        // untouched.
        data["userCategory"]?.let {
            if(visit.user == null) {
                visit.user = User()
            }
            visit.user?.category = it.toString()
        }

    }

    /**
     * Builds the device's own accessibility settings and lets incoming settings replace those with
     * the same key. The result is then merged into the visit's list, replacing matches in place
     * and appending the rest.
     */
    private fun populateAccessibilitySettings(data: Map<String, Any?>, visit: Visit) {
        // The device values are read again on every call. All 15 entries have distinct
        // name/setLevel/setting keys, so none of them collapse in the map below.
        val androidSettings = listOf(
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "Bold Text",
                boolValue = androidDevice.isBoldText
            ),
            AccessibilitySetting(
                name = "Media Adjustment",
                setLevel = "device",
                setting = "Closed Captions",
                boolValue = androidDevice.isClosedCaptionsEnabled
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "Color Filters",
                boolValue = androidDevice.isGrayScaleEnabled
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "Display Size",
                longValue = androidDevice.displaySize
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "High Contrast",
                boolValue = androidDevice.isHighContrastEnabled
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "Invert Colors",
                boolValue = androidDevice.isInvertedColors
            ),
            AccessibilitySetting(
                name = "Media Adjustment",
                setLevel = "device",
                setting = "Live Captions",
                boolValue = androidDevice.isLiveCaptionsEnabled
            ),
            AccessibilitySetting(
                name = "Media Adjustment",
                setLevel = "device",
                setting = "Mono Audio",
                boolValue = androidDevice.isMonoAudioEnabled
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "Reduce Motion",
                boolValue = androidDevice.isReduceMotionEnabled
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "Screen Magnification",
                boolValue = androidDevice.isZoomEnabled
            ),
            AccessibilitySetting(
                name = "Screen Reader",
                setLevel = "device",
                setting = "Screen Reader",
                boolValue = androidDevice.isTalkBackEnabled
            ),
            AccessibilitySetting(
                name = "Alternative Navigation",
                setLevel = "device",
                setting = "Switch Control",
                boolValue = androidDevice.isSwitchControlEnabled
            ),
            AccessibilitySetting(
                name = "UI Adjustment",
                setLevel = "device",
                setting = "UI Font Size",
                stringValue = androidDevice.textSize.toString()
            ),
            AccessibilitySetting(
                name = "Alternative Navigation",
                setLevel = "device",
                setting = "Voice Access",
                boolValue = androidDevice.isVoiceAccessEnabled
            ),
            AccessibilitySetting(
                name = "Media Adjustment",
                setLevel = "device",
                setting = "Audio Description",
                boolValue = androidDevice.isAudioDescriptionEnabled
            )

        )

        // Entries with a null or empty name are dropped with an error log. A missing key, or a
        // null result from asListOf, gives an empty list, which means only device values are used.
        val incomingSettings = data["accessibilitySetting"]
            ?.asListOf<AccessibilitySetting>()
            ?.filter { setting ->
                if (setting.name.isNullOrEmpty()) {
                    Logger.e(TAG, "Ignoring accessibility object with missing name")
                    false
                } else {
                    true
                }
            } ?: emptyList()

        // Keyed by name, setLevel and setting. A later entry with the same key replaces an
        // earlier one but keeps the earlier insertion position. Incoming settings go in last, so
        // they win over device values.
        val unifiedMap = linkedMapOf<String, AccessibilitySetting>()

        // Add device (default) settings first
        androidSettings.forEach { setting ->
            unifiedMap[settingKey(setting)] = setting
        }

        // Override with incoming custom settings
        incomingSettings.forEach { setting ->
            unifiedMap[settingKey(setting)] = setting
        }

        // The order is: device settings in the order listed above, then incoming settings whose
        // keys matched no device setting.
        val newSettings = unifiedMap.values.toMutableList()

        // Prepare existing visit settings
        @Suppress("UNCHECKED_CAST")
        val currentSettings = visit.accessibilitySetting as? MutableList<AccessibilitySetting>

        // A null or empty visit list, or a value that is not a MutableList, is simply replaced by
        // the freshly built list.
        if (currentSettings.isNullOrEmpty()) {
            visit.accessibilitySetting = newSettings
            return
        }

        // Merge new + existing
        newSettings.forEach { newSetting ->
            val index = currentSettings.indexOfFirst {
                // Matches on the same name, setLevel and setting as settingKey. Existing entries with
                // no match are left in place.
                it.name == newSetting.name && it.setLevel == newSetting.setLevel &&
                        it.setting == newSetting.setting
            }
            // A match is replaced at its own position, and anything else goes at the end. For
            // example, current [A, X] and new [A', B] give [A', X, B].
            if (index >= 0) {
                currentSettings[index] = newSetting
                Logger.d(TAG, "Updating existing accessibility setting ${newSetting.name}:${newSetting.setLevel}")
            } else {
                currentSettings.add(newSetting)
                Logger.d(TAG, "Adding new accessibility setting ${newSetting.name}:${newSetting.setLevel}")
            }
        }
    }

    /**
     * handleState calls this only when applicationDetails is null, so a new ApplicationDetails is
     * always the one filled here.
     */
    private fun populateApplicationDetails(visit: Visit) {
        val appDetails = visit.applicationDetails ?: ApplicationDetails()

        // set environment
        appDetails.environment = when {
            // "appEnv" takes priority over "appEnvName". Its key "appEnvName" is renamed, so
            // {appEnvName=prod, region=east} becomes {environmentName=prod, region=east}. A
            // non-Map value gives a null environment, and any key that is not a String throws.
            data.containsKey("appEnv") -> (data["appEnv"] as? Map<*, *>)?.mapKeys { (key, _) ->
                if (key == "appEnvName") "environmentName" else key as String
            }

            // The cast requires a non-null String value, and anything else throws.
            data.containsKey("appEnvName") -> mapOf("environmentName" to (data["appEnvName"] as String))
            else -> null
        }

        // set application details
        appDetails.applicationName = data["appName"] as String?
        appDetails.applicationType = data["appType"] as String?
        appDetails.appVersion = data["appVersion"] as String? ?: "unknown"
        // These nullable casts accept a missing key, but a value of another type throws.
        appDetails.drmEnabled = data["drmEnabled"] as Boolean?
        appDetails.venonaVersion = "2.21.0"
        appDetails.venonaRequirementsVersion = data["appVenonaReqsVersion"] as String?
        appDetails.technologyType = data["techType"] as String?

        // check if app resumes from background
        val backgroundedTimestamp = storage.getLong("backgroundedTimestamp")

        // Only a positive stored value is copied, so zero or below leaves appBackgroundedTimestamp
        // unset.
        if (backgroundedTimestamp > 0) {
            appDetails.appBackgroundedTimestamp = backgroundedTimestamp
        }

        // set sleep timer
        appDetails.sleepTimer = data["sleepTimer"] as Int?

        visit.applicationDetails = appDetails

        // screen resolution is a direct member of visit object. not part of applicationDetails
        visit.screenResolution = data["screenResolution"] as String?
    }

    /**
     * The fields are always overwritten from data or the device provider. A data value wins for
     * uuid, type and form factor.
     */
    private fun populateDevice(visit: Visit) {
        val device = visit.device ?: Device()

        // Without "deviceUuid" a new UUID is generated, so the device id is not stable across
        // sessions unless the caller supplies one.
        device.uuid = data["deviceUuid"] as String? ?: idProvider.generateUuid()
        device.deviceType = data["deviceType"] as String? ?: androidDevice.type.value
        device.model = androidDevice.model
        device.operatingSystem = androidDevice.operatingSystem
        device.deviceFormFactor = data["deviceFormFactor"] as String? ?: androidDevice.formFactor.value
        device.manufacturer = androidDevice.manufacturer
        device.availableStorage = androidDevice.availableStorage
        // The whole settings map is replaced. "services" is added only when the voice-assist list
        // is non-empty, stored as the list's toString.
        device.settings = mutableMapOf(
            "voiceover" to androidDevice.isVoiceOverEnabled.toString(),
            "largeText" to androidDevice.isLargeText.toString(),
            "highContrast" to androidDevice.isHighContrastEnabled.toString(),
            "zoom" to androidDevice.isZoomEnabled.toString(),
            "invertColors" to androidDevice.isInvertedColors.toString(),
            "greyscale" to androidDevice.isGrayScaleEnabled.toString(),
            "textSize" to androidDevice.textSize.toString(),
            "reduceMotion" to androidDevice.isReduceMotionEnabled.toString(),
            "talkBack" to androidDevice.isTalkBackEnabled.toString(),
            "closedCaption" to androidDevice.isClosedCaptionsEnabled.toString(),
        ).apply {
            val services = androidDevice.voiceAssistServices
            if (services.isNotEmpty()) {
                this["services"] = services.toString()
            }
        }


        // fetch the advertising id in the background
        CoroutineScope(Dispatchers.IO).launch {
            // This runs in a new IO-dispatched scope that is not tied to any lifecycle.
            // handleState returns before it finishes, so androidDeviceId may still be unset when
            // the visit is next read.
            val response = androidDevice.getAdvertisingIdV2()
            // On an empty or null id the field is left unchanged, and the error message, if any,
            // is logged at debug level.
            if (!response.adId.isNullOrEmpty()) {
                device.androidDeviceId = response.adId
            } else {
                response.errorMessage?.let { Logger.d(TAG, it) }
            }
        }
        device.displayRefreshRateHz = androidDevice.displayRefreshRate
        // device.performance is written into directly and is expected to be non-null on both new
        // and existing devices.
        device.performance.ramUsageMb = androidDevice.memoryUsageMB

        visit.device = device
    }

    /**
     * This is called only when connection is null. A missing status becomes
     * NetworkStatus.UNKNOWN's value, and the other fields stay null when absent.
     */
    private fun populateConnection(visit: Visit) {
        val connection = visit.connection ?: Connection()

        connection.connectionType = data["networkConnectType"] as String?
        connection.networkStatus = data["networkStatus"] as String? ?: NetworkStatus.UNKNOWN.value
        connection.networkCellCarrier = data["networkCellCarrier"] as String?
        connection.networkCellNetworkType = data["networkCellNetworkType"] as String?
        connection.networkId = data["connectionNetworkId"] as String?

        visit.connection = connection
    }

    /**
     * The init time is the elapsed time since the event's "initTime". For example, elapsedRealtime
     * 12500 and initTime 12000 give 500 ms.
     */
    private fun populateAnalytics(visit: Visit) {
        val analytics = visit.analytics ?: Analytics()

        data["initTime"]?.let {
            // The value must be a boxed Long, so an Int value throws. The difference is truncated
            // to Int.
            analytics.libraryInitTimeMs = (elapsedRealtime - (it as Long)).toInt()
        }

        visit.analytics = analytics
    }

    /**
     * The flag defaults to true when absent and is written false after the first read, so only the
     * first session on fresh storage reports a first launch.
     */
    private fun populateFistLaunch(visit: Visit) {
        val isFirstLaunch = storage.getBoolean("isFirstLaunchKey", true)
        if (isFirstLaunch) {
            storage.putBoolean("isFirstLaunchKey", false)
        }

        visit.firstLaunch = isFirstLaunch
    }

    private fun populateTechnician(visit: Visit) {
        // Technician.shouldPopulate decides from data whether a technician is attached. Otherwise
        // the visit's technician stays null.
        if (Technician.shouldPopulate(data)) {
            visit.technician = Technician(data)
        }
    }

    /**
     * Each location status is filled only when absent, so values set earlier in the visit persist.
     * "limitAdTracking" is overwritten whenever data has it, stored as a string.
     */
    private fun populatePermissionSettings(visit: Visit) {
        val permissionSettings = visit.permissionSettings
        if (!permissionSettings.containsKey("locationStatus")) {
            permissionSettings["locationStatus"] = androidDevice.locationStatus.value
        }
        if (!permissionSettings.containsKey("bleLocationStatus")) {
            permissionSettings["bleLocationStatus"] = androidDevice.bluetoothLeStatus.value
        }
        if (!permissionSettings.containsKey("gpsLocationStatus")) {
            permissionSettings["gpsLocationStatus"] = androidDevice.gpsLocationStatus.value
        }
        if (!permissionSettings.containsKey("networkLocationStatus")) {
            permissionSettings["networkLocationStatus"] = androidDevice.networkLocationStatus.value
        }
        data["limitAdTracking"]?.let {
            permissionSettings["limitAdTracking"] = it.toString()
        }
    }
}
