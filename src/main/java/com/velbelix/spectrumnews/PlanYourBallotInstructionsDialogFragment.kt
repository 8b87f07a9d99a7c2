/*
 * Shows a dialog of plan-your-ballot instructions that the user can leave only through its Okay
 * button. Opening it inflates the layout and builds a Material alert dialog around it. Each resume
 * sends an analytics state built from the stored region and the election name and id passed in as
 * navigation arguments. Dismissing the dialog records in shared preferences that the instructions
 * have been viewed.
 */
package com.velbelix.spectrumnews

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velbelix.spectrumnews.databinding.DialogPlanBallotBinding
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.PlanYourBallotInstructionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanYourBallotInstructionsDialogFragment : DialogFragment() {

    private val instructionsViewModel: PlanYourBallotInstructionsViewModel by viewModel()
    private val args: PlanYourBallotInstructionsDialogFragmentArgs by navArgs()

    /**
     * Holds the binding only between dialog creation and view destruction; it is null outside that
     * window, which is why it is read with safe calls.
     */
    private var viewBinding: DialogPlanBallotBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewBinding = DialogPlanBallotBinding.inflate(this.layoutInflater)
        val okayButton = viewBinding?.okayButton
        okayButton?.setOnClickListener {
            dismiss()
        }

        // The inflated root becomes the dialog's whole content, so the Okay button wired above
        // belongs to this dialog.
        val alertBuilder = MaterialAlertDialogBuilder(requireActivity())
            .setView(viewBinding?.root)
            .create()

        // Both flags are needed: the first blocks back-press cancelling of the fragment and the
        // second blocks outside taps on the dialog, so the user closes it through dismiss().
        isCancelable = false
        alertBuilder.setCanceledOnTouchOutside(false)
        return alertBuilder
    }

    /**
     * This runs on every resume, not only on first display, so returning to the dialog sends the
     * state again.
     */
    override fun onResume() {
        super.onResume()

        val analyticsTrackingData =
            instructionsViewModel.buildBallotInstructionsAnalyticsDataPoints(
                SharedPreferenceManager.getRegion(this.context),
                this.args.electionName,
                this.args.electionId
            )
        AdobeAnalyticsManager.trackState(
            pageName = "Elections Plan Your Ballot Modal",
            reqs = analyticsTrackingData
        )
    }

    /**
     * Any call to dismiss(), including the one from the Okay button, sets the viewed flag just
     * after the dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        SharedPreferenceManager.setHasViewedPlanYourBallotInstructions(
            true,
            this.context
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding on to destroyed views.
        viewBinding = null
    }
}
