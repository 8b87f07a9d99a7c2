package com.velbelix.spectrumnews

import android.app.Application
import com.belronor.mapsdk.log.MapConfigInfo
import com.torlelor.asset.quantum.Quantum
import com.torlelor.asset.quantum.core.model.settings.Settings
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

/**
 * The app's start: plants logging and starts Koin with the modules of the app's parts.
 */
open class SpectrumNewsApplication : Application() {

    /**
     * Where the analytics SDK sends its bulks and reads its requirements.
     */
    protected open val quantumCollectorUrl: String get() = BuildConfig.QUANTUM_COLLECTOR_URL
    protected open val quantumRequirementsUrl: String get() = BuildConfig.QUANTUM_REQUIREMENTS_URL

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        MapConfigInfo.updateDebugState(this, applicationInfo)
        startKoin {
            androidContext(this@SpectrumNewsApplication)
            modules(koinModules())
        }
        startQuantum()
    }

    /**
     * Initialises the analytics SDK and starts its session.
     */
    private fun startQuantum() {
        Quantum.init(this, mapOf(
            "appName" to "SpectrumLocal",
            "appVersion" to BuildConfig.VERSION_NAME,
            "appEnvName" to "prod",
            "customer" to "Charter",
            "domain" to "video",
            "analyticsReqVersion" to "2.902",
            "requirementsBaseUrl" to quantumRequirementsUrl,
        ))
        Quantum.startSession("SpectrumLocal_Android_startSession", Settings().apply {
            venonaEndPoint = quantumCollectorUrl
            venonaLogging = BuildConfig.QUANTUM_ENABLE_VENONA_LOGGING
            venonaMaxEventsSecond = BuildConfig.QUANTUM_MAX_EVENTS_PER_SECOND
        })
    }

    /**
     * The Koin modules that the app's screens and services resolve from.
     */
    private fun koinModules(): List<Module> = listOf()
}
