/*
 * Records whether the stream carries ID3 tags, creating content and stream on the state if they
 * are absent.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Content
import com.torlelor.asset.quantum.core.model.state.content.Stream
import com.torlelor.asset.quantum.handlers.SetHandler

class SetId3TagsHandler(data: Map<String, Any>) : SetHandler("setId3Tags", data) {

    override fun handleSet(visit: Visit, state: State) {
        if (state.content == null) state.content = Content()
        if (state.content?.stream == null) state.content?.stream = Stream()
        state.content?.stream?.let { stream ->
            stream.id3Tags = data["id3Tags"] as Boolean?
        }
    }

}
