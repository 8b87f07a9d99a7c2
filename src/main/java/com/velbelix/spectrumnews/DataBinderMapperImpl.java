/*
 * Maps Android layout resource ids and view tags to the binding classes of the AndroidX Data
 * Binding library. getDataBinder turns an R.layout id into a dense local id through
 * INTERNAL_LAYOUT_ID_LOOKUP and requires the root view to carry a tag. It then hands off to one of
 * four switch methods by dividing the id into blocks of 50, and the chosen case compares the tag
 * string and either constructs the matching BindingImpl or throws. getLayoutId goes the other way,
 * from a tag string to an R.layout id, and convertBrIdToString names variable ids. All lookup
 * tables are static, so every instance shares them and holds no state of its own.
 */
package com.velbelix.spectrumnews;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velbelix.spectrumnews.databinding.AllChannelsHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.ArticleImagePreviewBindingImpl;
import com.velbelix.spectrumnews.databinding.ArticlePreviewTwoColumnSquareBindingImpl;
import com.velbelix.spectrumnews.databinding.ArticleTimeReadBindingImpl;
import com.velbelix.spectrumnews.databinding.ArticleWidgetBindingImpl;
import com.velbelix.spectrumnews.databinding.AuthErrorBindingImpl;
import com.velbelix.spectrumnews.databinding.BackgroundAudioBannerBindingImpl;
import com.velbelix.spectrumnews.databinding.BallotItemLayoutBindingImpl;
import com.velbelix.spectrumnews.databinding.CellArticlePreview169fullBindingImpl;
import com.velbelix.spectrumnews.databinding.CellArticlePreview169overlayBindingImpl;
import com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareBindingImpl;
import com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareleftBindingImpl;
import com.velbelix.spectrumnews.databinding.CellArticleSearchHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.CellBallotNoneBindingImpl;
import com.velbelix.spectrumnews.databinding.CellDayWeatherLayoutBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionFullResultsSectionBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionRaceButtonBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionResultBalanceOfPowerBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionResultCandidateBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionSingleRaceBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionTopRaceBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionTopRaceHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.CellElectionTopRacesBindingImpl;
import com.velbelix.spectrumnews.databinding.CellFollowingArticleLayoutBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA1BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA2BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA3BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA6BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA7BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutA8BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB1BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB2H1BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB2H2BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB2H3BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB3CaptionBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB3RegularBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB4BorderlessBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB4PrimaryBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB4SecondaryBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB4ViewmoreBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB6BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutB7BindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutCampaignBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutElectionPromoCardBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutInlineVideoBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutLiveStreamTwoColumnCardBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutNewsLocationBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutSpacerBindingImpl;
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutWhereYouLeftOffBindingImpl;
import com.velbelix.spectrumnews.databinding.CellInterestBindingImpl;
import com.velbelix.spectrumnews.databinding.CellLocationResultBindingImpl;
import com.velbelix.spectrumnews.databinding.CellMeasureProConBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubElectionAlpBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubFeedbackFooterBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubHomeAlpBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubImportantDateBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubLocationGateBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubNoVoterGuideBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubProfileInformationBindingImpl;
import com.velbelix.spectrumnews.databinding.CellPoliticsHubVoterResourceBindingImpl;
import com.velbelix.spectrumnews.databinding.CellRaceCandidateBindingImpl;
import com.velbelix.spectrumnews.databinding.ChannelSelectItemBindingImpl;
import com.velbelix.spectrumnews.databinding.ClosureAlertSectionBindingImpl;
import com.velbelix.spectrumnews.databinding.CurrentConditionsItemBindingImpl;
import com.velbelix.spectrumnews.databinding.DailyWeatherItemBindingImpl;
import com.velbelix.spectrumnews.databinding.DebugSettingsBindingImpl;
import com.velbelix.spectrumnews.databinding.DefaultErrorBindingImpl;
import com.velbelix.spectrumnews.databinding.DefaultLocationErrorBindingImpl;
import com.velbelix.spectrumnews.databinding.DevItemActionBindingImpl;
import com.velbelix.spectrumnews.databinding.DevItemEnvironmentBindingImpl;
import com.velbelix.spectrumnews.databinding.DevItemHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.DevItemNavigationBindingImpl;
import com.velbelix.spectrumnews.databinding.DevItemSwitchBindingImpl;
import com.velbelix.spectrumnews.databinding.DividerElectionPromoBindingImpl;
import com.velbelix.spectrumnews.databinding.ElectionHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.ElectionLiveIndicatorBindingImpl;
import com.velbelix.spectrumnews.databinding.ElectionResultErrorBindingImpl;
import com.velbelix.spectrumnews.databinding.ElectionResultsComponentBindingImpl;
import com.velbelix.spectrumnews.databinding.ElectionWidgetBindingImpl;
import com.velbelix.spectrumnews.databinding.EmailButtonBindingImpl;
import com.velbelix.spectrumnews.databinding.EndorsementCardItemBindingImpl;
import com.velbelix.spectrumnews.databinding.FirebaseSubscriptionCellBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentAdobeErrorCodeTestsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentAlertDetailsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentAllChannelsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentArticleDetailBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentArticleListBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentArticleSearchBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentBallotBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentBottomSheetAlertBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentCurrentConditionsDetailsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentDailyWeatherBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentDailyWeatherItemBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentElectionResultsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentEndorsementCategoriesBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentEndorsementCategoryBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentErrorBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentErrorNonInterruptiveBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentExploreYourGovernmentBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentFollowingTabBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentHomePageBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentIssuesBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLiveStreamBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLocationBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLocationPickerBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLocationProminentDisclosureBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLocationSearchBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentMeasureBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentMvpdPickerBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentNoEntitlementsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentPoliticsAddressSearchBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentRaceBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentSectionListDetailsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentSignInRequiredBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentStartSignInBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentSubscriptionsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentUnEntitledContentMessageBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentWeatherAlertsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentWeatherBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentWeatherClosuresBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentWeatherLocationSearchBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentWeatherMapBindingImpl;
import com.velbelix.spectrumnews.databinding.HomePageArticleFooterBindingImpl;
import com.velbelix.spectrumnews.databinding.HomePageArticleImagePreviewBindingImpl;
import com.velbelix.spectrumnews.databinding.InfoMessageLayoutBindingImpl;
import com.velbelix.spectrumnews.databinding.LayoutCountdownAndPlanYourBallotBindingImpl;
import com.velbelix.spectrumnews.databinding.LayoutCountdownToElectionDayBindingImpl;
import com.velbelix.spectrumnews.databinding.PodcastEpisodePreviewLayoutBindingImpl;
import com.velbelix.spectrumnews.databinding.PodcastPillBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerButtonComponentBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubDisclaimerContainerComponentBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubEducationItemBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubEndorsementCategoriesCellBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubExperienceItemBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubIndividualIssueBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubIssuesCellBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubStanceCellBindingImpl;
import com.velbelix.spectrumnews.databinding.PollingLocationAlpComponentBindingImpl;
import com.velbelix.spectrumnews.databinding.PositionHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.PrefFooterBindingImpl;
import com.velbelix.spectrumnews.databinding.PrefQuantumVisitIdFooterBindingImpl;
import com.velbelix.spectrumnews.databinding.RecentActivityListItemBindingImpl;
import com.velbelix.spectrumnews.databinding.RepresentativeLayoutCardBindingImpl;
import com.velbelix.spectrumnews.databinding.RetrievingStateBindingImpl;
import com.velbelix.spectrumnews.databinding.SectionsListBindingImpl;
import com.velbelix.spectrumnews.databinding.SpectrumModemQuickSigninNotificationBindingImpl;
import com.velbelix.spectrumnews.databinding.TrialEndTvViewBindingImpl;
import com.velbelix.spectrumnews.databinding.TrialSignInReminderBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherAlertListItemBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherAlertSectionBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherArticleBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherBoxBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherBoxNullBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherClosureListItemBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherDailyBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherDayStickyHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherForecastSectionBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherHourlyBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherHoursLayoutBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherLocationAccessSectionBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherOptionRowBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherRecentLocationBindingImpl;
import com.velbelix.spectrumnews.databinding.WelcomeBannerComponentBindingImpl;
import com.velbelix.spectrumnews.databinding.WhereYouLeftOffListItemBindingImpl;
import com.velbelix.spectrumnews.databinding.BallotHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.BallotLayoutCardBindingImpl;
import com.velbelix.spectrumnews.databinding.BallotTitleBindingImpl;
import com.velbelix.spectrumnews.databinding.CellMeasureNoProConBindingImpl;
import com.velbelix.spectrumnews.databinding.CellRaceHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.CellRaceNoCandidateBindingImpl;
import com.velbelix.spectrumnews.databinding.CellWeatherConditionBindingImpl;
import com.velbelix.spectrumnews.databinding.ClosureAlertListBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentTrafficBindingImpl;
import com.velbelix.spectrumnews.databinding.TrafficBoxBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherAlertListBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherDailyHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherHourlyContainerBindingImpl;
import com.velbelix.spectrumnews.databinding.HomePageHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.ContentRestrictedViewBindingImpl;
import com.velbelix.spectrumnews.databinding.WeatherRadarBindingImpl;
import com.velbelix.spectrumnews.databinding.PoliticsHubIssuesFragmentBindingImpl;
import com.velbelix.spectrumnews.databinding.CategoryFeatureTwoColumnSquareBindingImpl;
import com.velbelix.spectrumnews.databinding.PodcastDetailsBindingImpl;
import com.velbelix.spectrumnews.databinding.TrialEndViewBindingImpl;
import com.velbelix.spectrumnews.databinding.AdobeErrorCodeTestCellBindingImpl;
import com.velbelix.spectrumnews.databinding.ButtonSignInBindingImpl;
import com.velbelix.spectrumnews.databinding.CellMeasureHeaderBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentAlertListBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentClosureAlertListBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLocationConfirmationBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentLoginBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentSectionsBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentSpectrumModeQuickSignInBindingImpl;
import com.velbelix.spectrumnews.databinding.FragmentUnableSignInBindingImpl;
import com.velbelix.spectrumnews.databinding.SignInFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and declares no instance fields, so any two instances give identical
 * answers. INTERNAL_LAYOUT_ID_LOOKUP is filled once when the class initializes, before any
 * instance exists, while the two nested holder tables are filled only when first touched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids are dense, start at 1 and follow the alphabetical order of the layout names up to
   * 165; later layouts are appended after it. 0 is
   * left unused because it is the value SparseIntArray.get returns on a miss. getDataBinder
   * divides (id - 1) by 50 to pick a chunk. Ids 1–50 go to internalGetViewDataBinding0, 51–100 to
   * internalGetViewDataBinding1, 101–150 to internalGetViewDataBinding2 and 151–196 to
   * internalGetViewDataBinding3. The constants are private, so only this class depends on their
   * values.
   */
  private static final int LAYOUT_ALLCHANNELSHEADER = 1;

  /**
   * Each constant feeds three places that must agree: the put that maps its R.layout id to this
   * number, the case label in the chunk method that (number - 1) / 50 selects, and the tag literal
   * checked in that case. For 2 the chunk is (2 - 1) / 50 = 0, so its case lives in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ARTICLEIMAGEPREVIEW = 2;

  /**
   * article_preview_two_column_square here and category_feature_two_column_square at 183 are
   * separate constants with separate tags. A view inflated from one but looked up with the other's
   * layout id fails the tag compare and throws IllegalArgumentException.
   */
  private static final int LAYOUT_ARTICLEPREVIEWTWOCOLUMNSQUARE = 3;

  private static final int LAYOUT_ARTICLETIMEREAD = 4;

  private static final int LAYOUT_ARTICLEWIDGET = 5;

  private static final int LAYOUT_AUTHERROR = 6;

  private static final int LAYOUT_BACKGROUNDAUDIOBANNER = 7;

  private static final int LAYOUT_BALLOTITEMLAYOUT = 8;

  /**
   * Digits in the layout name stay as they are in the constant and in the tag
   * "layout/cell_article_preview_169full_0". Renaming the layout breaks the put that names the
   * R.layout field at compile time, but the tag literals in the case and in InnerLayoutIdLookup
   * are plain strings and must be changed by hand.
   */
  private static final int LAYOUT_CELLARTICLEPREVIEW169FULL = 9;

  private static final int LAYOUT_CELLARTICLEPREVIEW169OVERLAY = 10;

  private static final int LAYOUT_CELLARTICLEPREVIEWSQUARE = 11;

  private static final int LAYOUT_CELLARTICLEPREVIEWSQUARELEFT = 12;

  private static final int LAYOUT_CELLARTICLESEARCHHEADER = 13;

  private static final int LAYOUT_CELLBALLOTNONE = 14;

  /**
   * cell_day_weather_layout (15, chunk 0), daily_weather_item (65, chunk 1) and
   * fragment_daily_weather_item (93, chunk 1) are three distinct layouts; each case accepts only
   * its own tag, so their similar names never let one view bind as another.
   */
  private static final int LAYOUT_CELLDAYWEATHERLAYOUT = 15;

  private static final int LAYOUT_CELLELECTIONFULLRESULTSSECTION = 16;

  private static final int LAYOUT_CELLELECTIONRACEBUTTON = 17;

  private static final int LAYOUT_CELLELECTIONRESULTBALANCEOFPOWER = 18;

  private static final int LAYOUT_CELLELECTIONRESULTCANDIDATE = 19;

  private static final int LAYOUT_CELLELECTIONSINGLERACE = 20;

  private static final int LAYOUT_CELLELECTIONTOPRACE = 21;

  private static final int LAYOUT_CELLELECTIONTOPRACEHEADER = 22;

  private static final int LAYOUT_CELLELECTIONTOPRACES = 23;

  private static final int LAYOUT_CELLFOLLOWINGARTICLELAYOUT = 24;

  /**
   * Middle of chunk 0: (25 - 1) / 50 = 0. Java matches case labels by value, so the order of cases
   * inside a switch has no effect; only which chunk method holds the case matters.
   */
  private static final int LAYOUT_CELLHOMEPAGELAYOUTA1 = 25;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTA2 = 26;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTA3 = 27;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTA6 = 28;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTA7 = 29;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTA8 = 30;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB1 = 31;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB2H1 = 32;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB2H2 = 33;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB2H3 = 34;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB3CAPTION = 35;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB3REGULAR = 36;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB4BORDERLESS = 37;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB4PRIMARY = 38;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB4SECONDARY = 39;

  /**
   * cell_home_page_layout_b4_viewmore at 40 and the other b4 variants at 37 to 39 are consecutive,
   * and (37 - 1) / 50 and (40 - 1) / 50 both give 0, so all four share
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CELLHOMEPAGELAYOUTB4VIEWMORE = 40;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB6 = 41;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTB7 = 42;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTCAMPAIGN = 43;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTELECTIONPROMOCARD = 44;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTINLINEVIDEO = 45;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTLIVESTREAMTWOCOLUMNCARD = 46;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTNEWSLOCATION = 47;

  private static final int LAYOUT_CELLHOMEPAGELAYOUTSPACER = 48;

  /**
   * Not the same layout as LAYOUT_WHEREYOULEFTOFFLISTITEM (165): this one resolves in
   * internalGetViewDataBinding0, the other in internalGetViewDataBinding3, and each case accepts
   * only its own tag string.
   */
  private static final int LAYOUT_CELLHOMEPAGELAYOUTWHEREYOULEFTOFF = 49;

  /**
   * Highest id in chunk 0. If a constant were inserted before it and the numbers shifted up by
   * one, this would become 51; (51 - 1) / 50 = 1 would then send it to
   * internalGetViewDataBinding1, which has no case for it, and getDataBinder would return null for
   * cell_interest.
   */
  private static final int LAYOUT_CELLINTEREST = 50;

  /**
   * Lowest id in chunk 1, so its case sits first in internalGetViewDataBinding1 even though the
   * name sorts right after cell_interest, which closes chunk 0.
   */
  private static final int LAYOUT_CELLLOCATIONRESULT = 51;

  /**
   * The measure layouts are spread over chunks by number alone: cell_measure_pro_con is 52 (chunk
   * 1), while cell_measure_no_pro_con at 169 and cell_measure_header at 188 both give (id - 1) /
   * 50 = 3 and resolve in chunk 3.
   */
  private static final int LAYOUT_CELLMEASUREPROCON = 52;

  private static final int LAYOUT_CELLPOLITICSHUBELECTIONALP = 53;

  private static final int LAYOUT_CELLPOLITICSHUBFEEDBACKFOOTER = 54;

  private static final int LAYOUT_CELLPOLITICSHUBHOMEALP = 55;

  private static final int LAYOUT_CELLPOLITICSHUBIMPORTANTDATE = 56;

  private static final int LAYOUT_CELLPOLITICSHUBLOCATIONGATE = 57;

  private static final int LAYOUT_CELLPOLITICSHUBNOVOTERGUIDE = 58;

  private static final int LAYOUT_CELLPOLITICSHUBPROFILEINFORMATION = 59;

  private static final int LAYOUT_CELLPOLITICSHUBVOTERRESOURCE = 60;

  /**
   * cell_race_candidate sits at 61 in chunk 1, while cell_race_header (170) and
   * cell_race_no_candidate (171) were numbered after the alphabetical run and resolve in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_CELLRACECANDIDATE = 61;

  private static final int LAYOUT_CHANNELSELECTITEM = 62;

  /**
   * Three closure-alert layouts, closure_alert_section (63), closure_alert_list (173) and
   * fragment_closure_alert_list (190), have distinct tags. A view's tag must match the layout id
   * passed in, not merely a related layout.
   */
  private static final int LAYOUT_CLOSUREALERTSECTION = 63;

  private static final int LAYOUT_CURRENTCONDITIONSITEM = 64;

  private static final int LAYOUT_DAILYWEATHERITEM = 65;

  private static final int LAYOUT_DEBUGSETTINGS = 66;

  private static final int LAYOUT_DEFAULTERROR = 67;

  private static final int LAYOUT_DEFAULTLOCATIONERROR = 68;

  /**
   * The five dev_item layouts take the consecutive ids 69 to 73 and all fall in chunk 1, since (69
   * - 1) / 50 = 1 and (73 - 1) / 50 = 1.
   */
  private static final int LAYOUT_DEVITEMACTION = 69;

  private static final int LAYOUT_DEVITEMENVIRONMENT = 70;

  private static final int LAYOUT_DEVITEMHEADER = 71;

  private static final int LAYOUT_DEVITEMNAVIGATION = 72;

  private static final int LAYOUT_DEVITEMSWITCH = 73;

  /**
   * divider_election_promo at 74 and cell_home_page_layout_election_promo_card at 44 differ in
   * chunk as well as name: 73 / 50 = 1 and 43 / 50 = 0.
   */
  private static final int LAYOUT_DIVIDERELECTIONPROMO = 74;

  private static final int LAYOUT_ELECTIONHEADER = 75;

  private static final int LAYOUT_ELECTIONLIVEINDICATOR = 76;

  private static final int LAYOUT_ELECTIONRESULTERROR = 77;

  private static final int LAYOUT_ELECTIONRESULTSCOMPONENT = 78;

  private static final int LAYOUT_ELECTIONWIDGET = 79;

  private static final int LAYOUT_EMAILBUTTON = 80;

  private static final int LAYOUT_ENDORSEMENTCARDITEM = 81;

  private static final int LAYOUT_FIREBASESUBSCRIPTIONCELL = 82;

  private static final int LAYOUT_FRAGMENTADOBEERRORCODETESTS = 83;

  private static final int LAYOUT_FRAGMENTALERTDETAILS = 84;

  private static final int LAYOUT_FRAGMENTALLCHANNELS = 85;

  private static final int LAYOUT_FRAGMENTARTICLEDETAIL = 86;

  private static final int LAYOUT_FRAGMENTARTICLELIST = 87;

  private static final int LAYOUT_FRAGMENTARTICLESEARCH = 88;

  /**
   * The ballot layouts are scattered: ballot_item_layout 8, cell_ballot_none 14, fragment_ballot
   * 89, layout_countdown_and_plan_your_ballot 126, then ballot_header, ballot_layout_card and
   * ballot_title at 166 to 168, so they are spread over all four chunk methods.
   */
  private static final int LAYOUT_FRAGMENTBALLOT = 89;

  private static final int LAYOUT_FRAGMENTBOTTOMSHEETALERT = 90;

  private static final int LAYOUT_FRAGMENTCURRENTCONDITIONSDETAILS = 91;

  private static final int LAYOUT_FRAGMENTDAILYWEATHER = 92;

  private static final int LAYOUT_FRAGMENTDAILYWEATHERITEM = 93;

  private static final int LAYOUT_FRAGMENTELECTIONRESULTS = 94;

  private static final int LAYOUT_FRAGMENTENDORSEMENTCATEGORIES = 95;

  private static final int LAYOUT_FRAGMENTENDORSEMENTCATEGORY = 96;

  /**
   * fragment_error and fragment_error_non_interruptive (98) share a prefix, but the tag test uses
   * String.equals on the whole string, so "layout/fragment_error_0" never matches the longer
   * layout's case, and the reverse holds too.
   */
  private static final int LAYOUT_FRAGMENTERROR = 97;

  private static final int LAYOUT_FRAGMENTERRORNONINTERRUPTIVE = 98;

  private static final int LAYOUT_FRAGMENTEXPLOREYOURGOVERNMENT = 99;

  /**
   * Ids that are exact multiples of 50 close a chunk rather than open one, because one is
   * subtracted before dividing; this 100 therefore stays with internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTFOLLOWINGTAB = 100;

  /**
   * Opens chunk 2, and its case is the first in internalGetViewDataBinding2. Moving
   * fragment_home_page to any id from 51 to 100 would require moving its case into
   * internalGetViewDataBinding1 as well.
   */
  private static final int LAYOUT_FRAGMENTHOMEPAGE = 101;

  private static final int LAYOUT_FRAGMENTISSUES = 102;

  private static final int LAYOUT_FRAGMENTLIVESTREAM = 103;

  /**
   * fragment_location (104, chunk 2) and fragment_location_confirmation (191, chunk 3) differ only
   * by a suffix; the whole-string tag compare keeps them apart.
   */
  private static final int LAYOUT_FRAGMENTLOCATION = 104;

  private static final int LAYOUT_FRAGMENTLOCATIONPICKER = 105;

  private static final int LAYOUT_FRAGMENTLOCATIONPROMINENTDISCLOSURE = 106;

  private static final int LAYOUT_FRAGMENTLOCATIONSEARCH = 107;

  private static final int LAYOUT_FRAGMENTMEASURE = 108;

  private static final int LAYOUT_FRAGMENTMVPDPICKER = 109;

  private static final int LAYOUT_FRAGMENTNOENTITLEMENTS = 110;

  private static final int LAYOUT_FRAGMENTPOLITICSADDRESSSEARCH = 111;

  private static final int LAYOUT_FRAGMENTRACE = 112;

  private static final int LAYOUT_FRAGMENTSECTIONLISTDETAILS = 113;

  private static final int LAYOUT_FRAGMENTSIGNINREQUIRED = 114;

  private static final int LAYOUT_FRAGMENTSTARTSIGNIN = 115;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONS = 116;

  private static final int LAYOUT_FRAGMENTUNENTITLEDCONTENTMESSAGE = 117;

  private static final int LAYOUT_FRAGMENTWEATHER = 118;

  private static final int LAYOUT_FRAGMENTWEATHERALERTS = 119;

  private static final int LAYOUT_FRAGMENTWEATHERCLOSURES = 120;

  private static final int LAYOUT_FRAGMENTWEATHERLOCATIONSEARCH = 121;

  private static final int LAYOUT_FRAGMENTWEATHERMAP = 122;

  /**
   * home_page_article_footer (123, chunk 2) and home_page_header (179, chunk 3) are unrelated
   * entries despite the shared prefix; each has its own put, case and tag.
   */
  private static final int LAYOUT_HOMEPAGEARTICLEFOOTER = 123;

  private static final int LAYOUT_HOMEPAGEARTICLEIMAGEPREVIEW = 124;

  private static final int LAYOUT_INFOMESSAGELAYOUT = 125;

  private static final int LAYOUT_LAYOUTCOUNTDOWNANDPLANYOURBALLOT = 126;

  private static final int LAYOUT_LAYOUTCOUNTDOWNTOELECTIONDAY = 127;

  private static final int LAYOUT_PODCASTEPISODEPREVIEWLAYOUT = 128;

  private static final int LAYOUT_PODCASTPILL = 129;

  private static final int LAYOUT_POLITICSHUBDISCLAIMERBUTTONCOMPONENT = 130;

  private static final int LAYOUT_POLITICSHUBDISCLAIMERCONTAINERCOMPONENT = 131;

  private static final int LAYOUT_POLITICSHUBEDUCATIONITEM = 132;

  private static final int LAYOUT_POLITICSHUBENDORSEMENTCATEGORIESCELL = 133;

  private static final int LAYOUT_POLITICSHUBEXPERIENCEITEM = 134;

  private static final int LAYOUT_POLITICSHUBINDIVIDUALISSUE = 135;

  /**
   * Three issues layouts: fragment_issues (102), politics_hub_issues_cell here at 136 and
   * politics_hub_issues_fragment at 182. The first two resolve in chunk 2 and the last in chunk 3.
   */
  private static final int LAYOUT_POLITICSHUBISSUESCELL = 136;

  private static final int LAYOUT_POLITICSHUBSTANCECELL = 137;

  private static final int LAYOUT_POLLINGLOCATIONALPCOMPONENT = 138;

  private static final int LAYOUT_POSITIONHEADER = 139;

  private static final int LAYOUT_PREFFOOTER = 140;

  private static final int LAYOUT_PREFQUANTUMVISITIDFOOTER = 141;

  private static final int LAYOUT_RECENTACTIVITYLISTITEM = 142;

  private static final int LAYOUT_REPRESENTATIVELAYOUTCARD = 143;

  private static final int LAYOUT_RETRIEVINGSTATE = 144;

  private static final int LAYOUT_SECTIONSLIST = 145;

  private static final int LAYOUT_SPECTRUMMODEMQUICKSIGNINNOTIFICATION = 146;

  /**
   * trial_end_tv_view (147, chunk 2) and trial_end_view (185, chunk 3) are separate layouts; the
   * tag "layout/trial_end_view_0" is rejected by this layout's case.
   */
  private static final int LAYOUT_TRIALENDTVVIEW = 147;

  private static final int LAYOUT_TRIALSIGNINREMINDER = 148;

  /**
   * weather_alert_list_item (149) and weather_alert_list (176) differ by one word; the shorter
   * name is not a prefix match for the longer one, since the tags are compared in full.
   */
  private static final int LAYOUT_WEATHERALERTLISTITEM = 149;

  /**
   * Chunk 2 is full with 50 cases, 101 through 150, so every id added after this run lands in
   * chunk 3, which has room up to 200.
   */
  private static final int LAYOUT_WEATHERALERTSECTION = 150;

  /**
   * Opens chunk 3, the last one getDataBinder dispatches to. weather_article is the first case in
   * internalGetViewDataBinding3.
   */
  private static final int LAYOUT_WEATHERARTICLE = 151;

  /**
   * weather_box (152) and weather_box_null (153) have tags that differ only by "_null"; a
   * weather_box_null view passed with R.layout.weather_box fails the compare and throws naming
   * weather_box.
   */
  private static final int LAYOUT_WEATHERBOX = 152;

  private static final int LAYOUT_WEATHERBOXNULL = 153;

  private static final int LAYOUT_WEATHERCLOSURELISTITEM = 154;

  /**
   * weather_daily (155) and weather_daily_header (177) both resolve in chunk 3, (155 - 1) / 50 = 3
   * and (177 - 1) / 50 = 3, but through separate cases with separate tags.
   */
  private static final int LAYOUT_WEATHERDAILY = 155;

  private static final int LAYOUT_WEATHERDAYSTICKYHEADER = 156;

  private static final int LAYOUT_WEATHERFORECASTSECTION = 157;

  private static final int LAYOUT_WEATHERHEADER = 158;

  /**
   * weather_hourly (159), weather_hours_layout (160) and weather_hourly_container (178) all
   * resolve in chunk 3 and are told apart only by their full tag strings.
   */
  private static final int LAYOUT_WEATHERHOURLY = 159;

  private static final int LAYOUT_WEATHERHOURSLAYOUT = 160;

  private static final int LAYOUT_WEATHERLOCATIONACCESSSECTION = 161;

  private static final int LAYOUT_WEATHEROPTIONROW = 162;

  private static final int LAYOUT_WEATHERRECENTLOCATION = 163;

  /**
   * Second-to-last id of the alphabetical run, which closes at 165 with
   * where_you_left_off_list_item.
   */
  private static final int LAYOUT_WELCOMEBANNERCOMPONENT = 164;

  /**
   * Last id of the alphabetical run. The layouts after it, ids 166 to 196, still map to index 3:
   * (196 - 1) / 50 = 3 keeps the dispatch within its four cases.
   */
  private static final int LAYOUT_WHEREYOULEFTOFFLISTITEM = 165;

  /**
   * First appended id. Sorted by name, ballot_header would fall between background_audio_banner
   * (7) and ballot_item_layout (8). Because its number is 166 instead, its case lives in
   * internalGetViewDataBinding3: (166 - 1) / 50 = 3.
   */
  private static final int LAYOUT_BALLOTHEADER = 166;

  private static final int LAYOUT_BALLOTLAYOUTCARD = 167;

  private static final int LAYOUT_BALLOTTITLE = 168;

  /**
   * By name cell_measure_no_pro_con would sort just before cell_measure_pro_con (52), but its
   * number, 169, places its case in chunk 3.
   */
  private static final int LAYOUT_CELLMEASURENOPROCON = 169;

  private static final int LAYOUT_CELLRACEHEADER = 170;

  private static final int LAYOUT_CELLRACENOCANDIDATE = 171;

  private static final int LAYOUT_CELLWEATHERCONDITION = 172;

  private static final int LAYOUT_CLOSUREALERTLIST = 173;

  /**
   * fragment_traffic (174) and traffic_box (175) are consecutive and both resolve in chunk 3: (174
   * - 1) / 50 = 3 and (175 - 1) / 50 = 3.
   */
  private static final int LAYOUT_FRAGMENTTRAFFIC = 174;

  private static final int LAYOUT_TRAFFICBOX = 175;

  private static final int LAYOUT_WEATHERALERTLIST = 176;

  private static final int LAYOUT_WEATHERDAILYHEADER = 177;

  private static final int LAYOUT_WEATHERHOURLYCONTAINER = 178;

  /**
   * home_page_header at 179 gives (179 - 1) / 50 = 3; it shares no case or tag with
   * fragment_home_page at 101.
   */
  private static final int LAYOUT_HOMEPAGEHEADER = 179;

  private static final int LAYOUT_CONTENTRESTRICTEDVIEW = 180;

  private static final int LAYOUT_WEATHERRADAR = 181;

  private static final int LAYOUT_POLITICSHUBISSUESFRAGMENT = 182;

  private static final int LAYOUT_CATEGORYFEATURETWOCOLUMNSQUARE = 183;

  private static final int LAYOUT_PODCASTDETAILS = 184;

  private static final int LAYOUT_TRIALENDVIEW = 185;

  private static final int LAYOUT_ADOBEERRORCODETESTCELL = 186;

  /**
   * The sign-in layouts span two chunks: fragment_sign_in_required 114 and fragment_start_sign_in
   * 115 are in chunk 2, while button_sign_in 187, fragment_login 192, fragment_unable_sign_in 195
   * and sign_in_fragment 196 are in chunk 3.
   */
  private static final int LAYOUT_BUTTONSIGNIN = 187;

  private static final int LAYOUT_CELLMEASUREHEADER = 188;

  private static final int LAYOUT_FRAGMENTALERTLIST = 189;

  private static final int LAYOUT_FRAGMENTCLOSUREALERTLIST = 190;

  private static final int LAYOUT_FRAGMENTLOCATIONCONFIRMATION = 191;

  private static final int LAYOUT_FRAGMENTLOGIN = 192;

  private static final int LAYOUT_FRAGMENTSECTIONS = 193;

  private static final int LAYOUT_FRAGMENTSPECTRUMMODEQUICKSIGNIN = 194;

  private static final int LAYOUT_FRAGMENTUNABLESIGNIN = 195;

  /**
   * Largest local id, equal to the capacity 196 given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. A 197th layout would take 197, still chunk 3 by (197 - 1) / 50 = 3, but
   * the SparseIntArray would then have to grow once during the static block.
   */
  private static final int LAYOUT_SIGNINFRAGMENT = 196;

  /**
   * Translates R.layout resource ids into the dense local ids 1 to 196. The initial capacity of
   * 196 equals the number of puts in the static block, so filling the array needs no growth. The
   * keys are resource ids, not local ids, so their order in the array has no effect on the chunk
   * split.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(196);

  static {
    // Keys are R.layout ids and values the local constants. SparseIntArray keeps its keys sorted
    // and finds them by binary search, so a get over 196 keys needs at most 8 probes, since 2^8 =
    // 256 ≥ 196, whatever order these puts run in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.all_channels_header, LAYOUT_ALLCHANNELSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.article_image_preview, LAYOUT_ARTICLEIMAGEPREVIEW);
    // The static block runs once during class initialization, before getDataBinder can read the
    // table, and no method writes to it afterwards, so every later lookup sees the same 196 pairs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.article_preview_two_column_square, LAYOUT_ARTICLEPREVIEWTWOCOLUMNSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.article_time_read, LAYOUT_ARTICLETIMEREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.article_widget, LAYOUT_ARTICLEWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.auth_error, LAYOUT_AUTHERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.background_audio_banner, LAYOUT_BACKGROUNDAUDIOBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.ballot_item_layout, LAYOUT_BALLOTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_article_preview_169full, LAYOUT_CELLARTICLEPREVIEW169FULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_article_preview_169overlay, LAYOUT_CELLARTICLEPREVIEW169OVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_article_preview_square, LAYOUT_CELLARTICLEPREVIEWSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_article_preview_squareleft, LAYOUT_CELLARTICLEPREVIEWSQUARELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_article_search_header, LAYOUT_CELLARTICLESEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_ballot_none, LAYOUT_CELLBALLOTNONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_day_weather_layout, LAYOUT_CELLDAYWEATHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_full_results_section, LAYOUT_CELLELECTIONFULLRESULTSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_race_button, LAYOUT_CELLELECTIONRACEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_result_balance_of_power, LAYOUT_CELLELECTIONRESULTBALANCEOFPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_result_candidate, LAYOUT_CELLELECTIONRESULTCANDIDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_single_race, LAYOUT_CELLELECTIONSINGLERACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_top_race, LAYOUT_CELLELECTIONTOPRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_top_race_header, LAYOUT_CELLELECTIONTOPRACEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_election_top_races, LAYOUT_CELLELECTIONTOPRACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_following_article_layout, LAYOUT_CELLFOLLOWINGARTICLELAYOUT);
    // If two puts used the same R.layout key, the later value would replace the earlier one, and
    // the layout of the first put would no longer reach its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a1, LAYOUT_CELLHOMEPAGELAYOUTA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a2, LAYOUT_CELLHOMEPAGELAYOUTA2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a3, LAYOUT_CELLHOMEPAGELAYOUTA3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a6, LAYOUT_CELLHOMEPAGELAYOUTA6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a7, LAYOUT_CELLHOMEPAGELAYOUTA7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a8, LAYOUT_CELLHOMEPAGELAYOUTA8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b1, LAYOUT_CELLHOMEPAGELAYOUTB1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b2_h1, LAYOUT_CELLHOMEPAGELAYOUTB2H1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b2_h2, LAYOUT_CELLHOMEPAGELAYOUTB2H2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b2_h3, LAYOUT_CELLHOMEPAGELAYOUTB2H3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b3_caption, LAYOUT_CELLHOMEPAGELAYOUTB3CAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b3_regular, LAYOUT_CELLHOMEPAGELAYOUTB3REGULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_borderless, LAYOUT_CELLHOMEPAGELAYOUTB4BORDERLESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_primary, LAYOUT_CELLHOMEPAGELAYOUTB4PRIMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_secondary, LAYOUT_CELLHOMEPAGELAYOUTB4SECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_viewmore, LAYOUT_CELLHOMEPAGELAYOUTB4VIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b6, LAYOUT_CELLHOMEPAGELAYOUTB6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b7, LAYOUT_CELLHOMEPAGELAYOUTB7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_campaign, LAYOUT_CELLHOMEPAGELAYOUTCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_election_promo_card, LAYOUT_CELLHOMEPAGELAYOUTELECTIONPROMOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_inline_video, LAYOUT_CELLHOMEPAGELAYOUTINLINEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_live_stream_two_column_card, LAYOUT_CELLHOMEPAGELAYOUTLIVESTREAMTWOCOLUMNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_news_location, LAYOUT_CELLHOMEPAGELAYOUTNEWSLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_spacer, LAYOUT_CELLHOMEPAGELAYOUTSPACER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_home_page_layout_where_you_left_off, LAYOUT_CELLHOMEPAGELAYOUTWHEREYOULEFTOFF);
    // The values rise by one per put from 1 to 196, so a put's position gives its local id; this
    // is the 50th put, mapping cell_interest to 50, the last id of chunk 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_interest, LAYOUT_CELLINTEREST);
    // 51st put, value 51: the first layout whose lookup routes to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_location_result, LAYOUT_CELLLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_measure_pro_con, LAYOUT_CELLMEASUREPROCON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_election_alp, LAYOUT_CELLPOLITICSHUBELECTIONALP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer, LAYOUT_CELLPOLITICSHUBFEEDBACKFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_home_alp, LAYOUT_CELLPOLITICSHUBHOMEALP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_important_date, LAYOUT_CELLPOLITICSHUBIMPORTANTDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_location_gate, LAYOUT_CELLPOLITICSHUBLOCATIONGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_no_voter_guide, LAYOUT_CELLPOLITICSHUBNOVOTERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_profile_information, LAYOUT_CELLPOLITICSHUBPROFILEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_politics_hub_voter_resource, LAYOUT_CELLPOLITICSHUBVOTERRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_race_candidate, LAYOUT_CELLRACECANDIDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.channel_select_item, LAYOUT_CHANNELSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.closure_alert_section, LAYOUT_CLOSUREALERTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.current_conditions_item, LAYOUT_CURRENTCONDITIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.daily_weather_item, LAYOUT_DAILYWEATHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.debug_settings, LAYOUT_DEBUGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.default_error, LAYOUT_DEFAULTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.default_location_error, LAYOUT_DEFAULTLOCATIONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.dev_item_action, LAYOUT_DEVITEMACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.dev_item_environment, LAYOUT_DEVITEMENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.dev_item_header, LAYOUT_DEVITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.dev_item_navigation, LAYOUT_DEVITEMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.dev_item_switch, LAYOUT_DEVITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.divider_election_promo, LAYOUT_DIVIDERELECTIONPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.election_header, LAYOUT_ELECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.election_live_indicator, LAYOUT_ELECTIONLIVEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.election_result_error, LAYOUT_ELECTIONRESULTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.election_results_component, LAYOUT_ELECTIONRESULTSCOMPONENT);
    // Each R.layout field named here must exist in this package's resources, or the static block
    // does not compile; a deleted layout therefore has to lose its put, constant, case and tag
    // entry together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.election_widget, LAYOUT_ELECTIONWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.email_button, LAYOUT_EMAILBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.endorsement_card_item, LAYOUT_ENDORSEMENTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.firebase_subscription_cell, LAYOUT_FIREBASESUBSCRIPTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_adobe_error_code_tests, LAYOUT_FRAGMENTADOBEERRORCODETESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_alert_details, LAYOUT_FRAGMENTALERTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_all_channels, LAYOUT_FRAGMENTALLCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_article_detail, LAYOUT_FRAGMENTARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_article_search, LAYOUT_FRAGMENTARTICLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_ballot, LAYOUT_FRAGMENTBALLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_bottom_sheet_alert, LAYOUT_FRAGMENTBOTTOMSHEETALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_current_conditions_details, LAYOUT_FRAGMENTCURRENTCONDITIONSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_daily_weather, LAYOUT_FRAGMENTDAILYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_daily_weather_item, LAYOUT_FRAGMENTDAILYWEATHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_election_results, LAYOUT_FRAGMENTELECTIONRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_endorsement_categories, LAYOUT_FRAGMENTENDORSEMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_endorsement_category, LAYOUT_FRAGMENTENDORSEMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_error, LAYOUT_FRAGMENTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_error_non_interruptive, LAYOUT_FRAGMENTERRORNONINTERRUPTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_explore_your_government, LAYOUT_FRAGMENTEXPLOREYOURGOVERNMENT);
    // 100th put: fragment_following_tab maps to 100, the last id handled by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_following_tab, LAYOUT_FRAGMENTFOLLOWINGTAB);
    // 101st put: fragment_home_page maps to 101, so getDataBinder computes (101 - 1) / 50 = 2 for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_home_page, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_issues, LAYOUT_FRAGMENTISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_live_stream, LAYOUT_FRAGMENTLIVESTREAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_location_picker, LAYOUT_FRAGMENTLOCATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_location_prominent_disclosure, LAYOUT_FRAGMENTLOCATIONPROMINENTDISCLOSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_location_search, LAYOUT_FRAGMENTLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_measure, LAYOUT_FRAGMENTMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_mvpd_picker, LAYOUT_FRAGMENTMVPDPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_no_entitlements, LAYOUT_FRAGMENTNOENTITLEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_politics_address_search, LAYOUT_FRAGMENTPOLITICSADDRESSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_race, LAYOUT_FRAGMENTRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_section_list_details, LAYOUT_FRAGMENTSECTIONLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_sign_in_required, LAYOUT_FRAGMENTSIGNINREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_start_sign_in, LAYOUT_FRAGMENTSTARTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_subscriptions, LAYOUT_FRAGMENTSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_un_entitled_content_message, LAYOUT_FRAGMENTUNENTITLEDCONTENTMESSAGE);
    // fragment_weather maps to 118; (118 - 1) / 50 = 2, so a weather fragment root goes to
    // internalGetViewDataBinding2, while most other weather layouts numbered from 151 go to chunk
    // 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_weather_alerts, LAYOUT_FRAGMENTWEATHERALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_weather_closures, LAYOUT_FRAGMENTWEATHERCLOSURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_weather_location_search, LAYOUT_FRAGMENTWEATHERLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_weather_map, LAYOUT_FRAGMENTWEATHERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.home_page_article_footer, LAYOUT_HOMEPAGEARTICLEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.home_page_article_image_preview, LAYOUT_HOMEPAGEARTICLEIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.info_message_layout, LAYOUT_INFOMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.layout_countdown_and_plan_your_ballot, LAYOUT_LAYOUTCOUNTDOWNANDPLANYOURBALLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.layout_countdown_to_election_day, LAYOUT_LAYOUTCOUNTDOWNTOELECTIONDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.podcast_episode_preview_layout, LAYOUT_PODCASTEPISODEPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.podcast_pill, LAYOUT_PODCASTPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component, LAYOUT_POLITICSHUBDISCLAIMERBUTTONCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_container_component, LAYOUT_POLITICSHUBDISCLAIMERCONTAINERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_education_item, LAYOUT_POLITICSHUBEDUCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_endorsement_categories_cell, LAYOUT_POLITICSHUBENDORSEMENTCATEGORIESCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_experience_item, LAYOUT_POLITICSHUBEXPERIENCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_individual_issue, LAYOUT_POLITICSHUBINDIVIDUALISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_issues_cell, LAYOUT_POLITICSHUBISSUESCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_stance_cell, LAYOUT_POLITICSHUBSTANCECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.polling_location_alp_component, LAYOUT_POLLINGLOCATIONALPCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.position_header, LAYOUT_POSITIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.pref_footer, LAYOUT_PREFFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.pref_quantum_visit_id_footer, LAYOUT_PREFQUANTUMVISITIDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.recent_activity_list_item, LAYOUT_RECENTACTIVITYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.representative_layout_card, LAYOUT_REPRESENTATIVELAYOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.retrieving_state, LAYOUT_RETRIEVINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.sections_list, LAYOUT_SECTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.spectrum_modem_quick_signin_notification, LAYOUT_SPECTRUMMODEMQUICKSIGNINNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.trial_end_tv_view, LAYOUT_TRIALENDTVVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.trial_sign_in_reminder, LAYOUT_TRIALSIGNINREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_alert_list_item, LAYOUT_WEATHERALERTLISTITEM);
    // 150th put: weather_alert_section maps to 150, closing chunk 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_alert_section, LAYOUT_WEATHERALERTSECTION);
    // 151st put: weather_article maps to 151, the first id that (id - 1) / 50 sends to chunk 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_article, LAYOUT_WEATHERARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_box, LAYOUT_WEATHERBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_box_null, LAYOUT_WEATHERBOXNULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_closure_list_item, LAYOUT_WEATHERCLOSURELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_daily, LAYOUT_WEATHERDAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_day_sticky_header, LAYOUT_WEATHERDAYSTICKYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_forecast_section, LAYOUT_WEATHERFORECASTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_header, LAYOUT_WEATHERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_hourly, LAYOUT_WEATHERHOURLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_hours_layout, LAYOUT_WEATHERHOURSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_location_access_section, LAYOUT_WEATHERLOCATIONACCESSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_option_row, LAYOUT_WEATHEROPTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_recent_location, LAYOUT_WEATHERRECENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.welcome_banner_component, LAYOUT_WELCOMEBANNERCOMPONENT);
    // 165th put, where_you_left_off_list_item; the puts after it follow the appended constants
    // rather than name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.where_you_left_off_list_item, LAYOUT_WHEREYOULEFTOFFLISTITEM);
    // ballot_header maps to 166 even though its name sorts near the start; the value, not the name
    // or position in an alphabetical list, decides the chunk.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.ballot_header, LAYOUT_BALLOTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.ballot_layout_card, LAYOUT_BALLOTLAYOUTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.ballot_title, LAYOUT_BALLOTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_measure_no_pro_con, LAYOUT_CELLMEASURENOPROCON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_race_header, LAYOUT_CELLRACEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_race_no_candidate, LAYOUT_CELLRACENOCANDIDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_weather_condition, LAYOUT_CELLWEATHERCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.closure_alert_list, LAYOUT_CLOSUREALERTLIST);
    // fragment_traffic maps to 174; a lookup of R.layout.fragment_traffic then gives (174 - 1) /
    // 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_traffic, LAYOUT_FRAGMENTTRAFFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.traffic_box, LAYOUT_TRAFFICBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_alert_list, LAYOUT_WEATHERALERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_daily_header, LAYOUT_WEATHERDAILYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_hourly_container, LAYOUT_WEATHERHOURLYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.home_page_header, LAYOUT_HOMEPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.content_restricted_view, LAYOUT_CONTENTRESTRICTEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.weather_radar, LAYOUT_WEATHERRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.politics_hub_issues_fragment, LAYOUT_POLITICSHUBISSUESFRAGMENT);
    // category_feature_two_column_square maps to 183, apart from article_preview_two_column_square
    // at 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.category_feature_two_column_square, LAYOUT_CATEGORYFEATURETWOCOLUMNSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.podcast_details, LAYOUT_PODCASTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.trial_end_view, LAYOUT_TRIALENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.adobe_error_code_test_cell, LAYOUT_ADOBEERRORCODETESTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.button_sign_in, LAYOUT_BUTTONSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.cell_measure_header, LAYOUT_CELLMEASUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_alert_list, LAYOUT_FRAGMENTALERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_closure_alert_list, LAYOUT_FRAGMENTCLOSUREALERTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_location_confirmation, LAYOUT_FRAGMENTLOCATIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_sections, LAYOUT_FRAGMENTSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_spectrum_mode_quick_sign_in, LAYOUT_FRAGMENTSPECTRUMMODEQUICKSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.fragment_unable_sign_in, LAYOUT_FRAGMENTUNABLESIGNIN);
    // 196th and final put, filling the capacity given to the constructor exactly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.velbelix.spectrumnews.R.layout.sign_in_fragment, LAYOUT_SIGNINFRAGMENT);
  }

  /**
   * Builds the binding for a layout with one root view. The path is resource id to local id, tag
   * presence check, chunk choice by (id - 1) / 50, then a tag-string compare inside the chunk. It
   * returns null when the id is not in the table or no case accepts it, while a known id with a
   * missing or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.weather_box gives 152 here. An R.layout id that no put in the static block
    // names gives the miss value, and the method goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 196, so this test only separates hits from misses. The
    // tag is not read on a miss, so an untagged view with an unknown layout id returns null rather
    // than throwing.
    if(localizedLayoutId > 0) {
      // view must not be null, since getTag on a null reference throws NullPointerException. The
      // tag is read once here and passed on, so the chunk methods never call getTag themselves.
      final Object tag = view.getTag();
      // Checked before dispatch so that every chunk method receives a non-null tag and can build
      // its error message from it.
      if(tag == null) {
        // A missing tag is reported with a plain RuntimeException, while a present but wrong tag
        // later gives IllegalArgumentException. A caller catching only IllegalArgumentException
        // will not catch this one, though catching RuntimeException catches both.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into chunks of 50 per lookup method; ids start at 1.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked numbers for the dispatch: id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0, so
      // both go to internalGetViewDataBinding0. Id 51 gives 50 / 50 = 1, id 100 gives 99 / 50 = 1,
      // id 101 gives 2, id 150 gives 2, id 151 gives 3, and the largest id, 196, gives 195 / 50 =
      // 3. Each chunk method must hold a case for every id in its range. Inserting or reordering a
      // constant therefore means moving its case, and the cases at the edges, into the method that
      // matches the new numbers. With 196 as the largest id no index above 3 is produced. An id of
      // 201 or more would give index 4, which has no case here and would fall through to the null
      // return.
      switch(methodIndex) {
        // Each case returns directly, so no case falls through into the next even without break
        // statements.
        case 0: {
          // Passes localizedLayoutId rather than layoutId so the chunk switch can compare against
          // the small constants; the R.layout id is not used after the lookup.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Example: R.layout.fragment_ballot maps to 89, (89 - 1) / 50 = 1, so the call lands
          // here and the case for 89 checks "layout/fragment_ballot_0".
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Example: R.layout.podcast_pill maps to 129, (129 - 1) / 50 = 2, so
          // internalGetViewDataBinding2 compares the tag with "layout/podcast_pill_0".
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Example: R.layout.traffic_box maps to 175, (175 - 1) / 50 = 3, so
          // internalGetViewDataBinding3 checks for "layout/traffic_box_0" and builds
          // TrafficBoxBindingImpl.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids and for any methodIndex without a case above; a null returned
    // by a chunk method goes back to the caller through the return in that case instead.
    return null;
  }

  /**
   * Handles local ids 1 through 50. Each case accepts exactly one tag string and constructs the
   * matching BindingImpl with the caller's component and view; any other tag value throws
   * IllegalArgumentException naming the expected layout and the tag received.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are private static final int constants with literal values, so they are
    // compile-time constants allowed in a switch. Two labels with the same value in one switch
    // would not compile, but equal values in different chunk methods would go unnoticed.
    switch(localizedLayoutId) {
      // Id 1. All 50 ids of this chunk have a case here, one per constant from
      // LAYOUT_ALLCHANNELSHEADER to LAYOUT_CELLINTEREST.
      case  LAYOUT_ALLCHANNELSHEADER: {
        // The literal sits on the left of equals, so the compare works for any tag object: a
        // non-String tag, an Integer for instance, is simply unequal and leads to the throw below.
        if("layout/all_channels_header_0".equals(tag)) {
          // A new binding object is made on every call, and this class keeps no reference to it,
          // so the caller alone holds the result.
          return new AllChannelsHeaderBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so the message shows whatever the view
        // held, e.g. "Received: layout/article_widget_0" if an article_widget view was passed with
        // the all_channels_header layout id.
        throw new IllegalArgumentException("The tag for all_channels_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEIMAGEPREVIEW: {
        if("layout/article_image_preview_0".equals(tag)) {
          return new ArticleImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEPREVIEWTWOCOLUMNSQUARE: {
        if("layout/article_preview_two_column_square_0".equals(tag)) {
          return new ArticlePreviewTwoColumnSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_preview_two_column_square is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLETIMEREAD: {
        if("layout/article_time_read_0".equals(tag)) {
          return new ArticleTimeReadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_time_read is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEWIDGET: {
        if("layout/article_widget_0".equals(tag)) {
          return new ArticleWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for article_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHERROR: {
        if("layout/auth_error_0".equals(tag)) {
          return new AuthErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_error is invalid. Received: " + tag);
      }
      case  LAYOUT_BACKGROUNDAUDIOBANNER: {
        if("layout/background_audio_banner_0".equals(tag)) {
          return new BackgroundAudioBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for background_audio_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_BALLOTITEMLAYOUT: {
        if("layout/ballot_item_layout_0".equals(tag)) {
          return new BallotItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ballot_item_layout is invalid. Received: " + tag);
      }
      // cell_article_preview_169full and cell_article_preview_169overlay (next case) share the
      // start of their tags, yet equals compares every character, so each view binds only under
      // its own layout id.
      case  LAYOUT_CELLARTICLEPREVIEW169FULL: {
        if("layout/cell_article_preview_169full_0".equals(tag)) {
          return new CellArticlePreview169fullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_article_preview_169full is invalid. Received: " + tag);
      }
      // Id 10, one of four article preview cell layouts at ids 9 to 12, all in this chunk.
      case  LAYOUT_CELLARTICLEPREVIEW169OVERLAY: {
        if("layout/cell_article_preview_169overlay_0".equals(tag)) {
          return new CellArticlePreview169overlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_article_preview_169overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLARTICLEPREVIEWSQUARE: {
        if("layout/cell_article_preview_square_0".equals(tag)) {
          return new CellArticlePreviewSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_article_preview_square is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLARTICLEPREVIEWSQUARELEFT: {
        if("layout/cell_article_preview_squareleft_0".equals(tag)) {
          return new CellArticlePreviewSquareleftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_article_preview_squareleft is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLARTICLESEARCHHEADER: {
        if("layout/cell_article_search_header_0".equals(tag)) {
          return new CellArticleSearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_article_search_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLBALLOTNONE: {
        if("layout/cell_ballot_none_0".equals(tag)) {
          return new CellBallotNoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_ballot_none is invalid. Received: " + tag);
      }
      // Tag "layout/cell_day_weather_layout_0"; a daily_weather_item view, id 65, passed with this
      // layout id would throw here rather than reach its own case in internalGetViewDataBinding1.
      case  LAYOUT_CELLDAYWEATHERLAYOUT: {
        if("layout/cell_day_weather_layout_0".equals(tag)) {
          return new CellDayWeatherLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_day_weather_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONFULLRESULTSSECTION: {
        if("layout/cell_election_full_results_section_0".equals(tag)) {
          return new CellElectionFullResultsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_full_results_section is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONRACEBUTTON: {
        if("layout/cell_election_race_button_0".equals(tag)) {
          return new CellElectionRaceButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_race_button is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONRESULTBALANCEOFPOWER: {
        if("layout/cell_election_result_balance_of_power_0".equals(tag)) {
          return new CellElectionResultBalanceOfPowerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_result_balance_of_power is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONRESULTCANDIDATE: {
        if("layout/cell_election_result_candidate_0".equals(tag)) {
          return new CellElectionResultCandidateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_result_candidate is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONSINGLERACE: {
        if("layout/cell_election_single_race_0".equals(tag)) {
          return new CellElectionSingleRaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_single_race is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONTOPRACE: {
        if("layout/cell_election_top_race_0".equals(tag)) {
          return new CellElectionTopRaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_top_race is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONTOPRACEHEADER: {
        if("layout/cell_election_top_race_header_0".equals(tag)) {
          return new CellElectionTopRaceHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_top_race_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLELECTIONTOPRACES: {
        if("layout/cell_election_top_races_0".equals(tag)) {
          return new CellElectionTopRacesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_election_top_races is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLFOLLOWINGARTICLELAYOUT: {
        if("layout/cell_following_article_layout_0".equals(tag)) {
          return new CellFollowingArticleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_following_article_layout is invalid. Received: " + tag);
      }
      // A view inflated from cell_home_page_layout_a2 but passed with
      // R.layout.cell_home_page_layout_a1 reaches this case, fails the compare with
      // "layout/cell_home_page_layout_a1_0" and throws IllegalArgumentException naming
      // cell_home_page_layout_a1.
      case  LAYOUT_CELLHOMEPAGELAYOUTA1: {
        // The name in the tag keeps the underscores and lower case of the layout file name, while
        // the constant drops them; the match is on the tag, never on the constant's name.
        if("layout/cell_home_page_layout_a1_0".equals(tag)) {
          return new CellHomePageLayoutA1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_a1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTA2: {
        if("layout/cell_home_page_layout_a2_0".equals(tag)) {
          return new CellHomePageLayoutA2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_a2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTA3: {
        if("layout/cell_home_page_layout_a3_0".equals(tag)) {
          return new CellHomePageLayoutA3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_a3 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTA6: {
        if("layout/cell_home_page_layout_a6_0".equals(tag)) {
          return new CellHomePageLayoutA6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_a6 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTA7: {
        if("layout/cell_home_page_layout_a7_0".equals(tag)) {
          return new CellHomePageLayoutA7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_a7 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTA8: {
        if("layout/cell_home_page_layout_a8_0".equals(tag)) {
          return new CellHomePageLayoutA8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_a8 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB1: {
        if("layout/cell_home_page_layout_b1_0".equals(tag)) {
          return new CellHomePageLayoutB1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB2H1: {
        if("layout/cell_home_page_layout_b2_h1_0".equals(tag)) {
          return new CellHomePageLayoutB2H1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b2_h1 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB2H2: {
        if("layout/cell_home_page_layout_b2_h2_0".equals(tag)) {
          return new CellHomePageLayoutB2H2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b2_h2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB2H3: {
        if("layout/cell_home_page_layout_b2_h3_0".equals(tag)) {
          return new CellHomePageLayoutB2H3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b2_h3 is invalid. Received: " + tag);
      }
      // b3_caption (35) and b3_regular (36) are neighbouring cases with tags differing only after
      // "b3_"; a wrong pairing throws with the other's tag in the message.
      case  LAYOUT_CELLHOMEPAGELAYOUTB3CAPTION: {
        if("layout/cell_home_page_layout_b3_caption_0".equals(tag)) {
          return new CellHomePageLayoutB3CaptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b3_caption is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB3REGULAR: {
        if("layout/cell_home_page_layout_b3_regular_0".equals(tag)) {
          return new CellHomePageLayoutB3RegularBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b3_regular is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB4BORDERLESS: {
        if("layout/cell_home_page_layout_b4_borderless_0".equals(tag)) {
          return new CellHomePageLayoutB4BorderlessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b4_borderless is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB4PRIMARY: {
        if("layout/cell_home_page_layout_b4_primary_0".equals(tag)) {
          return new CellHomePageLayoutB4PrimaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b4_primary is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB4SECONDARY: {
        if("layout/cell_home_page_layout_b4_secondary_0".equals(tag)) {
          return new CellHomePageLayoutB4SecondaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b4_secondary is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB4VIEWMORE: {
        if("layout/cell_home_page_layout_b4_viewmore_0".equals(tag)) {
          return new CellHomePageLayoutB4ViewmoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b4_viewmore is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB6: {
        if("layout/cell_home_page_layout_b6_0".equals(tag)) {
          return new CellHomePageLayoutB6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b6 is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTB7: {
        if("layout/cell_home_page_layout_b7_0".equals(tag)) {
          return new CellHomePageLayoutB7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_b7 is invalid. Received: " + tag);
      }
      // Id 43; the campaign cell is one of the 25 cell_home_page_layout constants that fill ids 25
      // to 49 in this chunk.
      case  LAYOUT_CELLHOMEPAGELAYOUTCAMPAIGN: {
        if("layout/cell_home_page_layout_campaign_0".equals(tag)) {
          return new CellHomePageLayoutCampaignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_campaign is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTELECTIONPROMOCARD: {
        if("layout/cell_home_page_layout_election_promo_card_0".equals(tag)) {
          return new CellHomePageLayoutElectionPromoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_election_promo_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTINLINEVIDEO: {
        if("layout/cell_home_page_layout_inline_video_0".equals(tag)) {
          return new CellHomePageLayoutInlineVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_inline_video is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTLIVESTREAMTWOCOLUMNCARD: {
        if("layout/cell_home_page_layout_live_stream_two_column_card_0".equals(tag)) {
          return new CellHomePageLayoutLiveStreamTwoColumnCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_live_stream_two_column_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTNEWSLOCATION: {
        if("layout/cell_home_page_layout_news_location_0".equals(tag)) {
          return new CellHomePageLayoutNewsLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_news_location is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLHOMEPAGELAYOUTSPACER: {
        if("layout/cell_home_page_layout_spacer_0".equals(tag)) {
          return new CellHomePageLayoutSpacerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_spacer is invalid. Received: " + tag);
      }
      // The tag "layout/cell_home_page_layout_where_you_left_off_0" is not the tag of
      // where_you_left_off_list_item, which is handled at id 165 in internalGetViewDataBinding3.
      case  LAYOUT_CELLHOMEPAGELAYOUTWHEREYOULEFTOFF: {
        if("layout/cell_home_page_layout_where_you_left_off_0".equals(tag)) {
          return new CellHomePageLayoutWhereYouLeftOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_home_page_layout_where_you_left_off is invalid. Received: " + tag);
      }
      // Id 50, the last case of this chunk; an id of 51 never reaches this switch because
      // getDataBinder sends it to internalGetViewDataBinding1.
      case  LAYOUT_CELLINTEREST: {
        if("layout/cell_interest_0".equals(tag)) {
          return new CellInterestBindingImpl(component, view);
        }
        // Like every throw here, this leaves the view without a binding; nothing in this class
        // catches the exception.
        throw new IllegalArgumentException("The tag for cell_interest is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so this null is returned only for a chunk-0 id
    // lacking a case.
    return null;
  }

  /**
   * Handles local ids 51 through 100 the same way as internalGetViewDataBinding0: one case per id,
   * one accepted tag string per case, a fresh binding on a match and IllegalArgumentException
   * otherwise.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Receives ids from 51 to 100 only; a label outside that range placed here would never be
    // reached, since the dispatch divides by 50 before calling.
    switch(localizedLayoutId) {
      // Id 51, the first case of this chunk.
      case  LAYOUT_CELLLOCATIONRESULT: {
        if("layout/cell_location_result_0".equals(tag)) {
          return new CellLocationResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_location_result is invalid. Received: " + tag);
      }
      // Tag "layout/cell_measure_pro_con_0"; a cell_measure_no_pro_con view has its own tag and
      // its case in chunk 3, so passing it with this layout id throws.
      case  LAYOUT_CELLMEASUREPROCON: {
        if("layout/cell_measure_pro_con_0".equals(tag)) {
          return new CellMeasureProConBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_measure_pro_con is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBELECTIONALP: {
        if("layout/cell_politics_hub_election_alp_0".equals(tag)) {
          return new CellPoliticsHubElectionAlpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_election_alp is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBFEEDBACKFOOTER: {
        if("layout/cell_politics_hub_feedback_footer_0".equals(tag)) {
          return new CellPoliticsHubFeedbackFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_feedback_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBHOMEALP: {
        if("layout/cell_politics_hub_home_alp_0".equals(tag)) {
          return new CellPoliticsHubHomeAlpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_home_alp is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBIMPORTANTDATE: {
        if("layout/cell_politics_hub_important_date_0".equals(tag)) {
          return new CellPoliticsHubImportantDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_important_date is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBLOCATIONGATE: {
        if("layout/cell_politics_hub_location_gate_0".equals(tag)) {
          return new CellPoliticsHubLocationGateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_location_gate is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBNOVOTERGUIDE: {
        if("layout/cell_politics_hub_no_voter_guide_0".equals(tag)) {
          return new CellPoliticsHubNoVoterGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_no_voter_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBPROFILEINFORMATION: {
        if("layout/cell_politics_hub_profile_information_0".equals(tag)) {
          return new CellPoliticsHubProfileInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_profile_information is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLPOLITICSHUBVOTERRESOURCE: {
        if("layout/cell_politics_hub_voter_resource_0".equals(tag)) {
          return new CellPoliticsHubVoterResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_politics_hub_voter_resource is invalid. Received: " + tag);
      }
      // cell_race_candidate at 61; its related header and no-candidate layouts are bound from
      // internalGetViewDataBinding3.
      case  LAYOUT_CELLRACECANDIDATE: {
        if("layout/cell_race_candidate_0".equals(tag)) {
          return new CellRaceCandidateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_race_candidate is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELSELECTITEM: {
        if("layout/channel_select_item_0".equals(tag)) {
          return new ChannelSelectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_select_item is invalid. Received: " + tag);
      }
      // Tag "layout/closure_alert_section_0". closure_alert_list and fragment_closure_alert_list
      // are checked in chunk 3 against their own tags.
      case  LAYOUT_CLOSUREALERTSECTION: {
        if("layout/closure_alert_section_0".equals(tag)) {
          return new ClosureAlertSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for closure_alert_section is invalid. Received: " + tag);
      }
      case  LAYOUT_CURRENTCONDITIONSITEM: {
        if("layout/current_conditions_item_0".equals(tag)) {
          return new CurrentConditionsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for current_conditions_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYWEATHERITEM: {
        if("layout/daily_weather_item_0".equals(tag)) {
          return new DailyWeatherItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_weather_item is invalid. Received: " + tag);
      }
      // debug_settings is bound like every other layout; the tag compare is the only check this
      // case makes.
      case  LAYOUT_DEBUGSETTINGS: {
        if("layout/debug_settings_0".equals(tag)) {
          return new DebugSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_settings is invalid. Received: " + tag);
      }
      // default_error (67) and default_location_error (68) are adjacent cases whose tags differ
      // only by "location_"; equals keeps them apart.
      case  LAYOUT_DEFAULTERROR: {
        if("layout/default_error_0".equals(tag)) {
          return new DefaultErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_error is invalid. Received: " + tag);
      }
      // Id 68. A mismatch message names default_location_error, the layout the caller asked for,
      // not the one the view came from.
      case  LAYOUT_DEFAULTLOCATIONERROR: {
        if("layout/default_location_error_0".equals(tag)) {
          return new DefaultLocationErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for default_location_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVITEMACTION: {
        if("layout/dev_item_action_0".equals(tag)) {
          return new DevItemActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dev_item_action is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVITEMENVIRONMENT: {
        if("layout/dev_item_environment_0".equals(tag)) {
          return new DevItemEnvironmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dev_item_environment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVITEMHEADER: {
        if("layout/dev_item_header_0".equals(tag)) {
          return new DevItemHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dev_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVITEMNAVIGATION: {
        if("layout/dev_item_navigation_0".equals(tag)) {
          return new DevItemNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dev_item_navigation is invalid. Received: " + tag);
      }
      // Id 73, the last of the five dev_item cases that run from 69.
      case  LAYOUT_DEVITEMSWITCH: {
        if("layout/dev_item_switch_0".equals(tag)) {
          return new DevItemSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dev_item_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_DIVIDERELECTIONPROMO: {
        if("layout/divider_election_promo_0".equals(tag)) {
          return new DividerElectionPromoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for divider_election_promo is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTIONHEADER: {
        if("layout/election_header_0".equals(tag)) {
          return new ElectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for election_header is invalid. Received: " + tag);
      }
      // Tag "layout/election_live_indicator_0"; the election layouts here, 75 to 79, sit together
      // because their names sort together.
      case  LAYOUT_ELECTIONLIVEINDICATOR: {
        if("layout/election_live_indicator_0".equals(tag)) {
          return new ElectionLiveIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for election_live_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTIONRESULTERROR: {
        if("layout/election_result_error_0".equals(tag)) {
          return new ElectionResultErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for election_result_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTIONRESULTSCOMPONENT: {
        if("layout/election_results_component_0".equals(tag)) {
          return new ElectionResultsComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for election_results_component is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTIONWIDGET: {
        if("layout/election_widget_0".equals(tag)) {
          return new ElectionWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for election_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_EMAILBUTTON: {
        if("layout/email_button_0".equals(tag)) {
          return new EmailButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for email_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ENDORSEMENTCARDITEM: {
        if("layout/endorsement_card_item_0".equals(tag)) {
          return new EndorsementCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for endorsement_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FIREBASESUBSCRIPTIONCELL: {
        if("layout/firebase_subscription_cell_0".equals(tag)) {
          return new FirebaseSubscriptionCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for firebase_subscription_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADOBEERRORCODETESTS: {
        if("layout/fragment_adobe_error_code_tests_0".equals(tag)) {
          return new FragmentAdobeErrorCodeTestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adobe_error_code_tests is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTDETAILS: {
        if("layout/fragment_alert_details_0".equals(tag)) {
          return new FragmentAlertDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_details is invalid. Received: " + tag);
      }
      // fragment_all_channels at 85 and all_channels_header at 1 are separate layouts in different
      // chunks, each with its own tag.
      case  LAYOUT_FRAGMENTALLCHANNELS: {
        if("layout/fragment_all_channels_0".equals(tag)) {
          return new FragmentAllChannelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_channels is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLEDETAIL: {
        if("layout/fragment_article_detail_0".equals(tag)) {
          return new FragmentArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLELIST: {
        if("layout/fragment_article_list_0".equals(tag)) {
          return new FragmentArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTICLESEARCH: {
        if("layout/fragment_article_search_0".equals(tag)) {
          return new FragmentArticleSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_search is invalid. Received: " + tag);
      }
      // Trace: R.layout.fragment_ballot gives 89 and the dispatch gives 1, so this case checks
      // "layout/fragment_ballot_0" and returns FragmentBallotBindingImpl on a match.
      case  LAYOUT_FRAGMENTBALLOT: {
        if("layout/fragment_ballot_0".equals(tag)) {
          return new FragmentBallotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ballot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOTTOMSHEETALERT: {
        if("layout/fragment_bottom_sheet_alert_0".equals(tag)) {
          return new FragmentBottomSheetAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bottom_sheet_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURRENTCONDITIONSDETAILS: {
        if("layout/fragment_current_conditions_details_0".equals(tag)) {
          return new FragmentCurrentConditionsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_current_conditions_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYWEATHER: {
        if("layout/fragment_daily_weather_0".equals(tag)) {
          return new FragmentDailyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYWEATHERITEM: {
        if("layout/fragment_daily_weather_item_0".equals(tag)) {
          return new FragmentDailyWeatherItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_weather_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELECTIONRESULTS: {
        if("layout/fragment_election_results_0".equals(tag)) {
          return new FragmentElectionResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_election_results is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENDORSEMENTCATEGORIES: {
        if("layout/fragment_endorsement_categories_0".equals(tag)) {
          return new FragmentEndorsementCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_endorsement_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENDORSEMENTCATEGORY: {
        if("layout/fragment_endorsement_category_0".equals(tag)) {
          return new FragmentEndorsementCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_endorsement_category is invalid. Received: " + tag);
      }
      // fragment_error at 97 and fragment_error_non_interruptive at 98 are adjacent cases; the
      // shorter tag does not match the longer one.
      case  LAYOUT_FRAGMENTERROR: {
        if("layout/fragment_error_0".equals(tag)) {
          return new FragmentErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
      }
      // Id 98; its error message names fragment_error_non_interruptive, so the message alone tells
      // which layout id the caller passed.
      case  LAYOUT_FRAGMENTERRORNONINTERRUPTIVE: {
        if("layout/fragment_error_non_interruptive_0".equals(tag)) {
          return new FragmentErrorNonInterruptiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_non_interruptive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPLOREYOURGOVERNMENT: {
        if("layout/fragment_explore_your_government_0".equals(tag)) {
          return new FragmentExploreYourGovernmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_your_government is invalid. Received: " + tag);
      }
      // Id 100, the last case of this chunk and the highest id that (id - 1) / 50 maps to 1.
      case  LAYOUT_FRAGMENTFOLLOWINGTAB: {
        if("layout/fragment_following_tab_0".equals(tag)) {
          return new FragmentFollowingTabBindingImpl(component, view);
        }
        // A mismatch here aborts the binding for fragment_following_tab; no other chunk is tried.
        throw new IllegalArgumentException("The tag for fragment_following_tab is invalid. Received: " + tag);
      }
    }
    // All ids from 51 to 100 have a case above, so null comes back from here only for a chunk-1 id
    // lacking a case.
    return null;
  }

  /**
   * Handles local ids 101 through 150 with the same per-case tag check and construction as the
   * other chunk methods.
   */
  private  ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Receives ids 101 to 150 only; all 50 have a case, so this chunk has no room for another id
    // without renumbering.
    switch(localizedLayoutId) {
      // Trace: tag "layout/fragment_home_page_0" comes with R.layout.fragment_home_page, which
      // looks up to 101, and (101 - 1) / 50 = 2 leads to this case, which returns
      // FragmentHomePageBindingImpl.
      case  LAYOUT_FRAGMENTHOMEPAGE: {
        if("layout/fragment_home_page_0".equals(tag)) {
          return new FragmentHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTISSUES: {
        if("layout/fragment_issues_0".equals(tag)) {
          return new FragmentIssuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_issues is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVESTREAM: {
        if("layout/fragment_live_stream_0".equals(tag)) {
          return new FragmentLiveStreamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_stream is invalid. Received: " + tag);
      }
      // Tag "layout/fragment_location_0"; fragment_location_confirmation's tag starts the same way
      // but is longer, so it does not match here.
      case  LAYOUT_FRAGMENTLOCATION: {
        if("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
      }
      // fragment_location_picker (105), fragment_location_prominent_disclosure (106) and
      // fragment_location_search (107) follow fragment_location as consecutive cases, each with
      // its own full tag.
      case  LAYOUT_FRAGMENTLOCATIONPICKER: {
        if("layout/fragment_location_picker_0".equals(tag)) {
          return new FragmentLocationPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONPROMINENTDISCLOSURE: {
        if("layout/fragment_location_prominent_disclosure_0".equals(tag)) {
          return new FragmentLocationProminentDisclosureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_prominent_disclosure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONSEARCH: {
        if("layout/fragment_location_search_0".equals(tag)) {
          return new FragmentLocationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEASURE: {
        if("layout/fragment_measure_0".equals(tag)) {
          return new FragmentMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMVPDPICKER: {
        if("layout/fragment_mvpd_picker_0".equals(tag)) {
          return new FragmentMvpdPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mvpd_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOENTITLEMENTS: {
        if("layout/fragment_no_entitlements_0".equals(tag)) {
          return new FragmentNoEntitlementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_entitlements is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOLITICSADDRESSSEARCH: {
        if("layout/fragment_politics_address_search_0".equals(tag)) {
          return new FragmentPoliticsAddressSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_politics_address_search is invalid. Received: " + tag);
      }
      // Id 112; fragment_race is separate from the race cell layouts at 61, 170 and 171.
      case  LAYOUT_FRAGMENTRACE: {
        if("layout/fragment_race_0".equals(tag)) {
          return new FragmentRaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_race is invalid. Received: " + tag);
      }
      // fragment_section_list_details (113) is unrelated to sections_list (145) and
      // fragment_sections (193), apart from the wording; each binds only under its own tag.
      case  LAYOUT_FRAGMENTSECTIONLISTDETAILS: {
        if("layout/fragment_section_list_details_0".equals(tag)) {
          return new FragmentSectionListDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section_list_details is invalid. Received: " + tag);
      }
      // fragment_sign_in_required and fragment_start_sign_in (next case) are the two sign-in
      // layouts in this chunk; the rest are handled in chunk 3.
      case  LAYOUT_FRAGMENTSIGNINREQUIRED: {
        if("layout/fragment_sign_in_required_0".equals(tag)) {
          return new FragmentSignInRequiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_in_required is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTSIGNIN: {
        if("layout/fragment_start_sign_in_0".equals(tag)) {
          return new FragmentStartSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBSCRIPTIONS: {
        if("layout/fragment_subscriptions_0".equals(tag)) {
          return new FragmentSubscriptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNENTITLEDCONTENTMESSAGE: {
        if("layout/fragment_un_entitled_content_message_0".equals(tag)) {
          return new FragmentUnEntitledContentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_un_entitled_content_message is invalid. Received: " + tag);
      }
      // fragment_weather at 118 is in chunk 2, while fragment_traffic at 174 is in chunk 3, though
      // the two names may appear side by side elsewhere.
      case  LAYOUT_FRAGMENTWEATHER: {
        if("layout/fragment_weather_0".equals(tag)) {
          return new FragmentWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERALERTS: {
        if("layout/fragment_weather_alerts_0".equals(tag)) {
          return new FragmentWeatherAlertsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_alerts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERCLOSURES: {
        if("layout/fragment_weather_closures_0".equals(tag)) {
          return new FragmentWeatherClosuresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_closures is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERLOCATIONSEARCH: {
        if("layout/fragment_weather_location_search_0".equals(tag)) {
          return new FragmentWeatherLocationSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_location_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERMAP: {
        if("layout/fragment_weather_map_0".equals(tag)) {
          return new FragmentWeatherMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_map is invalid. Received: " + tag);
      }
      // Tag "layout/home_page_article_footer_0"; home_page_header is matched in chunk 3 and never
      // reaches this switch.
      case  LAYOUT_HOMEPAGEARTICLEFOOTER: {
        if("layout/home_page_article_footer_0".equals(tag)) {
          return new HomePageArticleFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_article_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPAGEARTICLEIMAGEPREVIEW: {
        if("layout/home_page_article_image_preview_0".equals(tag)) {
          return new HomePageArticleImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_article_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_INFOMESSAGELAYOUT: {
        if("layout/info_message_layout_0".equals(tag)) {
          return new InfoMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for info_message_layout is invalid. Received: " + tag);
      }
      // layout_countdown_and_plan_your_ballot (126) and layout_countdown_to_election_day (127) are
      // adjacent cases; the whole-string compare tells them apart after the shared
      // "layout_countdown_" prefix.
      case  LAYOUT_LAYOUTCOUNTDOWNANDPLANYOURBALLOT: {
        if("layout/layout_countdown_and_plan_your_ballot_0".equals(tag)) {
          return new LayoutCountdownAndPlanYourBallotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown_and_plan_your_ballot is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOUNTDOWNTOELECTIONDAY: {
        if("layout/layout_countdown_to_election_day_0".equals(tag)) {
          return new LayoutCountdownToElectionDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown_to_election_day is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTEPISODEPREVIEWLAYOUT: {
        if("layout/podcast_episode_preview_layout_0".equals(tag)) {
          return new PodcastEpisodePreviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_episode_preview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTPILL: {
        if("layout/podcast_pill_0".equals(tag)) {
          return new PodcastPillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_pill is invalid. Received: " + tag);
      }
      // disclaimer button (130) and disclaimer container (131) components are separate layouts;
      // the container's view passed with the button's id throws here.
      case  LAYOUT_POLITICSHUBDISCLAIMERBUTTONCOMPONENT: {
        if("layout/politics_hub_disclaimer_button_component_0".equals(tag)) {
          return new PoliticsHubDisclaimerButtonComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_disclaimer_button_component is invalid. Received: " + tag);
      }
      case  LAYOUT_POLITICSHUBDISCLAIMERCONTAINERCOMPONENT: {
        if("layout/politics_hub_disclaimer_container_component_0".equals(tag)) {
          return new PoliticsHubDisclaimerContainerComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_disclaimer_container_component is invalid. Received: " + tag);
      }
      case  LAYOUT_POLITICSHUBEDUCATIONITEM: {
        if("layout/politics_hub_education_item_0".equals(tag)) {
          return new PoliticsHubEducationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_education_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POLITICSHUBENDORSEMENTCATEGORIESCELL: {
        if("layout/politics_hub_endorsement_categories_cell_0".equals(tag)) {
          return new PoliticsHubEndorsementCategoriesCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_endorsement_categories_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_POLITICSHUBEXPERIENCEITEM: {
        if("layout/politics_hub_experience_item_0".equals(tag)) {
          return new PoliticsHubExperienceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_experience_item is invalid. Received: " + tag);
      }
      case  LAYOUT_POLITICSHUBINDIVIDUALISSUE: {
        if("layout/politics_hub_individual_issue_0".equals(tag)) {
          return new PoliticsHubIndividualIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_individual_issue is invalid. Received: " + tag);
      }
      // Tag "layout/politics_hub_issues_cell_0"; politics_hub_issues_fragment, at 182, is bound in
      // chunk 3.
      case  LAYOUT_POLITICSHUBISSUESCELL: {
        if("layout/politics_hub_issues_cell_0".equals(tag)) {
          return new PoliticsHubIssuesCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_issues_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_POLITICSHUBSTANCECELL: {
        if("layout/politics_hub_stance_cell_0".equals(tag)) {
          return new PoliticsHubStanceCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_stance_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_POLLINGLOCATIONALPCOMPONENT: {
        if("layout/polling_location_alp_component_0".equals(tag)) {
          return new PollingLocationAlpComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for polling_location_alp_component is invalid. Received: " + tag);
      }
      case  LAYOUT_POSITIONHEADER: {
        if("layout/position_header_0".equals(tag)) {
          return new PositionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for position_header is invalid. Received: " + tag);
      }
      // pref_footer at 140 is a separate layout from the other footer at 141, and each case
      // accepts only its own tag.
      case  LAYOUT_PREFFOOTER: {
        if("layout/pref_footer_0".equals(tag)) {
          return new PrefFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pref_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFQUANTUMVISITIDFOOTER: {
        if("layout/pref_quantum_visit_id_footer_0".equals(tag)) {
          return new PrefQuantumVisitIdFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pref_quantum_visit_id_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTACTIVITYLISTITEM: {
        if("layout/recent_activity_list_item_0".equals(tag)) {
          return new RecentActivityListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_activity_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REPRESENTATIVELAYOUTCARD: {
        if("layout/representative_layout_card_0".equals(tag)) {
          return new RepresentativeLayoutCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for representative_layout_card is invalid. Received: " + tag);
      }
      // Id 144; retrieving_state is bound through the same tag check as every other layout here.
      case  LAYOUT_RETRIEVINGSTATE: {
        if("layout/retrieving_state_0".equals(tag)) {
          return new RetrievingStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for retrieving_state is invalid. Received: " + tag);
      }
      case  LAYOUT_SECTIONSLIST: {
        if("layout/sections_list_0".equals(tag)) {
          return new SectionsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sections_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SPECTRUMMODEMQUICKSIGNINNOTIFICATION: {
        if("layout/spectrum_modem_quick_signin_notification_0".equals(tag)) {
          return new SpectrumModemQuickSigninNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spectrum_modem_quick_signin_notification is invalid. Received: " + tag);
      }
      // Tag "layout/trial_end_tv_view_0"; the plain trial_end_view case at 185 rejects this tag.
      case  LAYOUT_TRIALENDTVVIEW: {
        if("layout/trial_end_tv_view_0".equals(tag)) {
          return new TrialEndTvViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_end_tv_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRIALSIGNINREMINDER: {
        if("layout/trial_sign_in_reminder_0".equals(tag)) {
          return new TrialSignInReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_sign_in_reminder is invalid. Received: " + tag);
      }
      // weather_alert_list_item at 149; weather_alert_list is case 176 in chunk 3.
      case  LAYOUT_WEATHERALERTLISTITEM: {
        if("layout/weather_alert_list_item_0".equals(tag)) {
          return new WeatherAlertListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_alert_list_item is invalid. Received: " + tag);
      }
      // Id 150, the last case of this chunk, filling ids 101 to 150 with no gaps.
      case  LAYOUT_WEATHERALERTSECTION: {
        if("layout/weather_alert_section_0".equals(tag)) {
          return new WeatherAlertSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_alert_section is invalid. Received: " + tag);
      }
    }
    // Every id from 101 to 150 has a case above, so null comes back from here only for a chunk-2
    // id lacking a case.
    return null;
  }

  /**
   * Builds bindings for local ids 151 through 196, 46 of a possible 50.
   */
  private  ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Holds the alphabetical tail from 151 to 165 and then the appended ids 166 to 196, so name
    // order breaks partway through this switch.
    switch(localizedLayoutId) {
      // Id 151, the first case of the last chunk.
      case  LAYOUT_WEATHERARTICLE: {
        if("layout/weather_article_0".equals(tag)) {
          return new WeatherArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_article is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERBOX: {
        if("layout/weather_box_0".equals(tag)) {
          return new WeatherBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_box is invalid. Received: " + tag);
      }
      // Tag "layout/weather_box_null_0"; a weather_box view passed with R.layout.weather_box_null
      // lands here and throws naming weather_box_null.
      case  LAYOUT_WEATHERBOXNULL: {
        // Compared in full, so "layout/weather_box_0" is not a prefix match for this tag.
        if("layout/weather_box_null_0".equals(tag)) {
          return new WeatherBoxNullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_box_null is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERCLOSURELISTITEM: {
        if("layout/weather_closure_list_item_0".equals(tag)) {
          return new WeatherClosureListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_closure_list_item is invalid. Received: " + tag);
      }
      // weather_daily (155) and weather_daily_header (177) are both in this switch, each with its
      // own tag.
      case  LAYOUT_WEATHERDAILY: {
        if("layout/weather_daily_0".equals(tag)) {
          return new WeatherDailyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_daily is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERDAYSTICKYHEADER: {
        if("layout/weather_day_sticky_header_0".equals(tag)) {
          return new WeatherDayStickyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_day_sticky_header is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERFORECASTSECTION: {
        if("layout/weather_forecast_section_0".equals(tag)) {
          return new WeatherForecastSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_forecast_section is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERHEADER: {
        if("layout/weather_header_0".equals(tag)) {
          return new WeatherHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_header is invalid. Received: " + tag);
      }
      // weather_hourly at 159 is matched separately from weather_hourly_container at 178.
      case  LAYOUT_WEATHERHOURLY: {
        if("layout/weather_hourly_0".equals(tag)) {
          return new WeatherHourlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_hourly is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERHOURSLAYOUT: {
        if("layout/weather_hours_layout_0".equals(tag)) {
          return new WeatherHoursLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_hours_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERLOCATIONACCESSSECTION: {
        if("layout/weather_location_access_section_0".equals(tag)) {
          return new WeatherLocationAccessSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_location_access_section is invalid. Received: " + tag);
      }
      // Id 162; weather_option_row is an ordinary case with one accepted tag.
      case  LAYOUT_WEATHEROPTIONROW: {
        if("layout/weather_option_row_0".equals(tag)) {
          return new WeatherOptionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_option_row is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERRECENTLOCATION: {
        if("layout/weather_recent_location_0".equals(tag)) {
          return new WeatherRecentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_recent_location is invalid. Received: " + tag);
      }
      case  LAYOUT_WELCOMEBANNERCOMPONENT: {
        if("layout/welcome_banner_component_0".equals(tag)) {
          return new WelcomeBannerComponentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_banner_component is invalid. Received: " + tag);
      }
      // Local id 165; the layouts appended after it follow.
      case  LAYOUT_WHEREYOULEFTOFFLISTITEM: {
        // Tag "layout/where_you_left_off_list_item_0", which differs from the
        // cell_home_page_layout_where_you_left_off tag checked in chunk 0.
        if("layout/where_you_left_off_list_item_0".equals(tag)) {
          return new WhereYouLeftOffListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for where_you_left_off_list_item is invalid. Received: " + tag);
      }
      // Id 166, first of the appended cases; ballot_header lands here rather than near
      // ballot_item_layout in chunk 0.
      case  LAYOUT_BALLOTHEADER: {
        if("layout/ballot_header_0".equals(tag)) {
          return new BallotHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ballot_header is invalid. Received: " + tag);
      }
      case  LAYOUT_BALLOTLAYOUTCARD: {
        if("layout/ballot_layout_card_0".equals(tag)) {
          return new BallotLayoutCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ballot_layout_card is invalid. Received: " + tag);
      }
      case  LAYOUT_BALLOTTITLE: {
        if("layout/ballot_title_0".equals(tag)) {
          return new BallotTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ballot_title is invalid. Received: " + tag);
      }
      // cell_measure_no_pro_con at 169; its companion cell_measure_pro_con is matched in chunk 1
      // at 52.
      case  LAYOUT_CELLMEASURENOPROCON: {
        if("layout/cell_measure_no_pro_con_0".equals(tag)) {
          return new CellMeasureNoProConBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_measure_no_pro_con is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLRACEHEADER: {
        if("layout/cell_race_header_0".equals(tag)) {
          return new CellRaceHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_race_header is invalid. Received: " + tag);
      }
      // cell_race_no_candidate (171) and cell_race_candidate (61) share most of their name but
      // differ in id, chunk and tag.
      case  LAYOUT_CELLRACENOCANDIDATE: {
        if("layout/cell_race_no_candidate_0".equals(tag)) {
          return new CellRaceNoCandidateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_race_no_candidate is invalid. Received: " + tag);
      }
      // Id 172; cell_weather_condition has no relation in id to the weather layouts at 151 to 163.
      case  LAYOUT_CELLWEATHERCONDITION: {
        if("layout/cell_weather_condition_0".equals(tag)) {
          return new CellWeatherConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_weather_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_CLOSUREALERTLIST: {
        if("layout/closure_alert_list_0".equals(tag)) {
          return new ClosureAlertListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for closure_alert_list is invalid. Received: " + tag);
      }
      // fragment_traffic (174) and traffic_box (175) are adjacent cases in this switch with
      // separate tags.
      case  LAYOUT_FRAGMENTTRAFFIC: {
        if("layout/fragment_traffic_0".equals(tag)) {
          return new FragmentTrafficBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_traffic is invalid. Received: " + tag);
      }
      case  LAYOUT_TRAFFICBOX: {
        if("layout/traffic_box_0".equals(tag)) {
          return new TrafficBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for traffic_box is invalid. Received: " + tag);
      }
      // Tag "layout/weather_alert_list_0"; weather_alert_list_item, at 149 in chunk 2, has a
      // longer tag that never matches here.
      case  LAYOUT_WEATHERALERTLIST: {
        if("layout/weather_alert_list_0".equals(tag)) {
          return new WeatherAlertListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_alert_list is invalid. Received: " + tag);
      }
      // Id 177; weather_daily_header's tag extends weather_daily's, and the whole-string compare
      // keeps the two apart.
      case  LAYOUT_WEATHERDAILYHEADER: {
        if("layout/weather_daily_header_0".equals(tag)) {
          return new WeatherDailyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_daily_header is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERHOURLYCONTAINER: {
        if("layout/weather_hourly_container_0".equals(tag)) {
          return new WeatherHourlyContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_hourly_container is invalid. Received: " + tag);
      }
      // home_page_header at 179 is checked here, apart from home_page_article_footer and
      // home_page_article_image_preview in chunk 2.
      case  LAYOUT_HOMEPAGEHEADER: {
        if("layout/home_page_header_0".equals(tag)) {
          return new HomePageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_header is invalid. Received: " + tag);
      }
      // Id 180; content_restricted_view is one of the appended layouts, so its case follows number
      // order, not name order.
      case  LAYOUT_CONTENTRESTRICTEDVIEW: {
        if("layout/content_restricted_view_0".equals(tag)) {
          return new ContentRestrictedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_restricted_view is invalid. Received: " + tag);
      }
      case  LAYOUT_WEATHERRADAR: {
        if("layout/weather_radar_0".equals(tag)) {
          return new WeatherRadarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weather_radar is invalid. Received: " + tag);
      }
      // politics_hub_issues_fragment at 182; politics_hub_issues_cell, at 136, is bound in chunk
      // 2.
      case  LAYOUT_POLITICSHUBISSUESFRAGMENT: {
        if("layout/politics_hub_issues_fragment_0".equals(tag)) {
          return new PoliticsHubIssuesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for politics_hub_issues_fragment is invalid. Received: " + tag);
      }
      // category_feature_two_column_square at 183; article_preview_two_column_square, at 3, is
      // bound in chunk 0.
      case  LAYOUT_CATEGORYFEATURETWOCOLUMNSQUARE: {
        if("layout/category_feature_two_column_square_0".equals(tag)) {
          return new CategoryFeatureTwoColumnSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_feature_two_column_square is invalid. Received: " + tag);
      }
      case  LAYOUT_PODCASTDETAILS: {
        if("layout/podcast_details_0".equals(tag)) {
          return new PodcastDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for podcast_details is invalid. Received: " + tag);
      }
      // Tag "layout/trial_end_view_0"; trial_end_tv_view is matched in chunk 2 at 147.
      case  LAYOUT_TRIALENDVIEW: {
        if("layout/trial_end_view_0".equals(tag)) {
          return new TrialEndViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trial_end_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ADOBEERRORCODETESTCELL: {
        if("layout/adobe_error_code_test_cell_0".equals(tag)) {
          return new AdobeErrorCodeTestCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adobe_error_code_test_cell is invalid. Received: " + tag);
      }
      // button_sign_in at 187; the tag must be the full "layout/button_sign_in_0", not any other
      // sign-in layout's tag.
      case  LAYOUT_BUTTONSIGNIN: {
        if("layout/button_sign_in_0".equals(tag)) {
          return new ButtonSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLMEASUREHEADER: {
        if("layout/cell_measure_header_0".equals(tag)) {
          return new CellMeasureHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_measure_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALERTLIST: {
        if("layout/fragment_alert_list_0".equals(tag)) {
          return new FragmentAlertListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOSUREALERTLIST: {
        if("layout/fragment_closure_alert_list_0".equals(tag)) {
          return new FragmentClosureAlertListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_closure_alert_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONCONFIRMATION: {
        if("layout/fragment_location_confirmation_0".equals(tag)) {
          return new FragmentLocationConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_confirmation is invalid. Received: " + tag);
      }
      // Id 192; fragment_login is one of six sign-in related layouts, four of which are handled in
      // this switch.
      case  LAYOUT_FRAGMENTLOGIN: {
        if("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // fragment_sections at 193 is unrelated in id to sections_list (145) and
      // fragment_section_list_details (113).
      case  LAYOUT_FRAGMENTSECTIONS: {
        if("layout/fragment_sections_0".equals(tag)) {
          return new FragmentSectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sections is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECTRUMMODEQUICKSIGNIN: {
        if("layout/fragment_spectrum_mode_quick_sign_in_0".equals(tag)) {
          return new FragmentSpectrumModeQuickSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spectrum_mode_quick_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNABLESIGNIN: {
        if("layout/fragment_unable_sign_in_0".equals(tag)) {
          return new FragmentUnableSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unable_sign_in is invalid. Received: " + tag);
      }
      // Id 196, the largest, and the last case.
      case  LAYOUT_SIGNINFRAGMENT: {
        if("layout/sign_in_fragment_0".equals(tag)) {
          return new SignInFragmentBindingImpl(component, view);
        }
        // A mismatch on the final case throws like every other case; no fallback to another layout
        // is tried.
        throw new IllegalArgumentException("The tag for sign_in_fragment is invalid. Received: " + tag);
      }
    }
    // Reached for an id routed to chunk 3 without a case here. No such id exists while 196 is the
    // largest.
    return null;
  }

  /**
   * Overload for a binding whose layout spans several root views. It returns null at once for a
   * null or empty array and otherwise looks up the layout id as the single-view version does; for
   * a known id it only insists that the first view has a tag. Every call that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] is never read from an empty array, which would
    // throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      // A null or empty array gives null even for a layout id that the table knows.
      return null;
    }
    // Same SparseIntArray lookup as the single-view version, giving 1 to 196 for a known layout
    // and 0 otherwise.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // On a miss the tag is never read, so views with no tag and an unknown layout id still return
    // null.
    if(localizedLayoutId > 0) {
      // Only the first element's tag is checked; a null first element throws NullPointerException,
      // and tags on later elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view version, so both overloads report a
        // missing tag alike.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached after a tag is found for a known id as well as for unknown ids; no binding is
    // constructed on either path.
    return null;
  }

  /**
   * Reverse of the case checks: takes a tag string such as "layout/weather_box_0" and returns
   * R.layout.weather_box, the resource id, not the local id 152. Passing that result to
   * getDataBinder completes the round trip to WeatherBoxBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key and would return null here too, giving 0 anyway; returning first
    // means a null tag does not trigger loading of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup runs its static block, so the 196 string puts happen on
    // the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer; an unknown tag, including a known name with another suffix such as
    // "layout/weather_box_1", gives 0. Android reserves 0 as Resources.ID_NULL, so it never names
    // a layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup, e.g. 37 gives "viewModel" and
   * 0 gives "_all"; the first call triggers that holder's static block of 43 puts.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry. Any id outside 0 to 42 yields null
    // rather than a name, and the value is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call holding two fresh mapper instances, so callers can change the
   * list without affecting later calls or this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 equals the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // From androidx.databinding.library.baseAdapters, the Data Binding library's base adapters
    // module; it comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper declared in com.velbelix.agency.lib.common.
    result.add(new com.velbelix.agency.lib.common.DataBinderMapperImpl());
    // List order follows the adds: the base adapters mapper first, the second mapper after it.
    return result;
  }

  /**
   * Holder class: its table is built on first use, which comes only from convertBrIdToString, so
   * no variable names are stored until the first name is asked for.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 43 matches the ids 0 through 42 put below. The ids 0 to 39 are dense and follow the
     * alphabetical order of the names; later names are appended after 39.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // "_all" takes id 0 and sorts first because '_' (95) precedes every lowercase letter in
      // ASCII, which start at 97.
      sKeys.put(0, "_all");
      sKeys.put(1, "addressHandler");
      sKeys.put(2, "backgroundColor");
      sKeys.put(3, "civicEngineFeedbackHandler");
      sKeys.put(4, "civicEngineMessagesHandler");
      sKeys.put(5, "civicFeedbackHandler");
      sKeys.put(6, "civicMessageHandler");
      sKeys.put(7, "currentPodcast");
      // dayViewModel (8) and hourViewModel (21) are separate ids; the lookup is by number, so
      // names sharing a suffix never interact.
      sKeys.put(8, "dayViewModel");
      sKeys.put(9, "daysRemaining");
      sKeys.put(10, "description");
      sKeys.put(11, "destination");
      sKeys.put(12, "disclaimerComponentViewModel");
      sKeys.put(13, "disclaimerHandler");
      sKeys.put(14, "disclaimerViewModel");
      sKeys.put(15, "displayElectionResultsHandler");
      sKeys.put(16, "feedBackHandler");
      sKeys.put(17, "footerHandler");
      sKeys.put(18, "footerViewModel");
      sKeys.put(19, "handler");
      sKeys.put(20, "hideCautionSymbol");
      sKeys.put(21, "hourViewModel");
      sKeys.put(22, "imageHandler");
      sKeys.put(23, "isSquare");
      sKeys.put(24, "mapSnapShotTool");
      sKeys.put(25, "message");
      // obj at 26 is matched like any other name; SparseArray.get needs the exact key.
      sKeys.put(26, "obj");
      sKeys.put(27, "podcastPreviewHandler");
      sKeys.put(28, "podcastViewModel");
      sKeys.put(29, "politicsHubSpectrumRegionViewModel");
      sKeys.put(30, "positionInMainAdapter");
      sKeys.put(31, "recentWeatherLocationHandler");
      sKeys.put(32, "resourcesTitle");
      sKeys.put(33, "showCountDown");
      sKeys.put(34, "streamViewModel");
      sKeys.put(35, "title");
      sKeys.put(36, "vacantPositionMessage");
      // viewModel (37) and viewModels (38) are separate ids; a plural variable name maps to 38,
      // not 37.
      sKeys.put(37, "viewModel");
      sKeys.put(38, "viewModels");
      // viewState at 39 closes the alphabetical run of names from 0.
      sKeys.put(39, "viewState");
      // section is the first appended name; sorted, it would fall between resourcesTitle (32) and
      // showCountDown (33), but it holds 40, so ids here cannot be recomputed from name order.
      sKeys.put(40, "section");
      // delegate at 41 would sort between daysRemaining (9) and description (10) by name.
      sKeys.put(41, "delegate");
      // vm, at 42, is the last id; it happens to sort after viewState as well ('i' 105 before 'm'
      // 109), so here name order and number agree.
      sKeys.put(42, "vm");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId; loaded on the first call with a
   * non-null tag and left untouched by the getDataBinder path.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 196 up to 256 buckets; with the default load factor
     * of 0.75 the 193rd put rehashes once. The count of puts must stay in step with the 196 layout
     * constants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(196);

    static {
      // Each key is the exact string the matching case tests, and each value the R.layout id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to a local id, so getLayoutId followed by getDataBinder
      // leads back to the case that accepts this same tag.
      sKeys.put("layout/all_channels_header_0", com.velbelix.spectrumnews.R.layout.all_channels_header);
      sKeys.put("layout/article_image_preview_0", com.velbelix.spectrumnews.R.layout.article_image_preview);
      sKeys.put("layout/article_preview_two_column_square_0", com.velbelix.spectrumnews.R.layout.article_preview_two_column_square);
      sKeys.put("layout/article_time_read_0", com.velbelix.spectrumnews.R.layout.article_time_read);
      sKeys.put("layout/article_widget_0", com.velbelix.spectrumnews.R.layout.article_widget);
      sKeys.put("layout/auth_error_0", com.velbelix.spectrumnews.R.layout.auth_error);
      sKeys.put("layout/background_audio_banner_0", com.velbelix.spectrumnews.R.layout.background_audio_banner);
      sKeys.put("layout/ballot_item_layout_0", com.velbelix.spectrumnews.R.layout.ballot_item_layout);
      // Keys are case-sensitive and include the "layout/" prefix and the "_0" suffix; HashMap
      // finds "layout/cell_article_preview_169full_0" only when the whole string matches.
      sKeys.put("layout/cell_article_preview_169full_0", com.velbelix.spectrumnews.R.layout.cell_article_preview_169full);
      sKeys.put("layout/cell_article_preview_169overlay_0", com.velbelix.spectrumnews.R.layout.cell_article_preview_169overlay);
      sKeys.put("layout/cell_article_preview_square_0", com.velbelix.spectrumnews.R.layout.cell_article_preview_square);
      sKeys.put("layout/cell_article_preview_squareleft_0", com.velbelix.spectrumnews.R.layout.cell_article_preview_squareleft);
      sKeys.put("layout/cell_article_search_header_0", com.velbelix.spectrumnews.R.layout.cell_article_search_header);
      sKeys.put("layout/cell_ballot_none_0", com.velbelix.spectrumnews.R.layout.cell_ballot_none);
      sKeys.put("layout/cell_day_weather_layout_0", com.velbelix.spectrumnews.R.layout.cell_day_weather_layout);
      sKeys.put("layout/cell_election_full_results_section_0", com.velbelix.spectrumnews.R.layout.cell_election_full_results_section);
      sKeys.put("layout/cell_election_race_button_0", com.velbelix.spectrumnews.R.layout.cell_election_race_button);
      sKeys.put("layout/cell_election_result_balance_of_power_0", com.velbelix.spectrumnews.R.layout.cell_election_result_balance_of_power);
      sKeys.put("layout/cell_election_result_candidate_0", com.velbelix.spectrumnews.R.layout.cell_election_result_candidate);
      sKeys.put("layout/cell_election_single_race_0", com.velbelix.spectrumnews.R.layout.cell_election_single_race);
      sKeys.put("layout/cell_election_top_race_0", com.velbelix.spectrumnews.R.layout.cell_election_top_race);
      sKeys.put("layout/cell_election_top_race_header_0", com.velbelix.spectrumnews.R.layout.cell_election_top_race_header);
      sKeys.put("layout/cell_election_top_races_0", com.velbelix.spectrumnews.R.layout.cell_election_top_races);
      sKeys.put("layout/cell_following_article_layout_0", com.velbelix.spectrumnews.R.layout.cell_following_article_layout);
      sKeys.put("layout/cell_home_page_layout_a1_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a1);
      sKeys.put("layout/cell_home_page_layout_a2_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a2);
      sKeys.put("layout/cell_home_page_layout_a3_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a3);
      sKeys.put("layout/cell_home_page_layout_a6_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a6);
      sKeys.put("layout/cell_home_page_layout_a7_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a7);
      sKeys.put("layout/cell_home_page_layout_a8_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_a8);
      sKeys.put("layout/cell_home_page_layout_b1_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b1);
      sKeys.put("layout/cell_home_page_layout_b2_h1_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b2_h1);
      sKeys.put("layout/cell_home_page_layout_b2_h2_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b2_h2);
      sKeys.put("layout/cell_home_page_layout_b2_h3_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b2_h3);
      sKeys.put("layout/cell_home_page_layout_b3_caption_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b3_caption);
      sKeys.put("layout/cell_home_page_layout_b3_regular_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b3_regular);
      sKeys.put("layout/cell_home_page_layout_b4_borderless_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_borderless);
      sKeys.put("layout/cell_home_page_layout_b4_primary_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_primary);
      sKeys.put("layout/cell_home_page_layout_b4_secondary_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_secondary);
      sKeys.put("layout/cell_home_page_layout_b4_viewmore_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b4_viewmore);
      sKeys.put("layout/cell_home_page_layout_b6_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b6);
      sKeys.put("layout/cell_home_page_layout_b7_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_b7);
      sKeys.put("layout/cell_home_page_layout_campaign_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_campaign);
      sKeys.put("layout/cell_home_page_layout_election_promo_card_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_election_promo_card);
      sKeys.put("layout/cell_home_page_layout_inline_video_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_inline_video);
      sKeys.put("layout/cell_home_page_layout_live_stream_two_column_card_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_live_stream_two_column_card);
      sKeys.put("layout/cell_home_page_layout_news_location_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_news_location);
      sKeys.put("layout/cell_home_page_layout_spacer_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_spacer);
      // cell_home_page_layout_where_you_left_off and where_you_left_off_list_item have separate
      // keys and R.layout ids; a tag for one never returns the other's id.
      sKeys.put("layout/cell_home_page_layout_where_you_left_off_0", com.velbelix.spectrumnews.R.layout.cell_home_page_layout_where_you_left_off);
      // 50th entry. HashMap keeps no order, so unlike the values in INTERNAL_LAYOUT_ID_LOOKUP,
      // position here has no link to the chunk a layout uses.
      sKeys.put("layout/cell_interest_0", com.velbelix.spectrumnews.R.layout.cell_interest);
      sKeys.put("layout/cell_location_result_0", com.velbelix.spectrumnews.R.layout.cell_location_result);
      sKeys.put("layout/cell_measure_pro_con_0", com.velbelix.spectrumnews.R.layout.cell_measure_pro_con);
      sKeys.put("layout/cell_politics_hub_election_alp_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_election_alp);
      sKeys.put("layout/cell_politics_hub_feedback_footer_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_feedback_footer);
      sKeys.put("layout/cell_politics_hub_home_alp_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_home_alp);
      sKeys.put("layout/cell_politics_hub_important_date_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_important_date);
      sKeys.put("layout/cell_politics_hub_location_gate_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_location_gate);
      sKeys.put("layout/cell_politics_hub_no_voter_guide_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_no_voter_guide);
      sKeys.put("layout/cell_politics_hub_profile_information_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_profile_information);
      sKeys.put("layout/cell_politics_hub_voter_resource_0", com.velbelix.spectrumnews.R.layout.cell_politics_hub_voter_resource);
      sKeys.put("layout/cell_race_candidate_0", com.velbelix.spectrumnews.R.layout.cell_race_candidate);
      sKeys.put("layout/channel_select_item_0", com.velbelix.spectrumnews.R.layout.channel_select_item);
      sKeys.put("layout/closure_alert_section_0", com.velbelix.spectrumnews.R.layout.closure_alert_section);
      sKeys.put("layout/current_conditions_item_0", com.velbelix.spectrumnews.R.layout.current_conditions_item);
      sKeys.put("layout/daily_weather_item_0", com.velbelix.spectrumnews.R.layout.daily_weather_item);
      sKeys.put("layout/debug_settings_0", com.velbelix.spectrumnews.R.layout.debug_settings);
      sKeys.put("layout/default_error_0", com.velbelix.spectrumnews.R.layout.default_error);
      sKeys.put("layout/default_location_error_0", com.velbelix.spectrumnews.R.layout.default_location_error);
      sKeys.put("layout/dev_item_action_0", com.velbelix.spectrumnews.R.layout.dev_item_action);
      sKeys.put("layout/dev_item_environment_0", com.velbelix.spectrumnews.R.layout.dev_item_environment);
      sKeys.put("layout/dev_item_header_0", com.velbelix.spectrumnews.R.layout.dev_item_header);
      sKeys.put("layout/dev_item_navigation_0", com.velbelix.spectrumnews.R.layout.dev_item_navigation);
      sKeys.put("layout/dev_item_switch_0", com.velbelix.spectrumnews.R.layout.dev_item_switch);
      sKeys.put("layout/divider_election_promo_0", com.velbelix.spectrumnews.R.layout.divider_election_promo);
      sKeys.put("layout/election_header_0", com.velbelix.spectrumnews.R.layout.election_header);
      sKeys.put("layout/election_live_indicator_0", com.velbelix.spectrumnews.R.layout.election_live_indicator);
      sKeys.put("layout/election_result_error_0", com.velbelix.spectrumnews.R.layout.election_result_error);
      sKeys.put("layout/election_results_component_0", com.velbelix.spectrumnews.R.layout.election_results_component);
      sKeys.put("layout/election_widget_0", com.velbelix.spectrumnews.R.layout.election_widget);
      sKeys.put("layout/email_button_0", com.velbelix.spectrumnews.R.layout.email_button);
      sKeys.put("layout/endorsement_card_item_0", com.velbelix.spectrumnews.R.layout.endorsement_card_item);
      sKeys.put("layout/firebase_subscription_cell_0", com.velbelix.spectrumnews.R.layout.firebase_subscription_cell);
      sKeys.put("layout/fragment_adobe_error_code_tests_0", com.velbelix.spectrumnews.R.layout.fragment_adobe_error_code_tests);
      sKeys.put("layout/fragment_alert_details_0", com.velbelix.spectrumnews.R.layout.fragment_alert_details);
      sKeys.put("layout/fragment_all_channels_0", com.velbelix.spectrumnews.R.layout.fragment_all_channels);
      sKeys.put("layout/fragment_article_detail_0", com.velbelix.spectrumnews.R.layout.fragment_article_detail);
      sKeys.put("layout/fragment_article_list_0", com.velbelix.spectrumnews.R.layout.fragment_article_list);
      sKeys.put("layout/fragment_article_search_0", com.velbelix.spectrumnews.R.layout.fragment_article_search);
      sKeys.put("layout/fragment_ballot_0", com.velbelix.spectrumnews.R.layout.fragment_ballot);
      sKeys.put("layout/fragment_bottom_sheet_alert_0", com.velbelix.spectrumnews.R.layout.fragment_bottom_sheet_alert);
      sKeys.put("layout/fragment_current_conditions_details_0", com.velbelix.spectrumnews.R.layout.fragment_current_conditions_details);
      sKeys.put("layout/fragment_daily_weather_0", com.velbelix.spectrumnews.R.layout.fragment_daily_weather);
      sKeys.put("layout/fragment_daily_weather_item_0", com.velbelix.spectrumnews.R.layout.fragment_daily_weather_item);
      sKeys.put("layout/fragment_election_results_0", com.velbelix.spectrumnews.R.layout.fragment_election_results);
      sKeys.put("layout/fragment_endorsement_categories_0", com.velbelix.spectrumnews.R.layout.fragment_endorsement_categories);
      sKeys.put("layout/fragment_endorsement_category_0", com.velbelix.spectrumnews.R.layout.fragment_endorsement_category);
      sKeys.put("layout/fragment_error_0", com.velbelix.spectrumnews.R.layout.fragment_error);
      sKeys.put("layout/fragment_error_non_interruptive_0", com.velbelix.spectrumnews.R.layout.fragment_error_non_interruptive);
      sKeys.put("layout/fragment_explore_your_government_0", com.velbelix.spectrumnews.R.layout.fragment_explore_your_government);
      sKeys.put("layout/fragment_following_tab_0", com.velbelix.spectrumnews.R.layout.fragment_following_tab);
      // Trace: "layout/fragment_home_page_0" gives R.layout.fragment_home_page, which the
      // SparseIntArray turns into 101; (101 - 1) / 50 = 2, and the case in
      // internalGetViewDataBinding2 accepts this tag.
      sKeys.put("layout/fragment_home_page_0", com.velbelix.spectrumnews.R.layout.fragment_home_page);
      sKeys.put("layout/fragment_issues_0", com.velbelix.spectrumnews.R.layout.fragment_issues);
      sKeys.put("layout/fragment_live_stream_0", com.velbelix.spectrumnews.R.layout.fragment_live_stream);
      sKeys.put("layout/fragment_location_0", com.velbelix.spectrumnews.R.layout.fragment_location);
      sKeys.put("layout/fragment_location_picker_0", com.velbelix.spectrumnews.R.layout.fragment_location_picker);
      sKeys.put("layout/fragment_location_prominent_disclosure_0", com.velbelix.spectrumnews.R.layout.fragment_location_prominent_disclosure);
      sKeys.put("layout/fragment_location_search_0", com.velbelix.spectrumnews.R.layout.fragment_location_search);
      sKeys.put("layout/fragment_measure_0", com.velbelix.spectrumnews.R.layout.fragment_measure);
      sKeys.put("layout/fragment_mvpd_picker_0", com.velbelix.spectrumnews.R.layout.fragment_mvpd_picker);
      sKeys.put("layout/fragment_no_entitlements_0", com.velbelix.spectrumnews.R.layout.fragment_no_entitlements);
      sKeys.put("layout/fragment_politics_address_search_0", com.velbelix.spectrumnews.R.layout.fragment_politics_address_search);
      sKeys.put("layout/fragment_race_0", com.velbelix.spectrumnews.R.layout.fragment_race);
      sKeys.put("layout/fragment_section_list_details_0", com.velbelix.spectrumnews.R.layout.fragment_section_list_details);
      sKeys.put("layout/fragment_sign_in_required_0", com.velbelix.spectrumnews.R.layout.fragment_sign_in_required);
      sKeys.put("layout/fragment_start_sign_in_0", com.velbelix.spectrumnews.R.layout.fragment_start_sign_in);
      sKeys.put("layout/fragment_subscriptions_0", com.velbelix.spectrumnews.R.layout.fragment_subscriptions);
      sKeys.put("layout/fragment_un_entitled_content_message_0", com.velbelix.spectrumnews.R.layout.fragment_un_entitled_content_message);
      sKeys.put("layout/fragment_weather_0", com.velbelix.spectrumnews.R.layout.fragment_weather);
      sKeys.put("layout/fragment_weather_alerts_0", com.velbelix.spectrumnews.R.layout.fragment_weather_alerts);
      sKeys.put("layout/fragment_weather_closures_0", com.velbelix.spectrumnews.R.layout.fragment_weather_closures);
      sKeys.put("layout/fragment_weather_location_search_0", com.velbelix.spectrumnews.R.layout.fragment_weather_location_search);
      sKeys.put("layout/fragment_weather_map_0", com.velbelix.spectrumnews.R.layout.fragment_weather_map);
      sKeys.put("layout/home_page_article_footer_0", com.velbelix.spectrumnews.R.layout.home_page_article_footer);
      sKeys.put("layout/home_page_article_image_preview_0", com.velbelix.spectrumnews.R.layout.home_page_article_image_preview);
      sKeys.put("layout/info_message_layout_0", com.velbelix.spectrumnews.R.layout.info_message_layout);
      sKeys.put("layout/layout_countdown_and_plan_your_ballot_0", com.velbelix.spectrumnews.R.layout.layout_countdown_and_plan_your_ballot);
      sKeys.put("layout/layout_countdown_to_election_day_0", com.velbelix.spectrumnews.R.layout.layout_countdown_to_election_day);
      sKeys.put("layout/podcast_episode_preview_layout_0", com.velbelix.spectrumnews.R.layout.podcast_episode_preview_layout);
      sKeys.put("layout/podcast_pill_0", com.velbelix.spectrumnews.R.layout.podcast_pill);
      sKeys.put("layout/politics_hub_disclaimer_button_component_0", com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_button_component);
      sKeys.put("layout/politics_hub_disclaimer_container_component_0", com.velbelix.spectrumnews.R.layout.politics_hub_disclaimer_container_component);
      sKeys.put("layout/politics_hub_education_item_0", com.velbelix.spectrumnews.R.layout.politics_hub_education_item);
      sKeys.put("layout/politics_hub_endorsement_categories_cell_0", com.velbelix.spectrumnews.R.layout.politics_hub_endorsement_categories_cell);
      sKeys.put("layout/politics_hub_experience_item_0", com.velbelix.spectrumnews.R.layout.politics_hub_experience_item);
      sKeys.put("layout/politics_hub_individual_issue_0", com.velbelix.spectrumnews.R.layout.politics_hub_individual_issue);
      sKeys.put("layout/politics_hub_issues_cell_0", com.velbelix.spectrumnews.R.layout.politics_hub_issues_cell);
      sKeys.put("layout/politics_hub_stance_cell_0", com.velbelix.spectrumnews.R.layout.politics_hub_stance_cell);
      sKeys.put("layout/polling_location_alp_component_0", com.velbelix.spectrumnews.R.layout.polling_location_alp_component);
      sKeys.put("layout/position_header_0", com.velbelix.spectrumnews.R.layout.position_header);
      sKeys.put("layout/pref_footer_0", com.velbelix.spectrumnews.R.layout.pref_footer);
      sKeys.put("layout/pref_quantum_visit_id_footer_0", com.velbelix.spectrumnews.R.layout.pref_quantum_visit_id_footer);
      sKeys.put("layout/recent_activity_list_item_0", com.velbelix.spectrumnews.R.layout.recent_activity_list_item);
      sKeys.put("layout/representative_layout_card_0", com.velbelix.spectrumnews.R.layout.representative_layout_card);
      sKeys.put("layout/retrieving_state_0", com.velbelix.spectrumnews.R.layout.retrieving_state);
      sKeys.put("layout/sections_list_0", com.velbelix.spectrumnews.R.layout.sections_list);
      sKeys.put("layout/spectrum_modem_quick_signin_notification_0", com.velbelix.spectrumnews.R.layout.spectrum_modem_quick_signin_notification);
      sKeys.put("layout/trial_end_tv_view_0", com.velbelix.spectrumnews.R.layout.trial_end_tv_view);
      sKeys.put("layout/trial_sign_in_reminder_0", com.velbelix.spectrumnews.R.layout.trial_sign_in_reminder);
      sKeys.put("layout/weather_alert_list_item_0", com.velbelix.spectrumnews.R.layout.weather_alert_list_item);
      sKeys.put("layout/weather_alert_section_0", com.velbelix.spectrumnews.R.layout.weather_alert_section);
      // Trace: "layout/weather_article_0" gives R.layout.weather_article, then 151, then (151 - 1)
      // / 50 = 3 and the first case of internalGetViewDataBinding3.
      sKeys.put("layout/weather_article_0", com.velbelix.spectrumnews.R.layout.weather_article);
      sKeys.put("layout/weather_box_0", com.velbelix.spectrumnews.R.layout.weather_box);
      sKeys.put("layout/weather_box_null_0", com.velbelix.spectrumnews.R.layout.weather_box_null);
      sKeys.put("layout/weather_closure_list_item_0", com.velbelix.spectrumnews.R.layout.weather_closure_list_item);
      sKeys.put("layout/weather_daily_0", com.velbelix.spectrumnews.R.layout.weather_daily);
      sKeys.put("layout/weather_day_sticky_header_0", com.velbelix.spectrumnews.R.layout.weather_day_sticky_header);
      sKeys.put("layout/weather_forecast_section_0", com.velbelix.spectrumnews.R.layout.weather_forecast_section);
      sKeys.put("layout/weather_header_0", com.velbelix.spectrumnews.R.layout.weather_header);
      sKeys.put("layout/weather_hourly_0", com.velbelix.spectrumnews.R.layout.weather_hourly);
      sKeys.put("layout/weather_hours_layout_0", com.velbelix.spectrumnews.R.layout.weather_hours_layout);
      sKeys.put("layout/weather_location_access_section_0", com.velbelix.spectrumnews.R.layout.weather_location_access_section);
      sKeys.put("layout/weather_option_row_0", com.velbelix.spectrumnews.R.layout.weather_option_row);
      sKeys.put("layout/weather_recent_location_0", com.velbelix.spectrumnews.R.layout.weather_recent_location);
      sKeys.put("layout/welcome_banner_component_0", com.velbelix.spectrumnews.R.layout.welcome_banner_component);
      // Entries up to here follow name order; from the next one on they follow the appended
      // constants 166 to 196.
      sKeys.put("layout/where_you_left_off_list_item_0", com.velbelix.spectrumnews.R.layout.where_you_left_off_list_item);
      // ballot_header's tag resolves to its R.layout id, which maps to 166 and so to chunk 3,
      // whatever its place in name order.
      sKeys.put("layout/ballot_header_0", com.velbelix.spectrumnews.R.layout.ballot_header);
      sKeys.put("layout/ballot_layout_card_0", com.velbelix.spectrumnews.R.layout.ballot_layout_card);
      sKeys.put("layout/ballot_title_0", com.velbelix.spectrumnews.R.layout.ballot_title);
      sKeys.put("layout/cell_measure_no_pro_con_0", com.velbelix.spectrumnews.R.layout.cell_measure_no_pro_con);
      sKeys.put("layout/cell_race_header_0", com.velbelix.spectrumnews.R.layout.cell_race_header);
      sKeys.put("layout/cell_race_no_candidate_0", com.velbelix.spectrumnews.R.layout.cell_race_no_candidate);
      sKeys.put("layout/cell_weather_condition_0", com.velbelix.spectrumnews.R.layout.cell_weather_condition);
      sKeys.put("layout/closure_alert_list_0", com.velbelix.spectrumnews.R.layout.closure_alert_list);
      sKeys.put("layout/fragment_traffic_0", com.velbelix.spectrumnews.R.layout.fragment_traffic);
      sKeys.put("layout/traffic_box_0", com.velbelix.spectrumnews.R.layout.traffic_box);
      sKeys.put("layout/weather_alert_list_0", com.velbelix.spectrumnews.R.layout.weather_alert_list);
      sKeys.put("layout/weather_daily_header_0", com.velbelix.spectrumnews.R.layout.weather_daily_header);
      sKeys.put("layout/weather_hourly_container_0", com.velbelix.spectrumnews.R.layout.weather_hourly_container);
      sKeys.put("layout/home_page_header_0", com.velbelix.spectrumnews.R.layout.home_page_header);
      sKeys.put("layout/content_restricted_view_0", com.velbelix.spectrumnews.R.layout.content_restricted_view);
      // weather_radar resolves through 181, (181 - 1) / 50 = 3, to its case in
      // internalGetViewDataBinding3.
      sKeys.put("layout/weather_radar_0", com.velbelix.spectrumnews.R.layout.weather_radar);
      sKeys.put("layout/politics_hub_issues_fragment_0", com.velbelix.spectrumnews.R.layout.politics_hub_issues_fragment);
      sKeys.put("layout/category_feature_two_column_square_0", com.velbelix.spectrumnews.R.layout.category_feature_two_column_square);
      sKeys.put("layout/podcast_details_0", com.velbelix.spectrumnews.R.layout.podcast_details);
      sKeys.put("layout/trial_end_view_0", com.velbelix.spectrumnews.R.layout.trial_end_view);
      sKeys.put("layout/adobe_error_code_test_cell_0", com.velbelix.spectrumnews.R.layout.adobe_error_code_test_cell);
      sKeys.put("layout/button_sign_in_0", com.velbelix.spectrumnews.R.layout.button_sign_in);
      sKeys.put("layout/cell_measure_header_0", com.velbelix.spectrumnews.R.layout.cell_measure_header);
      sKeys.put("layout/fragment_alert_list_0", com.velbelix.spectrumnews.R.layout.fragment_alert_list);
      // fragment_closure_alert_list and closure_alert_list have distinct keys; looking up one tag
      // never yields the other layout's id.
      sKeys.put("layout/fragment_closure_alert_list_0", com.velbelix.spectrumnews.R.layout.fragment_closure_alert_list);
      sKeys.put("layout/fragment_location_confirmation_0", com.velbelix.spectrumnews.R.layout.fragment_location_confirmation);
      sKeys.put("layout/fragment_login_0", com.velbelix.spectrumnews.R.layout.fragment_login);
      sKeys.put("layout/fragment_sections_0", com.velbelix.spectrumnews.R.layout.fragment_sections);
      sKeys.put("layout/fragment_spectrum_mode_quick_sign_in_0", com.velbelix.spectrumnews.R.layout.fragment_spectrum_mode_quick_sign_in);
      sKeys.put("layout/fragment_unable_sign_in_0", com.velbelix.spectrumnews.R.layout.fragment_unable_sign_in);
      // A new layout must add an entry here as well as a constant, a SparseIntArray put and a
      // case. Leaving this entry out makes getLayoutId return 0 for the new tag while
      // getDataBinder still works from the resource id.
      sKeys.put("layout/sign_in_fragment_0", com.velbelix.spectrumnews.R.layout.sign_in_fragment);
    }
  }
}
