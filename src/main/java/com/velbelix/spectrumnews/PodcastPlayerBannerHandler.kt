package com.velbelix.spectrumnews

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner

/** The podcast mini player banner's handler: the banner's taps, its play/pause button, and whose lifecycle it observes in. */
interface PodcastPlayerBannerHandler : BannerSnackbarHandler {
    fun resumeClicked(imageView: ImageView)

    fun lifecycleOwner(): LifecycleOwner
}
