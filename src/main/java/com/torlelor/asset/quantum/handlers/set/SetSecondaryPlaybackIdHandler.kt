/*
 * Stores the data's secondaryPlaybackId, converted to a string, on the current content stream. If
 * the state has no content or stream, the value is dropped and nothing is created.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.handlers.SetHandler

class SetSecondaryPlaybackIdHandler(data: Map<String, Any?>) : SetHandler("setSecondaryPlaybackId", data) {
    override fun handleSet(visit: Visit, state: State) {
        data["secondaryPlaybackId"]?.let {
            val playbackId = it.toString()
            state.content?.stream?.secondaryPlaybackId = playbackId
        }
    }
}
