package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A data model that describes a minimal view of an article within an article search result.
 */
data class ArticleSearchResult (

		val title: String,

		val shortDescription: String,

		@SerializedName("URL")
		val url: String?,

		val thumbnail: String?,

		val publishDate: Date?,

		val isArchive: Boolean
)
