/*
 * Builds the media objects and context-data maps for live streams, video on demand and podcasts,
 * in the HashMap and String-map forms that AdobeMediaAnalyticsManager.setMediaInfo accepts. The
 * mediaInfo methods pass a name, id, length in seconds, an AdobeStreamType key and Audio or Video
 * to Media.createMediaObject. The customMediaInfo methods return string maps keyed by
 * AdobeMediaKey. The live start mode written here is read back by playbackStartAttempt through
 * StartMode to set its autoplay flag.
 */
package com.velbelix.agency.lib.stream.analytics

import com.adobe.marketing.mobile.Media
import com.velbelix.spectrumnews.data.ArticleVideo
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.ScheduledProgram
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.durationStringToSeconds
import java.util.Locale

object AdobeMediaInfoProvider {

    private const val VALUE_NOT_SET = "NOT_SET"
    private const val VALUE_NOT_APPLICABLE = "NA"

    private const val VALUE_SPECTRUM_NEWS = "Spectrum News"
    private const val VALUE_PODCAST_PREFIX = "Podcast: "

    private const val VALUE_APP = "app"

    /**
     * Raw values are the strings stored under LIVE_STREAM_START_MODE; an unknown string gives
     * null, which compares unequal to AUTO_PLAY in the manager.
     */
    enum class StartMode(val rawValue: String) {
        AUTO_PLAY("autoPlay"),
        MANUAL("manual");

        companion object {
            // Looks up a start mode by its raw value; null when none matches
            operator fun invoke(rawValue: String): StartMode? = entries.firstOrNull { it.rawValue == rawValue }
        }
    }

    //region Main media constructors
    fun mediaInfoLive(liveStream: StreamInfo): HashMap<String, Any?> {
        // Name and id are both the display name, and the length is fixed at 24 × 60 × 60 = 86,400
        // seconds whatever program is on.
        return Media.createMediaObject(
            liveStream.displayName,
            liveStream.displayName,
            24.0 * 60.0 * 60.0, // 24 hours
            AdobeStreamType.LINEAR.jsonKey,
            Media.MediaType.Video
        )
    }

    fun mediaInfoVod(headline: String, video: ArticleVideo): HashMap<String, Any?> {
        // The name is the headline lowercased with the device's default locale, so the same
        // headline can yield different names under different locales.
        return Media.createMediaObject(
            headline.lowercase(Locale.getDefault()),
            video.pid,
            video.duration,
            AdobeStreamType.VOD.jsonKey,
            Media.MediaType.Video
        )
    }

    fun mediaInfoPodcast(podcast: PodcastEpisode): HashMap<String, Any?> {
        // A null podcast name becomes an empty name, and this is the only builder that uses the
        // Audio type.
        return Media.createMediaObject(
            podcast.podcastName ?: "",
            podcast.itemID,
            podcast.durationStringToSeconds(),
            AdobeStreamType.PODCAST.jsonKey,
            Media.MediaType.Audio
        )
    }
    //endregion

    //region Media Context Data
    fun customMediaInfoLive(liveStream: StreamInfo, onNow: ScheduledProgram?, autoPlay: Boolean = false): Map<String, String> {
        // TMS_ID falls back to "NA" without a program. TMS_SERIES_ID is added only
        // when one exists.
        return mutableMapOf(
            AdobeMediaKey.TMS_ID.jsonKey to (onNow?.programTmsId ?: VALUE_NOT_APPLICABLE)
        ).apply {
            onNow?.let { it.seriesTmsId?.let {
                this[AdobeMediaKey.TMS_SERIES_ID.jsonKey] = it
            }}
            this[AdobeMediaKey.NETWORK.jsonKey] = liveStream.displayName
            // Stores "autoPlay" or "manual"; the default false records manual.
            this[AdobeMediaKey.LIVE_STREAM_START_MODE.jsonKey] = (if (autoPlay) StartMode.AUTO_PLAY else StartMode.MANUAL).rawValue
            this[AdobeMediaKey.PLATFORM_NAME.jsonKey] = VALUE_APP
        }
    }

    fun customMediaInfoVod(regionConfig: SpectrumRegion?): Map<String, String> {
        return mutableMapOf(
            AdobeMediaKey.NETWORK.jsonKey to VALUE_SPECTRUM_NEWS,
            AdobeMediaKey.PLATFORM_NAME.jsonKey to VALUE_APP
        ).apply {
            // NETWORK is replaced only when region, publisher and name are all non-null; publisher
            // name X gives "<VALUE_SPECTRUM_NEWS>: X".
            regionConfig?.publisher?.name?.let {publisherName ->
                this[AdobeMediaKey.NETWORK.jsonKey] = "$VALUE_SPECTRUM_NEWS: $publisherName"
            }
        }
    }

    /**
     * Strips at most one leading slash: "/ny/nyc" gives "ny/nyc", "//a" gives "/a", "a/b" is
     * unchanged, and a null region or path gives VALUE_NOT_SET.
     */
    private fun getNewsMarketPath(region: SpectrumRegion?): String {
        // Get overall path
        val basePath = region?.path ?: VALUE_NOT_SET

        // Trim leading slash, if present
        return basePath.run {
            if (indexOf('/') == 0) {
                removeRange(0, 1).toString()
            } else {
                this
            }
        }
    }

    fun customMediaInfoPodcast(podcast: PodcastEpisode, regionConfig: SpectrumRegion?, articleAnalyticsData: List<Any?>?): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            this[AdobeMediaKey.SHOW.jsonKey] = "$VALUE_PODCAST_PREFIX${podcast.podcastName ?: ""}"
            // If any of these fields is null, toString() stores the text "null" rather than
            // leaving the key out.
            this[AdobeMediaKey.FIRST_DIGITAL_DATE.jsonKey] = podcast.publishDate.toString()
            this[AdobeMediaKey.AUTHOR.jsonKey] = podcast.podcastAuthor.toString()
            this[AdobeMediaKey.EPISODE.jsonKey] = podcast.title.toString()

            this[AdobeMediaKey.NEWS_MARKET.jsonKey] = getNewsMarketPath(regionConfig)

            this[AdobeMediaKey.ARTICLE_URL.jsonKey] = podcast.articleURL.toString()

            // Entries are read by position (0 page id, 1 author, 2 category, 3 headline); a
            // missing or null entry skips its key, later entries are ignored, so a two-item list
            // sets only PAGE_ID and ARTICLE_AUTHOR.
            articleAnalyticsData?.getOrNull(0)?.let {
                this[AdobeMediaKey.PAGE_ID.jsonKey] = it.toString()
            }
            articleAnalyticsData?.getOrNull(1)?.let {
                this[AdobeMediaKey.ARTICLE_AUTHOR.jsonKey] = it.toString()
            }
            articleAnalyticsData?.getOrNull(2)?.let {
                this[AdobeMediaKey.ARTICLE_CATEGORY.jsonKey] = it.toString()
            }
            articleAnalyticsData?.getOrNull(3)?.let {
                this[AdobeMediaKey.ARTICLE_HEADLINE.jsonKey] = it.toString()
            }
            this[AdobeMediaKey.ARTICLE_TITLE.jsonKey] = podcast.title.toString()
            this[AdobeMediaKey.PLATFORM_NAME.jsonKey] = VALUE_APP
        }
    }
    //endregion
}
