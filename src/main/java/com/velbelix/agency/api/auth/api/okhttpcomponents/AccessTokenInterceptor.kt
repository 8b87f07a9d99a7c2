package com.velbelix.agency.api.auth.api.okhttpcomponents

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

internal class AccessTokenInterceptor(
    private val authDataStore: DataStore<AuthData>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored token (an empty one in the default store), or if reading fails, the request
        // goes out unchanged.
        val request = runCatching {
            runBlocking {
                authDataStore.data.firstOrNull()?.piNxtToken?.accessToken
            }?.takeIf { it.isNotEmpty() }?.let { accessToken ->
                chain.request().signWithToken(accessToken)
            } ?: chain.request()
        }.getOrElse { exception ->
            chain.request().also { Timber.e(exception, "Failed to re-sign request") }
        }
        return chain.proceed(request)
    }
}
