/*
 * On state entry, sets the picture-in-picture flag on the state's view from event data, creating
 * an empty View first if none exists; handleState does nothing.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.state.content.View

class SetPictureInPictureHandler(data: Map<String, Any>) :
    EventHandler("setPictureInPicture", data) {
    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)

        if (state.view == null) {
            state.view = View()
        }
        state.view?.apply {
            // A missing key stores null.
            pictureInPicture = data["pictureInPicture"] as Boolean?
        }
    }

    override fun handleState(visit: Visit, state: State) {}

}
