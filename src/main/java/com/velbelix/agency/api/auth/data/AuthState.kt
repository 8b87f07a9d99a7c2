/*
 * Models a user's sign-in and authorization with a provider as one sealed state, and every variant
 * carries a trial status. LoggedIn holds its own nested AuthorizeState, which records the result
 * of entitlement checks. The derived properties turn the current variant into flags that callers
 * can test without casting. copyTrialStatus replaces the trial status and keeps the variant.
 */
package com.velbelix.agency.api.auth.data

sealed class AuthState {

  abstract val trialStatus: TempPassStatus

  /**
   * The state before anything has been retrieved. isRetrieving is true only here, and the trial
   * status is fixed at NotStarted.
   */
  data object Uninitialized : AuthState() {
    override val trialStatus: TempPassStatus = TempPassStatus.NotStarted()
  }

  data class NotLoggedIn(override val trialStatus: TempPassStatus) : AuthState()

  data class Pending(
    val mvpdId: String? = null,
    val isSoftLogin: Boolean = false,
    override val trialStatus: TempPassStatus = TempPassStatus.NotStarted(),
  ) :
  AuthState()

  data class LoggedIn(
    val mvpd: Mvpd,
    val authorizeState: AuthorizeState,
    val userMetadata: UserMetadata,
    val preAuthorizedResourceIds: List<String> = emptyList(),
    var isUserInitiated: Boolean = false,
    override val trialStatus: TempPassStatus = TempPassStatus.NotStarted(),
  ) :
  AuthState()

  sealed class AuthorizeState {
    data class Success(val token: String) : AuthorizeState()
    data object PreSuccess : AuthorizeState()
    data object Failure : AuthorizeState()
    /**
     * wasPreviouslyAuthorized marks a re-check of an earlier grant, and isValidating reports it.
     */
    data class Pending(val wasPreviouslyAuthorized: Boolean = false, val isSoftLogin: Boolean = false) :
    AuthorizeState()

    val isPending: Boolean
      get() = this is Pending

    val isValidating: Boolean
      get() = this is Pending && this.wasPreviouslyAuthorized
  }

  val isPendingSoftLogin: Boolean
    get() =
      when (this) {
        is Pending -> isSoftLogin
        is LoggedIn -> authorizeState.let { it is AuthorizeState.Pending && it.isSoftLogin }
        else -> false
      }

  val isLoggedIn
    get() = this is LoggedIn

  /**
   * Returns false for a null id or for any state other than LoggedIn. For LoggedIn with mvpd id
   * "a", passing "a" gives true.
   */
  fun isLoggedInAsMvpd(mvpdId: String?) = mvpdId?.let { (this as? LoggedIn)?.mvpd?.id == it } ?: false

  val isLoggedInAsMvpdUser
    get() = (this as? LoggedIn)?.mvpd?.mvpdType == MvpdType.USER

  val isLoggedInAsTempPassUser
    get() = (this as? LoggedIn)?.mvpd?.mvpdType == MvpdType.TEMP_PASS

  val isLoggedInAsTrialUser
    get() = (this as? LoggedIn)?.mvpd?.mvpdType == MvpdType.TRIAL

  val isAuthorized
    get() = isLoggedIn && (this as LoggedIn).authorizeState is AuthorizeState.Success

  val isNotAuthorized
    get() = !isAuthorized

  /**
   * True for LoggedIn when authorization is PreSuccess or the pre-authorized list holds
   * DEFAULT_RESOURCE_ID. A LoggedIn whose authorization is Success alone does not count.
   */
  val isPreAuthorized
    get() = this is LoggedIn && (authorizeState is AuthorizeState.PreSuccess ||
      preAuthorizedResourceIds.contains(DEFAULT_RESOURCE_ID))

  val isPending
    get() = this is Pending || this is LoggedIn && authorizeState.isPending

  val isNotPending
    get() = !isPending

  val isNotLoggedIn
    get() = this is NotLoggedIn

  val isRetrieving
    get() = this is Uninitialized

  val didAuthorizeFail
    get() = isLoggedIn && (this as LoggedIn).authorizeState is AuthorizeState.Failure

  val currentMvpdId
    get() = when (this) {
      is LoggedIn -> mvpd.id
      is Pending -> mvpdId
      else -> null
    }

  val loggedInMvpdType
    get() = (this as? LoggedIn)?.mvpd?.mvpdType

  val isUnauthorized: Boolean
    get() = isLoggedIn && !isPreAuthorized

  /**
   * True for every variant except NotLoggedIn, including Uninitialized and LoggedIn.
   */
  val isUserPendingSignIn
    get() = this !is NotLoggedIn

  val isTrialExpired
    get() = trialStatus is TempPassStatus.Expired

  val isTrialInProgress
    get() = trialStatus is TempPassStatus.InProgress

  val isTrialNotStarted
    get() = trialStatus is TempPassStatus.NotStarted

  /**
   * Uninitialized is returned unchanged, so its trial status stays NotStarted whatever is passed.
   */
  fun copyTrialStatus(trialStatus: TempPassStatus): AuthState {
    return when (this) {
      is LoggedIn -> this.copy(trialStatus = trialStatus)
      is NotLoggedIn -> this.copy(trialStatus = trialStatus)
      is Pending -> this.copy(trialStatus = trialStatus)
      is Uninitialized -> this
    }
  }

  /**
   * Only Expired and InProgress carry a duration and days remaining, and any other status yields
   * null.
   */
  val trialDuration
    get() = when(val status = trialStatus) {
      is TempPassStatus.Expired -> status.trialDuration
      is TempPassStatus.InProgress -> status.trialDuration
      else -> null
    }

  val trialDaysRemaining
    get() = when(val status = trialStatus) {
      is TempPassStatus.Expired -> status.daysRemaining
      is TempPassStatus.InProgress -> status.daysRemaining
      else -> null
    }

  /**
   * Only an in-progress trial has an expiration time, so an expired trial gives null.
   */
  val trialExpirationMillis
    get() = when(val status = trialStatus) {
      is TempPassStatus.InProgress -> status.expirationMillis
      else -> null
    }

  companion object {
    const val DEFAULT_RESOURCE_ID = "SPECTRUMNEWS"
  }

}
