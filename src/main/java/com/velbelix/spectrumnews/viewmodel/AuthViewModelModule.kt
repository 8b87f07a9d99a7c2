package com.velbelix.spectrumnews.viewmodel

import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.agency.lib.auth.adobe.AuthManager
import com.velbelix.spectrumnews.viewmodel.auth.AuthViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

@Suppress("Unused")
internal object AuthViewModelModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            single<IAuthErrorLogger> { ErrorLogger }
            single<AuthManager> { AuthManager.getInstance() }
            // Built on first injection, not at Koin start. Its get() resolves the AuthManager
            // single above, so that binding must stay registered.
            single<AuthStateInteractor>(createdAtStart = false) {
                AuthStateInteractor(get())
            }
            factoryOf(::AuthViewModel)
        }
    }
}
