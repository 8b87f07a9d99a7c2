/*
 * Rebuilds a grid layer from its serialized description during a map import. The layer's source is
 * either a reference, looked up by id in the caller's shared source map, or an inline description
 * that is turned into a new source. The layer options then build the layer from that source and
 * the style, and may ask for more sources through a callback that follows the same lookup rules.
 * Every source created along the way is collected so that a failed import disposes of them, while
 * a successful one adds them to the caller's map. Problems are reported as warnings through the
 * shared log configuration.
 */
@file:JvmName("GridLayerDtoImport")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.GridSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Combined with the global log tag, so every warning carries the tag "<global tag>:
 * GridLayerImport".
 */
private const val TAG = "GridLayerImport"

@Serializable
@SerialName("GridLayer")
internal class GridLayerDto(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val style: GridStyleDto,
    private val options: GridLayerOptionsDto = GridLayerOptionsDto()
) : LayerDto() {
    /**
     * Returns null when no usable grid source can be found or made, or when the options give back
     * no layer; `sources` gains new entries only when a layer is produced.
     */
    override fun toLayer(
        context: ImportContext,
        sources: MutableMap<String, Source>
    ): Layer? {
        // Holds each source created for this layer, including nested ones that `toSource` reports
        // through the callback, so they can all be disposed of or registered together.
        val tempSources = mutableListOf<Source>()

        val layerSource = when (source) {
            // ...create layer with source reference
            is SourceReference -> {
                val existingSource = sources[source.id]
                // A missing id and a source that is not a grid source both give null instead of
                // throwing, so this layer is skipped with a warning.
                if (existingSource == null) {
                    warn(TAG) { "Unable to find source \"${source.id}\"" }
                    null
                } else if (existingSource !is GridSource) {
                    warn(TAG) { "Source \"${source.id}\" is wrong type" }
                    null
                } else {
                    existingSource
                }
            }
            // ...create instance of source, cache for removal if import fails
            else -> {
                // Passed to `toSource` so that any sources it builds internally are recorded too.
                val newSourceCallback: (Source) -> Unit = { tempSources.add(it) }
                val newSource = source.toSource(
                    null,
                    context,
                    sources,
                    newSourceCallback
                )
                if (newSource == null) {
                    warn(TAG) { "Unable to create source for layer" }
                    null
                } else if (newSource !is GridSource) {
                    warn(TAG) { "Source for layer is wrong type" }
                    // This source was never added to `tempSources`, so it is disposed of here;
                    // sources it reported through the callback are disposed of at the null check
                    // below.
                    newSource.dispose()
                    null
                } else {
                    // The outer source is recorded only after it passes the type check.
                    newSourceCallback(newSource)
                    newSource
                }
            }
        }
        if (layerSource == null) {
            tempSources.dispose()
            return null
        }

        var layer: GridLayer<*>? = null
        try {
            val newSourceCallback: (Source) -> Unit = { tempSources.add(it) }
            // `onNewSource` resolves each extra source the options ask for, using the same rules
            // as the layer source, and sources it creates join `tempSources`.
            layer = options.createLayer(
                source = layerSource,
                style = style.toStyle(),
                onNewSource = { sourceDto ->
                    when (sourceDto) {
                        // ...layer has source reference
                        is SourceReference -> {
                            val existingSource = sources[sourceDto.id]
                            if (existingSource == null) {
                                warn(TAG) { "Unable to find source \"${sourceDto.id}\"" }
                                null
                            } else if (existingSource !is GridSource) {
                                warn(TAG) { "Source \"${sourceDto.id}\" is wrong type" }
                                null
                            } else {
                                existingSource
                            }
                        }
                        // ...layer has custom source
                        else -> {
                            val newSource = sourceDto.toSource(
                                null,
                                context,
                                sources,
                                newSourceCallback
                            )
                            if (newSource == null) {
                                warn(TAG) { "Unable to create source for layer" }
                                null
                            } else if (newSource !is GridSource) {
                                warn(TAG) { "Source for layer is wrong type" }
                                newSource.dispose()
                                null
                            } else {
                                newSourceCallback(newSource)
                                newSource
                            }
                        }
                    }
                }
            )
            // ...add new sources to caller's map if the layer was created, otherwise dispose them
            if (tempSources.isNotEmpty()) {
                if (layer == null) {
                    tempSources.dispose()
                } else {
                    // Each source is stored under its own id, so an existing entry with the same
                    // id is replaced.
                    tempSources.forEach { sources[it.id] = it }
                }
            }
        } catch (e: IllegalArgumentException) {
            // release sources created for this layer before rethrowing
            tempSources.dispose()
            // Rethrown after the cleanup so the caller sees the original error while its source
            // map stays unchanged.
            throw e
        }

        return layer
    }

    // Writes a warning to every configured log writer when warnings are enabled
    private inline fun warn(tag: String, message: () -> String) {
        val severity = Severity.Warn
        // Because the function is inline, the message lambda runs only when Warn passes the
        // configured minimum severity.
        if (PangeaLogConfig.minSeverity <= severity) {
            // The text is built once and then shared by all the writers.
            val text = message()
            val fullTag = "${PangeaLogConfig.tag}: $tag"
            for (writer: LogWriter in PangeaLogConfig.logWriterList) {
                writer.log(severity, text, fullTag, null)
            }
        }
    }
}
