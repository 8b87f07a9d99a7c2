/*
 * Sends analytics events to an Adobe manager and a Kochava manager, and formats values for event
 * data with "not set" as the fallback. init must run before trackAction, because both managers are
 * lateinit and reading them earlier throws UninitializedPropertyAccessException. Each formatter
 * accepts null input and returns a plain string.
 */
package com.velbelix.spectrumnews.managers

import com.velbelix.agency.api.auth.data.AuthState
import com.velbelix.spectrumnews.data.Location
import com.velbelix.spectrumnews.data.SpectrumRegion
import com.velbelix.spectrumnews.viewmodel.managers.TrackActionModel
import com.velbelix.spectrumnews.viewmodel.utils.TrackStateRequirements

object AnalyticsHandler {

    private lateinit var adobeAnalyticsManager: AdobeAnalyticsManager
    private lateinit var kochavaAnalyticsManager: KochavaAnalyticsManager

    private const val NOT_SET = "not set"

    fun init(
        adobeAnalyticsManagerPassedIn: AdobeAnalyticsManager,
        kochavaAnalyticsManagerPassedIn: KochavaAnalyticsManager
    ) {
        adobeAnalyticsManager = adobeAnalyticsManagerPassedIn
        kochavaAnalyticsManager = kochavaAnalyticsManagerPassedIn
    }

    fun trackAction(
        adobeData: TrackActionModel?,
        kochavaData: TrackActionModel?
    ) {
        // Adobe path: a non-empty map with the "TrackStateRequirements" key goes to trackState
        // with that value cast, so a value of any other type throws ClassCastException. A
        // non-empty map without the key is sent as an action map, and an empty map falls back to
        // actionDataString.
        adobeData?.let {
            if (it.actionDataMap.isNotEmpty()) {
                if (it.actionDataMap.containsKey("TrackStateRequirements")) {
                    adobeAnalyticsManager.trackState(
                        it.actionName,
                        it.actionDataMap["TrackStateRequirements"] as TrackStateRequirements
                    )
                } else {
                    adobeAnalyticsManager.trackAction(
                        it.actionName,
                        it.actionDataMap
                    )
                }
            } else {
                adobeAnalyticsManager.trackAction(it.actionName, it.actionDataString)
            }
        }
        // Kochava has no state branch: a non-empty map is sent, otherwise the string is sent.
        kochavaData?.let {
            if (it.actionDataMap.isNotEmpty()) {
                kochavaAnalyticsManager.trackAction(it.actionName, it.actionDataMap)
            } else {
                kochavaAnalyticsManager.trackAction(it.actionName, it.actionDataString)
            }
        }
    }

    fun getNewsMarketPath(region: SpectrumRegion?): String {
        val path = region?.path ?: NOT_SET
        // Only one leading slash is dropped: "/ny/nyc" becomes "ny/nyc" and "//x" becomes "/x". A
        // null region or path gives "not set".
        return if (path.indexOf('/') == 0) {
            path.removeRange(0, 1)
        } else {
            path
        }
    }

    fun getFormattedPlaceState(location: Location?): String {
         return location?.run {
             // The parts are joined with ", ", so " Austin " and "TX" give "Austin, TX". A
             // location whose place and state are both null gives an empty string, not "not set".
             listOfNotNull(place?.trim(), stateAbbreviation).joinToString()
         } ?: NOT_SET
    }

    fun getFormattedMVPD(authState: AuthState?): String {
        return authState?.let {
            authState.currentMvpdId
        } ?: NOT_SET
    }

    /**
     * The same for the sign-in state that the app's view models publish: its provider's id.
     */
    fun getFormattedMVPD(authState: com.velbelix.agency.lib.auth.AuthState?): String =
        authState?.currentProvider?.id ?: NOT_SET
}
