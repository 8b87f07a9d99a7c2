/*
 * Models the three kinds of playable media (on-demand video, live TV and podcast episodes) as
 * immutable values, and converts between them and Cast and UI data. An item is built in one of two
 * ways: from app data (a PodcastEpisode, or a StreamInfo paired with its TVChannel), or from a
 * Cast MediaInfo, where the stream type and the customData JSON choose the variant. Playback
 * changes never mutate an item: updateDidStartPlayback and updateProgress return copies.
 * toMediaUiState then flattens any variant into the single MediaUiState the expanded controller
 * shows.
 */
package com.velbelix.spectrumnews.managers.media

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.StreamInfo
import com.velbelix.spectrumnews.data.TVChannel
import com.velbelix.spectrumnews.data.durationStringToMilliseconds
import com.velbelix.spectrumnews.viewmodel.cast.MediaUiState
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Sealed, so each when over the variants in this file is exhaustive; adding a variant forces every
 * one of them to handle it.
 */
sealed class MediaItem {
    /**
     * On-demand video. Duration is kept in whole seconds but position in milliseconds, so
     * toMediaUiState multiplies durationSeconds by 1000 before putting both on the same scale.
     */
    data class Vod(
        val pid: String,
        val playbackStarted: Boolean = false,
        val durationSeconds: Int,
        val position: Long = 0,
        val title: String,
        val resourceDisplayName: String = "",
        val thumbnail: String,
        val articleReference: String? = null,
        val url: String,
    ) : MediaItem()

    /**
     * A live channel airing a program. The program slot is kept both as display text (startTime,
     * endTime) and as UTC unix times, which default to "" and 0 when unknown.
     */
    data class Live(
        val daiEnabled: Boolean,
        val playbackStarted: Boolean = false,
        val longDisplayName: String,
        val onNowTitle: String,
        val ncsId: String,
        val resourceId: String,
        val startTime: String = "",
        val endTime: String = "",
        val startTimeUtcUnixTime: Long = 0,
        val endTimeUtcUnixTime: Long = 0,
        val slateUrl: String,
        val tmsId: String,
        val zip: String,
    ) : MediaItem()

    /**
     * A podcast episode. A null duration (milliseconds) makes toMediaUiState fall back to parsing
     * the episode's own duration text.
     */
    data class Podcast(
        val podcastEpisode: PodcastEpisode,
        val playbackStarted: Boolean = false,
        val duration: Long? = null
    ) : MediaItem()

    /**
     * The base class has no playbackStarted field, so each variant's own flag is read here.
     */
    val didStartPlayback: Boolean
        get() {
            return when (this) {
                is Live -> playbackStarted
                is Podcast -> playbackStarted
                is Vod -> playbackStarted
            }
        }

    /**
     * Maps each variant's image to one non-null URL; a podcast with no image yields "" rather than
     * null.
     */
    val imageUrl: String
        get() {
            return when (this) {
                is Live -> slateUrl
                is Podcast -> podcastEpisode.image ?: ""
                is Vod -> thumbnail
            }
        }

