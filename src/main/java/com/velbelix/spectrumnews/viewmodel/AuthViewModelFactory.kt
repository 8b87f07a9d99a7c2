/*
 * Koin definition that builds an AuthViewModel from four resolved dependencies. The first one's
 * type is inferred from the constructor; the others are the auth state interactor, the provider
 * repository and the modem status repository.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.ViewModel

import com.velbelix.spectrumnews.repository.SpectrumResidentialModemStatusRepository
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.spectrumnews.repository.ProviderRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthViewModelFactory :
		(Scope, ParametersHolder) -> ViewModel {
	/**
	 * The declared return type is the ViewModel base rather than AuthViewModel. The parameters are
	 * ignored.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
		return AuthViewModel(
			scope.get(),
			scope.get<AuthStateInteractor>(),
			scope.get<ProviderRepository>(),
			scope.get<SpectrumResidentialModemStatusRepository>()
		)
	}
}
