/*
 * Adds a share callback, given the detail view, to article selection handling.
 */
package com.velbelix.spectrumnews

import android.view.View
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler

interface ArticleDetailHandler: ArticleSelectionHandler {
    fun onShareClicked(detailView: View)
}
