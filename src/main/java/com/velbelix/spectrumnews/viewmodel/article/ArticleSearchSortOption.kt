/*
 * The orders in which a reader can sort article search results.
 */
package com.velbelix.spectrumnews.viewmodel.article

enum class ArticleSearchSortOption {
    RELEVANCE, NEWEST, OLDEST
}
