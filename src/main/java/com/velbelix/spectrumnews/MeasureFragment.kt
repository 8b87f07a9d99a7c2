/*
 * Shows one ballot measure from the navigation arguments as a vertical list and lets the voter
 * pick yes or no. The view model is built lazily from the args. Each new view gets a new adapter
 * built from that view model's rows, with this fragment acting as both its feedback handler and
 * its decision handler. A decision updates the view model and rebuilds the rows. onResume scrolls
 * the list to the top and reports an analytics state, and onDestroyView releases the adapter and
 * list.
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
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.adapters.MeasureAdapter
import com.velbelix.spectrumnews.databinding.FragmentMeasureBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.FirebaseManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.politicshub.MeasureDescriptionFragmentArgs
import com.velbelix.spectrumnews.politicshub.MeasureHandler
import com.velbelix.spectrumnews.extension.launchNewIntentWithUri
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.MeasureViewModel

class MeasureFragment : ViewModelsExceptionHandlingFragment(), CivicEngineFeedbackHandler, MeasureHandler {

  private var recyclerView: RecyclerView? = null
  private val args: MeasureFragmentArgs by navArgs()
  /**
   * Because it is lazy, the args are read on first use rather than at construction. The instance
   * belongs to the fragment, not the view, so a selection made earlier is kept when the view is
   * recreated.
   */
  private val measureViewModel: MeasureViewModel by lazy { MeasureViewModel(args.measure, args.electionId, args.electionName) }
  private var measureAdapter: MeasureAdapter? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    val binding = FragmentMeasureBinding.inflate(inflater, container, false).apply {
      lifecycleOwner = viewLifecycleOwner
      obj = measureViewModel
    }

    // The measure's whole text opens on its own screen.
    binding.measureDescriptionShowMoreButton.setOnClickListener {
      findNavController().navigate(R.id.measureDescriptionFragment, MeasureDescriptionFragmentArgs(args.measure).toBundle())
    }

    // A fresh adapter is built per view. This fragment receives its feedback clicks and the
    // voter's yes or no pick.
    measureAdapter = MeasureAdapter(measureViewModel.buildViewModels(), this, this)

    // If this binding has no such list, recyclerView stays null and the scroll in onResume is
    // skipped.
    binding.measureRecyclerView?.let { rv ->
      recyclerView = rv
      rv.layoutManager = LinearLayoutManagerWithSmoothScroller(
          context, LinearLayoutManager.VERTICAL, false
      )
      rv.adapter = measureAdapter
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // Ensures the recycler view always starts at the top
    recyclerView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // The listener removes itself first, so the scroll runs only on the first layout after
        // this resume and not on every later layout change.
        view.removeOnLayoutChangeListener(this)
        recyclerView?.smoothScrollToPosition(0)
      }
    }
    )

    // The data points are built with the saved region, which may be null.
    AdobeAnalyticsManager.trackState(
        "Election Ballot Measure Detail",
        measureViewModel.buildMeasureAnalyticsDataPoints(SharedPreferenceManager.getRegion(context))
    )
  }

  override fun onCivicEngineFeedbackClicked(view: View) {
    // Nothing happens when the fragment is not attached to an activity.
    activity?.let {
      it.launchNewIntentWithUri(Uri.parse(FirebaseManager.getPoliticsFeedbackUrl()))
    }
  }

  /**
   * The id is not used. The choice is stored in the view model, then every row is rebuilt and
   * handed to the adapter so that all rows show the new selection.
   */
  override fun onMeasureDecisionSelected(id: String?, isPro: Boolean) {
    measureViewModel.changeMeasureSelection(isPro)
    measureAdapter?.refreshViewModels(measureViewModel.buildViewModels())
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The adapter is told its lifecycle ended before the reference is dropped. onCreateView builds
    // a new one the next time the view is created.
    measureAdapter?.setLifecycleDestroyed()
    measureAdapter = null
    recyclerView = null
  }
}
