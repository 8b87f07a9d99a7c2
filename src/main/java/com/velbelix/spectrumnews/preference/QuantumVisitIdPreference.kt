/*
 * A settings footer row whose layout is both the row layout and the widget layout. On each bind it
 * colours the standard title text and the visit id title text with the same gray from the app's
 * colours.
 */
package com.velbelix.spectrumnews.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.velbelix.spectrumnews.R

class QuantumVisitIdPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : Preference(context, attrs, defStyleAttr) {
    init {
        widgetLayoutResource = R.layout.pref_quantum_visit_id_footer
        layoutResource = R.layout.pref_quantum_visit_id_footer
    }
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Both views are looked up in the bound row, so the colour is applied again on every
        // rebind.
        val titleView = holder.itemView.findViewById<TextView>(android.R.id.title)
        val subtitleView = holder.itemView.findViewById<TextView>(R.id.visitIdTitle)
        titleView.setTextColor(context.getColor(R.color.kite_gray_10))
        subtitleView.setTextColor(context.getColor(R.color.kite_gray_10))
    }
}
