package com.velbelix.spectrumnews.politicshub

/**
 * Handler of a measure's pro and con cells: the voter picks the side of the measure with the given
 * id, pro (yes) or con (no).
 */
interface MeasureHandler {
    fun onMeasureDecisionSelected(id: String?, isPro: Boolean)
}
