/*
 * Builds Koin modules that connect HTTP clients to the app's repositories. Each feature function
 * takes its base URL, keys and extra interceptors. It registers a Retrofit API interface or an
 * Apollo GraphQL client as a lazy singleton, plus the repository that uses it. The shared pieces
 * (an OkHttp Cache, a Gson, a NetworkService and a CacheDeborkifier) come from the Koin graph
 * through get(), so the modules that supply them, commonNetworkModules among them, must be loaded
 * before any of these singletons is first resolved. provideRetrofit and the two Apollo factories
 * assemble clients the same way: copy the caller's interceptors, put the CacheDeborkifier first,
 * give the list and cache to NetworkService, then build on the returned OkHttp client.
 */
package com.velbelix.spectrumnews.di

import android.app.Application
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.network.okHttpClient
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.velbelix.agency.lib.common.net.NetworkService
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.data.DisplayData
import com.velbelix.spectrumnews.data.Hours
import com.velbelix.spectrumnews.repository.AdobeNewsRepository
import com.velbelix.spectrumnews.repository.CivicEngineGraphqlRepository
import com.velbelix.spectrumnews.repository.CivicEngineMessageRepository
import com.velbelix.spectrumnews.repository.CivicEngineRepository
import com.velbelix.spectrumnews.repository.DynamicHeadRepository
import com.velbelix.spectrumnews.repository.LiveStreamRepository
import com.velbelix.spectrumnews.repository.MapBoxRepository
import com.velbelix.spectrumnews.repository.ProviderRepository
import com.velbelix.spectrumnews.repository.RavenRepository
import com.velbelix.spectrumnews.repository.SpectrumResidentialModemStatusRepository
import com.velbelix.spectrumnews.repository.TVChannelRepository
import com.velbelix.spectrumnews.repository.UserProfileGraphqlRepository
import com.velbelix.spectrumnews.repository.WeatherNotificationRepository
import com.velbelix.spectrumnews.repository.api.helper.ApolloClientAuthorizationInterceptor
import com.velbelix.spectrumnews.repository.api.helper.CacheDeborkifier
import com.velbelix.spectrumnews.repository.api.helper.CheckOnEmptyConverter
import com.velbelix.spectrumnews.repository.api.helper.CivicEngineDateDeserializer
import com.velbelix.spectrumnews.repository.api.helper.CivicEngineHoursDeserializer
import com.velbelix.spectrumnews.repository.api.helper.DisplayDataListJsonDeserializer
import com.velbelix.spectrumnews.repository.api.interfaces.AdobeNewsApi
import com.velbelix.spectrumnews.repository.api.interfaces.CivicEngineApi
import com.velbelix.spectrumnews.repository.api.interfaces.DynamicHeadApi
import com.velbelix.spectrumnews.repository.api.interfaces.LiveStreamApi
import com.velbelix.spectrumnews.repository.api.interfaces.MapBoxSearchApi
import com.velbelix.spectrumnews.repository.api.interfaces.RavenApi
import com.velbelix.spectrumnews.repository.api.interfaces.SessionApi
import com.velbelix.spectrumnews.repository.api.interfaces.SpectrumResidentialModemStatusApi
import com.velbelix.spectrumnews.repository.api.interfaces.TVChannelApi
import com.velbelix.spectrumnews.repository.api.interfaces.WeatherNotificationApi
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

object NetworkModule {

    /**
     * Used by both the OkHttp disk cache in provideCache and the Apollo in-memory normalized
     * cache, each counted in bytes: 10 × 1024 × 1024 = 10,485,760.
     */
    private const val CACHE_SIZE = 10 * 1024 * 1024 // 10 MiB

    /**
     * Registers the one CacheDeborkifier that each provideRetrofit and Apollo setup in this object
     * receives through get(); if this module isn't loaded, those resolutions fail on first use.
     */
    fun commonNetworkModules(): Module {
        return module {
            singleOf(::CacheDeborkifier)
        }
    }

    /**
     * A plain Retrofit setup with the shared Gson and no extra converters, so every response body
     * goes straight to Gson.
     */
    fun adobeNewsModule(baseUrl: String, interceptors: List<Interceptor>): Module {
        return module {
            single<AdobeNewsApi> {
                provideRetrofit(
                    baseUrl = baseUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get()
                ).create(AdobeNewsApi::class.java)
            }

            singleOf(::AdobeNewsRepository)
        }
    }

    /**
     * Raven puts CheckOnEmptyConverter ahead of Gson, so that converter is asked first for each
     * response type before Gson's converter is tried.
     */
    fun ravenModule(baseUrl: String, interceptors: List<Interceptor>): Module {
        return module {
            single<RavenApi> {
                provideRetrofit(
                    baseUrl = baseUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get(),
                    convertors = listOf(CheckOnEmptyConverter())
                ).create(RavenApi::class.java)
            }

            singleOf(::RavenRepository)
        }
    }

