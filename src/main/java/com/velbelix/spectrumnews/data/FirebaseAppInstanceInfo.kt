/*
 * Holds app instance details for a token; rel is nullable, so readers must handle its absence.
 */
package com.velbelix.spectrumnews.data

data class FirebaseAppInstanceInfo(
    val application: String,
    val authorizedIdentity: String,
    val platform: String,
    val appSigner: String,
    val rel: TokenRelations?
)
