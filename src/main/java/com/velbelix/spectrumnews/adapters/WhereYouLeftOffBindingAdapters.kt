/*
 * Builds a spoken content description for a where-you-left-off item from its title, its kind, its
 * length and, for podcasts and videos, the time left. The kind is chosen by the item's data
 * subtype. Two private helpers turn colon-separated duration text into words: one reads podcasts
 * as hours and minutes, and the other reads videos as minutes and seconds.
 */
package com.velbelix.spectrumnews.adapters

import android.content.res.Resources
import android.view.View
import androidx.databinding.BindingAdapter
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.extension.formatVideoDuration
import com.velbelix.spectrumnews.viewmodel.utils.PodcastTimeUtils

/**
 * Scales second counts to the milliseconds the podcast time helper works in.
 */
private const val MILLIS_PER_SECOND = 1000L

/**
 * Data binding calls this for any view that sets the recentActivityItem attribute, and the result
 * replaces the view's content description.
 */
@BindingAdapter(value = ["recentActivityItem"])
fun View.buildContentDescription(recentActivityItem: RecentActivityItem) {
    // The when is exhaustive over the data subtypes, so it needs no else branch.
    val type = when (recentActivityItem.data) {
        is RecentActivityData.RecentActivityArticle -> context.getString(R.string.where_you_left_off_article)
        is RecentActivityData.RecentActivityVod -> context.getString(R.string.where_you_left_off_video)
        is RecentActivityData.RecentActivityPodcast -> context.getString(R.string.where_you_left_off_podcast)
    }

    // Articles never set a time remaining, so their description ends with a trailing comma and
    // space.
    var duration = ""
    var timeRemaining = ""

    if (recentActivityItem.data is RecentActivityData.RecentActivityArticle) {
        // For an article, the raw duration value fills the read-time string without any unit
        // formatting.
        duration = resources.getString(R.string.where_you_left_off_read, recentActivityItem.duration)
    } else if (recentActivityItem.data is RecentActivityData.RecentActivityPodcast) {
        // The episode's duration text becomes seconds and then milliseconds, to match the played
        // time, which is also scaled from seconds. A missing played time counts as zero.
        val podcastDurationInMillis =
            PodcastTimeUtils.podcastDurationStringToSeconds(recentActivityItem.data.podcastEpisode.duration) * MILLIS_PER_SECOND
        // Minus signs are removed from the helper's time-left text so that only digits and colons
        // reach the formatter.
        val timeRemainingString =
            PodcastTimeUtils.printToTimeLeft(
                podcastDurationInMillis,
                (recentActivityItem.playedTime?: 0) * (MILLIS_PER_SECOND)
            )
                .replace("-", "")
        duration = resources.getString(R.string.where_you_left_off_item_duration,
            formatPodcastDurationContentDescription(
                resources,
                recentActivityItem.data.podcastEpisode.duration,
            ))
        timeRemaining = resources.getString(R.string.where_you_left_off_item_time_remaining,
            formatPodcastDurationContentDescription(resources,
                timeRemainingString))
    } else if (recentActivityItem.data is RecentActivityData.RecentActivityVod) {
        // Remaining time is the duration minus the played time, formatted by the video extension.
        // An empty result becomes null, so no remaining-time phrase is added.
        val streamDuration =
            (recentActivityItem.duration - (recentActivityItem.playedTime ?:0)).formatVideoDuration().takeIf { it.isNotEmpty() }

        duration = resources.getString(R.string.where_you_left_off_item_duration,
            recentActivityItem.duration.formatVideoDuration()
                .formatVideoDurationContentDescription(resources))
        timeRemaining = streamDuration?.let {
            resources.getString(R.string.where_you_left_off_item_time_remaining,
                streamDuration.formatVideoDurationContentDescription(resources))
        } ?: ""
    }

    contentDescription = "${recentActivityItem.title}, $type, $duration, $timeRemaining"
}

/**
 * Seconds are always dropped, and anything under a minute reads as one minute. Every part must
 * parse as an integer or toInt throws.
 */
private fun formatPodcastDurationContentDescription(
    resources: Resources,
    duration: String,
): String {
    val durationSplit = duration.split(":")
    return when (durationSplit.size) {
        1 -> {
            resources.getQuantityString(R.plurals.minutes, 1)
        }
        2 -> {
            // For mm:ss input, "12:40" gives 12 minutes and "0:30" gives one minute.
            if (durationSplit[0].toInt() == 0) {
                resources.getQuantityString(R.plurals.minutes, 1)
            } else {
                resources.getQuantityString(R.plurals.minutes, durationSplit[0].toInt(),
                    durationSplit[0].toInt())
            }
        }
        3 -> {
            // h:mm:ss example: "1:00:30" gives 1 hour, "0:45:00" gives 45 minutes, and "1:05:30"
            // gives 1 hour 5 minutes; "0:00:45", like a single part, reads as one minute.
            if (durationSplit[0].toInt() == 0 && durationSplit[1].toInt() == 0) {
                resources.getQuantityString(R.plurals.minutes, 1)
            } else if (durationSplit[1].toInt() == 0) {
                // When minutes are zero, only the hours are spoken, so "2:00:59" reads as 2 hours.
                resources.getQuantityString(R.plurals.hours, durationSplit[0].toInt(),
                    durationSplit[0].toInt())
            } else if (durationSplit[0].toInt() == 0) {
                resources.getQuantityString(R.plurals.minutes, durationSplit[1].toInt(),
                    durationSplit[1].toInt())
            } else {
                resources.getQuantityString(R.plurals.hours, durationSplit[0].toInt(),
                    durationSplit[0].toInt()) + " " + resources.getQuantityString(R.plurals.minutes,
                    durationSplit[1].toInt(), durationSplit[1].toInt())
            }
        }
        else -> duration
    }
}

/**
 * Reads m:ss or bare-number text as minutes and seconds. Any other shape, such as one with hours,
 * is returned unchanged.
 */
private fun String.formatVideoDurationContentDescription(resources: Resources): String {
    val durationSplit = this.split(":")
    return when (durationSplit.size) {
        1 -> {
            resources.getQuantityString(R.plurals.seconds, durationSplit[0].toInt(),
                durationSplit[0].toInt())
        }
        2 -> {
            // An empty or zero minute part gives seconds only, so "0:07" and ":07" both read as 7
            // seconds, while "3:05" reads as 3 minutes 5 seconds.
            if (durationSplit[0].isEmpty() || durationSplit[0].toInt() == 0) {
                resources.getQuantityString(R.plurals.seconds, durationSplit[1].toInt(),
                    durationSplit[1].toInt())
            } else {
                resources.getQuantityString(R.plurals.minutes, durationSplit[0].toInt(),
                    durationSplit[0].toInt()) + " " + resources.getQuantityString(R.plurals.seconds,
                    durationSplit[1].toInt(), durationSplit[1].toInt())
            }
        }
        else -> this
    }
}
