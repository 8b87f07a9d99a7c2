package com.velbelix.agency.api.auth.data

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import okhttp3.Interceptor

/**
 * This contains parameters used to perform authorization.
 * This information is available without network request calls.
 *
 * @param appClientId the client ID of the host app
 * @param authDataStore store of authorization state and token data
 * @param authOrchestratorBaseUrl the base auth orchestrator url
 * @param authRedirectUrl the redirect url to be presented to the auth service for launching the sign in flow.
 * @param authServiceBaseUrl the base auth service url
 * @param btmBaseUrl the base btm url
 * @param defaultMvpdId the ID of the authentication provider that should be displayed to the user by default
 * @param defaultResourceId the ID of the content resource that should be displayed to the user by default
 * @param disableAutoAuthFallback optional flag to disable the automatic auth fallback
 * @param mvpdIds a list of the IDs of authentication providers available in the current region
 * @param originatingDomainName the originating domain name
 * @param preApprovedResourceId the ID of the resource for users that do not require authentication
 * @param resourceIds a list of the IDs of content resource(s)
 * @param serviceProviderId uuid identifying the service provider
 * @param trialDefaultDuration optional default trial duration
 * @param trialMvpdId the ID of the trial MVPD
 * @param interceptors optional list of Interceptor
 * @param decryptionProvider optional provider for decrypting encrypted cache data
 */
data class AuthConfiguration(
    internal val appClientId: String,
    internal val authDataStore: DataStore<AuthData>,
    internal val authOrchestratorBaseUrl: String,
    internal val authRedirectUrl: String,
    internal val authServiceBaseUrl: String,
    internal val btmBaseUrl: String,
    internal val defaultMvpdId: String,
    internal val defaultResourceId: String,
    internal val disableAutoAuthFallback: Boolean = false,
    internal val mvpdIds: List<String>,
    internal val originatingDomainName: String,
    internal val preApprovedResourceId: String? = null,
    internal val resourceIds: List<String>,
    internal val serviceProviderId: String,
    internal val trialDefaultDuration: Int? = null,
    internal val trialMvpdId: String? = null,
    internal val interceptors: List<Interceptor> = emptyList(),
    internal val decryptionProvider: DecryptionProvider = NoDecryptionProvider()
)
