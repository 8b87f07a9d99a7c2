package com.velbelix.spectrumnews.viewmodel.utils

import android.os.CountDownTimer
import java.util.SortedMap

/**
 * Counts down a media's duration while it plays and reports each milestone once. The milestones'
 * keys count the timer's ticks, the first at the start: with ticks of 15 seconds, key 2 is reached
 * after 15 seconds and key 5 after a minute. Ticks come lowerBoundAmountToSubtractFromMilestone
 * milliseconds early, and the end reports every milestone not yet reached. pause keeps the
 * remaining time; resume counts on from it. [updateLambda] reports, at first [buildAndSendAnalytics].
 */
class MediaMilestoneAnalyticsTimer(
    private val millisUntilFinished: Long,
    private val countDownInterval: Long,
    private val lowerBoundAmountToSubtractFromMilestone: Long,
    private val mapOfMileStones: SortedMap<Int, String>,
    val buildAndSendAnalytics: (String) -> Unit
) {
    private var remainingMillis = millisUntilFinished
    private var timer: CountDownTimer? = null
    private val reported = mutableSetOf<Int>()
    private var started = false
    var updateLambda: (String) -> Unit = buildAndSendAnalytics

    fun hasBeenStarted() = started

    fun start() {
        started = true
        timer?.cancel()
        timer = object : CountDownTimer(remainingMillis, countDownInterval) {
            override fun onTick(millisLeft: Long) {
                remainingMillis = millisLeft
                reportMilestones((millisUntilFinished - millisLeft + lowerBoundAmountToSubtractFromMilestone) / countDownInterval + 1)
            }

            override fun onFinish() {
                remainingMillis = 0
                reportMilestones(Long.MAX_VALUE)
            }
        }.start()
    }

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun resume() {
        if (timer == null && remainingMillis > 0) start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    private fun reportMilestones(ticks: Long) {
        mapOfMileStones.forEach { (mark, name) ->
            if (mark !in reported && ticks >= mark) {
                reported += mark
                updateLambda(name)
            }
        }
    }
}
