/*
 * Feeds a RecyclerView from a list of HomePageLayoutViewModel items held by an AsyncListDiffer.
 * Each item gets a layout resource chosen from its type and style, and the cells that need more
 * than data binding get their own view holders. Full lists arrive through updateLayouts, which
 * keeps the submitted list in startingLayouts; election section and politics hub view models call
 * back through the handler interfaces to resubmit a flattened list and redraw only the visible
 * rows that changed. Inline video, casting and recent-activity state reach existing holders as
 * Bundle payloads sent through notifyItemChanged and read by the payload overload of
 * onBindViewHolder. The container id of the playing inline video is kept so the handler can be
 * told when that row reattaches, and so in-app picture in picture can start when it detaches.
 */
package com.velbelix.spectrumnews.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.maps.Snapshotter
import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.LiveStreamPromoTwoColumnHomeCell
import com.velbelix.spectrumnews.PodcastPreviewCell
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.article.ArticleA1Cell
import com.velbelix.spectrumnews.article.ArticleA8Cell
import com.velbelix.spectrumnews.article.ArticleCell
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.LayoutType
import com.velbelix.spectrumnews.data.TextStyle
import com.velbelix.spectrumnews.data.TitleStyle
import com.velbelix.spectrumnews.data.userprofile.RecentActivityData
import com.velbelix.spectrumnews.databinding.CellElectionFullResultsSectionBinding
import com.velbelix.spectrumnews.databinding.CellElectionResultBalanceOfPowerBinding
import com.velbelix.spectrumnews.databinding.CellElectionTopRacesBinding
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA1Binding
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA8Binding
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutCampaignBinding
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutInlineVideoBinding
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutLiveStreamTwoColumnCardBinding
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutWhereYouLeftOffBinding
import com.velbelix.spectrumnews.databinding.CellPoliticsHubElectionAlpBinding
import com.velbelix.spectrumnews.databinding.CellPoliticsHubHomeAlpBinding
import com.velbelix.spectrumnews.databinding.PodcastEpisodePreviewLayoutBinding
import com.velbelix.spectrumnews.ElectionBalanceOfPowerCell
import com.velbelix.spectrumnews.ElectionFullResultsCell
import com.velbelix.spectrumnews.election.ElectionTopRacesCell
import com.velbelix.spectrumnews.managers.MediaManager
import com.velbelix.spectrumnews.politicshub.PoliticsHubHomeCell
import com.velbelix.spectrumnews.PoliticsHubPreElectionCell
import com.velbelix.spectrumnews.stream.inlinevideo.CampaignHomeCell
import com.velbelix.spectrumnews.stream.inlinevideo.CampaignHomeCellScrollListener
import com.velbelix.spectrumnews.InlineVideoHomeCell
import com.velbelix.spectrumnews.userprofile.WhereYouLeftOffHomeCell
import com.velbelix.spectrumnews.viewmodel.ArticleLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.BalanceOfPowerResultLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.ButtonLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.CampaignLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.FullResultElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.HomePageHandler
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.InlineVideoPageHandler
import com.velbelix.spectrumnews.viewmodel.PodcastViewModel
import com.velbelix.spectrumnews.viewmodel.SectionElectionResultLayoutAdapterHandler
import com.velbelix.spectrumnews.viewmodel.SectionElectionResultLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TextLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TitleLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.TopRacesElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.WhereYouLeftOffViewModel
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.onplant.SpectrumResidentialModemViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubAdapterHandler
import com.velbelix.spectrumnews.viewmodel.PoliticsHubElectionLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubHomeLayoutViewModel

/**
 * Every constructor dependency is nullable with a null default, so a holder or bind step that uses
 * one receives null when it is not supplied. The class implements both adapter handler interfaces
 * so that the view models passed to updateLayouts can ask it to resubmit and redraw.
 */
