/*
 * Wraps the callback-based AccessEnabler in suspend functions. Each request method switches to the
 * main thread, parks its continuation in a field, and calls AccessEnabler. The matching on*
 * callback later resumes that continuation and clears the field. Authorization requests are kept
 * per resource id in a map, and concurrent callers for one id are chained. Login URLs, errors and
 * authentication state are also pushed out through shared flows.
 */
package com.velbelix.agency.lib.auth.adobe

import android.content.Context
import com.adobe.adobepass.accessenabler.api.AccessEnabler
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.IAuthErrorLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber

/**
 * The delegate is handed this instance during property initialization, so it is in place before
 * any request method can be called.
 */
class AdobeAuthManager(
    context: Context,
    adobeSoftwareStatement: String,
    val authErrorLogger: IAuthErrorLogger
) {
    var isRegistered = false
        private set
    /**
     * Replay of 1 with DROP_OLDEST means a late collector still receives the most recent login
     * URL, and a newer URL replaces it.
     */
    val loginActionChannel = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_OLDEST)
    /**
     * There is no replay and one extra buffer slot, so an error emitted while nothing collects is
     * lost. A collector that lags by one error can still receive it.
     */
    val exceptionChannel = MutableSharedFlow<Exception>(0, 1)
    /**
     * Replays only the latest authentication state to new collectors.
     */
    val isAuthenticatedBroadcast = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)
    private val accessEnabler = AccessEnabler.Factory.getInstance(context, adobeSoftwareStatement, "com.spectrumlocalnews").also {
        AccessEnabler.setDelegate(AdobeAccessEnablerDelegate(this, authErrorLogger))
    }

    /**
     * Cached result of the last authentication update. onRequestShowProviders reuses it instead of
     * asking again.
     */
    private var isAuthenticated = false

    // Pending callers, resumed by the AccessEnabler delegate callbacks
    private var registerAppContinuation: Continuation<Boolean>? = null
    private var isAuthenticatedContinuation: Continuation<Boolean>? = null
    private var requestAuthenticationContinuation: Continuation<Boolean>? = null
    private var selectProviderContinuation: Continuation<Boolean>? = null
    private var getSelectedProviderContinuation: Continuation<String?>? = null
    /**
     * Shared by getAuthorized and isAuthorized, keyed by resource id. Each value may be a chain of
     * several waiting callers.
     */
    private var authorizationContinuationMutableMap: MutableMap<String, Continuation<String?>> = mutableMapOf()
    private var getPreauthorizedResourcesContinuation: Continuation<List<String>?>? = null
    private var getUserIdContinuation: Continuation<String>? = null
    private var getUserHbaStatusContinuation: Continuation<Boolean>? = null
    private var getUserHouseholdIdContinuation: Continuation<String?>? = null
    private var getUserUpstreamIdContinuation: Continuation<String?>? = null
    private var getUserZipContinuation: Continuation<String?>? = null

    /**
     * Set only once a non-blank navigation URL arrives, and never reset in this class.
     */
    var didRequestWebView = false

    /**
     * Each single-slot field holds one caller. A second call before the callback replaces the
     * first continuation, which is then never resumed by this class.
     */
    suspend fun registerApp(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            registerAppContinuation = continuation
            accessEnabler.setRequestor(REQUESTER_ID)
        }
    }

    suspend fun isAuthenticated(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            isAuthenticatedContinuation = continuation
            accessEnabler.checkAuthentication()
        }
    }

    /**
     * The pending call is resumed either by onIsAuthenticatedUpdated or, earlier, by
     * onRequestShowProviders.
     */
    suspend fun requestAuthentication(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            requestAuthenticationContinuation = continuation
            accessEnabler.getAuthentication()
        }
    }

    /**
     * A null provider passes a null id through to AccessEnabler. The result arrives through
     * onIsAuthenticatedUpdated as the new authentication state.
     */
    suspend fun selectProvider(selectedProvider: AuthProvider?): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            selectProviderContinuation = continuation
            accessEnabler.setSelectedProvider(selectedProvider?.id)
        }
    }

    suspend fun getSelectedProvider(): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String?> { continuation ->
            getSelectedProviderContinuation = continuation
            accessEnabler.getSelectedProvider()
        }
    }

    fun logout() {
        accessEnabler.logout()
    }

    /**
     * Example: caller A is stored for "X". Caller B then stores chain(A, B), and a third caller C
     * stores chain(chain(A, B), C). One onIsAuthorized("X", token) resumes A, B and C in that
     * order.
     */
    suspend fun getAuthorized(resourceId: String = DEFAULT_RESOURCE_ID): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String?> { continuation ->
            authorizationContinuationMutableMap[resourceId] = authorizationContinuationMutableMap[resourceId]?.let { chainContinuations(it, continuation) } ?: continuation
            accessEnabler.getAuthorization(resourceId)
        }
    }

    /**
     * Shares its slot with getAuthorized, so whichever AccessEnabler call answers first for the id
     * resumes callers of both methods.
     */
    suspend fun isAuthorized(resourceId: String = DEFAULT_RESOURCE_ID): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String?> { continuation ->
            authorizationContinuationMutableMap[resourceId] = authorizationContinuationMutableMap[resourceId]?.let { chainContinuations(it, continuation) } ?: continuation
            accessEnabler.checkAuthorization(resourceId)
        }
    }

    suspend fun getPreauthorizedResources(resourcesToCheck: List<String>): List<String>? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<List<String>?> { continuation ->
            getPreauthorizedResourcesContinuation = continuation
            // Copies the list into an ArrayList for the AccessEnabler call.
            accessEnabler.checkPreauthorizedResources(ArrayList(resourcesToCheck))
        }
    }

    suspend fun getUserId(): String = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String> { continuation ->
            getUserIdContinuation = continuation
            accessEnabler.getMetadata(AdobeUserMetadataType.USER_ID.toMetadataKey())
        }
    }

    suspend fun getUserHbaStatus(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            getUserHbaStatusContinuation = continuation
            accessEnabler.getMetadata(AdobeUserMetadataType.HBA_STATUS.toMetadataKey())
        }
    }

    suspend fun getUserHouseholdId(): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String?> { continuation ->
            getUserHouseholdIdContinuation = continuation
            accessEnabler.getMetadata(AdobeUserMetadataType.HOUSEHOLD_ID.toMetadataKey())
        }
    }

    suspend fun getUserUpstreamId(): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String?> { continuation ->
            getUserUpstreamIdContinuation = continuation
            accessEnabler.getMetadata(AdobeUserMetadataType.UPSTREAM_ID.toMetadataKey())
        }
    }

    /**
     * The continuation is typed nullable and the null is mapped to an empty string here.
     * onUserMetadata already sends "" for null metadata.
     */
    suspend fun getUserZip(): String = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<String?> { continuation ->
            getUserZipContinuation = continuation
            accessEnabler.getMetadata(AdobeUserMetadataType.ZIP.toMetadataKey())
        } ?: ""
    }

    /**
     * Records registration state even when no registerApp call is waiting.
     */
    fun onAppRegisterUpdated(isRequesterSet: Boolean) {
        isRegistered = isRequesterSet
        registerAppContinuation?.resume(isRequesterSet)
        registerAppContinuation = null
    }

    /**
     * A single authentication update emits the broadcast and resumes every pending check, provider
     * selection and authentication request with the same value.
     */
    fun onIsAuthenticatedUpdated(isAuthenticated: Boolean) {
        this.isAuthenticated = isAuthenticated
        isAuthenticatedBroadcast.tryEmit(isAuthenticated)
        isAuthenticatedContinuation?.resume(isAuthenticated)
        isAuthenticatedContinuation = null
        selectProviderContinuation?.resume(isAuthenticated)
        selectProviderContinuation = null
        requestAuthenticationContinuation?.resume(isAuthenticated)
        requestAuthenticationContinuation = null
    }

    /**
     * Null or blank URLs are ignored entirely and leave didRequestWebView unchanged.
     */
    fun onNavigateToUrl(url: String?) {
        if (!url.isNullOrBlank()) {
            didRequestWebView = true
            loginActionChannel.tryEmit(url)
        }
    }

    /**
     * Ends a pending requestAuthentication with the cached state, for example false when not yet
     * signed in. It does not wait for a login to complete.
     */
    fun onRequestShowProviders() {
        requestAuthenticationContinuation?.resume(isAuthenticated)
        requestAuthenticationContinuation = null
    }

    fun onGetSelectedProviderResult(mvpd: Mvpd?) {
        getSelectedProviderContinuation?.resume(mvpd?.id)
        getSelectedProviderContinuation = null
    }

    /**
     * The entry is removed before resuming, so a request made during resumption gets a fresh slot.
     * A callback for an id with no waiter does nothing.
     */
    fun onIsAuthorized(resourceId: String, token: String?) {
        authorizationContinuationMutableMap.remove(resourceId)?.resume(token)
    }

    fun onPreauthorizedResources(authorizedResources: List<String>?) {
        getPreauthorizedResourcesContinuation?.resume(authorizedResources)
        getPreauthorizedResourcesContinuation = null
    }

    /**
     * Routes each metadata answer to the waiter for its type. Only the one matching slot is
     * resumed and cleared.
     */
    fun onUserMetadata(userMetadata: AdobeUserMetadata) {
        val metadataType = userMetadata.metadataType
        val metadata = userMetadata.metadata
        Timber.d("User $metadataType: $metadata")
        when (metadataType) {
            AdobeUserMetadataType.USER_ID -> {
                getUserIdContinuation?.resume(metadata ?: "")
                getUserIdContinuation = null
            }

            AdobeUserMetadataType.HBA_STATUS -> {
                // Case-insensitive, so "TRUE" gives true. Null or any other text gives false.
                getUserHbaStatusContinuation?.resume(metadata?.equals("true", true) ?: false)
                getUserHbaStatusContinuation = null
            }

            AdobeUserMetadataType.HOUSEHOLD_ID -> {
                getUserHouseholdIdContinuation?.resume(metadata)
                getUserHouseholdIdContinuation = null
            }

            AdobeUserMetadataType.UPSTREAM_ID -> {
                getUserUpstreamIdContinuation?.resume(metadata)
                getUserUpstreamIdContinuation = null
            }

            AdobeUserMetadataType.ZIP -> {
                getUserZipContinuation?.resume(metadata ?: "")
                getUserZipContinuation = null
            }
        }
    }

    /**
     * Resumes no pending continuation. Errors only reach collectors of exceptionChannel.
     */
    fun onAccessEnablerError(e: AdobeIOException) {
        exceptionChannel.tryEmit(e)
    }

    companion object {
        /**
         * The requester id also serves as the default resource id for authorization calls.
         */
        private const val REQUESTER_ID = "SPECTRUMNEWS"
        const val DEFAULT_RESOURCE_ID = REQUESTER_ID
    }
}

/** One continuation that resumes [first], then [second], so both waiting calls get the result. */
internal fun chainContinuations(first: Continuation<String?>, second: Continuation<String?>): Continuation<String?> =
    object : Continuation<String?> {
        // The chain takes the context of the newest caller.
        override val context = second.context
        override fun resumeWith(result: Result<String?>) {
            // The earlier caller is resumed first. If it throws, the later caller is not resumed.
            first.resumeWith(result)
            second.resumeWith(result)
        }
    }
