/*
 * Runs the login body for one mvpd id in a new coroutine of the given scope, returning its Job.
 */
package com.velbelix.agency.api.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginLauncher(
    private val mvpdId: String,
    private val authClient: AuthClientImpl
) {

    fun launch(scope: CoroutineScope) = scope.launch {
        LoginCoroutineBody(mvpdId, authClient)()
    }
}
