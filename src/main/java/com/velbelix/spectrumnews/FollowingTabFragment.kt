/*
 * Builds the following tab. Its view model is seeded with the followed topics stored in shared
 * preferences. A coroutine on the view's lifecycle collects the view model's combined state into
 * the article list and the empty-state views. Each resume reads the region and the followed topics
 * again, so topics followed or unfollowed on other screens show up when the tab returns, and then
 * sends the page's analytics state. Tapping an article navigates to its detail screen with its
 * URL, and the browse button navigates to the topics screen.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.adapters.ArticleSelectionHandler
import com.velbelix.spectrumnews.adapters.FollowingTabAdapter
import com.velbelix.spectrumnews.databinding.FragmentFollowingTabBinding
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.topic.FollowingTabViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The following tab: the newest articles of the topics the reader follows. With none followed, it
 * offers to browse the topics (the manage topics screen).
 */
class FollowingTabFragment : ViewModelsExceptionHandlingFragment(), ArticleSelectionHandler {

    /**
     * The followed topics are read only when the view model is first created; later changes reach
     * it through updateTopics in onResume.
     */
    private val followingTabViewModel: FollowingTabViewModel by viewModel {
        parametersOf(SharedPreferenceManager.followInterests(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFollowingTabBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = followingTabViewModel
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        val articlesAdapter = FollowingTabAdapter(articleSelectionHandler = this)
        binding.topicRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.topicRecyclerView.adapter = articlesAdapter
        binding.browseTopicButton.setOnClickListener {
            findNavController().navigateSafe(FollowingTabFragmentDirections.actionNavFollowingFragment())
        }
        // The collection runs in the view's lifecycle scope, so it ends with the view and starts
        // again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            followingTabViewModel.followingViewStateFlowCombined.collect { state ->
                val noTopics = state.followedTopics.isEmpty()
                // With no followed topics the circle, title, message and browse button all show,
                // and with one or more they all hide; an empty followedTopics list makes noTopics
                // true, so all four are visible.
                listOf(binding.followCircle, binding.followTitle, binding.followMessage, binding.browseTopicButton).forEach { it.isVisible = noTopics }
                // The articles go to the adapter on every emission, whether or not any topics are
                // followed.
                articlesAdapter.updateArticles(state.data.layouts)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the view model's errors to the base fragment's handling once the view exists.
        addExceptionObserverTo(followingTabViewModel)
    }

    override fun onResume() {
        super.onResume()
        val region = SharedPreferenceManager.getRegion(context)
        // If there is no stored region, or the region has no publisher, the view model keeps its
        // current publisher.
        region?.publisher?.let(followingTabViewModel::updatePublisher)
        followingTabViewModel.updateTopics(SharedPreferenceManager.followInterests(context))
        // The analytics state is built from the region read above, which may be null.
        AdobeAnalyticsManager.trackState("Following", followingTabViewModel.buildAnalyticsRequirements(region))
    }

    override fun onArticleSelected(url: String) {
        findNavController().navigateSafe(FollowingTabFragmentDirections.actionNavArticleDetail(articleUrl = url))
    }
}
