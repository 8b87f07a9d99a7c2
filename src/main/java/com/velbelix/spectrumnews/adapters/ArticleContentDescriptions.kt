package com.velbelix.spectrumnews.adapters

import android.view.View
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem

/**
 * An article row's description for screen readers: [title] (its read time), then the title of
 * the video of it the reader last watched.
 */
fun View.buildContentDescriptionNullable(title: String?, recentActivityVodItem: RecentActivityItem?) {
    contentDescription = listOfNotNull(title, recentActivityVodItem?.title?.takeIf { it.isNotEmpty() }).joinToString(", ")
}

/**
 * An article row's description for screen readers from its unpacked values: the watched video's
 * title, the preview and the read time.
 */
fun View.buildArticleWithRecentVodActivityContentDescription(readTime: String, previewText: String = "", vodDuration: Int, playedTime: Int, title: String?) {
    contentDescription = listOfNotNull(title, previewText, readTime).filter { it.isNotEmpty() }.joinToString(", ")
}
