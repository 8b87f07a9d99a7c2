/*
 * Copies accessibility settings and the TV provider permission status from the event data into the
 * visit, creating the device and its settings map when missing.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Device
import com.torlelor.asset.quantum.handlers.SetHandler

class SetAccessibilitySettingsHandler(data: Map<String, Any>) : SetHandler("setAccessibilitySettings", data) {

    companion object {
        const val TV_PROVIDER_PERMISSION_STATUS = "tvProviderPermissionStatus"
    }

    override fun handleSet(visit: Visit, state: State) {
        if (visit.device == null) visit.device = Device()
        if (visit.device?.settings == null) visit.device?.settings = mutableMapOf()
        // Each setting is written only when its key is present, and it is stored as text. The
        // stored keys differ from the data keys, for example descriptiveVideoSetting becomes
        // descriptiveVideoServices.
        visit.device?.settings?.let { settings ->
            data["voiceoverSetting"]?.let { voiceover ->
                settings["voiceover"] = voiceover.toString()
            }
            data["closedCaptionSetting"]?.let { closedCaption ->
                settings["closedCaption"] = closedCaption.toString()
            }
            data["descriptiveVideoSetting"]?.let { descriptiveVideo ->
                settings["descriptiveVideoServices"] = descriptiveVideo.toString()
            }
        }

        // The permission map is created only when this status is present.
        data[TV_PROVIDER_PERMISSION_STATUS]?.let {
            if (visit.permissionSettings == null) visit.permissionSettings = mutableMapOf()
            visit.permissionSettings!![TV_PROVIDER_PERMISSION_STATUS] = it.toString()
        }
    }
}
