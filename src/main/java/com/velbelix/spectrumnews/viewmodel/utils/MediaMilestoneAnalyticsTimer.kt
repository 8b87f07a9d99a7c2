package com.velbelix.spectrumnews.viewmodel.utils

import android.os.CountDownTimer
import java.util.SortedMap

/**
 * Counts down a media's duration while it plays and reports each milestone once, when the played
 * time reaches the milestone's percentage of the duration less lowerBoundAmountToSubtractFromMilestone
 * milliseconds. pause keeps the remaining time; resume counts on from it.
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

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(remainingMillis, countDownInterval) {
            override fun onTick(millisLeft: Long) {
                remainingMillis = millisLeft
                reportMilestones(millisUntilFinished - millisLeft)
            }

            override fun onFinish() {
                remainingMillis = 0
                reportMilestones(millisUntilFinished)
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

    private fun reportMilestones(playedMillis: Long) {
        mapOfMileStones.forEach { (percent, name) ->
            if (percent !in reported &&
                playedMillis >= millisUntilFinished * percent / 100 - lowerBoundAmountToSubtractFromMilestone
            ) {
                reported += percent
                buildAndSendAnalytics(name)
            }
        }
    }
}