    /**
     * The client is registered under a name because userProfileGraphqlModule also registers an
     * ApolloClient; the qualifiers let both live in one graph and be told apart on lookup.
     */
    fun civicEngineGraphqlModule(apiKey: String, baseUrl: String, interceptors: List<Interceptor>): Module {
        return module {
            single<ApolloClient>(named("qualifier_civic_engine_apollo_client")) {
                provideCivicEngineApolloClient(
                    apiKey = apiKey,
                    baseUrl = baseUrl,
                    cache = get(),
                    cacheDeborkifier = get(),
                    interceptors = interceptors,
                    service = get(),
                )
            }

            single<CivicEngineGraphqlRepository> {
                CivicEngineGraphqlRepository(
                    civicEngineApolloClient = get(qualifier = named("qualifier_civic_engine_apollo_client")),
                )
            }
        }
    }

    /**
     * Unlike the other Retrofit setups, this one uses civicEngineGson() instead of the shared Gson
     * from get(), so Date and Hours fields go through Civic Engine's deserializers;
     * CheckOnEmptyConverter is still consulted before Gson.
     */
    fun civicEngineModule(baseUrl: String, civicEngineApiKey: String, interceptors: List<Interceptor>): Module {
        return module {
            single<CivicEngineApi> {
                provideRetrofit(
                    baseUrl = baseUrl,
                    cache = get(),
                    factory = civicEngineGson(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get(),
                    convertors = listOf(CheckOnEmptyConverter())
                ).create(CivicEngineApi::class.java)
            }

            // The API key goes to the repository as a constructor argument; no interceptor adds it
            // to this Retrofit client, whereas the GraphQL client above gets it through
            // ApolloClientAuthorizationInterceptor.
            single { CivicEngineRepository(get(), civicEngineApiKey, get()) }
        }
    }

    /**
     * The authenticator and the extra interceptor are resolved from the graph by type, so a loaded
     * module must define an Authenticator and an Interceptor for this client to build.
     */
    fun userProfileGraphqlModule(baseUrl: String, interceptors: List<Interceptor>): Module {
        return module {
            single<ApolloClient>(named("qualifier_user_profile_apollo_client")) {
                provideUserProfileApolloClient(
                    baseUrl = baseUrl,
                    cache = get(),
                    cacheDeborkifier = get(),
                    interceptors = interceptors,
                    service = get(),
                    piNxtTokenAuthenticator = get(),
                    piNxtInterceptor = get()
                )
            }

            single<UserProfileGraphqlRepository> {
                UserProfileGraphqlRepository(get(qualifier = named("qualifier_user_profile_apollo_client")))
            }
        }
    }

    /**
     * Defines only the repository; both of its constructor arguments must come from other loaded
     * modules.
     */
    fun firebaseRemoteConfigCivicEngineMessagesModule(): Module {
        return module {
            single<CivicEngineMessageRepository> {
                CivicEngineMessageRepository(get(), get())
            }
        }
    }

    /**
     * Firebase.remoteConfig is the default app's shared instance, and wrapping it in single makes
     * each get<FirebaseRemoteConfig>() in the graph return it.
     */
    fun firebaseRemoteConfigProviderModule(): Module {
        return module {
            single<FirebaseRemoteConfig> {
                Firebase.remoteConfig
            }
            single<ProviderRepository> {
                ProviderRepository(get(), get())
            }
        }
    }

    /**
     * notificationUrl is the Retrofit base, while sitecode plays no part in the request setup here
     * and is handed only to WeatherNotificationRepository.
     */
    fun wsiNotificationModule(notificationUrl: String, sitecode: String, interceptors: List<Interceptor>): Module {
        return module {
            single<WeatherNotificationApi> {
                provideRetrofit(
                    baseUrl = notificationUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get(),
                    convertors = listOf(CheckOnEmptyConverter())
                ).create(WeatherNotificationApi::class.java)
            }
            single<WeatherNotificationRepository> { WeatherNotificationRepository(get(), sitecode) }
        }
    }

    fun liveStreamModule(baseUrl: String, baseIpvsUrl: String, interceptors: List<Interceptor>): Module {
        return module {
            single<LiveStreamApi> {
                provideRetrofit(
                    baseUrl = baseUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get()
                ).create(LiveStreamApi::class.java)
            }

            // The session service has its own address and takes none of the caller's interceptors.
            single<SessionApi> {
                // SessionApi.baseUrl fixes the address whatever this module's baseUrl is; the
                // CacheDeborkifier is still inserted, so this client's interceptor list holds just
                // that one entry.
                provideRetrofit(
                    baseUrl = SessionApi.baseUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = emptyList(),
                    cacheDeborkifier = get()
                ).create(SessionApi::class.java)
            }

            // The repository builds the IPVS stream addresses itself from baseIpvsUrl.
            single<LiveStreamRepository> { LiveStreamRepository(get(), baseIpvsUrl) }
        }
    }

    /**
     * The TV guide address is fixed at build time from BuildConfig, and interceptors default to
     * none.
     */
    fun tvChannelModule(interceptors: List<Interceptor> = emptyList()): Module {
        return module {
            single<TVChannelApi> {
                provideRetrofit(
                    baseUrl = BuildConfig.TV_GUIDE_URL,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get()
                ).create(TVChannelApi::class.java)
            }

            single<TVChannelRepository> { TVChannelRepository(get()) }
        }
    }

    fun mapBoxModule(apiKey: String, interceptors: List<Interceptor> = emptyList()): Module {
        return module {
            single<MapBoxSearchApi>(named("qualifier_mapbox_retrofit")) {

                // Rewrites each outgoing request to carry the key, so a call to search?q=x leaves
                // as search?q=x&access_token=<apiKey>. addQueryParameter appends, so a request
                // that already has access_token ends up with two.
                val mapBoxInterceptor =  Interceptor { chain ->
                    val originalRequest: Request = chain.request()
                    val url = originalRequest.url.newBuilder()
                        .addQueryParameter("access_token", apiKey)
                        .build()

                    val requestBuilder = originalRequest.newBuilder().url(url)
                    chain.proceed(requestBuilder.build())
                }

                // plus builds a new list with the key interceptor appended, leaving the captured
                // caller list unchanged for the second definition below.
                provideRetrofit(
                    baseUrl = BuildConfig.MAPBOX_BASE_URL,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors.plus(mapBoxInterceptor),
                    cacheDeborkifier = get()
                ).create(MapBoxSearchApi::class.java)
            }

            // Same base URL, Gson and cache as the definition above, but without the key
            // interceptor.
            single<MapBoxSearchApi>(named("qualifier_mapbox_no_access_token_retrofit")) {

                provideRetrofit(
                    baseUrl = BuildConfig.MAPBOX_BASE_URL,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = interceptors,
                    cacheDeborkifier = get()
                ).create(MapBoxSearchApi::class.java)
            }

            // The repository hands the key to each search itself.
            single<MapBoxRepository> { MapBoxRepository(get(named("qualifier_mapbox_no_access_token_retrofit")), apiKey) }
        }
    }

    /**
     * Takes no caller interceptors, so the only interceptor this object passes for the
     * modem-status client is the CacheDeborkifier.
     */
    fun spectrumResidentialModemStatusModule(btmUrl: String): Module {
        return module {

            single<SpectrumResidentialModemStatusApi>(named("qualifier_spectrum_residential_modem_status_retrofit")) {
                provideRetrofit(
                    baseUrl = btmUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = emptyList(),
                    cacheDeborkifier = get()
                ).create(SpectrumResidentialModemStatusApi::class.java)
            }

            single<SpectrumResidentialModemStatusRepository> {
                SpectrumResidentialModemStatusRepository(
                    get(named("qualifier_spectrum_residential_modem_status_retrofit"))
                )
            }
        }
    }

    /**
     * As with the modem-status module, the CacheDeborkifier is the only interceptor passed.
     */
    fun dynamicHeadModule(baseUrl: String): Module {
        return module {

            single<DynamicHeadApi> {
                provideRetrofit(
                    baseUrl = baseUrl,
                    cache = get(),
                    factory = get(),
                    service = get(),
                    interceptors = emptyList(),
                    cacheDeborkifier = get()
                ).create(DynamicHeadApi::class.java)
            }

            single<DynamicHeadRepository> { DynamicHeadRepository(get()) }
        }
    }

    /**
     * OkHttp stores the response cache under the app's cache directory and evicts entries once it
     * passes CACHE_SIZE bytes; Android may also clear that directory when storage runs low.
     */
    internal fun provideCache(application: Application) = Cache(application.cacheDir, CACHE_SIZE.toLong())

    internal fun provideGson(): Gson {
        // Gson matches registered adapters by exact type, so this token must describe
        // List<DisplayData> without a wildcard. @JvmSuppressWildcards stops Kotlin from producing
        // List<? extends DisplayData>, which would not match DisplayDataListJsonDeserializer.
        val type = object : TypeToken<List<@JvmSuppressWildcards DisplayData>>() {}.type
        // serializeNulls writes null properties as JSON null instead of dropping them, and
        // IDENTITY keeps JSON keys equal to the field names.
        val gson = GsonBuilder()
            .serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .registerTypeAdapter(type, DisplayDataListJsonDeserializer)
            .create()
        return gson
    }

    /**
     * Civic Engine's own Gson, with its Date and Hours deserializers; the shared Gson stays
     * unchanged.
     */
    internal fun civicEngineGson(): Gson = GsonBuilder()
        .serializeNulls()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .registerTypeAdapter(Date::class.java, CivicEngineDateDeserializer)
        .registerTypeAdapter(Hours::class.java, CivicEngineHoursDeserializer)
        .create()

    /**
     * With cacheDeborkifier left null, only the caller's interceptors are used; convertors
     * defaults to none, leaving Gson as the sole converter.
     */
    internal fun provideRetrofit(
        baseUrl: String,
        cache: Cache,
        factory: Gson,
        service: NetworkService,
        interceptors: List<Interceptor>,
        cacheDeborkifier: CacheDeborkifier? = null,
        convertors: List<Converter.Factory> = emptyList()
    ): Retrofit {
        // A mutable copy is taken so that inserting the CacheDeborkifier never changes the
        // caller's list, which the module lambdas capture and can reuse across several
        // definitions.
        val interceptorsToAdd = interceptors.toMutableList()
        if (cacheDeborkifier != null) {
            // Index 0 puts it ahead of every caller interceptor, so [A, B] becomes
            // [CacheDeborkifier, A, B].
            interceptorsToAdd.add(0, cacheDeborkifier)
        }
        // Retrofit's baseUrl throws IllegalArgumentException when the URL's path does not end in
        // '/', so each base URL handed in must end with one.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .apply {
                // Retrofit tries converter factories in the order they were added and uses the
                // first that returns a converter. Gson's factory accepts any type, so custom
                // factories must be added before it or they would never be reached.
                convertors.forEach { converter ->
                    addConverterFactory(converter)
                }
            }
            .addConverterFactory(GsonConverterFactory.create(factory))
            .client(service.customHttpClient(interceptorsToAdd, cache))
            .build()
        return retrofit
    }

