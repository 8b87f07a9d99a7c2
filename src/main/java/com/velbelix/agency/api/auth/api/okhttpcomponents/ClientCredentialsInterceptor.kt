/*
 * Adds the client identifier and secret kept in the auth store as headers on each outgoing request
 * before it proceeds. The store is read synchronously with runBlocking for every request. If there
 * are no stored credentials, or if reading or building fails, the original request goes out
 * unchanged and any error is logged.
 */
package com.velbelix.agency.api.auth.api.okhttpcomponents

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal class ClientCredentialsInterceptor(
    private val authDataStore: DataStore<AuthData>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = runCatching {
            val credentials = runBlocking {
                authDataStore.data.firstOrNull()?.credentials
            }
            credentials?.let { cred ->
                chain.request().newBuilder().apply {
                    // Empty fields are skipped, so a store holding only a client id adds just one
                    // header.
                    if (cred.clientId.isNotEmpty()) {
                        addHeader("AO-Client-Identifier", cred.clientId)
                    }
                    if (cred.clientSecret.isNotEmpty()) {
                        addHeader("AO-Client-Secret", cred.clientSecret)
                    }
                }.build()
            } ?: chain.request()
        }.getOrElse { exception ->
            chain.request().also { Timber.e(exception, "Failed to add client credentials to request") }
        }
        return chain.proceed(request)
    }
}
