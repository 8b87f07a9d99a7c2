/*
 * Builds an article's publisher line. A non-null modified date selects the update-date string;
 * otherwise the plain publish-date string is used, and both are filled with the created date and
 * location.
 */
package com.velbelix.spectrumnews.adapters

import android.content.Context
import com.velbelix.spectrumnews.R

object ArticleAdapter {
    fun formatPublisherDetails(modified: String?, created: String?, location: String?, context: Context): String {
        return context.run {
            val updated = modified?.let { getString(R.string.published_with_update_date, it, created, location) }
            updated ?: getString(R.string.publish_date, created, location)
        }
    }
}
