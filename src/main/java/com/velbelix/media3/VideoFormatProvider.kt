package com.velbelix.media3

import androidx.media3.common.Format

/**
 * Supplies the current video format, or null when there is no exoPlayer or it reports no video
 * format.
 */
internal class VideoFormatProvider(private val media3Player: Media3Player) : () -> Format? {
    override fun invoke(): Format? {
        return media3Player.exoPlayer?.videoFormat
    }
}
