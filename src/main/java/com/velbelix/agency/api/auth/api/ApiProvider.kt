/*
 * Builds the Ktor HTTP clients and API wrappers for the auth orchestrator from one
 * AuthConfiguration. There are two shared OkHttp clients. One carries the access-token interceptor
 * and authenticator and serves DecisionApi and LogoutApi. The other has neither and serves the
 * registration, session, profile and token APIs. Every property is lazy, so a client is built on
 * first read and then reused by each API that takes it.
 */
package com.velbelix.agency.api.auth.api

import com.velbelix.agency.api.auth.api.okhttpcomponents.AccessTokenAuthenticator
import com.velbelix.agency.api.auth.api.okhttpcomponents.AccessTokenInterceptor
import com.velbelix.agency.api.auth.data.AuthConfiguration

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json

import okhttp3.Authenticator
import okhttp3.Interceptor

/**
 * On every client this class builds, internalInterceptors are added after
 * configuration.interceptors.
 */
internal class ApiProvider(
    val configuration: AuthConfiguration,
    private val accessTokenInterceptor: AccessTokenInterceptor,
    private val accessTokenAuthenticator: AccessTokenAuthenticator,
    private val internalInterceptors: List<Interceptor> = emptyList(),
) {

    val authenticatedHttpClient: HttpClient by lazy {
        createHttpClient(
            accessTokenInterceptor = accessTokenInterceptor,
            accessTokenAuthenticator = accessTokenAuthenticator,
            baseUrl = configuration.authOrchestratorBaseUrl,
        )
    }

    val httpClient: HttpClient by lazy {
        createHttpClient(
            baseUrl = configuration.authOrchestratorBaseUrl,
        )
    }

    val dynamicClientRegistrationApi: DynamicClientRegistrationApi by lazy {
        DynamicClientRegistrationApi(httpClient, configuration.serviceProviderId)
    }

    val decisionApi: DecisionApi by lazy {
        DecisionApi(authenticatedHttpClient, configuration.appClientId, configuration.serviceProviderId)
    }

    val logoutApi: LogoutApi by lazy {
        LogoutApi(authenticatedHttpClient, configuration.serviceProviderId)
    }

    val sessionApi: SessionApi by lazy {
        SessionApi(httpClient, configuration.serviceProviderId,
            configuration.originatingDomainName,
            configuration.authRedirectUrl)
    }

    /**
     * Exposes the unauthenticated client itself rather than an API wrapper, so reading it also
     * initializes httpClient.
     */
    val piNxtLogoutApi: HttpClient by lazy {
        httpClient
    }

    val profileApi: ProfileApi by lazy {
        ProfileApi(httpClient, configuration.serviceProviderId, configuration.appClientId)
    }

    val tokenApi: TokenApi by lazy {
        TokenApi(httpClient, configuration.appClientId)
    }

    /**
     * Gets its own client aimed at btmBaseUrl, with no token handling, created once on first read.
     */
    val spectrumResidentialModemStatusApi: SpectrumResidentialModemStatusApi by lazy {
        SpectrumResidentialModemStatusApi(createHttpClient(baseUrl = configuration.btmBaseUrl))
    }

    private fun createHttpClient(
        accessTokenInterceptor: Interceptor? = null,
        accessTokenAuthenticator: Authenticator? = null,
        baseUrl: String,
    ): HttpClient {
        return HttpClient(OkHttp) {
            engine {
                config {
                    // OkHttp calls the authenticator on a 401 response so it can supply a retried
                    // request; clients built without one return the 401 as is.
                    accessTokenAuthenticator?.let {
                        authenticator(it)
                    }
                }
                // The access token interceptor goes first, then the configured and internal interceptors.
                val interceptors = configuration.interceptors + internalInterceptors
                accessTokenInterceptor?.let {
                    addInterceptor(it)
                }
                for (interceptor in interceptors) {
                    addInterceptor(interceptor)
                }
            }

            install(ContentNegotiation) {
                json(
                    Json {
                        // Extra server fields are ignored and relaxed JSON syntax is accepted, so
                        // such responses still decode.
                        ignoreUnknownKeys = true
                        isLenient = true
                    },
                )
            }

            // Every request resolves its URL against baseUrl and is sent as JSON, which lets map
            // bodies passed to setBody be serialized.
            defaultRequest {
                url(baseUrl)
                contentType(ContentType.Application.Json)
            }
        }
    }
}
