/*
 * Runs one login for an mvpd id and logs when it starts and ends, clearing the client's loginJob
 * on every exit.
 */
package com.velbelix.agency.api.auth

import java.util.concurrent.CancellationException

import timber.log.Timber

class LoginCoroutineBody(
    private val mvpdId: String,
    private val authClient: AuthClientImpl
) {

    suspend operator fun invoke() {
        try {
            Timber.d("login started for mvpdId: $mvpdId")
            authClient.performLogin(mvpdId)
        } catch (exception: CancellationException) {
            Timber.d("login cancelled")
            throw exception
        } catch (exception: Exception) {
            Timber.e(exception, "login failed")
            authClient.handleLoginException()
            throw exception
        } finally {
            authClient.loginJob = null
            Timber.d("login finished")
        }
    }
}
