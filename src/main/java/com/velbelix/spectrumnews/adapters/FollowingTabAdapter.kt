/*
 * Feeds article view models to the Following tab list, one cell layout per row. Binding a row
 * first sets the played-progress bar and the read-time description on the item view directly. It
 * then passes the article and the optional selection handler to the holder's data binding.
 * updateArticles diffs the old and new lists on the Default dispatcher, then swaps the list and
 * dispatches updates on Main. ArticleDiffHandler matches items by hash code and compares their
 * contents with equals.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.ArticleContentLayoutViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View Adapter for Articles on the Following Tab.
 */
class FollowingTabAdapter(
    var articles: List<ArticleContentLayoutViewModel> = listOf(),
    private var articleSelectionHandler: ArticleSelectionHandler? = null,
) : SingleLayoutAdapter(R.layout.cell_following_article_layout) {


    override fun getItemCount(): Int {
        return articles.size
    }

    override fun getObjForPosition(position: Int): Any {
        return articles[position]
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val articleItem = getObjForPosition(position)
        // The safe cast gives null for any item that is not an ArticleContentLayoutViewModel, and
        // bindRecentActivity then leaves the view as it is.
        bindRecentActivity(holder, articleItem as? ArticleContentLayoutViewModel)

        // articleSelectionHandler may be null; the map then carries null under BR.handler.
        holder.bind(mapOf(
            BR.viewModel to articleItem,
            BR.handler to articleSelectionHandler
        ))
    }

    /**
     * Use DiffUtil to calculate the changes and update the objects in a background thread
     * Update function on main thread after calculating the difference with DiffUtil
     * @param viewModels defines the new or updated list of Article Items and positions to add or update
     */
    suspend fun updateArticles(viewModels:List<ArticleContentLayoutViewModel>) {
        withContext(Dispatchers.Default) {
            val diffHandler = ArticleDiffHandler(oldList = articles, newList = viewModels)
            val diffResult = DiffUtil.calculateDiff(diffHandler)

            withContext(Dispatchers.Main) {
                // Copies viewModels into a new read-only list, so the adapter does not share the
                // caller's list object.
                val updatedArticles = articles.toMutableList().apply {
                    clear()
                    addAll(viewModels)
                }.toList()
                // Assigned before dispatchUpdatesTo so that the notified RecyclerView reads counts
                // and items from the new list.
                articles = updatedArticles
                diffResult.dispatchUpdatesTo(this@FollowingTabAdapter)
            }
        }
    }


    class ArticleDiffHandler(oldList: List<ArticleContentLayoutViewModel>, newList: List<ArticleContentLayoutViewModel>)
        : SimpleDiffUtilHandler<ArticleContentLayoutViewModel>(oldList = oldList, newList = newList) {

        override fun areSame(
            a: ArticleContentLayoutViewModel,
            b: ArticleContentLayoutViewModel,
        ): Boolean {
            // Two articles count as the same item whenever their hash codes are equal, so item
            // identity depends on how ArticleContentLayoutViewModel computes hashCode.
            return a.hashCode() == b.hashCode()
        }

        override fun areSameContent(
            a: ArticleContentLayoutViewModel,
            b: ArticleContentLayoutViewModel,
        ): Boolean {
            return  a == b
        }
    }

    /**
     * Binds VOD Progress and Read time detail for Recent Activity
     */
    private fun bindRecentActivity(holder: ReusableViewHolder,
                                   articleContentLayoutViewModel: ArticleContentLayoutViewModel?) {
        holder.itemView.apply {
            if (articleContentLayoutViewModel != null) {
                // findViewById returns null when the cell has no view with this id; the safe calls
                // then skip both assignments.
                with(findViewById<LinearProgressIndicator>(R.id.played_progress_indicator)){
                    this?.progress = articleContentLayoutViewModel.vodPlayedProgress
                    this?.visibility = if (articleContentLayoutViewModel.showVodProgress) View.VISIBLE else View.GONE
                }
                // articleRead is a string resource id, formatted here with readTime as its
                // argument.
                val read = this.resources.getString(articleContentLayoutViewModel.articleRead, articleContentLayoutViewModel.readTime)
                buildContentDescriptionNullable(read, recentActivityVodItem = articleContentLayoutViewModel.recentActivityVodItem)
            }
        }
    }

}
