/*
 * Loads a requirements JSON for the app from the CDN and parses it into Requirements plus a
 * HelixConfig. The HelixConfig holds the file's "config" object and a SHA-256 hash of the whole
 * text. On success the raw text is stored together with the version. On an I/O failure an error
 * map goes to errorSubject, and the stored copy is used only if it was saved under the same
 * version. The work runs on subscription through fromCallable, with a synchronous execute that
 * blocks the subscribing thread.
 */
package com.torlelor.asset.quantum.repository

import com.torlelor.asset.quantum.ServiceLocator
import com.torlelor.asset.quantum.constants.ErrorCodes
import com.torlelor.asset.quantum.core.model.helix.HelixConfig
import com.torlelor.asset.quantum.core.model.helix.Requirements
import com.torlelor.asset.quantum.core.services.ServiceController
import com.torlelor.asset.quantum.os.Storage
import com.google.gson.JsonParser
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.security.MessageDigest

/**
 * Fetches the requirements "{appName}@{appType}/{analyticsReqVersion}.json" from the CDN and keeps
 * the last good copy in storage, which is used when the CDN cannot be reached. The file's
 * "config" object is the helix config.
 */
class HelixRepository(
    private val service: ServiceController.CdnService,
    private val storage: Storage,
    private val analyticsReqVersion: String,
    private val errorSubject: PublishSubject<Map<String, Any>>,
    private val appName: String,
    private val appType: String
) {

    class Response(private val requirements: Requirements, private val config: HelixConfig) {
        fun getRequirements(): Requirements = requirements
        fun getConfig(): HelixConfig = config
    }

    class Specs(val config: HelixConfig, val requirements: Requirements)

    /**
     * For example, appName "app", appType "tv" and version "3" give "app@tv/3.json". The storage
     * keys below start with appName, so copies for different apps do not overwrite each other.
     */
    private val path get() = "$appName@$appType/$analyticsReqVersion.json"
    private val configurationKey get() = appName + "viper_local_configuration"
    private val versionKey get() = appName + "viper_local_configuration_version"

    fun getSpecs(): Single<Response> = Single.fromCallable { load() }

    /**
     * Since this is built from a Single, the Maybe never completes empty: it either emits Specs or
     * fails.
     */
    fun refreshSpecs(): Maybe<Specs> = getSpecs().map { Specs(it.getConfig(), it.getRequirements()) }.toMaybe()

    private fun load(): Response {
        val start = System.currentTimeMillis()
        val body = try {
            val response = service.getRequirements(path).execute()
            // A non-2xx answer is turned into an IOException so that it takes the same reporting
            // and fallback path as a network failure.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $path")
            response.body()!!.string()
        } catch (e: IOException) {
            errorSubject.onNext(mapOf(
                "msgTriggeredBy" to "analytics",
                "appErrorCode" to ErrorCodes.UNKNOWN.value,
                "appErrorType" to "analytics",
                "appErrorMessage" to "Requirements $path not fetched: ${e.message}",
                "opSuccess" to false
            ))
            val stored = storage.getString(configurationKey)
            // The original exception is rethrown when no copy is stored or the copy belongs to
            // another version. The error has already been reported at this point, even when the
            // fallback succeeds.
            if (stored == null || storage.getString(versionKey) != analyticsReqVersion) throw e
            return parse(stored, Requirements.Source.LOCAL, 0L)
        }
        // The elapsed time is taken before parse runs, so it covers only the fetch. Parsing comes
        // before the two writes: JSON that fails to parse is never stored over the last good copy.
        val response = parse(body, Requirements.Source.REMOTE, System.currentTimeMillis() - start)
        storage.putString(configurationKey, body)
        storage.putString(versionKey, analyticsReqVersion)
        return response
    }

    private fun parse(json: String, source: Requirements.Source, elapsedMs: Long): Response {
        val gson = ServiceLocator.instance().gson()
        val requirements = gson.fromJson(json, Requirements::class.java).apply {
            requirementsSource = source
            requiremnetsCloudElapsedMs = elapsedMs
        }
        @Suppress("UNCHECKED_CAST")
        val config = JsonParser.parseString(json).asJsonObject.get("config")
            ?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?> }
        // Each digest byte becomes two lowercase hex digits, giving a 64-character string computed
        // from the UTF-8 bytes of the text.
        val hash = MessageDigest.getInstance("SHA-256").digest(json.toByteArray()).joinToString("") { "%02x".format(it) }
        // When the JSON has no "config" key, the HelixConfig carries only the hash.
        return Response(requirements, if (config != null) HelixConfig(config, hash) else HelixConfig(specsHash = hash))
    }
}
