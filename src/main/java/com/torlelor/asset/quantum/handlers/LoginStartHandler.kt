package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.LoginModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Login
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.ReferrerApp

/**
 * The login start handler creates the message and sets the model attributes. that's pretty much all it does since the data
 * for the visit login object, application details and application details rererrerApp doesn't get build out until it has been completed
 * or failed.
 */
class LoginStartHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?,
        private val loginModel: LoginModel) : EventHandler("loginStart", data, options) {

    override fun handleState(visit: Visit, state: State) {
        // message must be non-null here, or the !! throws.
        message!!.category = "authentication"
        // Only manualAuth counts as user-triggered. Any other operation type, or none, counts as
        // application.
        message!!.triggeredBy = if (operation?.operationType == "manualAuth") "user" else "application"

        operation?.userEntry?.text?.let { text ->
            loginModel.username = text //always update the login model with the latest text - if this start, doesn't complete, the failed will....in theory

            operation?.userEntry?.entryType = operation?.userEntry?.entryType //ensure the entry type is set
                    ?: "username" // defaults to username
        }

        // we take the started time right here for more accuracy... ish
        loginModel.loginStartTime = elapsedRealtime

        // take the operation type and selections and put them in the model...eventually used to build out message
        loginModel.loginOperation = operation?.operationType
        // Each start overwrites these model values, setting them to null when there is no
        // operation.
        loginModel.userPreferenceSelections = operation?.userPreferencesSelections

        // we get the intial failed attempts when login starts, we need this to track how many login's have failed so we know what the failed attempt count is when we create a login object and push eventually into the visit
        val loginStart = Login()
        // The failed-attempt count is copied from the model, so the new login object carries the
        // count from earlier attempts.
        loginStart.failedAttempts = loginModel.loginFailedAttempts
        // since the user has started making an attempt to login, we will put a login object on the model
        // right away so if there is a crash (of their app) during login we can still capture here that they were
        // trying to login
        visit.login = loginStart

        // Referrer data is attached only when applicationDetails already exists, and it is never
        // created here.
        if (ReferrerApp.shouldPopulate(data)) {
            visit.applicationDetails?.let {
                it.referrerApp = ReferrerApp(data)
            }
        }

        // containsKey lets an explicit null clear referrerLocation. A non-String value throws.
        if (data.containsKey("appRefLocation")) {
            visit.applicationDetails?.let {
                it.referrerLocation = data["appRefLocation"] as String?
            }
        }


    }

}
