/*
 * Callback for code that must react when the background-audio settings banner is tapped.
 */
package com.velbelix.spectrumnews

interface BackgroundAudioSettingsBannerHandler {
    fun backgroundAudioSettingsBannerClicked()
}
