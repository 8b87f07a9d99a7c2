/*
 * Koin module registering ExploreYourGovernmentViewModel; viewModelOf fills each constructor
 * argument by lookup in the container.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.viewmodel.politicshub.ExploreYourGovernmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

internal val exploreYourGovernmentViewModel = module {
    viewModelOf(::ExploreYourGovernmentViewModel)
}
