/*
 * Registers the auth dependencies in a Koin module. The error logger, the auth manager and the
 * state interactor are singletons built from their definition objects. factoryOf then builds a new
 * AuthViewModel on each request, resolving its constructor arguments from the module.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.lib.auth.adobe.AuthManager
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

internal object AuthViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            single<IAuthErrorLogger>(definition = AuthErrorLoggerDefinition)
            single<AuthManager>(definition = AuthManagerDefinition)
            // With createdAtStart = false, the interactor is built on first lookup rather than
            // when Koin starts.
            single<AuthStateInteractor>(createdAtStart = false, definition = AuthStateInteractorDefinition)
            factoryOf(::AuthViewModel)
        }
    }
}
