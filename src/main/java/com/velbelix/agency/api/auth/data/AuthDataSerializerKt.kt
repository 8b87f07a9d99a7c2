/*
 * Holds the schema version that AuthDataSerializer stamps into its default AuthData.
 */
@file:JvmName("AuthDataSerializerKt")

package com.velbelix.agency.api.auth.data

internal const val CURRENT_AUTH_DATA_SCHEMA_VERSION = 2
