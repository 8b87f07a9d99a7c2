/*
 * Models one recent-activity entry with a derived integer percent played.
 */
package com.velbelix.spectrumnews.data.userprofile

data class RecentActivityItem(
    val data: RecentActivityData,
    val duration: Int = 0,
    val image: String?,
    val title: String = "",
    val lastPlatformInteractedWith: String?,
    val lastUpdatedDate: Long = 0,
    val playedTime: Int? = null
) {
    /**
     * Truncating integer math: 45 of 180 gives 25; a null playedTime or zero duration gives 0,
     * which avoids dividing by zero.
     */
    val percentageComplete = if (playedTime != null && duration != 0) playedTime.times(100) / duration else 0

    fun showPercentageComplete(): Boolean {
        return data is RecentActivityData.RecentActivityPodcast || data is RecentActivityData.RecentActivityVod
    }
}
