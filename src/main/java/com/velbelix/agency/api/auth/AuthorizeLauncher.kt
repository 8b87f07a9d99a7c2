/*
 * Runs the authorize body for one resource id in a new coroutine of the given scope, returning its
 * Job.
 */
package com.velbelix.agency.api.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthorizeLauncher(
    private val resourceId: String,
    private val authClient: AuthClientImpl
) {

    fun launch(scope: CoroutineScope) = scope.launch {
        AuthorizeCoroutineBody(resourceId, authClient)()
    }
}
