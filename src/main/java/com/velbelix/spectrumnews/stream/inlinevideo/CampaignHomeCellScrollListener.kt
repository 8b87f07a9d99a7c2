/*
 * On each scroll, takes the visible range of a `LinearLayoutManager` and keeps the campaign view
 * models whose map key (an adapter position) falls in it. Of those, it keeps only the ones the
 * handler still wants tracked, and sends each an impression. It then calls
 * `checkCampaignScrollListeners` every time, tracked or not, so the owner can decide whether to
 * keep this listener. Whether an impression repeats depends on `shouldTrackCampaign`.
 */
package com.velbelix.spectrumnews.stream.inlinevideo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.HomePageFragment
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.HomePageHandler

/**
 * Reports a campaign's impression once its row is in view and the handler still wants it tracked;
 * then asks [checkCampaignScrollListeners] whether it is still needed.
 */
class CampaignHomeCellScrollListener(
    private val handler: HomePageHandler?,
    private val checkCampaignScrollListeners: () -> Unit,
    private val getCampaignLayoutViewModels: () -> Map<Int, CampaignLayoutViewModel>,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers can't report visible positions this way, so the listener does
        // nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // For example, positions 3 to 7 on screen give 3..7. An empty list yields NO_POSITION
        // (-1), a range that no adapter position matches.
        val visible = layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        // A null handler never equals true, so nothing is tracked.
        getCampaignLayoutViewModels().filter { (index, campaign) -> index in visible && handler?.shouldTrackCampaign(campaign.id) == true }
            .values.forEach {
                AdobeAnalyticsManager.trackCampaignImpression(HomePageFragment.PAGE_NAME, it.audienceIdentifier, it.id, it.campaignName, it.deepLinkUrl)
            }
        // This runs after every scroll event, even when no impression was sent.
        checkCampaignScrollListeners()
    }
}
