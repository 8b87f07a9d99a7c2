/*
 * Holds one full article as read from JSON, with its body, media, bylines, dates and related
 * metadata.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson maps the JSON keys podcast and podcast_episode onto podcastType and podcastEpisode.
 */
data class ArticleDetail(
    val url: String,
    val canonical: String,
    val headline: String,
    val body: String,
    val images: List<ArticleImage>,
    val video: ArticleVideo?,
    val bylines: List<Byline>,
    val publisher: Publisher?,
    val originalDatePublished: Date?,
    val datePublished: Date,
    val jcrPath: String,
    val location: String?,
    val related: Related,
    val category: String,
    val tags: List<String>,
    val flairText: FlairText? = null,
    @SerializedName("podcast") val podcastType: String,
    @SerializedName("podcast_episode") val podcastEpisode: PodcastEpisode? = null,
)
