/*
 * Represents one campaign image block on the home page as a view model, exposing alt text, a deep
 * link and an image URL LiveData. The URL starts as the raw value and is later replaced by a value
 * computed through the header repository in viewModelScope.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.ImageDisplayData
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class CampaignLayoutViewModel(
        val audienceIdentifier: String,
        val campaignName: String,
        displayData : ImageDisplayData,
        index: Int
) : HomePageLayoutViewModel() {
    /**
     * For example, campaignName "Spring" with index 2 gives "CAMPAIGNSpring2".
     */
    val id: String = "CAMPAIGN" + campaignName + index
    override val type = HomePageLayoutType.CAMPAIGN
    private val headerRepo: DynamicHeadRepository by KoinJavaComponent.inject(DynamicHeadRepository::class.java)

    private val typeLiveData: LiveData<HomePageLayoutType> =
            MutableLiveData(type)
    val altText: String = displayData.altText ?: ""
    val deepLinkUrl = displayData.deepLinkUrlImage
    val imageURL: LiveData<String> = MediatorLiveData<String>().apply {
        value = displayData.imageUrl
        // Replace the plain image URL with its ETag-versioned form once the type is observed
        addSource(typeLiveData) {
            viewModelScope.launch {
                val url = displayData.imageUrl.generateETagUrl(headerRepo)
                // postValue hands the result to the main thread, so observers get the replacement
                // URL.
                postValue(url)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CampaignLayoutViewModel) return false

        if (type != other.type)
            return false
        // This compares the current LiveData values, so the result can change once the computed
        // URL arrives.
        if (imageURL.value != other.imageURL.value)
            return false

        if (deepLinkUrl != other.deepLinkUrl)
            return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0; hashing uses a subset of the fields checked in equals.
        var result = imageURL.value.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
