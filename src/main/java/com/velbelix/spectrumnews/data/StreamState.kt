/*
 * Models the player's lifecycle as a closed set of states. Starting and PendingLogin hold
 * PreStreamInfo, the details known before a stream session exists, while Playing holds StreamInfo,
 * which adds session data for live streams and can be parcelled. Retrying keeps whichever of a
 * uri, PreStreamInfo and StreamInfo is known, along with the failure, and Stopped keeps only a
 * uri, codec, optional reason and retry count. The derived members answer the same questions for
 * any state by reading the info that state carries, giving false, null or an empty string when it
 * carries none.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StreamState {
    data class Starting(
        val preStreamInfo: PreStreamInfo,
        val softStart: Boolean,
        val retrying: Boolean
    ) : StreamState()

    data class PendingLogin(
        val preStreamInfo: PreStreamInfo,
        val softStart: Boolean,
    ) : StreamState()

    data class Playing(
        val streamInfo: StreamInfo,
        val retrying: Boolean
    ) : StreamState()

    /**
     * All three sources are optional, so derived values depend on which ones were passed; with
     * none of them, both flow checks return false and videoCodec returns null. Unlike Stopped, a
     * reason is required.
     */
    data class Retrying(
        val uri: String? = null,
        val preStreamInfo: PreStreamInfo? = null,
        val streamInfo: StreamInfo? = null,
        val reason: Exception
    ) : StreamState()

    /**
     * Carries no stream info, so both flow checks are false here and videoCodec can only read
     * codec. isRetrying is false for this state; wasRetrying is the only record of an earlier
     * retry.
     */
    data class Stopped(
        val uri: String? = null,
        val reason: Exception? = null,
        val wasRetrying: Boolean = false,
        val retryCount: Int = 0,
        val codec: String? = null
    ) : StreamState()

    sealed class PreStreamInfo {
        data class Live(
            val daiEnabled: Boolean,
            val debugForceDaiDisabled: Boolean,
            val displayName: String,
            val geoFenceZip: String?,
            val ncsId: String,
            val resourceId: String,
            val tempPass: String?,
            val tmsId: String,
            val videoCodec: String
        ) : PreStreamInfo() {
            /**
             * A body property is left out of the data class's generated equals, hashCode and copy;
             * for Live the stream id is the resourceId.
             */
            val streamId = resourceId
        }
        data class Vod(val video: ArticleVideo) : PreStreamInfo() {
            val streamId = video.streamUrl
        }

        data class Podcast(val podcastEpisode: PodcastEpisode) : PreStreamInfo() {
            val streamId = podcastEpisode.url
        }
    }

    sealed class StreamInfo : Parcelable {
        @Parcelize
        data class Live(
            val displayName: String,
            val piNxtAccessToken: String,
            val daiEnabled: Boolean,
            val geoFenceZip: String?,
            val ncsId: String,
            val resourceId: String,
            val sessionState: SessionState.ValidAtHome,
            val videoCodec: String
        ) : StreamInfo()
        @Parcelize
        data class Vod(val video: ArticleVideo) : StreamInfo()
        @Parcelize
        data class Podcast(val podcastEpisode: PodcastEpisode) : StreamInfo()

        fun getDuration(): Int = when (this) {
            // live is forever
            is Live -> -1
            is Vod -> video.duration
            is Podcast -> podcastEpisode.durationStringToSeconds().toInt()
        }

        val isLive get() = this is Live
        val isVod get() = this is Vod

        /**
         * Only Vod has a pid; Live and Podcast give an empty string rather than null.
         */
        val pid: String
            get() = when (this) {
                is Live -> ""
                is Vod -> video.pid
                is Podcast -> ""
            }

        val name: String
            get() = when (this) {
                is Live -> displayName
                is Vod -> ""
                is Podcast -> podcastEpisode.podcastName ?: ""
            }
    }

    /**
     * For Retrying, a non-null preStreamInfo decides the answer and streamInfo is checked only
     * when it is null, which is the reverse of the precedence in videoCodec.
     */
    fun isVodFlow() = when (this) {
        is Starting -> preStreamInfo is PreStreamInfo.Vod
        is PendingLogin -> preStreamInfo is PreStreamInfo.Vod
        is Playing -> streamInfo is StreamInfo.Vod
        is Retrying -> if (preStreamInfo == null) streamInfo is StreamInfo.Vod else preStreamInfo is PreStreamInfo.Vod
        is Stopped -> false
    }

    fun isLiveFlow() = when (this) {
        is Starting -> preStreamInfo is PreStreamInfo.Live
        is PendingLogin -> preStreamInfo is PreStreamInfo.Live
        is Playing -> streamInfo is StreamInfo.Live
        is Retrying -> if (preStreamInfo == null) streamInfo is StreamInfo.Live else preStreamInfo is PreStreamInfo.Live
        is Stopped -> false
    }

    val isPlayingLiveStream: Boolean
        get() = this is Playing && streamInfo is StreamInfo.Live

    /**
     * Podcast playback yields null, as does every state other than Playing; live URLs come from
     * the session inside sessionState.
     */
    val playingStreamUrl: String?
        get() = (this as? Playing)?.streamInfo?.let {
            when (it) {
                is StreamInfo.Live -> it.sessionState.session.streamUrl
                is StreamInfo.Vod -> it.video.streamUrl
                else -> null
            }
        }

    val isSoftStart: Boolean
        get() = when (this) {
            is Starting -> softStart
            is PendingLogin -> softStart
            else -> false
        }

    /**
     * PendingLogin never reports retrying, even though the Starting it may follow could have been
     * a retry.
     */
    val isRetrying: Boolean
        get() = when (this) {
            is Starting -> retrying
            is Playing -> retrying
            is Retrying -> true
            else -> false
        }

    val videoCodec: String?
        get() = when (this) {
            is Starting -> (preStreamInfo as? PreStreamInfo.Live)?.videoCodec
            is PendingLogin -> (preStreamInfo as? PreStreamInfo.Live)?.videoCodec
            is Playing -> (streamInfo as? StreamInfo.Live)?.videoCodec
            // A known stream info wins over the pre-stream info, even when it is not live
            is Retrying -> if (streamInfo != null) {
                (streamInfo as? StreamInfo.Live)?.videoCodec
            } else {
                (preStreamInfo as? PreStreamInfo.Live)?.videoCodec
            }
            is Stopped -> codec
        }

    /**
     * Starting and PendingLogin give the pre-stream streamId, for example the resourceId for live.
     * Retrying and Stopped return the uri they were built with, which may be null.
     */
    val stoppedUri: String?
        get() = when (this) {
            is Starting -> when (preStreamInfo) {
                is PreStreamInfo.Live -> preStreamInfo.streamId
                is PreStreamInfo.Podcast -> preStreamInfo.streamId
                is PreStreamInfo.Vod -> preStreamInfo.streamId
            }
            is PendingLogin -> when (preStreamInfo) {
                is PreStreamInfo.Live -> preStreamInfo.streamId
                is PreStreamInfo.Podcast -> preStreamInfo.streamId
                is PreStreamInfo.Vod -> preStreamInfo.streamId
            }
            is Playing -> when (streamInfo) {
                is StreamInfo.Live -> streamInfo.sessionState.session.streamUrl
                is StreamInfo.Vod -> streamInfo.video.pid
                is StreamInfo.Podcast -> streamInfo.podcastEpisode.url
            }
            is Retrying -> uri
            is Stopped -> uri
        }
}
