package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.article.ArticleSearchHeaderViewModel

/**
 * Search results: a header with the number of results above the article rows, when there are any.
 */
class ArticleSearchAdapter(handler: ArticleSelectionHandler? = null) : ArticleListAdapter(handler) {

    private val hasHeader get() = rows.isNotEmpty()

    override fun getItemCount(): Int = rows.size + if (hasHeader) 1 else 0

    override fun getObjForPosition(position: Int): Any? =
        if (hasHeader && position == 0) ArticleSearchHeaderViewModel(rows.size) else rows[position - 1]

    override fun getLayoutIdForPosition(position: Int): Int =
        if (hasHeader && position == 0) R.layout.cell_article_search_header else R.layout.cell_article_preview_squareleft

    /** The row of the article at [url] (counting the header), or -1. */
    fun findIndex(url: String): Int =
        rows.indexOfFirst { it.url.value == url }.let { if (it < 0) it else it + 1 }
}
