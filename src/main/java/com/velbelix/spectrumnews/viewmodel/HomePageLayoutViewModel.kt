/*
 * Turns a list of server display records into a flat, ordered list of home page row view models.
 * The companion function walks the list once and switches on each record's declared type. It
 * builds a row only when the record's runtime class also matches that type, so records whose type
 * and class disagree, and types not listed, yield nothing. Container records recurse, which
 * inlines their children at the container's position. A region header row can be placed in front
 * at the top level only. The nested enum lists the kinds of row a home page layout can have.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.ArticleDisplayData
import com.velbelix.spectrumnews.data.ButtonDisplayData
import com.velbelix.spectrumnews.data.ContainerDisplayData
import com.velbelix.spectrumnews.data.DisplayData
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.FollowableDisplayData
import com.velbelix.spectrumnews.data.HtmlDisplayData
import com.velbelix.spectrumnews.data.ImageDisplayData
import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import com.velbelix.spectrumnews.data.LiveStreamPromoDisplayData
import com.velbelix.spectrumnews.data.PodcastDisplayData
import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData
import com.velbelix.spectrumnews.data.PoliticsHubHomeDisplayData
import com.velbelix.spectrumnews.data.PromoCardDisplayData
import com.velbelix.spectrumnews.data.SpacerDisplayData
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.TextDisplayData
import com.velbelix.spectrumnews.data.TitleDisplayData
import com.velbelix.spectrumnews.data.Topic
import com.velbelix.spectrumnews.data.WhereYouLeftOffDisplayData
import com.velbelix.spectrumnews.debug.VoterLocation
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubHomeLayoutViewModel
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel

/**
 * Base type for every row built by the factory below; each row is also a PoliticsHubViewModel and
 * implements HomePageLayout.
 */
