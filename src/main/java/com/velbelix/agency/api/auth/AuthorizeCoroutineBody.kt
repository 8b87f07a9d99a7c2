/*
 * Logs the resource id, then runs the client's suspending authorize step for it.
 */
package com.velbelix.agency.api.auth

import timber.log.Timber

class AuthorizeCoroutineBody(
    private val resourceId: String,
    private val authClient: AuthClientImpl
) {

    suspend operator fun invoke() {
        Timber.d("authorize started for resourceId: $resourceId")
        authClient.performAuthorize(resourceId)
    }
}
