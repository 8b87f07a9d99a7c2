/*
 * Builds the navigation directions available from the issues screen, each a NavDirections value
 * that pairs an action id with an argument Bundle. The individual-issue action carries an Issue
 * plus candidate and election context, which are packed into a Bundle only when its arguments
 * property is read. The section-list action takes no arguments, so it uses
 * ActionOnlyNavDirections. The global error, sign-in and unentitled-content actions are forwarded
 * to NewsDirections with their arguments unchanged, so callers on this screen have one entry
 * point.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.politicshub.Issue
import java.io.Serializable

class IssuesFragmentDirections private constructor() {
  /**
   * Private so callers must use the companion factory; as a data class, two instances with equal
   * fields compare equal.
   */
  private data class ActionNavIssuesToIndividualIssue(
    val issue: Issue,
    val candidateName: String,
    val electionId: Int,
    val electionName: String,
    val raceName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_issues_to_individual_issue

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Chooses how to store the Issue by checking its class at run time: a Parcelable Issue
        // goes in under "issue" with putParcelable, otherwise a Serializable one goes in with
        // putSerializable, and any other type throws when arguments is read rather than when the
        // directions are created.
        if (Parcelable::class.java.isAssignableFrom(Issue::class.java)) {
          result.putParcelable("issue", this.issue as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Issue::class.java)) {
          result.putSerializable("issue", this.issue as Serializable)
        } else {
          throw UnsupportedOperationException(Issue::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("candidateName", this.candidateName)
        result.putInt("electionId", this.electionId)
        result.putString("electionName", this.electionName)
        result.putString("raceName", this.raceName)
        return result
      }
  }

  companion object {
    public fun actionNavIssuesToIndividualIssue(
      issue: Issue,
      candidateName: String,
      electionId: Int,
      electionName: String,
      raceName: String
    ): NavDirections = ActionNavIssuesToIndividualIssue(issue, candidateName, electionId,
        electionName, raceName)

    public fun actionNavIssuesToSectionsListDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_issues_to_sectionsListDetailFragment)

    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()

    @JvmOverloads
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = NewsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    @JvmOverloads
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true):
        NavDirections = NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        NewsDirections.actionGlobalToUnEntitledContentMessageFragment()
  }
}
