/*
 * Writes a ContentFragmentAdd as GraphQL request JSON, one field at a time. Only writing is
 * supported, and reading is rejected because the type is input-only. The two enum fields are
 * written on every call. Each Optional field is written only when it is Present, so an Absent
 * field is left out and Present(null) becomes an explicit JSON null.
 */
package com.velbelix.spectrumnews.data.userprofile.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.userprofile.type.ContentFragmentAdd

object ContentFragmentAdd_InputAdapter : Adapter<ContentFragmentAdd> {
    /**
     * Always throws IllegalStateException, so any attempt to parse a response into this input type
     * fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFragmentAdd {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller must already
     * have opened the enclosing JSON object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentFragmentAdd,
    ) {
        // For example, Optional.Present(null) writes "videoPid": null, while Optional.Absent
        // writes nothing.
        if (value.videoPid is Optional.Present) {
            writer.name("videoPid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.videoPid)
        }
        if (value.associatedArticlePath is Optional.Present) {
            writer.name("associatedArticlePath")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                value.associatedArticlePath)
        }
        // contentType and lastPlatformInteractedWith are not optional, so their enum adapters
        // write them on every call.
        writer.name("contentType")
        ContentTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("lastPlatformInteractedWith")
        Platforms_ResponseAdapter.toJson(writer, customScalarAdapters, value.lastPlatformInteractedWith)
        if (value.playedTime is Optional.Present) {
            writer.name("playedTime")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.playedTime)
        }
        // duration is typed Any?, so NullableAnyAdapter writes whatever value it holds as generic
        // JSON.
        if (value.duration is Optional.Present) {
            writer.name("duration")
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.duration)
        }
    }
}