abstract class HomePageLayoutViewModel : PoliticsHubViewModel(), HomePageLayout {
    companion object {
        /**
         * Output rows keep input order, and a record can add zero, one or several rows. A null or
         * empty displayData still returns the header row alone when the header conditions hold,
         * for example null data, displayRegionHeader true and a named region give one row.
         */
        fun createViewModels(
            displayData: List<DisplayData>?,
            voterLocation: VoterLocation? = null,
            region: SpectrumRegion? = null,
            followedTopics: List<Topic> = emptyList(),
            displayRegionHeader: Boolean = false,
            useLocaleCivicEnginePolling: Boolean = false,
        ): List<HomePageLayoutViewModel> {
            val viewModels = mutableListOf<HomePageLayoutViewModel>()

            // The index is the record's position in the list being walked, not in the final
            // output. For [spacer, container[title, video]], the video gets index 1 but ends up as
            // the third row.
            displayData?.forEachIndexed { index, detail ->
                when (detail.type) {
                    DisplayDataType.CONTAINER -> {
                        (detail as? ContainerDisplayData)?.let {
                            // Container children are expanded in place, without a second region
                            // header, so nesting never appears in the output. A container holding
                            // [title, image] adds two rows where the container stood.
                            viewModels.addAll(
                                createViewModels(
                                    detail.displayData,
                                    voterLocation,
                                    region,
                                    followedTopics,
                                    false,
                                    useLocaleCivicEnginePolling,
                                ),
                            )
                        }
                    }

                    // Adds one article row per preview, each sharing the same parent record. Empty
                    // content adds nothing, and three previews add three rows. A null region
                    // passes a null publisher.
                    DisplayDataType.LAYOUT -> {
                        (detail as? ArticleDisplayData)?.let {
                            detail.content.forEach { preview ->
                                viewModels.add(ArticleLayoutViewModel(detail, preview, region?.publisher))
                            }
                        }
                    }

                    // The row receives the followed topics passed in, which default to an empty
                    // list.
                    DisplayDataType.FOLLOWABLE -> {
                        (detail as? FollowableDisplayData)?.let {
                            viewModels.add(FollowableLayoutViewModel(detail, followedTopics))
                        }
                    }

                    DisplayDataType.BUTTON -> {
                        (detail as? ButtonDisplayData)?.let {
                            viewModels.add(ButtonLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.TITLE -> {
                        (detail as? TitleDisplayData)?.let {
                            viewModels.add(TitleLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.TEXT -> {
                        (detail as? TextDisplayData)?.let {
                            viewModels.add(TextLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.IMAGE -> {
                        (detail as? ImageDisplayData)?.let {
                            viewModels.add(ImageLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.HTML -> {
                        (detail as? HtmlDisplayData)?.let {
                            viewModels.add(HTMLLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.SPACER -> {
                        (detail as? SpacerDisplayData)?.let {
                            viewModels.add(SpacerLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.PROMO_CARD -> {
                        (detail as? PromoCardDisplayData)?.let {
                            viewModels.add(PromoCardViewModel(detail))
                        }
                    }

                    // The three election types share ElectionDisplayData, so the declared type
                    // alone picks single race, top races or full results.
                    DisplayDataType.ELECTIONS_SINGLE_RACE -> {
                        (detail as? ElectionDisplayData)?.let {
                            viewModels.add(SingleRaceElectionLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.ELECTIONS_TOP_RACES -> {
                        (detail as? ElectionDisplayData)?.let {
                            viewModels.add(TopRacesElectionLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.ELECTIONS_FULL_RESULTS -> {
                        (detail as? ElectionDisplayData)?.let {
                            // A null region leaves regionId null.
                            viewModels.add(
                                FullResultElectionLayoutViewModel(
                                    detail,
                                    regionId = region?.ravenId,
                                ),
                            )
                        }
                    }

                    // Voter location and the local polling flag reach only this row kind, and the
                    // recursive container call forwards them unchanged.
                    DisplayDataType.POLITICS_HUB_ELECTION -> {
                        (detail as? PoliticsHubElectionDisplayData)?.let {
                            viewModels.add(
                                PoliticsHubElectionLayoutViewModel(
                                    detail,
                                    voterLocation,
                                    useLocaleCivicEnginePolling,
                                ),
                            )
                        }
                    }

                    // The whole region object, possibly null, is handed to the politics hub home
                    // row.
                    DisplayDataType.POLITICS_HUB_HOME -> {
                        (detail as? PoliticsHubHomeDisplayData)?.let {
                            viewModels.add(
                                PoliticsHubHomeLayoutViewModel(
                                    detail,
                                    region,
                                ),
                            )
                        }
                    }

                    DisplayDataType.PODCAST -> {
                        (detail as? PodcastDisplayData)?.let {
                            viewModels.add(PodcastLayoutViewModel(detail))
                        }
                    }

                    DisplayDataType.LIVE_STREAM_PROMO -> {
                        (detail as? LiveStreamPromoDisplayData)?.let {
                            viewModels.add(LiveStreamPromoViewModel(detail))
                        }
                    }

                    // The record is only checked for its class, and none of its content reaches
                    // the row.
                    DisplayDataType.WHERE_YOU_LEFT_OFF -> {
                        (detail as? WhereYouLeftOffDisplayData)?.let {
                            viewModels.add(WhereYouLeftOffViewModel())
                        }
                    }

                    // Only inline video rows receive the index, so this is where the position
                    // reaches a row.
                    DisplayDataType.INLINE_VIDEO -> {
                        (detail as? InlineVideoDisplayData)?.let {
                            viewModels.add(
                                InlineVideoLayoutViewModel(
                                    detail,
                                    index,
                                ),
                            )
                        }
                    }

                    else -> {}
                }
            }

            // Needs both the flag and a non-null region name; recursive calls pass false, so only
            // the outermost list can get a header. Five rows plus a header return six, with the
            // header first.
            if (displayRegionHeader && region?.name != null) {
                // Builds a new list with the header first and then the collected rows appended
                // after it.
                return mutableListOf<HomePageLayoutViewModel>(NewsLocationLayoutViewModel(region.name!!)).also {
                    it.addAll(viewModels)
                }
            }

            return viewModels
        }
    }

    /**
     * Row kinds a home page layout can take; this factory does not read them.
     */
    enum class HomePageLayoutType {
        QUICK_SIGN_IN_NOTIFICATION,
        NEWS_LOCATION,
        ARTICLE,
        FOLLOWABLE,
        BUTTON,
        TITLE,
        TEXT,
        IMAGE,
        HTML,
        PROMO_CARD,
        LIVE_STREAM_PROMO_CARD,
        ELECTION_SECTION,
        SINGLE_RACE_ELECTION,
        CANDIDATE,
        BALLOT,
        TOP_RACES_ELECTION,
        BALANCE_OF_POWER,
        TOP_RACE_ELECTION,
        ELECTION_BUTTON,
        FULL_RESULT_ELECTION,
        SPACER,
        PODCAST_EPISODE,
        POLITICS_HUB_ELECTION,
        POLITICS_HUB_HOME,
        WHERE_YOU_LEFT_OFF,
        INLINE_VIDEO,
        CAMPAIGN,
    }
}
