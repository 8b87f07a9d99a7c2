/*
 * Moves a SunFeatureSource between its serialized form and a live source. On import, toSource
 * hands building to createSunSource, whose lambda supplies the API key and HTTP client, and the
 * options DTO becomes SunFeatureSourceOptions with the map key as the fallback id. On export,
 * toDto fills only the product and options, so apiKey stays at its null default.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.feature.SunFeatureSource
import com.weather.pangea.source.feature.SunFeatureSourceOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [SunFeatureSource]: its product and settings. The API key is written only when given; an export
 * leaves it out, and import then takes [ImportContext.sunApiKey].
 */
@Serializable
@SerialName("SunFeatureSource")
internal class SunFeatureSourceDto(
    private val productKey: String,
    private val apiKey: String? = null,
    private val options: SunFeatureSourceOptionsDto = SunFeatureSourceOptionsDto(),
) : SourceDto() {
    override fun toSource(key: String?, context: ImportContext): SunFeatureSource? =
        createSunSource("SunFeatureSourceImport", "SunFeatureSource", apiKey, context) { sunApiKey, httpClient ->
            SunFeatureSource(productKey, sunApiKey, httpClient, options.toOptions(key))
        }
}

/** A [SunFeatureSource]'s settings; each left out defaults as in [SunFeatureSourceOptions]. */
@Serializable
internal class SunFeatureSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val endpoint: String = SunFeatureSource.DEFAULT_ENDPOINT,
    private val validity: ValidityDto? = null,
) {
    /**
     * An id absent from the input falls back to key, so with no id and key "alerts" the source
     * gets id "alerts"; a missing validity becomes Validity.INFINITE.
     */
    internal fun toOptions(key: String?): SunFeatureSourceOptions = SunFeatureSourceOptions()
        .withId(id.value ?: key)
        .withEndpoint(endpoint)
        .withValidity(validity?.toValidity() ?: Validity.INFINITE)
}

/**
 * With excludeDefaults, an INFINITE validity is written as null, which toOptions reads back as
 * INFINITE, so the value survives the round trip.
 */
internal fun SunFeatureSource.toDto(excludeDefaults: Boolean): SunFeatureSourceDto = SunFeatureSourceDto(
    productKey = productKey,
    options = SunFeatureSourceOptionsDto(
        id = NullForUndefined(id),
        endpoint = endpoint,
        validity = validity.takeUnless { excludeDefaults && it == Validity.INFINITE }
            ?.let { ValidityDto(it.backward, it.forward) },
    ),
)
