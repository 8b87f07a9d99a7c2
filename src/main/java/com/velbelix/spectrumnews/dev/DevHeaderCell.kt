/*
 * Wraps the dev header row binding as a ReusableViewHolder with no additions.
 */
package com.velbelix.spectrumnews.dev

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.DevItemHeaderBinding

class DevHeaderCell (binding : DevItemHeaderBinding) : ReusableViewHolder(binding) {

}
