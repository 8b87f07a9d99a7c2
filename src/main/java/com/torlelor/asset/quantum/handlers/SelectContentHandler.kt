/*
 * Gives selectContent messages navigation defaults. When the data carries content fields, it also
 * replaces the state's content node with one built from that data.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.Content

/**
 * Handles "selectContent": the user selected content; the content node is taken from the data.
 */
class SelectContentHandler(data: Map<String, Any?>, options: Map<EventOptions, Any?>?, private val flowModel: FlowModel) :
    EventHandler("selectContent", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.run {
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "user"
        }
        // Content.shouldPopulate guards this step, so an event without content data keeps the
        // previous content node. Otherwise the old node is replaced, not merged.
        if (Content.shouldPopulate(data)) {
            state.content = Content(data)
        }
    }
}