    companion object {
        /**
         * Rebuilds an item from Cast MediaInfo and returns null for null input or an unhandled
         * stream type. Position and duration are used only by the podcast and VOD paths.
         * vodUrlFormat is a format string that receives the pid, so a null format leaves the VOD
         * url empty.
         */
        fun from(
            mediaInfo: MediaInfo?,
            positionMilliseconds: Long = 0L,
            durationMilliseconds: Long = 0L,
            vodUrlFormat: String? = null,
        ): MediaItem? {
            if (mediaInfo == null) return null
            when (mediaInfo.streamType) {
                // With no stream type, an item is produced only when customData carries a
                // "podcast" key; anything else yields no item.
                MediaInfo.STREAM_TYPE_NONE -> {
                    if (mediaInfo.customData?.has("podcast") == true) {
                        return parsePodcast(mediaInfo, durationMilliseconds, positionMilliseconds)
                    } else {
                        return null
                    }
                }

                MediaInfo.STREAM_TYPE_LIVE -> {
                    // optString and optLong on onNow give empty text and 0 when a key is missing, so
                    // a partial onNowData falls back to empty values instead of failing the whole
                    // parse.
                    val onNow = mediaInfo.customData?.optJSONObject("onNowData")
                    // The title prefers the Cast metadata title and uses onNowData's title only
                    // when the metadata or its title is absent. daiEnabled is false when
                    // customData is missing.
                    return Live(
                        daiEnabled = mediaInfo.customData?.optBoolean("daiEnabled")
                            ?: false,
                        longDisplayName = mediaInfo.metadata?.getString(MediaMetadata.KEY_SUBTITLE)
                            ?: "",
                        onNowTitle = mediaInfo.metadata?.getString(MediaMetadata.KEY_TITLE)
                            ?: onNow?.optString("title")
                            ?: "",
                        endTime = onNow?.optString("endTime") ?: "",
                        startTime = onNow?.optString("startTime") ?: "",
                        startTimeUtcUnixTime = onNow?.optLong("startTimeUtcUnixTime") ?: 0,
                        endTimeUtcUnixTime = onNow?.optLong("endTimeUtcUnixTime") ?: 0,
                        ncsId = mediaInfo.customData?.optString("ncsid") ?: "",
                        tmsId = mediaInfo.customData?.optString("tmsid") ?: "",
                        slateUrl = mediaInfo.metadata?.images?.firstOrNull()?.url?.toString()
                            ?: "",
                        resourceId = mediaInfo.customData?.optString("resourceId") ?: "",
                        zip = mediaInfo.customData?.optString("zip") ?: "",
                    )
                }

                // Podcasts can also arrive as buffered streams, so the "podcast" key is checked
                // before treating the item as VOD.
                MediaInfo.STREAM_TYPE_BUFFERED -> {
                    if (mediaInfo.customData?.has("podcast") == true) {
                        return parsePodcast(mediaInfo, durationMilliseconds, positionMilliseconds)
                    }

                    // streamDuration is in milliseconds and is truncated to whole seconds, e.g.
                    // 90500 becomes 90. Position is taken as-is from the caller, and a missing
                    // associated article path becomes "".
                    return Vod(
                        pid = (mediaInfo.customData?.optString("pid") ?: ""),
                        durationSeconds = mediaInfo.streamDuration.toDuration(DurationUnit.MILLISECONDS)
                            .inWholeSeconds.toInt(),
                        title = mediaInfo.metadata?.getString(MediaMetadata.KEY_TITLE) ?: "",
                        resourceDisplayName = mediaInfo.metadata?.getString(MediaMetadata.KEY_SUBTITLE)
                            ?: "",
                        thumbnail = mediaInfo.metadata?.images?.firstOrNull()?.url?.toString()
                            ?: "",
                        position = positionMilliseconds,
                        articleReference = mediaInfo.customData?.optJSONObject("userProfile")
                            ?.optString("associatedArticlePath") ?: "",
                        url = vodUrlFormat?.format(mediaInfo.customData?.optString("pid") ?: "")
                            ?: ""
                    )
                }

                else -> {
                    // Any other stream type cannot be represented as a MediaItem, so no item is
                    // returned.
                    return null
                }
            }
        }

        /**
         * Shared by the unset-type and buffered paths in from. It returns null when the "podcast"
         * value is not a JSON object, even though the key exists, so from then yields null as
         * well.
         */
        private fun parsePodcast(
            mediaInfo: MediaInfo,
            durationMilliseconds: Long,
            positionMilliseconds: Long
        ): Podcast? {
            // Every later podcast field is read from this object.
            val podcastJson = mediaInfo.customData?.optJSONObject("podcast") ?: return null
            val userProfile = mediaInfo.customData?.optJSONObject("userProfile")
            val pid = mediaInfo.customData?.optString("pid") ?: ""
            val contentUrl = mediaInfo.contentUrl ?: ""
            val podcastName = podcastJson.optString("podcastName")
            val podcastEpisode = podcastJson.optString("podcastEpisode") ?: ""
            val podcastText = podcastJson.optString("podcastText") ?: ""
            val podcastAuthor = podcastJson.optString("podcastAuthor") ?: ""
            val podcastLogoImage = podcastJson.optString("podcastLogoImage") ?: ""
            val associatedArticlePath =
                mediaInfo.customData?.optJSONObject("userProfile")
                    ?.optString("associatedArticlePath") ?: ""
            val publishDate = podcastJson.optString("publishDate") ?: ""
            // Without a profile duration, build an mm:ss text from the known duration
            val contentDuration = userProfile?.optString("contentDuration")
                ?: run {
                    // org.json's optString returns "" for a missing key, so this fallback runs
                    // only when userProfile itself is absent. Example: 125000 ms gives 2.08
                    // minutes, truncated to 2, and 125 % 60 = 5 seconds, producing "02:05". Past
                    // 99 minutes the minutes simply gain digits, e.g. "100:00".
                    val duration = durationMilliseconds.toDuration(DurationUnit.MILLISECONDS)
                    "%02d:%02d".format(
                        Locale.US,
                        duration.toDouble(DurationUnit.MINUTES).toInt(),
                        duration.toDouble(DurationUnit.SECONDS).toInt() % 60
                    )
                }

            // The position is stored as the episode's previousProgress and converted from Long to
            // Int. The raw duration is kept alongside the episode, so the UI prefers it over the
            // text.
            return Podcast(
                podcastEpisode = PodcastEpisode(
                    itemID = pid,
                    url = contentUrl,
                    podcastName = podcastName,
                    title = podcastEpisode,
                    previewText = podcastText,
                    podcastAuthor = podcastAuthor,
                    image = podcastLogoImage,
                    articleURL = associatedArticlePath,
                    publishDate = publishDate,
                    duration = contentDuration,
                    showPreviewText = null,
                    previousProgress = positionMilliseconds.toInt(),
                ),
                duration = durationMilliseconds
            )
        }

        /**
         * Wraps an episode with no known duration and playback not yet started, so the UI takes
         * the duration from the episode's text.
         */
        fun from(podcastEpisode: PodcastEpisode): Podcast {
            return Podcast(
                podcastEpisode = podcastEpisode
            )
        }

        /**
         * The channel's tmsId wins and the stream's is used only when the channel's is empty. The
         * program slot comes from the channel's onNow entry, and a missing geofence zip becomes
         * "".
         */
        fun from(streamInfo: StreamInfo, tvChannel: TVChannel): Live {
            return Live(
                daiEnabled = streamInfo.daiEnabled,
                resourceId = streamInfo.resourceId,
                ncsId = streamInfo.ncsId,
                tmsId = tvChannel.tmsId.ifEmpty { streamInfo.tmsId },
                onNowTitle = tvChannel.onNow.title,
                startTime = tvChannel.onNow.startTime,
                endTime = tvChannel.onNow.endTime,
                startTimeUtcUnixTime = tvChannel.onNow.startTimeUtcUnixTime,
                endTimeUtcUnixTime = tvChannel.onNow.endTimeUtcUnixTime,
                longDisplayName = streamInfo.displayName,
                slateUrl = streamInfo.slateUrl,
                zip = streamInfo.geoFenceZip ?: "",
            )
        }
    }

