/*
 * Shows a list of weather closures from an activity-scoped WeatherViewModel. The view model's
 * weatherClosuresViewState flow is collected while the view is at least STARTED, and each emission
 * is rendered into the empty layout, the list and the progress bar. The first emission that is
 * uninitialized and empty asks the view model to fetch closures. The binding exists only between
 * onCreateView and onDestroyView, so every view access goes through the nullable binding.
 */
package com.velbelix.spectrumnews.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.FragmentWeatherClosuresBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.helpers.BetweenRowDecorator
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.weather.WeatherClosuresViewState
import com.velbelix.spectrumnews.viewmodel.weather.WeatherViewModel
import com.velbelix.spectrumnews.weather.adapter.WeatherClosuresAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

class WeatherClosuresFragment : Fragment() {
    private var binding: FragmentWeatherClosuresBinding? = null

    /**
     * Shared with the host activity, so these parameters only matter when the activity first
     * creates the view model; with no selected location the coordinates fall back to (0.0, 0.0).
     */
    private val viewModel: WeatherViewModel by activityViewModel {
        parametersOf(
            FirebaseManager.headerGradient,
            SharedPreferenceManager.getRegion(requireContext()),
            SharedPreferenceManager.selectedLocation(requireContext())?.coordinates ?: Pair(0.0, 0.0)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWeatherClosuresBinding.inflate(inflater, container, false)
        binding?.apply {
            // Lets data binding expressions follow the view lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection suspends until the view reaches STARTED, which comes after onViewCreated
        // returns, so the adapter set up next exists before the first render.
        subscribeToViewModel()
        initializeFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding?.closureListRecyclerView?.adapter as? WeatherClosuresAdapter)?.setLifecycleDestroyed()
        binding?.closureListRecyclerView?.adapter = null
        binding = null
    }

    private fun initializeFragment() {
        binding?.toolbar?.root?.apply {
            setupBackNavigationTracking(requireActivity(), findNavController())
            applyInsets()
        }

        binding?.closureListRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Seeded with whatever closures the shared state already holds, so a return visit
            // shows data before the next emission.
            adapter = WeatherClosuresAdapter(viewModel.weatherClosuresViewState.value.closures)
            setHasFixedSize(true)
            AppCompatResources.getDrawable(requireContext(), R.drawable.inset_divider)?.let {
                addItemDecoration(BetweenRowDecorator(it, 1))
            }
        }
    }

    private fun renderContent(viewState: WeatherClosuresViewState) {
        // Until the state is initialized only the progress bar changes. Initialized, empty and not
        // loading shows the empty layout; any loading state hides both list and empty layout.
        if (viewState.isInitialized) {
            binding?.closureListEmptyLayout?.visibility =
                if (viewState.closures.isEmpty() && !viewState.isLoading) View.VISIBLE else View.GONE
            binding?.closureListRecyclerView?.visibility =
                if (viewState.closures.isEmpty() || viewState.isLoading) View.GONE else View.VISIBLE
            (binding?.closureListRecyclerView?.adapter as? WeatherClosuresAdapter)?.update(viewState.closures)
        }

        binding?.progressBar?.visibility =
            if (viewState.isLoading) View.VISIBLE else View.GONE
    }

    private fun subscribeToViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on each return to STARTED, so the fetch below can run again if
            // the state is still uninitialized.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.weatherClosuresViewState.collect { weatherClosuresState ->
                        // Load closures the first time the state is observed without data
                        if (!weatherClosuresState.isInitialized && weatherClosuresState.closures.isEmpty()) {
                            viewModel.fetchClosureAlert()
                        }
                        renderContent(weatherClosuresState)
                    }
                }
            }
        }
    }
}
