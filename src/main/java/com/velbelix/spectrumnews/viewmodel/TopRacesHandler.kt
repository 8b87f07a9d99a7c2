package com.velbelix.spectrumnews.viewmodel

/**
 * Handler to inform the parent its races have loaded
 */
interface TopRacesHandler {
    /**
     * Each child calls this once its data is ready. The parent publishes the list after all
     * children have reported.
     */
    fun raceHasLoaded(viewModel:TopRaceElectionLayoutViewModel)
}
