/*
 * Callback through which the sort sheet returns the chosen search order.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.viewmodel.ArticleSearchSortOption

interface ArticleSearchSortDelegate {
    fun sortOptionSelected(sortOption: ArticleSearchSortOption)
}
