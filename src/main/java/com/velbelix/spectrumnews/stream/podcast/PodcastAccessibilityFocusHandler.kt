package com.velbelix.spectrumnews.stream.podcast

/**
 * Controls TalkBack focus when podcast playback state changes programmatically.
 */
interface PodcastAccessibilityFocusHandler {
    /**
     * Scrolls to the played podcast and focuses it. Default no-op; implementers override as needed.
     */
    fun scrollAndFocusPlayedPodcast() {
    }
}
