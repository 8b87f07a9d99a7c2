package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.lib.stream.analytics.QuantumAnalytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every resolution yields the same quantum error reporter (the QuantumAnalytics object); scope
 * and parameters are unused.
 */
val AuthErrorLoggerDefinition: (Scope, ParametersHolder) -> IAuthErrorLogger = {
		_, _ ->
	QuantumAnalytics
}
