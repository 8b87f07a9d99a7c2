/*
 * Handles Adobe authentication exceptions, counts trial article clicks and builds the
 * remaining-trial text, and opens or closes the login web view through navigation.
 * handleAuthenticationException clears the view model's stored exception and then acts only on
 * NotifyUserException. For that exception it either sends full-screen error analytics and
 * navigates to the global error screen, or sends inline error analytics that also raise the stored
 * login nag count. determineTrialIntervalReminder and calculateDaysOfTrialLeft share counters and
 * the trial end date kept in SharedPreferenceManager.
 */
package com.velbelix.spectrumnews.utils

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.velbelix.agency.lib.auth.AuthState
import com.velbelix.agency.lib.auth.ProviderType
import com.velbelix.agency.lib.auth.adobe.AdobeIOException
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.extension.navigateSafe
import com.velbelix.spectrumnews.managers.AnalyticsHandler
import com.velbelix.spectrumnews.managers.SharedPreferenceManager
import com.velbelix.spectrumnews.viewmodel.AuthViewModel
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.AnalyticsConstants
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements
import java.time.LocalDate

fun Fragment.handleAuthenticationException(
    authViewModel: AuthViewModel,
    e: Exception,
    actionPageName: String,
    shouldDisplayErrorScreen: Boolean,
    popInclusive: Boolean = false,
) {
    // Clearing runs before any type check, so the stored exception is cleared for every type
    // passed in, including the three types that take no further action.
    authViewModel.clearIOException()
    val context = requireContext()
    if (e is AdobeIOException.TimeSyncException) {
        // no action for this exception
    } else if (e is AdobeIOException.TempPassExpiredException) {
        // no action for this exception
    } else if (e is AdobeIOException.RegistrationCodeException) {
        // no action for this exception
    } else if (e is AdobeIOException.NotifyUserException) {
        // these all have a status
        val errorCode = "errorCode" to (e.status?.id ?: "")
        // The code and description fall back to empty strings when the status, its id or its
        // message is null, so the analytics map always has all three keys.
        val errorDescription = "errorDescription" to (e.status?.message ?: "")
        val errorType = "errorType" to "authentication"
        if (shouldDisplayErrorScreen) {
            sendAnalyticsForFullScreenError(
                errorCode,
                errorDescription,
                errorType
            )
            // The bundle names the screen that is current before navigating as the pop target, and
            // uses -1 when there is no current destination; popInclusive decides whether that
            // screen is popped too.
            findNavController().navigateSafe(
                R.id.action_global_error,
                bundleOf(
                    "title" to context.getString(R.string.error_auth_title),
                    "instructions" to context.getString(R.string.error_auth_message),
                    "dismissText" to context.getString(R.string.error_auth_dismiss_text),
                    "type" to "NON_INTERRUPTIVE",
                    "popToDestinationId" to (findNavController().currentDestination?.id ?: -1),
                    "popInclusive" to popInclusive
                )
            )
        } else {
            // When the full-screen error is not shown, the page name lets the error be reported
            // against the page where it happened.
            sendAnalyticsForInlineError(
                actionPageName,
                errorCode,
                errorDescription,
                errorType
            )
        }
    }
}

/**
 * Reports the full-screen sign-in error as one action whose TrackStateRequirements carries the
 * authentication section, the three error pairs and a comma-joined event list.
 */
private fun sendAnalyticsForFullScreenError(
    errorCode: Pair<String, String>,
    errorDescription: Pair<String, String>,
    errorType: Pair<String, String>
) {
    AnalyticsHandler.trackAction(
        TrackActionModel(
            actionName = "error: unable to sign in",
            actionData = mapOf("TrackStateRequirements" to
                TrackStateRequirements(
                    AnalyticsConstants.AnalyticsAppSection.AUTHENTICATION,
                    "error_unable_to_sign_in",
                    "error message",
                    null,
                    mapOf(errorCode, errorDescription, errorType),
                    listOf(
                        "errorEvent",
                        "unableToSignInError"
                    ).joinToString(", ")
                )
            )
        )
        , null)
}

