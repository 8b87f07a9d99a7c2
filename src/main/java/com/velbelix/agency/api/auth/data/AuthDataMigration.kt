package com.velbelix.agency.api.auth.data

import androidx.datastore.core.DataMigration
import com.velbelix.agency.api.auth.proto.AuthData

/**
 * Migrations for stored auth data.
 */
sealed class AuthDataMigration : DataMigration<AuthData> {

    companion object {
        fun getMigrations(): List<V2> = listOf(V2())
    }

    /**
     * Resets stored data older than schema version 2 to the default value.
     */
    class V2 : AuthDataMigration() {

        private val migrationTargetVersion = 2

        override suspend fun shouldMigrate(currentData: AuthData): Boolean =
            currentData.schemaVersion < migrationTargetVersion

        /**
         * Discards all stored auth state. The default carries CURRENT_AUTH_DATA_SCHEMA_VERSION
         * (2), so shouldMigrate then returns false and the reset runs once.
         */
        override suspend fun migrate(currentData: AuthData): AuthData = AuthDataSerializer.defaultValue

        override suspend fun cleanUp() { }
    }
}
