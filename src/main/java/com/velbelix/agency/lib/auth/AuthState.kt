/*
 * Models the sign-in lifecycle as a closed set of states. The states are retrieving, signed out, a
 * provider chosen but not finished, and signed in with its own authorization sub-state. The query
 * members let callers classify a state without matching on its type.
 */
package com.velbelix.agency.lib.auth

/**
 * The sign-in state that [AuthStateInteractor] publishes.
 */
sealed class AuthState {
    object Retrieving : AuthState()
    object NotLoggedIn : AuthState()
    data class Pending(val authProvider: AuthProvider) : AuthState()

    data class LoggedIn(
        val authProvider: AuthProvider,
        val authorizeState: AuthorizeState,
        val userMetadata: UserMetadata,
        val resourceIds: List<String?> = emptyList(),
        val isRestApi: Boolean = false
    ) : AuthState() {
        /** Whether the user started this sign-in; not part of equality. */
        var userInitiated: Boolean = false
            /**
             * Only setUserInitiated changes it. Because it is declared outside the constructor,
             * copy() gives a new instance where it is false.
             */
            private set

        fun setUserInitiated(isUserInitiated: Boolean) {
            userInitiated = isUserInitiated
        }
    }

    sealed class AuthorizeState {
        data class Success(val token: String) : AuthorizeState()
        object PreSuccess : AuthorizeState()
        object Failure : AuthorizeState()
        data class Pending(val wasPreviouslyAuthorized: Boolean = false) : AuthorizeState()
    }

    /**
     * The JvmName moves this property's Java getter to getIsLoggedIn. Otherwise its JVM name would
     * clash with the isLoggedIn() function.
     */
    @get:JvmName("getIsLoggedIn")
    val isLoggedIn: Boolean
        get() = this is LoggedIn

    fun isLoggedIn(): Boolean = isLoggedIn

    /**
     * True for a chosen provider not yet signed in, and for a LoggedIn whose authorization is
     * still Pending.
     */
    fun isPending(): Boolean = this is Pending || (this is LoggedIn && authorizeState is AuthorizeState.Pending)

    fun isNotPending(): Boolean = !isPending()

    /** Signed out, as opposed to still being retrieved. */
    fun isNotLoggedIn(): Boolean = this is NotLoggedIn

    fun isRetrieving(): Boolean = this is Retrieving

    fun isAuthorized(): Boolean = this is LoggedIn && authorizeState is AuthorizeState.Success

    /**
     * Accepts PreSuccess as well as Success, while isAuthorized accepts only Success. The JvmName
     * avoids the same clash as isLoggedIn.
     */
    @get:JvmName("getIsPreAuthorized")
    val isPreAuthorized: Boolean
        get() = this is LoggedIn && (authorizeState is AuthorizeState.PreSuccess || authorizeState is AuthorizeState.Success)

    fun isPreAuthorized(): Boolean = isPreAuthorized

    val currentProvider: AuthProvider?
        get() = when (this) {
            is LoggedIn -> authProvider
            is Pending -> authProvider
            else -> null
        }

    /**
     * Null for Retrieving and NotLoggedIn, which carry no provider.
     */
    val currentMvpdId: String?
        get() = currentProvider?.id
}
