/*
 * Declares an empty singleton object annotated with InternalPangeaApi.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
object CommandEncoder
