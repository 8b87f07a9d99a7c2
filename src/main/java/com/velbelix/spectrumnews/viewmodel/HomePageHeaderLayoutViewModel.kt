package com.velbelix.spectrumnews.viewmodel

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import com.velbelix.spectrumnews.viewmodel.widget.Widget

/**
 * The home page's header: a greeting over its background, and the swipeable widgets (news,
 * election, weather) whose taps go to [handler].
 */
class HomePageHeaderLayoutViewModel(
    val widgets: List<Widget>,
    val greeting: String,
    val background: Drawable
) : ViewModel() {
    var handler: HomePageHeaderHandler? = null
}
