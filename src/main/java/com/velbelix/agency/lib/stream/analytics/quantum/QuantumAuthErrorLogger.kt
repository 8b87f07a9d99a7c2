/*
 * Forwards each auth error message and optional code, unchanged, to
 * QuantumAuthReporter.trackAuthError, as the IAuthErrorLogger contract requires.
 */
package com.velbelix.agency.lib.stream.analytics.quantum

import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.quantum.reporter.QuantumAuthReporter

class QuantumAuthErrorLogger(private val quantumAuthReporter: QuantumAuthReporter) : IAuthErrorLogger {

    override fun onAuthError(errorMessage: String, errorCode: String?) {
        quantumAuthReporter.trackAuthError(errorMessage, errorCode)
    }
}
