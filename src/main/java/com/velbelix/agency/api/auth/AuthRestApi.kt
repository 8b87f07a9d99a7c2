/*
 * Connects an access-enabler delegate interface to suspending authentication, authorization,
 * registration, profile and logout repositories. Each delegate-facing call blocks its thread with
 * runBlocking, turns the repository's Either result into delegate callbacks, and keeps the
 * selected provider and fetch flags in mutable fields. A StateFlow tracks the browser-login flow,
 * and launchLogin starts ApiAuthLoginActivity. setDelegate must come first, because every outcome
 * is reported through the delegate and is skipped while it is null.
 */
package com.velbelix.agency.api.auth

import android.content.Context
import android.content.Intent
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.adobe.adobepass.accessenabler.models.MetadataKey
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.velbelix.agency.api.auth.activity.ApiAuthLoginActivity
import com.velbelix.agency.api.auth.data.ApiAuthOrchestratorBadGateway
import com.velbelix.agency.api.auth.data.ApiAuthOrchestratorBadRequest
import com.velbelix.agency.api.auth.data.ApiAuthOrchestratorBadResponse
import com.velbelix.agency.api.auth.data.ApiAuthUnexpectedFailure
import com.velbelix.agency.api.auth.data.ApiAuthZUnauthorizedResourceFailure
import com.velbelix.agency.api.auth.repository.AdobeAuthenticationRepository
import com.velbelix.agency.api.auth.repository.AdobeAuthorizationRepository
import com.velbelix.agency.api.auth.repository.AdobeDynamicClientRegistrationRepository
import com.velbelix.agency.api.auth.repository.AdobeLogoutRepository
import com.velbelix.agency.api.auth.repository.AdobeUserProfileRepository
import com.velbelix.agency.api.auth.repository.PiNxtAuthenticationRepository
import com.velbelix.agency.api.auth.repository.PiNxtLogoutRepository
import com.velbelix.spectrumnews.repository.SpectrumResidentialModemStatusRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Overrides block the caller until repository work ends, so a call made on the main thread stalls
 * it for the duration of the network requests.
 */
