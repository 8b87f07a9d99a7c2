package com.velbelix.spectrumnews.viewmodel

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel

/**
 * A snackbar banner's message and the icon shown beside it.
 */
class BannerViewModel(val text: CharSequence, val icon: Drawable?) : ViewModel()
