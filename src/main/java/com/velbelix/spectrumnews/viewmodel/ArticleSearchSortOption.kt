/*
 * Lists the orders a user can pick for article search results.
 */
package com.velbelix.spectrumnews.viewmodel

enum class ArticleSearchSortOption {
    RELEVANCE, NEWEST, OLDEST
}
