package com.velbelix.spectrumnews.managers

/**
 * Traffic events that the feedback manager follows without scoring them.
 */
enum class UntrackedTrigger {
    Visit,
    LiveStreamResume,
    LiveStreamPaused,
    LiveStreamEnded,
    VodStart
}
