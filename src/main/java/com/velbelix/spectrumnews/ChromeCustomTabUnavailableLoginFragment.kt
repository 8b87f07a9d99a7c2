/*
 * Holds one package-level string constant, LOGIN_URL, whose value is "loginURL".
 */
package com.velbelix.spectrumnews

const val LOGIN_URL = "loginURL"
