/*
 * On state entry, parses the event data as a Playback and copies only its segment info onto the
 * state's playback.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Playback

internal class SetSegmentInfoHandler(data: Map<String, Any>) :
    EventHandler("setSegment", data) {
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        // Skipped without the plbkSegmentInfo key; a null state playback also skips the write.
        if (data.containsKey("plbkSegmentInfo")) {
            val plbk = Playback(data)
            state.playback?.segmentInfo = plbk.segmentInfo
        }
    }

    override fun handleState(visit: Visit, state: State) {
    }
}
