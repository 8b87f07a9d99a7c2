/*
 * Shows the third-party TV providers and signs in with the one tapped. Auth state from the
 * activity-wide AuthViewModel is fed into this screen's view model. Its view state drives the
 * spinner and the provider list, and leaves the flow on success. A tap records an analytics
 * action, tells the view model the sign-in started, then asks AuthViewModel to log in with that
 * provider's id.
 */
package com.velbelix.spectrumnews.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.mvpd.Provider
import com.velbelix.spectrumnews.databinding.FragmentMvpdPickerBinding
import com.velbelix.spectrumnews.databinding.MvpdProviderItemBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.utils.ViewBindingUtil
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.MvpdPickerViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Lists the other TV providers (their logos); picking one signs in with it. A sign-in that
 * succeeds leaves the sign-in flow.
 */
class MvpdPickerFragment : Fragment() {

    /**
     * Scoped to the activity, so this is the same instance the other sign-in screens use. The
     * trial config getter is used only if the view model is first created here.
     */
    private val authViewModel: AuthViewModel by activityViewModel {
        parametersOf(FirebaseManager::getTrialConfigs)
    }
    /**
     * Scoped to this fragment, and the source of the view state collected below.
     */
    private val viewModel: MvpdPickerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMvpdPickerBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.providerRecyclerView.layoutManager = LinearLayoutManager(context)
        // The page view is tracked on every view creation, with the saved region.
        AdobeAnalyticsManager.trackState(
            "MVPD Picker",
            viewModel.buildMvpdPickerAnalyticsDataPoints(SharedPreferenceManager.getRegion(context))
        )
        // Each auth state is passed on with the provider type, so the picker's view model sees how
        // the login started below turns out.
        authViewModel.authState.observe(viewLifecycleOwner) { viewModel.updateAuthState(it, authViewModel.providerType) }
        // Launched in the view's lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // A new adapter is made for every state, so the list is reset even when only the
                // loading flag changed.
                binding.providerRecyclerView.adapter = ProviderAdapter(state.thirdPartyProviders)
                // The destination check keeps a success state that repeats after this screen is
                // left, or while another screen is on top, from popping again. The pop removes
                // everything down to and including the start sign-in screen.
                if (state.signInSuccessful && findNavController().currentDestination?.id == R.id.mvpdPickerFragment) {
                    findNavController().popBackStack(R.id.startSignInFragment, true)
                }
            }
        }
        return binding.root
    }

    private fun onProviderClicked(provider: Provider) {
        AdobeAnalyticsManager.trackAction("loginStart", viewModel.buildMvpdPickerSelectActionDataPoints(provider.mvpdId))
        // The view model is told the sign-in started before login is called, so it already knows
        // this when the resulting auth states arrive.
        viewModel.onProviderSignInClicked()
        authViewModel.login(provider.mvpdId)
    }

    /**
     * Inner, so row taps reach the fragment's onProviderClicked. The list is fixed for each
     * adapter, and the next state replaces the adapter.
     */
    private inner class ProviderAdapter(private val providers: List<Provider>) :
        RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder>() {

        inner class ProviderViewHolder(val binding: MvpdProviderItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProviderViewHolder(MvpdProviderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = providers.size

        override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
            val provider = providers[position]
            holder.binding.root.contentDescription = provider.displayName
            // The row root is the logo image itself, and its description is the provider's name
            // for screen readers.
            ViewBindingUtil.loadImage(holder.binding.root, provider.logoUrl)
            holder.binding.root.setOnClickListener { onProviderClicked(provider) }
        }
    }
}
