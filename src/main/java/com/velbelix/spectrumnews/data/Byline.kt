/*
 * Author name paired with a bio link that may be null.
 */
package com.velbelix.spectrumnews.data

data class Byline(
        val name: String,
        val bioLink: String?
)
