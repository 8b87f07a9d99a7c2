/*
 * Export settings: optional automation options, null until set, and an excludeDefaults flag that
 * starts true; both with-methods assign a value and return this for chaining.
 */
package com.weather.pangea.map

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public class ExportOptions {
    public var automationOptions: AutomationOptions? = null
    public var excludeDefaults: Boolean = true

    public fun withAutomationOptions(options: AutomationOptions?): ExportOptions {
        this.automationOptions = options
        return this
    }

    public fun withExcludeDefaults(exclude: Boolean): ExportOptions {
        this.excludeDefaults = exclude
        return this
    }
}
