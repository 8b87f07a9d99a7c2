/*
 * Builds the navigation actions available from the candidate profile screen. The private
 * constructor means callers use only the companion factories. The issues action returns a private
 * data class whose arguments getter builds a new Bundle on each access. The error action is
 * delegated to NewsDirections.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.data.Issues

class CandidateProfileFragmentDirections private constructor() {
  /**
   * Because issuesList is an Array, the generated equals and hashCode compare it by reference, not
   * by its contents.
   */
  private data class ActionNavCandidateToIssues(
    val issuesList: Array<Issues>,
    val candidateName: String,
    val electionId: Int,
    val electionName: String,
    val raceName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_nav_candidate_to_issues

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putParcelableArray needs Issues to be Parcelable; the receiving screen must read it back
        // under the same "issuesList" key.
        result.putParcelableArray("issuesList", this.issuesList)
        result.putString("candidateName", this.candidateName)
        result.putInt("electionId", this.electionId)
        result.putString("electionName", this.electionName)
        result.putString("raceName", this.raceName)
        return result
      }
  }

  companion object {
    fun actionNavCandidateToIssues(
      issuesList: Array<Issues>,
      candidateName: String,
      electionId: Int,
      electionName: String,
      raceName: String
    ): NavDirections = ActionNavCandidateToIssues(issuesList, candidateName, electionId,
        electionName, raceName)

    fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
  }
}
