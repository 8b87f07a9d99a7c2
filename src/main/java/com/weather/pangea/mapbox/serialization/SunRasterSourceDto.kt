/*
 * Moves a SunRasterSource, identified by its product key and product set, between its serialized
 * form and a live source. Import builds the source in the createSunSource lambda with options from
 * toOptions. Export reads the settings back through the source's experimental toOptions and writes
 * them without an API key.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.raster.SunRasterSource
import com.weather.pangea.source.raster.SunRasterSourceOptions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A [SunRasterSource]: its product and settings. The API key is written only when given; an export
 * leaves it out, and import then takes [ImportContext.sunApiKey].
 */
@Serializable
@SerialName("SunRasterSource")
internal class SunRasterSourceDto(
    private val productKey: String,
    private val productSet: String,
    private val apiKey: String? = null,
    private val options: SunRasterSourceOptionsDto = SunRasterSourceOptionsDto(),
) : SourceDto() {
    override fun toSource(key: String?, context: ImportContext): SunRasterSource? =
        createSunSource("SunRasterSourceImport", "SunRasterSource", apiKey, context) { sunApiKey, httpClient ->
            SunRasterSource(productKey, productSet, sunApiKey, httpClient, options.toOptions(key))
        }
}

/** A [SunRasterSource]'s settings; each left out defaults as in [SunRasterSourceOptions]. */
@Serializable
internal class SunRasterSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val endpoint: String = SunRasterSourceOptions().endpoint,
    private val slideSequence: Boolean = true,
    private val tileLimit: Int = 100,
    private val validity: ValidityDto? = null,
) {
    /**
     * Overwrites the five settings the DTO holds on a new SunRasterSourceOptions; the qualified
     * this is needed because, inside apply, the bare names resolve to the options' own properties.
     */
    internal fun toOptions(key: String?): SunRasterSourceOptions = SunRasterSourceOptions().apply {
        // An absent id falls back to the map key passed to toSource.
        id = this@SunRasterSourceOptionsDto.id.value ?: key
        endpoint = this@SunRasterSourceOptionsDto.endpoint
        slideSequence = this@SunRasterSourceOptionsDto.slideSequence
        tileLimit = this@SunRasterSourceOptionsDto.tileLimit
        // Absent validity defaults to INFINITE_FORWARD, the same as for grid sources.
        validity = this@SunRasterSourceOptionsDto.validity?.toValidity() ?: Validity.INFINITE_FORWARD
    }
}

/**
 * The opt-in is needed for the source's toOptions call, which is marked experimental.
 */
@OptIn(ExperimentalPangeaApi::class)
internal fun SunRasterSource.toDto(excludeDefaults: Boolean): SunRasterSourceDto {
    // Endpoint, slide sequence, tile limit and validity come from this options snapshot, while the
    // id and the product fields are read from the source itself.
    val options = toOptions()
    return SunRasterSourceDto(
        productKey = productKey,
        productSet = productSet,
        options = SunRasterSourceOptionsDto(
            id = NullForUndefined(id),
            endpoint = options.endpoint,
            slideSequence = options.slideSequence,
            tileLimit = options.tileLimit,
            validity = options.validity.toDto(excludeDefaults),
        ),
    )
}
