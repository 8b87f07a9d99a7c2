package com.quaradex.camp.common

/**
 * Chooses which Google player library backs playback; MEDIA3 is the modern one.
 */
enum class CampPlayerType {

  // Google's Modern Player
  // https://developer.android.com/media/media3
  MEDIA3,

  // Google's Original player
  // https://exoplayer.dev/
  EXOPLAYER_V2,

}
