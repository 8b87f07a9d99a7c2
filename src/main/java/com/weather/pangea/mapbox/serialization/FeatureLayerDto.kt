/*
 * Builds a map layer from a serialized feature-layer description. The layer's source is either
 * looked up by id in the shared `sources` map or built inline from the DTO, and it must be a
 * `FeatureSource`. The options DTO then creates the layer. Sources built inline are collected in
 * `newSources` and are added to `sources` only once a layer exists. On any failure they are
 * disposed instead.
 */
@file:JvmName("FeatureLayerDtoImport")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.internal.Logger
import com.weather.pangea.layer.Layer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.FeatureSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val TAG = "FeatureLayerImport"

/**
 * DTO for [Layer] implementations that render a collection of [Feature]s on the map surface
 * according to given [options].
 */
@Serializable
@SerialName("FeatureLayer")
public class FeatureLayerDto internal constructor(
    @Serializable(with = LayerSourceSerializer::class)
    private val source: SourceDto,
    private val options: FeatureLayerOptionsDto = FeatureLayerOptionsDto()
) : LayerDto() {

    /**
     * Returns null on failure instead of throwing, except that an `IllegalArgumentException` from
     * `createLayer` is rethrown after cleanup. The caller's `sources` map changes only when an
     * inline source produced a non-null layer.
     */
    override fun toLayer(context: ImportContext, sources: MutableMap<String, Source>): Layer? {
        var newSource: Source? = null
        val newSources = mutableListOf<Source>()
        // Collects sources created for this layer so they can be registered or disposed afterwards
        val markSourceForCleanup: (Source) -> Unit = { newSources.add(it) }

        val feature = when (source) {
            is SourceReference -> {
                val id = source.id
                val existing = sources[id]
                when {
                    existing == null -> {
                        Logger.warn(TAG) { "Unable to find source \"$id\"" }
                        null
                    }
                    existing !is FeatureSource -> {
                        Logger.warn(TAG) { "Source \"$id\" is wrong type" }
                        null
                    }
                    else -> existing
                }
            }
            else -> {
                // The cleanup callback is handed to `toSource`, so any sources it creates along
                // the way also end up in `newSources` and share the same dispose-or-register
                // outcome.
                newSource = source.toSource(null, context, sources, markSourceForCleanup)
                when {
                    newSource == null -> {
                        Logger.warn(TAG) { "Unable to create source for layer" }
                        null
                    }
                    newSource !is FeatureSource -> {
                        Logger.warn(TAG) { "Source for layer is wrong type" }
                        // The rejected source is disposed here because it was never added to
                        // `newSources`.
                        newSource.dispose()
                        null
                    }
                    else -> {
                        markSourceForCleanup(newSource)
                        newSource
                    }
                }
            }
        }

        return when (feature) {
            null -> {
                // This disposes only what `toSource` collected, which is empty in the reference
                // branch.
                newSources.dispose()
                null
            }
            else -> try {
                val layer = options.createLayer(
                    source = feature,
                    context = context
                )
                when {
                    // An empty list means a referenced source was used, so there is nothing to
                    // register or dispose, and even a null layer is returned as is.
                    newSources.isEmpty() -> layer
                    layer == null -> {
                        newSources.dispose()
                        layer
                    }
                    else -> {
                        // Registration is keyed by each source's id, so this overwrites any
                        // existing entry with the same id.
                        newSources.forEach { sources[it.id] = it }
                        layer
                    }
                }
            }
            catch (e: IllegalArgumentException) {
                newSources.dispose()
                throw e
            }
        }
    }
}
