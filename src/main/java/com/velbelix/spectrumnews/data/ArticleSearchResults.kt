/*
 * Pairs the numFound count with the list of result documents.
 */
package com.velbelix.spectrumnews.data

data class ArticleSearchResults(

		val numFound: Int,

		val docs: List<ArticleSearchResult>
)
