/*
 * Builds an ArticleVideo from a Video's pid, authentication and duration plus the given article
 * reference.
 */
@file:JvmName("VideosKt")

package com.velbelix.spectrumnews.data

fun Video.toArticleVideo(articleReference: String, format: String) =
    ArticleVideo(
        videoPid,
        authentication,
        duration,
        articleReference
    )
