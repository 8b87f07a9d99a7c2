/*
 * Fills a login-stop authentication event from the payload map and the shared LoginModel. It
 * stamps the completion time and duration on the visit's login, copies a pending username into the
 * operation's user entry, counts failed attempts, and fills or creates the account, user and
 * technician sections. The LoginModel carries state between events, such as the start time, the
 * username and the failure count. This handler consumes that username and stores an OAuth
 * authorization string on the model.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.LoginModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.operation.UserEntry
import com.torlelor.asset.quantum.core.model.visit.Account
import com.torlelor.asset.quantum.core.model.visit.Technician
import com.torlelor.asset.quantum.core.model.visit.User

class LoginStopHandler(data: Map<String, Any>, options: Map<EventOptions, Any>?, private val loginModel: LoginModel) :
    EventHandler("loginStop", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message.category = "authentication"
        message.triggeredBy = "application"

        visit.login?.let { login ->
            login.loginCompletedTimestamp = timestamp
            // Duration is measured on the elapsed-realtime clock from the start recorded earlier.
            // A start of 1000 and a current value of 3500 give 2500 ms; with no recorded start the
            // duration is left unchanged.
            loginModel.loginStartTime?.let { startTime ->
                login.loginDurationMs = elapsedRealtime - startTime
            }
            if (loginModel.username != null) {
                if (operation?.userEntry == null) {
                    operation?.userEntry = UserEntry()
                }
                operation?.userEntry?.let {
                    it.text = loginModel.username
                    it.entryType = "username"
                }
                // Clearing the username after copying it means a later login stop without a new
                // username adds no user entry.
                loginModel.username = null
            }

            if (operation?.success == false) {
                // The count lives on the model, so it keeps rising across failed attempts until
                // something else changes it.
                loginModel.loginFailedAttempts++
                login.failedAttempts = loginModel.loginFailedAttempts
                login.oauthExpirationTimestamp = null
            }
            // Checked after the failure branch, so when the key is present its value replaces the
            // null set above.
            if (data.containsKey("loginCompletedTs")) {
                login.oauthExpirationTimestamp = data["loginCompletedTs"] as Long?
            }
            if (data.containsKey("loginAttemptId")) {
                login.authAttemptId = data["loginAttemptId"] as String?
            }
        }

        visit.account = (visit.account ?: Account()).also { account ->
            if (data.containsKey("accountOauthToken")) {
                account.oauthToken = data["accountOauthToken"] as String?
            }
            data["accountOauthToken"]?.let { oauthToken ->
                account.oauthToken = oauthToken as String
                // Stores the token on the model as a header-style string; a token abc gives OAuth
                // oauth_token="abc".
                loginModel.authorization = "OAuth oauth_token=\"$oauthToken\""
            }
            if (data.containsKey("trustedAuthId")) {
                account.trustedAuthId = data["trustedAuthId"] as String?
            }
            data["accountNumber"]?.let { accountNumber ->
                account.accountNumber = accountNumber as String
            }

            data["accountGUID"]?.let { accountGUID ->
                account.accountGUID = accountGUID as String
            }

            data["tvProvider"]?.let { tvProvider ->
                account.tvProvider = tvProvider.toString()
            }

            data["userCategory"]?.let { userCategory ->
                if (visit.user == null) {
                    visit.user = User()
                }
                visit.user?.let {
                    it.category = userCategory.toString()
                }

            }
        }

        operation?.operationType = loginModel.loginOperation
        operation?.userPreferencesSelections = loginModel.userPreferenceSelections

        data["techId"]?.let { techId ->
            if (visit.technician == null) {
                visit.technician = Technician()
            }
            visit.technician?.let {
                it.techId = techId as String
            }
        }

        // appRefLocation
        if (data.containsKey("appRefLocation")) {
            // Unlike account, user and technician, the application details are not created here,
            // so the location is recorded only when that section already exists.
            visit.applicationDetails?.referrerLocation = data["appRefLocation"] as String?
        }
    }
}
