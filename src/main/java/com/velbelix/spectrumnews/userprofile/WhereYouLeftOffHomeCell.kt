/*
 * Shows a home-page cell holding either a sign-in prompt or a horizontally snapping list of recent
 * activity. The init block wires the headers, the sign-in button and the list's snapping and
 * spacing once per holder. update starts three coroutines in the holder's lifecycle scope: one
 * fetches activity and renders every view state, while the other two feed auth state and the modem
 * flag into the view model, which can emit new states for renderContent. Item clicks are routed by
 * data kind to the handler.
 */
package com.velbelix.spectrumnews.userprofile

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutWhereYouLeftOffBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.helpers.SpacesItemDecoration
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.WhereYouLeftOffViewModel
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewState
import kotlinx.coroutines.launch

class WhereYouLeftOffHomeCell(
    private val whereYouLeftOffBinding: CellHomePageLayoutWhereYouLeftOffBinding,
    val handler: HomePageHandler? = null,
    private val authViewModel: AuthViewModel?,
    private val spectrumResidentialModemViewModel: SpectrumResidentialModemViewModel?
) : ReusableViewHolder(whereYouLeftOffBinding) {

    init {
        AccessibilityHelper.makeHeader(whereYouLeftOffBinding.signedOutHeaderTextView)
        AccessibilityHelper.makeHeader(whereYouLeftOffBinding.whereYouLeftOffHeaderTextView)

        // With no handler the safe call makes the button do nothing.
        whereYouLeftOffBinding.signInButton.setOnClickListener {
            handler?.onWhereYouLeftOffSignInClicked()
        }

        // Set up recycler view
        val whereYouLeftOffRecyclerView = whereYouLeftOffBinding.whereYouLeftOffRecyclerView

        // Makes a swipe settle on an item rather than stopping between items.
        val pagerSnapHelper = WhereYouLeftOffPageSnapHelper()
        pagerSnapHelper.attachToRecyclerView(whereYouLeftOffRecyclerView)

        val horizontalSpacing = whereYouLeftOffRecyclerView.resources.getDimensionPixelSize(R.dimen.kite_spacing_xs)
        val whereYouLeftOffRecyclerViewDecorator = SpacesItemDecoration(horizontalSpacing, 0)
        whereYouLeftOffRecyclerView.addItemDecoration(whereYouLeftOffRecyclerViewDecorator)

        // The horizontal list does not pass its scrolling to the parent.
        whereYouLeftOffRecyclerView.isNestedScrollingEnabled = false
        // Adapter content changes are taken not to resize the list itself, so it skips
        // remeasuring.
        whereYouLeftOffRecyclerView.setHasFixedSize(true)
    }

    fun update(viewModel: WhereYouLeftOffViewModel) {
        (this as LifecycleOwner).lifecycleScope.launch {
            // The fetch runs in the same coroutine before collect, so rendering starts only after
            // this call returns.
            viewModel.fetchRecentActivity()

            viewModel.viewState.collect { viewState ->
                renderContent(viewState)
            }
        }

        (this as LifecycleOwner).lifecycleScope.launch {
            // When authViewModel or its authState is null, the safe-call chain skips collect and
            // the coroutine ends at once.
            authViewModel?.authState?.asFlow()?.collect { authState ->
                viewModel.updateAuthState(authState)
            }
        }

        (this as LifecycleOwner).lifecycleScope.launch {
            spectrumResidentialModemViewModel?.isUserOnASpectrumModemFlow?.collect { isBtm ->
                viewModel.updateIsBtm(isBtm)
            }
        }

    }

    /**
     * Each data kind goes to its own handler method; the returned value is not used by the caller.
     */
    private fun handleRecentActivityItemClicked(item: RecentActivityItem, position: Int) =
        when (val data = item.data) {
            is RecentActivityData.RecentActivityArticle -> {
                handler?.onWhereYouLeftOffArticleClicked(data.url, position, item)
            }
            is RecentActivityData.RecentActivityPodcast -> {
                handler?.onWhereYouLeftOffPodcastClicked(data.podcastEpisode, position, item.playedTime)
            }
            is RecentActivityData.RecentActivityVod -> {
                // A finished video restarts from 0L; an unfinished one at 90000 ms resumes at
                // 90000.
                handler?.onWhereYouLeftOffVodClicked(data.url, if (data.isFinished) 0L else data.playTimeMilliseconds, position, item)
            }
        }

    private fun renderContent(viewState: RecentActivityViewState) {
        // The unauthenticated container shows whenever the user is not signed in, whatever the
        // other flags say.
        whereYouLeftOffBinding.whereYouLeftOffUnauthenticatedContainer.isVisible = !viewState.signedInAsUser

        val signInText = if (viewState.isBtm) {
            R.string.sign_in_btm_with_spectrum_button_text
        } else {
            R.string.recent_activity_signed_out_button
        }
        whereYouLeftOffBinding.signInButton.text = ContextCompat.getString(whereYouLeftOffBinding.signInButton.context, signInText)
        // The start drawable is updated only when the slot does not already match the modem flag:
        // it is added when empty on a modem, and cleared when present off a modem.
        if ((whereYouLeftOffBinding.signInButton.compoundDrawables[0] == null) == viewState.isBtm) {
            val drawableId = if (viewState.isBtm) R.drawable.ki_wifi_beam_3 else 0
            whereYouLeftOffBinding.signInButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        }


        // Both flags must hold, so a signed-in user with showWhereYouLeftOff false sees neither
        // container.
        whereYouLeftOffBinding.whereYouLeftOffAuthenticatedContainer.isVisible = viewState.signedInAsUser && viewState.showWhereYouLeftOff

        // The header and the list hide together when there are no items.
        whereYouLeftOffBinding.whereYouLeftOffHeaderTextView.isVisible = viewState.recentActivityItems.isNotEmpty()
        whereYouLeftOffBinding.whereYouLeftOffRecyclerView.isVisible = viewState.recentActivityItems.isNotEmpty()

        whereYouLeftOffBinding.progressBar.isVisible = viewState.isLoading

        // On an empty list no new adapter is set, so the previous one stays attached behind the
        // hidden list.
        if (viewState.recentActivityItems.isNotEmpty()) {
            val adapters = mutableListOf<RecyclerView.Adapter<*>>()
            adapters.add(
                RecentActivityAdapter(
                    R.layout.where_you_left_off_list_item,
                    viewState.recentActivityItems.take(5),
                    ::handleRecentActivityItemClicked
                )
            )
            // The view-all entry is appended after the activity items.
            adapters.add(WhereYouLeftOffViewAllAdapter(handler))
            whereYouLeftOffBinding.whereYouLeftOffRecyclerView.adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                adapters
            )
        }
    }

}
