/*
 * Builds the navigation actions the settings screen can take. The companion's factories return
 * argument-free actions as plain action-only directions and route the global actions through
 * NewsDirections. The three actions that carry arguments are wrapped in private data classes. Each
 * of those has a fixed action id and builds a new Bundle on every read of its arguments, under the
 * key the target destination expects. The private constructor leaves the companion as the only
 * entry point.
 */
package com.velbelix.spectrumnews

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velbelix.spectrumnews.auth.OnCancelStartSignInDestination
import com.velbelix.spectrumnews.data.MarketMigration

class SettingsFragmentDirections private constructor() {
    companion object {
        fun actionNavFeedbackSettings(feedbackUrl: String): NavDirections =
            ActionNavFeedbackSettings(feedbackUrl)

        /**
         * A null URL is still passed on; the Bundle stores the key with a null value.
         */
        fun actionNavUserUploadSettings(shareUrl: String?): NavDirections =
            ActionNavUserUploadSettings(shareUrl)

        fun actionNavLocationSearch(returnOnConfirmation: Boolean): NavDirections =
            ActionNavLocationSearch(returnOnConfirmation)

        fun actionNavManageTopicsSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_manage_topics_settings)

        fun actionNavManageNotificationsSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_manage_notifications_settings)

        fun actionNavSettingsToLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_login)

        fun actionNavSettingsToDeviceLocationDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_device_location_dialog)

        fun actionNavSettingsToRecentActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nav_settings_to_recent_activity)

        fun actionGlobalError(): NavDirections =
            NewsDirections.actionGlobalError()

        /**
         * The defaults let callers pass only the rules they override; all three values go on to
         * NewsDirections unchanged.
         */
        fun actionGlobalStartSignIn(
            overrideCloseButtonRule: Boolean = false,
            overrideAutoInitiateTveLoginRule: Boolean = false,
            onCancelStartSignInDestination: OnCancelStartSignInDestination? = null
        ): NavDirections =
            NewsDirections.actionGlobalStartSignIn(
                overrideCloseButtonRule,
                overrideAutoInitiateTveLoginRule,
                onCancelStartSignInDestination
            )

        /**
         * Cancelling defaults to popping inclusively, unlike the false defaults of the sign-in
         * start action above.
         */
        fun actionGlobalToSignInRequired(popInclusiveOnCancel: Boolean = true): NavDirections =
            NewsDirections.actionGlobalToSignInRequired(popInclusiveOnCancel)

        fun actionGlobalToUnEntitledContentMessageFragment(): NavDirections =
            NewsDirections.actionGlobalToUnEntitledContentMessageFragment()

        fun actionGlobalToMarketMigration(marketMigrationData: MarketMigration): NavDirections =
            NewsDirections.actionGlobalToMarketMigration(marketMigrationData = marketMigrationData)
    }

    /**
     * Being a data class, two of these actions with equal URLs compare equal.
     */
    private data class ActionNavFeedbackSettings(val feedbackUrl: String) : NavDirections {
        override val actionId: Int = R.id.action_nav_feedback_settings

        override val arguments: Bundle get() {
            val result = Bundle()
            // The key must match the argument name declared for the feedback destination; renaming
            // either side loses the URL.
            result.putString("feedbackUrl", this.feedbackUrl)
            return result
        }
    }

    private data class ActionNavUserUploadSettings(val shareUrl: String?) : NavDirections {
        override val actionId: Int = R.id.action_nav_user_upload_settings

        override val arguments: Bundle get() {
            val result = Bundle()
            // The same key rule applies here: the upload destination reads shareUrl.
            result.putString("shareUrl", this.shareUrl)
            return result
        }
    }

    private data class ActionNavLocationSearch(val returnOnConfirmation: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_nav_location_search

        override val arguments: Bundle get() {
            val result = Bundle()
            // The flag is always written, so the destination receives false explicitly rather than
            // a missing key. The search reads it as its "navigateForward" argument: true goes on to
            // the confirmation, which then returns here.
            result.putBoolean("navigateForward", this.returnOnConfirmation)
            return result
        }
    }
}
