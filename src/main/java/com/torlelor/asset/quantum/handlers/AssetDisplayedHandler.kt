/*
 * Records an asset-displayed event as user navigation and folds its data into the current page and
 * the operation's equipment. Each target is set from the data when absent and merged into
 * otherwise, so earlier fields survive.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.operation.Equipment
import com.torlelor.asset.quantum.core.model.state.content.view.CurrentPage

internal class AssetDisplayedHandler(data: Map<String, Any>, options: Map<EventOptions, Any>?) : EventHandler("assetDisplayed", data, options) {
    override fun handleState(visit: Visit, state: State) {

        message.apply {
            if (category == null) category = "navigation"
            if (triggeredBy == null) triggeredBy = "user"
        }

        if (CurrentPage.shouldPopulate(data)) {
            val currentPage = CurrentPage(data)
            if (state.view?.currentPage == null) {
                state.view?.currentPage = currentPage
            } else {
                state.view?.currentPage?.merge(currentPage)
            }
        }

        // Built and merged for every event, with no shouldPopulate check, unlike the current page
        // above.
        val addEquipment = Equipment(data)
        if (operation?.equipment == null) {
            operation?.equipment = addEquipment
        } else {
            operation?.equipment?.merge(addEquipment)
        }
    }
}
