package com.velbelix.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.quaradex.camp.common.CampDRM
import com.quaradex.camp.common.CampLicenseConfiguration
import com.quaradex.camp.common.CampPlayer
import com.quaradex.camp.common.CampPlayerException
import com.quaradex.camp.common.Event
import com.velbelix.media3.DrmData
import kotlin.random.Random
import kotlin.text.Charsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * A data source which adds fresh DRM tokens to license requests.
 *
 * Most of the actual reading of the stream is delegated to the wrapped [DefaultHttpDataSource].
 *
 * Whenever we open a new http connection for a license request, we get a fresh token from the
 * app's callback and add it to the request headers.
 */
class DrmHttpDataSource(
    private val wrappedDataSource: DefaultHttpDataSource,
    private val drmConfig: CampDRM,
    private val player: CampPlayer
) :
    BaseDataSource(true), HttpDataSource {
    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        var dataSpec = dataSpec
        val drmTokenCallback: CampLicenseConfiguration.DrmTokenCallback? = drmConfig.licenseConfig.drmTokenCallback
        val uriPath = dataSpec.uri.path
        // Only license requests get a token: provisioning paths, null paths and configs without a
        // callback pass through unchanged.
        if (uriPath != null && !uriPath.contains("certificateprovisioning") &&
            drmTokenCallback != null
        ) {
            // this is a license request and we have an app callback to get the token, so use it
            if (DrmData.initialToken == null) {
                // we don't already have a fresh token, so we get one
                val maxDelayMs: Long = drmConfig.licenseConfig.licenseRequestMaxDelayMs

                // The spread applies only to multi-key DRM, and only when a fresh token is about
                // to be fetched.
                if (drmConfig.licenseConfig.multiKeyDrm && maxDelayMs > 0) {
                    // Add a random delay spread before the license request.
                    runBlocking {
                        // Blocks the opening thread for a random time in [0, maxDelayMs); e.g.
                        // 2000 gives 0 to 1999 ms. nextLong needs a positive bound, which the
                        // maxDelayMs > 0 check ensures.
                        delay(Random.nextLong(0, maxDelayMs))
                    }
                }

                dataSpec = if (drmConfig.piNxtEnabled) {
                    useFreshTokenPiNxt(drmTokenCallback, dataSpec)
                } else {
                    useFreshToken(drmTokenCallback, dataSpec)
                }
            }
        }

        val openResult = try {
            wrappedDataSource.open(dataSpec)
        } catch (e: Throwable) {
            // response was not as expected, log an error
            if (e is HttpDataSource.InvalidResponseCodeException) {

                val headerString: String = e.headerFields.toString()
                // The error body is decoded as UTF-8 for the warning text.
                val bodyString: String = e.responseBody.toString(Charsets.UTF_8)
                publishPlayerWarning(
                    "License request failed: $headerString $bodyString"
                )
            } else {
                publishPlayerWarning("License request failed: ${e.stackTraceToString()}")
            }
            // The original exception is rethrown after the warning, so the caller still sees the
            // failure. Catching Throwable means errors are reported too.
            throw e
        } finally {
            // Runs whether open succeeds or throws, so a token is used for at most this one
            // request and the next license open fetches its own.
            DrmData.initialToken = null
        }

        // success! Our work is done here
        DrmData.initialToken = null

        return openResult
    }

    /**
     * Get the fresh token.
     *
     * Note that the calling thread is blocked until the token is retrieved, so this callback
     * must be quick.
     *
     * @param tokenCallback the callback which supplies the drm token
     * @param dataSpec the real dataSpec with the stale token
     * @return the real dataSpec with the updated drm token
     */
    private fun useFreshToken(
        tokenCallback: CampLicenseConfiguration.DrmTokenCallback,
        dataSpec: DataSpec
    ): DataSpec {
        var freshToken: String? = null
        try {
            // A failing callback doesn't abort the request; the failure is reported and the
            // license request is still sent.
            freshToken = tokenCallback.refreshDrmToken()
        } catch (e: Exception) {
            publishPlayerWarning("Drm token refresh failed: ${e.stackTraceToString()}")
        }
        if (freshToken == null) {
            return dataSpec
        }
        val fullToken = "Bearer $freshToken"

        // Use the fresh token for this get key request.
        return dataSpec.withAdditionalHeaders(
            mapOf(Pair("Authorization", fullToken))
        )
    }

    /**
     * Get the fresh token.
     *
     * Note that the calling thread is blocked until the token is retrieved, so this callback
     * must be quick.
     *
     * @param tokenCallback the callback which supplies the drm token
     * @param dataSpec the real dataSpec with the stale token
     * @return the real dataSpec with the updated drm token
     *
     * This function is used for PiNxt, as we need to distinguish and send EPG token (supplied in
     * the drm config's header map) as Authorization header to server and the separate
     * AST-Authorization header (supplied by the drmTokenCallback).
     */
    private fun useFreshTokenPiNxt(
        tokenCallback: CampLicenseConfiguration.DrmTokenCallback,
        dataSpec: DataSpec
    ): DataSpec {
        val headers = drmConfig.licenseConfig.headerMap
        // The EPG token comes from the configured header map, not from the callback.
        val epgToken: String? = headers?.get("Authorization")
        var freshToken: String? = null
        try {
            freshToken = tokenCallback.refreshDrmToken()
        } catch (e: Exception) {
            publishPlayerWarning("Drm token refresh failed: ${e.stackTraceToString()}")
        }

        val headerMap = mutableMapOf<String, String>()
        if (epgToken != null) {
            headerMap.put("Authorization", epgToken)
        }
        if (freshToken != null) {
            // The callback token goes in AST-Authorization as is, with no Bearer prefix.
            headerMap.put("AST-Authorization", freshToken)
        }

        // Use the fresh token for this get key request.
        return if (headerMap.isNotEmpty()) {
            // The returned copy overwrites any same-named headers already on the spec.
            dataSpec.withAdditionalHeaders(headerMap)
        } else {
            // With neither token available, the spec is sent unchanged.
            dataSpec
        }
    }

    private fun publishPlayerWarning(data: String) {
        // Reported as a non-fatal player error, with the message as the exception data.
        player.publish(Event.EventNonFatalPlayerError(
            0L,
            CampPlayerException()
                .setData(data))
        )
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return wrappedDataSource.read(buffer, offset, length)
    }

    override fun getUri(): Uri? {
        return wrappedDataSource.uri
    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return wrappedDataSource.responseHeaders
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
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
     * Create a DrmHttpDataSource.
     *
     * @param drmConfig the drm config which contains the app callback to get the drm token.
     * @param player the player which receives the warnings.
     */
    class Factory(private val drmConfig: CampDRM, private val player: CampPlayer) :
        HttpDataSource.Factory {
        /**
         * One wrapped factory serves every created source, so default properties set on it apply
         * to all sources created afterwards.
         */
        private val wrappedFactory: DefaultHttpDataSource.Factory =
            DefaultHttpDataSource.Factory()

        override fun createDataSource(): HttpDataSource {
            val wrappedDataSourceImpl = wrappedFactory.createDataSource()
            return DrmHttpDataSource(wrappedDataSourceImpl, drmConfig, player)
        }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
            wrappedFactory.setDefaultRequestProperties(defaultRequestProperties)
            return this
        }
    }
}
