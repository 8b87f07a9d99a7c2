/*
 * Writes a ContentFragmentUpdate as GraphQL request JSON and rejects parsing. Optional fields are
 * written when Present and skipped when Absent. The two enum fields always appear. Unlike the add
 * adapter, it never sends a duration.
 */
package com.velbelix.spectrumnews.data.userprofile.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.velbelix.spectrumnews.data.userprofile.type.ContentFragmentUpdate

object ContentFragmentUpdate_InputAdapter : Adapter<ContentFragmentUpdate> {
    /**
     * Throws on every call, because an input type is never read back from a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentFragmentUpdate {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Emits only name/value pairs, into an object the caller has already begun.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentFragmentUpdate,
    ) {
        // Present versus Absent decides whether the key appears at all. present() unwraps a
        // Present value, so a held null is sent as JSON null.
        if (value.videoPid is Optional.Present) {
            writer.name("videoPid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.videoPid)
        }
        if (value.associatedArticlePath is Optional.Present) {
            writer.name("associatedArticlePath")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                value.associatedArticlePath)
        }
        // The required fields are written unconditionally, after the optional identifiers and
        // before playedTime.
        writer.name("contentType")
        ContentTypeEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.contentType)
        writer.name("lastPlatformInteractedWith")
        Platforms_ResponseAdapter.toJson(writer, customScalarAdapters, value.lastPlatformInteractedWith)
        // For example, Optional.Present(42) writes "playedTime": 42, and Optional.Absent omits the
        // key.
        if (value.playedTime is Optional.Present) {
            writer.name("playedTime")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.playedTime)
        }
    }
}
