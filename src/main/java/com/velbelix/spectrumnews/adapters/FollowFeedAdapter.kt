/*
 * Supplies topic view models to a list that uses a single cell layout, passing each row's topic to
 * its holder's binding as BR.viewModel. updateTopics runs DiffUtil on the Default dispatcher, then
 * switches to Main to swap the list and dispatch the changes. TopicDiffHandler decides whether
 * contents match by calling equals.
 */
package com.velbelix.spectrumnews.adapters

import androidx.recyclerview.widget.DiffUtil
import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.TopicViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * View Adapter for Topic Cells.
 */
class FollowFeedAdapter(
    var topics: List<TopicViewModel> = listOf(),
) : SingleLayoutAdapter(R.layout.cell_interest) {

    override fun getObjForPosition(position: Int): Any {
        return topics[position]
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        holder.bind(mapOf(BR.viewModel to getObjForPosition(position)))
    }

    suspend fun updateTopics(viewModels:List<TopicViewModel>) {
        withContext(Dispatchers.Default) {
            val diffHandler = TopicDiffHandler(oldList = topics, newList = viewModels)
            val diffResult = DiffUtil.calculateDiff(diffHandler)

            withContext(Dispatchers.Main) {
                // Builds a fresh read-only copy of viewModels, so later changes to the caller's
                // list do not change what the adapter holds.
                val updatedTopics = topics.toMutableList().apply {
                    clear()
                    addAll(viewModels)
                }.toList()
                // topics must hold the new list before dispatchUpdatesTo, because RecyclerView
                // reads getItemCount and getObjForPosition as it handles the notifications.
                topics = updatedTopics
                diffResult.dispatchUpdatesTo(this@FollowFeedAdapter)
            }
        }
    }

    class TopicDiffHandler(oldList: List<TopicViewModel>, newList: List<TopicViewModel>)
        : SimpleDiffUtilHandler<TopicViewModel>(oldList = oldList, newList = newList) {
        override fun areSameContent(
            a: TopicViewModel,
            b: TopicViewModel,
        ): Boolean {
            return a == b
        }
    }
}
