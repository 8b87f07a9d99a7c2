/*
 * Applies a display-change event by filling in default message category and trigger, then copying
 * the optional screen resolution onto the visit and the playback display type onto the state's
 * view.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.View

class DisplayChangeHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?): EventHandler("displayChange", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message?.category = message?.category
                ?: "navigation"
        message?.triggeredBy = message?.triggeredBy
                ?: "user"

        data["screenResolution"]?.let {
            // A value here that is not a String throws ClassCastException.
            visit.screenResolution = it as String
        }

        // Creates the view when it is missing so the display type has a target, and keeps any
        // existing view.
        state.view = state.view ?: View()

        data["playbackDisplayType"]?.let {
            state.view?.playbackDisplayType = it as String
        }
    }

}
