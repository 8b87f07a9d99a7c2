/*
 * Sends app actions to Kochava as events named after the action. The page name is dropped, the map
 * form attaches its data as one JSON string, and trackAppAction does nothing.
 */
package com.velbelix.spectrumnews.managers

import com.kochava.tracker.events.Event
import org.json.JSONObject

object KochavaAnalyticsManager : AnalyticsManager {
    override fun trackAction(actionName: String, actionPageName: String) {
        Event.buildWithEventName(actionName).setName(actionName).send()
    }

    override fun trackAction(actionName: String, data: Map<String, Any?>) {
        Event.buildWithEventName(actionName).setName(actionName)
            .setCustomStringValue("", JSONObject(data).toString()).send()
    }

    override fun trackAppAction(actionName: String, data: Map<String, Any?>?) {
    }
}
