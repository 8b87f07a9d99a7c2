package com.velbelix.spectrumnews.adapters

/**
 * Told which article a list row opens, by its url.
 */
interface ArticleSelectionHandler {
    fun onArticleSelected(url: String)
}
