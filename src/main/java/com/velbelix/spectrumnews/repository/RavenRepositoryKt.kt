/*
 * Holds request header names and a latitude-longitude location type value as private constants.
 */
@file:JvmName("RavenRepositoryKt")

package com.velbelix.spectrumnews.repository

private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
private const val HEADER_X_LOCATION_TYPE = "x-location-type"
private const val HEADER_X_LOCATION_VALUE = "x-location-value"
private const val LAT_LONG = "LAT_LONG"
