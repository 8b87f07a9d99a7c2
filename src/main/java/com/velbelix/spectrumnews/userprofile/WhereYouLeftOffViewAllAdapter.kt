/*
 * Adapter for a single view-all row that forwards taps to the home page handler. Binding only sets
 * the click listener, since no data depends on position.
 */
package com.velbelix.spectrumnews.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.HomePageHandler

class WhereYouLeftOffViewAllAdapter(
    val handler: HomePageHandler?
) : RecyclerView.Adapter<WhereYouLeftOffViewAllAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.where_you_left_off_view_all_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.setOnClickListener {
            // With a null handler the tap does nothing.
            handler?.onWhereYouLeftOffViewAllClicked()
        }
    }

    override fun getItemCount(): Int {
        // Always one row, because the adapter holds no list.
        return 1
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
