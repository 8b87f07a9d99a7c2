/*
 * Holds a search result count and the plural resource that words it.
 */
package com.velbelix.spectrumnews.viewmodel.article

import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.viewmodel.R

class ArticleSearchHeaderViewModel(
    val resultCount: Int
) : ViewModel() {

    val resultCountText = R.plurals.search_results

}
