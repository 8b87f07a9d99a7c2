/*
 * Settings row that shows the saved location. Its own layout and its widget layout both use the
 * location-search layout, and every bind refills the selected_location text from stored
 * preferences.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

class LocationPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    init {
        widgetLayoutResource = R.layout.pref_location_search
        layoutResource = R.layout.pref_location_search
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val view = holder.findViewById(R.id.selected_location) as TextView
        val location = SharedPreferenceManager.selectedLocation(context)
        // Null parts are dropped and the rest are joined with ", ". For example, place "Austin"
        // with abbreviation "TX" gives "Austin, TX", and no saved location gives an empty string.
        view.text = listOfNotNull(location?.place, location?.stateAbbreviation).joinToString()
    }

}
