/*
 * Wraps home display data and an optional region name in LiveData for the politics hub home
 * layout, and builds one card view model per non-null icon card, giving each the header title as
 * its action page name. Load status starts as Success, so loadSuccess and isDoneLoading start true
 * and analyticsMap starts with the viewed event. Equality and hashing look only at the header
 * title and the layout type.
 */
package com.velbelix.spectrumnews.viewmodel.politicshub

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.velbelix.spectrumnews.data.PoliticsHubHomeDisplayData
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubIconCard
import com.velbelix.spectrumnews.viewmodel.HomePageLayoutViewModel

class PoliticsHubHomeLayoutViewModel(
    displayData: PoliticsHubHomeDisplayData,
    region: SpectrumRegion?,
): HomePageLayoutViewModel() {
    override val type = HomePageLayoutType.POLITICS_HUB_HOME

    val displayData: LiveData<PoliticsHubHomeDisplayData?> = MutableLiveData(displayData)

    val regionName: LiveData<String?> = MutableLiveData(region?.name)

    private val loadStatus = MutableLiveData<LoadingStatus>(LoadingStatus.Success)
    val loadSuccess = loadStatus.map { it == LoadingStatus.Success }
    val isDoneLoading: LiveData<Boolean> = loadStatus.map { it != LoadingStatus.Loading }
    val analyticsMap: LiveData<Map<String, String>?> = isDoneLoading.map { isLoaded ->
        if (isLoaded)
            mapOf("event" to "contentViewed, politicsViewed")
        else
            null
    }

    /**
     * Built once during construction from the constructor argument, not from the displayData
     * LiveData.
     */
    var politicsHubIconCards: List<PoliticsHubCardLayoutViewModel> = buildCards(
        displayData.politicsHubHome.iconCards,
        displayData.politicsHubHome.header.title
    )

    private fun buildCards(cards: List<PoliticsHubIconCard?>?, actionPageName: String): List<PoliticsHubCardLayoutViewModel> {
        // A null list gives an empty list and null entries are dropped, so [a, null, b] yields two
        // card view models.
        return cards?.filterNotNull()?.map {
            PoliticsHubCardLayoutViewModel(it, actionPageName)
        } ?: emptyList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PoliticsHubHomeLayoutViewModel) return false

        val thisDisplayData = displayData.value
        val otherDisplayData = other.displayData.value
        // A null title counts as "", so a missing title and an empty title compare equal.
        if ((thisDisplayData?.politicsHubHome?.header?.title ?: "") != (otherDisplayData?.politicsHubHome?.header?.title ?: "")) {
            return false
        }

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // A null title hashes to 0, the same as the hash of "", which keeps hashCode consistent
        // with equals.
        var result = displayData.value?.politicsHubHome?.header?.title?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }


    sealed class LoadingStatus {
        data object Success: LoadingStatus()
        data object Loading: LoadingStatus()
        /**
         * Abstract, so each failure case must be a subclass that supplies its own title and
         * description string resources.
         */
        abstract class Fail(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int): LoadingStatus()
    }
}
