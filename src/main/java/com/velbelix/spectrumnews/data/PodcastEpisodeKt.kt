/*
 * Turns an episode's colon-separated duration text into seconds, or into milliseconds by way of
 * the seconds value.
 */
@file:JvmName("PodcastEpisodeKt")

package com.velbelix.spectrumnews.data

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Example: "1:02:03" is 3723 seconds, which gives 3,723,000 ms.
 */
fun PodcastEpisode.durationStringToMilliseconds(): Long = durationStringToSeconds().toDuration(DurationUnit.SECONDS).inWholeMilliseconds

fun PodcastEpisode.durationStringToSeconds(): Double = duration.durationToSeconds()

fun String.durationToSeconds(): Double {
  if (isEmpty()) {
    return 0.0
  }

  // Reversing puts seconds at index 0 whatever the part count, so "2:05" and "0:02:05" both give
  // 125; a non-numeric part makes toInt throw NumberFormatException.
  val durationStringComponentsReversed = this.split(":").reversed().map { it.toInt() }

  // The index picks the unit weight, so "1:02:03" gives 3 + 120 + 3600 = 3723; a fourth or later
  // part adds 0.
  return durationStringComponentsReversed.foldIndexed(0.toLong()) { index, accumulated, component ->
    accumulated + when (index) {
      0 -> component.toLong() // add seconds
      1 -> 60L * component // add minutes
      2 -> 3600L * component // add hours
      else -> 0L
    }
  }.toDouble()
}
