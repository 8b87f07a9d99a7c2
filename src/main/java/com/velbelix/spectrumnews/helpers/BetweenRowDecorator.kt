package com.velbelix.spectrumnews.helpers

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] as a divider above each row from adapter position [startAt] on, so the rows
 * before it (e.g. a header) have none.
 */
class BetweenRowDecorator(private val drawable: Drawable, private val startAt: Int) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) < startAt) continue
            val top = child.top - drawable.intrinsicHeight.coerceAtLeast(1)
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, child.top)
            drawable.draw(canvas)
        }
    }

    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) >= startAt) outRect.top = drawable.intrinsicHeight.coerceAtLeast(1)
    }
}
