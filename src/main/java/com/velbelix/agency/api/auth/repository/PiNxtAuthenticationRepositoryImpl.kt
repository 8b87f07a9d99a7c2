/*
 * Authenticates the device against the PiNxt API and keeps the resulting tokens in the `AuthData`
 * DataStore. Each auth call is built from a PKCE challenge, device details and a bearer token from
 * dynamic client registration. A successful auth response leads either to a token refresh or to an
 * auth-code token fetch, which stores the token and then the ID token's service provider. A 403
 * reply is read as an auth response that can carry a registration code to store. A 401 on refresh
 * falls back once to a full authentication check, guarded by a shared flag.
 */
package com.velbelix.agency.api.auth.repository

import android.util.Base64
import androidx.datastore.core.DataStore
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import arrow.retrofit.adapter.either.networkhandling.CallError
import arrow.retrofit.adapter.either.networkhandling.HttpError
import com.google.gson.Gson
import com.velbelix.agency.api.auth.api.PiNxtApi
import com.velbelix.agency.api.auth.data.ApiAuthBadTokenFailure
import com.velbelix.agency.api.auth.data.ApiAuthFailure
import com.velbelix.agency.api.auth.data.ApiAuthOrchestratorBadResponse
import com.velbelix.agency.api.auth.data.IdToken
import com.velbelix.agency.api.auth.data.PiNxtAuthResponse
import com.velbelix.agency.api.auth.data.PiNxtTokenResponse
import com.velbelix.agency.api.auth.data.ResultCodeName
import com.velbelix.agency.api.auth.data.toApiAuthOrchestratorFailure
import com.velbelix.agency.api.auth.proto.AuthData
import com.velbelix.agency.api.auth.proto.PbPiNxtToken
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import timber.log.Timber

