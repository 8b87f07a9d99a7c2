package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.lib.stream.analytics.quantum.QuantumErrorReporter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every resolution yields the same QuantumErrorReporter; scope and parameters are unused.
 */
val AuthErrorLoggerDefinition: (Scope, ParametersHolder) -> IAuthErrorLogger = {
		_, _ ->
	QuantumErrorReporter
}
