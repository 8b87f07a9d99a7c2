/*
 * Holds an address and formats it as one line.
 */
package com.velbelix.spectrumnews.data

data class Address(
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val country: String?,
    val id: String,
    val state: String?,
    val zip: String?
) {
    val formattedString : String get() {
        // Null parts are dropped and country is never shown; city A, state B, zip 9 give "A, B 9".
        var address = listOfNotNull(addressLine1, addressLine2, city, state).joinToString(", ")
        zip?.let { z -> address = "$address $z" }
        return address
    }
}
