/*
 * Binds the pre-election Politics Hub card. The constructor sets up a horizontal list of important
 * dates and a vertical list of voter resources, each with its own divider drawable, and marks the
 * section headings as accessibility headers. update is then called with an election view model, a
 * map snapshotter and the cell's position in the parent list. It pushes dates and resources into
 * their adapters, decides whether the voter resources header shows, builds the countdown label,
 * starts collecting the Plan Your Ballot view state and, while content is still loading, watches
 * the analytics map. The optional homePageHandler is shared by the voter resources adapter and the
 * no-info message's link clicks.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mapbox.maps.Snapshotter
import com.velbelix.spectrumnews.adapters.PoliticsHubImportantDatesAdapter
import com.velbelix.spectrumnews.adapters.PoliticsHubVoterResourcesAdapter
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellPoliticsHubElectionAlpBinding
import com.velbelix.spectrumnews.extension.setSpannableMessage
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.utils.observeOnceNonNull
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel

import kotlinx.coroutines.launch

class PoliticsHubPreElectionCell(
    binding: CellPoliticsHubElectionAlpBinding,
    context: Context,
    @VisibleForTesting internal val homePageHandler: HomePageHandler? = null
) : ReusableViewHolder(binding) {

    private val importantDatesRecyclerView: RecyclerView = binding.electionAlpImportantDates
    private val voterResourcesRecyclerView: RecyclerView = binding.electionAlpVoterResources
    /**
     * Built once per view holder with the optional handler, so every rebind reuses this adapter
     * and only swaps its data through updateLayouts.
     */
    private val voterResourceAdapter =
        PoliticsHubVoterResourcesAdapter(pageHandler = homePageHandler)
    private val importantDatesAdapter = PoliticsHubImportantDatesAdapter()
    private val voterResourcesHeader: TextView = binding.electionAlpHeaderVoterResources
    @VisibleForTesting
    internal val countDownPlanYourBallotNoInfoTextView: TextView = binding.cdpybNoInfoTextView
    private val countDownLabelTextView: TextView =
        binding.electionAlpCountdownPlanYourBallot.countdownLabel

    init {
        // Dates scroll sideways and resources stack vertically; neither layout is reversed.
        importantDatesRecyclerView.layoutManager =
            LinearLayoutManagerWithSmoothScroller(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        importantDatesRecyclerView.adapter = importantDatesAdapter

        voterResourcesRecyclerView.layoutManager =
            LinearLayoutManagerWithSmoothScroller(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        voterResourcesRecyclerView.adapter = voterResourceAdapter

        // Each divider orientation matches its list's layout direction, so separators fall between
        // neighbouring items rather than across them.
        addDecorator(
            importantDatesRecyclerView,
            R.drawable.important_dates_divider,
            DividerItemDecoration.HORIZONTAL
        )
        addDecorator(
            voterResourcesRecyclerView,
            R.drawable.voter_resource_divider,
            DividerItemDecoration.VERTICAL
        )

        AccessibilityHelper.makeHeader(binding.electionAlpElectionName)
        AccessibilityHelper.makeHeader(binding.electionAlpHeaderImportantDates)
        AccessibilityHelper.makeHeader(binding.electionAlpHeaderPollingLocation)
        AccessibilityHelper.makeHeader(binding.electionAlpHeaderVoterResources)
    }

    fun update(viewModel: PoliticsHubElectionLayoutViewModel?, snapShotTool: Snapshotter?, positionInParentRecycler: Int) {
        // Dates are only pushed when the model exposes a current value; a null model or unset
        // value leaves the adapter showing whatever it last held.
        viewModel?.importantDates?.value?.let {
            importantDatesAdapter.updateLayouts(
                it,
                positionInParentRecycler
            )
        }

        (binding as? CellPoliticsHubElectionAlpBinding)?.mapSnapShotTool = snapShotTool

        // Hide the "Voter Resources" header text view if the dedicated Voter Resources section is hidden
        // and the Voter Resources section in the Plan Your Ballot component is also hidden.
        val isVoterResourcesEmpty = viewModel?.voterResources.isNullOrEmpty()
        val isVoterResourcesInPyb = viewModel?.isViewYourBallotVisible ?: false
        // For example, an empty resource list with isViewYourBallotVisible true keeps the header
        // visible, while a null view model counts as both empty and not in Plan Your Ballot, so
        // the header is hidden.
        voterResourcesHeader.visibility =
            if (isVoterResourcesEmpty && !isVoterResourcesInPyb)
                View.GONE
            else
                View.VISIBLE

        // A null resource list skips the adapter update, so the previous rows stay bound.
        viewModel?.voterResources?.let {
            voterResourceAdapter.updateLayouts(
                it,
                positionInParentRecycler
            )
        }

        // A missing model or day count falls back to 0, which still picks a plural form and
        // renders a zero-day label.
        val days = viewModel?.daysRemaining?.value ?: 0
        val labelText = countDownLabelTextView.context.resources.getQuantityString(
            R.plurals.politics_hub_days_left,
            days,
            days).lowercase()
        val label = SpannableStringBuilder()
        label.append(countDownLabelTextView.context.getText(R.string.election_day_is_in))
        label.append(" ")
        val labelSubTitleBold = StyleSpan(Typeface.BOLD)
        // The span starts after the prefix and the separating space and runs to the end, so only
        // the lowercased day count is bold; a 10-character prefix gives a start index of 11.
        val beginningLabelIndex = label.length
        label.append(labelText)
        label.setSpan(labelSubTitleBold, beginningLabelIndex, label.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        countDownLabelTextView.text = label

        // Display the Plan Your Ballot "no info" message whenever the view state provides one.
        viewModel?.planYourBallotComponentViewStateFlow?.let {
            // Each emitted state that carries a message replaces the text view's content and
            // routes tapped destinations to the handler; states without a message leave the
            // previous text in place.
            lifecycleScope.launch {
                it.collect { state ->
                    state.planYourBallotNoInfoMessage?.let { message ->
                        countDownPlanYourBallotNoInfoTextView.setSpannableMessage(message) { destination ->
                            homePageHandler?.onMessageClicked(destination)
                        }
                    }
                }
            }
        }

        // Report the "PoliticsHubComponentLoaded" analytics once, while the content hasn't finished loading.
        val isDoneLoading = viewModel?.isDoneLoading?.value
        // A null isDoneLoading counts as not done, so the analytics map is also watched before the
        // loading state is known.
        if (viewModel != null && (isDoneLoading == null || !isDoneLoading)) {
            // The item view's context is cast to a LifecycleOwner to scope the observation, and a
            // non-null map is reported through the binding's handler under the fixed event name.
            viewModel.analyticsMap?.observeOnceNonNull(
                (itemView.context) as (LifecycleOwner)
            ) { analyticsMap ->
                analyticsMap?.let {
                    (binding as? CellPoliticsHubElectionAlpBinding)
                        ?.handler
                        ?.onPoliticsHubComponentLoaded("voterGuideViewed", it)
                }
            }
        }
    }

    /**
     * Adds a DividerItemDecoration in the given orientation; if the resource does not resolve to a
     * drawable, the decoration keeps its default divider instead of failing.
     */
    private fun addDecorator(
        recyclerView: RecyclerView,
        @DrawableRes drawable: Int,
        orientation: Int
    ) {
        val decoration =
            DividerItemDecoration(recyclerView.context, orientation)
        val dividerDrawable = ContextCompat.getDrawable(
            recyclerView.context,
            drawable
        )
        if (dividerDrawable != null) {
            decoration.setDrawable(dividerDrawable)
        }
        recyclerView.addItemDecoration(decoration)
    }
}
