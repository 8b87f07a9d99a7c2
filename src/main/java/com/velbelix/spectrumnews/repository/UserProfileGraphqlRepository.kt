/*
 * Reads and updates the signed-in user's recent activity through an Apollo GraphQL client. Each
 * query response is mapped into one list that mixes articles, podcast episodes and videos, keeps
 * only the entries that have the ids needed to build them, and is sorted newest first by last
 * update. A response without data becomes a cache-miss failure. Adding activity sends a mutation
 * and returns the status the service reports.
 */
package com.velbelix.spectrumnews.repository

import arrow.core.Either
import com.apollographql.apollo.ApolloClient
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.data.userprofile.RecentActivityMutation
import com.velbelix.spectrumnews.data.userprofile.RecentActivityQuery
import com.velbelix.spectrumnews.data.userprofile.UserProfileGraphqlCacheMissError
import com.velbelix.spectrumnews.data.userprofile.UserProfileGraphqlFailure
import com.velbelix.spectrumnews.data.userprofile.type.ContentFragmentAdd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user's profile service: what they read, listened to and watched lately.
 */
class UserProfileGraphqlRepository(private val userProfileApolloClient: ApolloClient) {

    /**
     * The user's recent articles, podcast episodes and videos, newest first, or the failure when
     * the service gave no data.
     */
    fun fetchUserProfileRecentActivity(): Flow<Either<UserProfileGraphqlFailure, List<RecentActivityItem>>> =
        userProfileApolloClient.query(RecentActivityQuery()).toFlow().map { response ->
            response.data?.let { Either.Right(it.toRecentActivityItems()) } ?: Either.Left(UserProfileGraphqlCacheMissError)
        }

    /**
     * Adds [contentFragment] to the user's recent activity; the service's status, null when it
     * gave none.
     */
    suspend fun addRecentActivity(contentFragment: ContentFragmentAdd): Int? =
        userProfileApolloClient.mutation(RecentActivityMutation(contentFragment)).execute()
            .data?.orchestrateContentAddition?.status
}

/**
 * Accepts the timestamp as a number or a numeric string: 1700, 1700.9 and "1700" all give 1700,
 * while null, "abc" or any other type give 0, which sorts such items last.
 */
private fun Any?.toEpochMillis(): Long = (this as? Number)?.toLong() ?: (this as? String)?.toLongOrNull() ?: 0L

private fun RecentActivityQuery.Data.toRecentActivityItems(): List<RecentActivityItem> {
    // Articles without a url are dropped, since the url is what their data is built from; a read
    // time that is missing or not an integer string, such as "5 min", counts as 0.
    val articles = articles.orEmpty().filterNotNull().filter { it.url != null }.map {
        RecentActivityItem(
            data = RecentActivityData.RecentActivityArticle(it.url!!, it.associatedVideoPid),
            duration = it.readTime?.toIntOrNull() ?: 0,
            image = it.image,
            title = it.headline.orEmpty(),
            lastPlatformInteractedWith = it.lastPlatformInteractedWith?.platform,
            lastUpdatedDate = it.lastUpdatedDate.toEpochMillis()
        )
    }
    // Podcast episodes need both an item id and a url to build the episode; entries missing either
    // are dropped.
    val podcasts = podcasts.orEmpty().filterNotNull().filter { it.itemID != null && it.url != null }.map {
        RecentActivityItem(
            data = RecentActivityData.RecentActivityPodcast(
                PodcastEpisode(
                    it.itemID!!, it.url!!, it.podcastName, it.title, it.previewText, it.podcastAuthor, it.image,
                    it.articleURL, it.publishDate, it.duration.orEmpty(), null, it.playedTime
                )
            ),
            image = it.image,
            title = it.title.orEmpty(),
            lastPlatformInteractedWith = it.lastPlatformInteractedWith?.platform,
            lastUpdatedDate = it.lastUpdatedDate.toEpochMillis(),
            playedTime = it.playedTime
        )
    }
    // Videos need only a video id; a missing played time or duration becomes 0, and a missing
    // article path an empty string.
    val videos = videos.orEmpty().filterNotNull().filter { it.videoPid != null }.map {
        RecentActivityItem(
            data = RecentActivityData.RecentActivityVod(
                it.durationDisplay, it.playedStatus, it.playedTime ?: 0, it.articlePath.orEmpty(), it.videoPid!!
            ),
            duration = it.duration ?: 0,
            image = it.thumbnail,
            title = it.title.orEmpty(),
            lastPlatformInteractedWith = it.lastPlatformInteractedWith?.platform,
            lastUpdatedDate = it.lastUpdatedDate.toEpochMillis(),
            playedTime = it.playedTime
        )
    }
    // sortedByDescending is stable, so items with the same timestamp keep the order articles,
    // podcasts, videos.
    return (articles + podcasts + videos).sortedByDescending { it.lastUpdatedDate }
}
