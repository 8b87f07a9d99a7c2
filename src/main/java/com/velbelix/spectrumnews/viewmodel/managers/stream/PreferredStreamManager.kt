package com.velbelix.spectrumnews.viewmodel.managers.stream

/**
 * Holds at most one stream id; saving again overwrites the previous one.
 */
interface PreferredStreamManager {
    /**
     * Save the preferred stream as a string to local storage using SharedPreferences.
     */
    fun saveStream(streamId: String)

    /**
     * Retrieve the preferred stream from local storage or an empty string if not present.
     */
    fun getStream(): String

    /**
     * Remove the preferred stream from local storage.
     */
    fun removeStream()
}
