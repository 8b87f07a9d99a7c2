/*
 * Turns article previews into row view models for a BaseAdapter and forwards each row's tap, by
 * url, to the optional handler. setArticles replaces every row at once and redraws the whole list.
 */
package com.velbelix.spectrumnews.adapters

import android.annotation.SuppressLint
import android.view.View
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ArticlePreview
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel
import com.velbelix.spectrumnews.viewmodel.article.NewsPreviewCalculatedValues

/**
 * Rows of article previews (image left, headline, read time, flair when it has one); a tap hands the
 * article's url to [handler].
 */
open class ArticleListAdapter(private val handler: ArticleSelectionHandler? = null) : BaseAdapter() {

    /**
     * Protected so that a subclass can place extra rows ahead of these and offset positions, as
     * the search list does with its header.
     */
    protected var rows: List<ArticlePreviewViewModel> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setArticles(previews: List<ArticlePreview>) {
        // Flair is GONE for null, empty or whitespace-only text. The second value the row callback
        // receives is ignored.
        rows = previews.map { preview ->
            ArticlePreviewViewModel(
                preview,
                NewsPreviewCalculatedValues(if (preview.flairText.isNullOrBlank()) View.GONE else View.VISIBLE),
            ) { url, _ -> handler?.onArticleSelected(url) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getObjForPosition(position: Int): Any? = rows[position]

    /**
     * Every row uses the same square-left preview cell.
     */
    override fun getLayoutIdForPosition(position: Int): Int = R.layout.cell_article_preview_squareleft
}
