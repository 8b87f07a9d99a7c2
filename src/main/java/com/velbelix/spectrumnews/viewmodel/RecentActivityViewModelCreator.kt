package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Call parameters are ignored. The Boolean is looked up by type alone, so exactly one unqualified
 * Boolean definition must exist.
 */
class RecentActivityViewModelCreator : Function2<Scope, ParametersHolder, RecentActivityViewModel> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): RecentActivityViewModel =
        RecentActivityViewModel(
            scope.get<Boolean>(),
            scope.get<UserProfileGraphqlRepository>()
        )
}
