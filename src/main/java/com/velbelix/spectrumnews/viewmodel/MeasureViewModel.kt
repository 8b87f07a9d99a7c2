package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.MainThread
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.managers.planyourballot.PlanYourBallotStorageManager
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.java.KoinJavaComponent

/** Map a measure to a view model specifically for voting snippets. */
@MainThread
fun Measure.toMeasureProConSnippet(isSnippetPro: Boolean, votingYes: Boolean?) =
    MeasureProConSnippet(
        id = id,
        isSnippetPro = isSnippetPro,
        snippet = (if (isSnippetPro) { proSnippet } else { conSnippet }) ?: "",
        votingYes = votingYes
    )

/**
 * The measure screen: a header, then what voting yes and no mean when both are given (otherwise a
 * note that they aren't), then the feedback footer. The voter's yes or no pick is kept in the
 * plan-your-ballot store, from which the ballot reads it.
 */
class MeasureViewModel(
    private val measure: Measure,
    private val electionId: Int,
    private val electionName: String?,
    private val planYourBallotStorageManager: PlanYourBallotStorageManager =
        KoinJavaComponent.get(PlanYourBallotStorageManager::class.java)
) : PoliticsHubViewModel() {

    /** The screen's state, which its binding reads: the measure's title and text, and no error. */
    val viewState: StateFlow<MeasureViewState> =
        MutableStateFlow(MeasureViewState(title = measure.title, description = measure.text)).asStateFlow()

    fun buildViewModels(): List<MeasureLayoutViewModel> {
        val header = MeasureHeaderCellViewModel(measure)
        val proCon = if (header.showUnderstandYourVoteBanner) {
            val votingYes = planYourBallotStorageManager.fetchMeasure(electionId.toString(), measure.id)?.votingYes
            listOf(MeasureProConCellViewModel(measure, true, votingYes), MeasureProConCellViewModel(measure, false, votingYes))
        } else {
            listOf(MeasureNoProConCellViewModel())
        }
        return listOf(header) + proCon + MeasureFooterCellViewModel()
    }

    /** Saves yes ([isPro]) or no as the voter's pick for the measure; picking the saved side again clears it. */
    fun changeMeasureSelection(isPro: Boolean) {
        val election = electionId.toString()
        if (planYourBallotStorageManager.fetchMeasure(election, measure.id)?.votingYes == isPro) {
            planYourBallotStorageManager.clearMeasure(election, measure.id)
        } else {
            planYourBallotStorageManager.saveMeasure(com.velbelix.spectrumnews.data.planyourballot.Measure(measure.id, isPro), election)
        }
    }

    fun buildMeasureAnalyticsDataPoints(region: SpectrumRegion?) = TrackStateRequirements(
        section = AnalyticsConstants.AnalyticsAppSection.ELECTIONS,
        pageID = AnalyticsConstants.AnalyticsValues.PAGE_ID_ELECTION_BALLOT_MEASURE_DETAIL,
        pageType = "landing",
        regionTag = region?.tag,
        customData = mapOf(
            "event" to "pageView, contentViewed",
            AnalyticsConstants.AnalyticsKeys.ELECTION_ZONE to "$electionName : $electionId",
            AnalyticsConstants.AnalyticsKeys.MEASURE_NAME to (measure.title ?: ""),
            "pageLanguage" to Locale.getDefault().language
        )
    )
}
