/*
 * Binds a daily weather item and the podcast pill from their Impl classes, built on layouts
 * inflated with the app theme. The weather test reads the first condition of a forecast day. The
 * podcast test takes the shared PodcastViewModel from Koin, then changes its previously played
 * list, and reads the pill's status before and after.
 */
package com.velbelix.spectrumnews.databinding

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.PodcastDisplayData
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.viewmodel.PodcastLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.weather.DailyForecastItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The weather cells, the podcast pill and the article screen show the data their view models give
 * them. Each Impl is made from its inflated layout the way the app's mapper would.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherPodcastArticleBindingsTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_SpectrumNews)

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Inflated with no parent, so each root has no layout params. These tests don't read them.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    @Test
    fun dailyForecastConditionShowsItsValueAndReadsItOut() {
        // The seventh value, 72, comes back below as the "high" condition's value.
        val day = DailyForecastItem(
            "Tue", "Tuesday", "Dec 15", "32", "Sunny", "Clear skies", 72, 50, "7:01 AM", "5:31 PM",
            "1:02 PM", "2:03 AM", null, 10, 5, "NW", 0, 3, "Moderate", 40, true, "today", "0"
        )
        val binding = DailyWeatherItemBindingImpl(null, inflate(R.layout.daily_weather_item))
        // Binds only the first condition of the day, which the assertions expect to be the high
        // temperature.
        binding.setObj(day.dailyWeatherItems.first())
        binding.executePendingBindings()

        assertEquals(context.getString(R.string.high), binding.conditionTitle.text.toString())
        // 72 is shown with a degree sign: "72°".
        assertEquals("72°", binding.conditionValue.text.toString())
        // The content description starts with the title and a colon, so a screen reader hears the
        // title before the value.
        assertEquals(true, binding.root.contentDescription.startsWith(context.getString(R.string.high) + ": "))
    }

    @Test
    fun podcastPillTellsANewEpisodeFromOneHalfHeard() {
        val episode = PodcastEpisode(
            "ep1", "https://news.example/podcast/ep1.mp3", "Capital Tonight", "Budget day", null, null,
            null, null, null, "10:00", true, null
        )
        // Taken from the Koin context the app started, so the pill shares the app's podcast state.
        // tearDown stops that context.
        val podcastViewModel = GlobalContext.get().get<PodcastViewModel>()
        val binding = PodcastPillBindingImpl(null, inflate(R.layout.podcast_pill))
        binding.setPodcastViewModel(podcastViewModel)
        binding.setCurrentPodcast(PodcastLayoutViewModel(PodcastDisplayData(DisplayDataType.PODCAST, true, episode)))
        binding.executePendingBindings()

        // The episode's "10:00" is shown as the time remaining, and with no earlier progress the
        // status reads listen now.
        assertEquals("10:00", binding.timeRemainingNoCaption.text.toString())
        assertEquals(context.getString(R.string.podcast_state_listen_now), binding.listeningStatusNoCaption.text.toString())

        // The played list is keyed by the episode's url. A copy with 240000 of progress marks it
        // as partly heard.
        podcastViewModel.setListOfPreviouslyPlayedPodcast(mutableMapOf(episode.url to episode.copy(previousProgress = 240_000)))
        // Idling delivers the updated list before the binding is refreshed.
        shadowOf(Looper.getMainLooper()).idle()
        // invalidateAll makes every bound expression run again, so the status is read from the
        // updated list.
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals(context.getString(R.string.podcast_state_continue), binding.listeningStatusNoCaption.text.toString())
    }
}
