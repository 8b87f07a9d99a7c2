/*
 * Wraps the politics hub home display data and region name as LiveData for binding, and derives
 * flags from a private loading status. The status starts as Success and this class never sets it
 * again, so loadSuccess and isDoneLoading start true and analyticsMap starts with its event map.
 * Icon cards are built once, at construction.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.velbelix.spectrumnews.data.PoliticsHubHomeDisplayData
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubIconCard

class PoliticsHubHomeLayoutViewModel(
    displayData: PoliticsHubHomeDisplayData,
    region: SpectrumRegion?
) : HomePageLayoutViewModel() {

    sealed class LoadingStatus {
        abstract class Fail(val titleRes: Int, val descriptionRes: Int) : LoadingStatus()
        data object Success : LoadingStatus()
        data object Loading : LoadingStatus()
    }

    override val type: LiveData<HomePageLayoutType> =
        MutableLiveData(HomePageLayoutType.POLITICS_HUB_HOME)

    val displayData: LiveData<PoliticsHubHomeDisplayData> = MutableLiveData(displayData)

    val regionName: LiveData<String?> = MutableLiveData(region?.name)

    private val loadStatus: MutableLiveData<LoadingStatus> = MutableLiveData(LoadingStatus.Success)
    val loadSuccess = loadStatus.map { it is LoadingStatus.Success }
    /**
     * The identity check works because Loading is a data object singleton, so any Fail subclass
     * counts as done loading.
     */
    val isDoneLoading = loadStatus.map { it !== LoadingStatus.Loading }
    val analyticsMap = isDoneLoading.map {
        if (it) mapOf("event" to "contentViewed, politicsViewed") else null
    }

    var politicsHubIconCards: List<PoliticsHubCardLayoutViewModel> = buildCards(
        displayData.politicsHubHome.iconCards,
        displayData.politicsHubHome.header.title
    )

    private fun buildCards(
        cards: List<PoliticsHubIconCard>?,
        actionPageName: String
    ): List<PoliticsHubCardLayoutViewModel> {
        // A null card list gives an empty list, and every card gets the header title as its action
        // page name.
        return cards?.map { PoliticsHubCardLayoutViewModel(it, actionPageName) } ?: emptyList()
    }
}
