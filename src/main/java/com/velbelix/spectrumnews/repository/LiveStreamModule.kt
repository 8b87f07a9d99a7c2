/*
 * Registers two Retrofit APIs and a LiveStreamRepository. The live-stream API uses the supplied
 * base URL and interceptors. The session API uses its own fixed base URL and no interceptors.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.repository.api.interfaces.LiveStreamApi
import com.velbelix.spectrumnews.repository.api.interfaces.SessionApi
import okhttp3.Interceptor
import org.koin.core.module.Module

internal class LiveStreamModule(
    private val baseUrl: String,
    private val interceptors: List<Interceptor>
): (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            single<LiveStreamApi> {
                // The get() calls fill the other provideRetrofit arguments from the Koin graph by
                // their parameter types.
                NetworkModule.provideRetrofit(
                    baseUrl,
                    get(),
                    get(),
                    get(),
                    interceptors,
                    get()).create(LiveStreamApi::class.java)
            }
            single<SessionApi> {
                NetworkModule.provideRetrofit(
                    SessionApi.baseUrl,
                    get(),
                    get(),
                    get(),
                    listOf(),
                    get()).create(SessionApi::class.java)
            }
            // The repository gets the LiveStreamApi singleton and the IPVS_URL build constant.
            single { LiveStreamRepository(get(), BuildConfig.IPVS_URL) }
        }
    }
}
