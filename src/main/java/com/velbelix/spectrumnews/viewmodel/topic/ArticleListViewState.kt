/*
 * Holds article list screen state; while loading with layouts already present, neither articles
 * nor the loading indicator show.
 */
package com.velbelix.spectrumnews.viewmodel.topic

data class ArticleListViewState(
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val title: String = "",
    val data: ArticleListData = ArticleListData(),
) {
    val showArticles: Boolean
        get() = !isLoading && data.layouts.isNotEmpty()
    val showLoading: Boolean
        get() = isLoading && data.layouts.isEmpty()
}
