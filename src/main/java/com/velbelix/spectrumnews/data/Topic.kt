package com.velbelix.spectrumnews.data

/**
 * A news topic a user can follow.
 */
data class Topic(
    val name: String,
    val path: String,
    val region: String? = null
)
