/*
 * Carries optional automation options for import, null by default; withAutomation assigns them and
 * returns this.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public class ImportOptions {
    public var automation: AutomationOptions? = null

    public fun withAutomation(automation: AutomationOptions?): ImportOptions {
        this.automation = automation
        return this
    }
}
