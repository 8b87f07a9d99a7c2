/*
 * Callback through which a chosen article search sort option is passed to whoever implements it.
 */
package com.velbelix.spectrumnews.article

import com.velbelix.spectrumnews.viewmodel.article.ArticleSearchSortOption

interface ArticleSearchSortDelegate {
    fun sortOptionSelected(sortOption: ArticleSearchSortOption)
}
