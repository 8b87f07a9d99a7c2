/*
 * Lists the navigation actions available from the sections fragment: one local action to the
 * section list details destination, plus global actions that forward to SectionsDirections.
 * Because the global actions forward their arguments, they yield the same NavDirections as calling
 * SectionsDirections directly with equal values. The Kotlin defaults are evaluated at this layer
 * and then passed on explicitly, so they must stay in step with the defaults in
 * SectionsDirections.
 */
package com.velbelix.spectrumnews

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination

public class SectionsFragmentDirections private constructor() {
  public companion object {
    /**
     * Uses its own action id and carries no arguments.
     */
    public fun actionSectionsFragmentToSectionListDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_sectionsFragment_to_sectionListDetailsFragment)

    public fun actionGlobalError(): NavDirections = SectionsDirections.actionGlobalError()

    /**
     * All three values are passed explicitly, so the defaults declared in SectionsDirections are
     * never used through this path.
     */
    public fun actionGlobalStartSignIn(
      overrideCloseButtonRule: Boolean = false,
      overrideAutoInitiateTveLoginRule: Boolean = false,
      onCancelStartSignInDestination: OnCancelStartSignInDestination? = null,
    ): NavDirections = SectionsDirections.actionGlobalStartSignIn(overrideCloseButtonRule,
        overrideAutoInitiateTveLoginRule, onCancelStartSignInDestination)

    /**
     * Defaults to true, the same as SectionsDirections, so omitting the argument behaves the same
     * either way.
     */
    public fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
        SectionsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

    public fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
        SectionsDirections.actionGlobalToUnEntitledContentMessageFragment()

    /**
     * The six values are forwarded by position in the same order as the target's parameters. Four
     * of them are String?, so a reordering in either signature would still compile but send
     * strings to the wrong Bundle keys.
     */
    public fun actionGlobalToArticle(
      articleUrl: String? = null,
      weatherLocation: String? = null,
      articleVodPlayedTimeMilliseconds: Long = 0L,
      lastPlatformInteractedWith: String? = null,
      isWhereYouLeftOff: Boolean = false,
      openAccessAuthentication: String? = null,
    ): NavDirections = SectionsDirections.actionGlobalToArticle(articleUrl, weatherLocation,
        articleVodPlayedTimeMilliseconds, lastPlatformInteractedWith, isWhereYouLeftOff,
        openAccessAuthentication)

    public fun actionGlobalToUnableToCast(): NavDirections =
        SectionsDirections.actionGlobalToUnableToCast()

    public fun actionGlobalToMissingWebviewDialog(): NavDirections =
        SectionsDirections.actionGlobalToMissingWebviewDialog()
  }
}
