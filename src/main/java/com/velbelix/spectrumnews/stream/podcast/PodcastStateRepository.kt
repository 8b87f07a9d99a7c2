/*
 * Stores the last played podcast episode as Gson JSON and a mini-controls flag as a Boolean in
 * SharedPreferences. Each property reads and writes the preferences on every access, with no
 * in-memory cache. Writes go through the androidx edit extension, which applies them
 * asynchronously by default.
 */
package com.velbelix.spectrumnews.stream.podcast

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.data.PodcastEpisode

private const val MOST_RECENTLY_PLAYED_PODCAST_EPISODE = "spectrumMostRecentlyPlayedPodcastEpisode"

private const val PODCAST_MINI_CONTROLS_SHOWING_WHEN_APP_CLOSED = "spectrumMiniControlsShowingWhenAppClosed"

/**
 * Persists the podcast player state.
 */
class PodcastStateRepository(
    private val preferences: SharedPreferences,
    private val gson: Gson,
) {

    /**
     * Assigning null removes the key, so later reads return null rather than an old episode.
     */
    var mostRecentlyPlayedPodcast: PodcastEpisode?
        get() = getJson(MOST_RECENTLY_PLAYED_PODCAST_EPISODE)
        set(value) {
            if (value != null) {
                preferences.edit { putString(MOST_RECENTLY_PLAYED_PODCAST_EPISODE, gson.toJson(value)) }
            } else {
                preferences.edit { remove(MOST_RECENTLY_PLAYED_PODCAST_EPISODE) }
            }
        }

    /**
     * Reads false when the key has never been written.
     */
    var showingPodcastMiniControlsOnClose: Boolean
        get() = preferences.getBoolean(PODCAST_MINI_CONTROLS_SHOWING_WHEN_APP_CLOSED, false)
        set(value) = preferences.edit { putBoolean(PODCAST_MINI_CONTROLS_SHOWING_WHEN_APP_CLOSED, value) }

    /**
     * Both changes go in one edit. The flag is written as false rather than removed, which reads
     * the same as a missing key.
     */
    fun clearPodcastState() {
        preferences.edit {
            remove(MOST_RECENTLY_PLAYED_PODCAST_EPISODE)
            putBoolean(PODCAST_MINI_CONTROLS_SHOWING_WHEN_APP_CLOSED, false)
        }
    }

    /**
     * Reified T lets the anonymous TypeToken pass the full type, generic arguments included, to
     * Gson. A missing key returns null without parsing.
     */
    private inline fun <reified T> getJson(key: String): T? {
        val json = preferences.getString(key, null)
        return json?.let { gson.fromJson(it, object : TypeToken<T>() {}.type) }
    }
}
