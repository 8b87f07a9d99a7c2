/*
 * Supplies a list of closings to rows that all share one layout: each position maps to the closing
 * at that index, which onBindViewHolder passes to the row as its obj binding variable.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.content.Context
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Closing

abstract class ClosureAlertListAdapter(var closings: List<Closing>,
                                       val context: Context) : BaseAdapter() {

    override fun getItemCount(): Int = closings.count()

    override fun getObjForPosition(position: Int): Closing = closings[position]

    /**
     * Swaps in the whole new list and redraws every row, with no diffing; an empty list leaves
     * zero rows.
     */
    fun update(closings: List<Closing>) {
        this.closings = closings
        this.notifyDataSetChanged()
    }

    override fun getLayoutIdForPosition(position: Int): Int = R.layout.closure_alert_list

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val item = getObjForPosition(position)
        // 16 is the data binding variable id of the bound item
        holder.bind(mapOf(BR.obj to item))
    }
}