    private fun provideApolloClient(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        enableCache: Boolean = false
    ): ApolloClient {
        val newBuilder = ApolloClient.Builder()
            .serverUrl(baseUrl)
            .okHttpClient(okHttpClient)

        // The normalized cache lives in memory only, so cached GraphQL records are lost when the
        // process ends; it is capped at CACHE_SIZE bytes.
        if (enableCache) {
            newBuilder.normalizedCache(MemoryCacheFactory(CACHE_SIZE))
        }

        return newBuilder.build()
    }

    internal fun provideCivicEngineApolloClient(
        apiKey: String,
        baseUrl: String,
        cache: Cache,
        cacheDeborkifier: CacheDeborkifier? = null,
        interceptors: List<Interceptor>,
        service: NetworkService,
    ): ApolloClient {
        // The authorization interceptor is appended after the caller's interceptors, and then the
        // CacheDeborkifier is put first, so [A, B] becomes [CacheDeborkifier, A, B, auth
        // interceptor]. plus returns a new list, so the caller's list is not touched.
        val interceptorsToAdd = interceptors.plus(
            ApolloClientAuthorizationInterceptor(apiKey)
        ).toMutableList()

        if (cacheDeborkifier != null) {
            interceptorsToAdd.add(0, cacheDeborkifier)
        }

        val okHttpClient = service.customHttpClient(
            interceptorsToAdd,
            cache
        )

        // Civic Engine responses are also kept in Apollo's normalized memory cache, on top of the
        // OkHttp disk cache.
        return provideApolloClient(baseUrl, okHttpClient, true)
    }

    internal fun provideUserProfileApolloClient(
        baseUrl: String,
        cache: Cache,
        cacheDeborkifier: CacheDeborkifier? = null,
        interceptors: List<Interceptor>,
        service: NetworkService,
        piNxtTokenAuthenticator: Authenticator,
        piNxtInterceptor: Interceptor
    ): ApolloClient {
        val interceptorsToAdd = interceptors.plus(piNxtInterceptor).toMutableList()

        if (cacheDeborkifier != null) {
            interceptorsToAdd.add(0, cacheDeborkifier)
        }

        // customHttpClientBuilder is used instead of customHttpClient so the authenticator can be
        // attached before build. OkHttp calls an Authenticator when a response comes back 401, and
        // it may return a request to retry.
        val okHttpClient = service.customHttpClientBuilder(
            interceptorsToAdd,
            cache
        )
            .authenticator(piNxtTokenAuthenticator)
            .build()

        // enableCache stays false here, so user profile queries get no normalized cache and use
        // only the OkHttp cache.
        return provideApolloClient(baseUrl, okHttpClient)
    }
}
