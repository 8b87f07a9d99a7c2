/*
 * Bundles referrer and station identifiers; the app type defaults to Android.
 */
package com.velbelix.spectrumnews.viewmodel.cast

data class QuantumCustomData(
    val referrerAppName: String,
    val referrerAppVisitId: String,
    val referrerAppType: String = "Android",
    val stationCode: String,
)
