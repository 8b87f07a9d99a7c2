/*
 * Formats an instant feature time as epoch milliseconds, prefixed by the runtime's milliseconds
 * and a slash when a runtime is present, for example "1000/5000"; ranges and missing times give
 * null.
 */
package com.weather.pangea.source

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Feature

val Feature.sunTimeString: String?
  get() = when (val time = time) {
    is DataTimeInstant -> {
      buildString {
        time.runtime?.let {
          append(it.toEpochMilliseconds())
          append('/')
        }
        append(time.instant.toEpochMilliseconds())
      }
    }
    is DataTimeRange -> null
    null -> null
  }
