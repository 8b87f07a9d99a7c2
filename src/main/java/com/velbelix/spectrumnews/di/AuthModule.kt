/*
 * Registers the Koin singletons for the TV-provider sign-in. They are built from one Settings
 * value and share a single DataStore<AuthData>. The REST sign-in repository combines the token
 * store, dynamic client registration, device info and PKCE. The OkHttp authenticator refreshes
 * tokens through that repository. AuthRestApi assembles the session, decision, logout and profile
 * repositories over two Ktor clients. SpectrumAuth pairs AuthRestApi with an AccessEnabler. Koin
 * builds each singleton on first request, so the order of declarations does not matter, but every
 * get() needs a binding in the graph.
 */
package com.velbelix.spectrumnews.di

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.google.gson.Gson
import com.velbelix.agency.api.auth.AuthAccessEnablerApi
import com.velbelix.agency.api.auth.AuthRestApi
import com.velbelix.agency.api.auth.SpectrumAuth
import com.velbelix.agency.api.auth.api.AdobeDynamicClientRegistrationApi
import com.velbelix.agency.api.auth.api.DecisionApi
import com.velbelix.agency.api.auth.api.LogoutApi
import com.velbelix.agency.api.auth.api.PiNxtApi
import com.velbelix.agency.api.auth.api.PiNxtLogoutApi
import com.velbelix.agency.api.auth.api.SessionApi
import com.velbelix.agency.api.auth.api.okhttpcomponents.AccessTokenAuthenticator
import com.velbelix.agency.api.auth.api.okhttpcomponents.AccessTokenInterceptor
import com.velbelix.agency.api.auth.data.AuthDataMigration
import com.velbelix.agency.api.auth.data.AuthDataSerializer
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.repository.AdobeAuthenticationRepositoryImpl
import com.velbelix.agency.api.auth.repository.AdobeAuthorizationRepositoryImpl
import com.velbelix.agency.api.auth.repository.AdobeDynamicClientRegistrationRepositoryImpl
import com.velbelix.agency.api.auth.repository.AdobeLogoutRepositoryImpl
import com.velbelix.agency.api.auth.repository.AdobeUserProfileRepositoryImpl
import com.velbelix.agency.api.auth.repository.DecisionRepositoryImpl
import com.velbelix.agency.api.auth.repository.DeviceInfoRepositoryImpl
import com.velbelix.agency.api.auth.repository.PiNxtAuthenticationRepository
import com.velbelix.agency.api.auth.repository.PiNxtAuthenticationRepositoryImpl
import com.velbelix.agency.api.auth.repository.PiNxtLogoutRepositoryImpl
import com.velbelix.agency.api.auth.repository.PiNxtTokenRepositoryImpl
import com.velbelix.agency.api.auth.repository.PkceRepositoryImpl
import com.velbelix.agency.api.auth.repository.SessionRepositoryImpl
import arrow.retrofit.adapter.either.EitherCallAdapterFactory
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The TV-provider sign-in: the auth data store, the REST sign-in against the auth orchestrator
 * and the sign-in service, and the AccessEnabler sign-in; the app-facing AuthManager and
 * AuthStateInteractor come from AuthViewModelModule.
 */
object AuthModule {

    /** The sign-in settings; ids and statements are issued by the services, none is shipped. */
    data class Settings(
        val adobeAuthUrl: String,
        val authOrchestratorUrl: String,
        val authServiceUrl: String,
        val authRedirectUrl: String,
        val requestorId: String,
        val softwareStatement: String,
        val clientId: String = "",
        val serviceProviderId: String = "",
        val originatingDomainName: String = "",
    )