private fun Fragment.sendAnalyticsForInlineError(
    actionPageName: String,
    errorCode: Pair<String, String>,
    errorDescription: Pair<String, String>,
    errorType: Pair<String, String>
) {
    // The count is raised before tracking, so the nagViewCount sent below already includes this
    // view; a missing stored count counts as 0, so the first report sends "1".
    SharedPreferenceManager.setLoginNagViewShownCount((SharedPreferenceManager.loginNagViewShownCount(context) ?: 0) + 1, context)
    AnalyticsHandler.trackAction(
        TrackActionModel(
            actionName = "contentDisplayed",
            actionData = mapOf(
                "actionPageName" to actionPageName,
                "event" to listOf("loginNagView", "errorEvent", "unableToSignInError").joinToString(", "),
                "nagViewCount" to SharedPreferenceManager.loginNagViewShownCount(context).toString(),
                errorCode,
                errorDescription,
                errorType
            )
        ),
        null,
    )
}

// counts article clicks for trial users and returns the remaining trial text once the reminder interval is reached
fun determineTrialIntervalReminder(
    authViewModel: AuthViewModel,
    ctx: Context?,
): String? {
    val authState: AuthState? = authViewModel.authState.value
    // Users who are logged out, or whose provider is not TRIAL, get null and leave the click
    // counter unchanged.
    if (authState != null && authState.isLoggedIn && authViewModel.providerType == ProviderType.TRIAL) {
        val nudgeInterval: Int? = authViewModel.getReminderInterval().value
        val currentArticleCount = SharedPreferenceManager.articlesClicked(ctx) ?: 0
        // The counter is compared with interval minus one and reset on a match, so the text comes
        // back on every interval-th click; with an interval of 5 the stored count goes 0, 1, 2, 3,
        // 4 and the fifth click resets it and returns the text. A null interval only increments
        // the counter.
        if (nudgeInterval != null && currentArticleCount >= (nudgeInterval - 1)) {
            SharedPreferenceManager.setArticlesClicked(0, ctx)
            val currentNagViewCount = SharedPreferenceManager.nagViewShownCount(ctx) ?: 0
            SharedPreferenceManager.setNagViewShownCount(currentNagViewCount + 1, ctx)
            // The counters are still updated when ctx is null, but then no text is built and null
            // is returned.
            return ctx?.let {
                calculateDaysOfTrialLeft(
                    ctx = it,
                )
            }
        } else {
            SharedPreferenceManager.setArticlesClicked(currentArticleCount + 1, ctx)
        }
    }
    return null
}

fun calculateDaysOfTrialLeft(ctx: Context): String? {
    SharedPreferenceManager.getTrialEndDate(ctx)?.let { trialEndDate ->
        val numberOfDays = (trialEndDate - LocalDate.now().toEpochDay()).toInt()
        val res: Resources? = ctx.resources
        // numberOfDays serves both as the quantity that picks the plural form and as the value
        // formatted into it.
        return res?.getQuantityString(
            R.plurals.trial_remaining,
            numberOfDays,
            numberOfDays,
        )
    }
    // Reached only when no trial end date is stored.
    return null
}

fun Fragment.launchLoginWebView(@IdRes resId: Int, url: String) {
    // The URL goes to the destination under the "loginURL" argument key.
    findNavController().navigateSafe(
        resId,
        bundleOf(Pair("loginURL", url))
    )
}

fun Fragment.dismissLoginWebView() {
    // Pops the back stack up to and including the chromeCustomTabUnavailableLoginFragment entry,
    // removing that screen too.
    findNavController().popBackStack(
        R.id.chromeCustomTabUnavailableLoginFragment,
        true
    )
}

// debug helper that forces an Adobe auth library error
fun debugForceAdobeAuthLibError(authViewModel: AuthViewModel) {
    authViewModel.debugForceAdobeError(
        AdobeIOException.fromStatus(AdvancedStatus.REG500)
    )
}

private fun onAuthErrorDialogPositive(dialog: DialogInterface, which: Int) {
}

private fun onAuthErrorDialogNegative(dialog: DialogInterface, which: Int) {
}
