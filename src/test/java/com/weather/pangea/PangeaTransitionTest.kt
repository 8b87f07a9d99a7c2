/*
 * Runs DoubleTransition on the Robolectric main looper: each test collects the values the
 * transition reports through its callback and checks where it ends. tearDown resets Transition's
 * shared state and stops Koin, so no running transition or global context reaches the next test.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.transition.DoubleTransition
import com.weather.pangea.transition.KeyFrame
import com.weather.pangea.transition.Transition
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The value transition job: a transition runs through its key frames on the shared main-thread
 * looper, reports its values and stops at its end.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaTransitionTest {

    @After
    fun tearDown() {
        Transition.reset()
        stopKoin()
    }

    @Test
    fun transitionReachesItsLastKeyFrameAndStops() {
        val values = mutableListOf<Double>()
        var stopped = false
        // Two key frames of 20 ms each: 0 to 5 in the first, 5 to 10 in the second, 40 ms in all.
        val transition = DoubleTransition(0.0, listOf(KeyFrame(TimeSpan(milliseconds = 20), 5.0),
            KeyFrame(TimeSpan(milliseconds = 20), 10.0))) { values += it }
        // The stopped stream must report the end, not just isPlaying turning false.
        transition.stopped.subscribe { stopped = true }

        transition.start()
        assertTrue(transition.isPlaying)
        // The 60 ms of wall time is more than the 40 ms of both frames; idling then lets the
        // looper run the ticks that reach the end.
        Thread.sleep(60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

        assertEquals(10.0, values.last(), 0.0)
        assertFalse(transition.isPlaying)
        assertTrue(stopped)
    }

    @Test
    fun zeroLengthKeyFrameJumpsToItsValue() {
        val values = mutableListOf<Double>()
        // The transition is started without a reference; only its callback is watched.
        DoubleTransition(0.0, listOf(KeyFrame(TimeSpan(milliseconds = 0), 5.0))) { values += it }.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

        // A zero-length frame reports its value once, with no values in between.
        assertEquals(listOf(5.0), values)
    }
}
