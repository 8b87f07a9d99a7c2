/*
 * Callback for a view to report that its image failed to load.
 */
package com.velbelix.spectrumnews.utils

interface ImageViewHandler {
    fun imageFailedToLoad()
}
