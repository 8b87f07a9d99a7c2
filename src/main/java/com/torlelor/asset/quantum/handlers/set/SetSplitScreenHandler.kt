/*
 * Writes the data's splitScreen flag onto the state's view, creating an empty View when none
 * exists.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.handlers.SetHandler

class SetSplitScreenHandler(data: Map<String, Any?>) : SetHandler("setSplitScreen", data) {
    override fun handleSet(visit: Visit, state: State) {
        if (state.view == null) {
            state.view = View()
        }
        val view = state.view ?: return

        // A missing key still assigns null here, and a non-Boolean value throws
        // ClassCastException.
        view.splitScreen = data["splitScreen"] as Boolean?
    }
}
