package com.velbelix.spectrumnews.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

/**
 * Sets the height of the given layout.
 *
 * @param layout The layout to change the height of
 * @param dimen The height to set, in pixels
 */
@BindingAdapter("android:layout_height")
fun setLayoutHeight(layout: ConstraintLayout, dimen: Int) {
    val params = layout.layoutParams
    params.height = dimen
    // Reassigning the params requests a new layout. Mutating the height alone would not.
    layout.layoutParams = params
}
