/*
 * Holds optional track-selection limits and preferences as one immutable value; each field
 * defaults to null except descriptive audio, false, and language, the English code.
 */
package com.quaradex.camp.common

import java.util.Locale

data class TrackSelectorConfiguration(
        val maxVideoSize: MaxVideoResolution? = null,
        val maxVideoBitrate: Int? = null,
        val maxVideoFrameRate: Int? = null,
        val preferredAudioMimeType: String? = null,
        val isDescriptiveAudioPreferred: Boolean? = false,
        val preferredLanguage: String? = Locale.ENGLISH.language
) {
    /**
     * A plain class, not a data class, so configurations holding separate but equal-sized
     * instances compare unequal.
     */
    class MaxVideoResolution(val width: Int, val height: Int)
}
