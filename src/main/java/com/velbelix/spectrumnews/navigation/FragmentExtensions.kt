/*
 * Fragment helpers that read NavController graph and back stack state, send button-click data to
 * AdobeAnalyticsManager, and launch coroutines tied to the view lifecycle.
 */
package com.velbelix.spectrumnews.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.ButtonStyle
import com.velbelix.spectrumnews.managers.AdobeAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Fragment.isOnboarding() : Boolean {
    return findNavController().graph.id == R.id.onboarding_nav_graph
}

/**
 * Returns the navigated from screen and immediately clears the value from the saved state handle
 */
fun Fragment.previousScreenClassName(): String? {
    // Setting the key to null after reading makes a second call return null until it is set again;
    // with no current back stack entry the result is null.
    return findNavController().currentBackStackEntry?.savedStateHandle?.let {
        val value = it.getLiveData<String>("navigatedFromPreviousScreen").value
        it["navigatedFromPreviousScreen"] = null
        value
    }
}

fun Fragment.trackButtonClick(deepLinkUrl: String?, text: String?, style: ButtonStyle?, name: String) {
    // builds link's button click analytics
    val buttonData = mutableMapOf(
        "actionPageName" to name,
        "buttonLabel" to text.orEmpty(),
        "buttonStyle" to style?.name.orEmpty(),
        "buttonLinkURL" to deepLinkUrl.orEmpty()
    )

    // Only the content submission link adds the event key.
    if (deepLinkUrl == getString(R.string.link_content_submission)) {
        buttonData["event"] = "userSharedContent"
    }

    AdobeAnalyticsManager.trackAction("buttonClick", buttonData)
}

fun Fragment.safeLifecycleLaunch(block: suspend CoroutineScope.() -> Unit) {
    // viewLifecycleOwner throws when no view exists, so without a view the block is skipped.
    if (view != null) {
        viewLifecycleOwner.lifecycleScope.launch(block = block)
    }
}
