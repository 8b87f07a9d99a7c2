/*
 * Pairs an optional URL with an optional UrlType, and both may be null.
 */
package com.velbelix.spectrumnews.data

data class SocialNetwork(
    val url: String?,
    val type: UrlType?
)
