package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

/**
 * Handles "featureStart": a feature flow begins (the base handler resets the flow).
 */
class FeatureStartHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?) :
    EventHandler("featureStart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "user"
        }
    }
}
