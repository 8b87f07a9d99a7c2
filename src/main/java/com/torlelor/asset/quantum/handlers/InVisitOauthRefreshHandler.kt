package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.LoginModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.Account

/**
 * the refresh oauth updates the oauth token on the account and the login model,
 * then it updates the login of the visit if it exists.
 */
class InVisitOauthRefreshHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?,
        private val loginModel: LoginModel) : EventHandler("inVisitOauthRefresh", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message?.triggeredBy = message?.triggeredBy ?: "application"
        message?.category = message?.category ?: "authentication"

        // if visit.account doesn't exist, make it
        var existingAccount = visit.account
        if (existingAccount == null) {
            existingAccount = Account()
            visit.account = existingAccount
        }


        /**
         * the oauth field is the field that matters here.
         */
        data["accountOauthToken"]?.let { token ->
            existingAccount.oauthToken = token as String //we update / add the token
            // The header is rebuilt from each new token, e.g. token abc gives OAuth
            // oauth_token="abc". A non-String token throws before this line.
            loginModel.authorization = "OAuth oauth_token=\"$token\"" // this builds our oauth header value
        }

        // if operation.operationType is null, populate as refreshAuth
        operation?.let {
            // operationType is only defaulted when an operation already exists, and none is
            // created here.
            it.operationType = it.operationType
                    ?: "refreshAuth"
        }

        // if there's a login field, we update it with the loginCompletedTs and loginAttemptId
        visit.login?.let {
            // containsKey lets an explicit null clear the field, while an absent key leaves it
            // unchanged. A non-Long value throws.
            if (data.containsKey("loginCompletedTs")) {
                it.oauthExpirationTimestamp = data["loginCompletedTs"] as Long?
            }

            if (data.containsKey("loginAttemptId")) {
                // The same rule applies to the attempt id, and a non-String value throws.
                it.authAttemptId = data["loginAttemptId"] as String?
            }
        }

    }

}
