package com.velbelix.spectrumnews.politicshub

import com.velbelix.spectrumnews.data.SpectrumRegion

/**
 * Told when the election results component is tapped, with the viewer's Spectrum region (null while unknown), whose results it opens.
 */
interface DisplayElectionResultsHandler {
    fun onElectionsResultsComponentClicked(spectrumRegion: SpectrumRegion?)
}
