/*
 * Holds a heading with its list of article previews for a related section.
 */
package com.velbelix.spectrumnews.data

data class Related(
    val heading: String,
    val articles: List<ArticlePreview>,
)
