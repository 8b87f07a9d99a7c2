/*
 * Exposes sign-in, sign-out, trial and temp-pass state to the UI on top of an AuthStateInteractor.
 * The interactor's flows are turned into channels, and endless loops in authViewModelScope receive
 * from them. One loop hands login URLs to the host web view and one copies auth states into
 * authState. One finishes combined logout-then-login or logout-then-trial actions once
 * authentication drops, and one rethrows interactor exceptions into the scope's handler. The
 * handler sets hasError, forwards Adobe IO errors to authException and adds other errors to
 * exceptions. Flags set by public methods such as login, logoutAndRelogin and
 * logoutAndRestartTrial are read and cleared later by those loops, so their effect arrives
 * asynchronously.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.velbelix.agency.api.auth.AuthApiState
import com.velbelix.agency.api.auth.data.AuthAnalyticsState
import com.velbelix.agency.lib.auth.AuthProvider
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.agency.lib.auth.adobe.AdobeIOException
import com.velbelix.agency.lib.common.isRooted
import com.velbelix.spectrumnews.data.SpectrumNewsException
import com.velbelix.spectrumnews.data.TrialConfigs
import com.velbelix.spectrumnews.data.mvpd.Providers
import com.velbelix.spectrumnews.repository.ProviderRepository
import com.velbelix.spectrumnews.repository.SpectrumResidentialModemStatusRepository
import com.zhuinden.flowcombinetuplekt.combineTuple
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * A URL that starts with this scheme is never treated as a logout, even when it contains the
 * logout path.
 */
private const val ADOBEPASS_REDIRECT_URL_SCHEME = "adobepass"
/**
 * A URL containing this path at any index above 0 is passed to the host web view; at index 0 it
 * does not match.
 */
private const val SP_URL_PATH_GET_AUTHENTICATION = "/authenticate/saml"
private const val SP_URL_PATH_LOGOUT = "/logout"

/**
 * getTrialConfigs is invoked again on every use, so the trial provider id and reminder interval
 * come from the config as it is at that moment.
 */
