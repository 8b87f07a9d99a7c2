/*
 * Holds recent activity items and article layouts together, both defaulting to empty lists, for
 * list view states.
 */
package com.velbelix.spectrumnews.viewmodel.topic

import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel

data class ArticleListData(
    val recentActivityItems: List<RecentActivityItem> = listOf(),
    val layouts: List<ArticleContentLayoutViewModel> = listOf()
)
