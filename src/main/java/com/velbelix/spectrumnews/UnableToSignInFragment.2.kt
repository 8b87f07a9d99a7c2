package com.velbelix.spectrumnews

/**
 * File-private, so nothing outside this file can reference it.
 */
private const val REGISTRATION_ERROR_CODE = "SNDLI-1001"
