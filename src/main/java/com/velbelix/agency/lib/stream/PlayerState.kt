package com.velbelix.agency.lib.stream

/**
 * What the player reports about its playback; didStartPlaying is true once the first frame plays.
 */
data class PlayerState(val didStartPlaying: Boolean)
