/*
 * Fragment helpers that check for the onboarding graph, pass results between back-stack entries
 * through their SavedStateHandle, show a timed popup, send button-click analytics, launch
 * coroutines tied to the view, and route internal deep links. Deep-link routing picks a
 * destination by a substring of the URL. It then reduces the URL to a path bundle with
 * buildInternalDeeplinkBundle and navigates with navigateSafe, while URLs matching no prefix go to
 * the activity's launchInAppDeepLink. A value written by setNavigationResult is read by
 * getNavigationResult only when the reading entry reaches ON_RESUME.
 */
package com.velbelix.spectrumnews.extension

import android.widget.PopupWindow
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import com.velbelix.agency.lib.common.isScreenReaderOn
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * These prefixes are matched with contains anywhere in the URL, so the order of the when branches
 * in navigateToInternalDeepLink decides the route; a URL containing both "article" and "topic"
 * takes the article branch.
 */
private const val DEEPLINK_PREFIX_ARTICLE = "article"
private const val DEEPLINK_PREFIX_POLITICS_HUB = "politicshub"
private const val DEEPLINK_PREFIX_SECTIONS = "sections"
private const val DEEPLINK_PREFIX_TOPIC = "topic"
/**
 * Any URL segment containing this text is dropped when the path bundle is built, along with
 * segments containing the matched prefix.
 */
private const val PATH_PREFIX_SPECTRUM = "spectrum"

fun Fragment.isOnboarding(): Boolean {
    return try {
        // findNavController throws when the fragment has no NavController, and the catch turns
        // that or any other failure into false.
        findNavController().graph.id == R.id.onboarding_nav_graph
    } catch (e: Exception) {
        false
    }
}

fun Fragment.previousScreenClassName(): String? {
    // This is null when there is no current back stack entry, and then the method returns null
    // without clearing anything.
    val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle
    val screenClassName = savedStateHandle?.getLiveData<String>("navigatedFromPreviousScreen")?.value
    // Clearing the key makes this a read-once value, so a second call returns null until something
    // stores it again.
    savedStateHandle?.set("navigatedFromPreviousScreen", null)
    return screenClassName
}

fun Fragment.showTopicFollowedPopupWindow() {
    val followPopupWindowView = View.inflate(requireContext(), R.layout.follow_pop_up_window, null)
    // The final true makes the popup focusable, and its size follows the inflated layout's
    // content.
    val popupWindow = PopupWindow(followPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    popupWindow.animationStyle = android.R.style.Animation_Toast
    popupWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0)
    // The popup is dismissed after 3000 ms when a screen reader is on, otherwise after 2000 ms.
    view?.postDelayed({
        popupWindow.dismiss()
    }, if (requireContext().isScreenReaderOn()) 3000L
    else 2000L)
}

/**
 * Null label, style or link become empty strings, so every attribute key is always present in the
 * map sent with the "buttonClick" action.
 */
fun Fragment.trackButtonClick(deepLinkUrl: String?, eventName: String? = null, pageName: String, style: ButtonStyle?, text: String?) {
    val attributes = mutableMapOf(
        Pair("actionPageName", pageName),
        Pair("buttonLabel", text ?: ""),
        Pair("buttonStyle", style?.name ?: ""),
        Pair("buttonLinkURL", deepLinkUrl ?: ""))
    // The "event" attribute is only added when an event name is given or the link matches the
    // content-submission link.
    eventName?.let {
        attributes["event"] = it
    }
    // The content-submission link overrides any eventName passed in, so eventName "x" with that
    // link still sends "userSharedContent".
    if (deepLinkUrl != null && deepLinkUrl == getString(R.string.link_content_submission)) {
        attributes["event"] = "userSharedContent"
    }
    AdobeAnalyticsManager.trackAction("buttonClick", attributes)
}

/**
 * viewLifecycleOwner throws when the fragment has no view, so with no view the block is not
 * launched at all. A launched block is cancelled when the view lifecycle is destroyed.
 */
fun Fragment.safeLifecycleLaunch(block: suspend CoroutineScope.() -> Unit) {
    view?.let {
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }
}

/**
 * Helper function to set a result value that a previous fragment can retrieve from its
 * NavBackStackEntry
 * @param key used to identify the return value
 * @param result being set
 *
 * @see getNavigationResult
 */
fun <T> Fragment.setNavigationResult(key: String, result: T) {
    // The value goes to the entry directly below the current one, and when there is none nothing
    // is stored.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

/**
 * Helper function to set a result value that a current fragment's destination can retrieve from
 * its NavBackStackEntry.
 *
 * @param sourceDestinationId - the ID for the source destination
 * @param key used to identify the return value
 * @param result being set
 *
 */
fun <T> Fragment.setNavigationResult(@IdRes sourceDestinationId: Int, key: String, result: T) {
    try {
        // getBackStackEntry throws IllegalArgumentException when the destination is not on the
        // back stack, and that case is only logged at debug level.
        findNavController().getBackStackEntry(sourceDestinationId).savedStateHandle[key] = result
    } catch (exception: IllegalArgumentException) {
        Timber.d("setNavigationResult error %s", exception.toString())
    }
}

/**
 * Helper function to get a navigation result set by another fragment.
 * @param key used to identify the return value
 * @param removeSavedStateKey the function will remove the [key] that contains the result value
 *                            from the NavBackStackEntry if set to true
 * @param onResult block to handle the result
 *
 * @see setNavigationResult
 */
fun <T> Fragment.getNavigationResult(@IdRes currentId: Int, key: String, removeSavedStateKey: Boolean = true, onResult: (T) -> Unit) {
    // If the entry cannot be found, the call registers nothing and onResult never runs.
    val navBackStackEntry = try {
        findNavController().getBackStackEntry(currentId)
    } catch (throwable: Throwable) {
        null
    }
    navBackStackEntry?.let { fragmentBackStackEntry ->
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // This check runs on every ON_RESUME of the entry, and a missing or null value is
                // skipped, so onResult fires only once a value is present.
                fragmentBackStackEntry.savedStateHandle.get<T>(key)?.let { result ->
                    onResult(result)
                    if (removeSavedStateKey) {
                        // Removing the key stops the same result from being delivered again on the
                        // next resume. With removeSavedStateKey false, it is delivered on each
                        // resume.
                        fragmentBackStackEntry.savedStateHandle.remove<T>(key)
                    }
                }
            }
        }
        // Adding an observer to a lifecycle that is already resumed replays events up to its
        // state, so a result already stored is delivered at once.
        fragmentBackStackEntry.lifecycle.addObserver(observer)
        // The entry's observer is removed when this fragment's view is destroyed, so onResult
        // stops being called after that point.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    fragmentBackStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )
    }
}

