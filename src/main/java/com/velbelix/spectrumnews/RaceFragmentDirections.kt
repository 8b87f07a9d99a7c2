/*
 * Builds the navigation action from the race screen to the candidate screen. Its five values are
 * packed into a Bundle under the keys that the candidate screen reads. A global error action is
 * also exposed here, delegated to NewsDirections.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.NavDirections

public class RaceFragmentDirections private constructor() {
  private data class ActionRaceToCandidate(
    val candidateId: Int,
    val electionId: Int,
    val electionName: String,
    val raceName: String,
    val partyName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_race_to_candidate

    /**
     * The Bundle is rebuilt on every read, so callers cannot change the action's stored values
     * through it.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("candidateId", candidateId)
        result.putInt("electionId", electionId)
        result.putString("electionName", electionName)
        result.putString("raceName", raceName)
        result.putString("partyName", partyName)
        return result
      }
  }

  public companion object {
    public fun actionRaceToCandidate(
      candidateId: Int,
      electionId: Int,
      electionName: String,
      raceName: String,
      partyName: String
    ): NavDirections = ActionRaceToCandidate(candidateId, electionId, electionName, raceName,
        partyName)

    /**
     * Delegates to NewsDirections, so every screen resolves to the same global error action.
     */
    public fun actionGlobalError(): NavDirections = NewsDirections.actionGlobalError()
  }
}
