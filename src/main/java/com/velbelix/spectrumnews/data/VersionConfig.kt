/*
 * Holds a minimum version string with a title, message and store link.
 */
package com.velbelix.spectrumnews.data

data class VersionConfig(
    val minimumVersion: String,
    val title: String,
    val message: String,
    val storeLink: String
)
