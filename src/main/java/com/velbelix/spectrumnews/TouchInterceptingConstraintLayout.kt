package com.velbelix.spectrumnews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the HTML cell (cell_home_page_layout_b7): it takes every touch from its children, so a
 * tap on the embedded WebView reaches this layout's click listener instead.
 */
class TouchInterceptingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
