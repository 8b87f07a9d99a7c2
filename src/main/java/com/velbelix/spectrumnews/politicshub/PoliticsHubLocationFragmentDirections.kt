/*
 * Builds NavDirections for leaving the politics hub location screen. The only local action, to
 * address search, carries a PoliticsHubDestination. Its Bundle uses the same key and the same
 * Parcelable-then-Serializable rule as PoliticsHubLocationFragmentArgs.toBundle. All other members
 * forward their arguments unchanged to SectionsDirections. The private constructor means the class
 * is used only through its companion functions.
 */
package com.velbelix.spectrumnews.politicshub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.SectionsDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import java.io.Serializable

class PoliticsHubLocationFragmentDirections private constructor() {
  /**
   * This stays private so callers see only NavDirections, and the data class makes two actions
   * with the same destination equal.
   */
  private data class ActionToPoliticsHubAddressSearch(
    public val onSuccessDestination: PoliticsHubDestination,
  ) : NavDirections {
    /**
     * This resource id must name an action defined in the navigation graph, or navigating with it
     * fails.
     */
    public override val actionId: Int = R.id.action_to_politics_hub_address_search

    /**
     * The getter builds a new Bundle on every access, so changing a returned Bundle does not
     * affect the action.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          result.putParcelable("onSuccessDestination", this.onSuccessDestination as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PoliticsHubDestination::class.java)) {
          result.putSerializable("onSuccessDestination", this.onSuccessDestination as Serializable)
        } else {
          throw UnsupportedOperationException(PoliticsHubDestination::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * This is the only way to create the private action class.
     */
    public fun actionToPoliticsHubAddressSearch(onSuccessDestination: PoliticsHubDestination):
        NavDirections = ActionToPoliticsHubAddressSearch(onSuccessDestination)

    /**
     * Each global function only delegates, so its behavior is whatever SectionsDirections does.
     */
    public fun actionGlobalError(): NavDirections = SectionsDirections.actionGlobalError()

    /**
     * Every parameter is passed explicitly, so these defaults apply rather than any defaults in
     * SectionsDirections.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = SectionsDirections.actionGlobalStartSignIn(
      overrideCloseButtonRule,
      overrideAutoInitiateTveLoginRule,
      onCancelStartSignInDestination
    )

    /**
     * Unlike the other boolean defaults here, this one is true.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        SectionsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        SectionsDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * With only articleUrl given, the call passes null, null, 0L, null, false and null, in that
     * order, to SectionsDirections.actionGlobalToArticle.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ): NavDirections = SectionsDirections.actionGlobalToArticle(
      articleUrl,
      weatherLocation,
      articleVodPlayedTimeMilliseconds,
      lastPlatformInteractedWith,
      isWhereYouLeftOff,
      openAccessAuthentication
    )

    public fun actionGlobalToUnableToCast(): NavDirections =
        SectionsDirections.actionGlobalToUnableToCast()

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        SectionsDirections.actionGlobalToMissingWebviewDialog()
  }
}
