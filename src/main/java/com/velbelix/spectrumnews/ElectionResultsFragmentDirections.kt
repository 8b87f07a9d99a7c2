/*
 * Builds the navigation actions that leave the election results screen. The ballot action wraps
 * one Ballot in a NavDirections object and builds its argument Bundle from that value whenever the
 * arguments are read. Whether the value is stored as Parcelable or Serializable is decided by a
 * runtime check on the Ballot class. The remaining factories forward to the global actions in
 * NewsDirections and pass their default values through.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.politicshub.Ballot
import java.io.Serializable

public class ElectionResultsFragmentDirections private constructor() {
  private
      /**
       * Because this is a data class, two actions holding equal ballots compare equal, and the
       * action id is the same for every instance.
       */
      data class ActionElectionResultsFragmentToBallot(
    public val ballot: Ballot
  ) : NavDirections {
    override public
        val actionId: Int = R.id.action_ElectionResultsFragment_to_ballot

    override public
        /**
         * This is a getter, so each read builds a new Bundle under the key "ballot"; Parcelable is
         * tested first, so a type that implements both interfaces is stored as Parcelable.
         */
        val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Ballot::class.java)) {
          result.putParcelable("ballot", this.ballot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Ballot::class.java)) {
          result.putSerializable("ballot", this.ballot as Serializable)
        } else {
          // This is reached only when Ballot implements neither interface, and the error appears
          // when arguments is read, not when the action is created.
          throw UnsupportedOperationException(Ballot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public
        fun actionElectionResultsFragmentToBallot(ballot: Ballot): NavDirections =
        ActionElectionResultsFragmentToBallot(ballot)

    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    public
        /**
         * These defaults are applied here and passed unchanged to NewsDirections, so a caller that
         * passes nothing gets false, false and null.
         */
        fun actionGlobalStartSignIn(overrideCloseButtonRule: Boolean =
        false, overrideAutoInitiateTveLoginRule: Boolean = false,
        onCancelStartSignInDestination: OnCancelStartSignInDestination? =
        null): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    public
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean =
        true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public
        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
