/*
 * Shows the candidates of one race. It reads the position and election from the navigation
 * arguments, builds a RaceViewModel from them, binds that view model to the layout and feeds its
 * candidate flow into a RecyclerView adapter while the view is started. The fragment is the
 * adapter's handler: selection taps go back to the view model, and row taps navigate to the
 * candidate screen. Analytics events from the view model, plus a screen-state event on each
 * resume, go to AdobeAnalyticsManager. onDestroyView releases the view references and tells the
 * adapter that the lifecycle has ended.
 */
package com.velbelix.spectrumnews

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.RaceCandidateAdapter
import com.velbelix.spectrumnews.databinding.FragmentRaceBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.politicshub.RaceHandler
import com.velbelix.spectrumnews.viewmodel.RaceViewModel
import kotlinx.coroutines.launch

class RaceFragment : ViewModelsExceptionHandlingFragment(), RaceHandler, CivicEngineFeedbackHandler {
    private val args: RaceFragmentArgs by navArgs()
    /**
     * Lazy, so the arguments are read on first use, once the fragment already holds them. The view
     * model is constructed directly rather than through a provider, so it lives exactly as long as
     * this fragment object.
     */
    private val raceViewModel: RaceViewModel by lazy {
        RaceViewModel(args.position, args.electionId, args.electionName)
    }
    /**
     * Both fields are nullable so that onDestroyView can drop them, because they belong to one
     * view instance and not to the fragment.
     */
    private var recyclerView: RecyclerView? = null
    private var raceAdapter: RaceCandidateAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: FragmentRaceBinding = FragmentRaceBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.obj = raceViewModel
        binding.civicEngineFeedbackHandler = this

        // The binding shows the race's header and feedback footer; the list holds its candidates,
        // each with its save control, and shows the voter's saved pick as the view model reads it.
        raceAdapter = RaceCandidateAdapter(raceViewModel.candidatesFlow.value, this)
        // repeatOnLifecycle stops both collections when the view falls below STARTED and restarts
        // them when it returns, so the adapter is not updated off screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This collection runs in its own child launch because collect never returns.
                // Inline, it would block the analytics collection below from ever starting.
                launch { raceViewModel.candidatesFlow.collect { raceAdapter?.refreshCandidates(it) } }
                raceViewModel.analyticEvent.collect { (action, data) -> AdobeAnalyticsManager.trackAction(action, data) }
            }
        }

        val smoothScroller = LinearLayoutManagerWithSmoothScroller(context, LinearLayoutManager.VERTICAL, false)
        recyclerView = binding.raceCandidateRecyclerView
        recyclerView?.layoutManager = smoothScroller
        recyclerView?.adapter = raceAdapter

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The region is read again on each resume, so the state event carries whatever region is
        // saved at that moment.
        val analytics = raceViewModel.buildRaceAnalyticsDataPoints(SharedPreferenceManager.getRegion(context))
        AdobeAnalyticsManager.trackState("Elections Race Candidates List", analytics)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView = null
        // The adapter is told the lifecycle has ended before this fragment lets go of it.
        raceAdapter?.setLifecycleDestroyed()
        raceAdapter = null
    }

    override fun onCivicEngineFeedbackClicked(view: View) {
        // If the fragment is detached, activity is null and the feedback tap does nothing.
        val ctx = activity ?: return
        ctx.launchNewIntentWithUri(Uri.parse(FirebaseManager.politicsFeedbackUrl))
    }

    override fun onCandidateSelectionClicked(candidateId: String) {
        raceViewModel.changeCandidateSelectionStatus(candidateId)
    }

    override fun onRaceCandidateClicked(candidateId: Int?, candidateParty: String?) {
        // A position with no name produces an empty race name, not a null argument.
        val raceName = args.position.name.orEmpty()

        //navigate to the Candidate screen clearly indicating here what race we came from
        if (candidateId != null  && candidateParty != null) {
            val action = RaceFragmentDirections.actionRaceToCandidate(candidateId, args.electionId, args.electionName, raceName, candidateParty)
            findNavController().navigate(action)
        }
    }
}
