/*
 * Builds the AuthManager from four dependencies resolved from the container: the error logger, the
 * SpectrumAuth client, the provider repository and a requestor id string. The requestor id is
 * looked up by the qualifier name, so it must be registered under that exact name. Parameters are
 * unused.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.api.auth.SpectrumAuth
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.lib.auth.adobe.AuthManager
import com.velbelix.spectrumnews.repository.ProviderRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val AuthManagerDefinition: (Scope, ParametersHolder) -> AuthManager = {
		scope, _ ->
	AuthManager(
		scope.get<IAuthErrorLogger>(),
		scope.get<SpectrumAuth>(),
		scope.get<ProviderRepository>(),
		scope.get<String>(named("qualifier_requestor_id")),
	)
}
