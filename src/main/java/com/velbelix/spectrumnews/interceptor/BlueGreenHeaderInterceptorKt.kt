/*
 * Holds the header name and allowed values for the blue/green routing header, with "off" as the
 * fallback value.
 */
@file:JvmName("BlueGreenHeaderInterceptorKt")

package com.velbelix.spectrumnews.interceptor

private const val BLUE_GREEN_HEADER_VALUE_BLUE = "blue"
private const val BLUE_GREEN_HEADER_VALUE_GREEN = "green"
const val BLUE_GREEN_HEADER_OFF = "off"

val BLUE_GREEN_HEADERS = listOf(
    BLUE_GREEN_HEADER_VALUE_BLUE,
    BLUE_GREEN_HEADER_VALUE_GREEN
)

internal const val BLUE_GREEN_HEADER_KEY = "target_bg"
