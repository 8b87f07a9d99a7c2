/*
 * Keeps the current sign-in and authorization status with a provider in one StateFlow of
 * AuthState, and hands each actual step to AuthManager. On creation, a startup job checks for an
 * existing session and a selected provider, and preauthorizes when both are present. loginAsync
 * starts a login coroutine. That coroutine first cancels the startup job, any earlier login and
 * any running logout, then registers, authenticates, selects the provider and preauthorizes.
 * authorize later asks for a token for one resource and updates the LoggedIn state. The other
 * flows come straight from AuthManager and are exposed unchanged.
 */
package com.velbelix.agency.lib.auth

import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.velbelix.agency.api.auth.AuthApiState
import com.velbelix.agency.api.auth.data.AuthAnalyticsState
import com.velbelix.agency.api.auth.data.AuthApiType
import com.velbelix.agency.lib.auth.adobe.AdobeIOException
import com.velbelix.agency.lib.auth.adobe.AuthManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import com.velbelix.agency.lib.common.isNotNullAndIsActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * initScope runs only the startup job; all later work runs in scopes that callers pass in, and the
 * jobs are tracked in plain vars.
 */
class AuthStateInteractor(
    initScope: CoroutineScope,
    private val authManager: AuthManager
) {

    /**
     * Points at the newest login only; its completion handler clears it only while no newer login
     * has replaced it.
     */
    internal var loginDeferred: Deferred<AuthState>? = null
    private var logoutJob: Job? = null
    private var preLoginJob: Job? = null

    /**
     * Starts as Retrieving, so collectors see Retrieving until the startup job or a login decides
     * the real state.
     */
    private val _authStateFlow: MutableStateFlow<AuthState> = MutableStateFlow(AuthState.Retrieving)
    val authStateFlow: StateFlow<AuthState> = _authStateFlow.asStateFlow()

    /**
     * Has no replay or buffer, so an analytics event emitted while nobody collects is dropped.
     */
    private val _authAnalyticsSharedFlow = MutableSharedFlow<AuthAnalyticsState>()
    val authAnalyticsSharedFlow: SharedFlow<AuthAnalyticsState> =
        _authAnalyticsSharedFlow.asSharedFlow()

    val loginActionFlow: Flow<String> =
        authManager.loginActionFlow

    val exceptionChannel: MutableSharedFlow<Exception> =
        authManager.exceptionChannel

    val isAuthenticatedFlow: SharedFlow<Boolean> =
        authManager.isAuthenticatedFlow

    val apiStateFlow: StateFlow<AuthApiState> =
        authManager.authApiStateFlow

    private var dismissLoginWebViewHandler: DismissLoginWebViewHandler? = null

    init {
        preLoginJob = initScope.launch {
            _authStateFlow.tryEmit(AuthState.Retrieving)
            // Without an authenticated session there is nothing to restore.
            if (authManager.isAuthenticated().not()) {
                _authStateFlow.tryEmit(AuthState.NotLoggedIn)
                return@launch
            }

            val selectedProvider = authManager.getSelectedProvider()
            val provider = if (selectedProvider != null) {
                AuthProvider(selectedProvider)
            } else null
            if (provider == null) {
                _authStateFlow.tryEmit(AuthState.NotLoggedIn)
                return@launch
            }

            // preauthorize already emits the LoggedIn state itself, so emitting its result again
            // leaves the StateFlow value unchanged.
            val loggedInData = getUserMetadata()
            _authStateFlow.tryEmit(preauthorize(provider, loggedInData))
        }
    }


    fun loginAsync(scope: CoroutineScope, provider: AuthProvider): Deferred<AuthState> {
        // Captured before loginDeferred is replaced, so the new coroutine cancels the previous
        // login rather than itself.
        val oldLoginDeferred = loginDeferred
        Timber.v("loginAsync started")
        val async =
            scope.async {
                cancelPendingJobs(oldLoginDeferred)
                login(provider)
            }
        loginDeferred = async
        // Runs on success, failure and cancellation. A cancelled login therefore turns Pending
        // into NotLoggedIn, or marks an existing LoggedIn state as authorization Failure.
        async.invokeOnCompletion { exception ->
            if (loginDeferred === async) loginDeferred = null

            exception?.let {
                Timber.e(it)
                when (val value = authStateFlow.value) {
                    is AuthState.Pending -> _authStateFlow.tryEmit(AuthState.NotLoggedIn)
                    is AuthState.LoggedIn -> _authStateFlow.tryEmit(
                        value.copy(
                            authorizeState = AuthState.AuthorizeState.Failure
                        )
                    )
                    else -> {}
                }
            }

            Timber.v("loginAsync finished")
        }

        return async
    }

    fun killLoginDeferred(scope: CoroutineScope) {
        // loginDeferred is read when the launched coroutine runs, not when this method is called.
        scope.launch {
            withContext(scope.coroutineContext) {
                cancelPendingJobs(loginDeferred)
            }
        }
    }

    suspend fun getUserMetadata(): UserMetadata {
        return UserMetadata(
            userZip = authManager.getUserZip(),
            householdId = authManager.getUserHouseholdId(),
            networkUserId = authManager.getUserUpstreamId(),
            userId = authManager.getUserId(),
            hbaStatus = authManager.getUserHbaStatus()
        )
    }

    fun logout(scope: CoroutineScope) {
        // The job is kept so that cancelPendingJobs in a later login can cancel it and wait for
        // it.
        logoutJob = scope.launch {
            logout()
        }
    }

    /**
     * Synchronous. Login also calls it when the session belongs to a different provider.
     */
    private fun logout() {
        authManager.logout()
        _authStateFlow.tryEmit(AuthState.NotLoggedIn)
    }

    /**
     * Each job is awaited with cancelAndJoin, so none of its state emissions can land after the
     * new login starts writing. Only preLoginJob is set to null afterwards.
     */
    internal suspend fun cancelPendingJobs(oldLoginDeferred: Deferred<AuthState>?) {
        if (preLoginJob.isNotNullAndIsActive()) {
            Timber.d("Cancelling preLoginJob...")
            preLoginJob?.cancelAndJoin()
            Timber.d("Successfully cancelled preLoginJob")
            preLoginJob = null
        }
        if (oldLoginDeferred.isNotNullAndIsActive()) {
            Timber.d("Cancelling old loginAsync...")
            oldLoginDeferred?.cancelAndJoin()
            Timber.d("Successfully cancelled old loginAsync")
        }
        if (logoutJob.isNotNullAndIsActive()) {
            Timber.d("Cancelling old logoutJob...")
            logoutJob?.cancelAndJoin()
            Timber.d("Successfully cancelled old logoutJob")
        }
    }

    private suspend fun login(authProvider: AuthProvider): AuthState {
        Timber.d("Attempting to log in with provider: $authProvider")
        val newState = AuthState.Pending(authProvider)

        if (authStateFlow.value.isLoggedIn.not()) {
            _authStateFlow.tryEmit(newState)
        }

        authManager.resetAuthApi(authProvider.id)

        if (!authManager.isRegistered) {
            val success = authManager.registerApp()
            if (!success) {
                // A failed registration is reported on exceptionChannel, and the login ends as
                // NotLoggedIn.
                exceptionChannel.tryEmit(AdobeIOException.fromStatus(AdvancedStatus.R400))
                _authStateFlow.tryEmit(AuthState.NotLoggedIn)
                return AuthState.NotLoggedIn
            }
        }

        if (authManager.isAuthenticated()) {
            val selectedProviderId = authManager.getSelectedProvider()
            val selectedProvider = if (selectedProviderId != null) {
                AuthProvider(selectedProviderId)
            } else null
            // Re-logging in with the provider already selected reuses the session and skips
            // requestAuthentication. A different provider logs the old session out first.
            if (selectedProvider != null && authProvider == selectedProvider) {
                val loggedInData = getUserMetadata()
                return preauthorize(selectedProvider, loggedInData)
            } else {
                logout()
            }
        }

        authManager.requestAuthentication()

        // Emitted again because logout may have set NotLoggedIn in the meantime.
        _authStateFlow.tryEmit(newState)
        val result: AuthState = selectProvider(authProvider)
        _authStateFlow.tryEmit(result)

        if (authManager.didRequestWebView) {
            // The flag is reset before dismissing, so a later login does not dismiss a web view it
            // never opened.
            authManager.didRequestWebView = false
            dismissLoginWebViewHandler?.dismissWebView()
        }

        return result
    }

    suspend fun loginCancelled() {
        // Clears the selection and re-initializes the API, so the next login starts fresh.
        authManager.selectProvider(null)
        _authStateFlow.tryEmit(AuthState.NotLoggedIn)
        // Initializing authentication API when login is cancelled
        authManager.initAuthApi()
    }

    suspend fun triggerAuthSuccessfulAnalytics(autoAuth: Boolean) {
        _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthNSuccess(autoAuth = autoAuth))
    }

    suspend fun triggerAuthCancelAnalytics(provider: String?) {
        _authAnalyticsSharedFlow.emit(AuthAnalyticsState.AuthCancel(provider))
    }

    private suspend fun selectProvider(authProvider: AuthProvider): AuthState {
        val providerSelected = authManager.selectProvider(authProvider)

        // A rejected selection ends as NotLoggedIn without any metadata or preauthorization calls.
        if (!providerSelected) return AuthState.NotLoggedIn

        val loggedInData = getUserMetadata()

        return preauthorize(authProvider, loggedInData)
    }

    val isAccessEnablerOverridden get() = authManager.isAccessEnablerOverridden()

    fun setDismissLoginWebViewHandler(handler: DismissLoginWebViewHandler?) {
        dismissLoginWebViewHandler = handler
    }

    /**
     * Null ids are dropped before the call. The default asks about "SPECTRUMNEWS" only.
     */
    private suspend fun getPreauthorizedResources(resourceIds: List<String?> = listOf("SPECTRUMNEWS")) =
        authManager.getPreauthorizedResources(resourceIds.filterNotNull())

    private suspend fun preauthorize(
        authProvider: AuthProvider,
        loggedInData: UserMetadata,
        resourceIds: List<String?> = listOf("SPECTRUMNEWS")
    ): AuthState {
        // For provider id "Spectrum" no lookup is made, and resourceIds is used as given, nulls
        // included. With the default, that gives ["SPECTRUMNEWS"] and PreSuccess.
        val preauthorizedResources = when (authProvider.id) {
            "Spectrum" -> resourceIds
            else -> getPreauthorizedResources(resourceIds)
        }
        Timber.d("Preauthorized resources: $preauthorizedResources")
        // Any non-empty list counts as preauthorized. An empty lookup result gives Failure.
        val authorizeState = when {
            preauthorizedResources.any() -> {
                AuthState.AuthorizeState.PreSuccess
            }
            else -> AuthState.AuthorizeState.Failure
        }
        // The state is emitted here as well as returned, so every caller's state appears on the
        // flow even when the caller ignores the result.
        return AuthState.LoggedIn(
            authProvider,
            authorizeState,
            loggedInData,
            preauthorizedResources,
            isRestApi = authManager.getAuthApiType() == AuthApiType.Rest
        ).also {
            _authStateFlow.tryEmit(it)
        }
    }

    suspend fun authorize(
        authState: AuthState.LoggedIn,
        wasPreviouslyAuthorized: Boolean,
        resourceId: String?
    ): AuthState.AuthorizeState {
        val pendingState = AuthState.AuthorizeState.Pending(wasPreviouslyAuthorized)
        // With resourceId null the list ["SPECTRUMNEWS", null] is filtered down to
        // ["SPECTRUMNEWS"], and the token request below falls back to DEFAULT_RESOURCE_ID.
        val updatedResources = getPreauthorizedResources(listOf("SPECTRUMNEWS", resourceId))
        val updatedAuthState = authState.copy(
            authorizeState = pendingState,
            resourceIds = updatedResources
        )
        // Collectors see the Pending authorization, with the refreshed resources, while the token
        // request suspends.
        _authStateFlow.tryEmit(updatedAuthState)
        val token = authManager.getAuthorized(resourceId ?: AuthManager.DEFAULT_RESOURCE_ID)
        val tokenState = if (token != null) {
            AuthState.AuthorizeState.Success(token)
        } else {
            AuthState.AuthorizeState.Failure
        }
        // Built from the state captured before the token request, so any change made to the flow
        // during that request is overwritten.
        _authStateFlow.tryEmit(updatedAuthState.copy(authorizeState = tokenState))
        return tokenState
    }

    suspend fun getSelectedProvider(): String {
        // The provider in the current state takes priority, then AuthManager's selection, then an
        // empty string when neither exists.
        return authStateFlow.value.currentProvider?.id ?: authManager.getSelectedProvider() ?: ""
    }
}
