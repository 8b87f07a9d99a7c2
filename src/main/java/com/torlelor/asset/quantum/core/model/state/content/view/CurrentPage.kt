/*
 * Holds the state of the page currently in view. Gson fills it from JSON using the serialized
 * names, and the map constructor fills it from a flat map whose keys mostly start with "currPage".
 * Nested sections are built from that same flat map, and only when their own shouldPopulate finds
 * a matching key. merge overlays another instance's non-null values onto this one, and merges
 * nested sections in place where both sides have them. shouldPopulate reports whether a flat map
 * holds any key this model or its sections read.
 */
package com.torlelor.asset.quantum.core.model.state.content.view

import com.torlelor.asset.quantum.core.model.BaseModel
import com.torlelor.asset.quantum.core.model.visit.applicationdetails.Campaign
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.ChannelLineup
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.Component
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.Elements
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.Navigation
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.PageSection
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.PageSubSection
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.RenderDetails
import com.torlelor.asset.quantum.core.model.state.content.view.currentpage.SortAndFilter
import com.torlelor.asset.quantum.core.utils.asListOf
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, defaults to null and is a var, so an instance can start empty and be
 * filled step by step through merge.
 */
data class CurrentPage(
    @SerializedName("pageName")
    var pageName: String? = null,
    @SerializedName("appSection")
    var appSection: String? = null,
    @SerializedName("pageId")
    var pageId: String? = null,
    @SerializedName("pageDisplayType")
    var pageDisplayType: String? = null,
    @SerializedName("pageSequenceNumber")
    var pageSequenceNumber: Int? = null,
    @SerializedName("settings")
    var settings: Map<String, String>? = null,
    @SerializedName("sortAndFilter")
    var sortAndFilter: SortAndFilter? = null,
    @SerializedName("pageSection")
    var pageSection: PageSection? = null,
    @SerializedName("pageSubSection")
    var pageSubSection: PageSubSection? = null,
    @SerializedName("navigation")
    var navigation: Navigation? = null,
    @SerializedName("renderDetails")
    var renderDetails: RenderDetails? = null,
    @SerializedName("elements")
    var elements: Elements? = null,
    @SerializedName("channelLineup")
    var channelLineup: ChannelLineup? = null,
    @SerializedName("components")
    var components: List<Component>? = null,
    @SerializedName("parentMarket")
    var parentMarket: String? = null,
    @SerializedName("childMarket")
    var childMarket: String? = null,
    @SerializedName("pageTitle")
    var pageTitle: String? = null,
    @SerializedName("pageType")
    var pageType: String? = null,
    @SerializedName("temporaryViewedTimeMs")
    var temporaryViewedTimeMs: Int? = null,
    @SerializedName("pageViewType")
    var pageViewType: String? = null,
    @SerializedName("userJourney")
    var userJourney: MutableList<String>? = null,
    @SerializedName("campaign")
    var campaign: Campaign? = null,
    @SerializedName("mfeVersion")
    var mfeVersion: String? = null,
) : BaseModel() {
    // Reads each field from a flat map. An absent key gives null, and a value of another runtime
    // type makes its cast throw ClassCastException; for example, 3.0 under "currPagePageSeqNumber"
    // fails the Int cast. Every nested section receives the whole map, but only when its
    // shouldPopulate accepts it, so a map with no section keys leaves those sections null.
    // temporaryViewedTimeMs is always null on this path.
    constructor(data: Map<String, Any?>) : this(
        pageName = data["currPageName"] as String?,
        appSection = data["currPageAppSection"] as String?,
        pageId = data["currPageId"] as String?,
        pageDisplayType = data["currPagePageDisplayType"] as String?,
        pageSequenceNumber = data["currPagePageSeqNumber"] as Int?,
        settings = data["currPageSettings"] as Map<String, String>?,
        sortAndFilter = data.takeIf { SortAndFilter.shouldPopulate(it) }?.let { SortAndFilter(it) },
        pageSection = data.takeIf { PageSection.shouldPopulate(it) }?.let { PageSection(it) },
        pageSubSection = data.takeIf { PageSubSection.shouldPopulate(it) }?.let { PageSubSection(it) },
        navigation = data.takeIf { Navigation.shouldPopulate(it) }?.let { Navigation(it) },
        renderDetails = data.takeIf { RenderDetails.shouldPopulate(it) }?.let { RenderDetails(it) },
        elements = data.takeIf { Elements.shouldPopulate(it) }?.let { Elements(it) },
        channelLineup = data.takeIf { ChannelLineup.shouldPopulate(it) }?.let { ChannelLineup(it) },
        components = data["currPageComponents"]?.asListOf(),
        parentMarket = data["viewParentMarket"] as String?,
        childMarket = data["viewChildMarket"] as String?,
        pageTitle = data["currPageTitle"] as String?,
        pageType = data["currPagePageType"] as String?,
        temporaryViewedTimeMs = null,
        pageViewType = data["currPagePageViewType"] as String?,
        userJourney = data["userJourney"] as MutableList<String>?,
        campaign = data.takeIf { Campaign.shouldPopulate(it) }?.let { Campaign(it) },
        mfeVersion = data["currentPageMfeVersion"] as String?,
    )

    // Applies a partial update: a non-null field in currentPage replaces this field, and a null
    // one leaves this field as it is, so merge can never clear a value. For example, with
    // this.pageName "Home" and currentPage.pageName null but pageId "p2", pageName stays "Home"
    // and pageId becomes "p2".
    fun merge(currentPage: CurrentPage) {
        // Plain values, and settings below, are replaced whole rather than combined entry by
        // entry.
        currentPage.pageName?.let { this.pageName = it }
        currentPage.appSection?.let { this.appSection = it }
        currentPage.pageId?.let { this.pageId = it }
        currentPage.pageDisplayType?.let { this.pageDisplayType = it }
        currentPage.pageSequenceNumber?.let { this.pageSequenceNumber = it }
        currentPage.settings?.let { this.settings = it }
        // When both sides have a section, apply merges into the existing object and returns it, so
        // this keeps its own instance. When only currentPage has one, that instance is adopted by
        // reference and shared with currentPage afterwards. The sections below follow the same
        // pattern.
        currentPage.sortAndFilter?.let {
            this.sortAndFilter =
                this.sortAndFilter?.apply {
                    merge(it)
                } ?: it
        }
        currentPage.pageSection?.let {
            this.pageSection =
                this.pageSection?.apply {
                    merge(it)
                } ?: it
        }
        currentPage.pageSubSection?.let {
            this.pageSubSection =
                this.pageSubSection?.apply {
                    merge(it)
                } ?: it
        }
        currentPage.navigation?.let {
            this.navigation =
                this.navigation?.apply {
                    merge(it)
                } ?: it
        }
        currentPage.elements?.let {
            this.elements =
                this.elements?.apply {
                    merge(it)
                } ?: it
        }
        currentPage.channelLineup?.let {
            this.channelLineup =
                this.channelLineup?.apply {
                    merge(it)
                } ?: it
        }
        currentPage.renderDetails?.let {
            this.renderDetails =
                this.renderDetails?.apply {
                    merge(it)
                } ?: it
        }
        // The components list is replaced whole, not appended to, so an empty list from
        // currentPage clears the existing components.
        currentPage.components?.let { this.components = it }
        currentPage.parentMarket?.let { this.parentMarket = it }
        currentPage.childMarket?.let { this.childMarket = it }
        currentPage.pageTitle?.let { this.pageTitle = it }
        currentPage.pageType?.let { this.pageType = it }
        // merge is the only place in this class that sets temporaryViewedTimeMs, because the map
        // constructor leaves it null.
        currentPage.temporaryViewedTimeMs?.let { this.temporaryViewedTimeMs = it }
        currentPage.pageViewType?.let { this.pageViewType = it }
        // The same list object is taken over, so later changes to it through either page show in
        // both.
        currentPage.userJourney?.let { this.userJourney = it }
        // Unlike the other nested sections, campaign is replaced outright instead of being merged.
        currentPage.campaign?.let { this.campaign = it }
        currentPage.mfeVersion?.let { this.mfeVersion = it }
    }

    companion object {
        /**
         * Returns true if any key is present, even one whose value is null, because it checks
         * containsKey and not the value. For example, {"currPageName": null} returns true, and the
         * constructor then yields a page with all fields null. The nested shouldPopulate checks
         * mean that a key read only by a section also counts.
         */
        fun shouldPopulate(data: Map<String, Any?>) =
            data.containsKey("currPageName") || data.containsKey("currPageAppSection") || data.containsKey("currPageId") || data.containsKey("currPagePageDisplayType") || data.containsKey("currPagePageSeqNumber") ||
                data.containsKey("currPageSettings") || SortAndFilter.shouldPopulate(data) || PageSection.shouldPopulate(
                data,
            ) || PageSubSection.shouldPopulate(data) || Navigation.shouldPopulate(data) || RenderDetails.shouldPopulate(data) ||
                Elements.shouldPopulate(data) || ChannelLineup.shouldPopulate(
                data,
            ) || data.containsKey("currPageComponents") || data.containsKey("viewParentMarket") || data.containsKey("viewChildMarket") ||
                data.containsKey("currPageTitle") || data.containsKey("currPagePageType") || data.containsKey("currPagePageViewType") ||
                data.containsKey("userJourney") || Campaign.shouldPopulate(data) || data.containsKey("currentPageMfeVersion")
    }
}
