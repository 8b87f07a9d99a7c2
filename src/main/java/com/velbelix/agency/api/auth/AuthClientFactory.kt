/*
 * Builds an auth client and its network stack from one configuration, creating each piece lazily
 * on first access and then reusing it. The device info repository feeds a header interceptor, the
 * API provider combines the token interceptor, the token authenticator and the shared
 * interceptors, the repository provider wraps the API provider, and the auth client takes the
 * repository provider. The token authenticator calls back into the auth client to refresh tokens,
 * so the client and the authenticator refer to each other only through lazy properties.
 */
package com.velbelix.agency.api.auth

import android.content.Context

import com.velbelix.agency.api.auth.api.ApiProvider
import com.velbelix.agency.api.auth.api.okhttpcomponents.AccessTokenAuthenticator
import com.velbelix.agency.api.auth.api.okhttpcomponents.AccessTokenInterceptor
import com.velbelix.agency.api.auth.api.okhttpcomponents.ClientCredentialsInterceptor
import com.velbelix.agency.api.auth.api.okhttpcomponents.DeviceInfoInterceptor
import com.velbelix.agency.api.auth.data.AuthConfiguration
import com.velbelix.agency.api.auth.repository.DeviceInfoRepository
import com.velbelix.agency.api.auth.repository.DeviceInfoRepositoryImpl
import com.velbelix.agency.api.auth.repository.RepositoryProvider
import com.velbelix.agency.api.auth.repository.SpectrumResidentialModemStatusRepository

import kotlinx.coroutines.CoroutineScope

class AuthClientFactory(
    initScope: CoroutineScope,
    appContext: Context,
    configuration: AuthConfiguration,
) {
    /**
     * This single instance is shared by DeviceInfoInterceptor and RepositoryProvider.
     */
    private val deviceInfoRepository: DeviceInfoRepository by lazy {
        DeviceInfoRepositoryImpl(
            authDataStore = configuration.authDataStore,
            contentResolver = appContext.contentResolver,
        )
    }

    /**
     * Reading this property also builds accessTokenInterceptor and accessTokenAuthenticator if
     * they do not exist yet.
     */
    private val apiProvider: ApiProvider by lazy {
        ApiProvider(
            authConfiguration = configuration,
            accessTokenInterceptor = accessTokenInterceptor,
            accessTokenAuthenticator = accessTokenAuthenticator,
            commonInterceptors = listOf(
                ClientCredentialsInterceptor(configuration.authDataStore),
                DeviceInfoInterceptor(deviceInfoRepository)
            )
        )
    }

    private val repositoryProvider: RepositoryProvider by lazy {
        RepositoryProvider(
            apiProvider = apiProvider,
            authConfiguration = configuration,
            deviceInfoRepository = deviceInfoRepository
        )
    }

    val spectrumResidentialModemStatusRepository: SpectrumResidentialModemStatusRepository by lazy {
        repositoryProvider.spectrumResidentialModemStatusRepository
    }

    val accessTokenInterceptor: AccessTokenInterceptor by lazy {
        AccessTokenInterceptor(configuration.authDataStore)
    }

    val accessTokenAuthenticator: AccessTokenAuthenticator by lazy {
        // The lambda reads authClient only when a refresh runs. Building the authenticator
        // therefore does not build the client, even though the client's repositories reach this
        // authenticator through apiProvider.
        AccessTokenAuthenticator(configuration.authDataStore) {
            (authClient as? AuthClientImpl)?.refreshAccessToken().orEmpty()
        }
    }

    val authClient: AuthClient by lazy {
        AuthClientImpl(
            scope = initScope,
            configuration = configuration,
            context = appContext,
            repositoryProvider = repositoryProvider
        )
    }
}