/**
 * An action ID left null means this fragment has no route for that kind of link, and a matching
 * URL then shows an error toast and logs instead of navigating.
 */
fun Fragment.navigateToInternalDeepLink(deepLinkUrl: String,
                                         @IdRes articleActionResId: Int? = null,
                                         @IdRes politicsHubActionResId: Int? = null,
                                         @IdRes sectionsActionResId: Int? = null,
                                         @IdRes topicActionResId: Int? = null) {
    when {
        deepLinkUrl.contains(DEEPLINK_PREFIX_ARTICLE) -> {
            articleActionResId?.let {
                this.navigateToArticle(deepLinkUrl, it)
            } ?: showUnhandledDeepLink(deepLinkUrl)
        }
        deepLinkUrl.contains(DEEPLINK_PREFIX_POLITICS_HUB) -> {
            politicsHubActionResId?.let {
                this.navigateToPoliticsHub(deepLinkUrl, it)
            } ?: showUnhandledDeepLink(deepLinkUrl)
        }
        deepLinkUrl.contains(DEEPLINK_PREFIX_SECTIONS) -> {
            sectionsActionResId?.let {
                this.navigateToSection(deepLinkUrl, it)
            } ?: showUnhandledDeepLink(deepLinkUrl)
        }
        deepLinkUrl.contains(DEEPLINK_PREFIX_TOPIC) -> {
            topicActionResId?.let {
                this.navigateToTopic(deepLinkUrl, it)
            } ?: showUnhandledDeepLink(deepLinkUrl)
        }
        else -> requireActivity().launchInAppDeepLink(deepLinkUrl)
    }
}

/**
 * Shows the generic error message as a long toast and logs the unhandled URL at error level.
 */
private fun Fragment.showUnhandledDeepLink(deepLinkUrl: String) {
    Toast.makeText(context, R.string.error_general_instructions, Toast.LENGTH_LONG).show()
    Timber.e("No destination configured to handle request, %s", deepLinkUrl)
}

/**
 * Unlike the section, topic and article routes, this navigation does not pass singleTop = true.
 */
private fun Fragment.navigateToPoliticsHub(deepLinkUrl: String, @IdRes actionResId: Int) {
    val path = buildInternalDeeplinkBundle(deepLinkUrl, DEEPLINK_PREFIX_POLITICS_HUB)
    findNavController().navigateSafe(actionId = actionResId,
        args = path)
}

private fun Fragment.navigateToSection(deepLinkUrl: String, @IdRes actionResId: Int) {
    val path = buildInternalDeeplinkBundle(deepLinkUrl, DEEPLINK_PREFIX_SECTIONS)
    findNavController().navigateSafe(actionId = actionResId,
        args = path, singleTop = true)
}

private fun Fragment.navigateToTopic(deepLinkUrl: String, @IdRes actionResId: Int) {
    val path = buildInternalDeeplinkBundle(deepLinkUrl, DEEPLINK_PREFIX_TOPIC)
    findNavController().navigateSafe(actionId = actionResId,
        args = path, singleTop = true)
}

private fun Fragment.navigateToArticle(deepLinkUrl: String, @IdRes actionResId: Int) {
    val path = buildInternalDeeplinkBundle(deepLinkUrl, DEEPLINK_PREFIX_ARTICLE)
    findNavController().navigateSafe(actionId = actionResId,
        args = path, singleTop = true)
}

/**
 * For "spectrumnews/topic/local/weather" with prefix "topic", splitting gives four segments, and
 * dropping "spectrumnews" and "topic" leaves "local/weather". Any segment merely containing the
 * prefix, such as "articles2" for "article", is removed too.
 */
private fun buildInternalDeeplinkBundle(deepLinkUrl: String, deepLinkPathPrefix: String): Bundle {
    // Path will be truncated to remove the hostname, have the prefix removed, and leave only the sub-directories
    val path = deepLinkUrl.split("/").filter {
        !it.contains(PATH_PREFIX_SPECTRUM) && !it.contains(deepLinkPathPrefix) && it.isNotEmpty()
    }.joinToString("/")
    // Article links store the path under "articleUrl", and every other kind stores it under
    // "path".
    val key = if (deepLinkPathPrefix == DEEPLINK_PREFIX_ARTICLE) {
        "articleUrl"
    } else {
        "path"
    }
    return bundleOf(key to path)
}
