package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.network.HttpClient
import com.weather.pangea.source.Source
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.particle.ParticleSource
import com.weather.pangea.source.raster.SunRasterSource

/**
 * Creates a layer using a source from the [sources] Map. If [this] is a [SourceReference], attempts to find a source
 * with an id matching [SourceReference.id]. Otherwise, it calls [SourceDto.toSource] to create
 * a new source. If creating a new source, the source will be added to the [sources] Map under its own id.
 *
 * If this function fails to create a source, it will return null. Any new sources created along the way,
 * including nested sources, are disposed.
 *
 * If this function succeeds in creating a source, but fails to create the layer (by [layerFactory] returning null), then
 * any newly created source is disposed instead of being added to [sources]. This includes any nested sources.
 */
internal inline fun <reified SourceT : Source, LayerT : Layer> SourceDto.createLayerWithSource(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    layerFactory: (source: SourceT) -> LayerT?
): LayerT? {
    val newSources = mutableListOf<Source>()
    val sourceCollector: (Source) -> Unit = { newSources.add(it) }

    // A reference only looks up an existing source and adds nothing to newSources. A created
    // source is collected after any nested sources that toSource reported.
    val source = when (this) {
        is SourceReference -> sources.findSource<SourceT>(id, tag)
        else -> createSource<SourceT>(context, tag, sources, sourceCollector)?.also(sourceCollector)
    }

    // Nested sources reported before toSource failed or returned the wrong type are disposed here.
    // A failed reference lookup leaves nothing to dispose.
    if (source == null) {
        newSources.dispose()
        return null
    }

    // New sources go into the map only once a layer exists. Each is keyed by its own id, and an
    // existing entry with the same id is overwritten.
    return try {
        val nestedSourceCollector: (Source) -> Unit = { newSources.add(it) }
        layerFactory(source).also { layer ->
            if (newSources.isNotEmpty()) {
                if (layer == null) {
                    newSources.dispose()
                } else {
                    newSources.forEach { sources[it.id] = it }
                }
            }
        }
    } catch (e: IllegalArgumentException) {
        // Sources created for this call are disposed before rethrowing, and the sources map is
        // left unchanged.
        newSources.dispose()
        throw e
    }
}

/**
 * Creates a layer using a source from the [sources] Map. If [this] is a [SourceReference], attempts to find a source
 * with an id matching [SourceReference.id]. Otherwise, it calls [SourceDto.toSource] to create
 * a new source. If creating a new source, the source will be added to the [sources] Map under its own id.
 *
 * If this function fails to create a source, it will return null. Any new sources created along the way,
 * including nested sources, are disposed.
 *
 * If this function succeeds in creating a source, but fails to create the layer (by [layerFactory] returning null), then
 * any newly created source is disposed instead of being added to [sources]. This includes any nested sources.
 */
internal inline fun <reified SourceT : Source, LayerT : Layer> SourceDto.createLayerWithSource(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    layerFactory: (SourceT, (Source) -> Unit) -> LayerT?
): LayerT? {
    val newSources = mutableListOf<Source>()
    val sourceCollector: (Source) -> Unit = { newSources.add(it) }

    // A reference only looks up an existing source and adds nothing to newSources. A created
    // source is collected after any nested sources that toSource reported.
    val source = when (this) {
        is SourceReference -> sources.findSource<SourceT>(id, tag)
        else -> createSource<SourceT>(context, tag, sources, sourceCollector)?.also(sourceCollector)
    }

    // Nested sources reported before toSource failed or returned the wrong type are disposed here.
    // A failed reference lookup leaves nothing to dispose.
    if (source == null) {
        newSources.dispose()
        return null
    }

    return try {
        val nestedSourceCollector: (Source) -> Unit = { newSources.add(it) }
        // Sources the factory creates are reported through the collector, so they are disposed or
        // registered together with the main source.
        layerFactory(source, nestedSourceCollector).also { layer ->
            if (newSources.isNotEmpty()) {
                if (layer == null) {
                    newSources.dispose()
                } else {
                    // Keyed by each source's own id; an existing entry with the same id is
                    // overwritten.
                    newSources.forEach { sources[it.id] = it }
                }
            }
        }
    } catch (e: IllegalArgumentException) {
        // Sources created for this call are disposed before rethrowing, and the sources map is
        // left unchanged.
        newSources.dispose()
        throw e
    }
}

internal fun Iterable<Source>.dispose() {
    forEach { it.dispose() }
}

