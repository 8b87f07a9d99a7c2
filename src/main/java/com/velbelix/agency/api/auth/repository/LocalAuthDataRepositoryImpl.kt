package com.velbelix.agency.api.auth.repository

import androidx.datastore.core.DataStore
import arrow.core.Either
import arrow.core.right
import arrow.core.raise.either
import com.velbelix.agency.api.auth.adobe.UserMetadataType
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.LocalAuthData
import com.velbelix.agency.api.auth.proto.AuthData
import kotlinx.coroutines.flow.first

internal class LocalAuthDataRepositoryImpl(
    private val adobeUserProfileRepository: AdobeUserProfileRepository,
    private val authDataStore: DataStore<AuthData>,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val modemStatusRepository: SpectrumResidentialModemStatusRepository,
    private val requestorId: String,
) : LocalAuthDataRepository {
    override suspend fun getAuthData(): Either<ApiAuthFailure, LocalAuthData> {
        // That Left is dropped here, so hhid becomes "" instead of failing the call, and
        // getAuthData always returns Right.
        val hhid: String = getHhidOrFallback().getOrNull() ?: ""

        // A missing ZIP likewise yields "" instead of an error.
        val zipCode: String = adobeUserProfileRepository
            .getUserMetaDataValue(UserMetadataType.ZIP)
            .getOrNull() ?: ""

        // first() takes a single snapshot, so token, mvpdId and resourceId all come from the same
        // stored AuthData.
        val userAuthStoreModel: AuthData = authDataStore.data.first()
        val token: String = userAuthStoreModel.accessToken.token
        val deviceIdentifier: String = deviceInfoRepository.getDeviceIdentifier()
        val deviceInfo: String = deviceInfoRepository.getDeviceInfo()
        val deviceType: String = deviceInfoRepository.getDeviceType()
        val onSpectrumResidentialModem: Boolean = modemStatusRepository.isUserOnSpectrumResidentialModem()

        val mvpdId: String = userAuthStoreModel.selectedMvpdId
        val resourceId: String = userAuthStoreModel.selectedResourceId

        return LocalAuthData(
            token = token,
            deviceIdentifier = deviceIdentifier,
            deviceInfo = deviceInfo,
            deviceType = deviceType,
            hhid = hhid,
            mvpdId = mvpdId,
            onSpectrumResidentialModem = onSpectrumResidentialModem,
            resourceId = resourceId,
            requestorId = requestorId,
            zipCode = zipCode,
        ).right()
    }

    /**
     * Gets the HHID from the Adobe user profile metadata.
     *
     * If the HHID is not found or is empty, then it falls back to the upstream ID.
     * If that is not found or empty, then as a last resort it falls back to the
     * user ID.
     *
     * Can return an error if the requested metadata value cannot be found.
     */
    private suspend fun getHhidOrFallback(): Either<ApiAuthFailure, String> = either {
        val hhid = adobeUserProfileRepository.getUserMetaDataValue(
            metadata = UserMetadataType.HOUSEHOLD_ID,
            asDefault = true,
        ).getOrNull() ?: ""

        // An empty value counts as missing and falls through to the upstream ID.
        if (hhid.isNotEmpty()) return@either hhid

        val upstreamId: String = adobeUserProfileRepository.getUserMetaDataValue(
            UserMetadataType.UPSTREAM_ID
        ).getOrNull() ?: ""

        if (upstreamId.isNotEmpty()) return@either upstreamId

        // Only this last fallback can fail: bind turns a failed USER_ID lookup into the Left
        // returned by getHhidOrFallback.
        return@either adobeUserProfileRepository.getUserMetaDataValue(UserMetadataType.USER_ID).bind()
    }
}
