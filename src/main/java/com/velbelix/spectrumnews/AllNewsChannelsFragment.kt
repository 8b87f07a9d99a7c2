/*
 * Shows the live channels as a list grouped by stream group and lets the user switch the playing
 * stream. onCreateView inflates the binding, which first creates AllChannelsViewModel with the
 * sign-in state and current stream. onViewCreated sets up the toolbar and list and starts
 * collecting the view state. Each emitted state rebuilds the list as one header adapter plus one
 * channel adapter per group. A tap selects the stream on the activity-scoped TVChannelViewModel,
 * so the choice outlives this fragment, then pops back.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.spectrumnews.adapters.TVChannelAdapter
import com.velbelix.spectrumnews.adapters.TVChannelHeaderAdapter
import com.velbelix.spectrumnews.databinding.FragmentAllChannelsBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.ExperienceTrigger
import com.velbelix.spectrumnews.managers.FeedbackManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.AllChannelsData
import com.velbelix.spectrumnews.viewmodel.AllChannelsViewModel
import com.velbelix.spectrumnews.viewmodel.AllChannelsViewState
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.ChannelSelectItemUiModel
import com.velbelix.spectrumnews.viewmodel.TVChannelViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AllNewsChannelsFragment : ViewModelsExceptionHandlingFragment(), ChannelsListAdapterHandler {

    /**
     * Set in onCreateView and cleared in onDestroyView; other methods use safe calls, so they do
     * nothing while no view exists.
     */
    private var binding: FragmentAllChannelsBinding? = null
    private val streamGroups = FirebaseManager.streamInfoGroups

    // The trial configs are handed over as a provider, not as a value
    private val authViewModel: AuthViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager::getTrialConfigs) }
    )

    /**
     * Scoped to the host activity, so these parameters and the stored region are used only if the
     * activity has not created this ViewModel yet.
     */
    private val tvChannelViewModel: TVChannelViewModel by activityViewModel(
        parameters = { parametersOf(streamGroups, SharedPreferenceManager.getRegion(context)) }
    )

    /**
     * The parameters are read only when this ViewModel is first created, on the first access in
     * onCreateView. Sign-in state and current stream are captured then.
     */
    private val viewModel: AllChannelsViewModel by viewModel(
        parameters = {
            parametersOf(AllChannelsData(
                isAuthenticated = hasAllChannelAccess(authViewModel),
                selectedStreamId = tvChannelViewModel.viewState.value.streamId,
                streamInfoGroups = streamGroups,
                currentlyPlayingChannelHeader = getString(R.string.currently_playing_channel_header)))
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAllChannelsBinding.inflate(inflater, container, false).apply {
            // Ties bound observables to the view's lifecycle rather than the fragment's, so they
            // stop updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AllNewsChannelsFragment.viewModel
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection only begins when the view reaches STARTED, so the layout manager set just
        // after is in place before any adapter is attached.
        subscribeToViewModel()
        initializeFragment()
    }

    /**
     * Returns true only for a present, logged-in auth state whose provider is not TEMP_PASS; a
     * null state gives false, and a logged-in TEMP_PASS user also gets false.
     */
    private fun hasAllChannelAccess(model: AuthViewModel): Boolean {
        val isLoggedInUser = model.authState.value?.let {
            it.isLoggedIn && model.providerType != ProviderType.TEMP_PASS
        } ?: false

        return isLoggedInUser
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another page view with the stream
        // and region read at that moment.
        AdobeAnalyticsManager.trackState("Live Channel Selector",
            viewModel.buildPageViewAnalytics(
                tvChannelViewModel.viewState.value.streamId,
                SharedPreferenceManager.getRegion(context)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapters, which hold this fragment as their click handler, before the
        // binding is dropped.
        binding?.allChannelsListRecyclerView?.adapter = null
        binding = null
    }

    override fun onChannelItemSelected(channelSelectItemUiModel: ChannelSelectItemUiModel) {
        // Selects before popping so the new stream is already set on the activity-scoped model
        // when this fragment leaves.
        selectChannel(channelSelectItemUiModel)
        findNavController().popBackStack()
        FeedbackManager.track(ExperienceTrigger.ChangeLiveStream, context)
    }

    private fun initializeFragment() {
        val toolbar = binding?.toolbar?.root
        toolbar?.setupBackNavigationTracking(requireActivity(), findNavController())
        toolbar?.applyInsets()

        binding?.allChannelsListRecyclerView?.apply {
            layoutManager = LinearLayoutManagerWithSmoothScroller(requireContext(), RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            // The list's size does not depend on its adapter content.
            setHasFixedSize(true)
        }
    }

    private fun renderContent(viewState: AllChannelsViewState) {
        // An empty map keeps whatever adapter is already shown; any other state replaces the whole
        // adapter. For example, two groups give four adapters: header, channels, header, channels.
        if (viewState.allChannels.isNotEmpty()) {
            val adapters = mutableListOf<RecyclerView.Adapter<*>>()
            viewState.allChannels.entries.forEach {
                adapters.add(TVChannelHeaderAdapter(listOf(it.key.groupName)))
                adapters.add(TVChannelAdapter(it.value, this))
            }
            binding?.allChannelsListRecyclerView?.adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                adapters)
        }
    }

    private fun selectChannel(channelSelectItemUiModel: ChannelSelectItemUiModel) {
        tvChannelViewModel.selectStream(
            channelSelectItemUiModel.streamInfo,
            channelSelectItemUiModel.tvChannel,
            true
        )
    }

    private fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so a returning view renders again from a fresh collection.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collect {
                        renderContent(it)
                    }
                }
            }
        }
    }
}
