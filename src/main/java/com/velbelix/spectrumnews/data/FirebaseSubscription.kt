/*
 * Pairs a subscription name with a date, both kept as plain strings.
 */
package com.velbelix.spectrumnews.data

data class FirebaseSubscription(
    val name: String,
    val date: String
)