class AuthRestApi(
    private val context: Context,
    private val piNxtAuthenticationRepository: PiNxtAuthenticationRepository,
    private val piNxtLogoutRepository: PiNxtLogoutRepository,
    private val authenticationRepository: AdobeAuthenticationRepository,
    private val authorizationRepository: AdobeAuthorizationRepository,
    private val dcrRepository: AdobeDynamicClientRegistrationRepository,
    private val userProfileRepository: AdobeUserProfileRepository,
    private val logoutRepository: AdobeLogoutRepository,
    private val spectrumResidentialModemStatusRepository: SpectrumResidentialModemStatusRepository,
    private val requestorId: String,
    private val overrideOnPlant: Boolean = false,
) : AuthApi {

    /**
     * Stays null until setProviders runs, and while it is null getAuthentication cannot show the
     * provider dialog.
     */
    private var mvpds: ArrayList<Mvpd>? = null
    /**
     * Set only by setSelectedProvider; null and empty both count as no provider (see isMvpdValid).
     */
    private var mvpdId: String? = null
    private var delegate: IAccessEnablerDelegate? = null
    /**
     * Its negation goes to the repository, so the first user-metadata fetch passes true and every
     * fetch after a success passes false.
     */
    private var hasFetchedUserMetadata = false
    /**
     * Set only on a successful preauthorization, so after failures the next call still passes
     * true.
     */
    private var hasFetchedPreAuthorizedResources = false

    /**
     * Starts at Init, and logout returns it there; tryEmit on a MutableStateFlow always succeeds
     * and keeps only the latest state.
     */
    private val _authApiState: MutableStateFlow<AuthApiState> = MutableStateFlow(AuthApiState.Init)
    val authApiState: StateFlow<AuthApiState> = _authApiState.asStateFlow()

    /**
     * With no provider selected, getMvpdId supplies an empty string as the provider id.
     */
    private suspend fun getLoginUrl(): String =
        authenticationRepository.getLoginUrl(requestorId, getMvpdId())

    private fun launchLogin() {
        // Skips a second launch while a login is launching, running or has its URL; after Init,
        // LoginSuccessful or LoginCancelled a new launch goes ahead.
        if (
            authApiState.value == AuthApiState.LoginInProgress ||
            authApiState.value == AuthApiState.LaunchLogin ||
            authApiState.value is AuthApiState.StartLogin
        ) return
        // The state is set before the activity starts, so a repeated call hits the guard above.
        _authApiState.tryEmit(AuthApiState.LaunchLogin)
        val launchLoginIntent = Intent(context, ApiAuthLoginActivity::class.java).apply {
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(launchLoginIntent)
    }

    /**
     * Records the cancel with the current provider id, then reports status 0 and the N000 advanced
     * status.
     */
    fun loginCancelled() {
        _authApiState.tryEmit(AuthApiState.LoginCancelled(getMvpdId()))
        delegate?.setAuthenticationStatus(0, "User Not Authenticated Error")
        delegate?.status(AdvancedStatus.N000)
    }

    /**
     * Does not report status 1 by itself; checkAuthentication asks the server again and reports 1
     * or 0.
     */
    fun loginSuccessful(autoAuth: Boolean = false) {
        _authApiState.tryEmit(AuthApiState.LoginSuccessful(autoAuth))
        checkAuthentication()
    }

    /**
     * Once this state is set, launchLogin returns without starting another activity.
     */
    fun setLoginInProgress() {
        _authApiState.tryEmit(AuthApiState.LoginInProgress)
    }

    fun setProviders(providers: List<Mvpd>) {
        // The providers are copied into an ArrayList, whatever kind of List is passed.
        this.mvpds = ArrayList(providers)
    }

    /**
     * The URL is fetched before the state changes, so if getLoginUrl throws, the state stays as it
     * was.
     */
    suspend fun startLogin() {
        val loginUrl = getLoginUrl()
        _authApiState.tryEmit(AuthApiState.StartLogin(loginUrl))
    }


    /**
     * Only Right(true) gives status 1; for example, Right(false) or any Left gives 0 with "Generic
     * Authentication Error".
     */
    override fun checkAuthentication() {
        val result = runBlocking {
            piNxtAuthenticationRepository.checkAuthentication(
                requestorId,
                getSpectrumModemStatus()
            )
        }
        if (result.isRight() && result.getOrNull() == true) {
            handleAuthenticationResult(1)
        } else {
            handleAuthenticationResult(0, "Generic Authentication Error")
        }
    }

    /**
     * Evaluates to null when no delegate is set; the error code defaults to an empty string.
     */
    private fun handleAuthenticationResult(status: Int, errorCode: String = ""): Unit? =
        delegate?.setAuthenticationStatus(status, errorCode)

    override fun checkPreauthorizedResources(resourcesArray: ArrayList<String>?) {
        // A null array or a Left result yields an empty list, and null entries are dropped before
        // the request.
        val authorizedList = resourcesArray?.filterNotNull()?.let { filteredResources ->
            runBlocking {
                authorizationRepository.preAuthorization(
                    requestorId,
                    filteredResources,
                    !hasFetchedPreAuthorizedResources
                ).fold(
                    ifLeft = { emptyList() },
                    ifRight = {
                        hasFetchedPreAuthorizedResources = true
                        it
                    }
                )
            }
        } ?: emptyList()


        delegate?.preauthorizedResources(ArrayList(authorizedList))
    }

    /**
     * An authenticated user gets status 1; otherwise the provider dialog appears, or status 0 with
     * an empty code if providers or the delegate are missing.
     */
    override fun getAuthentication() {
        if (isAuthenticated()) {
            handleAuthenticationResult(1)
        } else {
            // Copied into locals so the null checks smart-cast; Kotlin cannot smart-cast mutable
            // properties.
            val providerList = this.mvpds
            val providerDelegate = this.delegate
            if (providerList != null && providerDelegate != null) {
                providerDelegate.displayProviderDialog(providerList)
            } else {
                handleAuthenticationResult(0)
            }
        }
    }

    /**
     * If not authenticated, no token is requested; control falls through to getAuthentication, and
     * a null resourceId reports nothing.
     */
    override fun getAuthorization(resourceId: String?) {
        if (isAuthenticated()) {
            resourceId?.let { _resourceId ->
                runBlocking {
                    // The result is discarded, so the token request below runs even if this step
                    // fails.
                    authorizationRepository.startAuthorization(requestorId, _resourceId)
                }

                runBlocking {
                    // A token goes to setToken; an unauthorized-resource failure becomes
                    // tokenRequestFailed plus a Z100 status, and any other failure reports
                    // nothing.
                    authorizationRepository.getAuthorizationToken(requestorId, _resourceId)
                }.tap { token ->
                    delegate?.setToken(token, _resourceId)
                }.tapLeft { failure ->
                    when (failure) {
                        is ApiAuthZUnauthorizedResourceFailure -> {
                            delegate?.tokenRequestFailed(failure.resourceId, failure.message, "")
                            delegate?.status(
                                AdvancedStatus.build(
                                    "Z100",
                                    "error",
                                    failure.message,
                                    failure.resourceId
                                )
                            )
                        }

                        else -> Unit
                    }
                }
            }
        } else {
            getAuthentication()
        }
    }

    override fun getMetadata(metadataKey: MetadataKey) {
        // Only key 3 is served; a Left result there sends no callback and leaves the fetch flag
        // unchanged.
        when (metadataKey.key) {
            // user metadata key
            3 -> {
                runBlocking {
                    userProfileRepository.getUserMetaData(metadataKey, !hasFetchedUserMetadata)
                }.tap { metadataStatus ->
                    hasFetchedUserMetadata = true
                    delegate?.setMetadataStatus(metadataKey, metadataStatus)
                }
            }

            else -> {
                Timber.w("AuthRestApi only responds to getMetadata for UserMetaData")
            }
        }
    }

    override fun getSelectedProvider() {
        // Reads the saved provider id; null reaches the delegate as a null Mvpd.
        val selectedProviderId = runBlocking {
            authenticationRepository.getSelectedProvider()
        }
        delegate?.selectedProvider(selectedProviderId.toMvpd())
    }

    private suspend fun getSpectrumModemStatus(): Boolean {
        // The override forces "off plant", and any exception from the modem check is also treated
        // as off plant.
        if (overrideOnPlant) {
            return false
        } else {
            return try {
                spectrumResidentialModemStatusRepository.isUserOnSpectrumResidentialModem()
            } catch (e: Exception) {
                Timber.d("Exception trying to call isUserOnSpectrumResidentialModem")
                false
            }
        }
    }

    private fun getMvpdId(): String = mvpdId ?: ""

    /**
     * Both checks must pass: for example, an invalid bearer token returns false without asking the
     * authentication server at all.
     */
    fun isAuthenticated(): Boolean {
        if (isBearerTokenValid()) {
            val result = runBlocking {
                piNxtAuthenticationRepository.checkAuthentication(
                    requestorId,
                    getSpectrumModemStatus()
                )
            }
            if (result.isRight() && result.getOrNull() == true) {
                return true
            }
        }
        return false
    }

    private fun isBearerTokenValid(): Boolean {
        // A Left result or Right(false) both count as invalid.
        return runBlocking {
            dcrRepository.checkBearerToken()
        }.getOrNull() == true
    }


    private fun isMvpdValid(): Boolean {
        return mvpdId != null && mvpdId!!.isNotEmpty()
    }

    /**
     * Runs the two logouts one after the other, then resets the state so launchLogin can start a
     * new login; the delegate is not notified.
     */
    override fun logout() {
        runBlocking {
            piNxtLogoutRepository.logout()
        }
        runBlocking {
            logoutRepository.logout(requestorId)
        }
        _authApiState.tryEmit(AuthApiState.Init)
    }

    override fun setDelegate(delegate: IAccessEnablerDelegate) {
        this.delegate = delegate
    }

    override fun setRequestor(requestorId: String) {
        // With no valid token, the client registers and then refreshes its bearer token, in that
        // order within one coroutine.
        if (!isBearerTokenValid()) {
            Timber.d("!isBearerTokenValid()")
            runBlocking {
                dcrRepository.clientRegistration()
                dcrRepository.refreshBearerToken()
            }
        } else {
            Timber.d("isBearerTokenValid()")
        }
        // Completion status 1 is sent whatever the registration outcome.
        delegate?.setRequestorComplete(1)
    }


    /**
     * A null id is saved as an empty string; for example, setSelectedProvider(null) saves "" and
     * reports status 0 with "Provider not Selected Error".
     */
    override fun setSelectedProvider(mvpdId: String?) {
        this.mvpdId = mvpdId
        runBlocking {
            authenticationRepository.saveSelectedProvider(mvpdId ?: "")
        }
        if (isMvpdValid()) {
            // On plant, authentication runs without checking existing authentication; off plant,
            // an existing session is reported as 1 first.
            val onPlant = runBlocking {
                getSpectrumModemStatus()
            }
            if (onPlant) {
                authenticate(on_plant = true)
            } else {
                if (isAuthenticated()) {
                    handleAuthenticationResult(1)
                } else {
                    authenticate(on_plant = false)
                }
            }
        } else {
            handleAuthenticationResult(0, "Provider not Selected Error")
        }
    }

    /**
     * Any Left gives status 0; the four orchestrator and unexpected failures also send REG500
     * before it.
     */
    private fun authenticate(on_plant: Boolean) {
        runBlocking {
            piNxtAuthenticationRepository.authenticate(requestorId, on_plant)
        }.fold(
            ifLeft = {
                when (it) {
                    is ApiAuthOrchestratorBadRequest,
                    is ApiAuthOrchestratorBadGateway,
                    is ApiAuthOrchestratorBadResponse,
                    is ApiAuthUnexpectedFailure -> delegate?.status(AdvancedStatus.REG500)

                    else -> Unit
                }
                handleAuthenticationResult(0, "Generic Authentication Error")
            },
            ifRight = { authenticated ->
                if (authenticated) {
                    // The login state is set directly, so the delegate receives status 1 once.
                    _authApiState.tryEmit(AuthApiState.LoginSuccessful(true))
                    handleAuthenticationResult(1)
                } else {
                    // If a login is already under way, launchLogin does nothing and the delegate
                    // receives no status from this call.
                    launchLogin()
                }
            },
        )
    }
}

/**
 * The provider that the sign-in APIs name by this id; none for no id.
 */
private fun String?.toMvpd(): Mvpd? = this?.let { Mvpd(it) }
