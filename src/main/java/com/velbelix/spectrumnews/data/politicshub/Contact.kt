/*
 * Holds optional email, phone and contact type; any field may be null.
 */
package com.velbelix.spectrumnews.data.politicshub

data class Contact(
    val email: String?,
    val phone: String?,
    val type: ContactType?,
)
