/*
 * A settings row that shows the stored selected location, which it reads from
 * SharedPreferenceManager each time the row is bound.
 */
package com.velbelix.spectrumnews.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.managers.SharedPreferenceManager

class LocationPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {

    init {
        widgetLayoutResource = R.layout.pref_location_search
        layoutResource = R.layout.pref_location_search
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val selectedLocation = holder.findViewById(R.id.selected_location) as TextView
        val location = SharedPreferenceManager.selectedLocation(context)
        // Null parts are dropped before joining with the default ", " separator. "Austin" and "TX"
        // give "Austin, TX", a place with no state shows only the place, and a missing location
        // gives empty text.
        selectedLocation.text = listOfNotNull(location?.place, location?.stateAbbreviation).joinToString()

    }
}
