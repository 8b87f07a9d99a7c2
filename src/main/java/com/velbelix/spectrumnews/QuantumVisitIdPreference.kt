/*
 * Preference row that uses one custom footer layout for both its row and widget slot, and on each
 * bind recolours the standard title and a visit-ID title view to the same gray.
 */
package com.velbelix.spectrumnews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class QuantumVisitIdPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {
    init {
        widgetLayoutResource = R.layout.pref_quantum_visit_id_footer
        // The full row layout and the widget slot point to the same resource.
        layoutResource = R.layout.pref_quantum_visit_id_footer
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Both lookups assume the layout contains these IDs; a missing view fails on the colour
        // calls below.
        val title: TextView = holder.itemView.findViewById(android.R.id.title)

        val visitIdTitle = holder.itemView.findViewById<TextView>(R.id.visitIdTitle)

        title.setTextColor(context.getColor(R.color.kite_gray_10))
        visitIdTitle.setTextColor(context.getColor(R.color.kite_gray_10))

    }
}
