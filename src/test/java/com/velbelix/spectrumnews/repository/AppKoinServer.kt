/*
 * Shared setup for tests that need the app's real dependency graph. startAppKoin stops any running
 * Koin and points the BuildConfig URLs and the app's module data at the given MockWebServer. It
 * then starts Koin with the app's modules plus any extra modules passed in, and returns the Koin
 * instance so tests can get repositories from it. json builds a MockResponse with a JSON content
 * type and a status code.
 */
package com.velbelix.spectrumnews.repository

import androidx.test.core.app.ApplicationProvider
import com.velbelix.spectrumnews.BuildConfig
import com.velbelix.spectrumnews.SpectrumNewsApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * Starts Koin with the app's own modules, every server setting pointing at [server].
 */
fun startAppKoin(server: MockWebServer, vararg extraModules: Module): Koin {
    // startKoin fails if Koin is already running, for example from the application's own startup,
    // so any running instance is stopped first.
    stopKoin()
    val app = ApplicationProvider.getApplicationContext<SpectrumNewsApplication>()
    val url = server.url("/").toString()
    // These URLs are set before the modules are built so anything that reads them reaches the mock
    // server.
    BuildConfig.TV_GUIDE_URL = url
    BuildConfig.MAPBOX_BASE_URL = url
    BuildConfig.CIVIC_ENGINE_URL = url
    // Only baseIpvsUrl drops the trailing slash. The GraphQL endpoints append to the slash-ended
    // URL, so the Civic Engine one becomes host/graphql, the path the politics tests expect.
    val data = app.moduleData().copy(
        baseUrl = url, baseRavenUrl = url, baseServicesUrl = url, baseIpvsUrl = url.trimEnd('/'), btmUrl = url,
        wsiNotificationUrl = url, wsiSiteCode = "site", baseCivicEngineGraphqlUrl = url + "graphql",
        userProfileGraphqlUrl = url + "profile", mapBoxApiKey = "key"
    )
    return startKoin {
        androidContext(app)
        modules(app.koinModules(data) + extraModules)
    }.koin
}

/**
 * The JSON content type is set on every response, including empty bodies and error codes.
 */
fun json(body: String, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)
