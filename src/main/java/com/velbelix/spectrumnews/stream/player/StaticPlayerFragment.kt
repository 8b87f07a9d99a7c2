/*
 * Shows the still layout and toggles its spinner from the shared `StreamViewModel`. The spinner is
 * visible only while the stream state is `Starting` and hidden in every other state. Collection
 * follows the view's lifecycle.
 */
package com.velbelix.spectrumnews.stream.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velbelix.spectrumnews.data.StreamState
import com.velbelix.spectrumnews.databinding.PlayerStaticBinding
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.StreamViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/** The player's place before a video plays: its still, with a spinner while the stream starts. */
class StaticPlayerFragment : Fragment() {

    /**
     * This is the same activity-scoped instance that StreamFragment and VideoPlayerFragment use.
     */
    private val streamViewModel: StreamViewModel by activityViewModel(
        parameters = { parametersOf(FirebaseManager::concurrencyEnabled, FirebaseManager::videoPlaybackRetryLimit) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PlayerStaticBinding.inflate(inflater, container, false)
        // The view lifecycle owner already exists here. Collection runs only while started and
        // ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The local binding is captured by the collector, so no field is needed.
                streamViewModel.streamState.collect { binding.streamProgressBar.isVisible = it is StreamState.Starting }
            }
        }
        return binding.root
    }
}
