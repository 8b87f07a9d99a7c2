/*
 * Gson deserializer for a list of display data blocks that chooses each block's class at run time.
 * A table from type to class is built once by reflection, from the annotation on each listed
 * class's type field. Each element's "type" string is matched to a DisplayDataType constant by
 * name, then to its class, and Gson deserializes the element as that class. Results missing a
 * field marked JsonRequired are dropped, so the list keeps the input order minus the skipped
 * blocks.
 */
package com.velbelix.spectrumnews.repository.api.helper

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.velbelix.spectrumnews.data.ArticleDisplayData
import com.velbelix.spectrumnews.data.ButtonDisplayData
import com.velbelix.spectrumnews.data.ContainerDisplayData
import com.velbelix.spectrumnews.data.DisplayData
import com.velbelix.spectrumnews.data.DisplayDataType
import com.velbelix.spectrumnews.data.DisplayDataTypeField
import com.velbelix.spectrumnews.data.ElectionDisplayData
import com.velbelix.spectrumnews.data.FollowableDisplayData
import com.velbelix.spectrumnews.data.HtmlDisplayData
import com.velbelix.spectrumnews.data.ImageDisplayData
import com.velbelix.spectrumnews.data.InlineVideoDisplayData
import com.velbelix.spectrumnews.data.JsonRequired
import com.velbelix.spectrumnews.data.LiveStreamPromoDisplayData
import com.velbelix.spectrumnews.data.PodcastDisplayData
import com.velbelix.spectrumnews.data.PoliticsHubElectionDisplayData
import com.velbelix.spectrumnews.data.PoliticsHubHomeDisplayData
import com.velbelix.spectrumnews.data.PromoCardDisplayData
import com.velbelix.spectrumnews.data.SpacerDisplayData
import com.velbelix.spectrumnews.data.TextDisplayData
import com.velbelix.spectrumnews.data.TitleDisplayData
import com.velbelix.spectrumnews.data.WhereYouLeftOffDisplayData
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Reads a list of display data blocks: each block's "type" picks the class whose type field
 * is marked for it with [DisplayDataTypeField]. Blocks of an unknown type, and blocks missing a
 * field marked [JsonRequired], are left out.
 */
object DisplayDataListJsonDeserializer : JsonDeserializer<List<DisplayData>> {

    /**
     * A class must be listed here to be read at all, and each listed class must declare a field
     * named type carrying DisplayDataTypeField, or building the table below fails.
     */
    private val classes = listOf(
        ArticleDisplayData::class.java, ButtonDisplayData::class.java, ContainerDisplayData::class.java,
        ElectionDisplayData::class.java, FollowableDisplayData::class.java, HtmlDisplayData::class.java,
        ImageDisplayData::class.java, InlineVideoDisplayData::class.java, LiveStreamPromoDisplayData::class.java,
        PodcastDisplayData::class.java, PoliticsHubElectionDisplayData::class.java, PoliticsHubHomeDisplayData::class.java,
        PromoCardDisplayData::class.java, SpacerDisplayData::class.java, TextDisplayData::class.java,
        TitleDisplayData::class.java, WhereYouLeftOffDisplayData::class.java
    )

    /**
     * One class may claim several types; if two classes claim the same type, toMap keeps the one
     * listed later.
     */
    private val classByType: Map<DisplayDataType, Class<out DisplayData>> = classes.flatMap { clazz ->
        clazz.getDeclaredField("type").getAnnotation(DisplayDataTypeField::class.java).types.map { it to clazz }
    }.toMap()

    /**
     * Anything other than a JSON array reads as an empty list.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<DisplayData> =
        (json as? JsonArray ?: JsonArray()).mapNotNull { element ->
            val type = element.asJsonObject.get("type")?.asString
            // The match is exact and case-sensitive against the enum constant names; a missing
            // type, an unknown name, or a constant with no class in the table all give null.
            val clazz = DisplayDataType.entries.find { it.name == type }?.let { classByType[it] }
            if (clazz == null) {
                Timber.w("Skipping display data of unknown type $type")
                return@mapNotNull null
            }
            // The required-field check runs on the built object, so a required field that Gson
            // left null, whether absent or JSON null, drops the block.
            context.deserialize<DisplayData>(element, clazz).takeIf { hasRequiredFields(it) }
        }

    /**
     * Looks only at fields declared on the block's own class, not inherited ones; all stops at the
     * first missing field, so only that field is logged.
     */
    private fun hasRequiredFields(data: DisplayData): Boolean =
        data.javaClass.declaredFields.filter { it.isAnnotationPresent(JsonRequired::class.java) }.all { field ->
            field.isAccessible = true
            (field.get(data) != null).also { present ->
                if (!present) Timber.w("Skipping ${data.javaClass.simpleName} without ${field.name}")
            }
        }
}
