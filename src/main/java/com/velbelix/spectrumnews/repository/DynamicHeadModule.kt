/*
 * Binds DynamicHeadApi to a Retrofit client for the given base URL, then builds
 * DynamicHeadRepository on top of it.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.repository.api.interfaces.DynamicHeadApi
import org.koin.core.module.Module
import retrofit2.Retrofit

internal class DynamicHeadModule(private val baseUrl: String) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            single<DynamicHeadApi> { Retrofit.Builder().baseUrl(baseUrl).build().create(DynamicHeadApi::class.java) }
            // get() resolves the DynamicHeadApi singleton registered above.
            single { DynamicHeadRepository(get()) }
        }
    }
}
