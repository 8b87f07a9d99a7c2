/*
 * Shows one election's races and measures in two lists fed by BallotViewModel, whose view state
 * also drives the loader, the empty message and the feedback footer. On first creation, while the
 * instructions haven't been viewed, it opens the instructions dialog; on each resume it asks the
 * view model to refresh saved picks. Tapping a race converts it to a Position for the race screen,
 * while a measure goes unchanged to the measure screen. The feedback footer opens an external URL,
 * and messages follow internal deep links.
 */
package com.velbelix.spectrumnews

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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.adapters.BallotItemAdapter
import com.velbelix.spectrumnews.data.CandidateByPosition
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.Position
import com.velbelix.spectrumnews.data.politicshub.Race
import com.velbelix.spectrumnews.databinding.FragmentBallotBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.politicshub.BallotHandler
import com.velbelix.spectrumnews.viewmodel.BallotItemUiModel
import com.velbelix.spectrumnews.viewmodel.politicshub.BallotViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The voter's ballot for one election: its races and measures, each opening its own screen with
 * the pick the voter saved for it. The plan-your-ballot instructions show until the voter has read
 * them once.
 */
class BallotFragment : ViewModelsExceptionHandlingFragment(), BallotHandler, CivicEngineFeedbackHandler {
    private val args: BallotFragmentArgs by navArgs()
    /**
     * Koin builds the view model with this screen's ballot argument.
     */
    private val viewModel: BallotViewModel by viewModel { parametersOf(args.ballot) }
    private val disclaimerComponentViewModel: PoliticsHubDisclaimerComponentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view the base class returns is not used; the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentBallotBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, observable data in the layout expressions would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.obj = viewModel
        binding.handler = this
        // This fragment also serves as the feedback and message handler.
        binding.civicFeedbackHandler = this
        binding.civicMessageHandler = this
        binding.disclaimerViewModel = disclaimerComponentViewModel

        // Both adapters start empty, and each view state fills them.
        val races = BallotItemAdapter<Race>(emptyList(), this)
        val measures = BallotItemAdapter<Measure>(emptyList(), this)
        binding.racesRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.racesRecyclerView.adapter = races
        binding.measuresRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.measuresRecyclerView.adapter = measures
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is started and restarts on each return, so the
            // latest state is applied again; it ends with the view's lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    races.refreshBallotItems(state.races)
                    // Every emission refreshes both lists and all visibilities together.
                    measures.refreshBallotItems(state.measures)
                    binding.progressLoader.isVisible = state.isLoading
                    binding.racesGroup.isVisible = state.showRaces
                    binding.measuresGroup.isVisible = state.showMeasures
                    binding.cellBallotNoneLayout.root.isVisible = state.showEmpty
                    binding.cellPoliticsHubFeedbackFooterLayout.root.isVisible = state.showCivicEngineFeedback
                }
            }
        }
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null savedInstanceState limits this to first creation, so a configuration change
        // doesn't reopen the dialog; the preference check skips it once the voter has read the
        // instructions.
        if (savedInstanceState == null && !SharedPreferenceManager.hasViewedPlanYourBallotInstructions(context)) {
            val ballot = args.ballot
            // The dialog gets the election's id and name.
            findNavController().navigate(
                R.id.planYourBallotInstructionsDialogFragment,
                PlanYourBallotInstructionsDialogFragmentArgs(ballot.electionId, ballot.electionName).toBundle()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A pick saved or cleared on a race or measure screen shows on return.
        viewModel.refreshSavedItems()
    }

    override fun onBallotItemSelected(item: BallotItemUiModel<*>) {
        // The when has no else, so an item that is neither a Race nor a Measure does nothing.
        when (val choice = item.item) {
            is Race -> findNavController().navigate(
                R.id.raceFragment, RaceFragmentArgs(choice.toPosition(), item.electionId, item.electionName).toBundle()
            )
            is Measure -> findNavController().navigate(
                R.id.measureFragment, MeasureFragmentArgs(choice, item.electionId, item.electionName).toBundle()
            )
        }
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        // The URL is read at tap time, not when the view is built.
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }

    override fun onMessageClicked(destination: String) {
        navigateToInternalDeepLink(destination)
    }
}

/**
 * The ballot's race as the race screen's position: its id, name, description and candidates.
 */
private fun Race.toPosition() = Position(
    positionId = databaseId, paperworkInstructions = null, generalDate = null, subAreaValue = null,
    normalizedPosition = null, subAreaName = null, retention = null, unexpiredTerm = null, employmentType = null,
    primaryDate = null, state = null,
    candidates = candidacies.map { candidacy ->
        CandidateByPosition(
            id = candidacy.candidate.id.toIntOrNull(),
            firstName = candidacy.candidate.firstName,
            lastName = candidacy.candidate.lastName,
            partyName = candidacy.parties.firstOrNull()?.name,
            withdrawn = candidacy.withdrawn.toString(),
            thumbUrl = candidacy.candidate.images.firstOrNull()?.url,
        )
    },
    selectionsAllowed = null, generalFilingEnd = null, description = description, eligibilityRequirements = null,
    filingRequirements = null, updatedAt = null, hasUnknownBoundaries = null, tier = null, slug = null, laStyle = null,
    salary = null, numberOfSeats = null, name = name, level = null, positionType = null, runoffDate = null,
    judicial = null, primaryFilingEnd = null, electionDay = null
)
