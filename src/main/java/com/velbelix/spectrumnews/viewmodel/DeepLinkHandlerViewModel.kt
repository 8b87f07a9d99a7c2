package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Kept by the activity that hands on deep links; DeepLinkHandlerModule registers it.
 */
class DeepLinkHandlerViewModel : ViewModel()
