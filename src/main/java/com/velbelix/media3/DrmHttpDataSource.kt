/*
 * Wraps a DefaultHttpDataSource so that license requests carry a freshly fetched DRM token, and
 * passes every other call straight through. Before each open, it skips the refresh for
 * certificate-provisioning paths, when there is no callback, or while a shared initial token is
 * pending. Otherwise it may wait a random delay, then adds headers using one of two schemes chosen
 * by piNxtEnabled. Token and request failures are published to the player as non-fatal errors. The
 * nested Factory builds one instance around each wrapped source.
 */
package com.velbelix.media3

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampLicenseConfiguration
import com.quaradex.camp.common.CampPlayer
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlin.random.Random
import kotlin.text.Charsets

/**
 * Inserts DRM tokens when a request for a media key is detected.
 */
@OptIn(UnstableApi::class)
class DrmHttpDataSource constructor(
    private val wrappedDataSource: DefaultHttpDataSource,
    private val drmConfig: CampDRM,
    private val player: CampPlayer,
) : BaseDataSource(true), HttpDataSource {
    /**
     * Reads come straight from the wrapped source; only opening is changed.
     */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return wrappedDataSource.read(buffer, offset, length)
    }

    override fun open(dataSpec: DataSpec): Long {
        var newData = dataSpec
        val callback = drmConfig.licenseConfig.drmTokenCallback
        val path = dataSpec.uri.path
        // Certificate requests and requests with an initial token in play keep their headers
        if (path != null && !path.contains("certificateprovisioning") && callback != null &&
            DrmData.initialToken == null
        ) {
            // Random.nextLong throws when its bound is not above zero, so the wait runs only for a
            // positive maximum; a maximum of 500 picks 0 to 499 ms and blocks the calling thread.
            if (drmConfig.licenseConfig.multiKeyDrm && drmConfig.licenseConfig.licenseRequestMaxDelayMs > 0) {
                // Wait a random time to de-densify requests.
                runBlocking {
                    delay(Random.nextLong(0, drmConfig.licenseConfig.licenseRequestMaxDelayMs))
                }
            }
            // In piNxt mode the configured Authorization header is kept and the token is added as
            // AST-Authorization; otherwise the token becomes a Bearer Authorization header.
            newData =
                if (drmConfig.piNxtEnabled) useFreshTokenPiNxt(callback, dataSpec) else useFreshToken(
                    callback,
                    dataSpec
                )
        }
        try {
            return wrappedDataSource.open(newData)
        } catch (ex: Throwable) {
            // HTTP status failures report the response headers and the UTF-8 body, while other
            // failures report a stack trace; the exception is rethrown in both cases.
            if (ex is HttpDataSource.InvalidResponseCodeException) {
                publishPlayerWarning("License request failed: ${ex.headerFields} ${ex.responseBody.toString(Charsets.UTF_8)}")
            } else {
                publishPlayerWarning("License request failed: ${ex.stackTraceToString()}")
            }
            throw ex
        } finally {
            // Clearing the token on success and on failure means a set initial token exempts only
            // the next open call from refreshing.
            DrmData.initialToken = null
        }
    }

    override fun getUri(): Uri? {
        return wrappedDataSource.uri
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return wrappedDataSource.responseHeaders
    }

    override fun close() {
        wrappedDataSource.close()
    }

    override fun setRequestProperty(name: String, value: String) {
        wrappedDataSource.setRequestProperty(name, value)
    }

    override fun clearRequestProperty(name: String) {
        wrappedDataSource.clearRequestProperty(name)
    }

    override fun clearAllRequestProperties() {
        wrappedDataSource.clearAllRequestProperties()
    }

    override fun getResponseCode(): Int {
        return wrappedDataSource.responseCode
    }

    /**
     * Returns dataSpec unchanged when the callback throws or yields null; token abc gives the
     * header Authorization: Bearer abc.
     */
    private fun useFreshToken(
        callback: CampLicenseConfiguration.DrmTokenCallback,
        dataSpec: DataSpec
    ): DataSpec {
        // A failed refresh still sends the request.
        val token = try {
            callback.refreshDrmToken()
        } catch (ex: Exception) {
            publishPlayerWarning("Drm token refresh failed: ${ex.stackTraceToString()}")
            null
        }
        if (token == null) return dataSpec
        val newHeader = "Bearer $token"
        return dataSpec.withAdditionalHeaders(mapOf("Authorization" to newHeader))
    }

    private fun useFreshTokenPiNxt(
        callback: CampLicenseConfiguration.DrmTokenCallback,
        dataSpec: DataSpec
    ): DataSpec {
        var newDataSpec = dataSpec
        // The configured Authorization value is sent again as is, while the refreshed token goes
        // in raw, with no Bearer prefix.
        val existingAuthToken = drmConfig.licenseConfig.headerMap?.get("Authorization")
        val astToken = try {
            callback.refreshDrmToken()
        } catch (e: Exception) {
            publishPlayerWarning("Drm token refresh failed: ${e.stackTraceToString()}")
            null
        }

        val map: MutableMap<String, String> = mutableMapOf()
        existingAuthToken?.also {
            map["Authorization"] = it
        }
        astToken?.also {
            map["AST-Authorization"] = it
        }
        // If neither value is present, the original spec is returned unchanged.
        if (map.isNotEmpty()) {
            newDataSpec = dataSpec.withAdditionalHeaders(map)
        }
        return newDataSpec
    }

    private fun publishPlayerWarning(data: String) {
        // Every warning becomes a non-fatal player error event that carries the message as its
        // data.
        player.publish(Event.EventNonFatalPlayerError(0L, CampPlayerException().setData(data)))
    }

    /**
     * Each created source wraps a new DefaultHttpDataSource but shares this factory's DRM
     * configuration and player.
     */
    class Factory constructor(private val drmConfig: CampDRM, private val player: CampPlayer) : HttpDataSource.Factory {
        private val wrappedFactory = DefaultHttpDataSource.Factory()

        override fun createDataSource(): HttpDataSource {
            val wrappedDataSource = wrappedFactory.createDataSource()
            return DrmHttpDataSource(wrappedDataSource, drmConfig, player)
        }

        /**
         * Defaults are stored on the wrapped factory, which hands them to the sources it creates;
         * returning this keeps chained calls on this factory.
         */
        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
            wrappedFactory.setDefaultRequestProperties(defaultRequestProperties)
            return this
        }
    }
}
