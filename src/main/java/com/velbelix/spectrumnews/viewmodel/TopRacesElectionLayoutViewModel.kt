/*
 * Builds one child view model per race in the display data and collects them as each reports back
 * through raceHasLoaded. Nothing is published until the number of reported races matches the
 * number of listed races. At that point the list is sorted into display order and published in one
 * step. The progress bar is then hidden, and the parent handler is told the item changed.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.data.ElectionDisplayData

import kotlinx.coroutines.launch

/**
 * View model for top races election section
 */
class TopRacesElectionLayoutViewModel(private val displayData: ElectionDisplayData? = null) :
        SectionElectionResultLayoutViewModel(displayData), TopRacesHandler {
    override val type = HomePageLayoutViewModel.HomePageLayoutType.TOP_RACES_ELECTION
    override var headerText: LiveData<String> = MutableLiveData<String>(displayData?.header)

    /**
     * Set only once every child has reported, so observers never see a partial list.
     */
    var races: MutableLiveData<List<TopRaceElectionLayoutViewModel>> = MutableLiveData()
    /**
     * Buffer for children that have reported so far. It is cleared after publishing, so a later
     * batch starts empty.
     */
    private var loadedRaces : MutableList<TopRaceElectionLayoutViewModel> = mutableListOf()

    /**
     * For example, three races gives true, one gives false, and a null list counts as 0 and gives
     * false.
     */
    val hasMultipleRaces: LiveData<Boolean> =
            races.distinctUntilChanged().map {
                (it?.size ?: 0) > 1
            }

    val deepLinkUrl: LiveData<String> = MutableLiveData<String>(displayData?.deepLinkURL)

    /**
     * True only when the deep link is neither null nor empty.
     */
    val showViewAll: LiveData<Boolean> = MutableLiveData<Boolean>(!displayData?.deepLinkURL.isNullOrEmpty())

    val viewAllButtonStyle: LiveData<ButtonStyle> = MutableLiveData<ButtonStyle>(ButtonStyle.VIEW_MORE)

    val viewAllText: LiveData<String> = MutableLiveData<String>("View All")

    private val _showProgressBar = MutableLiveData<Boolean>(true)
    val showProgressBar: LiveData<Boolean> get() = _showProgressBar

    override fun init() {
        // With null display data or null races, no children are created here, and the progress bar
        // keeps its initial true value.
        displayData?.let { data ->
            data.races?.forEach { race ->
                val raceViewModel = TopRaceElectionLayoutViewModel(
                        displayData = race,
                        topRaceHandler = this,
                        isLive = data.liveIndicator)
                raceViewModel.init()
            }
        }
    }

    override fun raceHasLoaded(viewModel: TopRaceElectionLayoutViewModel) {
        this.loadedRaces.add(viewModel)
        displayData?.races?.also { races->
            if(loadedRaces.size == races.size) {
                // Keep the loaded races in the order the display data lists them
                val sortedIds = races.map{ it.raceId }
                if (loadedRaces.size > 1) {
                    // Sorts by position in the display data: listed ids A, B, C reported as C, A,
                    // B become A, B, C.
                    loadedRaces.sortBy { sortedIds.indexOf(it.raceID) }
                }
                this.races.value = loadedRaces.toList()
                // Safe to clear because toList published a separate copy.
                loadedRaces.clear()
                _areLayoutsLoaded = true
                _showProgressBar.value = false
                viewModelScope.launch {
                    handler?.informAdapterItemHasChanged(viewModel = this@TopRacesElectionLayoutViewModel)
                }
            }
        }
    }
}
