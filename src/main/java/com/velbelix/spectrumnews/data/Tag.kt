/*
 * Holds a tag's name and identifier as a plain value pair.
 */
package com.velbelix.spectrumnews.data

data class Tag (
    val name: String,
    val tagId: String
)
