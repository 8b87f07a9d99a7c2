/*
 * Copies the viewport and video resolution entries from the handler's data map into the state's
 * playback record. If the state has no Playback yet, an empty one is created first.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Playback
import com.torlelor.asset.quantum.handlers.SetHandler

class SetResolutionHandler(data: Map<String, Any?>) : SetHandler("setResolution", data) {
    override fun handleSet(visit: Visit, state: State) {
        if (state.playback == null) {
            state.playback = Playback()
        }
        val playback: Playback = state.playback ?: return

        // A key that is absent or null leaves the current value unchanged. Any other value is
        // stored in its toString form.
        data["viewPortResolution"]?.let {
            playback.viewPortResolution = it.toString()
        }

        data["videoResolution"]?.let {
            playback.videoResolution = it.toString()
        }
    }

}