class AuthViewModel(
    private val getTrialConfigs: () -> TrialConfigs,
    private val authStateInteractor: AuthStateInteractor,
    private val providerRepository: ProviderRepository,
    private val spectrumResidentialModemStatusRepository: SpectrumResidentialModemStatusRepository
) : ExceptionHandlingViewModel() {

    /**
     * Supplied by the host view through setLoginWebViewHandler; while null, launch and dismiss
     * requests are silently dropped, and onCleared sets it back to null.
     */
    private var loginWebViewHandler: LoginWebViewHandler? = null

    // True only if this object triggered sign-in
    private var isUserInitiatedSignIn = false

    // True only when the user relogin flow has been started
    private var isUserReloggingIn = false

    // True only if the sign-in was initiated by the app
    var appInitiatedSignIn = false
        private set

    // True only when a logout and a login has been started as one combined action
    private var isLogoutAndReloginStarted = false

    // True only when a logout and starting trial was started as one combined action
    private var isLogoutAndRestartTrialStarted = false

    // Stores the MVPD ID when a logout and relogin is started as one combined action
    private var logoutAndReloginMvpdId = "Spectrum"

    /**
     * While true, the next login URL received is consumed without opening the web view and the
     * flag is reset; because both writes use postValue, the change lands only after the main
     * thread processes it.
     */
    private val _userClickedLogout = MutableLiveData(false)
    /**
     * Set by logoutAndOnComplete and run at most once, on the next unauthenticated event, then
     * dropped; a second call before that replaces the first callback.
     */
    private var singleUseLogoutHandler: (() -> Unit)? = null

    var userReturnedFromLogin = false
        private set

    /**
     * Written by the auth-state loop only when the provider is classified as TRIAL or TEMP_PASS,
     * so it keeps the last such state.
     */
    private var currentPassOrTrialProvider: AuthState? = null
    /**
     * Null until fetchProviders finishes; until then providerType classifies every provider other
     * than the trial one as TEMP_PASS.
     */
    private var providers: Providers? = null
    /**
     * Replaced by each attemptLogin, so it refers only to the latest login attempt.
     */
    private lateinit var deferredAuthStrongReference: Deferred<AuthState>

    /**
     * Shares viewModelScope's job, so its coroutines end with the ViewModel and, under that
     * supervisor job, a failing child does not cancel its siblings but reaches this handler
     * instead.
     */
    private val authViewModelScope =
        CoroutineScope(
            viewModelScope.coroutineContext +
                object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                    override fun handleException(
                        context: CoroutineContext,
                        exception: Throwable
                    ) {
                        // Closed-channel exceptions are expected once onCleared cancels the
                        // channels, so they are only logged.
                        when (exception) {
                            is IOException -> {
                                Timber.e(exception, "Failed to authenticate.")
                                _hasError.value = true
                                // Only the AdobeIOException subtype goes to authException; trySend
                                // on this unbuffered channel succeeds only if a collector is
                                // waiting at that moment, otherwise the value is dropped.
                                when (exception) {
                                    is AdobeIOException -> _authException.trySend(exception)
                                }
                            }
                            is ClosedSendChannelException -> Timber.e(
                                exception,
                                "Ignore this if onCleared was called"
                            )
                            is ClosedReceiveChannelException -> Timber.e(
                                exception,
                                "Ignore this if onCleared was called"
                            )
                            else -> {
                                Timber.e(exception, "Unhandled exception")
                                // Throwing inside the try sends either RootedDeviceException or
                                // the original exception into the same catch, so exactly one of
                                // them is added to exceptions; a Throwable that is not an
                                // Exception is not caught here.
                                try {
                                    if (debugForceIsRooted || isRooted) {
                                        Timber.e(Exception("Unable to make network call: Device is rooted"))
                                        throw SpectrumNewsException.RootedDeviceException
                                    } else {
                                        throw exception
                                    }
                                } catch (e: Exception) {
                                    exceptions += setOf(e)
                                }
                            }
                        }
                    }
                }
        )

    /**
     * Sits between the interactor and the host handler: SAML authentication URLs open the web
     * view, non-adobepass URLs containing the logout path trigger logout(), and any other URL,
     * such as one starting with "adobepass" that contains "/logout", is ignored.
     */
    private val localLoginWebViewHandler = object : LoginWebViewHandler {
        override fun launchWebView(url: String) {
            when {
                url.indexOf(SP_URL_PATH_GET_AUTHENTICATION) > 0 -> loginWebViewHandler?.launchWebView(url)
                !url.startsWith(ADOBEPASS_REDIRECT_URL_SCHEME) && url.indexOf(SP_URL_PATH_LOGOUT) > 0 -> logout()
            }
        }

        override fun dismissWebView() {
            loginWebViewHandler?.dismissWebView()
        }
    }

    /**
     * Set true by the handler's IO branch and reset by clearError, which also runs at the start of
     * every login attempt.
     */
    private val _hasError = MutableLiveData(false)
    val hasError: LiveData<Boolean> get() = _hasError

    /**
     * Receivers get null after clearIOException; because of distinctUntilChanged, the same
     * exception sent twice in a row reaches collectors only once unless a null comes between them.
     */
    private val _authException = Channel<AdobeIOException?>()
    val authException: Flow<AdobeIOException?> = _authException.receiveAsFlow().distinctUntilChanged()

    /**
     * Each AuthNSuccess event gets the current actionPageName stamped into it, and the page name
     * is then cleared, so a page name applies to only one success event.
     */
    val authAnalyticsFlow: Flow<AuthAnalyticsState> =
        authStateInteractor.authAnalyticsSharedFlow
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
            .map {
                if (it is AuthAnalyticsState.AuthNSuccess) {
                    it.copy(actionPageName = actionPageName)
                        .also { updateActionPageName("") }
                } else it
            }

    /**
     * Changed only by updateTrialState; tryEmit on a MutableStateFlow always succeeds.
     */
    private val _trialState: MutableStateFlow<TrialState> = MutableStateFlow(TrialState.NotStarted)
    val trialState: StateFlow<TrialState> = _trialState.asStateFlow()

    // Used for representing current authState
    private val loginStateMutable = MutableLiveData<AuthState>(AuthState.Retrieving)
    /**
     * Starts as Retrieving and is written only by the auth-state loop and by resetLoginState.
     */
    val authState: LiveData<AuthState> get() = loginStateMutable

    val isAuthenticatedFlow: SharedFlow<Boolean> = authStateInteractor.isAuthenticatedFlow
        .shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Has no initial value, so isUserOnASpectrumModem emits nothing until
     * checkIfUserIsOnASpectrumModem posts a result, and repeated equal results are not emitted
     * again.
     */
    private val _isUserOnASpectrumModem = MutableLiveData<Boolean>()
    val isUserOnASpectrumModem: LiveData<Boolean> = _isUserOnASpectrumModem.distinctUntilChanged()

    // Current actionPageName
    private var actionPageName = ""

    /**
     * Property initializers run top to bottom, so these channels must be declared above the jobs
     * that receive from them; each channel collects in viewModelScope from the moment it is
     * created.
     */
    private val loginActionReceiveChannel = authStateInteractor
        .loginActionFlow
        .shareIn(viewModelScope, SharingStarted.Lazily)
        .produceIn(viewModelScope)
    private val loginStateReceiveChannel = authStateInteractor
        .authStateFlow
        .shareIn(viewModelScope, SharingStarted.Lazily)
        .produceIn(viewModelScope)
    /**
     * distinctUntilChanged means the logout loop reacts only to changes, for example true to
     * false, and not to a repeated false.
     */
    private val authenticationReceiveChannel = authStateInteractor
        .isAuthenticatedFlow
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Lazily)
        .produceIn(viewModelScope)
    private val exceptionReceiveChannel = authStateInteractor.exceptionChannel.produceIn(viewModelScope)

    /**
     * Jobs
     */
    private val launchLoginWebViewJob = authViewModelScope.launch {
        // Each receive suspends until the interactor offers a login URL.
        while (isActive) {
            val selectedMvpdUrl = loginActionReceiveChannel.receive()
            // A null flag value drops the URL without resetting anything.
            when (_userClickedLogout.value) {
                null -> {}
                true -> setUserClickedLogout(false)
                false -> localLoginWebViewHandler.launchWebView(selectedMvpdUrl)
            }
        }
    }

    /**
     * Rethrowing in a new child coroutine lets the scope handler treat interactor exceptions like
     * its own, while only the child fails and this loop keeps receiving.
     */
    private val throwExceptionJob = authViewModelScope.launch {
        while (isActive) {
            val exception: Exception = exceptionReceiveChannel.receive()
            // Rethrow inside the scope so its exception handler processes it
            authViewModelScope.launch { throw exception }
        }
    }
    /**
     * Used for storing current provider A.K.A mvpd Id
     */
    private val updateLoginStateMutableJob = authViewModelScope.launch {
        while (isActive) {
            val state = loginStateReceiveChannel.receive()
            // Only a state that differs from the current one is applied; a logged-in state records
            // whether this ViewModel started the sign-in, then resets that flag and ends any
            // relogin.
            if (state != loginStateMutable.value) {
                if (state.isLoggedIn) {
                    isUserReloggingIn = false
                    (state as AuthState.LoggedIn).setUserInitiated(isUserInitiatedSignIn)
                    isUserInitiatedSignIn = false
                }
                loginStateMutable.value = state
                // providerType reads authState.value, so this check must follow the assignment
                // above or it would classify the previous state.
                if (providerType == ProviderType.TRIAL ||
                    providerType == ProviderType.TEMP_PASS
                ) {
                    currentPassOrTrialProvider = authState.value
                }
            }
        }
    }

    /**
     * Used for responding to logout events
     * If we want to logout and then login, we need to check to see
     * if the user is authenticated and then start the login procedure.
     */
    private val responseToLogoutJob = authViewModelScope.launch {
        while (isActive) {
            val isUserAuthenticated = authenticationReceiveChannel.receive()
            // Runs only when authentication turns false: a pending relogin signs in with the
            // stored id, which is then reset to "Spectrum"; a pending trial restart calls
            // startTrial; then the one-shot logout callback runs.
            if (!isUserAuthenticated) {
                if (isLogoutAndReloginStarted) {
                    isLogoutAndReloginStarted = false
                    isUserReloggingIn = true
                    login(logoutAndReloginMvpdId)
                    logoutAndReloginMvpdId = "Spectrum"
                }

                if (isLogoutAndRestartTrialStarted) {
                    isLogoutAndRestartTrialStarted = false
                    startTrial()
                }

                singleUseLogoutHandler?.invoke()
                singleUseLogoutHandler = null
            }
        }
    }

    /**
     * Runs after every property initializer above, so all four loops are already running.
     */
    init {
        Timber.v("Initializing AuthViewModel and subscribing to AuthStateInteractor")

        authViewModelScope.launch {
            // True when the API reports success but the auth state has not yet become LoggedIn.
            val isLoginSuccess = { authApiState: AuthApiState, lastAuthState: AuthState ->
                authApiState is AuthApiState.LoginSuccessful && lastAuthState !is AuthState.LoggedIn
            }

            combineTuple(
                authStateInteractor.apiStateFlow.shareIn(scope = this, started = SharingStarted.Lazily),
                authStateInteractor.authStateFlow.shareIn(scope = this, started = SharingStarted.Lazily)
            ).map { (apiState, state) ->
                if (isLoginSuccess(apiState, state)) {
                    // Holding back LoginSuccessful until the state is LoggedIn means analytics
                    // fire once: (LoginSuccessful, Retrieving) maps to Init, then
                    // (LoginSuccessful, LoggedIn) passes through, and distinctUntilChanged blocks
                    // repeats.
                    AuthApiState.Init
                } else apiState
            }.distinctUntilChanged()
                .shareIn(viewModelScope, SharingStarted.Eagerly)
                .collect { apiState ->
                    when (apiState) {
                        is AuthApiState.LoginSuccessful -> {
                            handleSuccessfulLoginAnalytics(autoAuth = apiState.autoAuth)
                        }
                        is AuthApiState.LoginCancelled -> {
                            handleCancelledLoginAttempt()
                        }
                        else -> Unit
                    }
                }
        }

        // Routes the interactor's web-view requests through the URL filter above, never straight
        // to the host.
        authStateInteractor.setDismissLoginWebViewHandler(localLoginWebViewHandler)
        // Providers load asynchronously, so providerType may return TEMP_PASS for a configured
        // provider until this finishes.
        fetchProviders()
    }

    /**
     * Returns a new LiveData holding the interval at call time; it never updates afterwards.
     */
    fun getReminderInterval(): LiveData<Int> = MutableLiveData(getTrialConfigs().reminderInterval)

    /**
     * True while a relogin or trial restart is pending or underway.
     */
    fun getIsUserReloggingIn() = isUserReloggingIn || isLogoutAndReloginStarted || isLogoutAndRestartTrialStarted

    /**
     * True when a relogin was started but the current state is still pending.
     */
    fun isUserCancelledReloggingIn() = authState.value?.isPending() == true && isUserReloggingIn

    /**
     * Cancelling the channels ends the receive loops, and clearing the handler releases the host
     * view.
     */
    override fun onCleared() {
        super.onCleared()
        authStateInteractor.killLoginDeferred(authViewModelScope)
        // Cancel our channels
        Timber.v("AuthViewModel onCleared and cancelling all subscriptions")
        loginActionReceiveChannel.cancel()
        loginStateReceiveChannel.cancel()
        exceptionReceiveChannel.cancel()
        authenticationReceiveChannel.cancel()
        setLoginWebViewHandler(null)
    }

    fun logoutAndOnComplete(onComplete: () -> Unit) {
        singleUseLogoutHandler = onComplete
        logout()
    }

    /**
     * With an overridden access enabler or a USER provider, it logs out first and the logout loop
     * signs in again; for TRIAL, TEMP_PASS or a null type (no current provider) it signs in
     * directly.
     */
    fun logoutAndRelogin(mvpdId: String = "Spectrum") {
        if (authStateInteractor.isAccessEnablerOverridden) {
            isLogoutAndReloginStarted = true
            logoutAndReloginMvpdId = mvpdId
            logout()
        } else when (providerType) {
            ProviderType.USER -> {
                isLogoutAndReloginStarted = true
                logoutAndReloginMvpdId = mvpdId
                logout()
            }
            else -> login(mvpdId)
        }
    }

    /**
     * startTrial runs here right away and again from the logout loop once authentication turns
     * false.
     */
    fun logoutAndRestartTrial() {
        isLogoutAndRestartTrialStarted = true
        logout()
        startTrial()
    }

    private fun attemptLogin(provider: AuthProvider) {
        clearError()
        deferredAuthStrongReference = authStateInteractor.loginAsync(authViewModelScope, provider)
    }

    /**
     * The flag is consumed by the auth-state loop on the next logged-in state.
     */
    fun login(mvpdId: String = "Spectrum") {
        isUserInitiatedSignIn = true
        attemptLogin(provider = AuthProvider(mvpdId))
    }

    fun startTrial() {
        attemptLogin(provider = AuthProvider(getTrialConfigs().trialProviderId))
    }

    /**
     * trialEnd is an epoch day; null or -1 means there is no end date, so it is not expired. For
     * example, 19000 counts as expired once today's epoch day is 19001.
     */
    private fun isTrialExpired(trialEnd: Long?, debugForce: Boolean = false): Boolean =
        when {
            trialEnd == null || trialEnd == -1L -> false
            else -> LocalDate.now().isAfter(LocalDate.ofEpochDay(trialEnd))
        }

    /**
     * Only a positive epoch day counts as started; null, 0 and negative values do not.
     */
    private fun isTrialStarted(trialEnd: Long?): Boolean =
        if (trialEnd == null) false else trialEnd > 0

    /**
     * Runs on the IO dispatcher, so providers is assigned from a background thread.
     */
    private fun fetchProviders() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            providers = providerRepository.getProviders()
        }
    }

    fun updateUserReturnedFromLogin(value: Boolean) {
        userReturnedFromLogin = value
    }

    /**
     * Examples: null, -1 or 0 give NotStarted; a positive day before today gives Expired; today or
     * a later day gives InProgress; the result is also published to trialState.
     */
    fun updateTrialState(trialEnd: Long?, debugForce: Boolean = false): TrialState {
        val trialState = when {
            trialEnd == null -> TrialState.NotStarted
            !isTrialStarted(trialEnd) -> TrialState.NotStarted
            isTrialExpired(trialEnd, debugForce) -> TrialState.Expired
            trialEnd > -1L -> TrialState.InProgress
            else -> TrialState.NotStarted
        }
        _trialState.tryEmit(trialState)
        return trialState
    }

    /**
     * Consumed and cleared by the next AuthNSuccess event in authAnalyticsFlow.
     */
    fun updateActionPageName(pageName: String) {
        actionPageName = pageName
    }

    fun logout() {
        authStateInteractor.logout(authViewModelScope)
    }

    /**
     * Called by the init collector on LoginCancelled; it reads the selected provider first so the
     * cancel analytics name the provider that was abandoned.
     */
    suspend fun handleCancelledLoginAttempt() {
        val previousMvpdId = authStateInteractor.getSelectedProvider()

        // If a trial is in progress, restart it instead of cancelling the login
        if (trialState.value == TrialState.InProgress) {
            startTrial()
        } else {
            authStateInteractor.loginCancelled()
        }
        authStateInteractor.triggerAuthCancelAnalytics(previousMvpdId)
    }

    private suspend fun handleSuccessfulLoginAnalytics(autoAuth: Boolean) {
        authStateInteractor.triggerAuthSuccessfulAnalytics(autoAuth)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun clearError() {
        _hasError.value = false
    }

    fun clearIOException() {
        _authException.trySend(null)
    }

    /**
     * Posted, so the change applies later on the main thread; the auth-state loop still compares
     * incoming states against this value.
     */
    fun resetLoginState() {
        loginStateMutable.postValue(AuthState.NotLoggedIn)
    }

    /**
     * Configured MVPD ids give USER, the configured trial id gives TRIAL, and any other id gives
     * TEMP_PASS; with no current provider the result is null.
     */
    val providerType: ProviderType?
        get() = when (val currentMvpdId = authState.value?.currentProvider?.id) {
            null -> null
            else ->
                if (providers?.isMvpdIdConfigured(currentMvpdId) == true) {
                    ProviderType.USER
                } else if (currentMvpdId == getTrialConfigs().trialProviderId) {
                    ProviderType.TRIAL
                } else {
                    ProviderType.TEMP_PASS
                }
        }

    /**
     * This is to set the only view that will present the webview on login
     */
    fun setLoginWebViewHandler(handler: LoginWebViewHandler?) {
        this.loginWebViewHandler = handler
    }

    fun updateAppInitiatedSignIn(appInitiatedSignIn: Boolean) {
        this.appInitiatedSignIn = appInitiatedSignIn
    }

    fun debugForceAdobeError(exception: Exception) {
        // Dropped when the interactor's exception flow has no subscriber and no room.
        authStateInteractor.exceptionChannel.tryEmit(exception)
    }

    /**
     * Any repository failure is reported as false; the posted value and the returned value are
     * always the same.
     */
    suspend fun checkIfUserIsOnASpectrumModem(): Boolean {
        val isUserOnSpectrumModem =
            try {
                spectrumResidentialModemStatusRepository.isUserOnSpectrumResidentialModem()
            } catch (e: Exception) {
                Timber.d("Exception trying to call isUserOnSpectrumResidentialModem")
                false
            }

        _isUserOnASpectrumModem.postValue(isUserOnSpectrumModem)
        return isUserOnSpectrumModem
    }

    /**
     * Posted, so the launch loop sees the new value only after the main thread processes it.
     */
    fun setUserClickedLogout(value: Boolean) {
        _userClickedLogout.postValue(value)
    }
}
