/*
 * Answers OkHttp authentication challenges by re-signing the failed request with a bearer token.
 * The token is either one already stored that differs from the token the request was sent with, or
 * a freshly refreshed one. A mutex makes concurrent failures take turns at the read-and-refresh
 * step. runBlocking bridges the synchronous Authenticator callback to the suspending store and
 * refresh function.
 */
package com.velbelix.agency.api.auth.api.okhttpcomponents

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

internal class AccessTokenAuthenticator(
    private val authDataStore: DataStore<AuthData>,
    private val refreshAccessToken: suspend () -> String
) : Authenticator {

    private val mutex: Mutex = Mutex()

    override fun authenticate(route: Route?, response: Response): Request? {
        return when {
            // Returning null stops retrying. That happens when the failed request carried an
            // Authorization header and three or more earlier responses precede it; for example, a
            // count of 3 ends the retries.
            response.request.header("Authorization") != null && getRetryCount(response) > 2 -> null
            else -> createSignedRequest(response)
        }
    }

    private fun createSignedRequest(response: Response): Request? =
        runCatching {
            runBlocking {
                // Taken from the failed request so a refresh made by another caller shows up as a
                // changed token.
                val accessTokenBeforeLock = response.request.header("Authorization")
                mutex.withLock {
                    // Reuse a token that another request refreshed while this one waited for the lock
                    val accessToken = authDataStore.data.firstOrNull()?.piNxtToken?.accessToken
                        ?.takeIf { it.isNotEmpty() && response.request.signWithToken(token = it).header("Authorization") != accessTokenBeforeLock }
                        ?: refreshAccessToken()
                    // A blank token yields null, and so does any exception, ending the retries
                    // with the last response.
                    accessToken
                        .takeIf { it.isNotBlank() }
                        ?.let { response.request.signWithToken(token = it) }
                }
            }
        }.getOrElse { exception ->
            null.also { Timber.e(exception, "Failed to re-sign request") }
        }

    /**
     * Counts the priorResponse links, so a first failure has none and returns 0.
     */
    private fun getRetryCount(response: Response): Int {
        var result = 0
        var prior = response.priorResponse
        while (prior != null) {
            result++
            prior = prior.priorResponse
        }
        return result
    }
}
