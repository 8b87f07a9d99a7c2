/*
 * Serializes AuthData to and from protobuf bytes for a DataStore, and supplies a default stamped
 * with the current schema version when nothing is stored yet.
 */
package com.velbelix.agency.api.auth.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.velbelix.agency.api.auth.proto.AuthData
import java.io.InputStream
import java.io.OutputStream

/**
 * This serializer handles storing and retrieving auth [com.velbelix.agency.api.auth.proto.AuthData] in the datastore.
 */
object AuthDataSerializer : Serializer<AuthData> {

    /**
     * Because this stamps version 2, the V2 migration's schemaVersion-below-2 check stays false
     * for a fresh default.
     */
    override val defaultValue: AuthData = AuthData.newBuilder()
        .setSchemaVersion(CURRENT_AUTH_DATA_SCHEMA_VERSION)
        .build()

    override suspend fun readFrom(input: InputStream): AuthData {
        try {
            return AuthData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Only protobuf parse errors are rewrapped, and other IO exceptions propagate
            // unchanged.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }
    override suspend fun writeTo(t: AuthData, output: OutputStream) = t.writeTo(output)
}
