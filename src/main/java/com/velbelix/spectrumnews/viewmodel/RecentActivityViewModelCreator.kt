/*
 * Creates RecentActivityViewModel for Koin from a Boolean supplied by the caller and the
 * UserProfileGraphqlRepository held in the graph.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Boolean, whether the reader is signed in, is the caller's parameter.
 */
class RecentActivityViewModelCreator : Function2<Scope, ParametersHolder, RecentActivityViewModel> {
    /**
     * params.get picks the Boolean by type rather than by position, so it may sit anywhere among
     * the parameters; if none is passed, resolution fails.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): RecentActivityViewModel =
        RecentActivityViewModel(
            params.get<Boolean>(),
            scope.get<UserProfileGraphqlRepository>()
        )
}
