/*
 * Describes one article image by URL, with optional alt text and caption.
 */
package com.velbelix.spectrumnews.data

data class ArticleImage(
    val imageUrl: String,
    val alt: String?,
    val caption: String?,
)
