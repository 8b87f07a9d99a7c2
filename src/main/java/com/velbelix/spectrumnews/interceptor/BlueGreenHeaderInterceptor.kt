package com.velbelix.spectrumnews.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class BlueGreenHeaderInterceptor(
    val blueGreenHeaderConfigValue: String?,
) : Interceptor {


    /**
     * sends the request on with the blue/green header
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(BLUE_GREEN_HEADER_KEY, getBlueGreenHeaderValue()).build())

    /***
     * get the value of the bg header if the configValue contains any value other than "blue" or
     * "green" then it returns off.
     */
    private fun getBlueGreenHeaderValue() = blueGreenHeaderConfigValue.let {
        // A null config value also ends in the else branch, so it maps to off.
        when (it) {
            "blue" -> "blue"
            "green" -> "green"
            else -> BLUE_GREEN_HEADER_OFF
        }
    }
}
