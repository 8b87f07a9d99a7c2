/*
 * Writes and reads app settings through SharedPreferenceManager with the Robolectric application
 * context. Each assertion reads back what the same test stored, and the place helper only varies
 * the name, so lists can be checked by name.
 */
package com.velbelix.spectrumnews.managers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.Topic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app-wide settings: recent places, followed topics and first-time assignments.
 */
@RunWith(RobolectricTestRunner::class)
class SharedPreferenceManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun place(name: String) = Location(name, "Austin", "Texas", "TX", 30.2 to -97.7, "", false)

    @Test
    fun recentWeatherLocationsKeepTheNewestFiveWithoutRepeats() {
        (1..6).forEach { SharedPreferenceManager.updateRecentWeatherLocations(place("p$it"), context) }
        // After p1 to p6 the list keeps the newest five: p6, p5, p4, p3, p2, with p1 dropped.
        // Adding p4 again moves it to the front without a second copy, which gives p4, p6, p5, p3,
        // p2.
        SharedPreferenceManager.updateRecentWeatherLocations(place("p4"), context)
        assertEquals(listOf("p4", "p6", "p5", "p3", "p2"), SharedPreferenceManager.recentWeatherLocations(context).map { it.name })
    }

    @Test
    fun followingATopicTwiceUnfollowsIt() {
        val topic = Topic("Weather", "/weather")
        // setFollowedInterest toggles, so the first call follows the topic and the second
        // unfollows it.
        SharedPreferenceManager.setFollowedInterest(topic, context)
        assertTrue(SharedPreferenceManager.isTopicFollowed(topic, context))
        SharedPreferenceManager.setFollowedInterest(topic, context)
        assertFalse(SharedPreferenceManager.isTopicFollowed(topic, context))
    }

    @Test
    fun experimentAssignmentIsUnsetUntilStoredAndNullContextReadsDefaults() {
        // null means the experiment has never been assigned, which is different from a stored
        // false.
        assertNull(SharedPreferenceManager.abTestingExperimentEnabled("banner", context))
        SharedPreferenceManager.setABTestingExperimentEnabled("banner", false, context)
        assertEquals(false, SharedPreferenceManager.abTestingExperimentEnabled("banner", context))
        // Without a context the stored value can't be read, so the default of showing the
        // disclosure comes back.
        assertTrue(SharedPreferenceManager.displayLocationProminentDisclosure(null))
    }
}
