/*
 * Records an API call. It sets the message's trigger and category where they are unset and copies
 * an operation code and configuration entries from the event data into the operation and the
 * visit's settings. After the state change it clears content, playback and ad from the state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class ApiCallHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) : EventHandler("apiCall", data, options) {
    companion object {
        private const val APPLIED_CONFIGS_KEY = "appliedConfigs"
        private const val REINIT_VERSION_KEY = "reinitVersion"
        private const val PRIVATE_APPLIED_CONFIGS_KEY = "privateAppliedConfigs"
    }

    override fun handleState(visit: Visit, state: State) {
        message.apply {
            if (triggeredBy == null) {
                triggeredBy = "application"
            }
            if (category == null) {
                category = "api"
            }
        }

        if (data.containsKey("operationIntValue")) {
            // If the key is present with a null or non-Int value, intValue becomes null:
            // containsKey passes and the safe cast yields null.
            operation?.intValue = data["operationIntValue"] as? Int
        }

        if (data.containsKey(APPLIED_CONFIGS_KEY) || data.containsKey(REINIT_VERSION_KEY) || data.containsKey(PRIVATE_APPLIED_CONFIGS_KEY)) {
            // Settings are created only when at least one of the three keys is present. Each value
            // stored there must be a String for its cast to pass.
            if (visit.settings == null) {
                visit.settings = mutableMapOf()
            }

            visit.settings?.also {
                data[APPLIED_CONFIGS_KEY]?.also { appliedConfigs -> it.put(APPLIED_CONFIGS_KEY, appliedConfigs as String) }
                data[REINIT_VERSION_KEY]?.also { reinitVersion -> it.put(REINIT_VERSION_KEY, reinitVersion as String) }
                data[PRIVATE_APPLIED_CONFIGS_KEY]?.also { privateAppliedConfigs -> it.put(PRIVATE_APPLIED_CONFIGS_KEY, privateAppliedConfigs as String) }
            }
        }
    }

    override fun afterStateChange() {
        super.afterStateChange()

        state.content = null
        state.playback = null
        state.ad = null
    }
}
