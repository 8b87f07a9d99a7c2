/*
 * Binds an array of alerts to rows that all use one layout. Each row is bound to its alert, and a
 * single click opens the alert details screen with that alert's detailKey. Calling update swaps in
 * a new array and redraws every row.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.content.Context
import androidx.navigation.NavController
import com.velbelix.spectrumnews.AlertListFragmentDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Alert
import com.velbelix.spectrumnews.utils.setOnSingleClickListener

abstract class AlertListAdapter(var alerts: Array<Alert>, val context: Context, val navController: NavController) : BaseAdapter() {

    override fun getObjForPosition(position: Int): Alert {
        return alerts[position]
    }

    override fun getLayoutIdForPosition(position: Int) : Int {
        return R.layout.weather_alert_list
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val obj = getObjForPosition(position)
        // 16 is the data binding variable id for the alert
        holder.bind(mapOf(BR.obj to obj))
        // The listener captures the alert from this bind, so a recycled row navigates for the
        // alert it was last bound to.
        holder.itemView.setOnSingleClickListener {
            navController.navigate(AlertListFragmentDirections.actionAlertListFragmentToAlertDetailsFragment(obj.detailKey))
        }
    }

    override fun getItemCount(): Int {
        return alerts.count()
    }

    fun update(alerts:  Array<Alert>) {
        this.alerts = alerts
        // There is no diffing, so every row is rebound, even when the array has the same contents.
        this.notifyDataSetChanged()
    }
}
