/*
 * Stores LightPreset as a lowercase string and maps custom, day, dawn, dusk and night to the
 * matching constants in both directions.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.mapbox.LightPreset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LightPresetSerializer : KSerializer<LightPreset> {
    /**
     * The String descriptor makes the preset appear as a string value.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): LightPreset {
        val surrogateSerializer = String.serializer()
        // Matching is exact and case-sensitive, so "Day" or "DAY" throws IllegalArgumentException
        // just like an unknown name.
        return when (val surrogate = surrogateSerializer.deserialize(decoder)) {
            "custom" -> LightPreset.CUSTOM
            "day" -> LightPreset.DAY
            "dawn" -> LightPreset.DAWN
            "dusk" -> LightPreset.DUSK
            "night" -> LightPreset.NIGHT
            else -> throw IllegalArgumentException("$surrogate not a valid LightPreset")
        }
    }

    override fun serialize(encoder: Encoder, value: LightPreset) {
        val surrogateSerializer = String.serializer()
        // Each string here must equal its case in deserialize so that a preset that is written
        // reads back unchanged.
        val surrogate = when (value) {
            LightPreset.CUSTOM -> "custom"
            LightPreset.DAY -> "day"
            LightPreset.DAWN -> "dawn"
            LightPreset.DUSK -> "dusk"
            LightPreset.NIGHT -> "night"
        }
        surrogateSerializer.serialize(encoder, surrogate)
    }
}
