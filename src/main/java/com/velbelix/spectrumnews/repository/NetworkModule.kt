/*
 * Builds Koin modules that each pair one Retrofit API with its repository, one module per backend.
 * Most of them resolve the shared Cache, Gson, NetworkService and CacheDeborkifier from the Koin
 * graph, so commonNetworkModules (or other bindings for those types) must be loaded with them.
 * Each API comes from provideRetrofit, which puts the optional CacheDeborkifier ahead of the
 * caller's interceptors and any extra converters ahead of Gson. It then hands the interceptor list
 * and cache to NetworkService to build the HTTP client.
 */
package com.velbelix.spectrumnews.repository

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.velbelix.agency.lib.common.net.NetworkService
import com.velbelix.spectrumnews.data.DisplayData
import com.velbelix.spectrumnews.data.Hours
import com.velbelix.spectrumnews.repository.api.helper.CacheDeborkifier
import com.velbelix.spectrumnews.repository.api.helper.CheckOnEmptyConverter
import com.velbelix.spectrumnews.repository.api.helper.CivicEngineDateDeserializer
import com.velbelix.spectrumnews.repository.api.helper.CivicEngineHoursDeserializer
import com.velbelix.spectrumnews.repository.api.helper.DisplayDataListJsonDeserializer
import com.velbelix.spectrumnews.repository.api.interfaces.AdobeNewsApi
import com.velbelix.spectrumnews.repository.api.interfaces.CivicEngineApi
import com.velbelix.spectrumnews.repository.api.interfaces.RavenApi
import java.lang.reflect.Type
import java.util.Date
import okhttp3.Cache
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the limit of the on-disk HTTP cache.
     */
    private const val CACHE_SIZE = 10 * 1024 * 1024L

    fun commonNetworkModules() = module {
        // single keeps one Cache for the whole app, so every client built here gets the same cache
        // directory and size limit.
        single<Cache> {
            provideCache(androidApplication())
        }
        // factory makes a new Gson on each get(), but each one is set up the same way by
        // provideGson.
        factory<Gson> {
            provideGson()
        }
        factory<CacheDeborkifier> {
            CacheDeborkifier(get())
        }
    }

    /**
     * A separate Gson with its own Date and Hours adapters. The Civic Engine module calls it
     * directly rather than resolving Gson from Koin, so these adapters reach only that API.
     */
    internal fun civicEngineGson(): Gson {
        return GsonBuilder()
            .serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .registerTypeAdapter(Date::class.java, CivicEngineDateDeserializer)
            .registerTypeAdapter(Hours::class.java, CivicEngineHoursDeserializer)
            .create()
    }

    fun adobeNewsModule(baseUrl: String, interceptors: List<Interceptor>) = module {
        single {
            // The trailing get() resolves a CacheDeborkifier, so it runs first in the interceptor
            // chain for this API.
            provideRetrofit(
                baseUrl,
                get(),
                get(),
                get(),
                interceptors,
                get()
            ).create(AdobeNewsApi::class.java)
        }

        single {
            AdobeNewsRepository(get(), get())
        }
    }

    fun ravenModule(baseUrl: String, interceptors: List<Interceptor>) = module {
        single<RavenApi> {
            provideRetrofit(
                baseUrl,
                get(),
                get(),
                get(),
                interceptors,
                get()
            ).create(RavenApi::class.java)
        }

        single<RavenRepository> {
            RavenRepository(get(), get())
        }
    }

    fun civicEngineModule(baseUrl: String, civicEngineApiKey: String, interceptors: List<Interceptor>) = module {
        single {
            // CheckOnEmptyConverter is added before the Gson converter, so Retrofit asks it first
            // for each response type.
            provideRetrofit(
                baseUrl,
                get(),
                civicEngineGson(),
                get(),
                interceptors,
                get(),
                listOf(CheckOnEmptyConverter())
            ).create(CivicEngineApi::class.java)
        }

        single {
            // The API key is passed to the repository rather than to the Retrofit setup.
            CivicEngineRepository(get(), civicEngineApiKey, get())
        }
    }

    fun wsiNotificationModule(
        notificationUrl: String,
        sitecode: String,
        interceptors: List<Interceptor>
    ) = module {
        single<WsiNotificationApi> {
            // No cacheDeborkifier is passed, so the default null leaves only the given
            // interceptors on this client.
            provideRetrofit(
                baseUrl = notificationUrl,
                cache = get(),
                factory = get(),
                service = get(),
                interceptors = interceptors
            ).create(WsiNotificationApi::class.java)
        }
        single<WsiNotificationRepository> {
            WsiNotificationRepositoryImpl(
                wsiNotificationApi = get(),
                hyperlocalScreenName = sitecode
            )
        }
    }

    fun liveStreamModule(baseUrl: String, interceptors: List<Interceptor>) = module {
        single {
            provideRetrofit(
                baseUrl,
                get(),
                get(),
                get(),
                interceptors,
                get()
            ).create(LiveStreamApi::class.java)
        }

        single {
            LiveStreamRepository(get(), get())
        }
    }

    fun tvChannelModule(interceptors: List<Interceptor> = emptyList()) = module {
        single {
            // The base URL is fixed at build time, not taken from a caller.
            provideRetrofit(
                BuildConfig.LYNX_BASE_URL,
                get(),
                get(),
                get(),
                interceptors,
                get()
            ).create(TVChannelApi::class.java)
        }

        single {
            TVChannelRepository(get())
        }
    }

    fun mapBoxModule(apiKey: String, interceptors: List<Interceptor> = emptyList()) = module {
        single {
            provideRetrofit(
                mapBoxBaseUrl.format(apiKey),
                get(),
                get(),
                get(),
                interceptors,
                get()
            ).create(MapBoxApi::class.java)
        }

        single<MapBoxRepository> {
            MapBoxRepositoryImpl(service = get())
        }
    }

    fun spectrumResidentialModemStatusModule(btmUrl: String) = module {
        single<BTMService> {
            provideRetrofit(
                baseUrl = "$btmUrl/",
                get(),
                get(),
                get(),
                emptyList()
            ).create(BTMService::class.java)
        }

        single {
            SpectrumResidentialModemStatusRepository(
                ispActivation = get(),
                btmService = get()
            )
        }
    }

    fun dynamicHeadModule(baseUrl: String) = module {
        single<DynamicHeadApi> {
            // No interceptors and no CacheDeborkifier are used here; only the shared cache and
            // Gson apply.
            provideRetrofit(
                baseUrl,
                get(),
                get(),
                get(),
                emptyList()
            ).create(DynamicHeadApi::class.java)
        }

        single {
            DynamicHeadRepository(get())
        }
    }

    internal fun provideCache(application: Application): Cache {
        val cacheDir = application.cacheDir
        return Cache(cacheDir, CACHE_SIZE)
    }

    internal fun provideGson(): Gson {
        // TypeToken captures the full generic type ArrayList<DisplayData?>. The deserializer is
        // registered for that exact type, not for DisplayData on its own.
        val displayDataListType: Type = object : TypeToken<ArrayList<DisplayData?>?>() {}.type

        return GsonBuilder()
            .serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .registerTypeAdapter(displayDataListType, DisplayDataListJsonDeserializer)
            .create()
    }

    /**
     * @param cacheDeborkifier - if not null, cacheDeborkifier will be applied as first interceptor,
     * followed by interceptors( in that order)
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

        // Copies the list, so the caller's list is never changed by the insert below.
        val newInterceptors: MutableList<Interceptor> = interceptors.toMutableList()
        if (cacheDeborkifier != null) {
            // Index 0 puts the deborkifier first. For example, interceptors [A, B] become [D, A,
            // B].
            newInterceptors.add(0, cacheDeborkifier)
        }

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)

        // Retrofit tries converter factories in the order they were added. Extra converters must
        // come before Gson, which accepts any type and would otherwise handle everything.
        convertors.forEach {
            retrofitBuilder.addConverterFactory(it)
        }

        return retrofitBuilder
            .addConverterFactory(GsonConverterFactory.create(factory))
            .client(service.customHttpClient(newInterceptors, cache))
            .build()
    }
}
