package com.velbelix.spectrumnews.repository.debug

import android.app.Application
import com.google.gson.Gson
import java.io.IOException
import timber.log.Timber

/**
 * Reads the mock server answers bundled in the app's assets (`<file>.json`) for debugging.
 */
class LocalFileHelper(private val application: Application, civicEngineGson: Gson, private val gson: Gson) {

    /**
     * The mock answer parsed as [clazz], or null when the asset is missing or unreadable.
     */
    fun <T> getMockResponse(file: MockJsonFiles, clazz: Class<T>): T? = try {
        application.assets.open("${file.name}.json").reader().use { gson.fromJson(it, clazz) }
    } catch (e: IOException) {
        Timber.e(e, "No mock response for $file")
        null
    }
}
