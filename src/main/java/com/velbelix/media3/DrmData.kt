package com.velbelix.media3

/**
 * Holds DRM data shared between components.
 */
object DrmData {
    /**
     * Volatile so all threads see it; open() clears it after every request.
     */
    @Volatile
    var initialToken: String? = null
}
