/*
 * Shows the office holders for the voter's saved location, grouped under one header per level of
 * government, and sends taps from the list, the address row, the disclaimer and the feedback link
 * to other screens. The representatives are requested once per fragment in onCreate, from the
 * location saved in shared preferences. The view then collects the view model's state while
 * started and rebuilds the list from each state. A state that asks for onboarding replaces this
 * screen with the location screen, which returns here once an address is given. The fragment
 * itself is the handler that the binding and the representative rows call back.
 */
package com.velbelix.spectrumnews.politicshub

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.PoliticsAddressSearchFragmentArgs
import com.velbelix.spectrumnews.PoliticsHubProfileFragmentArgs
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.ViewModelsExceptionHandlingFragment
import com.velbelix.spectrumnews.adapters.PositionHeaderAdapter
import com.velbelix.spectrumnews.adapters.RepresentativeAdapter
import com.velbelix.spectrumnews.data.politicshub.Person
import com.velbelix.spectrumnews.data.politicshub.Profile
import com.velbelix.spectrumnews.data.politicshub.Url
import com.velbelix.spectrumnews.databinding.FragmentExploreYourGovernmentBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.VoterLocationHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Explore your government: the office holders at the voter's address, under a header for each
 * level of government. Without an address, the voter is asked for one first.
 */
class ExploreYourGovernmentFragment : ViewModelsExceptionHandlingFragment(), VoterLocationHandler,
    CivicEngineFeedbackHandler, CivicEngineMessagesHandler, OfficeHolderHandler {
    /**
     * Both view models come from Koin lazily on first access and are scoped to this fragment, so a
     * recreated view reuses them.
     */
    private val viewModel: ExploreYourGovernmentViewModel by viewModel()
    private val disclaimerComponentViewModel: PoliticsHubDisclaimerComponentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so coming back from the back stack
        // with a new view reuses the view model's state instead of fetching again. A location
        // saved later reaches this screen only through a new copy of the destination, which the
        // address screens create when they replace it.
        viewModel.fetchRepresentatives(SharedPreferenceManager.voterLocation(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentExploreYourGovernmentBinding.inflate(inflater, container, false)
        // Lets the data-bound layout observe the view models only while the view lives; the
        // handlers set next are what the layout's address row, feedback link and disclaimer
        // messages call.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.disclaimerComponentViewModel = disclaimerComponentViewModel
        binding.addressHandler = this
        binding.feedBackHandler = this
        binding.civicEngineMessagesHandler = this
        binding.yourRepresentativesRecyclerView.layoutManager = LinearLayoutManager(context)
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts a
        // new one when it is started again, so no state is applied to a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    if (state.launchOnboarding) {
                        askForVoterLocation()
                        return@collect
                    }
                    binding.progressBar.isVisible = state.isLoading
                    // A new ConcatAdapter is built for every state. Each level gives a one-item
                    // header adapter followed by its representatives' adapter, so two levels give
                    // four adapters in the order header, holders, header, holders; an empty map
                    // gives an empty list.
                    binding.yourRepresentativesRecyclerView.adapter = ConcatAdapter(
                        state.officeHoldersByLevel.flatMap { (level, representatives) ->
                            listOf(
                                PositionHeaderAdapter(listOf(level)),
                                RepresentativeAdapter(representatives, state.vacantPositionMessage, this@ExploreYourGovernmentFragment)
                            )
                        }
                    )
                }
            }
        }
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        return binding.root
    }

    /** The politics hub's location screen, which comes back here once the voter gave an address. */
    private fun askForVoterLocation() {
        // Pops this destination, inclusive, before opening the location screen, so back from there
        // does not land on a screen without an address; the argument tells the location flow to
        // come back to explore your government and replace any copy of it.
        findNavController().navigate(
            R.id.politicsHubLocationFragment,
            PoliticsHubLocationFragmentArgs(PoliticsHubDestination(R.id.explore_government_dest, popUpToOnSuccessDestinationId = true)).toBundle(),
            navOptions { popUpTo(R.id.explore_government_dest) { inclusive = true } }
        )
    }

    /**
     * Changing the address skips the location screen and keeps this one on the stack; on success
     * the search replaces it with a new copy, whose onCreate fetches again for the new location.
     */
    override fun onVoterAddressPressed(view: View) {
        findNavController().navigate(
            R.id.politicsAddressSearchFragment,
            PoliticsAddressSearchFragmentArgs(PoliticsHubDestination(R.id.explore_government_dest, popUpToOnSuccessDestinationId = true)).toBundle()
        )
    }

    override fun onOfficeHolderClicked(email: String?, party: String, person: Person, title: String, urls: List<Url>?) {
        // The profile is built from the tapped row alone and carries the device's current language
        // code, such as "en" or "es".
        val profile = Profile(
            currentPositionName = title, email = email, partyName = party, person = person,
            userLanguage = Locale.getDefault().language, urls = urls
        )
        findNavController().navigate(R.id.politicsHubProfileFragment, PoliticsHubProfileFragmentArgs(profile).toBundle())
    }

    /**
     * Vacant seats and disclaimer messages both carry an internal deep link destination and open
     * it the same way.
     */
    override fun onVacantPositionClicked(destination: String) = navigateToInternalDeepLink(destination)

    override fun onMessageClicked(destination: String) = navigateToInternalDeepLink(destination)

    /**
     * The feedback URL is read from FirebaseManager at tap time and opened through a new intent.
     */
    override fun onCivicEngineFeedbackClicked(view: View) {
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }
}
