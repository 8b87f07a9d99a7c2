/*
 * Supplies the device description, identifier and type sent with sign-in requests. The identifier
 * is read from the auth DataStore and is created and saved only while the stored one is empty.
 */
package com.velbelix.agency.api.auth.repository

import android.content.ContentResolver
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import java.util.UUID
import kotlinx.coroutines.flow.first

/** What the sign-in requests tell the server about this device. */
interface DeviceInfoRepository {
    suspend fun getDeviceInfo(): String
    suspend fun getDeviceIdentifier(): String
    suspend fun getDeviceType(): String
}

/** The device id is chosen once and kept in the auth data. */
class DeviceInfoRepositoryImpl(
    private val authDataStore: DataStore<AuthData>,
    private val contentResolver: ContentResolver,
) : DeviceInfoRepository {

    /**
     * NO_WRAP keeps the Base64 text on one line so that it can be sent as a header value.
     */
    override suspend fun getDeviceInfo(): String = Base64.encodeToString(
        """{"model":"${Build.MODEL}","osName":"Android","osVersion":"${Build.VERSION.RELEASE}"}""".toByteArray(),
        Base64.NO_WRAP
    )

    override suspend fun getDeviceIdentifier(): String =
        authDataStore.data.first().deviceIdentifier.ifEmpty {
            // ANDROID_ID is used when available, and a random UUID only when it is null; the id
            // returned is the one read back from the updated store.
            val id = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString()
            authDataStore.updateData { it.toBuilder().setDeviceIdentifier(id).build() }.deviceIdentifier
        }

    override suspend fun getDeviceType(): String = "android"
}