    /**
     * copy is generated per data class, so each variant is copied separately; the receiver is
     * unchanged and callers must use the returned item.
     */
    fun updateDidStartPlayback(didStartPlayback: Boolean): MediaItem {
        return when (this) {
            is Podcast -> copy(playbackStarted = didStartPlayback)
            is Vod -> copy(playbackStarted = didStartPlayback)
            is Live -> copy(playbackStarted = didStartPlayback)
        }
    }

    /**
     * For a podcast, position goes into the episode's previousProgress and duration is replaced;
     * passing null clears it, making the UI fall back to the duration text. For VOD only the
     * position changes and the duration argument is ignored. Live items have no progress, so the
     * same instance is returned.
     */
    fun updateProgress(
        positionMilliseconds: Long,
        durationMilliseconds: Long?
    ): MediaItem {
        return when (this) {
            is Podcast -> copy(
                podcastEpisode = podcastEpisode.copy(
                    previousProgress = positionMilliseconds.toInt()
                ),
                duration = durationMilliseconds
            )

            is Vod -> copy(
                position = positionMilliseconds
            )

            is Live -> this
        }
    }
}

/**
 * What the expanded media controller shows of the item. Live programs show their slot's start and
 * end and no progress; a podcast's duration falls back to its episode's duration text.
 */
fun MediaItem.toMediaUiState(
    deviceName: String,
    hasClosedCaptions: Boolean,
    isVideoLoading: Boolean,
    isMuted: Boolean,
    isPlaying: Boolean,
): MediaUiState = when (this) {
    is MediaItem.Live -> MediaUiState(
        currentTimeMilliseconds = 0L,
        deviceName = deviceName,
        durationMilliseconds = 0L,
        endTime = endTime,
        imageUrl = imageUrl,
        isClosedCaptionsEnabled = hasClosedCaptions,
        isLive = true,
        isLoading = isVideoLoading,
        isMuted = isMuted,
        isPlaying = isPlaying,
        subtitle = longDisplayName,
        title = onNowTitle,
        startTime = startTime,
    )
    is MediaItem.Vod -> MediaUiState(
        articleReference = articleReference.orEmpty(),
        currentTimeMilliseconds = position,
        deviceName = deviceName,
        durationMilliseconds = durationSeconds * 1000L,
        endTime = "",
        imageUrl = imageUrl,
        isClosedCaptionsEnabled = hasClosedCaptions,
        isLoading = isVideoLoading,
        isMuted = isMuted,
        isPlaying = isPlaying,
        isVod = true,
        subtitle = resourceDisplayName,
        title = title,
        startTime = "",
    )
    is MediaItem.Podcast -> MediaUiState(
        articleReference = podcastEpisode.articleURL.orEmpty(),
        currentTimeMilliseconds = podcastEpisode.previousProgress?.toLong() ?: 0L,
        deviceName = deviceName,
        durationMilliseconds = duration ?: podcastEpisode.durationStringToMilliseconds(),
        endTime = "",
        imageUrl = imageUrl,
        isMuted = isMuted,
        isPlaying = isPlaying,
        isPodcast = true,
        publisher = podcastEpisode.podcastAuthor.orEmpty(),
        publishDate = podcastEpisode.publishDate.orEmpty(),
        subtitle = podcastEpisode.podcastName.orEmpty(),
        title = podcastEpisode.title.orEmpty(),
        startTime = "",
    )
}
