/*
 * Exposes a news widget's text and deep link plus an image URL. The URL starts as the widget's raw
 * URL and is replaced by generateETagUrl's result, which a viewModelScope coroutine computes with
 * the injected DynamicHeadRepository.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.SpectrumWidget
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class NewsWidgetViewModel(widget: SpectrumWidget) : ViewModel() {
    /**
     * Koin resolves this only on first access, inside the init coroutine.
     */
    private val headerRepo: Lazy<DynamicHeadRepository> = KoinJavaComponent.inject(DynamicHeadRepository::class.java)
    private val _imageUrl = MutableLiveData(widget.imageUrl)

    val title = widget.title
    val subTitle = widget.subTitle
    val deepLink = widget.deepLink
    val imageVisible = widget.imageUrl.isNullOrEmpty()

    fun getImageUrl(): MutableLiveData<String?> = _imageUrl

    private fun getHeaderRepo(): DynamicHeadRepository {
        return headerRepo.value
    }

    init {
        viewModelScope.launch {
            val headRepo = getHeaderRepo()
            // Observers may see the raw URL before this posted value arrives.
            _imageUrl.postValue(
                generateETagUrl(
                    widget.imageUrl,
                    headRepo
                )
            )
        }
    }
}
