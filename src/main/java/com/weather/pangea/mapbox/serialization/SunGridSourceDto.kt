/*
 * Moves a SunGridSource between its serialized form and a live source, in the same way as the
 * other Sun source DTOs: toSource builds the source inside the createSunSource lambda with options
 * made by toOptions, and toDto copies the product and settings but no API key.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.grid.SunGridSource
import com.weather.pangea.source.grid.SunGridSourceOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [SunGridSource]: its product and settings. The API key is written only when given; an export
 * leaves it out, and import then takes [ImportContext.sunApiKey].
 */
@Serializable
@SerialName("SunGridSource")
internal class SunGridSourceDto(
    private val productKey: String,
    private val apiKey: String? = null,
    private val options: SunGridSourceOptionsDto = SunGridSourceOptionsDto(),
) : SourceDto() {
    override fun toSource(key: String?, context: ImportContext): SunGridSource? =
        createSunSource("SunGridSourceImport", "SunGridSource", apiKey, context) { sunApiKey, httpClient ->
            SunGridSource(productKey, sunApiKey, httpClient, options.toOptions(key))
        }
}

/** A [SunGridSource]'s settings; each left out defaults as in [SunGridSourceOptions]. */
@Serializable
internal class SunGridSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val endpoint: String = SunGridSourceOptions().endpoint,
    private val slideSequence: Boolean = true,
    private val tileLimit: Int = 100,
    private val validity: ValidityDto? = null,
) {
    /**
     * Starts from a fresh SunGridSourceOptions and overwrites the five settings the DTO holds.
     */
    internal fun toOptions(key: String?): SunGridSourceOptions = SunGridSourceOptions().apply {
        // Inside apply, the bare names resolve to the options' own properties, so the DTO's values
        // need the qualified this; without it, the right-hand sides would read the options rather
        // than the DTO.
        id = this@SunGridSourceOptionsDto.id.value ?: key
        endpoint = this@SunGridSourceOptionsDto.endpoint
        slideSequence = this@SunGridSourceOptionsDto.slideSequence
        tileLimit = this@SunGridSourceOptionsDto.tileLimit
        // A missing validity becomes INFINITE_FORWARD here, not the INFINITE used for feature
        // sources.
        validity = this@SunGridSourceOptionsDto.validity?.toValidity() ?: Validity.INFINITE_FORWARD
    }
}

internal fun SunGridSource.toDto(excludeDefaults: Boolean): SunGridSourceDto = SunGridSourceDto(
    productKey = productKey,
    options = SunGridSourceOptionsDto(
        id = NullForUndefined(id),
        endpoint = endpoint,
        slideSequence = slideSequence,
        tileLimit = tileLimit,
        validity = validity.toDto(excludeDefaults),
    ),
)
