/*
 * Builds the RecentActivityTrackingInteractor for Koin from services looked up in the graph, one
 * parameter supplied by the caller, and the process-wide lifecycle scope. The singleton
 * registration uses this object as its definition, so it runs once, on the first request.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.repository.ProviderRepository
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.viewmodel.userprofile.RecentActivityTrackingInteractor

import kotlinx.coroutines.CoroutineDispatcher

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin calls invoke with the scope doing the resolution and the parameters handed to get or
 * inject.
 */
internal object RecentActivityTrackingInteractorParams : Function2<Scope, ParametersHolder, RecentActivityTrackingInteractor> {
    /**
     * The third argument is the caller's first parameter, typed by inference from the constructor;
     * if no parameter is passed, resolution fails. The coroutine scope belongs to the process
     * lifecycle, so work launched there outlives any one screen, and the dispatcher must be
     * registered under the ioDispatcher name.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): RecentActivityTrackingInteractor = RecentActivityTrackingInteractor(
        scope.get<AuthStateInteractor>(),
        scope.get<FirebaseRemoteConfig>(),
        params.component1(),
        ProcessLifecycleOwner.get().lifecycleScope,
        scope.get<CoroutineDispatcher>(qualifier = named(name = "ioDispatcher")),
        scope.get<ProviderRepository>(),
        scope.get<UserProfileGraphqlRepository>(),
        scope.get<WorkManager>(),
    )
}
