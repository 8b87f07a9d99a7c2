/*
 * Holds three non-null endpoint strings named raven, ipvs and aem.
 */
package com.velbelix.spectrumnews.data

data class Endpoints(
    val raven: String,
    val ipvs: String,
    val aem: String
)
