/*
 * Converts a serialized image layer into an ImageLayer by resolving its source in one of two ways:
 * looking up an already imported source by id in the shared sources map, or building a new one
 * from the embedded description. Every source built along the way is tracked so it can be disposed
 * if no layer results. Those sources reach the shared map only after the ImageLayer constructor
 * succeeds.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.image.ImageLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.image.ImageSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ImageLayer")
class ImageLayerDto internal constructor(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: ImageLayerOptionsDto = ImageLayerOptionsDto(),
) : LayerDto() {

    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>,
    ): Layer? {
        var layerSource: ImageSource? = null
        // Holds only sources built here; a referenced source is never added, so this method never
        // disposes it.
        val createdSources = mutableListOf<Source>()
        // Collects every source created while importing this layer
        val sourceCollector: (Source) -> Unit = { createdSources.add(it) }

        when (source) {
            is SourceReference -> {
                // Only sources already present in the map can be found.
                val importedSource = sources[source.id]

                if (importedSource == null) {
                    logWarning { "Unable to find source \"${source.id}\"" }
                } else if (importedSource is ImageSource) {
                    layerSource = importedSource
                } else {
                    logWarning { "Source \"${source.id}\" is wrong type" }
                }
            }

            else -> {
                // toSource may build nested sources and reports them through sourceCollector.
                val importedSource = source.toSource(
                    null,
                    context,
                    sources,
                    sourceCollector,
                )

                if (importedSource == null) {
                    logWarning { "Unable to create source for layer" }
                } else {
                    if (importedSource is ImageSource) {
                        layerSource = importedSource
                        // The top-level source is recorded after any nested ones toSource already
                        // reported.
                        sourceCollector(layerSource)
                    } else {
                        logWarning { "Source for layer is wrong type" }
                        // Only this source is disposed here; nested ones stay in createdSources
                        // and are disposed below.
                        importedSource.dispose()
                    }
                }
            }
        }

        if (layerSource == null) {
            createdSources.dispose()
            return null
        }

        // If ImageLayer throws IllegalArgumentException, the created sources are disposed and the
        // error rethrown, leaving the map unchanged.
        return try {
            val layer = ImageLayer(
                layerSource,
                options.toOptions(),
            )

            // Register the sources created for this layer so later layers can reference them
            for (createdSource in createdSources) {
                // A created source whose id is already in the map replaces that entry.
                sources[createdSource.id] = createdSource
            }

            layer
        } catch (e: IllegalArgumentException) {
            createdSources.dispose()
            throw e
        }
    }

    private inline fun logWarning(message: () -> String) {
        val severity = Severity.Warn
        // The message lambda runs only when Warn passes the minimum severity, so filtered warnings
        // build no string.
        if (PangeaLogConfig.minSeverity <= severity) {
            val text = message()
            val tag = "${PangeaLogConfig.tag}: ImageLayerImport"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, text, tag, null)
            }
        }
    }
}
