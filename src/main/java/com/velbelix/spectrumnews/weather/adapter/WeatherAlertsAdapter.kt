/*
 * Shows a list of weather alerts in one row layout and sends a tapped row's alert to the supplied
 * callback. setAlerts replaces the whole list and asks for every row to be redrawn.
 */
package com.velbelix.spectrumnews.weather.adapter

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.adapters.SingleLayoutAdapter
import com.velbelix.spectrumnews.data.Alert

class WeatherAlertsAdapter(
    private var weatherAlerts: List<Alert>,
    private val onWeatherAlertClicked: (alert: Alert) -> Unit
) : SingleLayoutAdapter(R.layout.weather_alert_list_item) {

    override fun getItemCount() = weatherAlerts.size

    override fun getObjForPosition(position: Int): Alert {
        return weatherAlerts[position]
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.itemView.setOnClickListener {
            // The bound position is looked up again when the row is tapped, so the callback gets
            // whichever alert sits at that index in the current list.
            onWeatherAlertClicked.invoke(getObjForPosition(position))
        }
    }

    fun setAlerts(weatherAlerts: List<Alert>) {
        this.weatherAlerts = weatherAlerts
        // Asks for a full refresh instead of per-item updates, so rows tied to old positions are
        // bound again against the new list.
        notifyDataSetChanged()
    }
}
