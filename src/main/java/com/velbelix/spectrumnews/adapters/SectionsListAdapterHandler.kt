/*
 * Callback interface that takes a SpectrumSection through onSectionClicked.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.data.SpectrumSection

interface SectionsListAdapterHandler {
  fun onSectionClicked(spectrumSection: SpectrumSection)
}
