package com.velbelix.spectrumnews

import android.app.Application
import com.belronor.mapsdk.log.MapConfigInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

/**
 * The app's start: plants logging and starts Koin with the modules of the app's parts.
 */
class SpectrumNewsApplication : Application() {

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
    }

    /**
     * The Koin modules that the app's screens and services resolve from.
     */
    private fun koinModules(): List<Module> = listOf()
}
