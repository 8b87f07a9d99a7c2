/*
 * Exposes a fixed list of location search results by position for the location cell layout. It has
 * no update method and relies on the inherited onBindViewHolder.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.location.LocationViewModel

/**
 * View Adapter for Location Search results
 */
class LocationAdapter(private val viewModels: List<LocationViewModel>):
    SingleLayoutAdapter(R.layout.cell_location_result) {

    override fun getObjForPosition(position: Int): Any {
        return viewModels[position]
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }
}
