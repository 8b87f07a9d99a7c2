package com.velbelix.spectrumnews.repository.api.helper

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Drops the legacy Pragma header from answers, so that their Cache-Control and Expires headers
 * alone decide how long the HTTP cache keeps them.
 */
class CacheDeborkifier : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).newBuilder().removeHeader("Pragma").build()
}
