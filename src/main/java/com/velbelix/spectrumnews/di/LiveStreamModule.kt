/*
 * Registers the live-stream API, session API and repository as Koin singletons when invoked with a
 * module. Each binding is built by its own definition object: the live-stream API gets the base
 * URL and interceptors, and the repository gets the IPVS base URL.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.spectrumnews.repository.LiveStreamRepository
import com.velbelix.spectrumnews.repository.api.interfaces.LiveStreamApi
import com.velbelix.spectrumnews.repository.api.interfaces.SessionApi
import okhttp3.Interceptor
import org.koin.core.module.Module

internal class LiveStreamModule(
    private val baseUrl: String,
    private val interceptors: List<Interceptor>,
    private val baseIpvsUrl: String,
) : (Module) -> Unit {
    /**
     * Koin creates these singles lazily, so the order of registration does not decide the order of
     * construction.
     */
    override fun invoke(module: Module) {
        module.single<LiveStreamApi>(definition = LiveStreamApiDefinition(baseUrl, interceptors))
        module.single<SessionApi>(definition = SessionApiDefinition)
        module.single<LiveStreamRepository>(definition = LiveStreamRepositoryDefinition(baseIpvsUrl))
    }
}
