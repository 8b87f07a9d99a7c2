package com.velbelix.spectrumnews.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items apart: [horizontalSpacing] between items side by side, [verticalSpacing]
 * between items one above another.
 */
class SpacesItemDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int = horizontalSpacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = horizontalSpacing
        } else {
            outRect.top = verticalSpacing
        }
    }
}
