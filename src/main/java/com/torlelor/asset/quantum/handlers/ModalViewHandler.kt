/*
 * Records a modal view on the state. It attaches a modal built from the payload, creates or merges
 * the current page, and creates or merges equipment on the operation. It also moves a pending
 * playback exit-before-start error from the shared Model onto the message's application, so the
 * error is reported with this event. After the state is entered, it clears any search state.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.Model
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Application
import com.torlelor.asset.quantum.core.model.message.operation.Equipment
import com.torlelor.asset.quantum.core.model.state.content.View
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.Modal

class ModalViewHandler(data: Map<String, Any>, options: Map<EventOptions, Any>?, private val model: Model) :
    EventHandler("modalView", data, options) {
    override fun handleState(visit: Visit, state: State) {
        if (message.category == null) {
            message.category = "navigation"
        }
        val modal = Modal(data)

        if (state.view == null) {
            state.view = View()
        }
        state.view?.modal = modal
        // The current page is touched only when the payload has page fields, and an existing page
        // is merged rather than replaced.
        if (CurrentPage.shouldPopulate(data)) {
            val page = CurrentPage(data)
            if (state.view?.currentPage == null) {
                state.view?.currentPage = page
            } else {
                state.view?.currentPage?.merge(page)
            }
        }
        model.playback.exitBeforeStartError?.let {
            if (application == null) {
                application = Application(null, it)
            } else {
                application?.error = it
            }
        }
        // Cleared unconditionally, so the error is attached to one modal view only.
        model.playback.exitBeforeStartError = null

        val equipment = Equipment(data)
        if (operation?.equipment == null) {
            operation?.equipment = equipment
        } else {
            operation?.equipment?.merge(equipment)
        }
    }

    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        if (state.search != null) {
            state.search = null
        }
    }
}
