/*
 * Shows a list of RecentActivityItem in rows of one layout, on top of SingleLayoutAdapter. For
 * each row, onBindViewHolder first lets the base class bind the object that getObjForPosition
 * returns. It then sets the progress bar, the click callback, the duration text and the type icon.
 * The duration text depends on the data subtype: articles put item.duration into a string
 * resource, podcasts reformat an hh:mm:ss string, and videos show durationDisplay as given.
 * setRecentActivity swaps in a new list and rebinds every row.
 */
package com.velbelix.spectrumnews.userprofile

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem

class RecentActivityAdapter(
    layoutId: Int = R.layout.recent_activity_list_item,
    private var recentActivityItems: List<RecentActivityItem> = emptyList(),
    val onRecentActivityClicked: (RecentActivityItem, Int) -> Unit
) : SingleLayoutAdapter(layoutId) {
    override fun getItemCount(): Int {
        return recentActivityItems.size
    }

    override fun getObjForPosition(position: Int): Any {
        return recentActivityItems[position]
    }

    /**
     * The when has no else branch, so each RecentActivityData subtype must map to an icon here.
     */
    private fun getDurationImage(data: RecentActivityData): Int {
        return when(data) {
            is RecentActivityData.RecentActivityArticle -> R.drawable.ki_billing
            is RecentActivityData.RecentActivityVod -> R.drawable.ic_ki_play_f_24dp
            is RecentActivityData.RecentActivityPodcast -> R.drawable.ki_microphone_beam_3
        }
    }

    /**
     * Declared on View so that it can reach resources for the article string.
     */
    private fun View.getFormattedDuration(item: RecentActivityItem): String {
        val data = item.data
        return when (data) {
            is RecentActivityData.RecentActivityArticle -> {
                val timeToRead = item.duration
                resources.getString(R.string.recent_activity_article_minutes_read, timeToRead)
            }

            is RecentActivityData.RecentActivityPodcast -> {
                val podcastDuration = data.podcastEpisode.duration
                formatPodcastDuration(podcastDuration)
            }

            is RecentActivityData.RecentActivityVod -> {
                // A video item must carry a non-null durationDisplay, because the !! throws when
                // it is null.
                data.durationDisplay!!
            }
        }
    }

    private fun formatPodcastDuration(duration: String): String {

        /**
         * Take the duration parameter (with format hh:mm:ss) and format it correctly based on whether hours, minutes, etc.
         * would be 0 or not.
         */

        val list = duration.split(":")

        // Seconds are dropped, not rounded. For example, "00:45:10" gives "45 min", "01:00:30"
        // gives "1 hr", "01:05:00" gives "1 hr 5 min", "00:00:40" gives "1 min" and "12:30" gives
        // "12 min". Input with more than three parts comes back unchanged, and a part that is not
        // a number makes toInt throw.
        return when (list.size) {
            // ss
            1 -> "1 min"
            // mm:ss
            2 -> if (list[0].toInt() != 0) "${list[0].toInt()} min" else "1 min"
            // hh:mm:ss
            3 -> {
                when {
                    // If hours and minutes would both be 0...
                    list[0].toInt() == 0 && list[1].toInt() == 0 -> "1 min"
                    // If minutes would be 0...
                    list[1].toInt() == 0 -> "${list[0].toInt()} hr"
                    // If hours would be 0...
                    list[0].toInt() == 0 -> "${list[1].toInt()} min"
                    // If neither would be 0, display full duration
                    else -> "${list[0].toInt()} hr ${list[1].toInt()} min"
                }
            }
            //Default case
            else -> duration
        }
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // This cast is safe, because getObjForPosition always returns an element of
        // recentActivityItems.
        val item = getObjForPosition(position) as RecentActivityItem
        val indicator = holder.itemView.findViewById<LinearProgressIndicator>(R.id.played_progress_indicator)
        // A layout without played_progress_indicator skips the whole progress step.
        indicator?.let {
            val data = item.data

            // An article never shows the bar, and its progress is forced to 0. Other items show it
            // only when showPercentageComplete() is true.
            val(isVisible, percentage: Int) = if (data is RecentActivityData.RecentActivityArticle) {
                Pair(false,0)
            } else {
                Pair(item.showPercentageComplete(), item.percentageComplete)
            }
            indicator.progress = percentage
            indicator.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The progress is set again in a runnable posted to the view, with animation turned
            // off, after being assigned directly above.
            indicator.post {
                indicator.setProgressCompat(percentage, false)
            }
        }

        // The position is captured when the row is bound. This holds because setRecentActivity,
        // the only place the list changes, rebinds every row.
        holder.itemView.setOnClickListener {
            onRecentActivityClicked(item, position)
        }

        holder.itemView.findViewById<TextView>(R.id.duration_textView).text = holder.itemView.getFormattedDuration(item)

        val typeImageView = holder.itemView.findViewById<ImageView>(R.id.duration_imageView)
        typeImageView.setImageResource(getDurationImage(item.data))
    }

    /**
     * notifyDataSetChanged redraws all rows, even those whose items did not change.
     */
    fun setRecentActivity(activity: List<RecentActivityItem>) {
        recentActivityItems = activity
        notifyDataSetChanged()
    }

}
