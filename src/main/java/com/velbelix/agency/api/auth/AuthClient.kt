package com.velbelix.agency.api.auth

import com.velbelix.agency.api.auth.data.AuthAnalyticsState
import com.velbelix.agency.api.auth.data.AuthState
import com.velbelix.agency.api.auth.data.LocalAuthData
import com.velbelix.agency.api.auth.data.LoginEvent
import com.velbelix.agency.api.auth.data.UserMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * authStateFlow and loginEventFlow are StateFlows, so they always hold a current value and a new
 * subscriber receives it at once; exceptionFlow and authAnalyticsFlow are plain Flows with no such
 * guarantee, so a subscriber sees only what is emitted after it starts collecting, if the
 * implementation does not replay. setPendingLogin is the only member with a default body, so
 * implementations may leave it as a no-op; loginSuccessful and logout can be called without
 * arguments.
 */
interface AuthClient {
    /**
     * Holds the current state of the Auth client. [AuthState.LoggedOut]
     * is the default state and unauthorized endpoints are ready to receive requests.
     * When state transitions to [AuthState.LoggedIn], authorized endpoints are available.
     * Any screen can subscribe to this flow to change ui/behaviour when appropriate.
     */
    val authStateFlow: StateFlow<AuthState>

    /**
     * Holds the current loginEvent. [LoginEvent.None] is the default state.
     * Consuming apps can use this flow to forward/track events to analytics platforms.
     */
    val loginEventFlow: StateFlow<LoginEvent>

    /**
     * An exception may occur during fetching/storing/retrieving/clearing local data.
     * Subscribe to this flow to log errors in analytics and/or show error ui.
     */
    val exceptionFlow: Flow<Exception>

    /**
     * Holds metadata that may be needed for analytics.
     * </br>Consuming apps should subscribe to this for various screens to send analytics.
     */
    val authAnalyticsFlow: Flow<AuthAnalyticsState>

    /**
     * Whether auto-authorization is enabled for users who have already been authenticated.
     * Consuming app can disable auto-authentication on a user action such as
     * manual login by setting this to false.
     */
    var isAutoAuthEnabled: Boolean

    /**
     * Starts the login process.
     */
    suspend fun startLogin(loginUrl: String, redirectUrl: String)

    /**
     * Authorizes the given resourceId.
     * Client is responsible for providing a valid resourceId.
     */
    suspend fun authorize(resourceId: String)

    /**
     * User has selected an MVPD.
     */
    suspend fun login(mvpdId: String)

    /**
     * Call on loginSuccess from webView.
     * @param autoAuth Pass true for first auto-authentication attempt on app foreground.
     * @param hasPreviouslyAuthenticated set true for migrating an already authenticated user in consuming applications.
     */
    suspend fun loginSuccessful(
        autoAuth: Boolean = false,
        hasPreviouslyAuthenticated: Boolean = false,
    )

    /** Call on loginCancelled by user. */
    fun loginCancelled()

    /** Call on logout. isLoggingIn = true when login was successful but we need to logout to clear the RSA token. */
    suspend fun logout(isLoggingIn: Boolean = false)

    /** Call to preauthorize protected resources. */
    suspend fun preauthorize(resourceIds: List<String>)

    /**
     * Unlike setPendingLogin, this has no default body, so every implementation must supply it.
     */
    suspend fun expireTrial()

    /** Returns metadata to be used by consuming app.
     * </br>Typically used for report and app menu user info ui elements.
     */
    suspend fun getUserMetadata(): UserMetadata

    /** Returns basic subscriber info used within the auth module. */
    suspend fun getLocalAuthData(): LocalAuthData

    /**
     * Marks a login as in progress for the given redirectUrl.
     * Client must have successfully authenticated at least once to persist subscriber info
     * prior to calling this method.
     */
    suspend fun setLoginInProgress(redirectUrl: String)

    /**
     * Some platforms may respond to Resume events even if they are not in the foreground.
     * Use this flag to indicate that attempting to log in at this point will cause an error.
     */
    suspend fun setPendingLogin(isSoftLogin: Boolean) {}
}

/**
 * Two seconds, expressed in milliseconds.
 */
private const val NETWORK_RECOVERY_DEBOUNCE_MS = 2_000L

private const val MAX_INIT_RETRIES = 3
