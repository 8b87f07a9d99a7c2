package com.velbelix.spectrumnews.viewmodel

/**
 * The list that shows election sections; told when a section's rows are ready to be drawn.
 */
interface SectionElectionResultLayoutAdapterHandler {
    suspend fun informAdapterItemHasChanged(viewModel: SectionElectionResultLayoutViewModel)
}
