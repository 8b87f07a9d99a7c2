package com.velbelix.agency.lib.common.net

import android.net.ConnectivityManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the app's HTTP clients. Each client fails a call fast with [NetworkException.NoService]
 * while the device has no network, and turns a proxy's refusal (HTTP 407) into
 * [NetworkException.ProxyException].
 */
class NetworkService(private val connectivityManager: ConnectivityManager) {

    private val networkCheck = Interceptor { chain ->
        if (connectivityManager.activeNetwork == null) throw NetworkException.NoService()
        chain.proceed(chain.request()).also { response ->
            if (response.code == HTTP_PROXY_AUTHENTICATION_REQUIRED) {
                response.close()
                throw NetworkException.ProxyException()
            }
        }
    }

    fun customHttpClientBuilder(interceptors: List<Interceptor>, cache: Cache?): OkHttpClient.Builder =
        OkHttpClient.Builder().cache(cache).addInterceptor(networkCheck).apply {
            interceptors.forEach { addInterceptor(it) }
        }

    fun customHttpClient(interceptors: List<Interceptor>, cache: Cache?): OkHttpClient =
        customHttpClientBuilder(interceptors, cache).build()

    private companion object {
        const val HTTP_PROXY_AUTHENTICATION_REQUIRED = 407
    }
}
