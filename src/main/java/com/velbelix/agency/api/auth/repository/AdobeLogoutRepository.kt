package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.api.LogoutApi
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.first

/** Signs out of the selected provider. */
interface AdobeLogoutRepository {
    suspend fun logout(requestorId: String)
}

/** The provider, its entitlements and user data are forgotten whatever the server answers. */
internal class AdobeLogoutRepositoryImpl(
    private val logoutApi: LogoutApi,
    private val authDataStore: DataStore<AuthData>,
    private val authRedirectUrl: String,
) : AdobeLogoutRepository {

    override suspend fun logout(requestorId: String) {
        logoutApi.logout(authDataStore.data.first().selectedMvpdId, authRedirectUrl)
        authDataStore.updateData {
            it.toBuilder().clearSelectedMvpdId().clearSelectedResourceId().clearPreauthorizedResources()
                .clearAuthZTokens().clearUserMetaData().build()
        }
    }
}
