/*
 * Records that a search was closed. handleState sets a search category, a user trigger and a
 * searchClosed operation where unset, and makes sure the state's search carries the searchId from
 * data. afterEnterState then removes the search from the state it entered.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Operation
import com.torlelor.asset.quantum.core.model.state.content.view.Search

internal class SearchClosedHandler(data: Map<String, Any>, options: Map<EventOptions, Any?>?) :
    EventHandler("searchClosed", data, options) {
    /**
     * Runs the base step first, then sets search to null, so the closed search is not left on this
     * state.
     */
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        state.search = null
    }

    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = "search"
        }
        if (message.triggeredBy == null) {
            message.triggeredBy = "user"
        }
        // A new operation gets the searchClosed type; an existing one keeps any type it already
        // has.
        if (operation == null) {
            operation = Operation("searchClosed")
        } else if (operation?.operationType == null) {
            operation?.operationType = "searchClosed"
        }
        // An existing searchId is kept and data fills it in only when it is missing; a new Search
        // is built when the state has none.
        if (state.search != null) {
            state.search?.run {
                if (searchId == null) searchId = data["searchId"].toString()
            }
        } else {
            state.search = Search().apply {
                searchId = data["searchId"].toString()
            }
        }
    }
}
