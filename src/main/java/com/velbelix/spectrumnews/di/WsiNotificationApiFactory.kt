/*
 * Builds the WeatherNotificationApi when Koin calls it as a definition lambda with a scope and
 * parameters. It pulls the cache, network service and CacheDeborkifier from the scope and combines
 * them with the notification URL and interceptors fixed at construction. CheckOnEmptyConverter is
 * passed as an extra converter factory.
 */
package com.velbelix.spectrumnews.di

import com.google.gson.GsonBuilder
import com.velbelix.agency.lib.common.net.NetworkService
import com.velbelix.spectrumnews.repository.api.helper.CacheDeborkifier
import com.velbelix.spectrumnews.repository.api.helper.CheckOnEmptyConverter
import com.velbelix.spectrumnews.repository.api.interfaces.WeatherNotificationApi
import okhttp3.Cache
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class WsiNotificationApiFactory(
    private val notificationUrl: String,
    private val interceptors: List<Interceptor>
) : (Scope, ParametersHolder) -> WeatherNotificationApi {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WeatherNotificationApi {
        val retrofit: Retrofit = NetworkModule.provideRetrofit(
            url = notificationUrl,
            cache = scope.get<Cache>(),
            gson = GsonBuilder().create(),
            service = scope.get<NetworkService>(),
            interceptors = interceptors,
            cacheDeborkifier = scope.get<CacheDeborkifier>(),
            converterFactories = listOf(CheckOnEmptyConverter())
        )

        return retrofit.create(WeatherNotificationApi::class.java)
    }
}
