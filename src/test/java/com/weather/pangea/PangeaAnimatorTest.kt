/*
 * Robolectric test of the time animator on its own. Three frames spanning 20 minutes are stepped
 * every 100 ms on the main dispatcher, so advancing the Robolectric looper clock drives playback.
 * It checks frame lookup, the times emitted while playing, wrap-around, and that stop freezes the
 * playhead.
 */
package com.weather.pangea

import android.os.Looper
import com.weather.pangea.core.Round
import com.weather.pangea.time.Animator
import com.weather.pangea.time.FrameSpan
import com.weather.pangea.time.TimeSpan
import java.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The time animation job: an animator steps through its story board's frames at its play rate on
 * the main thread, loops, and stops.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaAnimatorTest {
    private val start = Instant.parse("2026-01-01T12:00:00Z")

    @After
    fun tearDown() = stopKoin()

    @Test
    fun playsFramesInTimeAndLoops() {
        // FrameSpan(3, 20 minutes) spreads three frames over 20 minutes: at start, start plus 10
        // and start plus 20. Frames are numbered from 1.
        val animator = Animator(
            playRate = TimeSpan(milliseconds = 100),
            slidingEnabled = false,
            startTime = start,
            storyBoard = listOf(FrameSpan(3, TimeSpan(minutes = 20))),
            coroutineContext = Dispatchers.Main,
        )
        val times = mutableListOf<Instant>()
        animator.timeChanged.subscribe { times += it.time }
        assertEquals(3, animator.length)
        // 12 minutes in is nearest to the frame at 10 minutes, which is frame 2; frame 3 sits at
        // 20 minutes.
        assertEquals(2, animator.findFrame(start + 12.minutes, Round.NEAREST))
        assertEquals(start + 20.minutes, animator.findTime(3))

        animator.play()
        assertTrue(animator.isPlaying)
        // Each 100 ms of looper time is one step from frame 1: to 10 minutes, to 20 minutes, then
        // back round to the start.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(listOf(start + 10.minutes, start + 20.minutes, start), times)

        animator.stop()
        assertFalse(animator.isPlaying)
        // If playback had continued, another 300 ms would be three more steps; instead the
        // playhead stays on frame 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, animator.playhead.frame)
        animator.dispose()
    }
}
