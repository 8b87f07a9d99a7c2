/*
 * Keeps a topic list in step with the follow state stored in shared preferences. onResume passes
 * the stored followed topics, region topics and region name to the view model. Each emission of
 * its topicViewModels flow replaces the adapter's whole list, after this fragment is set as every
 * item's handler. Heart taps then come back through onFollowChanged, which writes to preferences
 * only when the tapped state and the stored state disagree.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.databinding.FragmentManageTopicsBinding
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.Follow
import com.velbelix.spectrumnews.viewmodel.ManageTopicsViewModel
import com.velbelix.spectrumnews.viewmodel.TopicHandler
import com.velbelix.spectrumnews.viewmodel.TopicViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Manage topics: the region's topics and the followed ones, each with a heart that follows or
 * unfollows it; the following tab shows the followed topics' articles.
 */
class ManageTopicsFragment : Fragment(), TopicHandler {

    /**
     * Resolved from Koin on first access, with no parameters, and kept for this fragment's
     * lifetime.
     */
    private val manageTopicsViewModel: ManageTopicsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentManageTopicsBinding.inflate(inflater, container, false)
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        val topicsAdapter = TopicsAdapter()
        binding.topicsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.topicsRecyclerView.adapter = topicsAdapter
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts over with a new adapter when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            // The handler is set on every emitted item before the adapter sees it, so a heart tap
            // on any row reaches this fragment.
            manageTopicsViewModel.topicViewModels.collect { topics ->
                topics.forEach { it.handler = this@ManageTopicsFragment }
                topicsAdapter.topics = topics
                // The whole list is swapped, so every row is rebound rather than diffed.
                topicsAdapter.notifyDataSetChanged()
            }
        }
        return binding.root
    }

    /**
     * Runs on each return to the screen, so follow changes made on other screens show up here.
     */
    override fun onResume() {
        super.onResume()
        // A missing region gives an empty region name, not null.
        manageTopicsViewModel.updateTopics(
            SharedPreferenceManager.followInterests(context),
            SharedPreferenceManager.regionTopics(context),
            SharedPreferenceManager.getRegion(context)?.name.orEmpty(),
        )
    }

    /** A topic's row opens nothing here; its heart follows it. */
    override fun onInterestSelected(topic: Topic) = Unit

    override fun onFollowChanged(topic: Topic, isFollowing: Follow) {
        // Compares the heart's new state with the stored one and calls setFollowedInterest only
        // when they differ; a repeated event with the same state does nothing.
        if ((isFollowing == Follow.FOLLOWING) != SharedPreferenceManager.isTopicFollowed(topic, context)) {
            SharedPreferenceManager.setFollowedInterest(topic, context)
        }
    }

    /**
     * Binds each row of cell_interest to the TopicViewModel at its position.
     */
    private class TopicsAdapter(var topics: List<TopicViewModel> = emptyList()) : SingleLayoutAdapter(R.layout.cell_interest) {
        override fun getItemCount() = topics.size
        override fun getObjForPosition(position: Int): Any = topics[position]
        /**
         * Binds the topic's view model to the layout's viewModel variable; nothing else is set on
         * the row here.
         */
        override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) = holder.bind(mapOf(BR.viewModel to topics[position]))
    }
}
