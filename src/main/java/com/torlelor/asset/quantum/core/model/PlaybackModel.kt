package com.torlelor.asset.quantum.core.model

import com.torlelor.asset.quantum.core.model.message.application.Error
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Playback bookkeeping across events: elapsed real times, ad times, bit rates and the heartbeat
 * timer, which emits on publishSubject every heartBeatInterval ms while it runs.
 */
class PlaybackModel {
    val publishSubject: PublishSubject<Long> = PublishSubject.create()
    var heartBeatInterval: Int = 60000
    private var heartbeat: Disposable? = null

    var startedTime: Long = 0L
    var pausedTime: Long? = null
    var contentElapsed: Long? = null
    var timeElapsed: Long? = null
    val ad = AdModel()

    var currentAudioBitRateBps: Int? = null
    var previousAudioBitRateBps: Int? = null
    var maxBitrateBps: Int? = null
    var bitRateEstimateBps: Int? = null
    var audioBitRateEstimateBps: Int? = null

    /**
     * Error of a playback that exited before it started, reported with the next modal view.
     */
    var exitBeforeStartError: Error? = null

    @Synchronized
    fun startHeartbeatTimer() {
        stopHeartbeatTimer()
        val interval = heartBeatInterval.toLong()
        if (interval <= 0) return
        heartbeat = Observable.interval(interval, interval, TimeUnit.MILLISECONDS).subscribe { publishSubject.onNext(it) }
    }

    @Synchronized
    fun stopHeartbeatTimer() {
        heartbeat?.dispose()
        heartbeat = null
    }

    /**
     * Real times at which the current ad break and ad started.
     */
    class AdModel {
        var adBreakStartTime: Long = 0L
        var adStartTime: Long = 0L

        fun reset() {
            adBreakStartTime = 0L
            adStartTime = 0L
        }
    }
}