    /**
     * Settings is captured by the module's lambdas. Each single is built once per Koin container,
     * when it is first requested, not when the module loads.
     */
    fun authModule(settings: Settings): Module = module {
        /**
         * The named qualifier keeps this String apart from any other String binding, so consumers
         * must ask for it by the same name.
         */
        single(named("qualifier_auth_redirect_url")) { settings.authRedirectUrl }
        /**
         * DataStore allows only one active instance per file in a process. Keeping it a single is
         * what lets every repository here read and write the same auth data safely. The migrations
         * run before the first read.
         */
        single<DataStore<AuthData>> {
            DataStoreFactory.create(AuthDataSerializer, migrations = AuthDataMigration.getMigrations()) {
                // This resolves to <filesDir>/datastore/auth_data.pb in the app's private storage.
                File(androidContext().filesDir, "datastore/auth_data.pb")
            }
        }
        /**
         * There is one shared instance. It is requested by its concrete type both for the REST
         * sign-in and for the logout repository inside AuthRestApi.
         */
        single { PiNxtTokenRepositoryImpl(get()) }
        single {
            // This uses its own Retrofit against the Adobe auth URL and sends the software
            // statement from Settings.
            AdobeDynamicClientRegistrationRepositoryImpl(
                retrofit(settings.adobeAuthUrl).create(AdobeDynamicClientRegistrationApi::class.java),
                get(),
                settings.softwareStatement,
            )
        }
        /**
         * The repository is bound under its interface type, which is the type the authenticator
         * asks for. Requesting the implementation class would not resolve.
         */
        single<PiNxtAuthenticationRepository> {
            // The store is fetched once, so the device-info and PKCE repositories created below
            // share it with the main repository.
            val authDataStore = get<DataStore<AuthData>>()
            // The device-info and PKCE repositories are built inline, not registered. Only this
            // repository holds them.
            PiNxtAuthenticationRepositoryImpl(
                retrofit(settings.authOrchestratorUrl).create(PiNxtApi::class.java),
                get<PiNxtTokenRepositoryImpl>(),
                authDataStore,
                DeviceInfoRepositoryImpl(authDataStore, androidContext().contentResolver),
                PkceRepositoryImpl(authDataStore),
                get<AdobeDynamicClientRegistrationRepositoryImpl>(),
                Gson(),
                settings.clientId,
                settings.requestorId,
            )
        }
        // The user-profile client's sign-in, as the library's AuthClientFactory builds it: the
        // stored access token on each request, and a refresh of it when the server answers 401.
        single<Interceptor> { AccessTokenInterceptor(get()) }
        /**
         * On a 401 the authenticator refreshes through the REST sign-in repository. A failed
         * refresh (a null from getOrNull) is handed on as an empty string, not as null.
         */
        single<Authenticator> {
            // The repository is resolved once, when the authenticator is built, and the lambda
            // reuses it on every 401.
            val piNxtAuthenticationRepository = get<PiNxtAuthenticationRepository>()
            AccessTokenAuthenticator(get()) { piNxtAuthenticationRepository.refreshAccessToken().getOrNull().orEmpty() }
        }
        single {
            val authDataStore = get<DataStore<AuthData>>()
            // Set up as the library's ApiProvider sets up its own clients; the decision and logout
            // APIs' client signs its requests with the stored access token.
            val client = { signed: Boolean -> HttpClient(OkHttp) {
                if (signed) engine { addInterceptor(AccessTokenInterceptor(authDataStore)) }
                // ignoreUnknownKeys lets responses carry fields the models lack without failing to
                // decode. isLenient accepts JSON that is not strictly formed.
                install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; isLenient = true }) }
                // Each request from either client starts from the orchestrator URL with a JSON
                // content type, so the APIs' paths are resolved against that URL.
                defaultRequest {
                    url(settings.authOrchestratorUrl)
                    contentType(ContentType.Application.Json)
                }
            } }
            // The unsigned client serves the session and REST-logout calls. The signed client
            // serves the decision and logout calls, which need the stored token.
            val orchestrator = client(false)
            val authenticated = client(true)
            val dcrRepository = get<AdobeDynamicClientRegistrationRepositoryImpl>()
            val tokenRepository = get<PiNxtTokenRepositoryImpl>()
            // The session API carries the redirect URL, which the session repository below also
            // receives.
            val sessionApi = SessionApi(orchestrator, settings.serviceProviderId, settings.originatingDomainName, settings.authRedirectUrl)
            val decisionApi = DecisionApi(authenticated, settings.clientId, settings.serviceProviderId)
            // Most repositories here are created inline and live only inside this AuthRestApi.
            // Only the REST sign-in repository, the registration repository and the modem-status
            // repository come from the graph.
            AuthRestApi(
                context = androidContext(),
                piNxtAuthenticationRepository = get(),
                piNxtLogoutRepository = PiNxtLogoutRepositoryImpl(PiNxtLogoutApi(orchestrator), tokenRepository),
                authenticationRepository = AdobeAuthenticationRepositoryImpl(
                    SessionRepositoryImpl(sessionApi, authDataStore, settings.authServiceUrl, settings.authRedirectUrl),
                    authDataStore,
                ),
                authorizationRepository = AdobeAuthorizationRepositoryImpl(DecisionRepositoryImpl(decisionApi, authDataStore), authDataStore),
                dcrRepository = dcrRepository,
                userProfileRepository = AdobeUserProfileRepositoryImpl(authDataStore),
                logoutRepository = AdobeLogoutRepositoryImpl(LogoutApi(authenticated, settings.serviceProviderId), authDataStore, settings.authRedirectUrl),
                spectrumResidentialModemStatusRepository = get(),
                requestorId = settings.requestorId,
            )
        }
        /**
         * The AccessEnabler instance is made through its factory with the same software statement
         * and redirect URL, only when SpectrumAuth is first requested.
         */
        single {
            SpectrumAuth(
                get(),
                AuthAccessEnablerApi(AccessEnabler.Factory.getInstance(androidContext(), settings.softwareStatement, settings.authRedirectUrl)),
            )
        }
    }

    /**
     * Each call builds a new Retrofit. The Either call adapter lets API methods declare Either
     * results instead of throwing on failure. Retrofit rejects a base URL whose path does not end
     * in '/'.
     */
    private fun retrofit(baseUrl: String): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(EitherCallAdapterFactory.create()).build()
}
