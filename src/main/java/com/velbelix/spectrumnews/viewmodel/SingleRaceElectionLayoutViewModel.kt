package com.velbelix.spectrumnews.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.ElectionItem
import com.velbelix.spectrumnews.data.ElectionLocation
import com.velbelix.spectrumnews.data.ElectionRace
import com.velbelix.spectrumnews.data.ElectionRaceByID
import com.velbelix.spectrumnews.data.SpectrumNewsException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One race's results: a header, then a row per candidate and a link to the race ([layouts], which
 * the home list shows under it as a section's rows). The race is either handed in
 * ([electionRace], from a section's list) or fetched by the display data's race id.
 */
open class SingleRaceElectionLayoutViewModel(
    private val displayData: ElectionDisplayData? = null,
    private val electionRace: ElectionRace? = null,
    private val candidatesFiltered: Boolean = false,
    electionBannerFontsAsDefaultFonts: Boolean = false,
    isLiveIndicatorEnabled: Boolean = displayData?.liveIndicator == true,
) : SectionElectionResultLayoutViewModel(displayData) {

    companion object {
        /**
         * A race of a section's list, built and loaded at once.
         */
        fun createAndInit(
            electionRace: ElectionRace,
            candidatesFiltered: Boolean,
            electionBannerFontsAsDefaultFonts: Boolean,
            isLiveIndicatorEnabled: Boolean
        ): SingleRaceElectionLayoutViewModel =
            SingleRaceElectionLayoutViewModel(
                electionRace = electionRace,
                candidatesFiltered = candidatesFiltered,
                electionBannerFontsAsDefaultFonts = electionBannerFontsAsDefaultFonts,
                isLiveIndicatorEnabled = isLiveIndicatorEnabled
            ).apply { init() }
    }

    override val type: HomePageLayoutType = HomePageLayoutType.SINGLE_RACE_ELECTION

    @StringRes
    open var precinctsReportingText: Int = R.string.top_race_precincts_reporting

    @StringRes
    val refreshCountDownText: Int = R.string.election_next_update

    private val _headerText = MutableLiveData<String>(displayData?.raceTitle ?: electionRace?.raceName ?: electionRace?.raceOffice)
    override var headerText: LiveData<String> = _headerText

    private val _isLoaded = MutableLiveData(false)
    val isLoaded: LiveData<Boolean> = _isLoaded

    protected val _precinctsPercent = MutableLiveData<Int?>()
    val precinctsPercent: LiveData<Int?> = _precinctsPercent

    private val _hasThreeOrMoreCandidates = MutableLiveData(false)
    val hasThreeOrMoreCandidates: LiveData<Boolean> = _hasThreeOrMoreCandidates

    private val _refreshCountDownInterval = MutableLiveData<Int>()
    val refreshCountDownInterval: LiveData<Int> = _refreshCountDownInterval

    private val _showNextUpdateText = MutableLiveData(false)
    val showNextUpdateText: LiveData<Boolean> = _showNextUpdateText

    val useLargeHeader: LiveData<Boolean> = MutableLiveData(!electionBannerFontsAsDefaultFonts)
    val isLive: LiveData<Boolean> = MutableLiveData(isLiveIndicatorEnabled)

    /**
     * A handed-in race is shown at once; otherwise the race is fetched by id. A failed or
     * impossible fetch shows the error state.
     */
    override fun init() {
        electionRace?.let {
            postLayouts(it.toElectionRaceByID())
            return
        }
        val raceId = displayData?.raceId ?: return setErrorState()
        viewModelScope.launch {
            try {
                if (debugForceIsRooted || isRooted) {
                    Timber.e(Exception("Unable to make network call: Device is rooted"))
                    throw SpectrumNewsException.RootedDeviceException
                }
                val race = ravenRepository.getElectionRaceById(raceId)
                if (_headerText.value == null) {
                    _headerText.postValue(race.name ?: race.office)
                }
                postLayouts(race)
            } catch (e: Exception) {
                exceptions += setOf(e)
                setErrorState()
            }
        }
    }

    /**
     * Candidates are shown in the race's order, limited to the display data's number of
     * candidates unless the list was filtered before.
     */
    open fun postLayouts(electionRace: ElectionRaceByID?) {
        val location = electionRace?.locations?.firstOrNull() ?: return setErrorState()
        _precinctsPercent.postValue(location.precinctsPercent?.toInt())
        val limit = displayData?.defaultNumCandidates?.toIntOrNull()
        val candidates = if (candidatesFiltered || limit == null) location.candidates else location.candidates.take(limit)
        val hidePhotos = forceHideCandidatePhotos(candidates)
        setLayouts(
            candidates.map {
                CandidateElectionLayoutViewModel(
                    item = it,
                    hideCandidatePhotos = hidePhotos,
                    showBottomDivider = it != candidates.last(),
                    primaryParty = electionRace.raceParty,
                    raceType = electionRace.type
                )
            } + listOfNotNull(electionRace.raceURL?.let { ButtonElectionResultLayoutViewModel(it) })
        )
        layoutHasLoaded()
    }

    // Its JVM name differs from the section's layouts setter, which sets the list alone.
    @JvmName("setRaceLayouts")
    fun setLayouts(layouts: List<HomePageLayoutViewModel>?) {
        this.layouts = layouts
        _hasThreeOrMoreCandidates.postValue((layouts?.count { it is CandidateElectionLayoutViewModel } ?: 0) >= 3)
    }

    protected fun layoutHasLoaded() {
        _isLoaded.postValue(true)
        // As a row of the home list, the list then shows the race's rows under it.
        _areLayoutsLoaded = true
        viewModelScope.launch { handler?.informAdapterItemHasChanged(this@SingleRaceElectionLayoutViewModel) }
    }

    /**
     * Photos are shown only when every candidate in the row has one, so the rows line up.
     */
    fun forceHideCandidatePhotos(candidates: List<ElectionItem>): Boolean =
        candidates.any { it.imageURL.isNullOrEmpty() && it.scene7URL.isNullOrEmpty() }

    /**
     * Seconds until the section fetches the results again.
     */
    fun updateRefreshCountDown(seconds: Int) {
        _refreshCountDownInterval.postValue(seconds)
        _showNextUpdateText.postValue(true)
    }

    private fun ElectionRace.toElectionRaceByID() = ElectionRaceByID(
        id = id,
        type = raceType,
        raceParty = party,
        partyAbbr = null,
        office = raceOffice,
        officeID = officeID,
        raceURL = raceURL,
        seat = raceSeat,
        stateName = null,
        name = raceName,
        locations = listOf(
            ElectionLocation(
                id = id,
                raceID = id,
                level = level,
                candidates = items.orEmpty(),
                precinctsReporting = racePrecinctsReporting,
                precinctsTotal = racePrecinctsTotal,
                precinctsPercent = racePrecinctsPercent,
                estimatedExpectedVotePercentage = estimatedExpectedVotePercentage
            )
        ),
        status = null
    )
}
