/*
 * Builds the navigation actions that leave the endorsement categories screen. One action takes no
 * arguments and leads to a sections list detail. Another carries EndorsementsData to a category
 * detail and stores it in a Bundle using the same Parcelable-or-Serializable check as the argument
 * class. The global actions are forwarded to NewsDirections with their defaults passed through.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import java.io.Serializable

public class EndorsementCategoriesFragmentDirections private constructor() {
  private
      data class ActionNavEndorsementCategoriesToEndorsementsCategoryDetailFragment(
    public val endorsementsData: EndorsementsData
  ) : NavDirections {
    override public
        val actionId: Int = R.id.action_nav_endorsement_categories_to_endorsementsCategoryDetailFragment

    override public
        /**
         * This is a getter, so each read builds a new Bundle; a type that is both Parcelable and
         * Serializable is stored through putParcelable.
         */
        val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          result.putParcelable("endorsementsData", this.endorsementsData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          result.putSerializable("endorsementsData", this.endorsementsData as Serializable)
        } else {
          // The failure happens only when arguments is read, so building the action never throws.
          throw UnsupportedOperationException(EndorsementsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public
        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
         */
        fun actionNavEndorsementCategoriesToSectionsListDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_endorsement_categories_to_sectionsListDetailFragment)

    public
        fun actionNavEndorsementCategoriesToEndorsementsCategoryDetailFragment(endorsementsData:
            EndorsementsData): NavDirections =
        ActionNavEndorsementCategoriesToEndorsementsCategoryDetailFragment(endorsementsData)

    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    public
        fun actionGlobalStartSignIn(overrideCloseButtonRule: Boolean =
        false, overrideAutoInitiateTveLoginRule: Boolean = false,
        onCancelStartSignInDestination: OnCancelStartSignInDestination? =
        null): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    public
        /**
         * This flag defaults to true, unlike the sign-in flags above, which default to false.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean =
        true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public
        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
