/*
 * Sets pixel gaps around RecyclerView rows from one value given at construction. An offset query
 * may also reset the list's padding to zero at the sides and a full space on top, with clipping to
 * padding off. Rows whose view type equals the position_header layout id get their own vertical
 * gaps and no right inset, and other rows get half a space above and below.
 */
package com.velbelix.spectrumnews.politicshub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R

class YourRepresentativesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    private val halfSpace = space.div(2)

    /**
     * Integer division rounds both parts down. For example, space 16 gives halfSpace 8 and a
     * header bottom of 12, and space 10 gives 5 and 7.
     */
    private val headerBottomSpace = halfSpace + space.div(4)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val noSpace = 0

        if (parent.paddingLeft != halfSpace) {
            parent.setPadding(noSpace, space, noSpace, parent.paddingBottom)
            parent.clipToPadding = false
        }

        val position = parent.getChildAdapterPosition(view)
        val isHeaderItem = parent.adapter?.getItemViewType(position) == R.layout.position_header

        // Margins for above and below position headers
        if (isHeaderItem) {
            // Only the header at adapter position 0 gets the smaller top gap.
            outRect.top = if (parent.getChildAdapterPosition(view) == 0) {
                halfSpace
            } else {
                space
            }

            outRect.bottom = headerBottomSpace
        } else {
            outRect.top = halfSpace
            outRect.bottom = halfSpace
        }

        //Set right margin to 0 for all position header items
        outRect.left = space
        outRect.right = if (isHeaderItem) {
            noSpace
        } else {
            space
        }
    }
}
