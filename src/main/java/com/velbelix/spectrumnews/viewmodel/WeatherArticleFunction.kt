/*
 * Selects the first feed article that has a non-empty url, or null when the content list is empty
 * or no article has a url.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.arch.core.util.Function

import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.data.TopicsFeed

internal object WeatherArticleFunction : Function<TopicsFeed, ArticlePreview?> {
    override fun apply(feed: TopicsFeed): ArticlePreview? {
        return feed.content.firstOrNull { article -> article.url.isNotEmpty() }
    }
}
