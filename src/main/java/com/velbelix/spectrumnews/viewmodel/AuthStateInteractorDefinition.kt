/*
 * Builds the AuthStateInteractor around the resolved AuthManager. It gives the interactor the
 * coroutine scope of the whole app process, so the work it launches is not bound to any single
 * activity's or fragment's lifecycle.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.agency.lib.auth.adobe.AuthManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AuthStateInteractorDefinition: (Scope, ParametersHolder) -> AuthStateInteractor = {
		scope, _ ->
	AuthStateInteractor(
		ProcessLifecycleOwner.get().lifecycleScope,
		scope.get<AuthManager>()
	)
}