open class HomePageAdapter(private var homePageHandler: HomePageHandler? = null, var podcastViewModel: PodcastViewModel? = null, private var snapshotter: Snapshotter? = null, var authViewModel: AuthViewModel? = null, var spectrumResidentialModemViewModel: SpectrumResidentialModemViewModel? = null): BaseAdapter(),
    SectionElectionResultLayoutAdapterHandler,
    PoliticsHubAdapterHandler {

    /**
     * Each constant carries a layout resource id, and getLayoutIdForPosition returns that id as
     * the view type. onCreateViewHolder therefore compares viewType against these ids to pick a
     * holder, and ids it does not handle itself go to the base adapter.
     */
    enum class HomePageLayout(val layout: Int) {
        QuickSignInNotification(R.layout.spectrum_modem_quick_signin_notification),
        NewsLocation(R.layout.cell_home_page_layout_news_location),
        A1(R.layout.cell_home_page_layout_a1),
        A2(R.layout.cell_home_page_layout_a2),
        A3(R.layout.cell_home_page_layout_a3),
        A6(R.layout.cell_home_page_layout_a6),
        A7(R.layout.cell_home_page_layout_a7),
        A8(R.layout.cell_home_page_layout_a8),
        B1(R.layout.cell_home_page_layout_b1),
        B2H1(R.layout.cell_home_page_layout_b2_h1),
        B2H2(R.layout.cell_home_page_layout_b2_h2),
        B2H3(R.layout.cell_home_page_layout_b2_h3),
        B3Regular(R.layout.cell_home_page_layout_b3_regular),
        B3Caption(R.layout.cell_home_page_layout_b3_caption),
        B4Primary(R.layout.cell_home_page_layout_b4_primary),
        B4Secondary(R.layout.cell_home_page_layout_b4_secondary),
        B4Borderless(R.layout.cell_home_page_layout_b4_borderless),
        B4ViewMore(R.layout.cell_home_page_layout_b4_viewmore),
        B6(R.layout.cell_home_page_layout_b6),
        B7(R.layout.cell_home_page_layout_b7),
        Spacer(R.layout.cell_home_page_layout_spacer),
        PromoCard(R.layout.cell_home_page_layout_election_promo_card),
        SingleRaceElection(R.layout.cell_election_single_race),
        Candidate(R.layout.cell_election_result_candidate),
        BalanceOfPower(R.layout.cell_election_result_balance_of_power),
        TopRacesElection(R.layout.cell_election_top_races),
        TopRaceElection(R.layout.cell_election_top_race_header),
        ElectionButton(R.layout.cell_election_race_button),
        FullResultsElection(R.layout.cell_election_full_results_section),
        Podcast(R.layout.podcast_episode_preview_layout),
        PoliticsHubElection(R.layout.cell_politics_hub_election_alp),
        PoliticsHubHome(R.layout.cell_politics_hub_home_alp),
        LiveStreamPromoTwoColumn(R.layout.cell_home_page_layout_live_stream_two_column_card),
        WhereYouLeftOff(R.layout.cell_home_page_layout_where_you_left_off),
        InlineVideo(R.layout.cell_home_page_layout_inline_video),
        Campaign(R.layout.cell_home_page_layout_campaign)
    }

    /**
     * Runs on every scroll of the attached RecyclerView. It looks up the first
     * ElectionFullResultsCell among all holders this adapter has created, whether or not that cell
     * is on screen, and clears its search view focus.
     */
    private val electionFullResultsCellScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // viewHolders is filled in onCreateViewHolder, so only holders built by this class's
            // own branch are searched here.
            val cell = viewHolders.filterIsInstance<ElectionFullResultsCell>().firstOrNull()
            cell?.clearSearchViewFocus()
        }
    }

    /**
     * areItemsTheSame compares hash codes, so two items count as the same row whenever their
     * hashCode values match. areContentsTheSame then uses equals, and only rows that pass the
     * first test but fail the second reach getChangePayload.
     */
    class HomePageDiffUtilItemCallback : DiffUtil.ItemCallback<HomePageLayoutViewModel>() {
        override fun areItemsTheSame(oldItem: HomePageLayoutViewModel, newItem: HomePageLayoutViewModel)
            = (oldItem.hashCode() == newItem.hashCode())
        override fun areContentsTheSame(oldItem: HomePageLayoutViewModel, newItem: HomePageLayoutViewModel)
            = (oldItem == newItem)
        /**
         * Only an ArticleLayoutViewModel whose content carries a recent-activity VOD item yields a
         * Bundle payload, which the ArticleA1Cell and ArticleA8Cell branch of the payload bind
         * applies in place. Every other changed item gets the default payload from super, which
         * leads to a full rebind.
         */
        override fun getChangePayload(oldItem: HomePageLayoutViewModel, newItem: HomePageLayoutViewModel): Any? {
            if (newItem is ArticleLayoutViewModel && newItem.content.value?.recentActivityVodItem != null) {
                // VOD Progress Updates
                val recentActivityVodItem = newItem.content.value?.recentActivityVodItem
                // bundleOf stores every key even when its value is null, so the receiving bind
                // always finds the show-progress key. Null values read back as 0, false or null
                // there.
                return bundleOf(
                    "recent_activity_item_vod_played_progress" to recentActivityVodItem?.percentageComplete,
                    "recent_activity_item_show_vod_progress" to (recentActivityVodItem?.data as? RecentActivityData.RecentActivityVod)?.isPartiallyWatched,
                    "key_recent_activity_item_title" to recentActivityVodItem?.title,
                    "key_recent_activity_item_vod_duration" to recentActivityVodItem?.duration,
                    "key_recent_activity_item_vod_played_time" to recentActivityVodItem?.playedTime,
                    "key_article_preview_text" to newItem.content.value?.previewText,
                    "key_article_preview_read_time" to newItem.content.value?.readTime
                )
            } else {
                // The default ItemCallback returns null here, and a null payload means
                // RecyclerView rebinds the whole row.
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Diffs submitted lists off the main thread and dispatches the resulting updates to this
     * adapter. Its currentList is the list that item count, positions and every notify call in
     * this class are based on, so it only reflects submissions that have already committed.
     */
    private var layoutDiffer = AsyncListDiffer<HomePageLayoutViewModel>(this, HomePageDiffUtilItemCallback())
    // Keep track of starting list of layouts so that we have the original references
    // to the viewmodels instead of the cloned ones from the diffutil list.
    protected var startingLayouts: List<HomePageLayoutViewModel> = emptyList()

    /**
     * Stays at -1 while no inline video is playing. Otherwise it holds the containerViewId last
     * passed to updatePlayingInlineVideo, which is compared with a cell's
     * inlineVideoFragmentContainerViewId on attach and detach.
     */
    var inlineVideoPlayingContainerId = -1
        private set

    /**
     * Set in onAttachedToRecyclerView and cleared on detach. Scroll listener registration and
     * currentlyDisplayedViewModels rely on it, and both do nothing while it is null.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Null whenever no campaign listener is registered. addCampaignScrollListener and
     * removeCampaignScrollListener keep this field and the RecyclerView's listener in step.
     */
    private var campaignScrollListener: CampaignHomeCellScrollListener? = null

    /**
     * Counts only the committed list, so a list still being diffed after submitList is not yet
     * reflected here.
     */
    override fun getItemCount(): Int {
        return layoutDiffer.currentList.size
    }

    override fun getObjForPosition(position: Int): Any {
        return layoutDiffer.currentList[position]
    }

    /**
     * Resolves a view type in two steps: first the item's HomePageLayoutType, then, for article,
     * title, text and button items, the style held in the view model's observable value. A null or
     * unmatched style falls back to the first variant of its group; for example, a
     * TitleLayoutViewModel whose style value is null maps to B2H1. The casts rely on each type
     * value being paired with the matching view model class.
     */
    override fun getLayoutIdForPosition(position: Int): Int {
        return when ((getObjForPosition(position) as HomePageLayoutViewModel).type) {
            HomePageLayoutViewModel.HomePageLayoutType.QUICK_SIGN_IN_NOTIFICATION -> HomePageLayout.QuickSignInNotification.layout
            HomePageLayoutViewModel.HomePageLayoutType.NEWS_LOCATION -> HomePageLayout.NewsLocation.layout
            HomePageLayoutViewModel.HomePageLayoutType.ARTICLE -> {
                val vm = getObjForPosition(position) as ArticleLayoutViewModel
                when (vm.layoutType.value) {
                    LayoutType.A1 -> HomePageLayout.A1.layout
                    LayoutType.A2 -> HomePageLayout.A2.layout
                    LayoutType.A3 -> HomePageLayout.A3.layout
                    LayoutType.A6 -> HomePageLayout.A6.layout
                    LayoutType.A7 -> HomePageLayout.A7.layout
                    LayoutType.A8 -> HomePageLayout.A8.layout
                    else -> HomePageLayout.A1.layout
                }
            }
            // The FOLLOWABLE type and every type listed below map to a single layout each.
            HomePageLayoutViewModel.HomePageLayoutType.FOLLOWABLE -> HomePageLayout.B1.layout
            HomePageLayoutViewModel.HomePageLayoutType.TITLE -> {
                val vm = getObjForPosition(position) as TitleLayoutViewModel
                when (vm.style.value) {
                    TitleStyle.H1 -> HomePageLayout.B2H1.layout
                    TitleStyle.H2 -> HomePageLayout.B2H2.layout
                    TitleStyle.H3 -> HomePageLayout.B2H3.layout
                    else -> HomePageLayout.B2H1.layout
                }
            }
            HomePageLayoutViewModel.HomePageLayoutType.TEXT -> {
                val vm = getObjForPosition(position) as TextLayoutViewModel
                when (vm.style.value) {
                    TextStyle.REGULAR -> HomePageLayout.B3Regular.layout
                    TextStyle.CAPTION -> HomePageLayout.B3Caption.layout
                    else -> HomePageLayout.B3Regular.layout
                }
            }
            HomePageLayoutViewModel.HomePageLayoutType.BUTTON -> {
                val vm = getObjForPosition(position) as ButtonLayoutViewModel
                when (vm.style.value) {
                    ButtonStyle.PRIMARY -> HomePageLayout.B4Primary.layout
                    ButtonStyle.SECONDARY -> HomePageLayout.B4Secondary.layout
                    ButtonStyle.BORDERLESS -> HomePageLayout.B4Borderless.layout
                    ButtonStyle.VIEW_MORE -> HomePageLayout.B4ViewMore.layout
                    else -> HomePageLayout.B4Primary.layout
                }
            }
            HomePageLayoutViewModel.HomePageLayoutType.IMAGE -> HomePageLayout.B6.layout
            HomePageLayoutViewModel.HomePageLayoutType.HTML -> HomePageLayout.B7.layout
            HomePageLayoutViewModel.HomePageLayoutType.SPACER -> HomePageLayout.Spacer.layout
            HomePageLayoutViewModel.HomePageLayoutType.PROMO_CARD -> HomePageLayout.PromoCard.layout
            HomePageLayoutViewModel.HomePageLayoutType.SINGLE_RACE_ELECTION -> HomePageLayout.SingleRaceElection.layout
            HomePageLayoutViewModel.HomePageLayoutType.CANDIDATE -> HomePageLayout.Candidate.layout
            // BALLOT reuses the candidate layout, so ballot rows share the candidate cell's view
            // type and its recycled holders.
            HomePageLayoutViewModel.HomePageLayoutType.BALLOT -> HomePageLayout.Candidate.layout
            HomePageLayoutViewModel.HomePageLayoutType.BALANCE_OF_POWER -> HomePageLayout.BalanceOfPower.layout
            HomePageLayoutViewModel.HomePageLayoutType.TOP_RACES_ELECTION -> HomePageLayout.TopRacesElection.layout
            HomePageLayoutViewModel.HomePageLayoutType.TOP_RACE_ELECTION -> HomePageLayout.TopRaceElection.layout
            HomePageLayoutViewModel.HomePageLayoutType.ELECTION_BUTTON -> HomePageLayout.ElectionButton.layout
            HomePageLayoutViewModel.HomePageLayoutType.FULL_RESULT_ELECTION -> HomePageLayout.FullResultsElection.layout
            HomePageLayoutViewModel.HomePageLayoutType.PODCAST_EPISODE -> HomePageLayout.Podcast.layout
            HomePageLayoutViewModel.HomePageLayoutType.POLITICS_HUB_ELECTION -> HomePageLayout.PoliticsHubElection.layout
            HomePageLayoutViewModel.HomePageLayoutType.POLITICS_HUB_HOME -> HomePageLayout.PoliticsHubHome.layout
            HomePageLayoutViewModel.HomePageLayoutType.LIVE_STREAM_PROMO_CARD -> HomePageLayout.LiveStreamPromoTwoColumn.layout
            HomePageLayoutViewModel.HomePageLayoutType.WHERE_YOU_LEFT_OFF -> {
                HomePageLayout.WhereYouLeftOff.layout
            }
            HomePageLayoutViewModel.HomePageLayoutType.INLINE_VIDEO -> {
                HomePageLayout.InlineVideo.layout
            }
            HomePageLayoutViewModel.HomePageLayoutType.CAMPAIGN -> {
                HomePageLayout.Campaign.layout
            }
            else -> HomePageLayout.A1.layout
        }
    }

    /**
     * Keeps the RecyclerView so that campaign listeners and visibility lookups can reach it later,
     * and registers the full-results focus listener once per attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(electionFullResultsCellScrollListener)
    }

    /**
     * Removes the campaign listener before recyclerView is cleared, because
     * removeCampaignScrollListener needs the RecyclerView to unregister it.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        removeCampaignScrollListener()
        recyclerView.removeOnScrollListener(electionFullResultsCellScrollListener)
        this.recyclerView = null
    }

    /**
     * Builds a dedicated holder and binding for each view type handled here; every other layout id
     * goes to the base adapter and skips the registration steps below. Several holders receive
     * homePageHandler, and the inline video holder receives it cast to InlineVideoPageHandler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: ReusableViewHolder
        val binding: ViewDataBinding
        if (viewType == HomePageLayout.A1.layout) {
            val bindingInternal = CellHomePageLayoutA1Binding.inflate(layoutInflater, parent, false)
            viewHolder = ArticleA1Cell(bindingInternal)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.A8.layout) {
            val bindingInternal = CellHomePageLayoutA8Binding.inflate(layoutInflater, parent, false)
            viewHolder = ArticleA8Cell(bindingInternal)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.TopRacesElection.layout) {
            val bindingInternal = CellElectionTopRacesBinding.inflate(layoutInflater, parent, false)
            viewHolder = ElectionTopRacesCell(bindingInternal, homePageHandler)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.BalanceOfPower.layout) {
            val bindingInternal = CellElectionResultBalanceOfPowerBinding.inflate(layoutInflater, parent, false)
            viewHolder = ElectionBalanceOfPowerCell(bindingInternal)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.FullResultsElection.layout) {
            val bindingInternal = CellElectionFullResultsSectionBinding.inflate(layoutInflater, parent, false)
            viewHolder = ElectionFullResultsCell(bindingInternal)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.Podcast.layout) {
            val bindingInternal = PodcastEpisodePreviewLayoutBinding.inflate(layoutInflater, parent, false)
            viewHolder = PodcastPreviewCell(bindingInternal)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.PoliticsHubElection.layout) {
            val bindingInternal = CellPoliticsHubElectionAlpBinding.inflate(layoutInflater, parent, false)
            viewHolder = PoliticsHubPreElectionCell(bindingInternal, parent.context, homePageHandler)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.PoliticsHubHome.layout) {
            val bindingInternal = CellPoliticsHubHomeAlpBinding.inflate(layoutInflater, parent, false)
            viewHolder = PoliticsHubHomeCell(bindingInternal, homePageHandler)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.LiveStreamPromoTwoColumn.layout) {
            val bindingInternal = CellHomePageLayoutLiveStreamTwoColumnCardBinding.inflate(layoutInflater, parent, false)
            viewHolder = LiveStreamPromoTwoColumnHomeCell(bindingInternal, homePageHandler)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.WhereYouLeftOff.layout) {
            val bindingInternal = CellHomePageLayoutWhereYouLeftOffBinding.inflate(layoutInflater, parent, false)
            viewHolder = WhereYouLeftOffHomeCell(bindingInternal, homePageHandler, authViewModel, spectrumResidentialModemViewModel)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.InlineVideo.layout) {
            val bindingInternal = CellHomePageLayoutInlineVideoBinding.inflate(layoutInflater, parent, false)
            // The cast is nullable, so a null handler passes through as null, but a non-null
            // handler that is not an InlineVideoPageHandler fails the cast.
            viewHolder = InlineVideoHomeCell(bindingInternal, homePageHandler as InlineVideoPageHandler?)
            binding = bindingInternal
        } else if (viewType == HomePageLayout.Campaign.layout) {
            val bindingInternal = CellHomePageLayoutCampaignBinding.inflate(layoutInflater, parent, false)
            viewHolder = CampaignHomeCell(bindingInternal)
            binding = bindingInternal
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
        // The holder acts as the binding's lifecycle owner, so LiveData bound in the layout
        // follows the holder's lifecycle, which markCreated then advances.
        binding.lifecycleOwner = viewHolder
        viewHolder.markCreated()
        // Records the holder in the base adapter's list so that the full-results scroll listener
        // can find it later.
        viewHolders.add(viewHolder)
        return viewHolder
    }

    /**
     * Applies holder-specific updates first and then the generic data binding variables, so every
     * holder, including those built by the base adapter, still receives viewModel and handler.
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val homePageLayoutViewModel = getObjForPosition(position) as HomePageLayoutViewModel
        // The article holders are built only for the A1 and A8 layout ids, and
        // getLayoutIdForPosition picks those ids from an ArticleLayoutViewModel's layout type.
        if (holder is ArticleA1Cell) {
            holder.update(homePageLayoutViewModel as ArticleLayoutViewModel)
        }
        if (holder is ArticleA8Cell) {
            holder.update(homePageLayoutViewModel as ArticleLayoutViewModel)
        }
        if (holder is ElectionFullResultsCell) {
            // The flag passed here is true only when this instance is a SectionListDetailsAdapter
            // subclass.
            holder.setFullResultViewModel(homePageLayoutViewModel as FullResultElectionLayoutViewModel, this is SectionListDetailsAdapter)
        }
        if (holder is ElectionTopRacesCell) {
            holder.updateTopRaces(homePageLayoutViewModel as TopRacesElectionLayoutViewModel, this is SectionListDetailsAdapter, position)
        }
        if (holder is ElectionBalanceOfPowerCell) {
            holder.updateBalancePercents(homePageLayoutViewModel as BalanceOfPowerResultLayoutViewModel)
        }
        if (holder is PodcastPreviewCell) {
            (holder.binding as? PodcastEpisodePreviewLayoutBinding)?.podcastViewModel = podcastViewModel
        }
        // The safe casts below skip the holder update when the item is of another class, and the
        // generic bind still runs.
        if (holder is PoliticsHubPreElectionCell) {
            (homePageLayoutViewModel as? PoliticsHubElectionLayoutViewModel)?.let {
                holder.update(it, snapshotter, position)
            }
        }
        if (holder is PoliticsHubHomeCell) {
            (homePageLayoutViewModel as? PoliticsHubHomeLayoutViewModel)?.let { viewModel ->
                holder.update(viewModel, position)
            }
        }
        if (holder is WhereYouLeftOffHomeCell) {
            (homePageLayoutViewModel as? WhereYouLeftOffViewModel)?.let(holder::update)
        }
        if (holder is InlineVideoHomeCell) {
            (homePageLayoutViewModel as? InlineVideoLayoutViewModel)?.let(holder::update)
        }
        holder.bind(mapOf(
            BR.viewModel to homePageLayoutViewModel,
            BR.handler to homePageHandler
        ))
    }

    /**
     * Handles the Bundle payloads built in this class without a full rebind. Any other payload, or
     * none, falls through to the base adapter.
     */
    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int, payloads: MutableList<Any>) {
        // The Bundle payloads merged into the same bind are read as one, a later key over an
        // earlier one.
        val payload = payloads.filterIsInstance<Bundle>().takeIf { it.isNotEmpty() }?.let { bundles -> Bundle().apply { bundles.forEach { putAll(it) } } }
        // payload is null when no Bundle was among the payloads, and it then falls to the else
        // branch.
        if (payload is Bundle) {
            // A Bundle payload for any other holder type gets a full bind.
            when (holder) {
                is InlineVideoHomeCell -> {
                    with (payload) {
                        // Each key block applies on its own, so one merged Bundle can update the
                        // playing state, the cast overlay and the recent activity in a single
                        // pass.
                        if (containsKey("inline_video_playing")) {
                            holder.update(getBoolean("inline_video_playing"))
                        }
                        if (containsKey("inline_video_casting")) {
                            val isCasting = getBoolean("inline_video_casting")
                            // The loading flag is read whenever the casting key is present, and
                            // reads as false if it is absent. A missing device name becomes the
                            // empty-string default.
                            val castDeviceName = getString("inline_video_cast_device_name", "")
                            val isLoading = getBoolean("inline_video_loading")
                            holder.updateIsCasting(isCasting, castDeviceName, isLoading)
                        }
                        if (containsKey("inline_video_recent_activity_partially_watched")) {
                            // The video is read from the binding's current view model state rather
                            // than from the payload, so it reflects whatever the holder last
                            // bound.
                            val video = (holder.binding as? CellHomePageLayoutInlineVideoBinding)
                                ?.viewModel
                                ?.viewState
                                ?.value
                                ?.inlineVideoData
                                ?.video

                            // Missing or null integer values read as 0, so a null played-seconds
                            // entry from updatePlayingInlineVideoRecentActivity renders as 0
                            // seconds.
                            holder.renderRecentActivity(
                                isPartiallyWatchedVod = getBoolean("inline_video_recent_activity_partially_watched"),
                                percentageComplete = getInt("inline_video_recent_activity_percentage_complete"),
                                progressTimeSeconds = getInt("inline_video_recent_activity_played_seconds"),
                                video = video
                            )
                        }
                    }
                }
                is ArticleA1Cell, is ArticleA8Cell -> {
                    // Both article holders are updated through the ArticleCell type. Null preview
                    // text and read time become empty strings, while a null title is passed on as
                    // null.
                    payload.let { bundle ->
                        if (bundle.containsKey("recent_activity_item_show_vod_progress")) {
                            (holder as ArticleCell).update(
                                previewText = bundle.getString("key_article_preview_text") ?: "",
                                readTime = bundle.getString("key_article_preview_read_time") ?: "",
                                vodDuration = bundle.getInt("key_recent_activity_item_vod_duration"),
                                playedTime = bundle.getInt("key_recent_activity_item_vod_played_time"),
                                title = bundle.getString("key_recent_activity_item_title"),
                                vodPlayedProgress = bundle.getInt("recent_activity_item_vod_played_progress"),
                                showVodProgress = bundle.getBoolean("recent_activity_item_show_vod_progress")
                            )
                        }
                    }
                }
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Tells the handler when the holder carrying the playing inline video comes back on screen,
     * matching it by container view id.
     */
    override fun onViewAttachedToWindow(holder: ReusableViewHolder) {
        super.onViewAttachedToWindow(holder)

        if (holder is InlineVideoHomeCell && inlineVideoPlayingContainerId == holder.inlineVideoFragmentContainerViewId) {
            homePageHandler?.onPlayingInlineVideoAttachedToWindow(inlineVideoPlayingContainerId)
        }
    }

    /**
     * Clears search focus when a full-results cell leaves the window. For inline video, in-app
     * picture in picture starts only when all three hold: MediaManager reports a VOD playing,
     * picture in picture was not entered manually, and the detaching cell is the one whose
     * container is recorded as playing.
     */
    override fun onViewDetachedFromWindow(holder: ReusableViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ElectionFullResultsCell) {
            holder.clearSearchViewFocus()
        } else if (holder is InlineVideoHomeCell) {
            // Enter PIP for vod
            if (MediaManager.isPlayingVod && !MediaManager.isInAppPipManual && inlineVideoPlayingContainerId == holder.inlineVideoFragmentContainerViewId) {
                MediaManager.setInAppPictureInPictureActive(true)
            }
        }
    }
    // This function is used to reset the state of the holder, making it ready for reuse with a different data.
    override fun onViewRecycled(holder: ReusableViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ElectionFullResultsCell) {
            holder.clearSearchViewFocus()
        }
    }

    /**
     * Election section view models get this adapter as their handler and are initialised before
     * anything else, even when the submit below is skipped. While any inline video in the
     * committed list is playing, the new list is not submitted, startingLayouts keeps the old list
     * and commitCallback is not invoked; only the playing video's recent activity is refreshed
     * from the new list.
     */
    open fun updateLayouts(viewModels: List<HomePageLayoutViewModel>, commitCallback: () -> Unit = {}) {
        val sectionViewModels = viewModels.filterIsInstance<SectionElectionResultLayoutViewModel>()
        sectionViewModels.forEach {
            it.setAdapterHandler(this)
            it.init()
        }
        val politicsHubViewModels = viewModels.filterIsInstance<PoliticsHubElectionLayoutViewModel>()
        politicsHubViewModels.forEach {
            it.setAdapterHandler(this)
        }

        // Prevent updating layouts when inline video is playing
        val currentItems = layoutDiffer.currentList
        val inlineVideoViewModel = currentItems.filterIsInstance<InlineVideoLayoutViewModel>()
        if (inlineVideoViewModel.isNotEmpty()) {
            // Finds the first inline video whose view state reports playing; null means none is
            // playing and the normal submit path continues.
            val isPlayingVod = inlineVideoViewModel.firstNotNullOfOrNull {
                if (it.viewState.value.isPlaying) {
                    it
                } else {
                    null
                }
            }
            if (isPlayingVod != null) {
                updatePlayingInlineVideoRecentActivity(viewModels)
                return
            }
        }
        // Kept before submitting so that flattenLayouts and redrawDisplayedItems work from the
        // references that were passed in.
        startingLayouts = viewModels

        // commitCallback runs only when this submit commits; AsyncListDiffer drops it when a newer
        // submit arrives first.
        layoutDiffer.submitList(viewModels) {
            commitCallback()
        }
    }

    /**
     * Rebuilds the full row list from startingLayouts, placing each election section's layouts and
     * then its additional layouts right after the section itself. For example, [title,
     * section(layouts [a, b], additionalLayouts [c])] flattens to [title, section, a, b, c]. Null
     * child lists add nothing.
     */
    protected fun flattenLayouts(): List<HomePageLayoutViewModel> {
        val result = mutableListOf<HomePageLayoutViewModel>()
        startingLayouts.forEach {
            val newLayouts = mutableListOf(it)
            if (it is SectionElectionResultLayoutViewModel) {
                it.layouts?.let { layouts ->
                    newLayouts.addAll(layouts)
                }
                it.additionalLayouts?.let { layouts ->
                    newLayouts.addAll(layouts)
                }
            }
            result.addAll(newLayouts)
        }
        return result
    }

    /**
     * Matches each playing inline video in the committed list to the new view model with the same
     * videoPid, copies over a non-null recent activity item and sends a payload that the payload
     * bind turns into renderRecentActivity. Positions come from the committed list, so no list is
     * submitted.
     */
    private fun updatePlayingInlineVideoRecentActivity(updatedViewModels: List<HomePageLayoutViewModel>) {
        // Only the recent activity of the playing inline video is refreshed
        layoutDiffer.currentList.forEachIndexed { index, homePageLayoutViewModel ->
            (homePageLayoutViewModel as? InlineVideoLayoutViewModel)?.let { layoutViewModel ->
                if (layoutViewModel.viewState.value.isPlaying) {
                    val newVideoInlineVm = updatedViewModels.filterIsInstance<InlineVideoLayoutViewModel>()
                        .firstOrNull { newVm ->
                            layoutViewModel.viewState.value.inlineVideoData.video.videoPid == newVm.viewState.value.inlineVideoData.video.videoPid
                        }
                    newVideoInlineVm?.let {
                        val recentActivityItem = it.viewState.value.recentActivityItem
                        if (recentActivityItem != null) {
                            layoutViewModel.updateRecentActivityItem(recentActivityItem)
                        }
                        // A missing item or non-VOD data counts as not partially watched, and the
                        // percentage defaults to 0.
                        val partiallyWatchedVod = (recentActivityItem?.data as? RecentActivityData.RecentActivityVod)?.isPartiallyWatched ?: false
                        // Played time is sent in whole seconds, truncated; for example, 95500
                        // milliseconds becomes 95.
                        notifyItemChanged(index, bundleOf(
                            "inline_video_recent_activity_partially_watched" to partiallyWatchedVod,
                            "inline_video_recent_activity_percentage_complete" to (recentActivityItem?.percentageComplete ?: 0),
                            "inline_video_recent_activity_played_seconds" to (recentActivityItem?.data as? RecentActivityData.RecentActivityVod)?.playTimeMilliseconds?.div(1000)?.toInt()
                        ))
                    }
                }
            }
        }
    }

    /**
     * Resubmits the flattened list, and redraws after the commit as [redrawDisplayedItems] tells.
     */
    override suspend fun informPoliticsHubNeedsRefresh(viewModel: PoliticsHubElectionLayoutViewModel) = redrawDisplayedItems()

    /**
     * Resubmits the flattened list, and redraws after the commit as [redrawDisplayedItems] tells.
     */
    override suspend fun informAdapterItemHasChanged(viewModel: SectionElectionResultLayoutViewModel) = redrawDisplayedItems()

    /**
     * A newer submit drops an older one's commit callback, so each commit redraws what every
     * refresh asked for: the visible politics hub items flagged requiresRefresh, whose flag is then
     * cleared, and the visible section items that are loaded, not yet committed and not full
     * results. Their match in startingLayouts is then marked committed, found by equals, so the
     * flag lands on the original reference.
     */
    private fun redrawDisplayedItems() {
        // Each refresh resubmits the whole flattened list, so child layouts a section has loaded
        // since the last submit become rows.
        layoutDiffer.submitList(flattenLayouts()) {
            val (index, displays) = currentlyDisplayedViewModels()
            // With nothing visible, nothing is redrawn and no flags change, so those items still
            // qualify on the next commit.
            if (index == -1) return@submitList
            val displayedItems = displays.filter {
                (it as? PoliticsHubElectionLayoutViewModel)?.requiresRefresh == true ||
                    // Skip the full result election layout and layouts that are already committed.
                    // Do not commit layouts that are not yet loaded.
                    it is SectionElectionResultLayoutViewModel && !it.committed && it.areLayoutsLoaded &&
                    it.type != HomePageLayoutViewModel.HomePageLayoutType.FULL_RESULT_ELECTION
            }
            // Notifies one range from the first to the last qualifying visible item, so rows
            // between them are redrawn too.
            selectivelyUpdateComponents(displayedItems, index, displays)

            // Clearing the flags only after notifying makes each item qualify once until it is
            // flagged or marked uncommitted again.
            displayedItems.forEach { loadedViewModel ->
                (loadedViewModel as? PoliticsHubElectionLayoutViewModel)?.requiresRefresh = false
                (startingLayouts.firstOrNull { it == loadedViewModel } as? SectionElectionResultLayoutViewModel)?.committed = true
            }
        }
    }

    /**
     * Replaces any registered campaign listener with a new one built from the handler and the two
     * callbacks below. Called before the adapter is attached, it creates the listener without
     * registering it on any RecyclerView.
     */
    fun addCampaignScrollListener() {
        removeCampaignScrollListener()
        // The removal above always leaves the field null, so this branch runs on every call.
        if (campaignScrollListener == null) {
            campaignScrollListener = CampaignHomeCellScrollListener(
                homePageHandler,
                ::checkCampaignScrollListeners,
                ::getCampaignLayoutViewModels
            )
            recyclerView?.addOnScrollListener(campaignScrollListener!!)
        }
    }

    /**
     * Unregisters and clears the listener together, so a later add starts from a clean state.
     * Calling it with no listener does nothing.
     */
    fun removeCampaignScrollListener() {
        campaignScrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
            campaignScrollListener = null
        }
    }

    /**
     * Resets the recorded playing container and stops every inline video that is playing or
     * casting. Each changed row gets a playing payload carrying the state read back after the
     * update, so the holder updates without a full rebind.
     */
    fun resetInlineVideos() {
        inlineVideoPlayingContainerId = -1
        layoutDiffer.currentList.forEachIndexed { index, homePageLayoutViewModel ->
            (homePageLayoutViewModel as? InlineVideoLayoutViewModel)?.let { layoutViewModel ->
                if (layoutViewModel.viewState.value.isPlaying || layoutViewModel.viewState.value.isCasting) {
                    layoutViewModel.updateIsPlaying(false)
                    notifyItemChanged(index, bundleOf("inline_video_playing" to layoutViewModel.viewState.value.isPlaying))
                }
            }
        }
    }

    /**
     * Marks as playing only the inline video whose id hash equals containerViewId and stops the
     * others. The recorded container id is set whenever any row changes state or matches, so it
     * still becomes containerViewId when no row matches but some row stopped. For example, with
     * videos x and y, where y was playing, passing x's id hash starts x, stops y and notifies both
     * rows.
     */
    fun updatePlayingInlineVideo(containerViewId: Int) {
        layoutDiffer.currentList.forEachIndexed { index, homePageLayoutViewModel ->
            (homePageLayoutViewModel as? InlineVideoLayoutViewModel)?.let { layoutViewModel ->
                val wasPlaying = layoutViewModel.viewState.value.isPlaying
                layoutViewModel.updateIsPlaying(layoutViewModel.id.hashCode() == containerViewId)
                if (wasPlaying != layoutViewModel.viewState.value.isPlaying || layoutViewModel.id.hashCode() == containerViewId) {
                    this@HomePageAdapter.inlineVideoPlayingContainerId = containerViewId
                    notifyItemChanged(index, bundleOf("inline_video_playing" to layoutViewModel.viewState.value.isPlaying))
                }
            }
        }
    }

    /**
     * Marks as remotely playing only the inline video whose videoPid equals videoPid, passing the
     * device name and loading flag to the view model. A row is notified only when its playing,
     * casting or loading flag changed, and its payload drives the cast overlay branch of the
     * payload bind.
     */
    fun updatePlayingInlineVideoForCastOverlay(deviceName: String, isLoading: Boolean, videoPid: String) {
        layoutDiffer.currentList.forEachIndexed { index, homePageLayoutViewModel ->
            (homePageLayoutViewModel as? InlineVideoLayoutViewModel)?.let { layoutViewModel ->
                val currentState = layoutViewModel.viewState.value
                val videoData = currentState.inlineVideoData.video
                val wasPlaying = currentState.isPlaying
                val wasCasting = currentState.isCasting
                val wasLoading = currentState.isLoading
                val newViewState = layoutViewModel.updateIsPlayingRemotely(videoPid == videoData.videoPid, deviceName, isLoading)
                if (wasPlaying != newViewState.isPlaying || wasCasting != newViewState.isCasting || wasLoading != newViewState.isLoading) {
                    notifyItemChanged(index, bundleOf(
                        "inline_video_casting" to newViewState.isCasting,
                        "inline_video_loading" to newViewState.isLoading,
                        "inline_video_cast_device_name" to newViewState.castDeviceName
                    ))
                }
            }
        }
    }

    /**
     * Converts positions in the visible slice into adapter positions by adding the slice's first
     * position. For example, with index 3 and items found at slice positions 1 and 4, positions 4
     * to 7 are notified as a range of 4. One item gets a single notifyItemChanged, and an empty
     * list does nothing.
     */
    private fun selectivelyUpdateComponents(items: List<HomePageLayoutViewModel>, index: Int, viewModels: List<HomePageLayoutViewModel>) {
        if (items.isNotEmpty()) {
            // indexOf uses equals and returns the first match, and items keeps the order of
            // viewModels because it is filtered from it.
            val firstIndex = viewModels.indexOf(items.first())
            val lastIndex = viewModels.indexOf(items.last())
            val absFirstIndex = firstIndex + index
            if (items.size == 1) {
                notifyItemChanged(absFirstIndex)
            } else {
                val absLastIndex = lastIndex + index
                notifyItemRangeChanged(absFirstIndex, absLastIndex - absFirstIndex + 1)
            }
        }
    }

    /**
     * Returns the first visible adapter position and the visible slice of currentList. It returns
     * -1 with an empty list when nothing is visible or the layout manager is not a
     * LinearLayoutManager. The layout manager's positions also count the rows of the adapters
     * before this one in a ConcatAdapter (the home page's header): they are taken off the first
     * position, while the slice still ends at the last position as counted, past the screen, so
     * that a row just pushed below it, still bound in the RecyclerView's cache, is redrawn too.
     */
    private fun currentlyDisplayedViewModels(): Pair<Int, List<HomePageLayoutViewModel>> {
        (recyclerView?.layoutManager as? LinearLayoutManager)?.let {
            // Sums the item counts of the ConcatAdapter's adapters ahead of this one; without a
            // ConcatAdapter the offset is 0.
            val rowsBefore = (recyclerView?.adapter as? ConcatAdapter)?.adapters?.takeWhile { adapter -> adapter !== this }?.sumOf { adapter -> adapter.itemCount } ?: 0
            val firstVisibleItemPosition = it.findFirstVisibleItemPosition().let { first -> if (first == -1) first else maxOf(first - rowsBefore, 0) }
            val lastVisibleItemPosition = it.findLastVisibleItemPosition()
            if (firstVisibleItemPosition == -1) {
                return Pair(firstVisibleItemPosition, emptyList())
            }
            // count is the last valid index of the committed list. For example, with an offset of
            // 2 and visible positions 5 to 10 over a 20-item list, the slice covers positions 3 to
            // 10; over a 9-item list, position 10 passes count 8, so the last 6 items, positions 3
            // to 8, are taken.
            val count = layoutDiffer.currentList.size - 1
            val displayedVMs = if (lastVisibleItemPosition > count) {
                layoutDiffer.currentList.takeLast(layoutDiffer.currentList.size - firstVisibleItemPosition)
            } else {
                layoutDiffer.currentList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
            }
            return Pair(firstVisibleItemPosition, displayedVMs)
        }
        return Pair(-1, emptyList())
    }

    /**
     * Passed to the campaign listener as a callback; it unregisters the listener once no campaign
     * in the committed list needs tracking.
     */
    internal fun checkCampaignScrollListeners() {
        if (!hasCampaignsToTrack()) {
            removeCampaignScrollListener()
        }
    }

    /**
     * Keys are positions in the committed list, so they match adapter positions within this
     * adapter.
     */
    internal fun getCampaignLayoutViewModels(): Map<Int, CampaignLayoutViewModel> { // Map<Index, Viewmodel>
        return layoutDiffer.currentList.withIndex()
            .mapNotNull { (index, viewModel) ->
                (viewModel as? CampaignLayoutViewModel)?.let {
                    index to it
                }
            }
            .toMap()
    }
    /**
     * Returns true at the first campaign the handler asks to track. No campaigns, a null handler
     * or a handler declining every campaign gives false.
     */
    private fun hasCampaignsToTrack(): Boolean {
        val campaigns = getCampaignLayoutViewModels()
        if (campaigns.isEmpty()) return false

        campaigns.entries.forEach {
            if (homePageHandler?.shouldTrackCampaign(it.value.id) == true) {
                return true
            }
        }
        return false
    }
}
