/*
 * Displays a location preference row with a GPS indicator icon. A flag set through toggleIndicator
 * decides whether the icon is visible, and that flag is applied each time the row is bound.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class LocationGpsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    private var isGps = false

    init {
        // The same layout serves as both the widget and the whole row, so the row's views come
        // from that one resource.
        widgetLayoutResource = R.layout.pref_location_item
        layoutResource = R.layout.pref_location_item
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val indicator = holder.itemView.findViewById<View>(R.id.location_pref_gps_indicator) as ImageView
        indicator.visibility = if (isGps) View.VISIBLE else View.GONE
    }

    fun toggleIndicator(isVisible: Boolean) {
        // This only stores the flag. The icon changes the next time onBindViewHolder runs.
        isGps = isVisible
    }
}