fun <SourceT : ParticleSource> ParticleSourceDto.createLayerWithSource(
    sources: MutableMap<String, Source>,
    context: ImportContext,
    tag: String,
    layerFactory: (source: ParticleSource) -> ParticleLayer<SourceT>?
): ParticleLayer<SourceT>? {
    val newSources = mutableListOf<Source>()

    // Each SourceDto passed to this lambda is found or created; only newly created sources are
    // collected for disposal or registration.
    val source = toParticleSource(null) { sourceDto ->
        sourceDto.createOrFindSource(sources, context, tag) { newSources.add(it) }
    }

    if (source == null) {
        newSources.forEach { it.dispose() }
        return null
    }

    // New sources are registered only when the factory returns a layer and are disposed otherwise.
    return layerFactory(source).also { layer ->
        if (newSources.isNotEmpty()) {
            if (layer == null) {
                newSources.forEach { it.dispose() }
            } else {
                newSources.forEach { sources[it.id] = it }
            }
        }
    }
}

private inline fun <reified SourceT : Source> SourceDto.createSource(
    context: ImportContext,
    tag: String,
    sources: Map<String, Source>,
    noinline onNestedSourceCreated: (Source) -> Unit
): SourceT? {
    // Passing the existing sources map lets nested references resolve against sources already
    // known.
    val source = toSource(null, context, sources, onNestedSourceCreated) ?: run {
        val severity = Severity.Warn
        // The check comes first, so no message is built when warnings are filtered out.
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Unable to create source for layer"
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, logTag, null)
            }
        }
        return null
    }

    return if (source is SourceT) {
        source
    } else {
        val severity = Severity.Warn
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Source for layer is wrong type"
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, logTag, null)
            }
        }
        // This source never reaches the collector, so it is disposed here. Its nested sources were
        // already reported and are left to the caller.
        source.dispose()
        null
    }
}

private inline fun <reified SourceT : Source> Map<String, Source>.findSource(id: String, tag: String): SourceT? {
    val source = get(id) ?: run {
        val severity = Severity.Warn
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Unable to find source \"$id\""
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, logTag, null)
            }
        }
        return null
    }
    return if (source is SourceT) {
        source
    } else {
        val severity = Severity.Warn
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Source \"$id\" is wrong type"
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, logTag, null)
            }
        }
        // The found source belongs to the map, so it is not disposed even though its type does not
        // match.
        null
    }
}

/**
 * Attempts to create [SourceT] using [apiKey] (or [ImportContext.sunApiKey] when it is null) and the
 * [ImportContext.httpClient]. Returns null if either of them is missing.
 */
inline fun <reified SourceT : Source> createSunSource(
    tag: String,
    type: String,
    apiKey: String?,
    context: ImportContext,
    factory: (sunApiKey: String, httpClient: HttpClient) -> SourceT
): SourceT? {
    // The client is checked before the key, so when both are missing only the HTTP client warning
    // is logged.
    val httpClient = context.httpClient ?: run {
        val severity = Severity.Warn
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Unable to create $type due to not having access to an HTTP client"
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, logTag, null)
            }
        }
        return null
    }

    // An explicit apiKey takes precedence over the context's key.
    val key = apiKey ?: context.sunApiKey ?: run {
        val severity = Severity.Warn
        if (PangeaLogConfig.minSeverity <= severity) {
            val message = "Unable to create $type due to not having a SUN API Key"
            val logTag = "${PangeaLogConfig.tag}: $tag"
            for (writer in PangeaLogConfig.logWriterList) {
                writer.log(severity, message, logTag, null)
            }
        }
        return null
    }

    return factory(key, httpClient)
}

/**
 * Only SUN raster, feature and grid sources can be serialized; any other source gives null.
 */
internal fun Source.toDto(excludeDefaults: Boolean): SourceDto? {
    return when (this) {
        is SunRasterSource -> toDto(excludeDefaults)
        is SunFeatureSource -> toDto(excludeDefaults)
        is SunGridSource -> toDto(excludeDefaults)
        else -> null
    }
}

/**
 * If [this] is a [SourceReference], attempts to find a source
 * with an id matching [SourceReference.id]. Otherwise, it calls [SourceDto.toSource] to create
 * a new source, which is then passed to [onSourceCreated].
 *
 * If this function fails to find or create a source of type [SourceT], it will return null. A newly created
 * source of the wrong type is disposed.
 */
internal inline fun <reified SourceT : Source> SourceDto.createOrFindSource(
    sources: Map<String, Source>,
    context: ImportContext,
    tag: String,
    noinline onSourceCreated: (Source) -> Unit
): SourceT? {
    return if (this is SourceReference) {
        sources.findSource<SourceT>(id, tag)
    } else {
        // The created source is reported after the nested sources that createSource already
        // reported.
        createSource<SourceT>(context, tag, sources, onSourceCreated)?.also { onSourceCreated(it) }
    }
}
