package com.weather.pangea.core

/**
 * Helper class to pass nullables between pangea channels.
 */
data class Maybe<TypeT>(val value: TypeT)
