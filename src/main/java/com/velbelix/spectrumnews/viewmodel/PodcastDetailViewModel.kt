/*
 * Exposes fixed sample content for a podcast detail screen as LiveData, along with click handlers
 * for its controls. Rewind and forward only show a toast. Play/pause shows a toast and flips
 * isPlaying. Close and "about this episode" go through the optional handler, so they do nothing
 * until a handler is assigned.
 */
package com.velbelix.spectrumnews.viewmodel

import android.view.View
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.velbelix.spectrumnews.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.random.Random

class PodcastDetailViewModel(isPodcastEnabled: Boolean? = false) : ExceptionHandlingViewModel() {

    /**
     * Uses the device's default locale, a 12-hour clock and the time zone name. It must stay
     * declared above datePublished, which calls it while the object is being constructed.
     */
    private val formatter = SimpleDateFormat("MMMM dd, yyyy, hh:mm a z", Locale.getDefault())

    private val articleURL = "https://news.example/nyc/all-boroughs/off-topic-on-politics/2021/03/19/off-topic-on-politics-cuomo-impeachment-talk-polling-what-do-voters-think-andrew-cuomo-sexual-harassment-allegations"

    val datePublishedText: LiveData<Int> = MutableLiveData(R.string.podcast_publish)
    val albumArt: LiveData<String> = MutableLiveData("https://s7d2.scene7.com/is/image/TWCNews/OffTopic_1920x1080_app_safe")
    val title: LiveData<String> = MutableLiveData("A Guide to the Cuomo Nursing Home Scandal and extra text for long name")
    val author: LiveData<String> = MutableLiveData("Metro News Channel")
    val podcastName: LiveData<String> = MutableLiveData("Off Topic/On Politics")
    val datePublished: LiveData<String> = MutableLiveData(formatter.format(Date()))
    /**
     * Starts at a random value from 0 to 99 inclusive.
     */
    val progress: LiveData<Int> = MutableLiveData(Random.nextInt(100))
    val duration: LiveData<String> = MutableLiveData("35:31")
    val isPlaying: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Mirrors the constructor flag, so passing null leaves it null.
     */
    val isPodcastFeatureEnabled: LiveData<Boolean?> = MutableLiveData(isPodcastEnabled)

    var handler: PodcastDetailHandler? = null

    fun onCloseClicked(view: View) {
        handler?.closePodcastDetails()
    }

    fun onPlayPauseClicked(view: View) {
        val playing = isPlaying.value
        // When isPlaying is null, the value is left unchanged and a generic message is shown.
        // Otherwise the message names the action being taken and the flag is inverted. For
        // example, true shows "Paused" and sets the flag to false.
        val message = if (playing != null) {
            if (playing) "Paused" else "Play"
        } else {
            "Pause/Play Tapped"
        }
        playing?.run { isPlaying.value = !playing }
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }

    fun onRewindClicked(view: View) {
        Toast.makeText(view.context, "Rewinding", Toast.LENGTH_SHORT).show()
    }

    fun onForwardClicked(view: View) {
        Toast.makeText(view.context, "Fastforwarding", Toast.LENGTH_SHORT).show()
    }

    fun onAboutThisEpisodeClicked(view: View) {
        handler?.navigateToPodcastArticle(articleURL)
    }
}
