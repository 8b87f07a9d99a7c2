/*
 * Extends the media3 default track selector so its parameters start with English text and audio
 * preferences plus optional video limits from a configuration. The public helpers each rebuild the
 * current parameters and set them again. Each time selection runs, selectVideoTrack records the
 * bitrates of video-sized formats in the volatile bitrates list, and playerDroppingFrames later
 * reads that list to lower the video bitrate cap by one step. The audio helpers scan
 * currentMappedTrackInfo, so before the first selection they fall back to defaults or return empty
 * results.
 */
package com.velbelix.media3

import android.content.Context
import android.util.Pair
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.quaradex.camp.common.CampAudioTrack
import com.quaradex.camp.common.TrackSelectorConfiguration
import java.util.Locale

@Suppress("TooManyFunctions")
internal class ExoPlayerTrackSelector(
    private val trackSelectorConfiguration: TrackSelectorConfiguration?,
    factory: ExoTrackSelection.Factory,
    context: Context
) : DefaultTrackSelector(context, factory) {

    /**
     * The whole list is swapped rather than mutated. Another thread therefore sees either the old
     * list or the new one. selectVideoTrack writes it and playerDroppingFrames reads it.
     */
    @Volatile
    private var bitrates: MutableList<Int> = mutableListOf()

    /**
     * A null configuration or a null field leaves that video limit at its default.
     * preferredAudioMimeType is passed through even when it is null.
     */
    init {
        @Suppress("DEPRECATION")
        val builder = parameters.buildUpon().apply {
            setSelectUndeterminedTextLanguage(true)
            setPreferredTextLanguage(DEFAULT_LANGUAGE)
            setPreferredAudioLanguage(DEFAULT_LANGUAGE)
            setPreferredAudioMimeType(trackSelectorConfiguration?.preferredAudioMimeType)
            trackSelectorConfiguration?.maxVideoSize?.apply {
                setMaxVideoSize(width, height)
            }

            trackSelectorConfiguration?.maxVideoBitrate?.apply { setMaxVideoBitrate(this) }
            trackSelectorConfiguration?.maxVideoFrameRate?.apply { setMaxVideoFrameRate(this) }
        }
        setParameters(builder.build())
    }

    private fun getParametersBuilder(): Parameters.Builder {
        @Suppress("DEPRECATION")
        return parameters.buildUpon()
    }

    override fun selectVideoTrack(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<out Array<IntArray>>,
        mixedMimeTypeSupports: IntArray,
        params: Parameters,
        selectedAudioLanguage: String?
    ): Pair<ExoTrackSelection.Definition, Int>? {
        // Bitrates are gathered from every renderer, not only video ones. A format counts only if
        // width, height and bitrate are all positive, so audio formats and formats with an unknown
        // bitrate are skipped. Duplicates are kept.
        val newBitrates: MutableList<Int> = mutableListOf()
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            for (groupIndex in 0 until trackGroups.length) {
                val trackGroup = trackGroups.get(groupIndex)
                for (trackIndex in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(trackIndex)
                    if (format.width > 0 && format.height > 0 && format.bitrate > 0) {
                        newBitrates.add(format.bitrate)
                    }
                }
            }
        }
        // The list is published before delegating, so it matches the tracks mapped for this
        // selection even if super selects nothing.
        bitrates = newBitrates
        return super.selectVideoTrack(mappedTrackInfo, rendererFormatSupports, mixedMimeTypeSupports, params, selectedAudioLanguage)
    }

    override fun buildUponParameters(): Parameters.Builder {
        val builder = super.buildUponParameters()
        val overrides = mutableListOf<TrackSelectionOverride>()
        // This is null before the first selection, and then the builder is returned with no
        // overrides added.
        currentMappedTrackInfo?.also { mappedTrackInfo ->
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups.get(groupIndex)
                    val trackIndexes = mutableListOf<Int>()
                    for (trackIndex in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(trackIndex)
                        // Ignore the track if it is a TTML one
                        if (format.sampleMimeType != TTML_MIME_TYPE) {
                            trackIndexes.add(trackIndex)
                        }
                    }

                    // A group made only of TTML tracks gets no override. Every other group, of any
                    // renderer type, is limited to its non-TTML tracks.
                    if (trackIndexes.isNotEmpty()) {
                        overrides.add(TrackSelectionOverride(trackGroup, trackIndexes))
                    }
                }
            }
        }
        // Overriding track selection
        for (override in overrides) {
            builder.addOverride(override)
        }
        return builder
    }

    /**
     * The action receives whether the cap was lowered, the new cap, and whether the lowest bitrate
     * is already playing. For example, with bitrates [500k, 1M, 2M] and formatBitrate 2M, the
     * lowest value differs, so the cap becomes 1M and action(true, 1M, false) runs. With
     * formatBitrate 500k, action(false, 0, true) runs. If the list is empty or no bitrate is below
     * formatBitrate, the action is not called.
     */
    fun playerDroppingFrames(formatBitrate: Int, action: (Boolean, Int?, Boolean) -> Unit) {
        // A local copy ensures both reads use the same list even if selectVideoTrack swaps it
        // meanwhile.
        val currentBitrates = bitrates
        val lowestValue: Int? = currentBitrates.minByOrNull { it }
        if (lowestValue == null || lowestValue != formatBitrate) {
            // Highest known bitrate below the current one
            val defaultValue: Int? = currentBitrates.sortedByDescending { it }.firstOrNull { it < formatBitrate }
            defaultValue?.also {
                setParameters(getParametersBuilder().setMaxVideoBitrate(defaultValue))
                action(true, defaultValue, false)
            }
        } else {
            action(false, 0, true)
        }
    }

    fun setMaxVideoSizeSd() {
        setParameters(getParametersBuilder().setMaxVideoSizeSd())
    }

    fun enableAudioTunneling() {
        setParameters(getParametersBuilder().setTunnelingEnabled(true))
    }

    fun clearVideoSizeConstraints() {
        setParameters(getParametersBuilder().clearVideoSizeConstraints())
    }

    fun setMaxFrameRate(frameRate: Int) {
        setParameters(getParametersBuilder().setMaxVideoFrameRate(frameRate))
    }

    fun setAudioTrack(audioTrack: CampAudioTrack) {
        setParameters(
            getParametersBuilder()
                .setPreferredAudioLanguage(audioTrack.language)
        )
        // The second builder starts from parameters that already hold the new language, so both
        // preferences stay applied.
        setParameters(
            getParametersBuilder()
                .setPreferredAudioRoleFlags(
                    audioTrack.roleFlags
                )
        )
    }

    /**
     * Only the first format of each audio group is read. Groups whose first format has no language
     * are left out.
     */
    fun getDisplayAudioTracks(): List<CampAudioTrack> {
        val audioTracks: MutableList<CampAudioTrack> = mutableListOf()
        currentMappedTrackInfo?.apply {
            for (index in 0 until rendererCount) {
                if (C.TRACK_TYPE_AUDIO == getRendererType(index)) {
                    val trackGroups = getTrackGroups(index)
                    for (trackIndex in 0 until trackGroups.length) {
                        val format = trackGroups.get(trackIndex).getFormat(0)
                        format.language?.also {
                            audioTracks.add(CampAudioTrack(format.language!!, format.roleFlags))
                        }
                    }
                }
            }
        }
        return audioTracks
    }

    /**
     * When useSap is true, the preferred language is that of the first non-main audio track. It
     * falls back to DEFAULT_LANGUAGE if that track has no language or no such track exists. The
     * lazy value means the scan runs only when useSap is true.
     */
    fun useSAP(useSap: Boolean) {
        // Making value available on SAP check if requested
        val iso639Language: Lazy<String> = lazy {
            iterateThroughAudioTracks({ it }, { DEFAULT_LANGUAGE })
        }
        val preferredLanguage = if (useSap) iso639Language.value else DEFAULT_LANGUAGE
        setParameters(getParametersBuilder().setPreferredAudioLanguage(preferredLanguage))
    }

    fun hasSAP(): Boolean = iterateThroughAudioTracks({ true }, { false })

    /**
     * Returns isSap for the first audio group whose first format's roleFlags is not exactly
     * ROLE_FLAG_MAIN, so main combined with other flags also counts. Returns isPrimary when no
     * such group exists or nothing is mapped yet.
     */
    private fun <T> iterateThroughAudioTracks(
        isSap: (String) -> T,
        isPrimary: () -> T
    ): T {
        currentMappedTrackInfo?.also { mappedTrackInfo ->
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                // Checking for audio track
                if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(rendererIndex)) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    for (trackIndex in 0 until trackGroups.length) {
                        val format = trackGroups.get(trackIndex).getFormat(0)
                        // Making sure that this isn't the primary audio
                        if (C.ROLE_FLAG_MAIN != format.roleFlags) {
                            return isSap(format.language ?: DEFAULT_LANGUAGE)
                        }
                    }
                }
            }
        }
        return isPrimary()
    }

    fun resetMaxVideoBitrate() {
        // Without a configured cap, Int.MAX_VALUE lifts any limit that playerDroppingFrames set.
        val maxVideoBitrate = trackSelectorConfiguration?.maxVideoBitrate ?: Int.MAX_VALUE
        setParameters(getParametersBuilder().setMaxVideoBitrate(maxVideoBitrate))
    }

    companion object {
        private const val TTML_MIME_TYPE = MimeTypes.APPLICATION_TTML

        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        internal val DEFAULT_LANGUAGE: String = Locale.ENGLISH.language
    }
}
