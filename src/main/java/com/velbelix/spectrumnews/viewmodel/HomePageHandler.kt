/*
 * Declares the callbacks a home page screen implements for row taps and politics hub events,
 * joining the podcast, Civic Engine feedback and messages, and election layout handler interfaces.
 * Most calls are abstract; the two convenience overloads forward to their abstract twins, and the
 * remaining calls carry empty or false defaults.
 */
package com.velbelix.spectrumnews.viewmodel

import android.view.View
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.PodcastEpisode
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.userprofile.RecentActivityItem
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineFeedbackHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.CivicEngineMessagesHandler
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubElectionLayoutHandler

/**
 * What a screen does when a home page row is tapped or shown. The where-you-left-off, inline video
 * and campaign calls do nothing for screens that don't show those rows.
 */
interface HomePageHandler : PodcastPreviewHandler, CivicEngineFeedbackHandler, CivicEngineMessagesHandler, PoliticsHubElectionLayoutHandler {
    /**
     * Every argument is nullable, so an implementer must handle a button row with no deep link,
     * type, text or style.
     */
    fun onButtonLayoutClicked(
        deepLinkUrl: String?,
        type: HomePageLayoutViewModel.HomePageLayoutType?,
        text: String?,
        style: ButtonStyle?
    )
    fun onPromoCardClicked(viewModel: PromoCardViewModel)
    fun onLiveStreamPromoCardClicked(deepLink: String?)
    fun onFollowLayoutClicked(topic: Topic)
    /**
     * The article-cell overload forwards here, so overriding only this one covers both unless the
     * overload is itself overridden.
     */
    fun onArticleLayoutClicked(view: View, url: String)
    /**
     * The article cells' form, with the article's access mode; it opens the article as above.
     */
    fun onArticleLayoutClicked(view: View, url: String, openAccessAuthentication: String) = onArticleLayoutClicked(view, url)
    fun onImageLayoutClicked(deepLinkUrl: String?, altText: String?)
    fun onTopRaceCardClicked(positionInMainAdapter: Int, viewModel: TopRaceElectionLayoutViewModel)
    fun onHtmlLayoutClicked(altText: String, interactiveUrl: String?)
    /**
     * Redeclared without a body, which keeps these inherited calls abstract so each implementer
     * still has to supply them.
     */
    override fun onCivicEngineFeedbackClicked(view: View)
    override fun onMessageClicked(destination: String)
    fun onVoterLocationClicked(view: View)
    /**
     * The polling place may come without coordinates or address; the title arrives as a string
     * resource id, which the text-titled overload fills with a fixed one.
     */
    fun onPollingLocationClicked(
        latLong: Pair<Double, Double>?,
        address: String?,
        componentAuthoredTitleResId: Int,
        electionName: String?,
        electionId: String?
    )
    /**
     * The politics card's form, with the component's title as text; it opens the polling place as
     * above.
     */
    fun onPollingLocationClicked(latLong: Pair<Double, Double>?, address: String?, componentAuthoredTitle: String, electionName: String?, electionId: String?) =
        onPollingLocationClicked(latLong, address, R.string.polling_location_component_title, electionName, electionId)
    fun localPollingLocationComponentClicked(
        destination: String,
        componentAuthoredTitleResId: Int,
        electionName: String?,
        electionId: String?
    )
    fun onIconCardClicked(
        deepLinkUrl: String?,
        options: Map<String, Any>?,
        componentAuthoredTitle: String?,
        componentDisplayText: String?,
        actionPageName: String?
    )
    fun onPoliticsHubComponentLoaded(actionName: String, data: Map<String, String>)
    fun onWhereYouLeftOffArticleClicked(url: String, position: Int, item: RecentActivityItem) {}
    fun onWhereYouLeftOffPodcastClicked(podcastEpisode: PodcastEpisode, position: Int, playedTime: Int?) {}
    /**
     * Play time here is a Long in milliseconds, unlike the podcast call's nullable Int playedTime.
     */
    fun onWhereYouLeftOffVodClicked(url: String, playTimeMilliseconds: Long, position: Int, item: RecentActivityItem) {}
    fun onWhereYouLeftOffSignInClicked() {}
    fun onWhereYouLeftOffViewAllClicked() {}
    fun onPlayingInlineVideoAttachedToWindow(containerId: Int) {}
    /**
     * Answers false by default, so a screen tracks no campaign unless it overrides this.
     */
    fun shouldTrackCampaign(campaignId: String): Boolean = false
}
