/*
 * Row holder for the environments entry, which exposes the binding's header TextView to code that
 * binds the row.
 */
package com.velbelix.spectrumnews.dev

import android.widget.TextView
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.DevItemEnvironmentBinding

class DevEnvironmentsCell (binding : DevItemEnvironmentBinding) : ReusableViewHolder(binding) {

    val header : TextView = binding.environmentHeader
}
