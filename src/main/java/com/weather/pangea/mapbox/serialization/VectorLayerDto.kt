/*
 * Turns a serialized vector layer into a VectorLayer. toLayer either looks up a referenced source
 * in the shared sources map or builds a new one, collecting each new source, including nested ones
 * reported through a callback. A layer is built only from a VectorSource: the new sources are then
 * registered in the map, or disposed of on failure. Problems are logged as warnings.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.vector.VectorSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

private const val TAG = "VectorLayerImport"

// Sends a warning to every configured log writer when warnings are enabled.
private inline fun logWarning(tag: String, message: () -> String) {
    val severity = Severity.Warn
    // The message lambda runs only when Warn passes the configured minimum severity, so the string
    // is not built when warnings are filtered out.
    if (PangeaLogConfig.minSeverity <= severity) {
        val text = message()
        val fullTag = "${PangeaLogConfig.tag}: $tag"
        for (writer in PangeaLogConfig.logWriterList) {
            writer.log(severity, text, fullTag, null)
        }
    }
}

@SerialName("VectorLayer")
@Serializable
internal class VectorLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val style: JsonArray,
    private val options: VectorLayerOptionsDto = VectorLayerOptionsDto(),
) : LayerDto() {
    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>,
    ): VectorLayer? {
        var createdSource: Source? = null
        // Sources built during this import are disposed of if no layer results, or registered in
        // the shared map once the layer exists.
        val createdSources = mutableListOf<Source>()
        val addCreatedSource: (Source) -> Unit = { createdSources.add(it) }

        when (source) {
            is SourceReference -> {
                // A referenced source comes from the shared map and is never added to
                // createdSources, so this method never disposes of it.
                createdSource = sources[source.id]
                when {
                    createdSource == null -> {
                        logWarning(TAG) { """Unable to find source "${source.id}"""" }
                    }

                    createdSource !is VectorSource -> {
                        logWarning(TAG) { """Source "${source.id}" is wrong type""" }
                        createdSource = null
                    }
                }
            }

            else ->
                source
                    .toSource(
                        key = null,
                        context = context,
                        sources = sources,
                        onNestedSourceCreated = addCreatedSource,
                    )?.let { resultSource ->
                        if (resultSource is VectorSource) {
                            createdSource = resultSource
                            addCreatedSource(resultSource)
                        } else {
                            logWarning(TAG) { "Source for layer is wrong type" }
                            // A new source of the wrong type is disposed of at once, and any
                            // nested sources already collected are disposed of at the return
                            // below.
                            resultSource.dispose()
                            createdSource = null
                        }
                    } ?: run {
                    logWarning(TAG) { "Unable to create source for layer" }
                    createdSource = null
                }
        }

        return if (createdSource == null) {
            createdSources.dispose()
            null
        } else {
            try {
                VectorLayer(
                    source = createdSource as VectorSource,
                    options = options.toOptions().withStyle(style.toString()),
                ).apply {
                    // Sources are registered only after the layer is constructed, so a failed
                    // import leaves the shared map unchanged. An entry with the same id is
                    // replaced.
                    if (createdSources.isNotEmpty()) {
                        createdSources.forEach { src ->
                            sources[src.id] = src
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Frees the sources built for this layer before the error is passed on to the
                // caller.
                createdSources.dispose()
                throw e
            }
        }
    }
}