class PiNxtAuthenticationRepositoryImpl(
	private val piNxtApi: PiNxtApi,
	private val piNxtTokenRepository: PiNxtTokenRepository,
	private val authDataStore: DataStore<AuthData>,
	private val deviceInfoRepository: DeviceInfoRepository,
	private val pkceRepository: PkceRepository,
	private val adobeDynamicClientRegistrationRepository: AdobeDynamicClientRegistrationRepository,
	private val gson: Gson,
	private val piNxtClientId: String,
	private val requestorId: String,
) : PiNxtAuthenticationRepository {
	/**
	 * Set only while `performRefresh` runs its fallback `checkAuthentication`, so that a nested
	 * refresh that also gets a 401 fails instead of starting another check. It is an instance
	 * field, so it is shared by every call on this repository.
	 */
	private var isRefreshFallbackActive = false

	/**
	 * Unlike `checkAuthentication`, this sends `reportUserData = false` and does not require a
	 * stored MVPD ID; a failed bearer-token fetch ends the block through `bind`.
	 */
	override suspend fun authenticate(
		requestorId: String,
		isOnPlant: Boolean,
	): Either<ApiAuthFailure, Boolean> =
		either {
			val pkceChallenge = pkceRepository.getPkceChallenge()
			val deviceId = deviceInfoRepository.getDeviceIdentifier()
			val deviceType = deviceInfoRepository.getDeviceType()

			val adobeBearerToken =
				adobeDynamicClientRegistrationRepository
					.getBearerToken()
					.bind()

			// On a call error, the `return` leaves the whole function with the `handleAuthNError`
			// result rather than raising inside the `either` block; on success the block's value
			// is the Boolean from `handleAuthNSuccess`.
			piNxtApi
				.auth(
					deviceInfo = deviceInfoRepository.getDeviceInfo(),
					reportUserData = false,
					clientId = piNxtClientId,
					pkceChallenge = pkceChallenge,
					deviceId = deviceId,
					deviceType = deviceType,
					isOnPlantDevice = isOnPlant,
					requestorId = requestorId,
					token = adobeBearerToken,
				).fold(
					{ error -> return handleAuthNError(error) },
					{ success -> handleAuthNSuccess(success, requestorId) },
				)
		}

	override suspend fun checkAuthentication(
		requestorId: String,
		isOnPlant: Boolean,
	): Either<ApiAuthFailure, Boolean> =
		either {
			// If we don't have a MVPD ID, can't auth. Shortcircuit to not authenticated
			if (authDataStore.data
					.first()
					.selectedMvpdId
					.isEmpty()
			) {
				return@either false
			}

			val pkceChallenge = pkceRepository.getPkceChallenge()
			val deviceId = deviceInfoRepository.getDeviceIdentifier()
			val deviceType = deviceInfoRepository.getDeviceType()

			val adobeBearerToken =
				adobeDynamicClientRegistrationRepository
					.getBearerToken()
					.bind()

			// Same request as `authenticate`, except that `reportUserData` is true.
			piNxtApi
				.auth(
					deviceInfo = deviceInfoRepository.getDeviceInfo(),
					reportUserData = true,
					clientId = piNxtClientId,
					pkceChallenge = pkceChallenge,
					deviceId = deviceId,
					deviceType = deviceType,
					isOnPlantDevice = isOnPlant,
					requestorId = requestorId,
					token = adobeBearerToken,
				).fold(
					{ error -> return handleAuthNError(error) },
					{ success -> handleAuthNSuccess(success, requestorId) },
				)
		}

	/**
	 * Only reads tokens through the token repository and performs no refresh; its failure is
	 * passed through unchanged.
	 */
	override suspend fun getAccessToken(): Either<ApiAuthFailure, String> {
		return piNxtTokenRepository
			.getTokens()
			.fold(
				{ error -> error.left() },
				{ success -> success.accessToken.right() },
			)
	}

	/**
	 * Uses the constructor's `requestorId`, not a caller-supplied one. After a successful refresh
	 * it reads the access token back from the store, where `handleAuthZSuccess` or the fallback
	 * check put it.
	 */
	override suspend fun refreshAccessToken(): Either<ApiAuthFailure, String> {
		val refreshToken =
			authDataStore.data
				.first()
				.piNxtToken.refreshToken
		return performRefresh(refreshToken = refreshToken, requestorId = requestorId)
			.fold(
				{ error -> error.left() },
				{
					val accessToken =
						authDataStore.data
							.first()
							.piNxtToken.accessToken
					accessToken.right()
				},
			)
	}

	/**
	 * A failed token request is only logged, so the caller still treats authentication as
	 * successful without a stored token.
	 */
	private suspend fun fetchToken(authCode: String) =
		piNxtApi
			.getToken(
				deviceInfo = deviceInfoRepository.getDeviceInfo(),
				piNxtClientId = piNxtClientId,
				authCode = authCode,
				pkceVerifier = pkceRepository.getPkceVerifier(),
			).fold(
				{ error -> Timber.w("Failed to fetch PiNXT token: $error") },
				{ success -> handleAuthZSuccess(success) },
			)

	/**
	 * A 403 body is parsed as a normal auth response. Authenticated gives `true`, a registration
	 * code is stored and gives `false`, and a null parse or a missing code gives
	 * `ApiAuthOrchestratorBadResponse`. Any other error is mapped by
	 * `toApiAuthOrchestratorFailure`.
	 */
	private suspend fun handleAuthNError(callError: CallError): Either<ApiAuthFailure, Boolean> {
		when {
			(callError is HttpError) && callError.code == 403 -> {
				val piNxtAuthResponse =
					gson.fromJson(callError.body, PiNxtAuthResponse::class.java)
						?: return ApiAuthOrchestratorBadResponse().left()

				return if (piNxtAuthResponse.isAuthenticated) {
					true.right()
				} else {
					val registrationCode = piNxtAuthResponse.authOrchServiceResp?.registrationCode

					if (null != registrationCode) {
						authDataStore.updateData { authData ->
							authData
								.toBuilder()
								.setRegistrationCode(registrationCode.code)
								.build()
						}

						// The registration code is stored before reporting the unauthenticated state
						piNxtAuthResponse.isAuthenticated.right()
					} else {
						ApiAuthOrchestratorBadResponse().left()
					}
				}
			}

			else -> return callError.toApiAuthOrchestratorFailure()
		}
	}

	/**
	 * Returns true only for result code "200" with `PROCESSED`. Refreshing takes priority over
	 * fetching, and neither outcome changes the returned value.
	 */
	private suspend fun handleAuthNSuccess(
		response: PiNxtAuthResponse,
		requestorId: String,
	): Boolean {
		if (response.resultCode == "200" && response.resultCodeName == ResultCodeName.PROCESSED) {
			if (piNxtTokenRepository.shouldRefreshToken()) {
				val refreshToken =
					authDataStore.data
						.first()
						.piNxtToken.refreshToken

				performRefresh(refreshToken, requestorId)
			} else if (piNxtTokenRepository.shouldFetchToken()) {
				// With no auth code in the response, no token is fetched.
				response.authCode?.apply { fetchToken(this) }
			}

			return true
		} else {
			return false
		}
	}

	/**
	 * The expiry is the current time plus `expiresIn` seconds; for example, `expiresIn` 3600
	 * stores an epoch-millisecond value one hour ahead. The stored `PbPiNxtToken` is replaced as a
	 * whole by this builder.
	 */
	private suspend fun handleAuthZSuccess(
		tokenResponse: PiNxtTokenResponse,
		refresh: Boolean = false,
	) {
		val createdAt = LocalDateTime.now().atZone(ZoneId.systemDefault())
		val expiresAtMillis =
			createdAt
				.plusSeconds(tokenResponse.expiresIn)
				.toInstant()
				.toEpochMilli()

		// On refresh, don't write the creation time back
		val builder = PbPiNxtToken.newBuilder()
			.setIdToken(tokenResponse.idToken)
			.setAccessToken(tokenResponse.accessToken)
			.setRefreshToken(tokenResponse.refreshToken)
			.setExpiresAtMillis(expiresAtMillis)

		if (!refresh) {
			builder.setCreatedAtMillis(createdAt.toInstant().toEpochMilli())
		}

		authDataStore
			.updateData { authData ->
				authData
					.toBuilder()
					.setPiNxtToken(builder)
					.build()
			}

		// The parse result is ignored, so a bad ID token leaves the new tokens stored but the
		// service provider unchanged.
		parseUserMetaData(tokenResponse.idToken)
	}

	/**
	 * Splits the JWT on dots and Base64url-decodes the second segment as JSON into `IdToken`. For
	 * "h.p.s" it decodes "p"; `dropLastWhile` drops trailing empty pieces, as in "h.p.". Any
	 * exception, such as a token with no dot, bad Base64 or missing `userMetaData`, becomes
	 * `ApiAuthBadTokenFailure`.
	 */
	private suspend fun parseUserMetaData(encodedIdToken: String): Either<ApiAuthFailure, IdToken> {
		return try {
			val regex = "\\.".toRegex()
			val splitString = regex.split(encodedIdToken).dropLastWhile { it.isEmpty() }

			// The JWT payload is the second segment
			val decodedBody = Base64.decode(splitString[1], Base64.URL_SAFE or Base64.NO_WRAP)
			val jsonBody = String(decodedBody)

			val tokenObj = gson.fromJson(jsonBody, IdToken::class.java)
			val userMetaData = tokenObj.userMetaData

			authDataStore.updateData { authData ->
				authData
					.toBuilder()
					.setServiceProvider(userMetaData.serviceProvider)
					.build()
			}

			tokenObj.right()
		} catch (e: Exception) {
			ApiAuthBadTokenFailure("Failed to parse ID Token").left()
		}
	}

	/**
	 * Authorises the refresh with the stored `accessToken.token`, not the PiNxt access token, and
	 * `!!` throws if it is null. On success the new token is stored with `refresh = true`.
	 */
	private suspend fun performRefresh(
		refreshToken: String,
		requestorId: String,
	): Either<ApiAuthBadTokenFailure, PbPiNxtToken> {
		piNxtApi
			.refreshToken(
				deviceInfo = deviceInfoRepository.getDeviceInfo(),
				deviceId = deviceInfoRepository.getDeviceIdentifier(),
				tvDeviceId = deviceInfoRepository.getDeviceType(),
				piNxtClientId = piNxtClientId,
				refreshToken = refreshToken,
				authToken =
					authDataStore.data
						.first()
						.accessToken.token!!,
				requestorId = requestorId,
			).fold(
				{ error ->
					when {
						(error is HttpError) && (error.code == 401) && !isRefreshFallbackActive -> {
							// A 401 on refresh falls back to a full authentication check; if that
							// reports authenticated, the stored token, which the check may have
							// rewritten, is returned instead of a failure. A 401 met during that check
							// does not fall back again.
							isRefreshFallbackActive = true
							val isAuthenticated =
								try {
									// The fallback check always sends `isOnPlant = false`; a
									// failure result or `false` both count as not authenticated.
									checkAuthentication(requestorId, false).getOrNull() == true
								} finally {
									// Cleared even if the check throws, so later refreshes can
									// fall back again.
									isRefreshFallbackActive = false
								}
							return if (!isAuthenticated) {
								ApiAuthBadTokenFailure("Failed to refresh and checkAuthN with PiNXT tokens").left()
							} else {
								authDataStore.data
									.first()
									.piNxtToken
									.right()
							}
						}

						else -> return ApiAuthBadTokenFailure("Failed to refresh PiNXT token").left()
					}
				},
				{ success -> handleAuthZSuccess(success, true) },
			)

		// Read back after the success branch so that callers get the token as stored.
		return authDataStore.data
			.first()
			.piNxtToken
			.right()
	}
}
