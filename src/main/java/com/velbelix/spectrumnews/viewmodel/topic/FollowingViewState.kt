/*
 * Holds the followed-topics screen state, deriving its display flags from loading, followed topics
 * and layouts.
 */
package com.velbelix.spectrumnews.viewmodel.topic

import com.velbelix.spectrumnews.data.Topic

data class FollowingViewState(
    val isLoading: Boolean = false,
    val followedTopics: List<Topic> = listOf(),
    val data: ArticleListData = ArticleListData()
) {
    val showArticles: Boolean
        get() = !isLoading && data.layouts.isNotEmpty()

    /**
     * Browse topics shows once loading ends with nothing followed, even when layouts exist.
     */
    val showBrowseTopics: Boolean
        get() = !isLoading && followedTopics.isEmpty()

    val showLoading: Boolean
        get() = isLoading && data.layouts.isEmpty() && followedTopics.isEmpty()
}
