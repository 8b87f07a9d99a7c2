/*
 * Handles a searched event by defaulting the message category to search and the operation type to
 * searchEntered, then folding search details from the data into the state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Operation
import com.torlelor.asset.quantum.core.model.state.content.view.Search

internal class SearchedHandler(data: Map<String, Any>, options: Map<EventOptions, Any?>?) :
    EventHandler("searched", data, options) {

    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = "search"
        }
        if (operation == null) {
            operation = Operation()
        }
        // Checked separately from creation so that an existing operation without a type also gets
        // searchEntered.
        if (operation?.operationType == null) {
            operation?.operationType = "searchEntered"
        }
        // Nothing changes when shouldPopulate rejects the data; otherwise a first search is stored
        // as is and later ones are merged into it.
        if (Search.shouldPopulate(data)) {
            val search = Search(data)
            if (state.search == null) {
                state.search = search
            } else {
                state.search?.merge(search)
            }
        }
    }
}
