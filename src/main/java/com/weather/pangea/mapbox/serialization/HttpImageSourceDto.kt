/*
 * Builds an HttpImageSource from a serialized entry that holds a URL template and optional
 * settings, handing the settings to the options object. A source is created only when the import
 * context supplies an HTTP client.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.image.HttpImageSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HttpImageSource")
internal class HttpImageSourceDto(
    private val urlTemplate: String,
    private val options: HttpImageSourceOptionsDto = HttpImageSourceOptionsDto(),
) : SourceDto() {
    override fun toSource(
        key: String?,
        context: ImportContext,
    ): HttpImageSource? {
        val httpClient =
            context.httpClient
                ?: run {
                    Logger.warn("HttpImageSourceImport") {
                        "Unable to create HttpImageSource due to not having access to an HTTP client"
                    }
                    // This return exits toSource itself, not just the run block, so a missing
                    // client gives null instead of an exception.
                    return null
                }

        return options.createSource(key, urlTemplate, httpClient)
    }
}
