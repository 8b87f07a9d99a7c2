package com.velbelix.spectrumnews.repository.debug

import android.app.Application
import com.google.gson.Gson
import java.io.IOException
import timber.log.Timber

/**
 * Reads the mock server answers bundled in the app's assets (`<file>.json`) for debugging.
 */
class LocalFileHelper(private val application: Application, private val civicEngineGson: Gson, private val gson: Gson) {

    /**
     * The mock answer parsed as [clazz], or null when the asset is missing or unreadable.
     */
    fun <T> getMockResponse(file: MockJsonFiles, clazz: Class<T>): T? = read(file, clazz, gson)

    /**
     * A Civic Engine mock answer, read with Civic Engine's dates and hours.
     */
    fun <T> getCivicEngineMockResponse(file: MockJsonFiles, clazz: Class<T>): T? = read(file, clazz, civicEngineGson)

    private fun <T> read(file: MockJsonFiles, clazz: Class<T>, gson: Gson): T? = try {
        application.assets.open("${file.name}.json").reader().use { gson.fromJson(it, clazz) }
    } catch (e: IOException) {
        Timber.e(e, "No mock response for $file")
        null
    }
}
