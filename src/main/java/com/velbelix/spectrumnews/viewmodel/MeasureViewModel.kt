package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.MainThread
import com.velbelix.spectrumnews.data.Measure
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.politicshub.PoliticsHubViewModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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
 * note that they aren't), then the feedback footer.
 */
class MeasureViewModel(
    private val measure: Measure,
    private val electionId: Int,
    private val electionName: String?
) : PoliticsHubViewModel() {

    /** The screen's state, which its binding reads: the measure's title and text, and no error. */
    val viewState: StateFlow<MeasureViewState> =
        MutableStateFlow(MeasureViewState(title = measure.title, description = measure.text)).asStateFlow()

    fun buildViewModels(): List<MeasureLayoutViewModel> {
        val header = MeasureHeaderCellViewModel(measure)
        val proCon = if (header.showUnderstandYourVoteBanner) {
            listOf(MeasureProConCellViewModel(measure, true), MeasureProConCellViewModel(measure, false))
        } else {
            listOf(MeasureNoProConCellViewModel())
        }
        return listOf(header) + proCon + MeasureFooterCellViewModel()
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
