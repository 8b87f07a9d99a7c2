/*
 * Shows the reader's recent activity in a list and routes a tapped item to its destination. An
 * activity-scoped auth view model feeds the signed-in flag into the recent-activity view model. It
 * is passed first as a constructor parameter, then through updateSignedIn on every auth change.
 * The view model's viewState drives both the adapter rows and a message shown when nothing is
 * listed. Taps come back from the adapter into onRecentActivityClicked, which either navigates
 * with generated directions or hands podcasts to the host activity.
 */
package com.velbelix.spectrumnews.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.velbelix.spectrumnews.AuthParametersProvider
import com.velbelix.spectrumnews.MainActivity
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.ViewModelsExceptionHandlingFragment
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

private const val RECENT_ACTIVITY_ACTION_PAGE_NAME = "Recent Activity"

/**
 * The reader's recent activity, opened from settings and the "where you left off" row: an article
 * or video opens the article (a video at the time played), a podcast episode the podcast player.
 * A signed-out reader is asked to sign in.
 */
class RecentActivityFragment : ViewModelsExceptionHandlingFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same auth state as other screens of the
     * host.
     */
    private val authViewModel: AuthViewModel by activityViewModel(parameters = AuthParametersProvider)
    private val recentActivityViewModel: RecentActivityViewModel by viewModel {
        // Read once, when the view model is first created; a missing auth value counts as signed
        // out, and later changes arrive through the observer in onViewCreated.
        parametersOf(authViewModel.authState.value?.isLoggedIn() == true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recent_activity, container, false)
        view.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            title = RECENT_ACTIVITY_ACTION_PAGE_NAME
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        val message = view.findViewById<TextView>(R.id.recentActivityMessage)
        val adapter = RecentActivityAdapter(onRecentActivityClicked = ::onRecentActivityClicked)
        view.findViewById<RecyclerView>(R.id.recentActivityRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            recentActivityViewModel.viewState.collect { state ->
                message.setText(if (state.signedInAsUser) R.string.recent_activity_empty else R.string.recent_activity_signed_out)
                // Example: loading finished, an empty list and a signed-out reader show the
                // signed-out text; any items, or a load in progress, hide the message.
                message.isVisible = !state.isLoading && state.recentActivityItems.isEmpty()
                adapter.setRecentActivity(state.recentActivityItems)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addExceptionObserverTo(recentActivityViewModel)
        // Keeps the view model's signed-in flag current after a sign-in or sign-out while this
        // view exists.
        authViewModel.authState.observe(viewLifecycleOwner) { recentActivityViewModel.updateSignedIn(it.isLoggedIn()) }
    }

    private fun onRecentActivityClicked(item: RecentActivityItem, position: Int) {
        val directions = when (val data = item.data) {
            is RecentActivityData.RecentActivityArticle -> RecentActivityFragmentDirections.actionRecentActivityToArticleDetail(
                articleUrl = data.url, lastPlatformInteractedWith = item.lastPlatformInteractedWith
            )
            is RecentActivityData.RecentActivityVod -> RecentActivityFragmentDirections.actionRecentActivityToArticleDetail(
                articleUrl = data.url,
                articleVodPlayedTimeMilliseconds = if (data.isFinished) 0L else data.playTimeMilliseconds,
                lastPlatformInteractedWith = item.lastPlatformInteractedWith
            )
            is RecentActivityData.RecentActivityPodcast -> {
                (activity as MainActivity).showAppropriatePodcastPlayer(data.podcastEpisode, null)
                // Podcasts play in place through the host, which must be MainActivity, so no
                // navigation follows.
                return
            }
        }
        findNavController().navigateSafe(directions)
    }
}
