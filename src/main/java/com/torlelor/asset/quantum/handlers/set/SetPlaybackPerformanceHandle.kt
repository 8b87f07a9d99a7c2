/*
 * Replaces the state's playback performance with one built from the event data, when the data
 * holds its fields.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.playback.Performance
import com.torlelor.asset.quantum.handlers.SetHandler

class SetPlaybackPerformanceHandle(data: Map<String, Any>) : SetHandler("setPlaybackPerformance", data) {

    override fun handleSet(visit: Visit, state: State) {
        if (Performance.shouldPopulate(data)) {
            // Nothing is stored if playback is null.
            state.playback?.performance = Performance(data)
        }
    }

}
