package com.velbelix.agency.api.auth.repository

import arrow.core.Either
import arrow.core.right
import androidx.datastore.core.DataStore
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ApiAuthZUnauthorizedResourceFailure
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.first

/** The entitlement checks of the selected provider for the app's resources. */
interface AdobeAuthorizationRepository {
    suspend fun preAuthorization(requestorId: String, resources: List<String>, forceRefresh: Boolean): Either<ApiAuthFailure, List<String>>
    suspend fun startAuthorization(requestorId: String, resourceId: String)
    suspend fun getAuthorizationToken(requestorId: String, resourceId: String): Either<ApiAuthFailure, String>
}

/** Asks the decision service for the provider stored as selected. */
internal class AdobeAuthorizationRepositoryImpl(
    private val decisionRepository: DecisionRepository,
    private val authDataStore: DataStore<AuthData>,
) : AdobeAuthorizationRepository {

    /** Without [forceRefresh], the resources that the last answer entitled are used when there are any. */
    override suspend fun preAuthorization(
        requestorId: String,
        resources: List<String>,
        forceRefresh: Boolean
    ): Either<ApiAuthFailure, List<String>> {
        val authData = authDataStore.data.first()
        if (!forceRefresh) {
            authData.preauthorizedResourcesList.filter { it in resources }.takeIf { it.isNotEmpty() }?.let { return it.right() }
        }
        return decisionRepository.preauthorize(authData.selectedMvpdId, resources)
    }

    override suspend fun startAuthorization(requestorId: String, resourceId: String) {
        authDataStore.updateData { it.toBuilder().setSelectedResourceId(resourceId).build() }
    }

    /** Any failure means the provider does not entitle the user to the resource. */
    override suspend fun getAuthorizationToken(requestorId: String, resourceId: String): Either<ApiAuthFailure, String> =
        decisionRepository.getAuthorizationToken(authDataStore.data.first().selectedMvpdId, resourceId, isTempPass = false)
            .mapLeft { ApiAuthZUnauthorizedResourceFailure(resourceId, it.toString()) }
}
