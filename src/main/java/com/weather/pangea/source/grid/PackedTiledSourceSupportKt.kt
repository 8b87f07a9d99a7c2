/*
 * Shared sentinel token for failed progress, compared by identity.
 */
package com.weather.pangea.source.grid

internal val failedToken = Object()
