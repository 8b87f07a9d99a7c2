/*
 * Holds the unit suffixes that the formatting functions in this package add to values.
 */
@file:JvmName("WeatherViewModelKt")

package com.velbelix.spectrumnews.viewmodel

const val PERCENT = "%"

const val DEGREE = "°"

/**
 * The leading space separates the number from the unit, as in "10 mph".
 */
const val MPH = " mph"
