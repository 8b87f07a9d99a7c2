/*
 * Pager-style snapping that turns snapping off whenever a linear list shows its first or last item
 * completely. Other layout managers get the default pager behaviour.
 */
package com.velbelix.spectrumnews.userprofile

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class WhereYouLeftOffPageSnapHelper : PagerSnapHelper() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager
            ?: return super.findSnapView(layoutManager)
        // Returning null tells the snap helper there is no view to snap to, so no snap happens.
        return linearLayoutManager.takeIf { it.isValidSnap() }?.let {
            super.findSnapView(layoutManager)
        }
    }

    /**
     * Example: with 5 items, this is false when item 0 or item 4 is fully visible. A result of -1
     * (no item fully visible) passes both checks.
     */
    private fun LinearLayoutManager.isValidSnap(): Boolean {
        return findFirstCompletelyVisibleItemPosition() != 0 &&
                findLastCompletelyVisibleItemPosition() != itemCount -1
    }
}
