/*
 * Applies an application-lifecycle event to the visit and page state. It fills default message
 * fields, then branches on the operation type. Foregrounding marks the visit in focus and
 * refreshes device settings through syncSettings. Backgrounding stops the heartbeat and records
 * the backgrounded time. Optional fields are then copied from the event data into the visit, the
 * state and the permission map, and accessibility settings are merged by name and level rather
 * than replaced. After calling the base implementation, afterStateChange makes sure the current
 * page has an Elements object and copies element values into it.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.PlaybackModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.Elements
import com.torlelor.asset.quantum.core.model.visit.AccessibilitySetting
import com.torlelor.asset.quantum.core.model.visit.ExternalAnalytics
import com.torlelor.asset.quantum.core.model.visit.KochavaSdk
import com.torlelor.asset.quantum.core.model.visit.Promotion
import com.torlelor.asset.quantum.core.utils.asListOf
import com.torlelor.asset.quantum.os.DeviceProvider
import com.torlelor.asset.quantum.os.Logger
import com.torlelor.asset.quantum.os.Storage

/**
 * playbackModel supplies the paused clock and heartbeat, storage receives the backgrounded time,
 * and device is the source of every value read in syncSettings.
 */
internal class ApplicationActivityHandler(
    data: Map<String, Any>,
    options: Map<EventOptions, Any>?,
    private val playbackModel: PlaybackModel,
    private val storage: Storage,
    private val device: DeviceProvider
) : EventHandler("applicationActivity", data, options) {

    companion object {
        private const val TAG = "ApplicationActivityHandler"
    }

    override fun handleState(visit: Visit, state: State) {

        message.apply {
            // Defaults only fill empty fields, so a category the event already carries, such as
            // "error", is kept.
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "application"
        }

        // Read once so the visit and storage get the same value in the backgrounded branch.
        val eventTimestamp = timestamp

        // A null operation or an unlisted type matches the empty else, so only the data-driven
        // updates below run.
        when (operation?.operationType) {
            "foregrounded" -> {
                // restart a paused playback clock from the current elapsed realtime
                if (playbackModel.pausedTime != null) {
                    // While nothing is paused, pausedTime stays null, so running playback is not
                    // given a paused time.
                    playbackModel.pausedTime = elapsedRealtime
                }

                visit.inFocus = true

                // synchronize device settings upon foreground
                syncSettings(visit)
            }
            "backgrounded" -> {
                // stop the heartbeat while the app is in the background
                playbackModel.stopHeartbeatTimer()

                // With no applicationDetails this write is skipped, but the value still goes to
                // storage below.
                visit.applicationDetails?.appBackgroundedTimestamp = eventTimestamp
                visit.inFocus = false

                // Stored under the key backgroundedTimestamp; this class never reads it back.
                storage.putLong("backgroundedTimestamp", eventTimestamp)
            }
            "promoChange" ->
                if (Promotion.shouldPopulate(data))
                    // The promotion is replaced as a whole only when shouldPopulate accepts the
                    // data; otherwise the previous one stays.
                    visit.promotion = Promotion(data)
            else -> {
            }
        }

        data["appMode"]?.let {
            // Requires a String value; the hard cast fails on any other type.
            visit.applicationDetails?.appMode = it as String
        }

        data["appModeExpanded"]?.let {
            // A non-list value yields null, and non-String items are dropped, so ["tv", 3] becomes
            // ["tv"].
            visit.applicationDetails?.appModeExpanded = (it as? List<*>)?.filterIsInstance<String>()
        }

        // A non-Boolean value sets chromecastEnabled to null instead of leaving the old value.
        data["chromecastEnabled"]?.let { visit.chromecastEnabled = it as? Boolean }

        if (KochavaSdk.shouldPopulate(data))
            visit.kochavaSdk = KochavaSdk(data)

        // Any value type is stored as text, so true becomes "true".
        data["limitAdTracking"]?.let { visit.permissionSettings["limitAdTracking"] = it.toString() }

        if ("currPageSecName" in data) {
            // Skipped without error when view, currentPage or pageSection is missing.
            state.view?.currentPage?.pageSection?.name = data["currPageSecName"].toString()
        }

        if (ExternalAnalytics.shouldPopulate(data)) visit.externalAnalytics = ExternalAnalytics(data)

        //accessibilitySetting
        if (data.containsKey("accessibilitySetting")) {
            // Merged into the existing list rather than overwriting it, see
            // populateAccessibilitySettings.
            populateAccessibilitySettings(data, visit)
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()
        // The empty Elements gives the element values below a target, but only when view and
        // currentPage already exist.
        if (state.view?.currentPage?.elements == null) {
            state.view?.currentPage?.elements = Elements()
        }
        val currPageElementsUrl = data["currPageElemUrlValue"]
        if (currPageElementsUrl != null) {
            state.view?.currentPage?.elements?.elementUrl = currPageElementsUrl as String
        }
        val currPageElementsStrValue = data["currPageElemStrValue"]
        if (currPageElementsStrValue != null) {
            state.view?.currentPage?.elements?.elementStringValue = currPageElementsStrValue as String
        }
    }

    /**
     * Device flags go into visit.device.settings as strings, and location statuses go into
     * permissionSettings. Any Throwable is logged and swallowed, so a failure partway leaves the
     * earlier puts in place.
     */
    private fun syncSettings(visit: Visit) {
        try {
            // If visit.device itself is null, nothing under device is written, but
            // permissionSettings still is.
            if (visit.device?.settings == null) visit.device?.settings = mutableMapOf()
            visit.device?.settings?.apply {
                put("voiceover", device.isVoiceOverEnabled.toString())
                put("largeText", device.isLargeText.toString())
                put("highContrast", device.isHighContrastEnabled.toString())
                put("zoom", device.isZoomEnabled.toString())
                put("invertColors", device.isInvertedColors.toString())
                put("greyscale", device.isGrayScaleEnabled.toString())
                put("textSize", device.textSize.toString())
                put("reduceMotion", device.isReduceMotionEnabled.toString())
                put("talkBack", device.isTalkBackEnabled.toString())
                put("services", device.voiceAssistServices.toString())
            }
            visit.permissionSettings.apply {
                put("locationStatus", device.locationStatus.value)
                put("bleLocationStatus", device.bluetoothLeStatus.value)
                put("gpsLocationStatus", device.gpsLocationStatus.value)
                put("networkLocationStatus", device.networkLocationStatus.value)
            }
            visit.device?.displayRefreshRateHz = device.displayRefreshRate
            // Skipped when performance is null.
            visit.device?.performance?.ramUsageMb = device.memoryUsageMB
        } catch (ex: Throwable) {
            Logger.e(TAG, "error synchronizing device settings", ex)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun populateAccessibilitySettings(data: Map<String, Any?>, visit: Visit) {
        // Null when the key is absent or the conversion gives null; the mutable copy can then be
        // stored directly below.
        val newSettings = (data["accessibilitySetting"]?.asListOf<AccessibilitySetting>())?.toMutableList()
        // Cast so the existing list can be changed in place by the merge below.
        val existingSettings = visit.accessibilitySetting as MutableList<AccessibilitySetting>?
        // No need to do anything if the message doesn't add any new info.
        if (newSettings.isNullOrEmpty()) return
        // If we don't have previous accessibility settings, don't bother checking anything.
        if (existingSettings.isNullOrEmpty()) {
            // Stored as given, including entries without a name, because the name check only runs
            // on the merge path.
            visit.accessibilitySetting = newSettings
            return
        }
        newSettings.forEach { newSetting ->
            // If there's no name, we can't identify the setting uniquely.
            if (newSetting.name.isNullOrEmpty()) {
                Logger.e(TAG, "Ignoring accessibility object with missing name")
                return@forEach
            }
            // A setting is identified by name plus setLevel, so a stored (fontSize, system) and a
            // new (fontSize, app) count as different and both are kept.
            val oldSetting = existingSettings.firstOrNull {
                it.name == newSetting.name && it.setLevel == newSetting.setLevel
            }
            if (oldSetting != null) {
                // The match is replaced at the same position, which keeps the order of the list.
                existingSettings[existingSettings.indexOf(oldSetting)] = newSetting
                Logger.d(TAG, "Updating existing accessibility setting ${oldSetting.name}:${oldSetting.setLevel} with ${newSetting.name}:${newSetting.setLevel}")
            } else { // No duplicate to replace.
                // If two entries in one message share a name and level, the first is appended here
                // and the second then replaces it.
                existingSettings.add(newSetting)
                Logger.d(TAG, "Adding new accessibility setting ${newSetting.name}:${newSetting.setLevel}")
            }
        }
    }
}
