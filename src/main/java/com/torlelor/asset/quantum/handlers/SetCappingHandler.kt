/*
 * Copies playbackCapping from the event data onto the state's playback after entering the state,
 * and passes no event options.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit

internal class SetCappingHandler(data: Map<String, Any>) :
    EventHandler("setPlaybackCapping", data, null) {

    override fun handleState(visit: Visit, state: State) {
    }

    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // Written as a string only when the data has a value and state.playback already exists;
        // otherwise capping is left unchanged.
        data["playbackCapping"]?.apply {
            val playbackCapping = toString()
            state.playback?.apply {
                capping = playbackCapping
            }
        }

    }

}
