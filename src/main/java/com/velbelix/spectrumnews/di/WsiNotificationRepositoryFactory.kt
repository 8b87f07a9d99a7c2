/*
 * Builds a WeatherNotificationRepository whenever Koin invokes it, pairing the scope's
 * WeatherNotificationApi with the sitecode fixed at construction.
 */
package com.velbelix.spectrumnews.di

import com.velbelix.spectrumnews.repository.WeatherNotificationRepository
import com.velbelix.spectrumnews.repository.api.interfaces.WeatherNotificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WsiNotificationRepositoryFactory(private val sitecode: String) :
    (Scope, ParametersHolder) -> WeatherNotificationRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): WeatherNotificationRepository {
        return WeatherNotificationRepository(
            weatherNotificationApi = scope.get<WeatherNotificationApi>(),
            sitecode = sitecode
        )
    }
}
