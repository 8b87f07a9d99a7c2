/*
 * Wraps ExoPlayer's millisecond period and window lengths as Kotlin Durations, and builds the
 * player's user-agent string from the app's label.
 */
package com.velbelix.spectrumnews.stream.player

import android.content.Context
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.util.Util
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val Timeline.Period.duration: Duration
    get() = durationMs.toDuration(DurationUnit.MILLISECONDS)

val Timeline.Window.duration: Duration
    get() = durationMs.toDuration(DurationUnit.MILLISECONDS)

val Context.exoPlayerUserAgent: String
    get() = Util.getUserAgent(this, applicationInfo.loadLabel(packageManager).toString())
