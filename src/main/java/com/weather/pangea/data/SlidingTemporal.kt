/*
 * Extends Temporal with a mutable slideSequence flag and a slideSequenceChanged event source of
 * Boolean values.
 */
package com.weather.pangea.data

import com.weather.pangea.core.EventSource

interface SlidingTemporal : Temporal {
  var slideSequence: Boolean

  val slideSequenceChanged: EventSource<Boolean>
}
