/*
 * String test tags for the mini media controller's title, close, pause and play views, by which
 * tests find each view.
 */
package com.velbelix.spectrumnews.stream.player.compose

/**
 * Test tags of the mini media controller's views.
 */
object AppConstants {
    const val MINI_MEDIA_CONTROLLER_TITLE_LABEL = "miniMediaControllerTitle"
    const val MINI_MEDIA_CONTROLLER_CLOSE_BUTTON_LABEL = "miniMediaControllerCloseButton"
    const val MINI_MEDIA_CONTROLLER_PAUSE_BUTTON_LABEL = "miniMediaControllerPauseButton"
    const val MINI_MEDIA_CONTROLLER_PLAY_BUTTON_LABEL = "miniMediaControllerPlayButton"
}
