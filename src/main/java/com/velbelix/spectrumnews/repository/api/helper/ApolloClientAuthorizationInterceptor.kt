package com.velbelix.spectrumnews.repository.api.helper

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each Civic Engine GraphQL request with the API key.
 */
class ApolloClientAuthorizationInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $apiKey").build())
}
