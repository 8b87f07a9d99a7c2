/*
 * Shows one category of a candidate's endorsements, taken from the navigation arguments, and sends
 * the screen's taps elsewhere. The arguments' endorsementsData seeds the view model and also gives
 * the toolbar its title. The list's adapter gets the view model's endorsements once, when the view
 * is built, and calls endorsementClicked back. A tap on an endorser opens its website, and the
 * feedback control opens the politics feedback address from FirebaseManager. A message's
 * destination goes through the internal deep link handling, using this screen's own action to a
 * sections list.
 */
package com.velbelix.spectrumnews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbelix.spectrumnews.adapters.EndorsementsAdapter
import com.velbelix.spectrumnews.data.politicshub.Endorsement
import com.velbelix.spectrumnews.databinding.FragmentEndorsementCategoryBinding
import com.velbelix.spectrumnews.extension.applyInsets
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.extension.navigateToInternalDeepLink
import com.velbelix.spectrumnews.extension.setupBackNavigationTracking
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.EndorsementCategoryViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubDisclaimerComponentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One category of a candidate's endorsements: the endorsers, by name, each opening its website.
 */
class EndorsementCategoryDetailFragment : ViewModelsExceptionHandlingFragment(), EndorsementsHandler,
    CivicEngineFeedbackHandler, CivicEngineMessagesHandler {
    private val args: EndorsementCategoryDetailFragmentArgs by navArgs()
    /**
     * The view model is created through Koin with the same endorsementsData that the toolbar title
     * reads.
     */
    private val viewModel: EndorsementCategoryViewModel by viewModel { parametersOf(args.endorsementsData) }
    private val disclaimerComponentViewModel: PoliticsHubDisclaimerComponentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentEndorsementCategoryBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The same view model also feeds the footer, and this fragment is the footer's handler, so
        // onCivicEngineFeedbackClicked arrives here.
        binding.footerViewModel = viewModel
        binding.footerHandler = this
        binding.civicEngineMessagesHandler = this
        binding.disclaimerComponentViewModel = disclaimerComponentViewModel
        binding.endorsementsRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is given the endorsements current at this moment, and nothing here passes it
        // later changes to viewState.
        binding.endorsementsRecyclerView.adapter = EndorsementsAdapter(viewModel.viewState.value.endorsementsData.endorsements, this)
        binding.toolbar.root.title = args.endorsementsData.candidateName
        binding.toolbar.root.setupBackNavigationTracking(requireActivity(), findNavController())
        binding.toolbar.root.applyInsets()
        return binding.root
    }

    override fun endorsementClicked(endorsement: Endorsement) {
        // An endorser with no website address does nothing when tapped.
        endorsement.websiteUrl?.let { requireActivity().launchNewIntentWithUri(Uri.parse(it)) }
    }

    /**
     * A deep link to a sections list leaves through the action id passed here, which starts from
     * this screen's destination.
     */
    override fun onMessageClicked(destination: String) = navigateToInternalDeepLink(
        destination, sectionsActionResId = R.id.action_nav_endorsement_category_to_sectionsListDetailFragment
    )

    override fun onCivicEngineFeedbackClicked(view: View) {
        requireActivity().launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }
}
