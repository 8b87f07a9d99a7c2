/*
 * Decodes radar volumes from JSON and builds a SunRadarVolume for one product. The timestamp is
 * parsed once, and the same validity is given to the volume and to each kept sweep. Derived
 * products draw their sweeps from derivedProducts; the others draw from the filtered sweep list.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlin.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Reads the volume list; fields the source does not use are skipped.
 */
internal val sunRadarVolumesDecoder = Json { ignoreUnknownKeys = true }

@Serializable
internal class SunRadarVolumeDto(
    internal val volumeDateTime: String,
    internal val volumeCoveragePattern: Int,
    internal val sweeps: List<SunRadarSweepDto>,
    internal val derivedProducts: List<SunRadarDerivedDto> = emptyList(),
) {
    internal fun toSunRadarVolume(
        validity: Validity,
        product: RadarProduct,
    ): SunRadarVolume {
        val sunProductName = product.sunName
        val time = DataTimeInstant(Instant.parse(volumeDateTime), validity)
        val sweeps =
            if (product.derived) {
                // Only entries whose product equals sunName are kept, and an absent
                // derivedProducts field defaults to empty, which yields a volume with no sweeps.
                derivedProducts
                    .filter { it.product == sunProductName }
                    .map { it.toSunRadarSweep(validity) }
            } else {
                // A reflectivity sweep with splitCut set is dropped even when its
                // availableProducts lists the product.
                sweeps
                    .filterNot {
                        // Skip split-cut sweeps for reflectivity and sweeps lacking the product
                        (it.splitCut && product == RadarProduct.REFLECTIVITY) ||
                            !it.availableProducts.contains(sunProductName)
                    }.map {
                        it.toSunRadarSweep(validity)
                    }
            }

        return SunRadarVolume(
            time,
            sweeps,
            volumeCoveragePattern,
        )
    }
}
