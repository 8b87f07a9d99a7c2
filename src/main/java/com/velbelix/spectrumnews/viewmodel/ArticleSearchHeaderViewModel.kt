/*
 * Holds a search result count and the plural string resource for its label.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel

class ArticleSearchHeaderViewModel(val resultCount: Int) : ViewModel() {

    val resultCountText: Int = R.plurals.search_results

}
