package com.velbelix.spectrumnews.viewmodel.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velbelix.spectrumnews.data.SpectrumWidget
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.viewmodel.utils.generateETagUrl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class NewsWidgetViewModel(widget: SpectrumWidget) : ViewModel(), Widget {

    // inject DHR
    private val headerRepoDelegate = KoinJavaComponent.inject<DynamicHeadRepository>(DynamicHeadRepository::class.java)
    /**
     * Koin resolves this lazily on first read, which happens inside the init coroutine.
     */
    private val headerRepo by headerRepoDelegate

    //region ========== Private Fields
    /*
        Private image state flow to support fetching imageUrl from DHR
        before broadcasting on publicly defined stateFlow.
     */
    private val _imageUrl = MutableStateFlow("")
    //endregion

    //region ========== Publicly Accessible State, Fields, & LiveData
    //region --- Public fields ---
    /**
    Public imageUrl, resolved through [DynamicHeadRepository].
     */
    val imageUrl: StateFlow<String> = _imageUrl.asStateFlow()

    /**
    Public deeplink, pull from widget.
     */
    val deepLink: String? = widget.deepLink

    /**
    Public flag, true when no image was supplied with incoming [SpectrumWidget].
     */
    val imageVisible: Boolean = widget.imageUrl.isNullOrEmpty()

    /**
    Public subtitle for card's secondary line, pull from widget.
     */
    val subTitle: String? = widget.subTitle

    /**
    Public title, pull from widget.
     */
    val title: String? = widget.title
    //endregion

    //region --- Public Overrides ---
    override fun getWidgetTitle(): String {
        // A null title maps to "", so equality and hashing never see null and treat null and empty
        // titles alike.
        return this.title ?: ""
    }

    override fun getWidgetType(): String {
        return WIDGET_TYPE_NEWS
    }

    /**
     * Only title and type are compared; the image, deep link and subtitle are ignored, so two news
     * cards with the same title count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsWidgetViewModel) return false

        if (this.getWidgetTitle() != other.getWidgetTitle()) return false
        if (this.getWidgetType() != other.getWidgetType()) return false

        return true
    }

    override fun hashCode(): Int {
        var result = getWidgetTitle().hashCode()
        result = 31 * result + getWidgetType().hashCode()
        return result
    }
    //endregion
    //endregion

    //region ========== init
    init {
        //kick off image load
        viewModelScope.launch {
            // tryEmit on a StateFlow always succeeds. Collectors see "" until the URL resolves,
            // and they also see "" when generateETagUrl returns null. The coroutine can start at
            // once on the main thread, so this init block has to stay below the property
            // declarations it reads.
            _imageUrl.tryEmit(widget.imageUrl.generateETagUrl(headerRepo) ?: "")
        }
    }
    //endregion

}
