/*
 * Builds the auth module's repositories on demand from one ApiProvider, one AuthConfiguration and
 * a DeviceInfoRepository. Each repository is a lazy property, created on its first read and reused
 * after that, so repositories nobody reads are never built. Several of them share
 * configuration.authDataStore. Some take other repositories of this class as arguments, so reading
 * one property can build another one first.
 */
package com.velbelix.agency.api.auth.repository

import com.velbelix.agency.api.auth.api.ApiProvider
import com.velbelix.agency.api.auth.data.AuthConfiguration

internal class RepositoryProvider(
    val apiProvider: ApiProvider,
    val configuration: AuthConfiguration,
    val deviceInfoRepository: DeviceInfoRepository,
) {

    val spectrumResidentialModemStatusRepository: SpectrumResidentialModemStatusRepository by lazy {
        SpectrumResidentialModemStatusRepository(apiProvider.spectrumResidentialModemStatusApi)
    }

    val tokenRepository: TokenRepository by lazy {
        // Reading this property builds trialRepository first. Its configuration comes from
        // apiProvider.configuration, not from this class's constructor argument.
        TokenRepositoryImpl(apiProvider.tokenApi, apiProvider.configuration, trialRepository)
    }
    val decisionRepository: DecisionRepository by lazy {
        DecisionRepositoryImpl(apiProvider.decisionApi, configuration.authDataStore)
    }
    val dynamicClientRegistrationRepository: DynamicClientRegistrationRepository by lazy {
        DynamicClientRegistrationRepositoryImpl(
            apiProvider.dynamicClientRegistrationApi,
            configuration.authDataStore,
        )
    }
    val localAuthDataRepository: LocalAuthDataRepository by lazy {
        // This also builds spectrumResidentialModemStatusRepository if that property has not been
        // read yet.
        LocalAuthDataRepositoryImpl(deviceInfoRepository, spectrumResidentialModemStatusRepository, configuration)
    }
    val logoutRepository: LogoutRepository by lazy {
        LogoutRepositoryImpl(configuration.authRedirectUrl, apiProvider.logoutApi, configuration.authDataStore)
    }
    val trialRepository: TrialRepository by lazy {
        TrialRepositoryImpl(configuration)
    }
    val profileRepository: ProfileRepository by lazy {
        ProfileRepositoryImpl(apiProvider.profileApi, apiProvider.configuration)
    }

    val sessionRepository: SessionRepository by lazy {
        SessionRepositoryImpl(
            apiProvider.sessionApi,
            configuration.authDataStore,
            configuration.authServiceBaseUrl,
            configuration.authRedirectUrl,
        )
    }
}
