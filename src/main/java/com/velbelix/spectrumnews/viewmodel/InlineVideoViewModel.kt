package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InlineVideoViewModel(displayData: InlineVideoDisplayData) : HomePageLayoutViewModel() {
    private val _viewState = MutableStateFlow(InlineVideoViewState(displayData))
    val viewState: StateFlow<InlineVideoViewState> = _viewState.asStateFlow()

    /**
     * Fixed layout type, set once at construction and never changed; callers see it only as
     * read-only LiveData.
     */
    override val type: LiveData<HomePageLayoutViewModel.HomePageLayoutType> =
        MutableLiveData(HomePageLayoutViewModel.HomePageLayoutType.INLINE_VIDEO)
}
