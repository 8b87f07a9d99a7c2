package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.first

/** The provider the user signs in with, and the login page of the sign-in service for it. */
interface AdobeAuthenticationRepository {
    suspend fun getLoginUrl(requestorId: String, mvpdId: String): String
    suspend fun getSelectedProvider(): String?
    suspend fun saveSelectedProvider(mvpdId: String)
}

/** The login page comes from a new sign-in session; a failed session gives an empty URL. */
internal class AdobeAuthenticationRepositoryImpl(
    private val sessionRepository: SessionRepository,
    private val authDataStore: DataStore<AuthData>,
) : AdobeAuthenticationRepository {

    override suspend fun getLoginUrl(requestorId: String, mvpdId: String): String =
        sessionRepository.createSession(disableAutoAuthFallback = false, mvpdId = mvpdId).fold({ "" }, { it.url })

    override suspend fun getSelectedProvider(): String? = authDataStore.data.first().selectedMvpdId.ifEmpty { null }

    override suspend fun saveSelectedProvider(mvpdId: String) {
        authDataStore.updateData { it.toBuilder().setSelectedMvpdId(mvpdId).build() }
    }
}
