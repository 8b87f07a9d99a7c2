/*
 * Drives Animator with a Handler on the Robolectric main looper, so idle(millis) moves its clock
 * forward. Each frame change is posted as a FrameChangedEvent to a private EventBus, where this
 * test class is registered and records the new frame index. The test then checks the order of
 * steps, the dwell, a pause and a shrunk interval against the recorded indexes.
 */
package com.weather.pangea.animation

import android.os.Handler
import android.os.Looper
import com.weather.pangea.event.FrameChangedEvent
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Raster looping rests on the animator: it steps through the loop's frames at the play rate,
 * dwells on the last one, holds while layers load, and keeps its frame inside a shrunk loop.
 */
@RunWith(RobolectricTestRunner::class)
class AnimatorTest {
    /**
     * A bus of its own, so no other subscriber sees these events and this test sees no others.
     */
    private val bus = EventBus.builder().build()
    private val frames = mutableListOf<Int>()

    /**
     * EventBus calls this for each FrameChangedEvent once the test has registered itself.
     */
    @Subscribe
    fun onFrameChanged(event: FrameChangedEvent) {
        frames += event.newFrame.index
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun loopStepsDwellsOnTheLastFrameAndHoldsWhilePaused() {
        bus.register(this)
        val animator = Animator(Handler(Looper.getMainLooper()), bus)
        // A 0–3000 interval at 1000 per frame gives frames at 0, 1000, 2000 and 3000, so
        // frameCount is 4.
        animator.modifyInterval(0, 3000)
        animator.setPeriodPerFrame(1000)
        // One step per 100 ms of looper time, as frames 1, 2 and 3 after 300 ms show.
        animator.setPlayRate(100)
        animator.setDwell(500)
        assertEquals(4, animator.frameCount)
        animator.startTicking()
        animator.play()

        idle(300)
        assertEquals(listOf(1, 2, 3), frames)
        // At 800 ms frame 3 is still shown: it has been held for its 100 ms step plus part of the
        // 500 ms dwell.
        idle(500)
        assertEquals(listOf(1, 2, 3), frames)
        idle(100)
        // By 900 ms the dwell is over and the loop wraps to frame 0.
        assertEquals(listOf(1, 2, 3, 0), frames)

        animator.pause(1000)
        // After 900 ms of the 1000 ms pause nothing has moved.
        idle(900)
        assertEquals(listOf(1, 2, 3, 0), frames)
        idle(200)
        // Once the pause runs out, stepping resumes with frame 1.
        assertEquals(listOf(1, 2, 3, 0, 1), frames)

        animator.stop()
        // After stop, a further second of looper time moves nothing.
        idle(1000)
        assertEquals(1, animator.frame)
        animator.setFrame(3)
        // Shrinking to 0–1000 leaves two frames, so frame 3 is pulled back to 1, the last index.
        animator.modifyInterval(0, 1000)
        assertEquals(1, animator.frame)
    }
}
