/*
 * Defines the saved-state key under which the location choice is returned.
 */
@file:JvmName("DeviceLocationFragmentKt")

package com.velbelix.spectrumnews.location

const val SAVED_STATE_ARGUMENT_ALLOW_LOCATION = "allow_location"
