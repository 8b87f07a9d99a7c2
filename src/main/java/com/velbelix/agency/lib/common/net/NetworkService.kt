package com.velbelix.agency.lib.common.net

import android.net.ConnectivityManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the app's HTTP clients. Each client fails a call fast with [NetworkException.NoService]
 * while the device has no network, and with [NetworkException.ProxyException] while the network
 * sends traffic through a proxy, which the app does not support.
 */
class NetworkService(private val connectivityManager: ConnectivityManager) {

    private val networkCheck = Interceptor { chain ->
        val network = connectivityManager.activeNetwork ?: throw NetworkException.NoService()
        if (connectivityManager.getProxyForNetwork(network) != null) throw NetworkException.ProxyException()
        chain.proceed(chain.request())
    }

    fun customHttpClientBuilder(interceptors: List<Interceptor>, cache: Cache?): OkHttpClient.Builder =
        OkHttpClient.Builder().cache(cache).addInterceptor(networkCheck).apply {
            interceptors.forEach { addInterceptor(it) }
        }

    fun customHttpClient(interceptors: List<Interceptor>, cache: Cache?): OkHttpClient =
        customHttpClientBuilder(interceptors, cache).build()
}
