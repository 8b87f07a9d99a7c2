/*
 * Wraps the search results in a single response property.
 */
package com.velbelix.spectrumnews.data

data class ArticleSearchResponse (
		val response: ArticleSearchResults
)
