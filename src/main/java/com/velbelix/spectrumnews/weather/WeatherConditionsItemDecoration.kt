/*
 * Sets grid cell spacing: the first row gets full space above, rows counted as last get full space
 * below, and other rows get the vertical gap; column 0 gets full space on the left and half on the
 * right, other columns the reverse.
 */
package com.velbelix.spectrumnews.weather

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WeatherConditionsItemDecoration(
    private val space: Int,
    private val verticalItemSpaceBetween: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {
    private val halfSpace = space / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = parent.getChildLayoutPosition(view)
        outRect.top = if (itemPosition < spanCount) space else verticalItemSpaceBetween
        // With spanCount 2, 4 items and space 16, position 3 gets top = vertical gap, bottom 16,
        // left 8 and right 16. A missing adapter counts as zero items.
        outRect.bottom = if (itemPosition >= (parent.adapter?.itemCount ?: 0) - spanCount) space else verticalItemSpaceBetween
        val column = itemPosition.mod(spanCount)
        outRect.left = if (column == 0) space else halfSpace
        outRect.right = if (column == 0) halfSpace else space
    }
}
