package com.velbelix.agency.lib.auth.adobe

import com.adobe.adobepass.accessenabler.models.Mvpd
import com.velbelix.agency.api.auth.AuthAccessEnablerApi
import com.velbelix.agency.api.auth.AuthApi
import com.velbelix.agency.api.auth.AuthApiState
import com.velbelix.agency.api.auth.AuthRestApi
import com.velbelix.agency.api.auth.SpectrumAuth
import com.velbelix.agency.api.auth.data.AuthApiType
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import com.velbelix.spectrumnews.repository.ProviderRepository
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

/**
 * Intended to be the public class that represents all supported Auth API's
 * as a single monolith for auth. This includes the Adobe AccessEnabler SDK
 * and the Spectrum Auth REST API.
 */
class AuthManager(
    authErrorLogger: IAuthErrorLogger,
    private val authApiManager: SpectrumAuth,
    private val providerRepository: ProviderRepository,
    private val requestorId: String
) {
    // Generic `AuthApi` class, not tied to a specific impl.
    private lateinit var authApi: AuthApi
    /**
     * Replays the latest URL to new collectors and never rejects tryEmit, since the oldest value
     * is dropped instead. Because of distinctUntilChanged, a collector does not get the same URL
     * twice in a row.
     */
    private val _loginActionSharedFlow = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_OLDEST)
    val loginActionFlow: Flow<String> = _loginActionSharedFlow.distinctUntilChanged()
    /**
     * Holds at most one undelivered exception.
     */
    val exceptionChannel = MutableSharedFlow<Exception>(0, 1)
    private var isRegisteredMutable = false
    var didRequestWebView = false
    private var isAuthenticated = false

    // properties
    val isRegistered get() = isRegisteredMutable
    /**
     * Holds only the latest auth state, and that value is replayed to late collectors.
     */
    private val _isAuthenticatedSharedFlow = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)
    val isAuthenticatedFlow = _isAuthenticatedSharedFlow.asSharedFlow()

    private val callbackDelegate: AuthCallbackDelegate = AuthCallbackDelegate(this, authErrorLogger)

    /**
     * The state of the Auth API.
     */
    val authApiStateFlow: StateFlow<AuthApiState> =
        runBlocking { (authApiManager.getApi(AuthApiType.Rest) as AuthRestApi).authApiState }

    /**
     * This blocks the constructing thread until the delegate is registered and a first API is
     * chosen. callbackDelegate is declared above, so it already exists when init runs.
     */
    init {
        runBlocking {
            // initialize the AuthApi manager
            authApiManager.init(callbackDelegate)
            initAuthApi()
        }
    }

    /**
     * Returns null until authApi has been assigned, and also for an implementation that is neither
     * REST nor AccessEnabler.
     */
    fun getAuthApiType(): AuthApiType? {
        return if (::authApi.isInitialized) {
            if (authApi is AuthRestApi) {
                AuthApiType.Rest
            } else if (authApi is AuthAccessEnablerApi) {
                AuthApiType.AccessEnabler
            } else {
                null
            }
        } else {
            null
        }
    }

    private var authDetermination = false
    suspend fun initAuthApi() {
        Timber.d("initAuthApi")

        // If there's an override, use that instead of differentiating
        // by REST and AE authApi
        authDetermination = true
        authApiManager.getApiTypeOverride()?.let {
            setAuthApi(it)
            authDetermination = false
            return
        }

        // Get the Rest API as our main reference
        val restAuthApi = authApiManager.getApi(AuthApiType.Rest) as AuthRestApi
        // AUTH-DETERMINATION
        // If the REST API is authenticated, use the REST API. Fall back to AccessEnabler, if not.
        if (restAuthApi.isAuthenticated()) {
            setAuthApi(AuthApiType.Rest)
            authDetermination = false
        } else {
            // Since Rest API isn't authenticated, we use AE by default
            setAuthApi(AuthApiType.AccessEnabler)
            // The answer arrives in onIsAuthenticatedUpdated. While authDetermination is still
            // true, that callback switches to REST if AccessEnabler is not authenticated.
            authApi.checkAuthentication()
        }
    }

    fun isAccessEnablerOverridden(): Boolean {
        // This blocks the calling thread while the override is read.
        return runBlocking { authApiManager.getApiTypeOverride() } == AuthApiType.AccessEnabler
    }

    private fun setAuthApi(authApiType: AuthApiType) {
        Timber.d("setAuthApi(authApiType: $authApiType)")
        // If getApi returns null, authApi keeps whatever it held before.
        runBlocking { authApiManager.getApi(authApiType) }?.let {
            authApi = it
        }
        // Providers are pushed to the REST API each time it is selected, not only on first use.
        if (authApiType == AuthApiType.Rest) {
            (authApi as AuthRestApi).setProviders(providerRepository.mvpds)
        }
    }

    // suspend fun for registerApp
    private var registerAppContinuation: Continuation<Boolean>? = null
    suspend fun registerApp(): Boolean {
        return withContext(Dispatchers.Default) {
            // The continuation is stored before the request is sent, so a callback that fires
            // synchronously still finds it. Only one call of each kind can wait at a time; a
            // second call replaces the stored continuation.
            suspendCancellableCoroutine { continuation ->
                registerAppContinuation = continuation
                authApi.setRequestor(requestorId)
            }
        }
    }

    // suspend fun for isAuthenticated
    private var isAuthenticatedContinuation: Continuation<Boolean>? = null
    suspend fun isAuthenticated(): Boolean {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                isAuthenticatedContinuation = continuation
                authApi.checkAuthentication()
            }
        }
    }

    // suspend fun for requestAuthentication
    private var requestAuthenticationContinuation: Continuation<Boolean>? = null
    suspend fun requestAuthentication(): Boolean {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                requestAuthenticationContinuation = continuation
                authApi.getAuthentication()
            }
        }
    }

    // suspend fun for selectProvider
    private var selectProviderContinuation: Continuation<Boolean>? = null
    suspend fun selectProvider(selectedProvider: AuthProvider?): Boolean {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                selectProviderContinuation = continuation
                authApi.setSelectedProvider(selectedProvider?.id)
            }
        }
    }

    // suspend fun for getSelectedProvider
    private var getSelectedProviderContinuation: Continuation<String?>? = null
    suspend fun getSelectedProvider(): String? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getSelectedProviderContinuation = continuation
                authApi.getSelectedProvider()
            }
        }
    }

    fun logout() {
        authApi.logout()
    }

    // suspend fun for getAuthorized
    private val authorizationContinuationMutableMap =
        Collections.synchronizedMap(mutableMapOf<String, Continuation<String?>>())
    suspend fun getAuthorized(resourceId: String = DEFAULT_RESOURCE_ID): String? {
        return withContext(Dispatchers.Default) {
            // Pending calls are keyed by resourceId. Calls for different resources wait
            // independently, and a repeat call for the same resource waits with the earlier one.
            suspendCancellableCoroutine { continuation ->
                authorizationContinuationMutableMap.merge(resourceId, continuation, ::chainContinuations)
                authApi.getAuthorization(resourceId)
            }
        }
    }

    // suspend fun for getPreauthorizedResources
    private var getPreauthorizedResourcesContinuation: Continuation<List<String>>? = null
    suspend fun getPreauthorizedResources(resourcesToCheck: List<String>): List<String> {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getPreauthorizedResourcesContinuation = continuation
                // A new ArrayList is passed, so the caller's list is not handed over.
                authApi.checkPreauthorizedResources(ArrayList(resourcesToCheck))
            }
        }
    }

    // suspend fun for getUserId
    private var getUserIdContinuation: Continuation<String?>? = null
    suspend fun getUserId(): String? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getUserIdContinuation = continuation
                authApi.getMetadata(AdobeUserMetadataType.USER_ID.toMetadataKey())
            }
        }
    }

    // suspend fun for getUserHbaStatus
    private var getUserHbaStatusContinuation: Continuation<Boolean>? = null
    suspend fun getUserHbaStatus(): Boolean {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getUserHbaStatusContinuation = continuation
                authApi.getMetadata(AdobeUserMetadataType.HBA_STATUS.toMetadataKey())
            }
        }
    }

    // suspend fun for getUserHouseholdId
    private var getUserHouseholdIdContinuation: Continuation<String?>? = null
    suspend fun getUserHouseholdId(): String? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getUserHouseholdIdContinuation = continuation
                authApi.getMetadata(AdobeUserMetadataType.HOUSEHOLD_ID.toMetadataKey())
            }
        }
    }

    // suspend fun for getUserUpstreamId
    private var getUserUpstreamIdContinuation: Continuation<String?>? = null
    suspend fun getUserUpstreamId(): String? {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getUserUpstreamIdContinuation = continuation
                authApi.getMetadata(AdobeUserMetadataType.UPSTREAM_ID.toMetadataKey())
            }
        }
    }

    // suspend fun for getUserZip
    private var getUserZipContinuation: Continuation<String?>? = null
    /**
     * A null result becomes "", so callers never see null.
     */
    suspend fun getUserZip(): String {
        return withContext(Dispatchers.Default) {
            suspendCancellableCoroutine { continuation ->
                getUserZipContinuation = continuation
                authApi.getMetadata(AdobeUserMetadataType.ZIP.toMetadataKey())
            }
        }?: ""
    }

    // auth callback
    fun onAppRegisterUpdated(isRequesterSet: Boolean) {
        isRegisteredMutable = isRequesterSet
        val continuation = registerAppContinuation
        // The API is resumed and then cleared, so each call completes once. A callback with no
        // pending call only updates isRegisteredMutable.
        continuation?.resume(isRequesterSet)
        registerAppContinuation = null // unset the continuation
    }

    // auth callback
    fun onIsAuthenticatedUpdated(isAuthenticated: Boolean) {
        // AUTH-DETERMINATION
        // onIsAuthenticatedUpdated is one of the first sources of info from adobe SDK
        if (authDetermination) {
            // This runs only for the first auth-state callback after initAuthApi chose
            // AccessEnabler without an override.
            authDetermination = false
            // AE being authenticated means we're already using AE
            if (isAuthenticated) {
                Timber.d("AUTH: AE isAuthenticated, using AE")
            } else {
                // if AE is not authenticated, use REST
                Timber.d("AUTH: AE !isAuthenticated, using Rest")
                setAuthApi(AuthApiType.Rest)
            }
        }

        // update the state
        this.isAuthenticated = isAuthenticated
        // This cannot fail, because the flow drops the oldest value instead of suspending. New
        // collectors receive this latest state.
        _isAuthenticatedSharedFlow.tryEmit(isAuthenticated)

        // resume all pending paths
        val tempContinuation1 = isAuthenticatedContinuation
        // One auth-state callback completes any pending isAuthenticated, selectProvider and
        // requestAuthentication call with the same value.
        tempContinuation1?.resume(isAuthenticated)
        isAuthenticatedContinuation = null // unset the continuation

        val tempContinuation2 = selectProviderContinuation
        tempContinuation2?.resume(isAuthenticated)
        selectProviderContinuation = null // unset the continuation

        val tempContinuation3 = requestAuthenticationContinuation
        tempContinuation3?.resume(isAuthenticated)
        requestAuthenticationContinuation = null // unset the continuation
    }

    // auth callback
    fun onNavigateToUrl(url: String?) {
        // Null or blank URLs are ignored, and didRequestWebView is left unchanged for them.
        if (!url.isNullOrBlank()) {
            didRequestWebView = true
            _loginActionSharedFlow.tryEmit(url)
        }
    }

    // auth callback
    fun onRequestShowProviders() {
        val tempContinuation = requestAuthenticationContinuation
        // Showing the provider list ends requestAuthentication with the last recorded state, not a
        // fresh check. That state is false until an auth-state callback has arrived.
        tempContinuation?.resume(isAuthenticated)
        requestAuthenticationContinuation = null // unset the continuation
    }

    // auth callback
    fun onGetSelectedProviderResult(mvpd: Mvpd?) {
        val selectedId = mvpd?.id
        val continuation = getSelectedProviderContinuation
        continuation?.resume(selectedId)
        getSelectedProviderContinuation = null // unset the continuation
    }

    // auth callback
    fun onIsAuthorized(resourceId: String, token: String?) {
        // Removing the entry ensures a continuation is resumed at most once. A resourceId with no
        // pending call is ignored.
        val continuation = authorizationContinuationMutableMap.remove(resourceId)
        continuation?.resume(token) // either a token or null
    }

    // auth callback
    fun onPreauthorizedResources(authorizedResources: List<String>) {
        val continuation = getPreauthorizedResourcesContinuation
        continuation?.resume(authorizedResources)
        getPreauthorizedResourcesContinuation = null // unset the continuation
    }

    // auth callback
    fun onUserMetadata(userMetadata: AdobeUserMetadata) {
        val metadata = userMetadata.metadata
        when (userMetadata.metadataType) {
            AdobeUserMetadataType.USER_ID -> {
                val continuation = getUserIdContinuation
                // A null ID is delivered as "", unlike household and upstream IDs, which pass null
                // through.
                continuation?.resume(metadata?: "")
                getUserIdContinuation = null // unset the continuation
            }
            AdobeUserMetadataType.HBA_STATUS -> {
                // Only a case-insensitive "true" counts. Null or any other text gives false.
                val isHbaStatus =
                    metadata?.equals("true", ignoreCase = true) == true
                val continuation = getUserHbaStatusContinuation
                continuation?.resume(isHbaStatus)
                getUserHbaStatusContinuation = null // unset the continuation
            }
            AdobeUserMetadataType.HOUSEHOLD_ID -> {
                val continuation = getUserHouseholdIdContinuation
                continuation?.resume(metadata)
                getUserHouseholdIdContinuation = null // unset the continuation
            }
            AdobeUserMetadataType.UPSTREAM_ID -> {
                val continuation = getUserUpstreamIdContinuation
                continuation?.resume(metadata)
                getUserUpstreamIdContinuation = null // unset the continuation
            }
            AdobeUserMetadataType.ZIP -> {
                val continuation = getUserZipContinuation
                continuation?.resume(metadata?: "")
                getUserZipContinuation = null // unset the continuation
            }
            else -> {}
        }
    }

    // auth callback on error
    fun onAccessEnablerError(e: AdobeIOException) {
        // Dropped when the one buffered exception has not been taken yet.
        exceptionChannel.tryEmit(e)
    }

    /**
     * Switches to the Auth API that fits the given MVPD, if it isn't already in use.
     * @param mvpdId Id of the current MVPD.
     */
    fun resetAuthApi(mvpdId: String) {
        Timber.d("resetAuthApi(mvpdId: $mvpdId)")
        // If temp-pass
        // we only switch to Access Enabler if it's not
        // already in use.
        if (mvpdId.contains("TempPass")) {
            if (authApi !is AuthAccessEnablerApi) {
                setAuthApi(AuthApiType.AccessEnabler)
            }
        } else {
            // it's not a temp-pass
            // we only switch APIs if there's a difference in impl
            if (isAccessEnablerOverridden()) {
                if (authApi !is AuthAccessEnablerApi) {
                    setAuthApi(AuthApiType.AccessEnabler)
                }
            } else {
                if (authApi !is AuthRestApi) {
                    setAuthApi(AuthApiType.Rest)
                }
            }
        }
    }

    companion object {
        // default resource id
        const val DEFAULT_RESOURCE_ID = "SPECTRUMNEWS"

        const val SPECTRUM_MVPD_ID = "Spectrum"
    }
}
