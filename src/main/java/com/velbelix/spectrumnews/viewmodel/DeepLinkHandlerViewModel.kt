package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Kept by the activity that hands on deep links; DeepLinkHandlerModule registers it.
 */
class DeepLinkHandlerViewModel : ViewModel() {
    /** The deep link the activity was last opened with, for its screens to follow. */
    val deepLinkValue = MutableLiveData<String>()
}
