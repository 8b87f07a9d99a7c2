/*
 * Marks a logout as an authentication event. It defaults the trigger to the user, creates a logout
 * operation when none was supplied, and then resets the shared LoginModel.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.LoginModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Operation

class LogoutHandler(data: Map<String, Any>, options: Map<EventOptions, Any>?, private val loginModel: LoginModel) :
    EventHandler("logout", data, options) {
    override fun handleState(visit: Visit, state: State) {
        message.category = "authentication"
        if (message.triggeredBy == null) {
            message.triggeredBy = "user"
        }
        if(operation == null) {
            operation = Operation("logout")
        }
        loginModel.reset()
    }

    override fun afterEnterState(visit: Visit, state: State) {
        // Runs the base behavior first, then clears only the technician id, keeping any technician
        // object on the visit.
        super.afterEnterState(visit, state)
        val technician = visit.technician ?: return
        technician.techId = null
    }
}
