/*
 * Holds an image row's image URL, alt text and deep link from its display data as LiveData set
 * when the row is built.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.ImageDisplayData

/**
 * An image row; a tap opens its deep link.
 */
class ImageLayoutViewModel(displayData: ImageDisplayData) : HomePageLayoutViewModel() {
    override val type: HomePageLayoutType = HomePageLayoutType.IMAGE

    val imageURL: LiveData<String?> = MutableLiveData(displayData.imageUrl)
    val altText: LiveData<String?> = MutableLiveData(displayData.altText)
    val deepLinkUrlImage: LiveData<String?> = MutableLiveData(displayData.deepLinkUrlImage)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageLayoutViewModel) return false

        // Alt text is ignored; rows with the same image but different deep links are unequal, yet
        // share a hash since only the image URL is hashed.
        return imageURL.value == other.imageURL.value &&
                deepLinkUrlImage.value == other.deepLinkUrlImage.value && type == other.type
    }

    override fun hashCode(): Int {
        var result = imageURL.value?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }
}
