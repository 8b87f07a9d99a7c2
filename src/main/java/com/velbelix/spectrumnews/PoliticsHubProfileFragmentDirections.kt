/*
 * Builds navigation actions for the candidate profile screen: each companion factory returns a
 * NavDirections holding an action ID and, where needed, an argument Bundle. Two private data
 * classes wrap IssuesData or EndorsementsData and write it into a new Bundle under "issuesData" or
 * "endorsementsData" each time arguments is read. The rest either use the argument-free
 * ActionOnlyNavDirections or forward unchanged to NewsDirections, so the global actions match the
 * shared ones. The private constructor means callers only reach the companion factories.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.politicshub.EndorsementsData
import com.velbelix.spectrumnews.data.politicshub.IssuesData
import java.io.Serializable

class PoliticsHubProfileFragmentDirections private constructor() {
  private data class ActionNavCandidateToIssues(
    val issuesData: IssuesData
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_candidate_to_issues

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is made on the declared class on every read, and Parcelable is tried first, so
        // a type implementing both interfaces is stored with putParcelable; the suppression covers
        // a cast that static typing cannot prove but the check guarantees.
        if (Parcelable::class.java.isAssignableFrom(IssuesData::class.java)) {
          result.putParcelable("issuesData", this.issuesData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(IssuesData::class.java)) {
          result.putSerializable("issuesData", this.issuesData as Serializable)
        } else {
          // Reached only when the type implements neither interface; the failure shows up when
          // arguments is read, not when the action is built.
          throw UnsupportedOperationException(IssuesData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionNavCandidateToEndorsements(
    val endorsementsData: EndorsementsData
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_candidate_to_endorsements

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Same order as for issues: Parcelable first, then Serializable, otherwise an exception on
        // read.
        if (Parcelable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          result.putParcelable("endorsementsData", this.endorsementsData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EndorsementsData::class.java)) {
          result.putSerializable("endorsementsData", this.endorsementsData as Serializable)
        } else {
          throw UnsupportedOperationException(EndorsementsData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Carries no arguments, so the destination receives an empty Bundle.
     */
    fun actionProfileToSectionList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_to_sectionList)

    fun actionNavCandidateToIssues(issuesData: IssuesData): NavDirections =
        ActionNavCandidateToIssues(issuesData)

    fun actionNavCandidateToEndorsements(endorsementsData: EndorsementsData): NavDirections =
        ActionNavCandidateToEndorsements(endorsementsData)

    /**
     * Global actions are forwarded to NewsDirections with their arguments passed straight through.
     */
    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    /**
     * Defaults are both override flags false and no cancel destination.
     */
    fun actionGlobalStartSignIn(
        overrideCloseButtonRule: Boolean = false,
        overrideAutoInitiateTveLoginRule: Boolean = false,
        onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
    ): NavDirections =
        NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Unlike the sign-in flags above, popInclusiveOnCancel defaults to true.
     */
    fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
