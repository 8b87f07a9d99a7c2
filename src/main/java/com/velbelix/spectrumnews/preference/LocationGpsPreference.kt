/*
 * A settings row that shows or hides a GPS indicator icon. toggleIndicator only records the flag,
 * and the icon follows it the next time the row is bound.
 */
package com.velbelix.spectrumnews.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.velbelix.spectrumnews.R

class LocationGpsPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {

    private var isGps = false

    init {
        widgetLayoutResource = R.layout.pref_location_item
        layoutResource = R.layout.pref_location_item
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The same layout is both the row layout and the widget layout, so the indicator is looked
        // up in the bound row view.
        val gpsIndicator = holder.itemView.findViewById<ImageView>(R.id.location_pref_gps_indicator)
        gpsIndicator.visibility = if (isGps) View.VISIBLE else View.GONE
    }

    fun toggleIndicator(isVisible: Boolean) {
        this.isGps = isVisible
    }
}
