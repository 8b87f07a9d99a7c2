package com.velbelix.spectrumnews.viewmodel.utils

import java.util.SortedMap

/**
 * The milestones of a video that [MediaMilestoneAnalyticsTimer] reports.
 */
object MediaAnalyticsHelper {

    /**
     * The second of a [duration]-second video at which each of [percentages] is played, to the
     * milestone's name ("50%"), ordered by the second.
     */
    fun buildHashMapOfPercentages(duration: Int, percentages: List<Int>): SortedMap<Int, String> =
        percentages.associate { duration * it / 100 to "$it%" }.toSortedMap()
}
